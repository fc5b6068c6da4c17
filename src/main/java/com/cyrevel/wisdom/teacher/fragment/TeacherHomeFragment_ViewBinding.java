/*
 * Connects TeacherHomeFragment's seven view fields to the views in its inflated layout, and clears
 * them again. The constructor looks each view up by id in source, and unbind nulls the same fields
 * and can run only once.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class TeacherHomeFragment_ViewBinding implements Unbinder {
    private TeacherHomeFragment target;

    @UiThread
    public TeacherHomeFragment_ViewBinding(TeacherHomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source lacks the id or the view is not of the given
        // class; the quoted text names the field in that error.
        target.teacherHomeHomeworkView = Utils.findRequiredViewAsType(source, R.id.teacher_home_homework_view, "field 'teacherHomeHomeworkView'", AutoRelativeLayout.class);
        target.teacherHomeCourseView = Utils.findRequiredViewAsType(source, R.id.teacher_home_course_view, "field 'teacherHomeCourseView'", AutoRelativeLayout.class);
        target.scheduleView = Utils.findRequiredViewAsType(source, R.id.teacher_home_schedule_view, "field 'scheduleView'", AutoRelativeLayout.class);
        target.studyRecordsView = Utils.findRequiredViewAsType(source, R.id.study_record_view, "field 'studyRecordsView'", AutoRelativeLayout.class);
        target.activityView = Utils.findRequiredViewAsType(source, R.id.teacher_home_activity_view, "field 'activityView'", AutoRelativeLayout.class);
        target.prizeView = Utils.findRequiredViewAsType(source, R.id.teacher_home_prize_view, "field 'prizeView'", AutoRelativeLayout.class);
        target.activeTip = Utils.findRequiredViewAsType(source, R.id.new_active_tip, "field 'activeTip'", TextView.class);

    }

    @Override
    public void unbind() {
        TeacherHomeFragment target = this.target;
        // A second unbind finds target already null and throws here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.teacherHomeHomeworkView = null;
        target.teacherHomeCourseView = null;
        target.scheduleView = null;
        target.studyRecordsView = null;
        target.activityView = null;
        target.prizeView = null;
        target.activeTip = null;
    }
}
