/*
 * Expands and collapses a fan of four attachment buttons around a central add button, and reports
 * which one the user tapped. The constructors inflate the layout into this FrameLayout, bind the
 * five image views through the generated binding class and make this view their shared click
 * listener. Tapping the add button runs startSpreadAnim or startCloseAnim, whose end callbacks
 * flip isSpread, while animDoing blocks taps during either run. Tapping a function button starts
 * the close animation and passes a FUN_ code to the registered AttachFunctionListener. Detaching
 * from the window cancels both animator sets and releases the bindings, and attaching restores
 * them.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.zxxy.R;

public class AddAttachView2 extends FrameLayout implements View.OnClickListener {
    /**
     * Codes handed to AttachFunctionListener.onFunctionClick; onClick maps each function button id
     * to one of them.
     */
    public static final int FUN_AUDIO = 100;
    public static final int FUN_IMAGE = 101;
    public static final int FUN_VIDEO = 102;
    public static final int FUN_FILE = 103;

    /**
     * AddAttachView2_ViewBinding fills these fields when ButterKnife.bind runs and sets them back
     * to null on unbind, so they are usable only between the two.
     */
    @BindView(R.id.iv_audio)
    ImageView mIVAudio;
    @BindView(R.id.iv_image)
    ImageView mIVImage;
    @BindView(R.id.iv_video)
    ImageView mIVVideo;
    @BindView(R.id.iv_file)
    ImageView mIVFile;
    @BindView(R.id.add_image)
    ImageView addImage;

    private Context context;
    private Unbinder unbinder;

    /**
     * True from an animator set's start callback to its end callback; onClick ignores add-button
     * taps while it is set.
     */
    private boolean animDoing = false;
    /**
     * Whether the fan is open; it changes only when an animation ends, not when it starts.
     */
    private boolean isSpread = false;
    /**
     * Kept as fields so onDetachedFromWindow can cancel a run still in progress; each start method
     * replaces its set with a new one.
     */
    private AnimatorSet spreadSet;
    private AnimatorSet closeSet;

    /**
     * While true, the add button neither opens nor closes the fan.
     */
    private boolean isRecording = false;

    private AttachFunctionListener listener;

    public void setListener(AttachFunctionListener listener) {
        this.listener = listener;
    }

    public void setRecordingState (boolean isRecording) {
        this.isRecording = isRecording;
    }

    /**
     * Called once per function-button tap, right after the close animation starts rather than
     * after it finishes.
     */
    public interface AttachFunctionListener {

        void onFunctionClick (int functionCode);
    }

    /**
     * Inflating with this as root adds the layout's children directly to this view, and the bind
     * must come before init because init uses the bound fields.
     */
    public AddAttachView2(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.add_attach_layout_2, this);
        unbinder = ButterKnife.bind(this, view);
        this.context = context;
        init(view);
    }

    public AddAttachView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.add_attach_layout_2, this);
        unbinder = ButterKnife.bind(this, view);
        this.context = context;
        init(view);
    }

    public AddAttachView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.add_attach_layout_2, this);
        unbinder = ButterKnife.bind(this, view);
        this.context = context;
        init(view);
    }

    private void init(View view) {
        mIVAudio.setOnClickListener(this);
        mIVImage.setOnClickListener(this);
        mIVVideo.setOnClickListener(this);
        mIVFile.setOnClickListener(this);
        addImage.setOnClickListener(this);
    }

    /**
     * Moves the buttons out from rest, all together over 300 ms at a linear pace. With a =
     * transformValue(185), y = transformValue(85) and x = transformValue(200): audio rises by a,
     * image rises by y and shifts left by x, video drops by y and shifts left by x, file drops by
     * a, and the add button turns from 0 to 45 degrees.
     */
    public void startSpreadAnim() {
        spreadSet = new AnimatorSet();

        int translation = AutoUtils.transformValue(185);
        ObjectAnimator audioAnimUp = ObjectAnimator.ofFloat(mIVAudio, "translationY", 0, -translation);
        audioAnimUp.setDuration(300);

        int translationY = AutoUtils.transformValue(85);
        int translationX = AutoUtils.transformValue(200);
        ObjectAnimator imageAnimUp = ObjectAnimator.ofFloat(mIVImage, "translationY", 0, -translationY);
        ObjectAnimator imageAnimRight = ObjectAnimator.ofFloat(mIVImage, "translationX", 0, -translationX);
        imageAnimUp.setDuration(300);
        imageAnimRight.setDuration(300);

        ObjectAnimator videoAnimDown = ObjectAnimator.ofFloat(mIVVideo, "translationY", 0, translationY);
        ObjectAnimator videoAnimRight = ObjectAnimator.ofFloat(mIVVideo, "translationX", 0, -translationX);
        videoAnimDown.setDuration(300);
        videoAnimRight.setDuration(300);

        ObjectAnimator fileAnimDown = ObjectAnimator.ofFloat(mIVFile, "translationY", 0, translation);
        fileAnimDown.setDuration(300);

        ObjectAnimator addAnim = ObjectAnimator.ofFloat(addImage, "rotation", 0, 45);
        imageAnimUp.setDuration(300);

        spreadSet.playTogether(audioAnimUp, imageAnimUp, imageAnimRight, videoAnimRight,
                videoAnimDown, fileAnimDown,
                addAnim
        );
        spreadSet.setInterpolator(new LinearInterpolator());
        // The start and end callbacks are the only places that update animDoing and isSpread; the
        // cancel callback changes nothing.
        spreadSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animDoing = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animDoing = false;
                isSpread = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        spreadSet.start();
    }

    /**
     * Mirrors startSpreadAnim, taking each offset from its spread value back to zero and the add
     * button from 45 back to 0 degrees. Each animator starts from the fixed spread offset rather
     * than the view's current one, so the buttons always travel the full distance.
     */
    public void startCloseAnim() {
        closeSet = new AnimatorSet();

        int translation = AutoUtils.transformValue(185);
        ObjectAnimator audioAnimUp = ObjectAnimator.ofFloat(mIVAudio, "translationY", -translation, 0);
        audioAnimUp.setDuration(300);

        int translationY = AutoUtils.transformValue(85);
        int translationX = AutoUtils.transformValue(200);
        ObjectAnimator imageAnimUp = ObjectAnimator.ofFloat(mIVImage, "translationY", -translationY, 0);
        ObjectAnimator imageAnimRight = ObjectAnimator.ofFloat(mIVImage, "translationX", -translationX, 0);
        imageAnimUp.setDuration(300);
        imageAnimRight.setDuration(300);

        ObjectAnimator videoAnimDown = ObjectAnimator.ofFloat(mIVVideo, "translationY", translationY, 0);
        ObjectAnimator videoAnimRight = ObjectAnimator.ofFloat(mIVVideo, "translationX", -translationX, 0);
        videoAnimDown.setDuration(300);
        videoAnimRight.setDuration(300);

        ObjectAnimator fileAnimDown = ObjectAnimator.ofFloat(mIVFile, "translationY", translation, 0);
        fileAnimDown.setDuration(300);

        ObjectAnimator addAnim = ObjectAnimator.ofFloat(addImage, "rotation", 45, 0);
        imageAnimUp.setDuration(300);

        closeSet.playTogether(audioAnimUp, imageAnimUp, imageAnimRight, videoAnimRight, videoAnimDown, fileAnimDown, addAnim);
        closeSet.setInterpolator(new LinearInterpolator());
        closeSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animDoing = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animDoing = false;
                isSpread = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        closeSet.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Function buttons close the fan before notifying the listener; a null listener only
            // skips the notification.
            case R.id.iv_audio:
                startCloseAnim();
                if (listener != null) {
                    listener.onFunctionClick(FUN_AUDIO);
                }
                break;
            case R.id.iv_image:
                startCloseAnim();
                if (listener != null) {
                    listener.onFunctionClick(FUN_IMAGE);
                }
                break;
            case R.id.iv_video:
                startCloseAnim();
                if (listener != null) {
                    listener.onFunctionClick(FUN_VIDEO);
                }
                break;
            case R.id.iv_file:
                startCloseAnim();
                if (listener != null) {
                    listener.onFunctionClick(FUN_FILE);
                }
                break;
            // Recording is checked first and shows a toast. A running animation then swallows the
            // tap, because isSpread still holds the state from before the animation and the toggle
            // would pick the wrong direction.
            case R.id.add_image:
                if (isRecording) {
                    CommonUtils.showShortToast(context, "当前正在录音");
                    return;
                }
                if (animDoing) {
                    return;
                }
                if (isSpread) {
                    startCloseAnim();
                } else {
                    startSpreadAnim();
                }
                break;
        }
    }

    /**
     * Listeners are removed before cancel, so the cancelled sets run no callback that changes
     * animDoing or isSpread.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (spreadSet != null) {
            spreadSet.removeAllListeners();
            spreadSet.cancel();
            spreadSet = null;
        }
        if (closeSet != null) {
            closeSet.removeAllListeners();
            closeSet.cancel();
            closeSet = null;
        }
        // The unbinder throws if called twice, so it is dropped after use and rebuilt on attach.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Binding with this as both target and source finds the children because the layout was
     * inflated into this view. The null check skips binding when the earlier binding was never
     * released.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, this);
        }
    }
}
