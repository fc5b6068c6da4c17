/*
 * Lets the user recite a poem aloud and get it scored. The fragment shows the poem, runs a 3-2-1
 * shrinking countdown and then starts the speech evaluation engine. A Handler ticks a seconds
 * counter while recording. When the engine returns its result, the fragment stores the score and
 * audio path in a SpeechValuationBean and uploads the audio. A successful upload opens the result
 * screen and logs the attempt to the server. isRecording, duration, isAniming and
 * speechValuationBean are shared between the click handlers, the engine callbacks, the animation
 * listener and handleMessage.
 */
package com.cyrevel.wisdom.poem;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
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
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.NetWorkUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.PoemInfoBean;
import com.cyrevel.wisdom.bean.SpeechValuationBean;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.audiorecord.AudioTransformation;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileListener;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileManager;

import java.io.File;

public class RehearsePoemFragment extends BaseFragment implements View.OnClickListener, AudioTransformation.AudioTransformationListener, UpLoadFileListener, Handler.Callback {

    @BindView(R.id.poem_name)
    TextView poemName;
    @BindView(R.id.author_name)
    TextView authorName;
    @BindView(R.id.poem_content)
    TextView poemContent;
    @BindView(R.id.center_image)
    ImageView centerImage;
    @BindView(R.id.record_image)
    ImageView recordImage;
    @BindView(R.id.record_time)
    TextView recordTime;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.count_down_text)
    TextView countDownText;
    /**
     * Passed unchanged both into the bean and to chivox.start, so the stored record and the engine
     * always receive the same value.
     */
    private int evalState = 2;
    /**
     * Set to true only in the engine's onStart callback and back to false in onStop or onError; a
     * tap on the record button uses it to decide between stopping and starting a countdown.
     */
    private boolean isRecording = false;
    /**
     * Whole seconds counted by handler message 0; reset to 0 in onStart and copied into the bean
     * when a result arrives.
     */
    private int duration = 0;
    private PoemInfoBean poemInfoBean;
    /**
     * Handler(Callback) binds to the looper of the thread that constructs the fragment and sends
     * every message to handleMessage below.
     */
    private Handler mHandler = new Handler(this);
    private SpeechValuationBean speechValuationBean;
    private AudioTransformation mAudioTransformation;
    private Chivox chivox;
    private UpLoadFileManager upLoadFileManager;
    private SDFileManager sdFileManager;
    /**
     * True while a countdown step is animating; record-button taps are ignored during that time.
     */
    private boolean isAniming = false;
    private AnimatorSet scaleSet;
    /**
     * The digit currently shown in countDownText; it is decremented after each one-second
     * animation step.
     */
    private int countDownTime = 3;

    private RehearsePoemListener listener;

    /**
     * The bean is stored under the key "PoemInfoBean", which onCreate reads back and
     * openResultActivity reuses for the result screen.
     */
    public static RehearsePoemFragment newInstance(PoemInfoBean poemInfoBean) {
        RehearsePoemFragment fragment = new RehearsePoemFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("PoemInfoBean", poemInfoBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(RehearsePoemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews dereferences poemInfoBean, so the fragment must be built with newInstance (or
        // given the same argument key).
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("PoemInfoBean")) {
                poemInfoBean = bundle.getParcelable("PoemInfoBean");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poem_rehearse_layout, null, false);
        // Binding must come before initViews and initClick because both use the bound view fields.
        ButterKnife.bind(this, view);
        registUpLoadBaseReceiver(this);
        initViews();
        initClick();
        return view;
    }

    private void initViews() {
        upLoadFileManager = WisDomApplication.getInstance().getUpLoadFileManager();
        sdFileManager = WisDomApplication.getInstance().getSDFileManager();
        // A new engine is created each time the view is built, and its listener is attached before
        // any start call can happen.
        chivox = new STManager();
        chivox.initEngine(getContext());
        chivox.setEvaListener(getEvaListener());
        poemName.setText(poemInfoBean.getPoetryTitle());
        authorName.setText(poemInfoBean.getDynasty() + "/" + poemInfoBean.getAuthor());
        poemContent.setText(poemInfoBean.getContent());
        initSpeechValuationBean();
    }

    /**
     * Engine lifecycle callbacks drive all UI state: onStart begins the timer, onStop shows the
     * evaluating dialog, and onError or onEvaResult ends the attempt.
     */
    private OnEvaListener getEvaListener() {
        return new OnEvaListener() {
            @Override
            public void onStart() {
                //开始回调
                isRecording = true;
                if (listener != null) {
                    listener.onRecordStateChange(isRecording);
                    listener.onStartEvaluation();
                }
                duration = 0;
                Log.v("test", "duration:" + duration);
                // Starts the tick loop immediately; handleMessage re-posts message 0 every 1000 ms
                // until it is removed.
                mHandler.sendEmptyMessage(0);
                dismissProgressDialog();
                // The cast assumes this resource inflates to an AnimationDrawable.
                recordImage.setImageResource(R.drawable.anim_recording_2);
                ((AnimationDrawable) recordImage.getDrawable()).start();
            }

            @Override
            public void onDecibel(double db) {
            }

            @Override
            public void onStop() {
                isRecording = false;
                if (listener != null) {
                    listener.onRecordStateChange(isRecording);
                }
                // Passing null removes every pending message, which stops both the timer tick and
                // any pending message 1 that would hide the poem text.
                mHandler.removeCallbacksAndMessages(null);
                dismissProgressDialog();
                // This dialog stays up until onEvaResult or onError dismisses it.
                showProgressDialog("正在评测,请稍后...");
                recordTime.setText("点击录音");
                recordImage.setImageResource(R.drawable.poem_rehearse_record_decibe0);
            }

            @Override
            public void onError(String errMsg) {
                //错误回调
                dismissProgressDialog();
                isRecording = false;
                if (listener != null) {
                    listener.onRecordStateChange(isRecording);
                }
                mHandler.removeCallbacksAndMessages(null);
                ToastUtils.show("评测失败,请重新尝试!");
                recordImage.setImageResource(R.drawable.poem_rehearse_record_decibe0);
                resetRehearseState();
            }

            @Override
            public void onEvaResult(String result, EvaResultBean evaResultBean, String filePath) {
                //结果回调
                dismissProgressDialog();
                mHandler.removeCallbacksAndMessages(null);
                // Both the WAV and MP3 paths are set to the engine's file, so uploadYZSAIAudio
                // uploads that file directly.
                speechValuationBean.setLocalWavVoicePath(filePath);
                Log.v("test", "duration:" + duration);
                speechValuationBean.setDuration(duration);
                speechValuationBean.setLocalMP3VoicePath(filePath);
                uploadYZSAIAudio();

                // Stores the overall score together with the result object serialized to JSON.
                setSpeecheValuationResult(evaResultBean.getResult().getOverall()
                        , GsonUtil.obj2Json(evaResultBean.getResult()));
            }
        };
    }

    /**
     * Replaces any previous bean; the poem id is stored as a string and the poem content becomes
     * the evaluation text.
     */
    private void initSpeechValuationBean() {
        speechValuationBean = new SpeechValuationBean();
        speechValuationBean.setId(poemInfoBean.getId() + "");
        speechValuationBean.setEvalState(evalState);
        speechValuationBean.setEvaluationText(poemInfoBean.getContent());
    }

    public void initClick() {
        recordImage.setOnClickListener(this);
        tips.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.record_image:
                //录音键
                if (!PermissionUtils.requestPermission(getActivity(), 4)) {
                    ToastUtils.show(R.string.check_permission_record);
                    return;
                }
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }

                if (!NetWorkUtils.isConnectedOrConnecting(getActivity())) {
                    CommonUtils.showShortToast(getActivity(), "当前没有网络，请查看网络连接");
                    return;
                }
                if (isAniming) {
                    return;
                }
                if (isRecording) {
                    // Stopping is refused until duration reaches 2. Because handleMessage
                    // increments duration on the immediate first tick, duration is 1 at once, so
                    // the user can stop after about one second.
                    if (duration < 2) {
                        CommonUtils.showShortToast(getActivity(), "评测时间太短");
                    } else {
                        record();
                    }
                } else {
                    // A tap while idle only starts the countdown; recording itself begins from the
                    // final animation step, which calls record().
                    countDownTime = 3;
                    countDownText.setText(countDownTime + "");
                    countDownText.setVisibility(View.VISIBLE);
                    playCountDownAnim();
                }
                break;
            case R.id.tips:
                //小贴士
                if (poemContent.getVisibility() != View.VISIBLE) {
                    poemContent.setVisibility(View.VISIBLE);
                    centerImage.setVisibility(View.GONE);
                    mHandler.sendEmptyMessageDelayed(1, 3000);
                }
                break;
        }
    }

    private void record() {
        // The local WAV path is built only once per bean, from the AI audio directory and a file
        // name derived from the bean id, and is reused for later attempts.
        String localWavVoicePath = speechValuationBean.getLocalWavVoicePath();
        if (TextUtils.isEmpty(localWavVoicePath)) {
            String sdCardAudioFileName = CommonUtils.getSpeechEvaluationAudioFileName(speechValuationBean.getId());
            localWavVoicePath = sdFileManager.getAiEngineAudioPath() + File.separator + sdCardAudioFileName;
            speechValuationBean.setLocalWavVoicePath(localWavVoicePath);
        }
        // isRecording changes only in the engine callbacks, so this branch reflects the last
        // callback, not the last call.
        if (isRecording) {
            //结束录音
            chivox.stop();
        } else {
            //开始录音
            chivox.start(localWavVoicePath, speechValuationBean.getEvaluationTextWithPin(), evalState);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
        onClickViewAnimal(v);
    }

    public void setSpeecheValuationResult(double speechEvaluationScore, String result) {
        // An empty result leaves the bean untouched; any exception from the setters or initResult
        // is printed and swallowed.
        if (!TextUtils.isEmpty(result)) {
            try {
                if (speechValuationBean != null) {
                    speechValuationBean.setSpeechEvaluationResult(result);
                    speechValuationBean.setSpeechEvaluationScore(speechEvaluationScore);
                    speechValuationBean.setIsNew(1);
                    speechValuationBean.initResult();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts the WAV file into the AI audio directory and does not start a second conversion if
     * one is already running; the outcome arrives in OnAudioTransformationFinish.
     */
    protected void audioTransformation(String localWavPath) {
        mAudioTransformation = new AudioTransformation(sdFileManager.getAiEngineAudioPath(), localWavPath);
        mAudioTransformation.setAudioTransformationListener(this);
        if (!mAudioTransformation.isTransformation()) {
            mAudioTransformation.startTransformation();
        }
    }

    @Override
    public void OnAudioTransformationFinish(String localMp3Path) {
        dismissProgressDialog();
        // An empty MP3 path means the conversion failed; the result fields are cleared and the
        // bean is then replaced by a fresh one from initSpeechValuationBean.
        if (!TextUtils.isEmpty(localMp3Path)) {
            speechValuationBean.setLocalMP3VoicePath(localMp3Path);
            uploadYZSAIAudio();
        } else {
            CommonUtils.showShortToast(getActivity(), "音频处理失败，请重新评测");
            speechValuationBean.setSpeechEvaluationResult("");
            speechValuationBean.setSpeechEvaluationScore(-1);
            speechValuationBean.setLocalMP3VoicePath("");
            initSpeechValuationBean();
        }
    }

    private void uploadYZSAIAudio() {
        //上传音频文件
        if (speechValuationBean != null) {
            // The upload is attempted only for a non-empty MP3 path. The progress dialog shown
            // below is dismissed in onUpLoadSuccess or onUpLoadFailure.
            if (!TextUtils.isEmpty(speechValuationBean.getLocalMP3VoicePath())) {
                upLoadFileManager.upLoadFile(getActivity(), speechValuationBean.getLocalMP3VoicePath(), "");
            }
        }
        showProgressDialog("正在上传音频，请稍后...");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onUpLoadFailure(String sdCardFileUrl, String errorMsg) {
        dismissProgressDialog();
        CommonUtils.showShortToast(getActivity(), errorMsg);
    }

    @Override
    public void onUpLoadSuccess(String sdCardFileUrl, String webVoicepath) {
        dismissProgressDialog();
        if (!TextUtils.isEmpty(webVoicepath)) {
            // The web path is kept only when the finished upload matches the current bean's MP3
            // file, so a different file's upload cannot overwrite it.
            if (sdCardFileUrl.equals(speechValuationBean.getLocalMP3VoicePath())) {
                speechValuationBean.setWebVoicePath(webVoicepath);
            }
        }
        // logRecord runs after the web path is stored, because it sends that path to the server.
        resetRehearseState();
        openResultActivity();
        logRecord();
    }

    private void logRecord() {
        // Saves the attempt under the current user id with the web path, the text and the score.
        // Both callbacks are empty, so the outcome of this request does not affect the UI.
        RetrofitRequest.getInstance().getNormalRetrofit().saveUserEvalutionRecord(getUserModule().getUserId(), speechValuationBean.getWebVoicePath(), speechValuationBean.getEvaluationText()
                , speechValuationBean.getSpeechEvaluationScore())
                .enqueue(new BaseCallback<BaseResponse>(false) {
                    @Override
                    public void onFailed(int code, String errorMsg) {

                    }

                    @Override
                    public void onSuccess(BaseResponse result) {

                    }
                });
    }

    @Override
    public void onUpLoadLoading(String sdCardFileUrl, long total, long current) {

    }

    @Override
    public void onUpLoadStart(String sdCardFileUrl) {

    }

    /**
     * The result screen receives both the poem and the evaluation bean under the same keys used
     * elsewhere in this fragment.
     */
    private void openResultActivity() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("PoemInfoBean", poemInfoBean);
        bundle.putParcelable("SpeechValuationBean", speechValuationBean);
        openActivity(RehearsePoemResultActivity.class, bundle);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Pre-increment: the tick sent at onStart shows 1 second (1000 ms) at once, and
                // each later tick adds one second.
                recordTime.setText(CommonUtils.stringFormatterTime(++duration * 1000));
                mHandler.sendEmptyMessageDelayed(0, 1000);
                break;
            case 1:
                // Clears any other pending hide message before the poem text is hidden again.
                mHandler.removeMessages(1);
                centerImage.setVisibility(View.VISIBLE);
                poemContent.setVisibility(View.GONE);
                break;
        }
        // Returning false also lets the Handler's own handleMessage run after this method.
        return false;
    }

    /**
     * Host callback; onRecordStateChange(true) fires when the countdown begins, before the engine
     * has reported onStart.
     */
    public interface RehearsePoemListener {
        void onRecordStateChange(boolean recordState);

        void onStartEvaluation();
    }

    /**
     * Each step shrinks and fades countDownText over 1000 ms. On end, the listener steps the digit
     * down and calls this method again with a new AnimatorSet. From 3, the steps show 3, then 2,
     * then 1, and after the third step record() starts recording, about 3 seconds after the tap.
     */
    public void playCountDownAnim() {
        if (listener != null) {
            listener.onRecordStateChange(true);
        }
        scaleSet = new AnimatorSet();

        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(countDownText, "scaleX", 1.0f, 0.0f);
        objectAnimator1.setDuration(1000);

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(countDownText, "scaleY", 1.0f, 0.0f);
        objectAnimator2.setDuration(1000);

        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(countDownText, "alpha", 1.0f, 0.0f);
        objectAnimator3.setDuration(1000);

        scaleSet.playTogether(objectAnimator1, objectAnimator2, objectAnimator3);

        scaleSet.setInterpolator(new LinearInterpolator());
        scaleSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAniming = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAniming = false;
                // Trace for countDownTime 3: the first end goes 3 to 2 and replays, the second
                // goes 2 to 1 and replays, and the third fails the test and falls through to start
                // recording.
                if (countDownTime > 1) {
                    countDownTime--;
                    countDownText.setText(countDownTime + "");
                    backToAnimFirstState();
                    playCountDownAnim();
                } else {
                    countDownText.setVisibility(View.GONE);
                    backToAnimFirstState();
                    tips.setVisibility(View.VISIBLE);
                    isAniming = false;
                    // isRecording is still false at this point, so record() takes the start
                    // branch.
                    record();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        scaleSet.start();
    }

    /**
     * Puts the screen back to its idle state: tips hidden, timer at 00:00, and the centre image
     * shown instead of the poem text.
     */
    public void resetRehearseState() {
        tips.setVisibility(View.GONE);
        recordTime.setText("00:00");
        if (centerImage.getVisibility() != View.VISIBLE) {
            centerImage.setVisibility(View.VISIBLE);
            poemContent.setVisibility(View.GONE);
        }
    }

    /**
     * The zero-duration animators snap scale and alpha back to 1, so the next step or countdown
     * starts from a full-size, opaque digit; scaleSet is replaced here as well.
     */
    public void backToAnimFirstState() {
        scaleSet = new AnimatorSet();
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(countDownText, "scaleX", 0.0f, 1.0f);
        objectAnimator1.setDuration(0);

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(countDownText, "scaleY", 0.0f, 1.0f);
        objectAnimator2.setDuration(0);

        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(countDownText, "alpha", 0.0f, 1.0f);
        objectAnimator3.setDuration(0);

        scaleSet.playTogether(objectAnimator1, objectAnimator2, objectAnimator3);

        scaleSet.setInterpolator(new LinearInterpolator());
        scaleSet.start();
    }
}
