/*
 * Binds the five ImageView fields of AddAttachView by id from a source view and clears them on
 * unbind. ButterKnife.bind builds this class for that target, and the single-argument constructor
 * searches the target itself.
 */
package com.cyrevel.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class AddAttachView_ViewBinding implements Unbinder {
  private AddAttachView target;

  public AddAttachView_ViewBinding(AddAttachView target) {
    this(target, target);
  }

  public AddAttachView_ViewBinding(AddAttachView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the source or the view is not an
    // ImageView; the quoted field text names it in the error.
    target.recordImage = Utils.findRequiredViewAsType(source, R.id.record_image, "field 'recordImage'", ImageView.class);
    target.takePhotoImage = Utils.findRequiredViewAsType(source, R.id.take_photo_image, "field 'takePhotoImage'", ImageView.class);
    target.pictureImage = Utils.findRequiredViewAsType(source, R.id.picture_image, "field 'pictureImage'", ImageView.class);
    target.copyImage = Utils.findRequiredViewAsType(source, R.id.copy_image, "field 'copyImage'", ImageView.class);
    target.addImage = Utils.findRequiredViewAsType(source, R.id.add_image, "field 'addImage'", ImageView.class);
  }

  /**
   * target is cleared before the fields, so a repeated unbind throws IllegalStateException instead
   * of running twice.
   */
  @Override
  public void unbind() {
    AddAttachView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordImage = null;
    target.takePhotoImage = null;
    target.pictureImage = null;
    target.copyImage = null;
    target.addImage = null;
  }
}
