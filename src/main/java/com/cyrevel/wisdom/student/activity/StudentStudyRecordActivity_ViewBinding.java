/*
 * ButterKnife view binder for the study record screen. The constructor stores the back arrow, date
 * button and title views, found by id, in the activity's fields, and unbind nulls them.
 */
package com.cyrevel.wisdom.student.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class StudentStudyRecordActivity_ViewBinding implements Unbinder {
    private StudentStudyRecordActivity target;

    @UiThread
    public StudentStudyRecordActivity_ViewBinding(StudentStudyRecordActivity target) {
        // Searches the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentStudyRecordActivity_ViewBinding(StudentStudyRecordActivity target, View source) {
        this.target = target;

        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        // Throws if the view is missing or is not a TextView.
        target.selectDate = Utils.findRequiredViewAsType(source, R.id.select_date_button, "field 'selectDate'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentStudyRecordActivity target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backArrow = null;
        target.selectDate = null;
        target.title = null;
    }
}
