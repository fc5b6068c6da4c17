/*
 * Makes a view drift endlessly in a small loop by animating translationX and translationY from the
 * negative offset to the positive one and back. The constructor fixes the view and the start
 * delay. setDuration and setRange only take effect if called before startRecycleAnim, since that
 * method reads them when it builds the animators. stopRecycleAnim cancels the set from the last
 * start and drops it, so the animation can be started again.
 */
package com.cyrevel.wisdom.anim;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 站立的动物漂浮动画
 */

public class HomeRecycleFloatAnim {

    private View animalView;
    private int delay = 0;

    public HomeRecycleFloatAnim(View animalView, int delay) {
        this.animalView = animalView;
        this.delay = delay;
    }


    private AnimatorSet animatorSet;

    private ObjectAnimator translationXAnim;
    private ObjectAnimator translationYAnim;

    /**
     * The X and Y periods differ (5000 and 6000 ms by default), so the two axes drift out of step
     * instead of moving as one diagonal.
     */
    private int xDuration = 5000;
    private int yDuration = 6000;
    /**
     * This offset in pixels applies only to the X axis; the Y animation always swings between -3
     * and 3.
     */
    private float range = 3f;

    public void setDuration(int xDuration, int yDuration) {
        this.xDuration = xDuration;
        this.yDuration = yDuration;
    }

    public void setRange(float range) {
        this.range = range;
    }

    /**
     * 开始动画
     */
    public void startRecycleAnim() {

        animatorSet = new AnimatorSet();

        translationXAnim = ObjectAnimator.ofFloat(animalView, "translationX", -range, range, -range);

        translationXAnim.setDuration(xDuration);
        translationXAnim.setRepeatCount(ObjectAnimator.INFINITE);
        translationXAnim.setRepeatMode(ObjectAnimator.INFINITE);
        translationXAnim.start();

        translationYAnim = ObjectAnimator.ofFloat(animalView, "translationY", -3, 3, -3);

        translationYAnim.setDuration(yDuration);
        translationYAnim.setRepeatCount(ObjectAnimator.INFINITE);
        translationYAnim.setRepeatMode(ObjectAnimator.INFINITE);
        translationYAnim.start();

        animatorSet.playTogether(translationXAnim, translationYAnim);
        animatorSet.setStartDelay(delay);
        animatorSet.start();

    }

    /**
     * 结束动画
     */
    public void stopRecycleAnim() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
    }

}
