/*
 * ButterKnife.bind creates this class for AddAttachView3. Its constructor finds the four image
 * views by id in the source view and assigns them to the target, and unbind sets them back to
 * null.
 */
package com.cyrevel.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class AddAttachView3_ViewBinding implements Unbinder {
  private AddAttachView3 target;

  public AddAttachView3_ViewBinding(AddAttachView3 target) {
    this(target, target);
  }

  public AddAttachView3_ViewBinding(AddAttachView3 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not an ImageView; the quoted
    // text labels the field in that error.
    target.mIVAudio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'mIVAudio'", ImageView.class);
    target.mIVImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIVImage'", ImageView.class);
    target.mIVVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mIVVideo'", ImageView.class);
    target.addImage = Utils.findRequiredViewAsType(source, R.id.add_image, "field 'addImage'", ImageView.class);
  }

  /**
   * Clearing target first makes a second call throw IllegalStateException.
   */
  @Override
  public void unbind() {
    AddAttachView3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVAudio = null;
    target.mIVImage = null;
    target.mIVVideo = null;
    target.addImage = null;
  }
}
