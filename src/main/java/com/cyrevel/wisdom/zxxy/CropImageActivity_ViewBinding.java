/*
 * Looks up the crop screen's back arrow, crop view and confirm button by id and stores them in the
 * activity's fields, then nulls those fields on unbind. ButterKnife.bind(this) in the activity
 * goes through this class.
 */
package com.cyrevel.wisdom.zxxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.CropImageView;

public class CropImageActivity_ViewBinding implements Unbinder {
  private CropImageActivity target;

  public CropImageActivity_ViewBinding(CropImageActivity target) {
    // The window's decor view serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CropImageActivity_ViewBinding(CropImageActivity target, View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backArrow, "field 'backArrow'", ImageView.class);
    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.cropImg, "field 'mCropImageView'", CropImageView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirmButton'", TextView.class);
  }

  @Override
  public void unbind() {
    CropImageActivity target = this.target;
    // target is cleared first, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.mCropImageView = null;
    target.confirmButton = null;
  }
}
