/*
 * Expands and collapses a quarter-circle of three attachment buttons around an add button, and
 * reports which one was tapped. The constructors inflate the layout into this view, bind the four
 * image views and make this view their shared click listener. The add button toggles between
 * startSpreadAnim and startCloseAnim, guarded by animDoing, and the end callbacks keep isSpread in
 * step. Detaching cancels both animator sets and releases the bindings.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.zxxy.R;

public class AddAttachView3 extends FrameLayout implements View.OnClickListener {
    public static final int FUN_AUDIO = 100;
    public static final int FUN_IMAGE = 101;
    public static final int FUN_VIDEO = 102;

    /**
     * Unannotated, but AddAttachView3_ViewBinding assigns and clears these package-private fields,
     * so they are null until ButterKnife.bind runs in a constructor.
     */
    ImageView mIVAudio;
    ImageView mIVImage;
    ImageView mIVVideo;
    ImageView addImage;

    private Context context;
    private Unbinder unbinder;

    /**
     * Set between an animation's start and end callbacks; add-button taps are ignored meanwhile.
     */
    private boolean animDoing = false;
    /**
     * Changes only when an animation ends, so it holds the pre-animation state during a run.
     */
    private boolean isSpread = false;
    private AnimatorSet spreadSet;
    private AnimatorSet closeSet;

    /**
     * While true, the add button shows a toast instead of toggling the fan.
     */
    private boolean isRecording = false;

    private AttachFunctionListener listener;

    public void setListener(AttachFunctionListener listener) {
        this.listener = listener;
    }

    public void setRecordingState(boolean isRecording) {
        this.isRecording = isRecording;
    }

    public interface AttachFunctionListener {

        void onFunctionClick(int functionCode);
    }

    /**
     * The bind must precede init, which uses the bound fields.
     */
    public AddAttachView3(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.add_attach_layout_3, this);
        unbinder = ButterKnife.bind(this, view);
        this.context = context;
        init(view);
    }

    public AddAttachView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.add_attach_layout_3, this);
        unbinder = ButterKnife.bind(this, view);
        this.context = context;
        init(view);
    }

    public AddAttachView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.add_attach_layout_3, this);
        unbinder = ButterKnife.bind(this, view);
        this.context = context;
        init(view);
    }

    private void init(View view) {
        mIVAudio.setOnClickListener(this);
        mIVImage.setOnClickListener(this);
        mIVVideo.setOnClickListener(this);
        addImage.setOnClickListener(this);
    }

    /**
     * Runs seven 300 ms animators together at a linear pace. With a = transformValue(185) and b =
     * transformValue(140): audio rises by a, image rises by b and shifts left by b on a diagonal,
     * and video shifts left by a. Video's vertical animator goes from 0 to 0, so it only slides
     * sideways. The add button turns from 0 to 45 degrees.
     */
    public void startSpreadAnim() {
        spreadSet = new AnimatorSet();

        int audioTranslationY = AutoUtils.transformValue(185);
        ObjectAnimator audioAnimUp = ObjectAnimator.ofFloat(mIVAudio, "translationY", 0, -audioTranslationY);
        audioAnimUp.setDuration(300);


        int imageTranslationY = AutoUtils.transformValue(140);
        int imageTranslationX = AutoUtils.transformValue(140);
        ObjectAnimator imageAnimUp = ObjectAnimator.ofFloat(mIVImage, "translationY", 0, -imageTranslationY);
        ObjectAnimator imageAnimRight = ObjectAnimator.ofFloat(mIVImage, "translationX", 0, -imageTranslationX);
        imageAnimRight.setDuration(300);
        imageAnimUp.setDuration(300);

        int videoTranslationY = 0;
        int videoTranslationX = AutoUtils.transformValue(185);
        ObjectAnimator videoAnimDown = ObjectAnimator.ofFloat(mIVVideo, "translationY", 0, videoTranslationY);
        ObjectAnimator videoAnimRight = ObjectAnimator.ofFloat(mIVVideo, "translationX", 0, -videoTranslationX);
        videoAnimRight.setDuration(300);
        videoAnimDown.setDuration(300);


        ObjectAnimator addAnim = ObjectAnimator.ofFloat(addImage, "rotation", 0, 45);
        imageAnimUp.setDuration(300);


        spreadSet.playTogether(audioAnimUp,
                imageAnimUp, imageAnimRight,
                videoAnimRight, videoAnimDown,
                addAnim);
        spreadSet.setInterpolator(new LinearInterpolator());
        // Only these two callbacks update animDoing and isSpread.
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
     * Mirrors startSpreadAnim, starting every animator from its fixed spread offset and ending at
     * zero, with the add button turning from 45 back to 0 degrees.
     */
    public void startCloseAnim() {
        closeSet = new AnimatorSet();

        int audioTranslationY = AutoUtils.transformValue(185);
        ObjectAnimator audioAnimUp = ObjectAnimator.ofFloat(mIVAudio, "translationY", -audioTranslationY, 0);
        audioAnimUp.setDuration(300);


        int imageTranslationY = AutoUtils.transformValue(140);
        int imageTranslationX = AutoUtils.transformValue(140);
        ObjectAnimator imageAnimUp = ObjectAnimator.ofFloat(mIVImage, "translationY", -imageTranslationY, 0);
        ObjectAnimator imageAnimRight = ObjectAnimator.ofFloat(mIVImage, "translationX", -imageTranslationX, 0);
        imageAnimRight.setDuration(300);
        imageAnimUp.setDuration(300);

        int videoTranslationY = 0;
        int videoTranslationX = AutoUtils.transformValue(185);
        ObjectAnimator videoAnimDown = ObjectAnimator.ofFloat(mIVVideo, "translationY", videoTranslationY, 0);
        ObjectAnimator videoAnimRight = ObjectAnimator.ofFloat(mIVVideo, "translationX", -videoTranslationX, 0);
        videoAnimRight.setDuration(300);
        videoAnimDown.setDuration(300);


        ObjectAnimator addAnim = ObjectAnimator.ofFloat(addImage, "rotation", 45, 0);
        imageAnimUp.setDuration(300);

        closeSet.playTogether(audioAnimUp, imageAnimUp, imageAnimRight, videoAnimRight, videoAnimDown, addAnim);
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
            // Each function button closes the fan, then reports its code if a listener is set.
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
            // The recording check comes first. The animDoing check stops a tap mid-run from
            // choosing its direction from a stale isSpread.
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
     * Removing listeners before cancel keeps the cancelled sets from running any callback; unbind
     * then nulls the four bound fields.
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
        unbinder.unbind();
    }
}
