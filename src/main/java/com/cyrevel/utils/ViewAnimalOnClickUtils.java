/*
 * Plays a short press animation on a view and reports its start and end to a ViewAnimatorListener.
 * BaseActivity uses these callbacks to block repeat taps and to run the click handler once the
 * animation finishes.
 */
package com.cyrevel.utils;

import android.view.View;

import com.cyrevel.wisdom.im.ViewAnimatorListener;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 点击view时的缩放动画
 */
public class ViewAnimalOnClickUtils {

    /**
     * view缩小再恢复，动画开始与结束时回调listener
     */
    public static void startViewClickAnimal(View view, final ViewAnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Both axes run together from full size to 90% and back over 200 ms, so the view ends at
        // its original scale.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.9f, 1.0f),
                ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.9f, 1.0f));
        animatorSet.setDuration(200);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The listener is optional; with a null one the animation still plays.
                if (listener != null) {
                    listener.onViewAnimatorStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onViewAnimatorEnd();
                }
            }
        });
        animatorSet.start();
    }
}
