/*
 * A floating control for a reading screen built around a main function button. Tapping that button
 * fans two option buttons upward while it rotates 45 degrees, and a later tap collapses them
 * again. Choosing an option enters reading mode, collapses the menu and tells the listener which
 * reading to start. After that collapse ends, the main button shows 停止 on the red_circle_bg
 * background; tapping it then resets the button and reports stopReading. Three flags coordinate
 * this: animDoing blocks main-button taps mid-animation, isSpread records the expanded state and
 * isReading records reading mode.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.wisdom.zxxy.R;

public class ReadingBookBottomView extends FrameLayout implements View.OnClickListener {
    @BindView(R.id.continuity_text) TextView continuityText;
    @BindView(R.id.repetition_text) TextView repetitionText;
    @BindView(R.id.function_text) TextView functionText;

    /**
     * Set when either animation starts and cleared only in its end callback.
     */
    private boolean animDoing = false;//动画正在执行
    private ReadingFunctionListener listener;
    private Unbinder unbinder;
    private AnimatorSet spreadSet;
    private AnimatorSet closeSet;
    private boolean isSpread = false;//是否是展开状态
    private boolean isReading = false;//是否是正在示范朗读状态


    public ReadingBookBottomView(Context context) {
        super(context);
        // Inflating with this as root attaches the layout's views to this FrameLayout.
        // ButterKnife.bind then fills the three @BindView fields, so init must run after it or the
        // listener calls would hit null fields.
        View view = LayoutInflater.from(context).inflate(R.layout.reading_book_bottom_layout, this);
        unbinder = ButterKnife.bind(this, view);
        init(view);
    }

    public ReadingBookBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.reading_book_bottom_layout, this);
        unbinder = ButterKnife.bind(this, view);
        init(view);
    }

    public ReadingBookBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.reading_book_bottom_layout, this);
        unbinder = ButterKnife.bind(this, view);
        init(view);
    }

    public void setListener(ReadingFunctionListener listener) {
        this.listener = listener;
    }

    private void init(View view) {
        continuityText.setOnClickListener(this);
        repetitionText.setOnClickListener(this);
        functionText.setOnClickListener(this);
    }

    public void startSpreadAnim() {
        // A new set is built on every call; it is kept in spreadSet only so onDetachedFromWindow
        // can cancel it.
        spreadSet = new AnimatorSet();

        // The raw 200 and 400 go through AutoUtils.transformValue before use. The continuity
        // button travels twice as far up as the repetition button.
        int padding200 = AutoUtils.transformValue(200);
        ObjectAnimator repetitionAnim = ObjectAnimator.ofFloat(repetitionText, "translationY", 0, -padding200);
        repetitionAnim.setDuration(300);

        int padding400 = AutoUtils.transformValue(400);
        ObjectAnimator continuityAnim = ObjectAnimator.ofFloat(continuityText, "translationY", 0, -padding400);
        continuityAnim.setDuration(300);

        // The main button turns from 0 to 45 degrees while the options rise.
        ObjectAnimator objectAnimatorButton = ObjectAnimator.ofFloat(functionText, "rotation", 0, 45);
        continuityAnim.setDuration(300);

        spreadSet.playTogether(repetitionAnim, continuityAnim, objectAnimatorButton);
        spreadSet.setInterpolator(new LinearInterpolator());

        // isSpread changes only when the animation ends, so during the run it still holds the old
        // state. animDoing is what keeps main-button taps out in that window.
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

    public void startCloseAnim() {
        // Mirror of startSpreadAnim: each option moves from its spread offset back to 0, and the
        // button turns from 45 back to 0 degrees.
        closeSet = new AnimatorSet();

        int padding200 = AutoUtils.transformValue(200);
        ObjectAnimator repetitionAnim = ObjectAnimator.ofFloat(repetitionText, "translationY", -padding200, 0);
        repetitionAnim.setDuration(300);

        int padding400 = AutoUtils.transformValue(400);
        ObjectAnimator continuityAnim = ObjectAnimator.ofFloat(continuityText, "translationY", -padding400, 0);
        continuityAnim.setDuration(300);

        ObjectAnimator objectAnimatorButton = ObjectAnimator.ofFloat(functionText, "rotation", 45, 0);
        continuityAnim.setDuration(300);

        closeSet.playTogether(repetitionAnim, continuityAnim, objectAnimatorButton);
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
                // Reading mode reaches the button only after the collapse ends, so the stop look
                // never shows while the options are still out.
                if(isReading){
                    functionText.setText("停止");
                    functionText.setBackgroundResource(R.drawable.red_circle_bg);
                }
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
    public void onClick(View v) {
        switch (v.getId()) {
            // Both option buttons set isReading before starting the collapse, so the close
            // animation's end callback switches the main button to its stop look.
            case R.id.continuity_text:
                isReading = true;
                startCloseAnim();
                if (listener != null) {
                    listener.continousReading();
                }
                break;
            case R.id.repetition_text:
                isReading = true;
                startCloseAnim();
                if (listener != null) {
                    listener.repeatedReading();
                }
                break;
            case R.id.function_text://开始与停止
                // Taps on the main button are ignored while either animation runs.
                if (animDoing) {
                    return;
                }
                // In reading mode the main button acts as stop; otherwise it expands or collapses
                // the menu according to isSpread.
                if (isReading) {
                    resetButton();
                    if (listener != null) {
                        listener.stopReading();
                    }
                } else {
                    if (isSpread) {
                        startCloseAnim();
                    } else {
                        startSpreadAnim();
                    }
                }
                break;
        }
    }

    /**
     * Leaves reading mode and returns the main button to its + text and blue_circle_bg background.
     */
    public void resetButton() {
        isReading = false;
        functionText.setText("+");
        functionText.setBackgroundResource(R.drawable.blue_circle_bg);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners are removed before cancel, so a cancelled set's end callback cannot change the
        // flags or touch views after unbinding.
        if (spreadSet != null) {
            spreadSet.removeAllListeners();
            spreadSet.cancel();
            spreadSet = null;
        }
        if(closeSet!=null){
            closeSet.removeAllListeners();
            closeSet.cancel();
            closeSet=null;
        }
        // After unbind the three TextView fields are null.
        unbinder.unbind();
    }

    /**
     * Callbacks to the screen that hosts this control: one per option button, plus stop from the
     * main button.
     */
    public interface ReadingFunctionListener {
        void continousReading();

        void repeatedReading();

        void stopReading();
    }
}
