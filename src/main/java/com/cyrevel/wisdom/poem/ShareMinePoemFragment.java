/*
 * Shows a summary card for one recited poem and lets the user replay the recording and share the
 * result to QQ, QQ Zone, WeChat or WeChat Moments. newInstance packs three parcelable beans into
 * the arguments, onCreate unpacks them, and onCreateView binds the views and fills them from those
 * beans before it sets up sharing and the audio player. Playback progress is driven by a Handler
 * loop: message 0 refreshes the seek bar and time every 300 ms for as long as the player reports
 * STATE_PLAYING, and pausing or destroying the view stops it. A share click first saves the share
 * record through SaveUserSharePoetryInfoEntry and only on success asks the presenter to share to
 * the platform stored in shareState.
 */
package com.cyrevel.wisdom.poem;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.PoemHomeConfirmDialog;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.PoemInfoBean;
import com.cyrevel.wisdom.bean.PoemShareBean;
import com.cyrevel.wisdom.bean.SpeechValuationBean;
import com.cyrevel.wisdom.entry.SaveUserSharePoetryInfoEntry;
import com.cyrevel.wisdom.presenter.ThirdPlatformSharePresenter;
import com.cyrevel.wisdom.structure.utils.ShareWXQQTool;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.audiorecord.PlayAudioManager;

