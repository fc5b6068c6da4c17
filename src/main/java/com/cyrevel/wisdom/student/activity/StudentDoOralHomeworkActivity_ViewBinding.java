/*
 * Connects a StudentDoOralHomeworkActivity to the views of its layout. The constructor looks up
 * each view by id, casts it where a type is given, stores it in the activity's fields, and wires
 * the share image to the activity's onClick through a debouncing listener. unbind reverses this by
 * clearing every field it set and the share click listener. It must be called at most once per
 * binding, since a second call finds target null and throws.
 */
package com.cyrevel.wisdom.student.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.fileselector.R;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.RecycleEmptyView;

public class StudentDoOralHomeworkActivity_ViewBinding implements Unbinder {
    private StudentDoOralHomeworkActivity target;

    /**
     * Kept only so unbind can detach the click listener from the share image; the activity's own
     * mIVShare field is cleared separately.
     */
    private View shareView;

    public StudentDoOralHomeworkActivity_ViewBinding(StudentDoOralHomeworkActivity target) {
        // Binds against the window's decor view, so every id below is searched through the whole
        // activity content; this must run after setContentView, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public StudentDoOralHomeworkActivity_ViewBinding(final StudentDoOralHomeworkActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source, naming the field in the
        // message, so a layout without one of these ids fails here rather than leaving a null
        // field.
        target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
        target.recordView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.record_view, "field 'recordView'", FrameLayout.class);
        target.backArrow = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.img_back_arrow, "field 'backArrow'", ImageView.class);
        target.submitButton = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.submit_button, "field 'submitButton'", TextView.class);
        target.homeworkContentContainer = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.homework_content_container, "field 'homeworkContentContainer'", FrameLayout.class);
        target.homeworkTeacherCorrectContainer = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.homework_teacher_correct_container, "field 'homeworkTeacherCorrectContainer'", FrameLayout.class);
        target.studentHomeworkContainer = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.student_homework_container, "field 'studentHomeworkContainer'", FrameLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
        target.separateLine1 = Utils.findRequiredView(source, com.cyrevel.wisdom.zxxy.R.id.separate_line1, "field 'separateLine1'");
        target.separateLine2 = Utils.findRequiredView(source, com.cyrevel.wisdom.zxxy.R.id.separate_line2, "field 'separateLine2'");
        target.audioView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.audio_view, "field 'audioView'", PlayAudioRecordBottomControl.class);
        // The share view is looked up once and reused for the typed field, the saved reference and
        // the listener; DebouncingOnClickListener drops clicks that arrive too soon after a
        // previous one.
        View view = Utils.findRequiredView(source, com.cyrevel.wisdom.zxxy.R.id.img_share, "field 'mIVShare' and method 'onClick'");
        target.mIVShare = Utils.castView(view, com.cyrevel.wisdom.zxxy.R.id.img_share, "field 'mIVShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTVTitle = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.title, "field 'mTVTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        StudentDoOralHomeworkActivity target = this.target;
        // Clearing target first makes a second unbind fail fast with this exception instead of
        // nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.recordView = null;
        target.backArrow = null;
        target.submitButton = null;
        target.homeworkContentContainer = null;
        target.homeworkTeacherCorrectContainer = null;
        target.studentHomeworkContainer = null;
        target.emptyView = null;
        target.separateLine1 = null;
        target.separateLine2 = null;
        target.audioView = null;
        target.mIVShare = null;
        target.mTVTitle = null;

        // Detaching the listener removes the view's reference to the anonymous class, which holds
        // the activity.
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
