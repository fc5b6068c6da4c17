/*
 * ButterKnife view binding for the fragment: the constructor looks up three views in the inflated
 * layout and assigns them to the fragment's fields, and unbind sets those fields back to null.
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.zxxy.R;

public class StudentHomeworkTaskListFragment_ViewBinding implements Unbinder {
    private StudentHomeworkTaskListFragment target;

    @UiThread
    public StudentHomeworkTaskListFragment_ViewBinding(StudentHomeworkTaskListFragment target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_student_homework_task_list, "field 'recycleView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_student_homework_task_list, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target reference is cleared first, so a second unbind call throws instead of
        // clearing the fields again.
        StudentHomeworkTaskListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.refreshLayout = null;
        target.emptyView = null;
    }
}
