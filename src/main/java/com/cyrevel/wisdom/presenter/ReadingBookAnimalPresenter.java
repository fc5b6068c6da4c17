/*
 * Slides a book-introduction list and its close button together by animating translationY over 200
 * ms with an accelerating interpolator. Showing moves both views up by the list's measured height,
 * and hiding returns both to 0.
 */
package com.cyrevel.wisdom.presenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.cyrevel.utils.DisplayUtil;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.BasePresenter;

public class ReadingBookAnimalPresenter extends BasePresenter{


    /**
     * Holds the same activity that is passed to the base constructor.
     */
    protected Activity activity;

    public ReadingBookAnimalPresenter(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * A value of -1 means the height has not been measured yet. The first show call stores the
     * list's height, and later calls reuse it.
     */
    protected int height = -1;

    /**
     * 展示隐藏的文字介绍
     */
    public void startShowBriefAnimal(RecyclerView bottomViewContainer,ImageView closeBottomView) {
        if (height == -1) {
            height = DisplayUtil.getViewLocation(bottomViewContainer).height();
        }

        AnimatorSet set = new AnimatorSet();
        // Both views move by the same distance, so the button keeps its place relative to the
        // list.
        set.playTogether(
                ObjectAnimator.ofFloat(bottomViewContainer, "translationY", -height),
                ObjectAnimator.ofFloat(closeBottomView, "translationY", -height)
        );
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(200);
        set.start();
    }

    /**
     * 隐藏图书介绍播放栏
     */
    public void startHideBriefAnimal(RecyclerView bottomViewContainer,ImageView closeBottomView) {
        AnimatorSet set = new AnimatorSet();
        // Animating to 0, rather than by a positive height, restores the rest position whatever
        // offset the views currently have.
        set.playTogether(
                ObjectAnimator.ofFloat(bottomViewContainer, "translationY", 0),
                ObjectAnimator.ofFloat(closeBottomView, "translationY", 0)
        );
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(200);
        set.start();
    }
}
