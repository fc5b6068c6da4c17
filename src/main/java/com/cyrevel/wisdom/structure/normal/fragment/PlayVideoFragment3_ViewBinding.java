/*
 * Binds the three view fields of PlayVideoFragment3 for ButterKnife. The constructor finds each id
 * in the source view, failing if a view is missing or has the wrong type, and unbind sets the
 * fields back to null.
 */
package com.cyrevel.wisdom.structure.normal.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.widget.video.VideoPlayerView;
import com.cyrevel.wisdom.zxxy.R;

public class PlayVideoFragment3_ViewBinding implements Unbinder {
  private PlayVideoFragment3 target;

  public PlayVideoFragment3_ViewBinding(PlayVideoFragment3 target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideoView'", VideoPlayerView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.collectImage = Utils.findRequiredViewAsType(source, R.id.resource_sub_collect_image, "field 'collectImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayVideoFragment3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind finds null and throws.
    this.target = null;

    target.mVideoView = null;
    target.titleBack = null;
    target.collectImage = null;
  }
}
