/*
 * Plays the entries of a play list through one MediaPlayer inside an Android service. Control
 * comes from start intents (play, pause, stop, previous, next), from notification button
 * broadcasts, and from a local binder that sets the list, seeks and cycles the play mode. The
 * binder's setCurrentPlayList fills the list, and play then loads audio. playSong prepares the
 * player asynchronously, onPrepared starts it through configAndStartMediaPlayer, and onCompletion
 * moves on through processNextRequest according to the play mode. All paths share mState, the two
 * list positions and the static mMP3FileBean; registered listeners hear each change, and a handler
 * loop reports progress every 500 ms while playing.
 */
package com.cyrevel.wisdom.zxxy.audiorecord;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.cyrevel.utils.LogUtil;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.service.SaveOptLogInfoService;
import com.cyrevel.wisdom.zxxy.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;
import java.util.Stack;

/**
 * The service is its own prepared, completion and error listener for the player, and
 * AudioFocusHelper calls back into it through MusicFocusable when focus is gained or lost.
 */
public class AudioService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, AudioFocusHelper.MusicFocusable {
    public static final String TextBookBean = "ProductResourceBean";

    public static final String TextBookChapterBean = "TextBookChapterBean";
    public static final String TextBookChapterPlayList = "PlayList";

    /**
     * Milliseconds of listening added up across timed sessions; saveUserAction converts it to
     * seconds, reports it and resets it to 0.
     */
    private long secondMills = 0;
    /**
     * startTime is -1 when no session is being timed; processPlayRequest sets it on a fresh load
     * and relaxResources closes the session and puts both back to -1.
     */
    private long startTime = -1;
    private long stopTime = -1;

    /**
     * Set through the binder's setUserActionState; when true, the next timed session that
     * relaxResources closes triggers one report and clears the flag again.
     */
    private boolean needSaveUserAction = false;
    /**
     * When false, a finished track just stops and stays stopped instead of moving on through
     * processNextRequest.
     */
    private boolean needAutoPlayNext = true;

    /**
     * The current track, shared by every path; most paths swap its catalog entry with
     * setResourceCatalogSubBean, and playSong always loads from this field rather than from the
     * bean passed to processPlayRequest.
     */
    private static MP3FileBean mMP3FileBean = null;
    /**
     * Drives the progress loop; the message codes below start and cancel it.
     */
    private ServiceIncomingHandler mServiceHandler = new ServiceIncomingHandler(this);

    /**
     * Listeners registered through the binder, called in registration order on every state change
     * and progress tick.
     */
    private ArrayList<OnPlaybackStateChangeListener> mOnPlaybackStateChangeListeners = new ArrayList<>();
    /**
     * Entries of the current list; mRequestPlayPos and mPlayingSongPos are indexes into it.
     */
    private ArrayList<ResourceCatalogSubBean> mPlayList = new ArrayList<>();
    /**
     * Positions left behind by shuffle jumps; processPreviousRequest pops them in reverse order,
     * and setCurrentPlayList empties the stack.
     */
    private Stack<Integer> mPlayQueue = new Stack<>();
    /**
     * Position of the loaded track, copied from mRequestPlayPos just before playSong and reset to
     * 0 by a stop.
     */
    private int mPlayingSongPos = 0;
    /**
     * Position to load next; -1 until a non-empty list is set.
     */
    private int mRequestPlayPos = -1;

    private Random mRandom = new Random();

    /**
     * Values held in mState and returned by the binder's getCurrentPlayMP3FileState.
     */
    public class State {
        public static final int Stopped = 0;
        public static final int Preparing = 1;
        public static final int Playing = 2;
        public static final int Paused = 3;
    }

    /**
     * Values held in mPlayMode; changePlayMode steps through them with (mode + 1) % 3.
     */
    public class PlayMode {
        public static final int REPEAT_SINGLE = 0;
        public static final int REPEAT = 1;
        public static final int SHUFFLE = 2;
    }

    private int mState = State.Stopped;
    // Paused by a focus loss rather than by a pause request, so a focus gain resumes playback.
    private boolean mPausedForFocusLoss = false;
    /**
     * New services start in REPEAT; only REPEAT_SINGLE turns on player looping.
     */
    private int mPlayMode = PlayMode.REPEAT;

    private MediaPlayer mMediaPlayer = null;
    private AudioFocusHelper mAudioFocusHelper = null;
    /**
     * Created in onCreate; playSong and relaxResources release it only when it is held.
     */
    private WifiManager.WifiLock mWifiLock;


    static final String TAG = "AudioService";

    public static final String ACTION_PLAY = "com.cyrevel.audiorecord.action.PLAY";
    public static final String ACTION_PAUSE = "com.cyrevel.audiorecord.action.PAUSE";
    public static final String ACTION_STOP = "com.cyrevel.audiorecord.action.STOP";
    public static final String ACTION_PREVIOUS = "com.cyrevel.audiorecord.action.PREVIOUS";
    public static final String ACTION_NEXT = "com.cyrevel.audiorecord.action.NEXT";


    /**
     * Code 1 posts a progress update and schedules itself again; code 2 drops any queued code 1
     * messages.
     */
    public static final int MESSAGE_UPDATE_PLAYING_SONG_PROGRESS = 1;
    public static final int REMOVE_MESSAGE_UPDATE_PLAYING_SONG_PROGRESS = 2;


    private static final float DUCK_VOLUME = 0.1f;

    private MusicPlaybackLocalBinder mBinder = new MusicPlaybackLocalBinder();
    /**
     * True only after setCurrentPlayList got a non-empty list; previous, next and source loading
     * are all gated on it.
     */
    private boolean mHasPlayList = false;

