/*
 * Attaches the views of the learn fragment's layout to its fields and detaches them again. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it; the
 * quoted field name appears in the error when a view is missing or has the wrong type. unbind sets
 * every one of those fields back to null.
 */
package com.cyrevel.wisdom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.HomeBezierView;
import com.cyrevel.wisdom.zxxy.R;

public class HomeLearnFragment_ViewBinding implements Unbinder {
    private HomeLearnFragment target;

    public HomeLearnFragment_ViewBinding(HomeLearnFragment target, View source) {
        this.target = target;

        target.homeHomeworkImage = Utils.findRequiredViewAsType(source, R.id.home_homework_image, "field 'homeHomeworkImage'", ImageView.class);
        target.homeSelfstudyImage = Utils.findRequiredViewAsType(source, R.id.home_selfstudy_image, "field 'homeSelfstudyImage'", ImageView.class);
        target.homeTestImage = Utils.findRequiredViewAsType(source, R.id.home_test_image, "field 'homeTestImage'", ImageView.class);
        target.homeCloudImage = Utils.findRequiredViewAsType(source, R.id.home_cloud_image, "field 'homeCloudImage'", ImageView.class);
        target.homeActivityImage = Utils.findRequiredViewAsType(source, R.id.home_activity_image, "field 'homeActivityImage'", ImageView.class);
        target.activeTip = Utils.findRequiredViewAsType(source, R.id.new_active_tip, "field 'activeTip'", TextView.class);
        target.bezierView = Utils.findRequiredViewAsType(source, R.id.bezierView, "field 'bezierView'", HomeBezierView.class);
    }

    @Override
    public void unbind() {
        HomeLearnFragment target = this.target;
        // A second unbind call throws, because the first one already set the target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields are cleared, so this binding no longer
        // holds the fragment.
        this.target = null;

        target.homeHomeworkImage = null;
        target.homeSelfstudyImage = null;
        target.homeTestImage = null;
        target.homeCloudImage = null;
        target.homeActivityImage = null;
        target.activeTip = null;
        target.bezierView = null;
    }
}
