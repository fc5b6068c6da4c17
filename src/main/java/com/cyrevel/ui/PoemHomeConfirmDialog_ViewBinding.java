/*
 * Looks up the two views that PoemHomeConfirmDialog marks with @BindView and stores them in its
 * fields; unbind clears those fields. The one-argument constructor searches the dialog's decor
 * view, so the dialog's content must be set first.
 */
package com.cyrevel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class PoemHomeConfirmDialog_ViewBinding implements Unbinder {
    private PoemHomeConfirmDialog target;

    @UiThread
    public PoemHomeConfirmDialog_ViewBinding(PoemHomeConfirmDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PoemHomeConfirmDialog_ViewBinding(PoemHomeConfirmDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the ID is missing.
        target.clockInNumber = Utils.findRequiredViewAsType(source, R.id.clock_in_number, "field 'clockInNumber'", TextView.class);
        target.confirmView = Utils.findRequiredViewAsType(source, R.id.confirm_view, "field 'confirmView'", AutoRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PoemHomeConfirmDialog target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clockInNumber = null;
        target.confirmView = null;
    }
}
