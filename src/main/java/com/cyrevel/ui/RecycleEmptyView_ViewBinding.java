/*
 * Fills and clears RecycleEmptyView's four child view fields: an ImageView, two TextViews and a
 * Fresco SimpleDraweeView. Each is found by id under the source view and checked against its type.
 * unbind sets them back to null and marks the binding as used up.
 */
package com.cyrevel.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.wisdom.zxxy.R;

public class RecycleEmptyView_ViewBinding implements Unbinder {
  private RecycleEmptyView target;

  /**
   * Searches the target's own view tree.
   */
  public RecycleEmptyView_ViewBinding(RecycleEmptyView target) {
    this(target, target);
  }

  public RecycleEmptyView_ViewBinding(RecycleEmptyView target, View source) {
    this.target = target;

    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyDescription = Utils.findRequiredViewAsType(source, R.id.empty_description, "field 'emptyDescription'", TextView.class);
    target.emptyButton = Utils.findRequiredViewAsType(source, R.id.empty_button, "field 'emptyButton'", TextView.class);
    // loading_image must be a SimpleDraweeView in the layout, or the type check throws.
    target.loadingImage = Utils.findRequiredViewAsType(source, R.id.loading_image, "field 'loadingImage'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    RecycleEmptyView target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyImage = null;
    target.emptyDescription = null;
    target.emptyButton = null;
    target.loadingImage = null;
  }
}
