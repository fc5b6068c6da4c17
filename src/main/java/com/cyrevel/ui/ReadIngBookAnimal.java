/*
 * Static helpers that run property animations on views. One moves an ImageView from its current
 * size and place to a target rectangle. The other slides a view vertically into or out of its
 * parent. Both make the view VISIBLE when the animation starts, and only the slide sets the final
 * visibility at the end, from its flag. No animator is returned or stored, so callers cannot
 * cancel these animations through this class.
 */
package com.cyrevel.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

public class ReadIngBookAnimal {
    /**
     * @param sourceRect     原始矩形区域
     * @param targtRectF     要缩放到的位置
     * @param imageVeiw      要移动的图片控件
     */
    public static void startMoveAnimal(final RectF sourceRect, final RectF targtRectF, final ImageView imageVeiw) {
        // Scale factors are target size divided by source size; e.g. a 100x150 source and a
        // 200x300 target give 2.0 on both axes. A source of zero width or height gives an infinite
        // or NaN factor.
        float scaleX = targtRectF.width() / sourceRect.width();
        float scaleY = targtRectF.height() / sourceRect.height();

        // With the pivot at the top-left corner, scaling grows right and down from x/y. Animating
        // x/y to the target's left/top therefore lines the scaled view up with the target's
        // corner.
        imageVeiw.setPivotX(0);
        imageVeiw.setPivotY(0);

        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(imageVeiw, "scaleX", imageVeiw.getScaleX(), scaleX);
        objectAnimatorScaleX.setDuration(200);

        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(imageVeiw, "scaleY", imageVeiw.getScaleY(), scaleY);
        objectAnimatorScaleY.setDuration(200);

        // x and y get only an end value, so each starts from the view's current position when the
        // set starts.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(imageVeiw, "x", targtRectF.left);
        objectAnimatorX.setDuration(200);

        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(imageVeiw, "y", targtRectF.top);
        objectAnimatorY.setDuration(200);

        // All four animators run together for the same 200 ms, so position and size reach the
        // target at the same moment.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorScaleX, objectAnimatorScaleY, objectAnimatorX, objectAnimatorY);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                imageVeiw.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }


    /**
     * Slides the view in or out along the y axis. scrollDiretion must be "top" or "bottom"; any
     * other value leaves objectAnimator null and addListener() throws a NullPointerException.
     */
    public static void viewVisiable(final View view, String scrollDiretion, final boolean visiable,int parentWidth,int parentHeight) {
        ObjectAnimator objectAnimator = null;

        // Screen location and size are gathered into a Rect; only its top and height are read
        // below.
        int[] location=new int[2];
        view.getLocationOnScreen(location);
        Rect rect=new Rect(location[0],location[1],location[0]+view.getWidth(),location[1]+view.getHeight());
        if (scrollDiretion.equals("top")) {
            if (visiable) {
                objectAnimator = ObjectAnimator.ofFloat(view, "y", 0);
                objectAnimator.setDuration(300);
            } else {
                // Hiding upward puts the view's top at minus its height, so the whole view sits
                // just above y = 0 in its parent.
                objectAnimator = ObjectAnimator.ofFloat(view, "y", 0 - rect.height());
                objectAnimator.setDuration(300);
            }
        } else if (scrollDiretion.equals("bottom")) {
            if (visiable) {
                // rect.top is a screen coordinate compared with parentHeight. While the top lies
                // above that value the view returns to y = 0. Otherwise it is placed flush with
                // the parent's bottom; e.g. parentHeight 1920 and height 200 give y = 1720.
                if(rect.top<parentHeight){
                    objectAnimator = ObjectAnimator.ofFloat(view, "y", 0);
                    objectAnimator.setDuration(300);
                }else{
                    objectAnimator = ObjectAnimator.ofFloat(view, "y", parentHeight - rect.height());
                    objectAnimator.setDuration(300);
                }
            } else {
                // Hiding downward moves the top to parentHeight plus the view's height; e.g. 1920
                // + 200 gives y = 2120.
                objectAnimator = ObjectAnimator.ofFloat(view, "y", parentHeight + rect.height());
                objectAnimator.setDuration(300);
            }
        } else {

        }
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the slide, visibility follows the flag, so a hidden view ends GONE and
                // stops taking layout space.
                if (visiable) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();

    }
}
