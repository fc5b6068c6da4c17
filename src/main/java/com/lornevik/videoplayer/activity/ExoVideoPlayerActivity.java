/*
 * Reads the video path and an optional start offset from the launching intent and hands both to a
 * VideoPlayerView that fills the window. An empty path closes the screen at once.
 */
package com.lornevik.videoplayer.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cyrevel.wisdom.widget.video.VideoPlayerView;

/**
 * 全屏播放一个视频：地址在 "video_path"（网络地址或本地文件），可选 "video_seek_time" 毫秒处开始。
 * 播放交给 VideoPlayerView。
 */
public class ExoVideoPlayerActivity extends AppCompatActivity {
    public static final String EXTRA_PATH = "video_path";
    public static final String EXTRA_TIME = "video_seek_time";

    private VideoPlayerView videoPlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(this, "视频地址为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Sensor orientation lets the device rotation choose portrait or landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        videoPlayerView = new VideoPlayerView(this);
        videoPlayerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(videoPlayerView);
        // The seek time is set before setPath; the default 0 starts at the beginning.
        videoPlayerView.initSeekTime(getIntent().getIntExtra(EXTRA_TIME, 0));
        videoPlayerView.setPath(path);
    }

    public String getVideoPath() {
        // Reads the intent on each call rather than caching a field, so it reflects a later
        // setIntent.
        return getIntent().getStringExtra(EXTRA_PATH);
    }
}
