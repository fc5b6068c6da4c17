/*
 * A fragment hosting a VideoPlayerView. It plays a path, resumes from a position cached per user
 * and product, keeps the screen awake while playing, and adds up watched time. Player callbacks
 * drive the wake lock and open or close timing intervals, which are summed into secondMills. The
 * host reads the totals through getVideoPlayDuration, getVideoPlayStartTime and
 * getUserActionContent, and calls resetState between videos. Back and collect taps are handed to
 * PlayMicroVideoListener.
 */
package com.cyrevel.wisdom.structure.normal.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.utils.FileUtils;
import com.lornevik.utils.ToastUtils;
import com.cyrevel.utils.LogUtil;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.UserMircoVideoActionBean;
import com.cyrevel.wisdom.preferences.MediaPlayTimeCache;
import com.cyrevel.wisdom.widget.video.VideoPlayerView;
import com.cyrevel.wisdom.widget.video.listener.OnButtonDismissListener;
import com.cyrevel.wisdom.widget.video.listener.OnClickMaxWindowListener;
import com.cyrevel.wisdom.widget.video.listener.OnMediaPlayListener;
import com.cyrevel.wisdom.zxxy.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import me.drakeet.materialdialog.MaterialDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayVideoFragment3 extends BaseFragment implements View.OnClickListener {
    /**
     * Attaches an empty Bundle so that later argument lookups find a non-null bundle.
     */
    public static PlayVideoFragment3 newInstance() {
        PlayVideoFragment3 fragment = new PlayVideoFragment3();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @BindView(R.id.video)
    VideoPlayerView mVideoView;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.resource_sub_collect_image)
    ImageView collectImage;


    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;

    private boolean mDragging = false;
    private boolean isFullScreen = false;
    private String filePath = "";
    private PlayMicroVideoListener listener;
    private boolean listClickPlay = false;

    public void setListener(PlayMicroVideoListener listener) {
        this.listener = listener;
    }

    private PowerManager.WakeLock wakeLock;

    public void setListClickPlay(boolean listClickPlay) {
        this.listClickPlay = listClickPlay;

    }

    /**
     * collectImage is only bound after onCreateView, so call this once the view exists.
     */
    public void setCollectState(boolean collectState) {
        if (collectState) {
            collectImage.setImageResource(R.drawable.resource_sub_collect_full_image);
        } else {
            collectImage.setImageResource(R.drawable.resource_sub_collect_empty_image);
        }
    }

    /**
     * showCollect is read only in initView, so this takes effect only when called before
     * onCreateView.
     */
    public void setCollectShow(boolean b) {
        showCollect = b;
    }

    //记录最后的播放时长
    private long secondMills = 0L;
    /**
     * -1 means no timing interval is open. secondMills holds the summed milliseconds of the
     * intervals already closed.
     */
    private long playTime = -1L;//开始播放的时间
    private long pauseTime = -1L;//暂行的时间
    /**
     * Set on each startVideo call and formatted by getVideoPlayStartTime.
     */
    private long startVideoTime = -1L;//开始播放时间
    /**
     * In this class only the back tap in portrait adds an entry ("over"). getUserActionContent
     * serialises the list.
     */
    private List<UserMircoVideoActionBean> actionList = new ArrayList<>();

    private boolean showCollect = true;

    /**
     * The cache key is the user id followed directly by productUrl. For example, user "42" and url
     * "a.mp4" give the key "42a.mp4". startVideo reads the same key back.
     */
    public void cacheProgress() {
        MediaPlayTimeCache.cachePosition(getUserModule().getUserId() + productUrl, mVideoView.getCurrentPosition(), mVideoView.getDuration());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_play_video_layout_3, container, false);
        ButterKnife.bind(this, view);
        initView();
        mDragging = false;
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        initVideoViewListener();
        // The lock is created only when PowerManager is available. wakeLock(boolean) does nothing
        // while the lock is null.
        PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "myApp:WakeLock");
        }
        return view;
    }

    private void initView() {
        mVideoView.initCache(FileUtils.getCache(3, 2), "cache");
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(this);
        collectImage.setOnClickListener(this);
        // showCollect is applied only here, once per view creation.
        collectImage.setVisibility(showCollect ? View.VISIBLE : View.GONE);
    }


    /**
     * An empty path is ignored and the previous path is kept. With needPlay false the path is only
     * stored, for example so the confirm button in showPermissionDialog can use it later.
     */
    public void setFilePath(String filePath, boolean needPlay) {
        if (TextUtils.isEmpty(filePath)) return;
        this.filePath = filePath;
        if (needPlay)
            startVideo(filePath);
    }

    public void startVideo(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) return;
        mVideoView.setPath(videoPath);
        // Records when playback was requested, not when the first frame played.
        startVideoTime = System.currentTimeMillis();
        // Seeks to the position that cacheProgress stored under the same user-and-product key.
        mVideoView.initSeekTime(MediaPlayTimeCache.getCurrentPos(getUserModule().getUserId() + productUrl));
    }

    private void initVideoViewListener() {
        mVideoView.setOnButtonDismissListener(new OnButtonDismissListener() {
            @Override
            public void onButtonDismiss(int visibility) {
                titleBack.setVisibility(visibility);
            }
        });
        mVideoView.setOnMaxWindowClickListener(new OnClickMaxWindowListener() {
            @Override
            public void onMaxWindowClick(boolean isMaxWindowClick) {
                // Stores the player's full-screen flag. The listener is notified on every toggle,
                // whichever way it went.
                isFullScreen = isMaxWindowClick;
                if (listener != null) {
                    listener.onFullScreen();
                }
            }
        });

        mVideoView.setOnPlayListener(new OnMediaPlayListener() {
            @Override
            public void onMediaError(int error) {
                wakeLock(false);
                ToastUtils.show("播放失败,请稍候再试!");
            }

            @Override
            public void onMediaPrepared() {
                wakeLock(true);
            }

            @Override
            public void onMediaPlayComplete() {
                wakeLock(false);
                caculatePlayDuration();
                if (listener != null) {
                    listener.onPlayFinish();
                }
            }

            @Override
            public void onMediaPause() {
                wakeLock(false);
                caculatePlayDuration();


            }

            @Override
            public void onMediaPlay() {
                wakeLock(true);
                // Opens a timing interval. caculatePlayDuration closes it on pause or completion.
                playTime = System.currentTimeMillis();
            }

            @Override
            public void onMediaRelease() {
                wakeLock(false);

            }


        });

    }

    /**
     * Tracks whether this class currently holds the lock, so repeated prepared and play callbacks
     * acquire it once and a release happens only while it is held.
     */
    boolean isWakeLock;

    private void wakeLock(boolean lock) {
        if (wakeLock != null) {
            if (lock) {
                if (!isWakeLock) {
                    wakeLock.acquire();
                    isWakeLock = true;
                }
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
        switch (v.getId()) {
            case R.id.title_back: {
                if (getActivity() == null) return;
                // In landscape, back asks the listener to handle full screen. In any other
                // orientation it records "over", notifies the close, and finishes the activity.
                if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

                    if (listener != null) {
                        listener.onFullScreen();
                    }
                } else {
                    actionList.add(new UserMircoVideoActionBean("over"));
                    if (listener != null) {
                        listener.onCloseVideo();
                    }
                    getActivity().finish();
                }

            }
            break;
            case R.id.resource_sub_collect_image: {
                if (listener != null) {
                    listener.onCollectResourceSub();
                }

            }
            break;

        }
    }

    private void StopVideoView() {
        mVideoView.release();
    }

    @Override
    public void onDestroy() {
        LogUtil.v(getClass().getSimpleName() + " onDestroy() invoked!!");
        // The player is released before wakeLock(false). If the release callback has already
        // dropped the lock, the later call does nothing.
        StopVideoView();
        super.onDestroy();
        wakeLock(false);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Cancels the delayed pause queued by onPause, so coming back within a second does not
        // pause the video after it has resumed.
        handler.removeMessages(0);
        mVideoView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("test", "state_: onPause");
        mVideoView.onPause();
        // Queues a second pause one second later. onResume removes it if the fragment returns
        // first.
        handler.sendEmptyMessageDelayed(0, 1000);
    }


    public void setFilePathWithKey(String productUrl) {
        this.productUrl = productUrl;
    }

    /**
     * Handles only the delayed message posted from onPause, and re-pauses the player.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mVideoView.onPause();
            Log.i("test", "playErr: state 1");

        }
    };

    /**
     * Confirm dismisses the dialog and sets the stored filePath on the player again. Cancel
     * dismisses it and finishes the host activity.
     */
    public void showPermissionDialog(final Context context, String message) {
        final MaterialDialog mMaterialDialog = new MaterialDialog(context);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage(message);
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
                mVideoView.setPath(filePath);
            }
        });
        mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
                getActivity().finish();
            }
        });
        mMaterialDialog.show();
    }

    private String productUrl;

    /**
     * Converts to whole seconds by truncation, so 2500 ms gives 2.
     */
    public int getVideoPlayDuration() {
        return (int) ((secondMills / 1000));
    }

    /**
     * Before any startVideo call, startVideoTime is -1. That formats as one millisecond before the
     * epoch in the default time zone.
     */
    public String getVideoPlayStartTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(startVideoTime));
    }

    /**
     * Returns an empty string, not "[]", when no actions were recorded. One "over" action gives
     * [{"action":"over"}].
     */
    public String getUserActionContent() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (UserMircoVideoActionBean actionBean : actionList) {
                JSONObject jJson = new JSONObject();
                jJson.put("action", actionBean.getAction());
                jsonArray.put(jJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.length() == 0 ? "" : jsonArray.toString();

    }

    public interface PlayMicroVideoListener {

        void onFullScreen();

        void onCloseVideo();


        void onPlayFinish();

        void onCollectResourceSub();

        void onAudioPlay(boolean isPlay);

    }

    /**
     * Clears the timing totals and recorded actions. filePath and productUrl are kept.
     */
    public void resetState() {
        secondMills = 0;
        playTime = -1;
        pauseTime = -1;
        startVideoTime = -1;
        actionList.clear();
    }

    /**
     * Closes an open interval and adds its length to secondMills. For example, playTime 10000 and
     * a current time of 13500 add 3500 ms. An interval of zero or negative length adds nothing but
     * is still closed. Without an open interval the method does nothing.
     */
    public void caculatePlayDuration() {
        if (playTime != -1) {
            pauseTime = System.currentTimeMillis();
            if (pauseTime > playTime) {
                long duration = (pauseTime - playTime) / 1000;
                secondMills += pauseTime - playTime;
            }
            playTime = -1;
            pauseTime = -1;
        }

    }
}
