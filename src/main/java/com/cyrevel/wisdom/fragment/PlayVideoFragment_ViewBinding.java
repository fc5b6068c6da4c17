/*
 * Connects PlayVideoFragment's view fields to the views in the inflated layout by id, and clears
 * them again on unbind.
 */
package com.cyrevel.wisdom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.zxxy.R;

public class PlayVideoFragment_ViewBinding implements Unbinder {
  private PlayVideoFragment target;

  public PlayVideoFragment_ViewBinding(PlayVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field name in the message, when the id is
    // missing from the layout or the view has another type.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideoView'", VideoView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycle_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.videoPlay = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlay'", ImageView.class);
    target.videoSeekbar = Utils.findRequiredViewAsType(source, R.id.video_seekbar, "field 'videoSeekbar'", SeekBar.class);
    target.currentTime = Utils.findRequiredViewAsType(source, R.id.video_current_time, "field 'currentTime'", TextView.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.video_total_time, "field 'totalTime'", TextView.class);
    target.videoFullScreen = Utils.findRequiredViewAsType(source, R.id.video_full_screen, "field 'videoFullScreen'", ImageView.class);
    target.videoController = Utils.findRequiredViewAsType(source, R.id.video_control, "field 'videoController'", RelativeLayout.class);
    target.collectImage = Utils.findRequiredViewAsType(source, R.id.resource_sub_collect_image, "field 'collectImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayVideoFragment target = this.target;
    // unbind works only once; a second call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, fragment code that uses them without a null check, such as
    // setCollectState or the control-bar handler, would throw.
    target.mVideoView = null;
    target.emptyView = null;
    target.titleBack = null;
    target.videoPlay = null;
    target.videoSeekbar = null;
    target.currentTime = null;
    target.totalTime = null;
    target.videoFullScreen = null;
    target.videoController = null;
    target.collectImage = null;
  }
}
