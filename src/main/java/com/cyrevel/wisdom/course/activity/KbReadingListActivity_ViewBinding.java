/*
 * ButterKnife view binding for KbReadingListActivity: it looks up each of the activity's seven
 * view fields by id under a root view, assigns it with a type check, and clears all of them again
 * in unbind.
 */
package com.cyrevel.wisdom.course.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class KbReadingListActivity_ViewBinding implements Unbinder {
    private KbReadingListActivity target;

    public KbReadingListActivity_ViewBinding(KbReadingListActivity target) {
        // With no root given, the window's decor view is searched, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public KbReadingListActivity_ViewBinding(KbReadingListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or has another view type; the quoted
        // field name is used in that error message.
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.tab1Text = Utils.findRequiredViewAsType(source, R.id.tab1_text, "field 'tab1Text'", TextView.class);
        target.tab2Text = Utils.findRequiredViewAsType(source, R.id.tab2_text, "field 'tab2Text'", TextView.class);
        target.selectGrade = Utils.findRequiredViewAsType(source, R.id.select_grade, "field 'selectGrade'", TextView.class);
        target.selectGradeView = Utils.findRequiredViewAsType(source, R.id.select_grade_view, "field 'selectGradeView'", AutoRelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.resource_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RecycleEmptyView.class);
    }

    @Override
    public void unbind() {
        KbReadingListActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backArrow = null;
        target.tab1Text = null;
        target.tab2Text = null;
        target.selectGrade = null;
        target.selectGradeView = null;
        target.recyclerView = null;
        target.emptyView = null;
    }
}
