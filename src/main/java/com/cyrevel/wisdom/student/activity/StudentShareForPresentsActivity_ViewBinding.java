/*
 * ButterKnife view binder for the invite-share screen. Its constructor looks up the six image
 * views by id in the activity's layout and stores them in the activity's fields, and unbind clears
 * those fields again.
 */
package com.cyrevel.wisdom.student.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class StudentShareForPresentsActivity_ViewBinding implements Unbinder {
    private StudentShareForPresentsActivity target;

    @UiThread
    public StudentShareForPresentsActivity_ViewBinding(StudentShareForPresentsActivity target) {
        // The one-argument form searches the window's decor view, so the activity's layout must
        // already be set when binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentShareForPresentsActivity_ViewBinding(StudentShareForPresentsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if no view has the id or the view is not an ImageView,
        // naming the field in the message.
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.shareToQq = Utils.findRequiredViewAsType(source, R.id.share_to_qq, "field 'shareToQq'", ImageView.class);
        target.shareToQqZone = Utils.findRequiredViewAsType(source, R.id.share_to_qq_zone, "field 'shareToQqZone'", ImageView.class);
        target.shareToWx = Utils.findRequiredViewAsType(source, R.id.share_to_wx, "field 'shareToWx'", ImageView.class);
        target.shareToWxCircle = Utils.findRequiredViewAsType(source, R.id.share_to_wx_circle, "field 'shareToWxCircle'", ImageView.class);
        target.cardHolder = Utils.findRequiredViewAsType(source, R.id.card_holder, "field 'cardHolder'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentShareForPresentsActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views; any use of them after unbind sees null.
        target.backArrow = null;
        target.shareToQq = null;
        target.shareToQqZone = null;
        target.shareToWx = null;
        target.shareToWxCircle = null;
        target.cardHolder = null;
    }
}