    /**
     * Builds the Wi-Fi lock and focus helper and registers the notification button receiver, which
     * onDestroy unregisters again.
     */
    @Override
    public void onCreate() {
        Log.i(TAG, "debug: Creating AudioService");
        mWifiLock = ((WifiManager) getSystemService(Context.WIFI_SERVICE))
                .createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");

        mAudioFocusHelper = new AudioFocusHelper(getApplicationContext(), this);

        initButtonReceiver();
    }

    /**
     * Resolves the service once when it is built and uses that instance for every message.
     */
    private static class ServiceIncomingHandler extends Handler {
        WeakReference<AudioService> mServiceWeakReference = null;
        AudioService mService = null;

        public ServiceIncomingHandler(AudioService service) {
            mServiceWeakReference = new WeakReference<AudioService>(service);
            mService = mServiceWeakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_UPDATE_PLAYING_SONG_PROGRESS:
                    LogUtil.v(TAG, "更新进度条消息");
                    // The loop reschedules only while Playing, so it ends on its own once the
                    // state changes; a 180000 ms track then gets about two updates per second,
                    // each with position and duration in milliseconds.
                    if (mService.mState == State.Playing) {
                        int currentPosition = mService.mMediaPlayer.getCurrentPosition();
                        int duration = mService.mMediaPlayer.getDuration();
                        for (int i = 0; i < mService.mOnPlaybackStateChangeListeners.size(); i++) {
                            mService.mOnPlaybackStateChangeListeners.get(i)
                                    .onPlayProgressUpdate(mMP3FileBean.getMp3PlayUrl(), currentPosition, duration);
                        }

                        mService.mServiceHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_PLAYING_SONG_PROGRESS, 500);
                    }
                    break;
                case REMOVE_MESSAGE_UPDATE_PLAYING_SONG_PROGRESS:
                    LogUtil.v(TAG, "取消更新进度条消息");
                    // Cancels only queued ticks; a tick that is already running still checks
                    // mState before it posts again.
                    mService.mServiceHandler.removeMessages(MESSAGE_UPDATE_PLAYING_SONG_PROGRESS);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent does nothing; START_NOT_STICKY tells the system not to restart the service
        // after it is killed.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        String action = intent.getAction();

        MP3FileBean mMP3FileBeanTemp = null;
        // The extra only names what to play; its list position is found by matching its URL in
        // getRequestPlayPos.
        if (intent.hasExtra("MP3FileBean")) {
            mMP3FileBeanTemp = intent.getParcelableExtra("MP3FileBean");
        }

        if (action != null) {
            switch (action) {
                case ACTION_PLAY:
                    // With a list, an extra selects the entry it names; without one,
                    // mRequestPlayPos is replayed if in range, so with 5 entries position 4 plays
                    // the last and -1 plays nothing. Without a list the current bean is handed
                    // over as it is.
                    if (mHasPlayList) {
                        if (mMP3FileBeanTemp != null) {
                            mRequestPlayPos = getRequestPlayPos(mMP3FileBeanTemp);
                            processPlayRequest(mMP3FileBeanTemp);
                        } else {
                            if (mPlayList != null && mPlayList.size() > 0 &&
                                    mRequestPlayPos >= 0 && mRequestPlayPos < mPlayList.size()) {
                                ResourceCatalogSubBean resourceCatalogSubBean = mPlayList.get(mRequestPlayPos);
                                mMP3FileBean.setResourceCatalogSubBean(resourceCatalogSubBean);
                                processPlayRequest(mMP3FileBean);
                            }
                        }
                    } else {
                        processPlayRequest(mMP3FileBean);
                    }
                    break;
                // Previous and next do nothing until a list has been set.
                case ACTION_PREVIOUS:
                    if (mHasPlayList) {
                        processPreviousRequest(true);
                    }
                    break;
                case ACTION_NEXT:
                    if (mHasPlayList) {
                        processNextRequest(true);
                    }
                    break;
                case AudioService.ACTION_PAUSE:
                    LogUtil.v(TAG, "ACTION_PAUSE");
                    processPauseRequest();
                    break;
                case ACTION_STOP:
                    LogUtil.v(TAG, "ACTION_STOP");
                    processStopRequest();
                    break;
            }
        }

        return START_NOT_STICKY;
    }


    /**
     * Asks for focus first. A fresh load happens when the service is Stopped or the requested
     * entry's id differs from the current one; a matching id resumes a paused track or restarts a
     * looping one. Only a successful fresh load starts timing, notifies onMP3Played and starts
     * progress.
     */
    private void processPlayRequest(MP3FileBean mMP3FileBeanTemp) {
        mAudioFocusHelper.tryToGetAudioFocus();
        boolean needPlaySong = false;
        if (mState != State.Stopped && mMP3FileBean == null) {
            mPlayingSongPos = mRequestPlayPos;
            needPlaySong = playSong();
        } else if (mState != State.Stopped && (mState == State.Stopped ||
                mMP3FileBean.getResourceCatalogSubBean().getId() ==
                        mMP3FileBeanTemp.getResourceCatalogSubBean().getId())) {
            // mState changes to Playing before setUpAsForeground because the notification picks
            // its pause or play icon from mState.
            if (mState == State.Paused) {
                mState = State.Playing;
                setUpAsForeground(mMP3FileBean);
                configAndStartMediaPlayer();
            } else {
                // Already playing or preparing the same entry: only a looping player, which is
                // used in REPEAT_SINGLE, gets start() again.
                if (mMediaPlayer.isLooping()) {
                    mMediaPlayer.start();
                }
            }
        } else {
            mPlayingSongPos = mRequestPlayPos;
            needPlaySong = playSong();
        }

        // needPlaySong is true only when playSong ran and returned true.
        if (needPlaySong) {
            LogUtil.v(TAG, "音乐开始播放");
            startTime = System.currentTimeMillis();
            Log.v("test", "startTime:" + startTime);
            for (int i = 0; i < mOnPlaybackStateChangeListeners.size(); i++) {
                mOnPlaybackStateChangeListeners.get(i).onMP3Played(mMP3FileBean, mMP3FileBean.getMp3PlayUrl());
            }

            // The check keeps a second tick from being queued, which would double the update rate.
            if (!mServiceHandler.hasMessages(MESSAGE_UPDATE_PLAYING_SONG_PROGRESS)) {
                mServiceHandler.sendEmptyMessage(MESSAGE_UPDATE_PLAYING_SONG_PROGRESS);
            }
        }

    }

