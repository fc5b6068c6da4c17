/*
 * Binds the fragment's annotated view fields to views found in the inflated layout and clears them
 * again. The constructor looks up each id in source and casts the view to the field's type;
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and names the field in
 * its message. unbind sets every bound field and the stored target to null, so a second call finds
 * no target and throws.
 */
package com.cyrevel.wisdom.poem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.wisdom.zxxy.R;

public class ShareMinePoemFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only from construction until unbind; null marks the bindings as cleared.
     */
    private ShareMinePoemFragment target;


    @UiThread
    public ShareMinePoemFragment_ViewBinding(ShareMinePoemFragment target, View source) {
        this.target = target;
        // The fields are written directly, so they must stay non-private and in this package.
        target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.rehearseDay = Utils.findRequiredViewAsType(source, R.id.rehearse_day, "field 'rehearseDay'", TextView.class);
        target.descriptionText = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descriptionText'", TextView.class);
        target.audioPlayButton = Utils.findRequiredViewAsType(source, R.id.audio_play_button, "field 'audioPlayButton'", ImageView.class);
        target.currentTime = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'currentTime'", TextView.class);
        target.audioSeekbar = Utils.findRequiredViewAsType(source, R.id.audio_seekbar, "field 'audioSeekbar'", SeekBar.class);
        target.totalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'totalTime'", TextView.class);
        target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", ImageView.class);
        target.shareToWechat = Utils.findRequiredViewAsType(source, R.id.share_to_wechat, "field 'shareToWechat'", ImageView.class);
        target.shareToWxCircle = Utils.findRequiredViewAsType(source, R.id.share_to_wx_circle, "field 'shareToWxCircle'", ImageView.class);
        target.shareToQq = Utils.findRequiredViewAsType(source, R.id.share_to_qq, "field 'shareToQq'", ImageView.class);
        target.shareToQqZone = Utils.findRequiredViewAsType(source, R.id.share_to_qq_zone, "field 'shareToQqZone'", ImageView.class);
        // rootView is looked up with an id from com.lornevik.fileselector.R rather than the
        // app's R; this works only when both resolve to the same id value.
        target.rootView = Utils.findRequiredViewAsType(source, com.lornevik.fileselector.R.id.root_view, "field 'rootView'", AutoLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareMinePoemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so a repeated unbind fails at once instead of
        // clearing again.
        this.target = null;
        target.createTime = null;
        target.score = null;
        target.rehearseDay = null;
        target.descriptionText = null;
        target.audioPlayButton = null;
        target.currentTime = null;
        target.audioSeekbar = null;
        target.totalTime = null;
        target.closeButton = null;
        target.shareToWechat = null;
        target.shareToWxCircle = null;
        target.shareToQq = null;
        target.shareToQqZone = null;
        target.rootView = null;
    }
}
