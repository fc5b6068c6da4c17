/*
 * Wires each @BindView field of TeacherCourseSoundBookFragment to its view in the inflated layout,
 * and clears the fields again on unbind. The constructor looks up each view by id under source and
 * casts it. ButterKnife's findRequiredViewAsType throws when an id is absent or has another type,
 * and names the field from the description string. After unbind the fields are null, which is the
 * case the fragment's null checks cover.
 */
package com.cyrevel.wisdom.course.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lornevik.fileselector.R;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;

public class TeacherCourseSoundBookFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind. Null marks the bindings as already cleared.
     */
    private TeacherCourseSoundBookFragment target;

    /**
     * source is the root view passed to ButterKnife.bind in onCreateView. Every id looked up here
     * must exist in that layout, or binding fails as soon as the object is created.
     */
    public TeacherCourseSoundBookFragment_ViewBinding(TeacherCourseSoundBookFragment target, View source) {
        this.target = target;

        target.backArrow = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", AutoFrameLayout.class);
        target.songName = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.song_name, "field 'songName'", TextView.class);
        target.audioSeekbar = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.audio_seekbar, "field 'audioSeekbar'", SeekBar.class);
        target.currentTime = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.current_time, "field 'currentTime'", TextView.class);
        target.totalTime = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.total_time, "field 'totalTime'", TextView.class);
        target.playSong = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.play_song, "field 'playSong'", ImageView.class);
        target.preSong = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.pre_song, "field 'preSong'", ImageView.class);
        target.nextSong = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.next_song, "field 'nextSong'", ImageView.class);
        target.playMode = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.play_mode, "field 'playMode'", ImageView.class);
        target.collectButton = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.collect_button, "field 'collectButton'", ImageView.class);
        target.lyricsText = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.lyrics_text, "field 'lyricsText'", TextView.class);
        target.downloadButton = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.download_button, "field 'downloadButton'", SimpleDraweeView.class);
        target.functionView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.function_view, "field 'functionView'", AutoRelativeLayout.class);

    }

    @Override
    public void unbind() {
        TeacherCourseSoundBookFragment target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so a later call hits the check above.
        this.target = null;

        // Every field bound in the constructor is set to null, so the fragment no longer holds the
        // views.
        target.backArrow = null;
        target.rootView = null;
        target.songName = null;
        target.audioSeekbar = null;
        target.currentTime = null;
        target.totalTime = null;
        target.playSong = null;
        target.preSong = null;
        target.nextSong = null;
        target.playMode = null;
        target.collectButton = null;
        target.lyricsText = null;
        target.downloadButton = null;
        target.functionView = null;
    }
}
