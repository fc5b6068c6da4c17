/*
 * Shows one oral-practice topic and lets the user record a spoken answer, get it scored by the
 * evaluation engine, upload the recording and play it back. A tap on the record view calls
 * chivox.start or chivox.stop, and the listener from getEvaListener reacts. On a result it stores
 * the returned audio path in speechValuationBean, starts the upload and redraws the text and score
 * through setSpeecheValuationResult. onUpLoadSuccess then stores the web path and logs the record
 * to the server. speechValuationBean, isRecording and playAudioManager are shared by the click
 * handlers, engine callbacks, player callbacks and upload callbacks. EventBus messages keep
 * translation visibility and audio playback in step across every registered fragment, including
 * this one.
 */
package com.cyrevel.wisdom.homework.fragment;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseResponse;
import com.lornevik.utils.GsonUtil;
import com.lornevik.utils.PermissionUtils;
import com.lornevik.utils.ToastUtils;
import com.cyrevel.oraleva.bean.EvaResultBean;
import com.cyrevel.oraleva.listener.OnEvaListener;
import com.cyrevel.oraleva.manager.Chivox;
import com.cyrevel.oraleva.st.STManager;
import com.cyrevel.ui.EvalEnWordProDialog;
import com.cyrevel.ui.FullyLinearLayoutManager;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.DataTransUtils;
import com.cyrevel.utils.LogUtil;
import com.cyrevel.utils.NetWorkUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.adapter.DoHomeworkTopicRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.SpeechValuationBean;
import com.cyrevel.wisdom.bean.TopicAttachBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.event.AudioPauseEventMessage;
import com.cyrevel.wisdom.event.OralTranslateEventMessage;
import com.cyrevel.wisdom.widget.StarView2;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.audiorecord.AudioTransformation;
import com.cyrevel.wisdom.zxxy.audiorecord.PlayAudioManager;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileListener;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileManager;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, upload listener, player listener and transcoding listener, so
 * every callback below reaches this same instance and its fields.
 */
public class DoXSOralFragment extends BaseFragment implements View.OnClickListener, UpLoadFileListener, PlayAudioManager.AudioPlayListener, AudioTransformation.AudioTransformationListener {
    /**
     * Stays -1 when the argument is absent. In initView, 0 keeps the record view visible, 3 hides
     * only recording, and any other value also hides the score and playback views.
     */
    private int doState = -1;
    private TopicBean topicBean;
    /**
     * Taken from topicBean in onCreate. It holds the local WAV and MP3 paths, the web voice path,
     * the score and the result JSON, and all flows in this class read and change it.
     */
    private SpeechValuationBean speechValuationBean;
    TextView studentScore;
    AutoRelativeLayout studentScoreView;
    StarView2 mStarView;
    ImageView playRecordVoice;
    AutoRelativeLayout playRecordVoiceView;
    TextView chineseText1;
    TextView chineseText2;
    TextView chineseText3;
    TextView chineseText4;
    AutoLinearLayout chineseEvaluationView;
    TextView evaluationText;
    TextView recordVoiceText;
    RecyclerView topicRecyclerView;
    private UpLoadFileManager upLoadFileManager;
    private SDFileManager sdFileManager;
    /**
     * Null whenever nothing is playing. stopPlayRecord and playVoiceRecord null it after each
     * stop, so the next play builds a new player for the chosen path.
     */
    private PlayAudioManager playAudioManager;
    private Chivox chivox;

    ImageView recordVoice;
    AutoRelativeLayout recordVoiceView;
    private AudioTransformation mAudioTransformation;

    private DoHomeworkTopicRecyclerAdapter doHomeworkTopicRecyclerAdapter;
    /**
     * Set true by the engine's onStart and false by onStop, onError and onEvaResult, and pushed
     * into the adapter on each change. The record click reads it to choose between stop and start,
     * and the play click reads it to refuse playback during recording.
     */
    private boolean isRecording = false;
    private final String TAG = "XSSingEngine";
    TextView translateButton;
    TextView clickButton;
    TextView analyseText;
    /**
     * Defaults to true. It decides analyseText visibility and the translate button background in
     * setTranslationButton, and it changes through OralTranslateEventMessage.
     */
    private boolean isShowTranslation = true;

