/*
 * Fills the eight view fields of a ShareToCircleActivity from a view tree and later sets them back
 * to null. One binding object is made per activity and keeps that activity as its target. unbind()
 * may be called at most once; after it the fields are null and the binding cannot be used again.
 */
package com.cyrevel.wisdom.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lornevik.widget.TagLayoutView;

/**
 * Binds ShareToCircleActivity's @BindView fields from its layout; every view is required.
 */
public class ShareToCircleActivity_ViewBinding implements Unbinder {
  private ShareToCircleActivity target;

  @UiThread
  public ShareToCircleActivity_ViewBinding(ShareToCircleActivity target) {
    // With no source given, views are looked up from the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareToCircleActivity_ViewBinding(ShareToCircleActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the quoted
    // field name goes into that error message.
    target.resourceIcon = Utils.findRequiredViewAsType(source, R.id.resource_icon, "field 'resourceIcon'", SimpleDraweeView.class);
    target.resourceName = Utils.findRequiredViewAsType(source, R.id.resource_name, "field 'resourceName'", TextView.class);
    target.resourceDescription = Utils.findRequiredViewAsType(source, R.id.resource_description, "field 'resourceDescription'", TextView.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.contentEditText = Utils.findRequiredViewAsType(source, R.id.content_edit_text, "field 'contentEditText'", EditText.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareButton'", TextView.class);
    target.resourceIconView = Utils.findRequiredViewAsType(source, R.id.view_resource, "field 'resourceIconView'", AutoRelativeLayout.class);
    target.mTagLayoutView = Utils.findRequiredViewAsType(source, R.id.tag_layout_view, "field 'mTagLayoutView'", TagLayoutView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareToCircleActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.resourceIcon = null;
    target.resourceName = null;
    target.resourceDescription = null;
    target.backArrow = null;
    target.contentEditText = null;
    target.shareButton = null;
    target.resourceIconView = null;
    target.mTagLayoutView = null;
  }
}
