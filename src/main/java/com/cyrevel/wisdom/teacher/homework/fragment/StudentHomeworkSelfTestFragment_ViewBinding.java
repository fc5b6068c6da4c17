/*
 * Connects StudentHomeworkSelfTestFragment to its inflated layout by assigning recyclerView and
 * emptyView, and clears both fields again on unbind. The constructor runs inside ButterKnife.bind,
 * so it must finish before the fragment uses either view.
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.zxxy.R;

public class StudentHomeworkSelfTestFragment_ViewBinding implements Unbinder {
    private StudentHomeworkSelfTestFragment target;

    public StudentHomeworkSelfTestFragment_ViewBinding(StudentHomeworkSelfTestFragment target, View source) {
        this.target = target;

        // This throws if the id is missing or the view has the wrong type; the quoted text names
        // the field in the error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    }

    @Override
    public void unbind() {
        StudentHomeworkSelfTestFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;
    }
}
