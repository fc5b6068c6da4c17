/*
 * Connects StudyReportActivity's nine view fields to the views with matching ids, and nulls them
 * again in unbind. The fields are the back arrow, the date button, three value texts, three title
 * texts and the title. Each lookup throws if a view is missing or has the wrong type, so the
 * layout must contain all nine ids.
 */
package com.cyrevel.wisdom.zxxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StudyReportActivity_ViewBinding implements Unbinder {
    private StudyReportActivity target;

    public StudyReportActivity_ViewBinding(StudyReportActivity target) {
        // The one-argument form searches the activity's decor view, which holds these views only
        // after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public StudyReportActivity_ViewBinding(StudyReportActivity target, View source) {
        this.target = target;

        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.selectDate = Utils.findRequiredViewAsType(source, R.id.select_date_button, "field 'selectDate'", TextView.class);
        target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
        target.leftTitle = Utils.findRequiredViewAsType(source, R.id.left_title, "field 'leftTitle'", TextView.class);
        target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
        target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        StudyReportActivity target = this.target;
        // Unbinding twice fails here because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backArrow = null;
        target.selectDate = null;
        target.leftText = null;
        target.leftTitle = null;
        target.centerText = null;
        target.centerTitle = null;
        target.rightText = null;
        target.rightTitle = null;
        target.title = null;
    }
}
