/*
 * Fills the control's three view fields by looking up their ids in the source view, throwing if a
 * view is missing or has the wrong type. unbind clears the fields and drops the target so they
 * cannot be cleared twice.
 */
package com.cyrevel.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class PlayAudioRecordMoonControl_ViewBinding implements Unbinder {
  private PlayAudioRecordMoonControl target;

  public PlayAudioRecordMoonControl_ViewBinding(PlayAudioRecordMoonControl target) {
    // The target itself serves as the source view here.
    this(target, target);
  }

  public PlayAudioRecordMoonControl_ViewBinding(PlayAudioRecordMoonControl target, View source) {
    this.target = target;

    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'circleProgressBar'", CircleProgressBar.class);
    target.moonImage = Utils.findRequiredViewAsType(source, R.id.moon_image, "field 'moonImage'", ImageView.class);
    target.mAudioPlay = Utils.findRequiredViewAsType(source, R.id.play_bt_image, "field 'mAudioPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayAudioRecordMoonControl target = this.target;
    // A second unbind call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleProgressBar = null;
    target.moonImage = null;
    target.mAudioPlay = null;
  }
}
