/*
 * Attaches a PlayVideoFragment6 to the views of its layout. The constructor looks up ten views by
 * id inside source and writes each one into a field of the fragment, and unbind later sets the
 * same ten fields back to null. The constructor has to run before the fragment reads any of these
 * fields. unbind can run only once: a second call finds target null and throws.
 */
package com.cyrevel.wisdom.structure.normal.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoView;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.zxxy.R;

public class PlayVideoFragment6_ViewBinding implements Unbinder {
    /**
     * Held only so unbind knows which fragment to clear. It becomes null once unbind has run,
     * which is how a repeated unbind is detected.
     */
    private PlayVideoFragment6 target;

    public PlayVideoFragment6_ViewBinding(PlayVideoFragment6 target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing from source or the view is not
        // of the given class; the quoted string names the field in that error.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideoView'", PLVideoView.class);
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
        PlayVideoFragment6 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