public class ShareMinePoemFragment extends BaseFragment implements View.OnClickListener, Handler.Callback {
    /**
     * Title and description handed to the presenter in initViews, together with the share URL from
     * poemShareBean and a fixed drawable.
     */
    private static final String share_title = "诗词古韵，传唱有好礼！";
    private static final String share_description = "来来来，看看你还能背多少首古诗";
    private PlayAudioManager mPlayRecord;
    private PoemInfoBean poemInfoBean;
    private PoemShareBean poemShareBean;
    private SpeechValuationBean speechValuationBean;
    /**
     * Built with this fragment as its callback, so message 0 lands in handleMessage on the looper
     * of the thread that creates the fragment.
     */
    private Handler mUpdateHandler = new Handler(this);
    /**
     * Written by each share click just before saving and read later in the save callback, so the
     * platform passed on is whichever one was clicked last.
     */
    private int shareState = -1;//-1表示未知，0表示QQ,1表示qq空间，2表是微信，3表是朋友圈
    private ThirdPlatformSharePresenter thirdSharePresenter;

    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.rehearse_day)
    TextView rehearseDay;
    @BindView(R.id.description_text)
    TextView descriptionText;
    @BindView(R.id.audio_play_button)
    ImageView audioPlayButton;
    @BindView(R.id.current_time)
    TextView currentTime;
    @BindView(R.id.audio_seekbar)
    SeekBar audioSeekbar;
    @BindView(R.id.total_time)
    TextView totalTime;

    @BindView(R.id.close_button)
    ImageView closeButton;
    @BindView(R.id.share_to_wechat)
    ImageView shareToWechat;
    @BindView(R.id.share_to_wx_circle)
    ImageView shareToWxCircle;
    @BindView(R.id.share_to_qq)
    ImageView shareToQq;
    @BindView(R.id.share_to_qq_zone)
    ImageView shareToQqZone;
    @BindView(R.id.root_view)
    AutoLinearLayout rootView;

    private SaveUserSharePoetryInfoEntry saveUserSharePoetryInfoEntry;

    public ShareMinePoemFragment() {
    }

    /**
     * Use this factory: initViews and initShareData dereference all three beans, so each one must
     * be non-null in the arguments.
     */
    public static ShareMinePoemFragment newInstance(PoemShareBean poemShareBean, PoemInfoBean poemInfoBean, SpeechValuationBean speechValuationBean) {
        ShareMinePoemFragment fragment = new ShareMinePoemFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("PoemShareBean", poemShareBean);
        bundle.putParcelable("PoemInfoBean", poemInfoBean);
        bundle.putParcelable("SpeechValuationBean", speechValuationBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing key leaves the matching field null.
        if (bundle != null && bundle.containsKey("PoemShareBean")) {
            poemShareBean = bundle.getParcelable("PoemShareBean");
        }
        if (bundle != null && bundle.containsKey("PoemInfoBean")) {
            poemInfoBean = bundle.getParcelable("PoemInfoBean");
        }
        if (bundle != null && bundle.containsKey("SpeechValuationBean")) {
            speechValuationBean = bundle.getParcelable("SpeechValuationBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife must bind the views before initViews and
        // initClick, because both touch them.
        View view = inflater.inflate(R.layout.fragment_poem_share_layout, null, false);
        ButterKnife.bind(this, view);
        initViews();
        initClick();
        return view;
    }

    private void initViews() {
        // Runs before the presenter and player exist, since it reads only the beans and the user
        // module.
        initShareData();
        thirdSharePresenter = new ThirdPlatformSharePresenter(getActivity());
        thirdSharePresenter.setShareParams(share_title, share_description, poemShareBean.getShareUrl(), R.drawable.poem_share_image);


        mPlayRecord = new PlayAudioManager(getActivity());
        mPlayRecord.setAudioPlayListener(new PlayAudioManager.AudioPlayListener() {
            @Override
            public void onStartPrepared(String mAudioPath) {

            }

            @Override
            public void onCompletion(String mAudioPath) {
                // Completion puts the controls back to their start state: play icon, 00:00 and
                // progress 0.
                audioPlayButton.setImageResource(R.drawable.poem_audio_play_image);
                currentTime.setText("00:00");
                audioSeekbar.setProgress(0);
            }

            @Override
            public void onPrepared(String mAudioPath, int duration, int currentDuration) {
                // Preparation starts the progress loop; the total time comes from the player's
                // duration rather than the callback's argument.
                mUpdateHandler.sendEmptyMessage(0);
                currentTime.setText("00:00");
                totalTime.setText(CommonUtils.stringFormatterTime(mPlayRecord.getDuration()));
            }

            @Override
            public void onSeekComplete(String mAudioPath) {
                // After a seek the loop is restarted 300 ms later; handleMessage drops it again
                // unless the player is playing.
                mUpdateHandler.sendEmptyMessageDelayed(0, 300);
            }

            @Override
            public void onError(String mAudioPath, String msg) {
                audioPlayButton.setImageResource(R.drawable.poem_audio_play_image);
                audioSeekbar.setProgress(0);
                currentTime.setText("00:00");
                CommonUtils.showShortToast(getActivity(), msg);

            }

            @Override
            public void onMediaPause(String mAudioPath) {
                audioPlayButton.setImageResource(R.drawable.poem_audio_play_image);
            }

            @Override
            public void onMediaPlay(String mAudioPath) {
                audioPlayButton.setImageResource(R.drawable.poem_audio_pause_image);
            }
        });

        // The path has to be set before initPlay prepares the player.
        mPlayRecord.setAudioPath(speechValuationBean.getWebVoicePath());
        mPlayRecord.initPlay(false);
    }

    private void initShareData() {
        createTime.setText(CommonUtils.dateFormat(poemShareBean.getCreateTime(), "yyyy-MM-dd"));
        // The speech score is truncated by the int cast, so 87.6 is shown as 87.
        score.setText(getScoreBuilder((int) speechValuationBean.getSpeechEvaluationScore(), "分"));
        rehearseDay.setText(getScoreBuilder(poemShareBean.getDayNum(), "天"));
        descriptionText.setText("熟读唐诗三百首，不会作诗也会吟。\n" + getUserModule().getUserName() + "在【诗韵通】上完成了《" + poemInfoBean.getPoetryTitle() + "》背诵。");
    }

    /**
     * For score 95 and text "分" it builds "95分": the span covers the first two characters, the
     * digits, in gold at twice the size, while the unit keeps the default style.
     * EXCLUSIVE_INCLUSIVE lets text inserted right after the digits join the styled run, and a
     * negative score has its minus sign inside the styled range.
     */
    public SpannableStringBuilder getScoreBuilder(int score, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(score + text);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ddbb02")), 0, (score + "").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(2), 0, (score + "").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }


    public void initClick() {
        audioPlayButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        shareToWechat.setOnClickListener(this);
        shareToWxCircle.setOnClickListener(this);
        shareToQq.setOnClickListener(this);
        shareToQqZone.setOnClickListener(this);
        // Returning true consumes every touch that reaches the root, so it is not passed on to
        // views further up the hierarchy.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }


    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.audio_play_button:
                playRecord();
                break;
            case R.id.close_button:
                getActivity().onBackPressed();
                break;
            // Each share case checks for the target app and stops with a toast if it is missing;
            // otherwise it records the platform and saves the share record, and the share itself
            // only happens in the save callback.
            case R.id.share_to_qq:
                if (!thirdSharePresenter.isQQAppInstalled()) {
                    CommonUtils.showShortToast(getActivity(), "您还未安装QQ");
                    return;
                }
                shareState = ShareWXQQTool.TYPE_QQ;
                saveUserSharePoetryInfo();
                break;
            case R.id.share_to_qq_zone:
                if (!thirdSharePresenter.isQQAppInstalled()) {
                    CommonUtils.showShortToast(getActivity(), "您还未安装QQ");
                    return;
                }
                shareState = ShareWXQQTool.TYPE_QQ_ZONE;
                saveUserSharePoetryInfo();
                break;
            case R.id.share_to_wechat:
                if (!thirdSharePresenter.isWeChatAppInstalled(getActivity())) {
                    CommonUtils.showShortToast(getActivity(), "您还未安装微信");
                    return;
                }
                shareState = ShareWXQQTool.TYPE_WX;
                saveUserSharePoetryInfo();
                break;
            case R.id.share_to_wx_circle:
                if (!thirdSharePresenter.isWeChatAppInstalled(getActivity())) {
                    CommonUtils.showShortToast(getActivity(), "您还未安装微信");
                    return;
                }
                shareState = ShareWXQQTool.TYPE_WX_CIRCLE;
                saveUserSharePoetryInfo();
                break;
        }
    }

    /**
     * STATE_PLAYING pauses and stops the loop, STATE_PAUSE and STATE_IDLE play and start it, and
     * any other state prepares the player again. For STATE_IDLE the icon is set to the play image;
     * onMediaPlay later changes it.
     */
    public void playRecord() {
        if (mPlayRecord == null) {
            return;
        }
        if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_PLAYING) {
            audioPlayButton.setImageResource(R.drawable.poem_audio_play_image);
            mPlayRecord.pause();
            mUpdateHandler.removeMessages(0);
        } else if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_PAUSE) {
            audioPlayButton.setImageResource(R.drawable.poem_audio_pause_image);
            mPlayRecord.play();
            mUpdateHandler.sendEmptyMessage(0);
        } else if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_IDLE) {
            audioPlayButton.setImageResource(R.drawable.poem_audio_play_image);
            mPlayRecord.play();
            mUpdateHandler.sendEmptyMessage(0);
        } else {
            // initPlay is called here without an argument, unlike in initViews; the message sent
            // next ends at once unless the player already reports STATE_PLAYING.
            mPlayRecord.initPlay();
            mUpdateHandler.sendEmptyMessage(0);
        }
    }


    /**
     * The switch has no cases; the click goes on to onClickViewAnimal from BaseFragment.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
        onClickViewAnimal(v);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and stops the loop; the player stays in STATE_PAUSE,
        // so playRecord can resume it.
        if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_PLAYING) {
            mPlayRecord.pause();
            mUpdateHandler.removeMessages(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is stopped and dropped; playRecord, handleMessage and setProgress check for
        // null, so later clicks or messages do nothing.
        if (mPlayRecord != null) {
            mPlayRecord.stop();
            mPlayRecord = null;
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            // The loop reschedules itself only while playing; any other state ends it without a
            // reschedule, so completion needs no explicit removeMessages.
            if (mPlayRecord != null && mPlayRecord.getState() == PlayAudioManager.STATE_PLAYING) {
                setProgress();
                mUpdateHandler.sendEmptyMessageDelayed(0, 300);
            }

        }
        // Returning false lets the Handler's own handleMessage run too.
        return false;
    }

    /**
     * Updates the seek bar, time label and pause icon on each tick and returns the current
     * position.
     */
    public int setProgress() {
        if (null == mPlayRecord) {
            return 0;
        }
        int position = mPlayRecord.getCurrentduration();
        int duration = mPlayRecord.getDuration();
        if (audioSeekbar != null && duration > 0) {
            // The position is mapped to per-mille: 15000 of 60000 gives 0.25 × 1000 = 250; the bar
            // is left alone while duration is not positive.
            int pos = (int) (position * 1.0f / duration * 1000);
            audioSeekbar.setProgress(pos);
        }
        currentTime.setText(CommonUtils.stringFormatterTime(position));
        audioPlayButton.setImageResource(R.drawable.poem_audio_pause_image);
        Log.v("test", "setProgress：" + position + "/" + duration);
        return position;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the presenter once it exists.
        if (thirdSharePresenter != null) {
            thirdSharePresenter.onActivityResult(requestCode, resultCode, data);
        }

    }

    public void saveUserSharePoetryInfo() {
        // The entry and its listener are created once and reused for every later share click.
        if (saveUserSharePoetryInfoEntry == null) {
            saveUserSharePoetryInfoEntry = new SaveUserSharePoetryInfoEntry(getActivity(), new SaveUserSharePoetryInfoEntry.SaveUserSharePoetryInfoListener() {
                @Override
                public void onSaveFinish(String msgStatus, String msg) {
                    dismissProgressDialog();
                    // The progress dialog is closed whatever the outcome; status "0" leads to
                    // sharing and the success dialog, any other status shows msg as a toast.
                    if (msgStatus.equals("0")) {
                        //分享
                        if (thirdSharePresenter != null) {
                            thirdSharePresenter.shareToThirdPlatform(shareState);
                        }
                        showShareSuccessDialog();
                    } else {
                        CommonUtils.showShortToast(getContext(), msg);
                    }
                }
            });
        }
        String userId = getUserModule().getUserId();
        int poemId = poemInfoBean.getId();
        String recordCode = poemShareBean.getCode();
        // Shown before the request and dismissed in onSaveFinish.
        showProgressDialog("请稍后...");
        saveUserSharePoetryInfoEntry.saveUserSharePoetryInfo(userId + "", poemId + "", recordCode);
    }

    public void showShareSuccessDialog() {
        // A new dialog is built for each success, passing the day count from the share bean.
        PoemHomeConfirmDialog dialog = new PoemHomeConfirmDialog(getActivity(), 2, poemShareBean.getDayNum());
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
