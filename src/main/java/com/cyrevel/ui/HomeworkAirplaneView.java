/*
 * A FrameLayout that inflates an airplane scene with an exhaust flame, a cloud and two text
 * labels, binds them with ButterKnife and starts its entrance animations as soon as it is
 * constructed. The completion count-up runs only after two things have both happened, in either
 * order: the fly-in has ended and setCompleteNum has been called. The two flags airPlaneAnimDone
 * and completeNumDone record which has happened. onDraw sets a curved clip region across the top.
 * Detaching cancels every animator and releases the bindings, after which the bound view fields
 * are null and setStateText would throw.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.wisdom.zxxy.R;

public class HomeworkAirplaneView extends FrameLayout {

    /**
     * The generated binding fills these five fields from the inflated layout during construction,
     * before init runs.
     */
    @BindView(R.id.homework_airplane_fire_image)
    ImageView fireImage;

    @BindView(R.id.homework_state_text)
    TextView stateText;

    @BindView(R.id.homework_complete_rate_text)
    TextView rateText;

    @BindView(R.id.homework_airplane_view)
    AutoFrameLayout airplaneView;

    @BindView(R.id.homework_airplane_cloud_image)
    ImageView cloudImage;

    private Paint paint;
    private Path path;
    /**
     * Read once from the display metrics rather than from this view's measured width, and used as
     * the right edge of the clip path.
     */
    private int screenWidth = 0;
    private Unbinder unbinder;

    /**
     * Kept in fields only so that onDetachedFromWindow can stop them.
     */
    private AnimatorSet translationSet;
    private AnimatorSet scaleSet;
    private AnimatorSet cloudSet;
    private ValueAnimator valueAnimator;

    private int completeNum = 0;
    /**
     * Whichever of the fly-in end and setCompleteNum happens second sees the other flag set and
     * starts the count-up.
     */
    private boolean airPlaneAnimDone = false;
    private boolean completeNumDone = false;

    public HomeworkAirplaneView(Context context) {
        super(context);
        // With this view as the root, the layout's children attach directly under this
        // FrameLayout, and the returned view is this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.homework_airplane_layout, this);
        unbinder = ButterKnife.bind(this, view);
        // init starts animations on the bound views, so binding must come first or the animator
        // targets would be null.
        init(view);
    }

    public HomeworkAirplaneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.homework_airplane_layout, this);
        unbinder = ButterKnife.bind(this, view);
        init(view);
    }

    public HomeworkAirplaneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.homework_airplane_layout, this);
        unbinder = ButterKnife.bind(this, view);
        init(view);
    }

    public void setStateText(String stateString) {
        stateText.setText(stateString);
    }

    /**
     * If the fly-in has already ended, the count-up starts now; otherwise the flight's end
     * listener starts it. Each later call starts a new count from 0.
     */
    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
        completeNumDone = true;
        if (airPlaneAnimDone) {
            startTextChangeAnim();
        }
    }

    private void init(View view) {
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        paint = new Paint();//创建画笔
        paint.setColor(Color.RED);//设置颜色
        paint.setAntiAlias(true);//抗锯齿
        paint.setStyle(Paint.Style.FILL);//填充
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        startAirPlaneAnim();

    }


    @Override
    protected void onDraw(Canvas canvas) {
        Log.v("test", "调用onDraw方法");
        //创建一个圆弧形状的屏障
        path = new Path();
        // The outline runs from (0,0) down the left edge, along a quadratic curve to the right
        // edge at the same height, then up to the top-right corner. Its lower edge sags in the
        // middle: at the midpoint the curve's height is 0.25·275 + 0.5·840 + 0.25·275 = 557.5
        // design units, before AutoUtils scaling.
        path.lineTo(0, AutoUtils.transformValue(275));
        path.quadTo(screenWidth / 2, AutoUtils.transformValue(840), screenWidth, AutoUtils.transformValue(275));
        path.lineTo(screenWidth, 0);
        path.close();//闭合path,得到一个封闭的区域
        //设置抗锯齿
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // REPLACE discards any earlier clip, so the region is exactly this path, and it stays in
        // effect for drawing that follows on this canvas.
        canvas.clipPath(path, Region.Op.REPLACE);

    }


    /**
     * 飞机移动动画
     */
    public void startAirPlaneAnim() {
        //开启飞机动画
        translationSet = new AnimatorSet();
        // The airplane starts 500 px left of and 500 px below its layout position and moves
        // diagonally into place over 1 s at constant speed.
        ObjectAnimator aniTranslationX = ObjectAnimator.ofFloat(airplaneView, "translationX", -500f, 0f);
        aniTranslationX.setDuration(1000);
        ObjectAnimator aniTranslationY = ObjectAnimator.ofFloat(airplaneView, "translationY", 500f, 0f);
        aniTranslationY.setDuration(1000);
        translationSet.playTogether(aniTranslationX, aniTranslationY);
        translationSet.setInterpolator(new LinearInterpolator());
        translationSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is set before checking the other one, so a setCompleteNum call that
                // arrives afterwards also sees it.
                airPlaneAnimDone = true;
                if (completeNumDone) {
                    startTextChangeAnim();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        translationSet.start();

        //开启发动机尾气动画
        scaleSet = new AnimatorSet();
        // The flame shrinks to 80% and grows back every 3 s, repeating until it is cancelled on
        // detach.
        ObjectAnimator aniScaleX = ObjectAnimator.ofFloat(fireImage, "scaleX", 1f, 0.8f, 1f);
        aniScaleX.setRepeatCount(ObjectAnimator.INFINITE);
        aniScaleX.setRepeatMode(ObjectAnimator.INFINITE);
        aniScaleX.setDuration(3000);
        ObjectAnimator aniScaleY = ObjectAnimator.ofFloat(fireImage, "scaleY", 1f, 0.8f, 1f);
        aniScaleY.setRepeatCount(ObjectAnimator.INFINITE);
        aniScaleY.setRepeatMode(ObjectAnimator.INFINITE);
        aniScaleY.setDuration(3000);
        scaleSet.playTogether(aniScaleX, aniScaleY);
        scaleSet.setInterpolator(new LinearInterpolator());
        scaleSet.start();

        //开启云动画
        cloudSet = new AnimatorSet();
        // The fade-in runs once over 3 s, while the horizontal drift of -10 → 1 → -10 px repeats
        // every 10 s.
        ObjectAnimator aniAlpha = ObjectAnimator.ofFloat(cloudImage, "alpha", 0f, 1.8f);
        aniAlpha.setDuration(3000);

        ObjectAnimator aniTranslation = ObjectAnimator.ofFloat(cloudImage, "translationX", -10f, 1f, -10f);
        aniTranslation.setRepeatCount(ObjectAnimator.INFINITE);
        aniTranslation.setRepeatMode(ObjectAnimator.INFINITE);
        aniTranslation.setDuration(10000);
        cloudSet.playTogether(aniTranslation, aniAlpha);
        cloudSet.setInterpolator(new LinearInterpolator());
        cloudSet.start();
    }

    public void startTextChangeAnim() {

        // The value goes from 0 to completeNum over 1 s. For example, with 80 the label shows
        // about 40% near 500 ms; frames may skip integers.
        valueAnimator = ValueAnimator.ofInt(0, completeNum);
        if (valueAnimator != null) {
            valueAnimator.setDuration(1000);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    //刷新完成百分比
                    Log.v("test", "火箭动画百分比：" + animation.getAnimatedValue().toString() + "%");
                    rateText.setText(animation.getAnimatedValue().toString() + "%");
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Writes the exact target so the final text equals completeNum whatever the
                    // last frame showed.
                    rateText.setText(completeNum + "%");
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.start();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(translationSet != null){
            // Listeners are removed before cancel, because cancelling reports an end. Without
            // this, the fly-in's end listener could start the count-up and the count-up's end
            // listener would write to rateText after the views are unbound.
            translationSet.removeAllListeners();
            translationSet.cancel();
            translationSet = null;
        }
        if(scaleSet != null){
            scaleSet.removeAllListeners();
            scaleSet.cancel();
            scaleSet = null;
        }
        if(cloudSet != null){
            cloudSet.removeAllListeners();
            cloudSet.cancel();
            cloudSet = null;
        }
        if(valueAnimator != null){
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
            valueAnimator = null;
        }
        if (unbinder != null) {
            // Clearing the reference prevents a second unbind, which would throw
            // IllegalStateException.
            unbinder.unbind();
            unbinder = null;
        }
    }
}