    /**
     * A non-forced stop acts only from Playing, Paused or Preparing.
     */
    private void processStopRequest() {
        processStopRequest(false);
    }


    /**
     * Applies the current audio focus level. At NO_FOCUS_NO_DUCK the player pauses and progress
     * stops. At NO_FOCUS_CAN_DUCK it plays ducked at DUCK_VOLUME, which is 10% of full volume. At
     * any other level it plays at full volume. The same path serves focus loss, focus gain and resume.
     */
    private void configAndStartMediaPlayer() {
        if (mAudioFocusHelper.getAudioFocus() == AudioFocusHelper.NO_FOCUS_NO_DUCK) {
            // If we don't have audio focus and can't duck, we have to pause,
            if (mMediaPlayer.isPlaying()) {
                LogUtil.v(TAG, "MediaPlayer暂停");
            }
            // pause() runs whether or not the player was playing; the isPlaying check above only
            // decides the log line.
            mMediaPlayer.pause();
            mState = State.Paused;
            // Marks this pause as caused by focus loss, so onGainedAudioFocus will start playback
            // again.
            mPausedForFocusLoss = true;
            for (int i = 0; i < mOnPlaybackStateChangeListeners.size(); i++) {
                mOnPlaybackStateChangeListeners.get(i).onMP3Paused(mMP3FileBean, mMP3FileBean.getMp3PlayUrl());
            }
            mServiceHandler.sendEmptyMessage(REMOVE_MESSAGE_UPDATE_PLAYING_SONG_PROGRESS);
            return;
        } else {  // we have audio focus:
            // NO_FOCUS_CAN_DUCK means the app must stay quiet, so playback keeps going at the
            // ducked volume instead of pausing.
            if (mAudioFocusHelper.getAudioFocus() == AudioFocusHelper.NO_FOCUS_CAN_DUCK) {
                mMediaPlayer.setVolume(DUCK_VOLUME, DUCK_VOLUME);  // we'll be relatively quiet
            } else {
                mMediaPlayer.setVolume(1.0f, 1.0f); // we can be loud
            }
            // As above, the check only affects logging; start() is called in both cases.
            if (!mMediaPlayer.isPlaying()) {
                LogUtil.v(TAG, "MediaPlayer播放");
            }
            mMediaPlayer.start();
            mState = State.Playing;
            for (int i = 0; i < mOnPlaybackStateChangeListeners.size(); i++) {
                mOnPlaybackStateChangeListeners.get(i).onMP3Played(mMP3FileBean, mMP3FileBean.getMp3PlayUrl());
            }

            if (!mServiceHandler.hasMessages(MESSAGE_UPDATE_PLAYING_SONG_PROGRESS)) {
                mServiceHandler.sendEmptyMessage(MESSAGE_UPDATE_PLAYING_SONG_PROGRESS);
            }
        }

    }

