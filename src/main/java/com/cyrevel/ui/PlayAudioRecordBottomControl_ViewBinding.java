/*
 * Looks up each view of the bottom control by id under a source view and assigns it to the
 * control's package-visible fields, failing with the field name when an id is missing or has the
 * wrong type. unbind reverses this by setting every field to null.
 */
package com.cyrevel.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.fileselector.R;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;

public class PlayAudioRecordBottomControl_ViewBinding implements Unbinder {
  private PlayAudioRecordBottomControl target;

  public PlayAudioRecordBottomControl_ViewBinding(PlayAudioRecordBottomControl target) {
    // Uses the control itself as the source, which works because its constructors inflate the
    // layout into it.
    this(target, target);
  }

  public PlayAudioRecordBottomControl_ViewBinding(PlayAudioRecordBottomControl target,
      View source) {
    this.target = target;

    // root_view is taken from a different R class than the other ids, and every id must still be
    // found under source.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", AutoRelativeLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.audio_seekbar, "field 'seekBar'", SeekBar.class);
    target.closeButton = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.close_button, "field 'closeButton'", ImageView.class);
    target.playButton = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.audio_play_button, "field 'playButton'", ImageView.class);
    target.currentTime = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.current_time, "field 'currentTime'", TextView.class);
    target.totalTime = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.total_time, "field 'totalTime'", TextView.class);
    target.mIVLoading = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.iv_loading, "field 'mIVLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayAudioRecordBottomControl target = this.target;
    // A second unbind throws. The target reference is cleared before the fields so the binding no
    // longer holds the control.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.seekBar = null;
    target.closeButton = null;
    target.playButton = null;
    target.currentTime = null;
    target.totalTime = null;
    target.mIVLoading = null;
  }
}
