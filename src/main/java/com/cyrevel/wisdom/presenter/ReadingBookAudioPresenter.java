/*
 * Plays one audio path at a time through a lazily created PlayAudioManager and reports playback
 * through EventBus as ReadingBookEventMessage codes. Code 1 means preparation started or playback
 * resumed, and code 2 means completion, an error or a pause. While auto-flip is on, a Handler
 * checks once a second and posts code 3 whenever no player exists or the player is not playing.
 * The last requested path is kept even while audio is off, so turning audio back on replays it.
 */
package com.cyrevel.wisdom.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.BasePresenter;
import com.cyrevel.wisdom.event.ReadingBookEventMessage;
import com.cyrevel.wisdom.zxxy.audiorecord.PlayAudioManager;

import org.greenrobot.eventbus.EventBus;

public class ReadingBookAudioPresenter extends BasePresenter implements PlayAudioManager.AudioPlayListener{

    private PlayAudioManager playAudioManager;

    /**
     * When this is false, playAudio only records the path.
     */
    private boolean needAudio = true;

    private String audioPath = "";

    private boolean needAutoFlip = false;

    public ReadingBookAudioPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending flip checks are dropped first, so no flip is posted after teardown.
        autoHandler.removeCallbacksAndMessages(null);
        pause();
        if (playAudioManager != null) {
            playAudioManager = null;
        }
    }

    /**
     * Message 0 is the only one ever sent. Each run re-arms itself through recycleHandlerMessage
     * for as long as auto-flip stays on.
     */
    private final Handler autoHandler = new Handler(msg -> {
        if (msg.what == 0) {
            if (needAutoFlip) {
                // A flip waits until playback leaves STATE_PLAYING or no player exists.
                if (playAudioManager == null || playAudioManager.getState() != PlayAudioManager.STATE_PLAYING) {
                    EventBus.getDefault().post(new ReadingBookEventMessage("", 3));
                }
                recycleHandlerMessage();
            }
        }
        return false;
    });

    public void playAudio(String audioPath) {
        // The path is stored before the needAudio check so that setNeedAudio(true) can replay it
        // later.
        this.audioPath = audioPath;
        if (!needAudio) {
            return;
        }
        if (playAudioManager == null) {
            playAudioManager = new PlayAudioManager(activity);
            playAudioManager.setAudioPlayListener(this);
        }
        // Whatever is loaded is stopped before switching, so an empty path simply stops playback.
        if (playAudioManager.getState() != PlayAudioManager.STATE_IDLE) {
            playAudioManager.stop();
        }
        if (TextUtils.isEmpty(audioPath)) {
            return;
        }
        playAudioManager.setAudioPath(audioPath);
        playAudioManager.initPlay();
    }

    public void pause() {
        if (playAudioManager != null) {
            playAudioManager.pause();
        }
    }

    @Override
    public void onPrepared(String path, int prepare, int current) {

    }

    @Override
    public void onCompletion(String path) {
        EventBus.getDefault().post(new ReadingBookEventMessage("", 2));
    }

    @Override
    public void onSeekComplete(String path) {

    }

    @Override
    public void onStartPrepared(String path) {
        EventBus.getDefault().post(new ReadingBookEventMessage("", 1));
    }

    @Override
    public void onError(String path, String message) {
        EventBus.getDefault().post(new ReadingBookEventMessage("", 2));
    }

    @Override
    public void onMediaPause(String path) {
        EventBus.getDefault().post(new ReadingBookEventMessage("", 2));
    }

    @Override
    public void onMediaPlay(String path) {
        EventBus.getDefault().post(new ReadingBookEventMessage("", 1));
    }

    /**
     * Turning audio off pauses the player. Turning it on restarts the stored path from the
     * beginning through playAudio.
     */
    public void setNeedAudio(boolean needAudio) {
        this.needAudio = needAudio;
        if (!needAudio) {
            pause();
        }else {
            playAudio(audioPath);
        }
    }

    /**
     * Enabling clears pending checks and schedules the first one a second later. For example, a
     * check that finds the player idle posts a flip and queues the next check one more second out.
     */
    public void setNeedAutoFlip(boolean needAutoFlip) {
        this.needAutoFlip = needAutoFlip;
        if (needAutoFlip) {
            autoHandler.removeCallbacksAndMessages(null);
            autoHandler.sendEmptyMessageDelayed(0, 1000);
        }else {
            autoHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Removing pending messages before sending keeps at most one check queued.
     */
    private void recycleHandlerMessage() {
        autoHandler.removeCallbacksAndMessages(null);
        if (needAutoFlip) {
            autoHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void stopRecycleHandlerMessage() {
        autoHandler.removeCallbacksAndMessages(null);
    }
}