    // Loads the requested list entry into the player and starts async preparation
    private boolean playSong() {
        // Attaches the entry at mRequestPlayPos to the shared bean and hands the bean to the
        // application object before anything is loaded.
        if (mHasPlayList) {
            ResourceCatalogSubBean resourceCatalogSubBean = mPlayList.get(mRequestPlayPos);
            mMP3FileBean.setResourceCatalogSubBean(resourceCatalogSubBean);
        }
        Log.v("test", "AudioService播放音频，Application设置MP3FileBean");
        WisDomApplication.getInstance().setMP3FileBean(mMP3FileBean);
        // Marking Stopped and calling relaxResources(false) closes any timed session and drops
        // foreground while keeping the player for reuse.
        mState = State.Stopped;
        relaxResources(false);
        try {
            if (mHasPlayList) {
                // Either makes a new player or resets the existing one to idle, which
                // setDataSource requires.
                createMediaPlayerIfNeeded();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // A non-empty local file path wins; otherwise the play URL is parsed into a Uri
                // and streamed.
                if (!mMP3FileBean.getResourceFilePath().equals("")) {
                    mMediaPlayer.setDataSource(mMP3FileBean.getResourceFilePath());
                } else {
                    Uri uri = Uri.parse(mMP3FileBean.getMp3PlayUrl());
                    mMediaPlayer.setDataSource(getApplicationContext(), uri);
                }
                // Preparing is set before the notification is built, so the play button keeps the
                // layout's own image instead of a state icon.
                mState = State.Preparing;
                setUpAsForeground(mMP3FileBean);
                // prepareAsync returns at once; onPrepared or onError follows later on this
                // service.
                mMediaPlayer.prepareAsync();
                if (mWifiLock.isHeld()) {
                    mWifiLock.release();
                }
                for (int i = 0; i < mOnPlaybackStateChangeListeners.size(); i++) {
                    mOnPlaybackStateChangeListeners.get(i).onPlayNewMP3(mMP3FileBean);
                }
                return true;
            }
            // Without a list nothing is loaded: a forced stop runs even from Stopped, and the
            // method still reports true.
            processStopRequest(true);
            return true;
        } catch (Exception e) {
            Log.e("MusicService", "IOException playing  mp3: " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The partial wake lock keeps the CPU running during playback with the screen off; the three
     * listeners route the player's events back into this service.
     */
    private void createMediaPlayerIfNeeded() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
        } else {
            mMediaPlayer.reset();
        }
    }


    /**
     * <pre>
     * code=1错误类型：未知类型；
     * code=100错误类型：多媒体服务死亡，服务端需要重新生成一个新的播放实例；
     * code=200错误类型：错误的协议存储格式，多媒体不能进行逐步加载；
     * </pre>
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Each branch only logs the code and extra; the handling after the switch is the same for
        // every error.
        switch (what) {
            case -38:
                Log.e(TAG, "Error: what" + what + ", extra=" + extra);
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Log.e(TAG, "Error: MEDIA_ERROR_UNKNOWN, extra=" + String.valueOf(extra));
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Log.e(TAG, "Error: MEDIA_ERROR_SERVER_DIED, extra=" + String.valueOf(extra));
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                Log.e(TAG, "Error: MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK, extra=" + String.valueOf(extra));
                break;
            default:
                Log.e(TAG, "Error: what" + what + ", extra=" + extra);
        }


        // Stops without force, so an error that arrives while Stopped leaves the state alone, but
        // listeners still get onError.
        processStopRequest(false);
        mServiceHandler.sendEmptyMessage(REMOVE_MESSAGE_UPDATE_PLAYING_SONG_PROGRESS);
        for (int i = 0; i < mOnPlaybackStateChangeListeners.size(); i++) {
            mOnPlaybackStateChangeListeners.get(i).onError(mMP3FileBean, mMP3FileBean.getMp3PlayUrl(), "播放失败");
        }
        // Returning true tells MediaPlayer the error was handled, so it does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtil.v(TAG, "MediaPlayer完成了准备");
        for (int i = 0; i < mOnPlaybackStateChangeListeners.size(); i++) {
            mOnPlaybackStateChangeListeners.get(i).onPrepared(mMP3FileBean, mMP3FileBean.getMp3PlayUrl());
        }
        mState = State.Playing;

        mMP3FileBean.setDuration(mp.getDuration());
        configAndStartMediaPlayer();

        if (!mServiceHandler.hasMessages(MESSAGE_UPDATE_PLAYING_SONG_PROGRESS)) {
            mServiceHandler.sendEmptyMessage(MESSAGE_UPDATE_PLAYING_SONG_PROGRESS);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        LogUtil.v(TAG, "MediaPlayer完成了MP3的播放");
        // Setting Stopped first lets processNextRequest accept the call and makes
        // processPlayRequest take its fresh-load branch. In REPEAT_SINGLE the position is not
        // changed, so the same entry is loaded again with looping set.
        mState = State.Stopped;
        for (int i = 0; i < mOnPlaybackStateChangeListeners.size(); i++) {
            mOnPlaybackStateChangeListeners.get(i).onCompletion(mMP3FileBean, mMP3FileBean.getMp3PlayUrl());
        }

        if (needAutoPlayNext) {
            processNextRequest(false);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onGainedAudioFocus() {
        Log.i(TAG, "gained audio focus.");
        if (mState == State.Playing || (mState == State.Paused && mPausedForFocusLoss)) {
            // start/restart it
            configAndStartMediaPlayer();
        }
    }

    @Override
    public void onLostAudioFocus() {
        Log.i(TAG, "lost audio focus.");
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                configAndStartMediaPlayer();
            }
        }
    }

    /**
     * Builds a custom notification from the bean's chapter and product names, sets the play icon
     * from mState, wires four button broadcasts, and posts it with startForeground. A later call
     * with the same id replaces the notification shown.
     */
    private void setUpAsForeground(MP3FileBean mMP3FileBean) {
        // Android 8 and above show a notification only on a channel, without one startForeground fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(TAG, "正在播放", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder mNotificationCompatBuilder = new NotificationCompat.Builder(this, TAG);

        RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.play_audio_notification_layout);
        mRemoteViews.setTextViewText(R.id.custom_song_chapter, mMP3FileBean.getResourceCatalogSubBean().getCatalogName());
        mRemoteViews.setTextViewText(R.id.custom_song_title, mMP3FileBean.getProductResourceBean().getProductName());

        // On SDK level 9 and below the button row is hidden.
        if (Build.VERSION.SDK_INT <= 9) {
            mRemoteViews.setViewVisibility(R.id.custom_button_control, View.GONE);
        } else {
            mRemoteViews.setViewVisibility(R.id.custom_button_control, View.VISIBLE);
        }
        mRemoteViews.setImageViewResource(R.id.song_icon, R.mipmap.ic_launcher);

        if (mState == State.Playing) {
            mRemoteViews.setImageViewResource(R.id.btn_custom_play, R.drawable.music_player_pause);
        } else if (mState == State.Paused) {
            mRemoteViews.setImageViewResource(R.id.btn_custom_play, R.drawable.music_player_play);
        }

        // One intent is reused for all buttons; each getBroadcast gets the button id as request
        // code, so the four PendingIntents stay distinct (extras alone do not tell them apart),
        // and FLAG_UPDATE_CURRENT stores the extra set just before.
        Intent buttonIntent = new Intent(ACTION_BUTTON);
        /* 上一首按钮 */
        buttonIntent.putExtra(INTENT_BUTTONID_TAG, BUTTON_PREV_ID);
        PendingIntent intent_prev = PendingIntent.getBroadcast(this, BUTTON_PREV_ID, buttonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.btn_custom_prev, intent_prev);
        /* 播放/暂停 按钮 */
        buttonIntent.putExtra(INTENT_BUTTONID_TAG, BUTTON_PALY_ID);
        PendingIntent intent_play = PendingIntent.getBroadcast(this, BUTTON_PALY_ID, buttonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.btn_custom_play, intent_play);
        /* 下一首按钮 */
        buttonIntent.putExtra(INTENT_BUTTONID_TAG, BUTTON_NEXT_ID);
        PendingIntent intent_next = PendingIntent.getBroadcast(this, BUTTON_NEXT_ID, buttonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.btn_custom_next, intent_next);
        /* 详情界面 */
        buttonIntent.putExtra(INTENT_BUTTONID_TAG, BUTTON_SONG_DETAIL_ID);
        PendingIntent intent_song_detail = PendingIntent.getBroadcast(this, BUTTON_SONG_DETAIL_ID, buttonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.song_icon, intent_song_detail);


        mNotificationCompatBuilder.setContent(mRemoteViews);
        mNotificationCompatBuilder.setContentIntent(getDefalutIntent(Notification.FLAG_ONGOING_EVENT))
                .setWhen(System.currentTimeMillis())// 通知产生的时间，会在通知信息里显示
                .setTicker("正在播放")// 设置在status bar上显示的提示文字
                .setPriority(Notification.PRIORITY_DEFAULT)// 设置该通知优先级
                .setOngoing(true)// ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式
                .setSmallIcon(R.mipmap.ic_launcher);// 设置通知小ICON
        Notification notification = mNotificationCompatBuilder.build();
        // Overwrites every flag the builder set, leaving only the ongoing flag.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        startForeground(NOTIFICATION_ID, notification);
    }


