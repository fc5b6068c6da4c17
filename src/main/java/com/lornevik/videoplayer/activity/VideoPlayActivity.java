/*
 * Reads a video path from the launching Intent, inflates the layout, adds a PlayVideoFragment for
 * that path into viewContainer, and then tells the fragment to start playback.
 */
package com.lornevik.videoplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lornevik.videoplayer.fragment.PlayVideoFragment;
import com.cyrevel.wisdom.zxxy.R;

public class VideoPlayActivity extends AppCompatActivity {

    /**
     * Intent extra keys for callers that build the launch Intent. Only EXTRA_PATH is read here.
     */
    public static final String EXTRA_PATH = "video_path";
    public static final String EXTRA_TIME = "video_seek_time";
    public static final String EXTRA_TITLE = "video_title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and that null is passed to both
        // newInstance and startVideo.
        String path = intent.getStringExtra(EXTRA_PATH);
        setContentView(R.layout.activity_video_player_video_play);
        PlayVideoFragment videoFragment = PlayVideoFragment.newInstance(path);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.viewContainer, videoFragment)
                .commit();
        // commit() schedules the transaction rather than running it at once, so this call reaches
        // the fragment before the fragment has moved through its own lifecycle.
        videoFragment.startVideo(path);
    }
}
