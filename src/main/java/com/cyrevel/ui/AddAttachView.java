/*
 * A floating add button that fans four action images (record, picture, take photo, copy) out from
 * under it while rotating itself 45 degrees, and folds them back. A tap on the add image toggles
 * between open and closed, unless recording is flagged or an animation is running. A tap on an
 * action image plays the close animation and reports an int code to AttachFunctionListener. The
 * animDoing and isSpread flags are updated only by the animator listeners. onDetachedFromWindow
 * cancels both animator sets and unbinds the views.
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

public class AddAttachView extends FrameLayout implements View.OnClickListener {
    /**
     * True from an animation's start callback to its end callback; while true, add taps are
     * ignored.
     */
    private boolean animDoing = false;
    private Context context;
    private AttachFunctionListener listener;
    ImageView addImage;
    /**
     * Rebuilt on every startCloseAnim call; kept only so it can be cancelled on detach.
     */
    private AnimatorSet closeSet;
    ImageView copyImage;
    /**
     * Set from outside via setRecordingState; while true, the add image shows a toast instead of
     * toggling.
     */
    private boolean isRecording;
    /**
     * Changes only when an animation ends, so during the animation it still holds the previous
     * state.
     */
    private boolean isSpread;
    ImageView pictureImage;
    ImageView recordImage;
    private AnimatorSet spreadSet;
    ImageView takePhotoImage;
    private Unbinder unbinder;

    /**
     * Codes passed: 0 record, 1 picture, 2 take photo, 3 copy.
     */
    public interface AttachFunctionListener {
        void onFunctionClick(int i);
    }

    /**
     * The three constructors do the same work: inflate add_attach_layout with this FrameLayout as
     * parent, bind views, store the context and register click handlers.
     */
    public AddAttachView(Context context) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.add_attach_layout, this);
        this.unbinder = ButterKnife.bind(this, rootView);
        this.context = context;
        init(rootView);
    }

    public AddAttachView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.add_attach_layout, this);
        this.unbinder = ButterKnife.bind(this, rootView);
        this.context = context;
        init(rootView);
    }

    public AddAttachView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.add_attach_layout, this);
        this.unbinder = ButterKnife.bind(this, rootView);
        this.context = context;
        init(rootView);
    }

    public void setListener(AttachFunctionListener listener) {
        this.listener = listener;
    }

    public void setRecordingState(boolean isRecording) {
        this.isRecording = isRecording;
    }

    /**
     * Makes this view the click handler for all five images; onClick then dispatches on the view
     * id.
     */
    private void init(View view) {
        this.recordImage.setOnClickListener(this);
        this.takePhotoImage.setOnClickListener(this);
        this.pictureImage.setOnClickListener(this);
        this.copyImage.setOnClickListener(this);
        this.addImage.setOnClickListener(this);
    }

    /**
     * The end positions are record (0, -longY), picture (-shortX, -shortY), take photo (-shortX,
     * +shortY) and copy (0, +longY), with 185, 85 and 200 passed through AutoUtils.transformValue.
     * Every animator starts from 0, so calling this while open snaps the images back first; the
     * isSpread and animDoing checks in onClick prevent that for add taps.
     */
    public void startSpreadAnim() {
        this.spreadSet = new AnimatorSet();
        int longY = AutoUtils.transformValue(185);
        ObjectAnimator recordAnim = ObjectAnimator.ofFloat(this.recordImage, "translationY", 0.0f, -longY);
        recordAnim.setDuration(300L);
        int shortY = AutoUtils.transformValue(85);
        int shortX = AutoUtils.transformValue(200);
        ObjectAnimator pictureYAnim = ObjectAnimator.ofFloat(this.pictureImage, "translationY", 0.0f, -shortY);
        ObjectAnimator pictureXAnim = ObjectAnimator.ofFloat(this.pictureImage, "translationX", 0.0f, -shortX);
        pictureXAnim.setDuration(300L);
        pictureYAnim.setDuration(300L);
        ObjectAnimator takePhotoYAnimator = ObjectAnimator.ofFloat(this.takePhotoImage, "translationY", 0.0f, shortY);
        ObjectAnimator takePhotoXAnimator = ObjectAnimator.ofFloat(this.takePhotoImage, "translationX", 0.0f, -shortX);
        takePhotoXAnimator.setDuration(300L);
        takePhotoYAnimator.setDuration(300L);
        ObjectAnimator copyYAnim = ObjectAnimator.ofFloat(this.copyImage, "translationY", 0.0f, longY);
        copyYAnim.setDuration(300L);
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(this.addImage, "rotation", 0.0f, 45.0f);
        pictureYAnim.setDuration(300L);
        this.spreadSet.playTogether(recordAnim, pictureYAnim, pictureXAnim, takePhotoXAnimator, takePhotoYAnimator, copyYAnim, rotationAnim);
        // One linear interpolator for the whole set, so all images move at a constant speed
        // together.
        this.spreadSet.setInterpolator(new LinearInterpolator());
        this.spreadSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                AddAttachView.this.animDoing = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Marks the menu open only when the spread finishes, so the next add tap closes
                // it.
                AddAttachView.this.animDoing = false;
                AddAttachView.this.isSpread = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        this.spreadSet.start();
    }

    /**
     * Mirror of startSpreadAnim: each animator starts from the open position and ends at 0, and
     * the add image rotates from 45 back to 0.
     */
    public void startCloseAnim() {
        this.closeSet = new AnimatorSet();
        int longY = AutoUtils.transformValue(185);
        ObjectAnimator recordAnim = ObjectAnimator.ofFloat(this.recordImage, "translationY", -longY, 0.0f);
        recordAnim.setDuration(300L);
        int shortY = AutoUtils.transformValue(85);
        int shortX = AutoUtils.transformValue(200);
        ObjectAnimator pictureYAnim = ObjectAnimator.ofFloat(this.pictureImage, "translationY", -shortY, 0.0f);
        ObjectAnimator pictureXAnim = ObjectAnimator.ofFloat(this.pictureImage, "translationX", -shortX, 0.0f);
        pictureXAnim.setDuration(300L);
        pictureYAnim.setDuration(300L);
        ObjectAnimator takePhotoYAnimator = ObjectAnimator.ofFloat(this.takePhotoImage, "translationY", shortY, 0.0f);
        ObjectAnimator takePhotoXAnimator = ObjectAnimator.ofFloat(this.takePhotoImage, "translationX", -shortX, 0.0f);
        takePhotoXAnimator.setDuration(300L);
        takePhotoYAnimator.setDuration(300L);
        ObjectAnimator copyYAnim = ObjectAnimator.ofFloat(this.copyImage, "translationY", longY, 0.0f);
        copyYAnim.setDuration(300L);
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(this.addImage, "rotation", 45.0f, 0.0f);
        pictureYAnim.setDuration(300L);
        this.closeSet.playTogether(recordAnim, pictureYAnim, pictureXAnim, takePhotoXAnimator, takePhotoYAnimator, copyYAnim, rotationAnim);
        this.closeSet.setInterpolator(new LinearInterpolator());
        this.closeSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                AddAttachView.this.animDoing = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Marks the menu closed only when the close animation finishes.
                AddAttachView.this.animDoing = false;
                AddAttachView.this.isSpread = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        this.closeSet.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_image:
                // Add taps are handled in priority order: recording flagged shows a toast, a
                // running animation ignores the tap, and otherwise the menu is toggled based on
                // isSpread.
                if (!this.isRecording) {
                    if (!this.animDoing) {
                        if (this.isSpread) {
                            startCloseAnim();
                            return;
                        } else {
                            startSpreadAnim();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    CommonUtils.showShortToast(this.context, "当前正在录音");
                    return;
                }
            case R.id.copy_image:
                // Each action tap closes the menu first and then reports its code, even when no
                // listener is set.
                startCloseAnim();
                AttachFunctionListener copyListener = this.listener;
                if (copyListener != null) {
                    copyListener.onFunctionClick(3);
                    return;
                }
                return;
            case R.id.picture_image:
                startCloseAnim();
                AttachFunctionListener pictureListener = this.listener;
                if (pictureListener != null) {
                    pictureListener.onFunctionClick(1);
                    return;
                }
                return;
            case R.id.record_image:
                startCloseAnim();
                AttachFunctionListener recordListener = this.listener;
                if (recordListener != null) {
                    recordListener.onFunctionClick(0);
                    return;
                }
                return;
            case R.id.take_photo_image:
                startCloseAnim();
                AttachFunctionListener takePhotoListener = this.listener;
                if (takePhotoListener != null) {
                    takePhotoListener.onFunctionClick(2);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners are removed before cancel, because cancelling an AnimatorSet still invokes
        // onAnimationEnd, which would otherwise change the flags on a detached view.
        AnimatorSet spreadAnimSet = this.spreadSet;
        if (spreadAnimSet != null) {
            spreadAnimSet.removeAllListeners();
            this.spreadSet.cancel();
            this.spreadSet = null;
        }
        AnimatorSet closeAnimSet = this.closeSet;
        if (closeAnimSet != null) {
            closeAnimSet.removeAllListeners();
            this.closeSet.cancel();
            this.closeSet = null;
        }
        // Releases the view bindings made in the constructor.
        this.unbinder.unbind();
    }
}