    /**
     * Acts only from Playing. relaxResources(false) closes the timed session and removes the
     * notification but keeps the player, so a later resume can call start() on it.
     */
    private void processPauseRequest() {
        if (mState == State.Playing) {
            // Pause media player; the notification is shown again below with its play button.
            mState = State.Paused;
            mPausedForFocusLoss = false;
            mMediaPlayer.pause();
            // The application object holds no current bean while paused; playSong sets it again on
            // the next load.
            WisDomApplication.getInstance().setMP3FileBean(null);
            relaxResources(false); // while paused, we always retain the MediaPlayer
            for (int i = 0; i < mOnPlaybackStateChangeListeners.size(); i++) {
                mOnPlaybackStateChangeListeners.get(i).onMP3Paused(mMP3FileBean, mMP3FileBean.getMp3PlayUrl());
            }
            LogUtil.v(TAG, "MediaPlayer暂停");
            setUpAsForeground(mMP3FileBean);
        }
    }

    /**
     * force lets the stop run from Stopped too. Releasing the player, giving up focus and clearing
     * the application's bean all happen before listeners hear onMP3Stopped.
     */
    private void processStopRequest(boolean force) {
        if (mState == State.Playing || mState == State.Paused || mState == State.Preparing || force) {
            mState = State.Stopped;
            // With the position back at 0, a later next in REPEAT loads position 1, since (0 + 1)
            // % size = 1.
            mPlayingSongPos = 0;
            // let go of all resources...
            relaxResources(true);
            mAudioFocusHelper.giveUpAudioFocus();
            WisDomApplication.getInstance().setMP3FileBean(null);

            if (!mServiceHandler.hasMessages(REMOVE_MESSAGE_UPDATE_PLAYING_SONG_PROGRESS)) {
                mServiceHandler.sendEmptyMessage(REMOVE_MESSAGE_UPDATE_PLAYING_SONG_PROGRESS);
            }
            for (int i = 0; i < mOnPlaybackStateChangeListeners.size(); i++) {
                mOnPlaybackStateChangeListeners.get(i).onMP3Stopped(mMP3FileBean, mMP3FileBean.getMp3PlayUrl());
            }
        }
    }

