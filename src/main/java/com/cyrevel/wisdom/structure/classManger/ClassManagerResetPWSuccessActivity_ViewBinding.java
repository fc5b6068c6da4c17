/*
 * Connects three clickable views of ClassManagerResetPWSuccessActivity to its single onClick
 * method, and removes those connections on unbind. The one-argument constructor searches the
 * activity window's decor view. The two-argument constructor looks up each view by id, keeps it in
 * a field, and gives it a debouncing listener that passes the tapped view to target.onClick, where
 * the activity can branch on its id. unbind clears target first, so a second call throws
 * IllegalStateException; it then detaches and drops every stored view.
 */
package com.cyrevel.wisdom.structure.classManger;

import android.view.View;

import com.cyrevel.wisdom.zxxy.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ClassManagerResetPWSuccessActivity_ViewBinding implements Unbinder {
    private ClassManagerResetPWSuccessActivity target;

    private View view2131297247;
    private View view2131297248;
    private View view2131297202;

    public ClassManagerResetPWSuccessActivity_ViewBinding(ClassManagerResetPWSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClassManagerResetPWSuccessActivity_ViewBinding(final ClassManagerResetPWSuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the string names the bound
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.tvWX, "method 'onClick'");
        view2131297247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWXZone, "method 'onClick'");
        view2131297248 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view2131297202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131297247.setOnClickListener(null);
        view2131297247 = null;
        view2131297248.setOnClickListener(null);
        view2131297248 = null;
        view2131297202.setOnClickListener(null);
        view2131297202 = null;
    }
}
