/*
 * Connects MicroCourseEvalListActivity to its layout. The constructor stores three views into the
 * activity's fields and makes taps on the close and evaluate views call the activity's onClick;
 * unbind undoes both. The one-argument form searches the window's decor view, so the layout must
 * already be set.
 */
package com.cyrevel.wisdom.structure.source.weike.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.zxxy.R;

public class MicroCourseEvalListActivity_ViewBinding implements Unbinder {
    private MicroCourseEvalListActivity target;

    /**
     * Kept so unbind can detach the click listeners it set.
     */
    private View view2131297202;
    private View view2131298440;

    public MicroCourseEvalListActivity_ViewBinding(MicroCourseEvalListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MicroCourseEvalListActivity_ViewBinding(final MicroCourseEvalListActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RecycleEmptyView.class);
        view2131297202 = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        // The debouncing listener ignores clicks that come in quick succession, so a double tap
        // reaches onClick once.
        view2131297202.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131298440 = Utils.findRequiredView(source, R.id.tv_eval, "method 'onClick'");
        view2131298440.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MicroCourseEvalListActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.emptyView = null;

        // Removing the listeners stops the views from keeping a reference to the activity.
        view2131297202.setOnClickListener(null);
        view2131297202 = null;
        view2131298440.setOnClickListener(null);
        view2131298440 = null;
    }
}