    /**
     * The bundle keys must match the ones onCreate reads back; the topic travels as a Parcelable.
     */
    public static DoXSOralFragment newInstance(TopicBean topicBean, int doState, boolean isShowTranslation) {
        DoXSOralFragment fragment = new DoXSOralFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("doState", doState);
        bundle.putParcelable("TopicBean", topicBean);
        bundle.putBoolean("isShowTranslation", isShowTranslation);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView and initSpeechValuationBean use topicBean and speechValuationBean without null
        // checks, so the fragment must be created with the TopicBean argument, as newInstance
        // does.
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("doState")) {
            doState = arguments.getInt("doState");
        }
        if (arguments != null && arguments.containsKey("TopicBean")) {
            topicBean = arguments.getParcelable("TopicBean");
            speechValuationBean = topicBean.getSpeechValuationBean();
        }
        if (arguments != null && arguments.containsKey("isShowTranslation")) {
            isShowTranslation = arguments.getBoolean("isShowTranslation");
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_do_oral_layout, container, false);
        ButterKnife.bind(this, view);
        // Guarded because EventBus throws if the same subscriber registers twice, and onCreateView
        // can run again for one fragment instance; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        registUpLoadBaseReceiver(this);
        initView();
        bindClicks();
        return view;
    }

    private void bindClicks() {
        recordVoiceView.setOnClickListener(this);
        playRecordVoiceView.setOnClickListener(this);
        translateButton.setOnClickListener(this);
        studentScoreView.setOnClickListener(this);
    }

    /**
     * Applies visibility by role and doState, then fills the content. For example, a student with
     * doState 3 gets studentScore GONE, the record view INVISIBLE, and playback left to
     * initSpeechValuationBean. initSpeechValuationBean runs afterwards and sets
     * playRecordVoiceView visibility again from the web voice path, so that later setting is the
     * one that remains.
     */
    private void initView() {
        //不是老师隐藏评分
        if (!WisDomApplication.getInstance().getUserModule().isTeacher()) {
            studentScore.setVisibility(View.GONE);
        }
        if (doState != 0) {
            recordVoiceView.setVisibility(View.INVISIBLE);
            if (doState != 3) {
                studentScore.setVisibility(View.INVISIBLE);
                playRecordVoiceView.setVisibility(View.INVISIBLE);
            }
        }
        initSpeechValuationBean();
        upLoadFileManager = WisDomApplication.getInstance().getUpLoadFileManager();
        sdFileManager = WisDomApplication.getInstance().getSDFileManager();
        // A new engine is created for each view, and its listener is attached before any start
        // call so that every evaluation callback reaches this fragment.
        chivox = new STManager();
        chivox.initEngine(getContext());
        chivox.setEvaListener(getEvaListener());
        FullyLinearLayoutManager Layout = new FullyLinearLayoutManager(getActivity());
        Layout.setOrientation(LinearLayoutManager.VERTICAL);
        topicRecyclerView.setLayoutManager(Layout);
        doHomeworkTopicRecyclerAdapter = new DoHomeworkTopicRecyclerAdapter(getActivity());
        // When an attachment starts playing in the list, the user's own recording is stopped so
        // that two sounds never overlap.
        doHomeworkTopicRecyclerAdapter.setOnPlayListener(new DoHomeworkTopicRecyclerAdapter.OnPlayListener() {
            @Override
            public void onPlayClick() {
                stopPlayRecord();
            }
        });
        topicRecyclerView.setAdapter(doHomeworkTopicRecyclerAdapter);

        List<TopicAttachBean> topicAttachBeanList = topicBean.getTopicAttachBeanList();
        // Handles only lists of exactly three attachments. Audio at index 1 and an image at index
        // 2 just switch the adapter to its small audio style. The reverse order also swaps them in
        // place: for [a, image, audio], both are removed to leave [a], then audio and image are
        // added back to give [a, audio, image]. The list belongs to topicBean, so a later initView
        // sees it already ordered and takes the first branch.
        if (topicAttachBeanList != null && topicAttachBeanList.size() == 3) {
            if (TextUtils.equals(topicAttachBeanList.get(1).getAttachType(), "audio") && TextUtils.equals(topicAttachBeanList.get(2).getAttachType(), "image")) {
                doHomeworkTopicRecyclerAdapter.setAudioLittle();
            } else if (TextUtils.equals(topicAttachBeanList.get(2).getAttachType(), "audio") && TextUtils.equals(topicAttachBeanList.get(1).getAttachType(), "image")) {
                doHomeworkTopicRecyclerAdapter.setAudioLittle();
                TopicAttachBean bean2 = topicAttachBeanList.get(2);
                TopicAttachBean bean1 = topicAttachBeanList.get(1);
                topicAttachBeanList.remove(bean2);
                topicAttachBeanList.remove(bean1);
                topicAttachBeanList.add(bean2);
                topicAttachBeanList.add(bean1);

            }
        }
        doHomeworkTopicRecyclerAdapter.setDataList(topicBean.getTopicAttachBeanList(), topicBean);

    }

    /**
     * Engine callbacks share one pattern: reset or set isRecording, mirror it to the adapter, and
     * dismiss any progress dialog left by a stop request.
     */
    private OnEvaListener getEvaListener() {
        return new OnEvaListener() {
            @Override
            public void onError(String errMsg) {
                dismissProgressDialog();
                isRecording = false;
                if (doHomeworkTopicRecyclerAdapter != null)
                    doHomeworkTopicRecyclerAdapter.setIsRecording(isRecording);
                ToastUtils.show("评测失败,请重新尝试!");
                recordVoice.setImageResource(R.drawable.speech_evaluation_record_decibe4);
            }

            @Override
            public void onEvaResult(String type, EvaResultBean evaResultBean, String audioPath) {
                dismissProgressDialog();
                //保存评测返回的音频路径
                speechValuationBean.setLocalWavVoicePath(audioPath);
                //音频处理中，显示提示用户的对话框
                showProgressDialog("正在处理音频,请稍后...");
                speechValuationBean.setLocalMP3VoicePath(audioPath);
                uploadYZSAIAudio();
                isRecording = false;
                if (doHomeworkTopicRecyclerAdapter != null)
                    doHomeworkTopicRecyclerAdapter.setIsRecording(isRecording);
                // Runs after the upload has started, so the text and score update while the upload
                // dialog is still showing.
                setSpeecheValuationResult(1.0 * evaResultBean.getResult().getOverall(), GsonUtil.obj2Json(evaResultBean.getResult()));
            }

            @Override
            public void onStop() {
                isRecording = false;
                if (doHomeworkTopicRecyclerAdapter != null)
                    doHomeworkTopicRecyclerAdapter.setIsRecording(isRecording);
                LogUtil.v(TAG, "fragment AIEngineStop");
                dismissProgressDialog();
                recordVoiceText.setText("点击录音");
                recordVoice.setImageResource(R.drawable.do_oral_record_voice);

            }

            @Override
            public void onStart() {
                isRecording = true;
                if (doHomeworkTopicRecyclerAdapter != null)
                    doHomeworkTopicRecyclerAdapter.setIsRecording(isRecording);
                LogUtil.v(TAG, "fragment AIEngineStart");
                speechValuationBean.setSpeechEvaluationResult("");
                speechValuationBean.setSpeechEvaluationScore(-1.0);
                stopPlayRecord();
                dismissProgressDialog();
                recordVoice.setImageResource(R.drawable.speech_evaluation_record_decibe1);
                SpannableStringBuilder spannableString = new SpannableStringBuilder("正在录音\n点击停止");
                {
                    // Index 5 is the first character after the four-character first line and its
                    // newline, so both spans style only the second line of the label.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F87860")), 5, spannableString.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new RelativeSizeSpan(0.4f), 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                recordVoiceText.setText(spannableString);
                // This image replaces the one set a few lines up. The cast only works while this
                // resource is an animation drawable.
                recordVoice.setImageResource(R.drawable.anim_recording_1);
                ((AnimationDrawable) recordVoice.getDrawable()).start();
            }

            @Override
            public void onDecibel(double decibel) {

            }
        };
    }

    /**
     * With no web voice path there is nothing to play or score, so the raw topic text is shown.
     * Otherwise initResult rebuilds the per-word spans before they are read into the text view.
     */
    private void initSpeechValuationBean() {
        if (TextUtils.isEmpty(speechValuationBean.getWebVoicePath())) {
            playRecordVoice.setImageResource(R.drawable.do_oral_no_record_voice);
            playRecordVoiceView.setVisibility(View.GONE);
            studentScore.setText("");
            setEvaluationText(new SpannableStringBuilder(topicBean.getTopic()));
        } else {
            playRecordVoiceView.setVisibility(View.VISIBLE);
            playRecordVoice.setImageResource(R.drawable.do_oral_with_record_voice);
            setStudentScore();
            speechValuationBean.initResult();
            setEvaluationText(speechValuationBean.getWordSpannableString());
        }

        // The analysis can be a JSON object with a text field or plain text. A parse failure falls
        // back to the raw string, and a JSON object without that key shows an empty string.
        if (!TextUtils.isEmpty(topicBean.getAnalyse())) {
            try {
                JSONObject jsObject = new JSONObject(topicBean.getAnalyse());
                String text = jsObject.optString("text");
                analyseText.setText(text);
            } catch (JSONException e) {
                e.printStackTrace();
                analyseText.setText(topicBean.getAnalyse());

            }
        }

    }

    /**
     * The detail button appears only for results scored in this session, where
     * setSpeecheValuationResult sets isNew to 1. The score is cut to an int, so 87.6 shows as 87
     * and the unset -1.0 shows as -1.
     */
    private void setStudentScore() {
        if (speechValuationBean.getIsNew() == 1 || speechValuationBean.getIsNew() == 1) {
            clickButton.setVisibility(View.VISIBLE);
        } else {
            clickButton.setVisibility(View.GONE);
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder("");
        int score = (int) speechValuationBean.getSpeechEvaluationScore();
        spannableString.append("评分：" + score);
        //老师-老师模式
        if (WisDomApplication.getInstance().getUserModule().isTeacher()) {
            mStarView.setVisibility(View.GONE);
            // Only the digits are styled. With "评分：87" the length is 5 and the score text is 2
            // characters long, so the spans cover 3 to 5.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F87860")), spannableString.length() - ("" + score).length(),
                    spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.5f), spannableString.length() - ("" + score).length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            //只有学生作答模式
            mStarView.setVisibility(View.VISIBLE);
            // Students see stars converted from the integer score instead of the styled number.
            mStarView.setStarNum(DataTransUtils.getStar(score));
        }
        studentScore.setText(spannableString);
    }

    /**
     * Chinese topics of one to four characters get one cell per character. subSequence keeps the
     * per-word color spans, and this needs the builder to be at least as long as the topic. Longer
     * Chinese topics and every other item type use the single text view.
     */
    private void setEvaluationText(SpannableStringBuilder evaluationText) {
        if (topicBean.getItemType().equals("oralChinese")) {
            translateButton.setVisibility(View.GONE);
            //题目字数在1到4之间时逐字分格显示
            if (topicBean.getTopic().length() > 0 && topicBean.getTopic().length() <= 4) {
                chineseEvaluationView.setVisibility(View.VISIBLE);
                this.evaluationText.setVisibility(View.GONE);
                chineseText1.setVisibility(View.GONE);
                chineseText2.setVisibility(View.GONE);
                chineseText3.setVisibility(View.GONE);
                chineseText4.setVisibility(View.GONE);
                if (topicBean.getTopic().length() == 1) {
                    chineseText1.setVisibility(View.VISIBLE);
                    chineseText1.setText(evaluationText);
                } else if (topicBean.getTopic().length() == 2) {
                    chineseText1.setVisibility(View.VISIBLE);
                    chineseText2.setVisibility(View.VISIBLE);
                    chineseText1.setText(evaluationText.subSequence(0, 1));
                    chineseText2.setText(evaluationText.subSequence(1, 2));
                } else if (topicBean.getTopic().length() == 3) {
                    chineseText1.setVisibility(View.VISIBLE);
                    chineseText2.setVisibility(View.VISIBLE);
                    chineseText3.setVisibility(View.VISIBLE);
                    chineseText1.setText(evaluationText.subSequence(0, 1));
                    chineseText2.setText(evaluationText.subSequence(1, 2));
                    chineseText3.setText(evaluationText.subSequence(2, 3));
                } else if (topicBean.getTopic().length() == 4) {
                    chineseText1.setVisibility(View.VISIBLE);
                    chineseText2.setVisibility(View.VISIBLE);
                    chineseText3.setVisibility(View.VISIBLE);
                    chineseText4.setVisibility(View.VISIBLE);
                    chineseText1.setText(evaluationText.subSequence(0, 1));
                    chineseText2.setText(evaluationText.subSequence(1, 2));
                    chineseText3.setText(evaluationText.subSequence(2, 3));
                    chineseText4.setText(evaluationText.subSequence(3, 4));
                }
            } else {
                chineseEvaluationView.setVisibility(View.GONE);
                this.evaluationText.setVisibility(View.VISIBLE);
                this.evaluationText.setText(evaluationText);
            }
        } else {
            String text = "";
            try {
                if (topicBean.getAnalyse() != null) {
                    JSONObject jsObject = new JSONObject(topicBean.getAnalyse());
                    text = jsObject.optString("text");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The translate button appears only when the analysis JSON has a non-empty text field.
            // INVISIBLE keeps its space in the layout, where GONE would not.
            if (!TextUtils.isEmpty(text)) {
                translateButton.setVisibility(View.VISIBLE);

            } else {
                translateButton.setVisibility(View.INVISIBLE);
            }

            chineseEvaluationView.setVisibility(View.GONE);
            this.evaluationText.setVisibility(View.VISIBLE);
            this.evaluationText.setText(evaluationText);
            setTranslationButton();
        }
    }


    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    /**
     * Handles the four views bound in bindClicks. The play and record cases check their guards in
     * order and return early when one fails.
     */
    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.play_record_voice_view: {
                // Nothing is played without an uploaded recording, even if a local file exists.
                if (TextUtils.isEmpty(speechValuationBean.getWebVoicePath())) {
                    return;
                }
                if (isRecording) {
                    CommonUtils.showShortToast(getActivity(), "当前正在录音，请结束录音后再试");
                    return;
                }
                // A tap while playing stops playback instead of restarting it.
                if (playAudioManager != null && playAudioManager.getState() == PlayAudioManager.STATE_PLAYING) {
                    stopPlayRecord();
                    return;
                }
                // The local WAV is preferred when the bean says it can play; otherwise the web
                // copy is streamed.
                if (speechValuationBean.canPlayLocalVoice()) {
                    playVoiceRecord(speechValuationBean.getLocalWavVoicePath());
                } else {
                    playVoiceRecord(speechValuationBean.getWebVoicePath());
                }
                break;
            }
            case R.id.record_voice_view: {
                // A non-zero result for any of the three permissions requests all of them again
                // with code 1001 and returns, so the user has to tap again after granting.
                if (PermissionUtils.checkPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != 0 ||
                        PermissionUtils.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0 ||
                        PermissionUtils.checkPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != 0) {
                    PermissionUtils.requestPermissionList(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1001);
                    ToastUtils.show("请开启录音/存储权限!");
                    return;
                }
                //录音前先停止正在播放的录音
                if (playAudioManager != null && playAudioManager.getState() == PlayAudioManager.STATE_PLAYING) {
                    stopPlayRecord();
                }
                //需要有网络才能录音
                if (!NetWorkUtils.isConnectedOrConnecting(getActivity())) {
                    CommonUtils.showShortToast(getActivity(), "当前没有网络，请查看网络连接");
                    return;
                }
                // A path is generated from the bean id only the first time and stored on the bean,
                // so later recordings for this topic reuse the same file path.
                String localWavVoicePath = speechValuationBean.getLocalWavVoicePath();
                //该题没有本地录音路径
                if (TextUtils.isEmpty(localWavVoicePath)) {
                    String fileName = CommonUtils.getSpeechEvaluationAudioFileName(speechValuationBean.getId());
                    //生成录音路径
                    localWavVoicePath = sdFileManager.getAiEngineAudioPath() + File.separator + fileName;
                    speechValuationBean.setLocalWavVoicePath(localWavVoicePath);
                }
                //停止语音评测
                if (isRecording) {
                    showProgressDialog("");
                    chivox.stop();
                } else {
                    //开始语音评测
                    chivox.start(localWavVoicePath, speechValuationBean.getEvaluationTextWithPin(), speechValuationBean.getEvalState());
                }
                return;
            }

            case R.id.translate: {
                // Posts the opposite of the current state. This fragment is subscribed too, so
                // upDateTranslateButtonEventBus flips it here and in every other registered oral
                // fragment.
                if (isShowTranslation)
                    EventBus.getDefault().post(new OralTranslateEventMessage(0));
                else
                    EventBus.getDefault().post(new OralTranslateEventMessage(1));
                return;
            }
            case R.id.student_score_view: {
                // The detail dialog is offered only for a result scored in this session.
                if (speechValuationBean.getIsNew() == 1 || speechValuationBean.getIsNew() == 1)
                    showEvalProfessionalDialog();
                return;
            }


        }
    }

    /**
     * Stops the adapter's audio and posts a pause message first. Because this fragment subscribes
     * with ThreadMode.MAIN, a post from the main thread reaches upDateEventBus here at once and
     * runs stopPlayRecord, just as it does in other registered fragments.
     */
    public void playVoiceRecord(String voicePath) {
        doHomeworkTopicRecyclerAdapter.stopPlay();
        stopAttachAudio(voicePath);

        // A player built for a different path is released, so the code below starts a new one for
        // voicePath.
        if (playAudioManager != null && !(playAudioManager.getRecordPath().equals(voicePath))) {
            playAudioManager.stop();
            playAudioManager = null;
        }
        // STATE_IDLE players are also discarded and rebuilt.
        if (playAudioManager != null && playAudioManager.getState() == PlayAudioManager.STATE_IDLE) {
            playAudioManager.stop();
            playAudioManager = null;
        }
        if (playAudioManager == null) {
            playAudioManager = new PlayAudioManager(getActivity());
            playAudioManager.setAudioPlayListener(this);
            playAudioManager.setAudioPath(voicePath);
            playAudioManager.initPlay();
        } else {
            // STATE_PREPARING is left alone, so repeated taps during that state do nothing.
            if (playAudioManager.getState() == PlayAudioManager.STATE_PREPARING) {
                return;
            }
            // A second tap while playing stops and releases the player; otherwise a
            // paused player resumes.
            if (playAudioManager.getState() == PlayAudioManager.STATE_PLAYING) {
                playAudioManager.stop();
                playAudioManager = null;
            } else {
                playAudioManager.play();
            }
        }
    }

    /**
     * The message carries the path being started and the value 0. Every subscriber, this fragment
     * included, stops its playback on receiving it.
     */
    public void stopAttachAudio(String audioPath) {
        AudioPauseEventMessage audioPauseEventMessage = new AudioPauseEventMessage(audioPath, 0);
        EventBus.getDefault().post(audioPauseEventMessage);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops the engine in case a recording is still running when the fragment is destroyed,
        // then removes the EventBus registration made in onCreateView.
        super.onDestroy();
        if (chivox != null)
            chivox.stop();
        EventBus.getDefault().unregister(this);

    }

    /**
     * 转码
     */
    protected void audioTransformation(String wavPath) {
        // Output goes to the engine's audio folder, and a second call does not start transcoding
        // again while one is already running.
        mAudioTransformation = new AudioTransformation(sdFileManager.getAiEngineAudioPath(), wavPath);
        mAudioTransformation.setAudioTransformationListener(this);
        if (!mAudioTransformation.isTransformation()) {
            mAudioTransformation.startTransformation();
        }
    }

    @Override
    public void OnAudioTransformationFinish(String mp3Path) {
        dismissProgressDialog();
        // A non-empty MP3 path goes on to upload. An empty one means transcoding failed, so the
        // score, result and MP3 path are reset and the view is redrawn from the cleared bean.
        if (!TextUtils.isEmpty(mp3Path)) {
            speechValuationBean.setLocalMP3VoicePath(mp3Path);
            uploadYZSAIAudio();
        } else {
            CommonUtils.showShortToast(getActivity(), "音频处理失败，请重新评测");
            speechValuationBean.setSpeechEvaluationResult("");
            speechValuationBean.setSpeechEvaluationScore(-1.0);
            speechValuationBean.setLocalMP3VoicePath("");
            initSpeechValuationBean();
        }
    }

    /**
     * Uploads the local MP3 path with an empty third argument. The progress dialog shown here is
     * dismissed by onUpLoadSuccess or onUpLoadFailure.
     */
    private void uploadYZSAIAudio() {
        if (speechValuationBean != null && !TextUtils.isEmpty(speechValuationBean.getLocalMP3VoicePath())) {
            upLoadFileManager.upLoadFile(getActivity(), speechValuationBean.getLocalMP3VoicePath(), "");
        }
        showProgressDialog("正在上传音频，请稍后...");
    }

    /**
     * An empty result JSON changes nothing. Otherwise the bean's score and spans are rebuilt
     * before the text and score views read them, and isNew becomes 1, which enables the detail
     * dialog.
     */
    public void setSpeecheValuationResult(Double result, String resultJson) {
        if (!TextUtils.isEmpty(resultJson)) {
            try {
                if (speechValuationBean != null) {
                    speechValuationBean.setSpeechEvaluationResult(resultJson);
                    speechValuationBean.setSpeechEvaluationScore(result);
                    speechValuationBean.setIsNew(1);
                    speechValuationBean.initResult();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setEvaluationText(speechValuationBean != null ? speechValuationBean.getWordSpannableString() : null);
            setStudentScore();
        }
    }

    /**
     * The button is reset first, then the player is released and nulled so that the next
     * playVoiceRecord builds a fresh one.
     */
    protected void stopPlayRecord() {
        resetAudioPlayingButton();
        if (playAudioManager != null) {
            playAudioManager.stop();
            playAudioManager = null;
        }
    }

    private void resetAudioPlayingButton() {
        // The play button is shown only when an uploaded voice path exists, whatever the local
        // files are.
        if (speechValuationBean == null || TextUtils.isEmpty(speechValuationBean.getWebVoicePath())) {
            playRecordVoice.setImageResource(R.drawable.do_oral_no_record_voice);
            playRecordVoiceView.setVisibility(View.GONE);
        } else {
            playRecordVoice.setImageResource(R.drawable.do_oral_with_record_voice);
            playRecordVoiceView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onUpLoadLoading(String filePath, long totalSize, long currentSize) {
    }

    @Override
    public void onUpLoadStart(String filePath) {
    }

    @Override
    public void onUpLoadFailure(String filePath, String errorMsg) {
        dismissProgressDialog();
        CommonUtils.showShortToast(getActivity(), errorMsg);
    }

    @Override
    public void onUpLoadSuccess(String filePath, String webPath) {
        dismissProgressDialog();
        // The upload manager comes from the application object, so this check ignores completions
        // for files other than this topic's current MP3. Only a matching upload stores the web
        // path, shows playback and logs the record.
        if (!TextUtils.isEmpty(webPath) && filePath.equals(speechValuationBean.getLocalMP3VoicePath())) {
            speechValuationBean.setWebVoicePath(webPath);
            playRecordVoice.setImageResource(R.drawable.do_oral_with_record_voice);
            playRecordVoiceView.setVisibility(View.VISIBLE);
            logRecord();
        }
    }

    /**
     * Sends the user id, web voice path, evaluation text and score. Both callbacks are empty, so a
     * failure here changes nothing on screen.
     */
    private void logRecord() {
        RetrofitRequest.getInstance().getNormalRetrofit()
                .saveUserEvalutionRecord(getUserModule().getUserId(), speechValuationBean.getWebVoicePath(), speechValuationBean.getEvaluationText(), speechValuationBean.getSpeechEvaluationScore())
                .enqueue(new BaseCallback<BaseResponse>(false) {
                    @Override
                    public void onFailed(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {

                    }
                });
    }

    @Override
    public void onSeekComplete(String path) {

    }

    @Override
    public void onStartPrepared(String path) {

    }

    /**
     * Player callbacks only swap the play icon. Prepared and playing show the pause image, while
     * completion, pause and error restore the play image.
     */
    @Override
    public void onPrepared(String path, int mediaState, int seek) {
        playRecordVoice.setImageResource(R.drawable.do_oral_pause_record_voice);

    }

    @Override
    public void onCompletion(String path) {
        playRecordVoice.setImageResource(R.drawable.do_oral_with_record_voice);

    }

    @Override
    public void onMediaPlay(String path) {
        playRecordVoice.setImageResource(R.drawable.do_oral_pause_record_voice);

    }

    @Override
    public void onMediaPause(String path) {
        playRecordVoice.setImageResource(R.drawable.do_oral_with_record_voice);

    }

    @Override
    public void onError(String path, String errorCode) {
        playRecordVoice.setImageResource(R.drawable.do_oral_with_record_voice);

    }

    /**
     * Gives callers outside the fragment the flag set by the engine callbacks.
     */
    public boolean getRecordingState() {
        return isRecording;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateEventBus(AudioPauseEventMessage audioPauseEventMessage) {
        stopPlayRecord();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateTranslateButtonEventBus(OralTranslateEventMessage oralTranslateEventMessage) {
        // A value of 0 hides the translation and 1 shows it. Any other value leaves the flag
        // unchanged, but the button is still redrawn.
        switch (oralTranslateEventMessage.getWhat()) {
            case 0: {
                isShowTranslation = false;
                break;
            }
            case 1: {
                isShowTranslation = true;

                break;
            }
        }
        setTranslationButton();

    }

    private void setTranslationButton() {
        if (isShowTranslation) {
            translateButton.setBackgroundResource(R.drawable.keyboard_maths_number_bg);
            analyseText.setVisibility(View.VISIBLE);
        } else {
            translateButton.setBackgroundResource(R.drawable.grey_light_circle_bg_with_white_boarder);
            analyseText.setVisibility(View.GONE);
        }

    }

    private void showEvalProfessionalDialog() {
        // The dialog cannot be cancelled by back or an outside touch, so only its listener
        // dismisses it. It is created on each call, so the isShowing check is false when show
        // runs.
        EvalEnWordProDialog showDialog = new EvalEnWordProDialog(getActivity(), speechValuationBean);
        showDialog.setCancelable(false);
        showDialog.setListener(new EvalEnWordProDialog.EvalEnWordProDialogListener() {
            @Override
            public void onClick(boolean result, EvalEnWordProDialog dialog) {
                dialog.dismiss();
            }
        });
        if (!showDialog.isShowing())
            showDialog.show();
    }
}