    /**
     * Closes an open timed session: a start at 10000 and stop at 55000 adds 45000 ms and logs 45
     * seconds. A session with stopTime not after startTime adds nothing but is still closed.
     * stopForeground(true) also removes the notification.
     */
    private void relaxResources(boolean releaseMediaPlayer) {
        if (startTime != -1) {
            stopTime = System.currentTimeMillis();
            Log.v("test", "stopTime:" + stopTime);
            if (stopTime > startTime) {
                Log.v("test", "本次音频播放时间:" +
                        (int) ((stopTime - startTime) / 1000) + "秒");
                secondMills += (stopTime - startTime);
                Log.v("test", "secondMills总时间:" + (int) (secondMills / 1000) + "秒");
                if (needSaveUserAction) {
                    saveUserAction();
                    needSaveUserAction = false;
                }
            }
            startTime = -1;
            stopTime = -1;
        }
        LogUtil.v(TAG, "释放音乐服务");
        mServiceHandler.sendEmptyMessage(REMOVE_MESSAGE_UPDATE_PLAYING_SONG_PROGRESS);
        // stop being a foreground service
        stopForeground(true);

        // stop and release the Media Player, if it's available
        if (releaseMediaPlayer && mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        // we can also release the Wi-Fi lock, if we're holding it
        if (mWifiLock.isHeld()) mWifiLock.release();
    }

    /**
     * Releases everything unconditionally; afterwards the listener list and play list are set to
     * null, so nothing that uses them may run after this.
     */
    @Override
    public void onDestroy() {
        LogUtil.v(TAG, "onDestroy:AudioService");
        mState = State.Stopped;
        relaxResources(true);
        mAudioFocusHelper.giveUpAudioFocus();

        if (mState != State.Stopped) {
            processStopRequest();
        }

        mOnPlaybackStateChangeListeners.clear();
        mOnPlaybackStateChangeListeners = null;

        mPlayList.clear();
        mPlayList = null;
        if (bReceiver != null)
            unregisterReceiver(bReceiver);
    }

    /**
     * Reports whole seconds only when strictly between 20 and 86400: 45000 ms gives 45 and is
     * sent, 20000 ms gives 20 and is not. The counter returns to 0 either way.
     */
    public void saveUserAction() {
        int second = (int) (secondMills / 1000);
        Log.v("test", "AudioService:onDestroy,second:" + second);
        if (20 < second && second < 86400) {
            saveUserActionInfo("openBook", mMP3FileBean.getProductResourceBean().getId() + "",
                    mMP3FileBean.getProductResourceBean().getProductType(), second + "");
        }
        Log.v("test", "secondMills重制为0");
        secondMills = 0;
    }

    /**
     * Fields that are null or empty are left out of the bundle; the request is handed to
     * SaveOptLogInfoService through startService.
     */
    public void saveUserActionInfo(String actionCode, String objectId, String objectType, String duration) {
        Intent saveOptLogIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("actionCode", actionCode);
        if (!TextUtils.isEmpty(objectId)) {
            bundle.putString("objectId", objectId);
        }
        if (!TextUtils.isEmpty(objectType)) {
            bundle.putString("objectType", objectType);
        }
        if (!TextUtils.isEmpty(duration)) {
            bundle.putString("duration", duration);
        }
        saveOptLogIntent.putExtras(bundle);
        saveOptLogIntent.setClass(this, SaveOptLogInfoService.class);
        startService(saveOptLogIntent);
    }

    /**
     * Returned by onBind; clients call these methods directly and they read and change the
     * service's fields.
     */
    public class MusicPlaybackLocalBinder extends Binder {
        /**
         * 注册音乐播放状态改变监听器
         */
        public void registerOnPlaybackStateChangeListener(OnPlaybackStateChangeListener listener) {
            LogUtil.v(TAG, "registerOnPlaybackStateChangeListener" + mOnPlaybackStateChangeListeners.size());
            mOnPlaybackStateChangeListeners.add(listener);
        }

        public void unregisterOnPlaybackStateChangeListener(OnPlaybackStateChangeListener listener) {
            LogUtil.v(TAG, "unregisterOnPlaybackStateChangeListener" + mOnPlaybackStateChangeListeners.size());
            mOnPlaybackStateChangeListeners.remove(listener);
        }

        /**
         * Ignored while Stopped; the value is milliseconds from the start of the track.
         */
        public void seekToSpecifiedPosition(int milliSeconds) {
            if (mState != State.Stopped) {
                mMediaPlayer.seekTo(milliSeconds);
            }
        }


        /**
         * Stores the position, then plays the list entry there. With no current bean, a new one is
         * built from that entry and the product of newMp3FileBean. Same URL while playing does
         * nothing. A different URL stops a playing track first. A position past the end plays
         * nothing but stays in mRequestPlayPos: with 3 entries and position 3, a later ACTION_PLAY
         * without extra finds it out of range.
         */
        public void appendToCurrentPlayList(MP3FileBean newMp3FileBean, int mPlayingMP3Pos) {
            if (newMp3FileBean == null) {
                return;
            }
            mRequestPlayPos = mPlayingMP3Pos;
            if (mMP3FileBean == null) {
                if (mPlayList.size() > mPlayingMP3Pos) {
                    ResourceCatalogSubBean resourceCatalogSubBean = mPlayList.get(mPlayingMP3Pos);
                    mMP3FileBean = new MP3FileBean(resourceCatalogSubBean, newMp3FileBean.getProductResourceBean());
                    mMP3FileBean.setResourceCatalogSubBean(resourceCatalogSubBean);
                    processPlayRequest(mMP3FileBean);
                }
            } else {
                if (mMP3FileBean.getMp3PlayUrl().equals(newMp3FileBean.getMp3PlayUrl())) {
                    if (mState == State.Playing) {
                        return;
                    }
                    if (mPlayList.size() > mPlayingMP3Pos) {
                        ResourceCatalogSubBean resourceCatalogSubBean = mPlayList.get(mPlayingMP3Pos);
                        mMP3FileBean.setResourceCatalogSubBean(resourceCatalogSubBean);
                        mRequestPlayPos = mPlayingMP3Pos;
                        processPlayRequest(mMP3FileBean);
                    }
                } else {
                    if (mPlayList.size() > mPlayingMP3Pos) {
                        if (mState == State.Playing) {
                            // Stopping first leaves the state Stopped, so processPlayRequest takes
                            // its fresh-load branch and playSong makes a new player.
                            processStopRequest();
                            ResourceCatalogSubBean resourceCatalogSubBean = mPlayList.get(mPlayingMP3Pos);
                            mMP3FileBean.setResourceCatalogSubBean(resourceCatalogSubBean);
                            mRequestPlayPos = mPlayingMP3Pos;
                            processPlayRequest(mMP3FileBean);
                        } else {
                            ResourceCatalogSubBean resourceCatalogSubBean = mPlayList.get(mPlayingMP3Pos);
                            mMP3FileBean.setResourceCatalogSubBean(resourceCatalogSubBean);
                            mRequestPlayPos = mPlayingMP3Pos;
                            processPlayRequest(mMP3FileBean);
                        }
                    }
                }
            }
        }

        public Bundle getPlayList() {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PlayList", mPlayList);
            return bundle;
        }

        /**
         * Returns an empty bundle when there is no current bean; playMode is present only
         * alongside the bean.
         */
        public Bundle getCurrentPlayMP3FileBean() {
            Bundle bundle = new Bundle();
            if (mMP3FileBean != null) {
                MP3FileBean m = mMP3FileBean;
                bundle.putInt("playMode", mPlayMode);
                bundle.putParcelable("MP3FileBean", m);
            }
            return bundle;
        }

        /**
         * Replaces the play list, dropping the shuffle history of the old one, and then plays
         * playPostion. Switching to a different audio path stops the current track and notifies
         * listeners of the list change. An empty list leaves mHasPlayList false and mRequestPlayPos -1.
         */
        public void setCurrentPlayList(ArrayList<ResourceCatalogSubBean> catalogList, MP3FileBean newMp3FileBean, int playPostion) {
            mPlayList.clear();
            mPlayQueue.clear();
            // Only a different audio path stops the current track. Listeners receive the same list
            // object, still empty at this point and refilled below.
            if (mMP3FileBean != null && !newMp3FileBean.getResourceCatalogSubBean().getPlayAudioPath().equals(
                    mMP3FileBean.getResourceCatalogSubBean().getPlayAudioPath())) {
                mMP3FileBean.setProductResourceBean(newMp3FileBean.getProductResourceBean());
                processStopRequest();
                for (int i = 0; i < mOnPlaybackStateChangeListeners.size(); i++) {
                    mOnPlaybackStateChangeListeners.get(i).onChangePlayAudioList(newMp3FileBean, mPlayList);
                }
            }

            mHasPlayList = false;
            mRequestPlayPos = -1;
            mPlayList.addAll(catalogList);
            if (mPlayList != null && mPlayList.size() > 0) {
                mHasPlayList = true;
                // This 0 is only a default; appendToCurrentPlayList overwrites it with
                // playPostion.
                mRequestPlayPos = 0;
            }

            appendToCurrentPlayList(newMp3FileBean, playPostion);
        }

        public int getCurrentPlayMP3FileState() {
            return mState;
        }

        public int getCurrentPlayMode() {
            return mPlayMode;
        }

        /**
         * Cycles 0, 1, 2, 0 (REPEAT_SINGLE, REPEAT, SHUFFLE); an existing player loops only in
         * REPEAT_SINGLE.
         */
        public void changePlayMode() {
            mPlayMode = (mPlayMode + 1) % 3;
            if (mMediaPlayer != null) {
                if (mPlayMode != PlayMode.REPEAT_SINGLE) {
                    mMediaPlayer.setLooping(false);
                } else {
                    mMediaPlayer.setLooping(true);
                }
            }

            for (int i = 0; i < mOnPlaybackStateChangeListeners.size(); i++) {
                mOnPlaybackStateChangeListeners.get(i).onPlayModeChanged(mPlayMode);
            }
        }

        public void setUserActionState(boolean isResume) {
            needSaveUserAction = isResume;
        }

        /**
         * Follows the same rule as the service method: reports only between 20 and 86400 seconds
         * and resets the counter either way.
         */
        public void saveUserAction() {
            int second = (int) (secondMills / 1000);
            Log.v("test", "AudioService:onDestroy,second:" + second);
            if (20 < second && second < 86400) {
                saveUserActionInfo("openBook", mMP3FileBean.getProductResourceBean().getId() + "",
                        mMP3FileBean.getProductResourceBean().getProductType(), second + "");
            }
            Log.v("test", "secondMills重制为0");
            secondMills = 0;
        }

        /**
         * The id match only decides that a lookup happens; the removed index is what indexOf
         * returns for the argument, and -1 leaves the list unchanged.
         */
        public void removeMP3FileFromList(ResourceCatalogSubBean resourceCatalogSubBean) {
            int removeIndex = -1;
            for (ResourceCatalogSubBean m : mPlayList) {
                if (m.getId() == resourceCatalogSubBean.getId()) {
                    removeIndex = mPlayList.indexOf(resourceCatalogSubBean);
                    break;
                }
            }
            if (removeIndex != -1) {
                mPlayList.remove(removeIndex);
            }
        }

        public void setAutoPlayNext(boolean needAutoPlayNext) {
            AudioService.this.needAutoPlayNext = needAutoPlayNext;
        }
    }

    /**
     * Runs from Playing, Paused or Stopped, but not Preparing. In REPEAT_SINGLE a user request
     * steps back with wraparound, so position 0 in a list of 4 becomes 3. In REPEAT and SHUFFLE it
     * pops the shuffle history, or picks a random index when that is empty.
     */
    private void processPreviousRequest(boolean fromUser) {
        if (mState == State.Playing || mState == State.Paused || mState == State.Stopped) {

            if ((mPlayMode == PlayMode.REPEAT_SINGLE)) {
                if (fromUser) {
                    --mRequestPlayPos;
                    if (mRequestPlayPos < 0) {
                        mRequestPlayPos = mPlayList.size() - 1;
                    }

                } else {
                    mMediaPlayer.setLooping(true);
                }

            } else if ((mPlayMode == PlayMode.REPEAT) || (mPlayMode == PlayMode.SHUFFLE)) {
                if (mPlayQueue.size() != 0) {
                    mRequestPlayPos = mPlayQueue.pop();
                } else {
                    mRequestPlayPos = mRandom.nextInt(mPlayList.size());
                }
            }
            ResourceCatalogSubBean resourceCatalogSubBean = mPlayList.get(mRequestPlayPos);
            // The new bean keeps the current product and takes the chosen entry;
            // processPlayRequest compares ids and playSong loads through the shared bean.
            processPlayRequest(new MP3FileBean(resourceCatalogSubBean, mMP3FileBean.getProductResourceBean()));
        }
    }

    /**
     * REPEAT steps forward from the loaded position with wraparound: position 4 of 5 gives (4 + 1)
     * % 5 = 0. SHUFFLE pushes the current position for previous to return to, then draws a random
     * index from 0 to size - 1, which can repeat the current one.
     */
    private void processNextRequest(boolean fromUser) {
        if (mState == State.Playing || mState == State.Paused || mState == State.Stopped) {
            if (mPlayMode == PlayMode.REPEAT_SINGLE) {
                if (fromUser) {
                    mRequestPlayPos = (mPlayingSongPos + 1) % mPlayList.size();
                } else {
                    mMediaPlayer.setLooping(true);
                }

            } else if (mPlayMode == PlayMode.REPEAT) {
                mRequestPlayPos = (mPlayingSongPos + 1) % mPlayList.size();
            } else if (mPlayMode == PlayMode.SHUFFLE) {
                mPlayQueue.push(mPlayingSongPos);
                mRequestPlayPos = mRandom.nextInt(mPlayList.size());
            }

            // Skips playing when the chosen position is past the end of the list.
            if (mPlayList.size() > mRequestPlayPos) {
                ResourceCatalogSubBean resourceCatalogSubBean = mPlayList.get(mRequestPlayPos);
                processPlayRequest(new MP3FileBean(resourceCatalogSubBean, mMP3FileBean.getProductResourceBean()));
            }
        }
    }

    //获取选择的课程音乐在播放列表中的位置
    private int getRequestPlayPos(MP3FileBean mMP3FileBeanTemp) {
        int target = 0;
        boolean found = false;
        for (ResourceCatalogSubBean mResourceCatalogSubBean : mPlayList) {
            if (mResourceCatalogSubBean.getPlayAudioPath().equals(mMP3FileBeanTemp.getMp3PlayUrl())) {
                found = true;
                break;
            }
            target++;
        }
        if (found) {
            return target;
        }
        return 0;
    }

    /**
     * Extra key for the button id; each id also serves as the request code of its PendingIntent.
     */
    public static final String INTENT_BUTTONID_TAG = "ButtonId";
    /**
     * 上一首 按钮点击 ID
     */
    public static final int BUTTON_PREV_ID = 1;
    /**
     * 播放/暂停 按钮点击 ID
     */
    public static final int BUTTON_PALY_ID = 2;
    /**
     * 下一首 按钮点击 ID
     */
    public static final int BUTTON_NEXT_ID = 3;
    /**
     * 详情界面 按钮点击 ID
     */
    public static final int BUTTON_SONG_DETAIL_ID = 4;
    /**
     * 关闭按钮 ID
     */
    public static final int BUTTON_STOP_ID = 5;

    /**
     * The broadcast action that the notification buttons send and the receiver registered in
     * initButtonReceiver listens for.
     */
    public static final String ACTION_BUTTON = "com.notifications.intent.action.ButtonClick";

    /**
     * Notification ID
     */
    public static final int NOTIFICATION_ID = R.color.black_de;

    /**
     * 监听按钮点击
     */
    public class ButtonBroadcastReceiver extends BroadcastReceiver {

        /**
         * Previous and next need a list. Play toggles: Playing pauses, and Paused goes through
         * processPlayRequest, which takes its resume branch because the ids match. A missing extra
         * reads as 0 and does nothing.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_BUTTON)) {
                //通过传递过来的ID判断按钮点击
                int buttonId = intent.getIntExtra(INTENT_BUTTONID_TAG, 0);
                switch (buttonId) {
                    case BUTTON_PREV_ID:
                        Log.d(TAG, "上一首");
                        if (mHasPlayList) {
                            processPreviousRequest(true);
                        }
                        break;
                    case BUTTON_PALY_ID:
                        String pause = "";
                        if (mState == State.Playing) {
                            processPauseRequest();
                            pause = "开始播放";
                        } else if (mState == State.Paused) {
                            processPlayRequest(mMP3FileBean);
                            pause = "已暂停";
                        }
                        Log.d(TAG, pause);
                        // Rebuilds the notification so the play button shows the new state; this
                        // also happens when neither toggle applied.
                        setUpAsForeground(mMP3FileBean);
                        break;
                    case BUTTON_NEXT_ID:
                        Log.d(TAG, "下一首");
                        if (mHasPlayList) {
                            processNextRequest(true);
                        }
                        break;
                    case BUTTON_SONG_DETAIL_ID:
                        Log.d(TAG, "详情");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public ButtonBroadcastReceiver bReceiver;

    /**
     * Registered at runtime, so button broadcasts arrive only while the service exists.
     */
    public void initButtonReceiver() {
        bReceiver = new ButtonBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_BUTTON);
        registerReceiver(bReceiver, intentFilter);
    }

    /**
     * 点击通知后所需要开启的 Activity
     */
    public PendingIntent getDefalutIntent(int flags) {
        return PendingIntent.getActivity(this, 1, new Intent(), flags);
    }

}
