/*
 * ButterKnife-style binding for HomeworkAirplaneView. The constructor looks up five ids in the
 * source view, checks each view's type and assigns it to the target's fields, and unbind sets
 * those fields back to null. The one-argument form uses the target as its own source view. Each
 * binding can be unbound only once.
 */
package com.cyrevel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.wisdom.zxxy.R;

public class HomeworkAirplaneView_ViewBinding implements Unbinder {
    private HomeworkAirplaneView target;

    @UiThread
    public HomeworkAirplaneView_ViewBinding(HomeworkAirplaneView target) {
        this(target, target);
    }

    @UiThread
    public HomeworkAirplaneView_ViewBinding(HomeworkAirplaneView target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the quoted text names the
        // field in the error message.
        target.fireImage = Utils.findRequiredViewAsType(source, R.id.homework_airplane_fire_image, "field 'fireImage'", ImageView.class);
        target.stateText = Utils.findRequiredViewAsType(source, R.id.homework_state_text, "field 'stateText'", TextView.class);
        target.rateText = Utils.findRequiredViewAsType(source, R.id.homework_complete_rate_text, "field 'rateText'", TextView.class);
        target.airplaneView = Utils.findRequiredViewAsType(source, R.id.homework_airplane_view, "field 'airplaneView'", AutoFrameLayout.class);
        target.cloudImage = Utils.findRequiredViewAsType(source, R.id.homework_airplane_cloud_image, "field 'cloudImage'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        HomeworkAirplaneView target = this.target;
        // The target reference is cleared before the fields, so a second unbind finds null and
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fireImage = null;
        target.stateText = null;
        target.rateText = null;
        target.airplaneView = null;
        target.cloudImage = null;
    }
}
