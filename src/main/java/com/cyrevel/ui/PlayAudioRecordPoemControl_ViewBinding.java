/*
 * Fills in the five view fields of PlayAudioRecordPoemControl from views found by id in a source
 * view, and clears them again on unbind. ButterKnife's findRequiredViewAsType fails when a view is
 * missing or has another type, so the layout has to contain all five ids. The control stores the
 * returned Unbinder and calls unbind when it is detached.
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

public class PlayAudioRecordPoemControl_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private PlayAudioRecordPoemControl target;

    public PlayAudioRecordPoemControl_ViewBinding(PlayAudioRecordPoemControl target) {
        // The control itself serves as the source view, since its layout is inflated into it.
        this(target, target);
    }

    public PlayAudioRecordPoemControl_ViewBinding(PlayAudioRecordPoemControl target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source,R.id.root_view,"field 'rootView'",AutoRelativeLayout.class);
        target.seekBar = Utils.findRequiredViewAsType(source,com.cyrevel.wisdom.zxxy.R.id.audio_seekbar,"field 'seekBar'",SeekBar.class);
        target.playButton = Utils.findRequiredViewAsType(source,com.cyrevel.wisdom.zxxy.R.id.audio_play_button,"field 'playButton'",ImageView.class);
        target.currentTime = Utils.findRequiredViewAsType(source,com.cyrevel.wisdom.zxxy.R.id.current_time,"field 'currentTime'",TextView.class);
        target.totalTime = Utils.findRequiredViewAsType(source,com.cyrevel.wisdom.zxxy.R.id.total_time,"field 'totalTime'",TextView.class);
    }

    @Override
    public void unbind() {
        PlayAudioRecordPoemControl target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rootView = null;
        target.seekBar = null;
        target.playButton = null;
        target.currentTime = null;
        target.totalTime = null;
    }
}
