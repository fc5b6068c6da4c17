/*
 * ButterKnife.bind creates this class for AddAttachView2. Its constructor looks up the five image
 * views by id in the source view and stores them in the target's fields, and unbind sets those
 * fields back to null.
 */
package com.cyrevel.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class AddAttachView2_ViewBinding implements Unbinder {
  private AddAttachView2 target;

  /**
   * Uses the target itself as the view to search.
   */
  public AddAttachView2_ViewBinding(AddAttachView2 target) {
    this(target, target);
  }

  public AddAttachView2_ViewBinding(AddAttachView2 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not an ImageView; the
    // quoted field text goes into that error message.
    target.mIVAudio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'mIVAudio'", ImageView.class);
    target.mIVImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIVImage'", ImageView.class);
    target.mIVVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mIVVideo'", ImageView.class);
    target.mIVFile = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'mIVFile'", ImageView.class);
    target.addImage = Utils.findRequiredViewAsType(source, R.id.add_image, "field 'addImage'", ImageView.class);
  }

  /**
   * Clearing target first makes any second call throw IllegalStateException.
   */
  @Override
  public void unbind() {
    AddAttachView2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVAudio = null;
    target.mIVImage = null;
    target.mIVVideo = null;
    target.mIVFile = null;
    target.addImage = null;
  }
}
