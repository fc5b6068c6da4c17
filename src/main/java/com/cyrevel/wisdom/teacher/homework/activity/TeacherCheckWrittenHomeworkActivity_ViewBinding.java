/*
 * Connects TeacherCheckWrittenHomeworkActivity's view fields to views found under a root view and
 * attaches debounced click listeners to two of those views; unbind reverses all of it. The
 * one-argument constructor uses the window's decor view as the root, so it must run after
 * setContentView has inflated the layout. unbind may be called only once per binding.
 */
package com.cyrevel.wisdom.teacher.homework.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.fileselector.R;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.ui.autolayout.AutoLinearLayout;

public class TeacherCheckWrittenHomeworkActivity_ViewBinding implements Unbinder {
    private TeacherCheckWrittenHomeworkActivity target;

    /**
     * These keep the views that got listeners, so that unbind can detach them.
     */
    private View view2131297225;
    private View view2131297934;

    public TeacherCheckWrittenHomeworkActivity_ViewBinding(TeacherCheckWrittenHomeworkActivity target) {
        // The decor view is the root of the whole window, so every lookup searches the full
        // inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    public TeacherCheckWrittenHomeworkActivity_ViewBinding(final TeacherCheckWrittenHomeworkActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing or the view has the wrong type; the
        // quoted text names the field in that error message.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", AutoFrameLayout.class);
        target.backArrow = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.studentName = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.title, "field 'studentName'", TextView.class);
        target.studentHomeworkContainer = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.student_homework_container, "field 'studentHomeworkContainer'", FrameLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
        target.evaluateText = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.click_to_evaluation, "field 'evaluateText'", TextView.class);
        target.pass = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.pass, "field 'pass'", TextView.class);
        target.passView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.pass_view, "field 'passView'", AutoLinearLayout.class);
        target.star1 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.star1, "field 'star1'", ImageView.class);
        target.star2 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.star2, "field 'star2'", ImageView.class);
        target.star3 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.star3, "field 'star3'", ImageView.class);
        target.star4 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.star4, "field 'star4'", ImageView.class);
        target.star5 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.star5, "field 'star5'", ImageView.class);
        // The share icon is bound both as a field and as a click source that calls target.onClick.
        view = Utils.findRequiredView(source, com.cyrevel.wisdom.zxxy.R.id.img_share, "field 'mIVShare' and method 'onClick'");
        target.mIVShare = Utils.castView(view, com.cyrevel.wisdom.zxxy.R.id.img_share, "field 'mIVShare'", ImageView.class);
        view2131297225 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap fires only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view gets no field, only a listener that calls onViewClick directly.
        view = Utils.findRequiredView(source, 2131297934, "method 'onViewClick'");
        view2131297934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TeacherCheckWrittenHomeworkActivity target = this.target;
        // Clearing target first means a second unbind call ends up here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.backArrow = null;
        target.studentName = null;
        target.studentHomeworkContainer = null;
        target.emptyView = null;
        target.evaluateText = null;
        target.pass = null;
        target.passView = null;
        target.star1 = null;
        target.star2 = null;
        target.star3 = null;
        target.star4 = null;
        target.star5 = null;
        target.mIVShare = null;

        // Removing the listeners stops the views from holding references to the activity through
        // the anonymous listener classes.
        view2131297225.setOnClickListener(null);
        view2131297225 = null;
        view2131297934.setOnClickListener(null);
        view2131297934 = null;
    }
}
