/*
 * Plays one video in an embedded player view and ties the player's state to a screen wake lock and
 * to a host listener. The path arrives through the fragment arguments or setFilePath. onCreateView
 * reads it, wires the views and player callbacks, creates the wake lock and passes the path to the
 * player. Player callbacks acquire the lock on prepare or play and release it on pause,
 * completion, error or release. Lifecycle pause and resume are forwarded to the player, and
 * destroy releases the player and then the lock.
 */
package com.lornevik.videoplayer.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyrevel.wisdom.widget.video.VideoPlayerView;
import com.cyrevel.wisdom.widget.video.listener.OnButtonDismissListener;
import com.cyrevel.wisdom.widget.video.listener.OnClickMaxWindowListener;
import com.cyrevel.wisdom.widget.video.listener.OnMediaPlayListener;
import com.cyrevel.wisdom.zxxy.R;

import java.io.File;

public class PlayVideoFragment extends Fragment implements View.OnClickListener {
    VideoPlayerView mVideoView;
    ImageView titleBack;
    private String videoPath;
    private PlayMicroVideoListener listener;
    private boolean isFullScreen;
    private PowerManager.WakeLock wakeLock;
    /**
     * True between an acquire and its release, so wakeLock(false) skips the release when nothing
     * is held.
     */
    boolean isWakeLock;
    /**
     * Bound to the looper of the thread that constructs the fragment; its only message is the
     * delayed pause queued by onPause.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs 1000 ms after onPause unless onResume removes message 0 first, and pauses the
            // player a second time.
            mVideoView.onPause();
        }
    };


    /**
     * The path goes into the arguments under "videoPath", where getExtra reads it back when the
     * view is created.
     */
    public static PlayVideoFragment newInstance(String videoPath) {
        PlayVideoFragment fragment = new PlayVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("videoPath", videoPath);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(PlayMicroVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the path must be read before initData starts it, and the views must be
        // found before initView uses them.
        View view = inflater.inflate(R.layout.fragment_play_video, container, false);
        getExtra();
        findView(view);
        initView();
        initData();
        return view;
    }

    private void getExtra() {
        Bundle bundle = getArguments();
        // With no arguments, videoPath keeps any value set earlier through setFilePath; if it is
        // still empty, startVideo returns without doing anything.
        if (bundle == null) return;
        if (bundle.containsKey("videoPath"))
            videoPath = bundle.getString("videoPath");
    }

    private void initData() {
        PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            // The lock is only created here; it is acquired later, when the player reports prepare
            // or play. If pm is null, no lock exists and every wakeLock call does nothing.
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "myApp:WakeLock");
        }
        startVideo(videoPath);
    }

    private void findView(View view) {
        mVideoView = view.findViewById(R.id.video_player_view);
        titleBack = view.findViewById(R.id.title_back);
    }

    private void initView() {
        mVideoView.dismissMaxButton();
        // Player cache goes under the external cache directory in a "video" subfolder.
        mVideoView.initCache(new File(getContext().getExternalCacheDir(), "video").getAbsolutePath(), "cache");
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(this);
        initVideoViewListener();

    }

    /**
     * An empty path is ignored and the old one is kept. Called before the view exists, startVideo
     * does nothing, but the stored path is played by initData unless the arguments hold their own
     * "videoPath".
     */
    public void setFilePath(String filePath, boolean isStart) {
        if (TextUtils.isEmpty(filePath)) return;
        videoPath = filePath;
        if (isStart) {
            startVideo(videoPath);
        }
    }

    public void startVideo(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) return;
        if (mVideoView != null) {
            mVideoView.setPath(videoPath);
        }
    }

    private void initVideoViewListener() {
        mVideoView.setOnButtonDismissListener(new OnButtonDismissListener() {
            @Override
            public void onButtonDismiss(int dismiss) {
                // The int from the player is applied unchanged as the back button's visibility.
                titleBack.setVisibility(dismiss);
            }
        });
        mVideoView.setOnMaxWindowClickListener(new OnClickMaxWindowListener() {
            @Override
            public void onMaxWindowClick(boolean max) {
                // The host is notified whatever the value of max.
                isFullScreen = max;
                if (listener != null) {
                    listener.onFullScreen();
                }
            }
        });
        // Prepare and play hold the screen on; error, completion, pause and release let it go.
        mVideoView.setOnPlayListener(new OnMediaPlayListener() {
            @Override
            public void onMediaError(int what) {
                wakeLock(false);
                Toast.makeText(getContext(), "播放失败,请稍候再试!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onMediaPrepared() {
                wakeLock(true);
            }

            @Override
            public void onMediaPlayComplete() {
                wakeLock(false);
                if (listener != null) {
                    listener.onPlayFinish();
                }
            }

            @Override
            public void onMediaPause() {
                wakeLock(false);
            }

            @Override
            public void onMediaPlay() {
                wakeLock(true);
            }

            @Override
            public void onMediaRelease() {
                wakeLock(false);
            }
        });
    }

    /**
     * Repeated true calls acquire once, and false calls release only when the flag is set.
     */
    private void wakeLock(boolean lock) {
        if (wakeLock != null) {
            if (lock) {
                // Acquire runs only while the flag is clear, so a single release always matches it.
                if (!isWakeLock) wakeLock.acquire();
                isWakeLock = true;
            } else {
                if (isWakeLock) {
                    wakeLock.release();
                    isWakeLock = false;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            if (getActivity() == null) return;
            // In landscape, back asks the host to leave full screen; otherwise the host is told
            // the video closed and the activity finishes.
            if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                if (listener != null) {
                    listener.onFullScreen();
                }
            } else {
                if (listener != null) {
                    listener.onCloseVideo();
                }
                getActivity().finish();
            }
        }
    }

    private void StopVideoView() {
        mVideoView.release();
    }

    @Override
    public void onDestroy() {
        StopVideoView();
        super.onDestroy();
        // If releasing the player already fired onMediaRelease, the flag is clear and this call
        // does nothing.
        wakeLock(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels the delayed pause queued by onPause if it has not fired yet.
        handler.removeMessages(0);
        mVideoView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoView.onPause();
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * onFullScreen fires from the max-window callback and from back in landscape; onCloseVideo
     * fires just before the activity finishes.
     */
    public interface PlayMicroVideoListener {
        //全屏 或者 横屏
        void onFullScreen();


        //播放完毕
        void onPlayFinish();

        void onAudioPlay(boolean play);

        void onCloseVideo();
    }
}
