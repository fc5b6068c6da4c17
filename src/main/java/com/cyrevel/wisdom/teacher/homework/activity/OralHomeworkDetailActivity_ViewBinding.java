/*
 * ButterKnife view binding for OralHomeworkDetailActivity: it assigns the back arrow, the fragment
 * container and the bottom audio control to the activity's fields, and unbind sets them back to
 * null.
 */
package com.cyrevel.wisdom.teacher.homework.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.wisdom.zxxy.R;

public class OralHomeworkDetailActivity_ViewBinding implements Unbinder {
    private OralHomeworkDetailActivity target;

    public OralHomeworkDetailActivity_ViewBinding(OralHomeworkDetailActivity target) {
        // Searches from the window's decor view when only the activity is given.
        this(target, target.getWindow().getDecorView());
    }

    public OralHomeworkDetailActivity_ViewBinding(OralHomeworkDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the expected class, so all
        // three fields are non-null after construction.
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.backArrow, "field 'backArrow'", ImageView.class);
        target.homeworkDetailContainer = Utils.findRequiredViewAsType(source, R.id.homework_detail_container, "field 'homeworkDetailContainer'", FrameLayout.class);
        target.audioView = Utils.findRequiredViewAsType(source, R.id.audioView, "field 'audioView'", PlayAudioRecordBottomControl.class);
    }

    @Override
    public void unbind() {
        OralHomeworkDetailActivity target = this.target;
        // Guards against unbinding twice: the first call clears target, and a later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backArrow = null;
        target.homeworkDetailContainer = null;
        target.audioView = null;
    }
}
