/*
 * Looks up fifteen views by resource id in the layout inflated for StudentMineFragment and stores
 * each in the matching field of that fragment, then clears all of them again in unbind. The
 * constructor must run against a view that holds every listed id before the fragment uses those
 * fields. unbind is meant to run once, when the view goes away, so the fragment stops holding
 * views.
 */
package com.cyrevel.wisdom.student.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.StudentHeadLogoView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class StudentMineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private StudentMineFragment target;

    /**
     * Each lookup is required: if an id is missing from source, or the view has another class, the
     * ButterKnife helper throws, and its message uses the quoted field description so the error
     * names the field that failed.
     */
    public StudentMineFragment_ViewBinding(StudentMineFragment target, View source) {
        this.target = target;

        target.studentHeadView = Utils.findRequiredViewAsType(source, R.id.student_head_view, "field 'studentHeadView'", StudentHeadLogoView.class);
        target.classInfoText = Utils.findRequiredViewAsType(source, R.id.class_info_text, "field 'classInfoText'", TextView.class);
        target.classInfoView = Utils.findRequiredViewAsType(source, R.id.class_info_view, "field 'classInfoView'", AutoRelativeLayout.class);
        target.wrongCollectionView = Utils.findRequiredViewAsType(source, R.id.wrong_collection_view, "field 'wrongCollectionView'", AutoRelativeLayout.class);
        target.studyRecordView = Utils.findRequiredViewAsType(source, R.id.study_record_view, "field 'studyRecordView'", AutoRelativeLayout.class);
        target.growthWorldView = Utils.findRequiredViewAsType(source, R.id.growth_world_view, "field 'growthWorldView'", AutoRelativeLayout.class);
        target.localResourceView = Utils.findRequiredViewAsType(source, R.id.local_resource_view, "field 'localResourceView'", AutoRelativeLayout.class);
        target.historyBrowseView = Utils.findRequiredViewAsType(source, R.id.history_browse_view, "field 'historyBrowseView'", AutoRelativeLayout.class);
        target.scheduleView = Utils.findRequiredViewAsType(source, R.id.schedule_view, "field 'scheduleView'", AutoRelativeLayout.class);
        target.memberView = Utils.findRequiredViewAsType(source, R.id.member_center_view, "field 'memberView'", AutoRelativeLayout.class);
        target.endTimeText = Utils.findRequiredViewAsType(source, R.id.end_time_text, "field 'endTimeText'", TextView.class);
        target.endDateView = Utils.findRequiredViewAsType(source, R.id.end_date_view, "field 'endDateView'", AutoRelativeLayout.class);
        target.settingView = Utils.findRequiredViewAsType(source, R.id.setting_view, "field 'settingView'", AutoRelativeLayout.class);
        target.shareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'shareView'", AutoRelativeLayout.class);
        target.cardHolderView = Utils.findRequiredViewAsType(source, R.id.card_holder_view, "field 'cardHolderView'", AutoRelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local first so the field can be cleared before the views are released; a
        // later call then sees null and throws instead of clearing again.
        StudentMineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the destroyed view tree, so those
        // views can be freed while the fragment instance lives on.
        target.studentHeadView = null;
        target.classInfoText = null;
        target.classInfoView = null;
        target.wrongCollectionView = null;
        target.studyRecordView = null;
        target.growthWorldView = null;
        target.localResourceView = null;
        target.historyBrowseView = null;
        target.scheduleView = null;
        target.memberView = null;
        target.endTimeText = null;
        target.endDateView = null;
        target.settingView = null;
        target.shareView = null;
        target.cardHolderView = null;
    }
}
