/*
 * Plays an endless horizontal loop on one view with nineoldandroids animators. The view moves left
 * from start, fades out, jumps to the right edge, fades back in and returns to start.
 * initAnimalParams must be called before startRecycleAniaml, because positions and durations come
 * from those fields. Restarting the set from its own end callback keeps the loop going.
 * stopRecycleAniaml removes that listener before cancelling, so the cancel's end callback cannot
 * restart it.
 */
package com.cyrevel.utils;

import android.view.View;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class RecycleAnimalUtils {

	private View animalView;
	private int start = 0;
	private int boundValue = 0;
	private int viewBoundValue = 0;
	private ObjectAnimator moveOutAnimator;
	private ObjectAnimator fadeOutAnimator;
	private ObjectAnimator jumpRightAnimator;
	private ObjectAnimator fadeInAnimator;
	private ObjectAnimator moveBackAnimator;

	/**
	 * Pixels per second: durations are distance divided by this speed, then multiplied by 1000 to
	 * give milliseconds.
	 */
	private float animalSpeed = 40.0f;
	private AnimatorSet animatorSet;

	public RecycleAnimalUtils(View animalView, float animalSpeed) {
		this.animalView = animalView;
		this.animalSpeed = animalSpeed;
	}

	public void initAnimalParams(int start, int boundValue, int viewBoundValue) {
		this.boundValue = boundValue;
		this.start = start;
		this.viewBoundValue = viewBoundValue;

		LogUtil.v("animation", "boundValue:" + this.boundValue);
		LogUtil.v("animation", "start:" + this.start);
		LogUtil.v("animation", "viewBoundValue:" + this.viewBoundValue);
	}

	/**
	 * 从start坐标出发向左移出，渐隐后跳到右侧，渐显后再移回start，循环播放
	 * 
	 * 移动时长由距离和animalSpeed计算
	 */

	public void startRecycleAniaml() {

		animatorSet = new AnimatorSet();

		// Rounded to whole seconds. With viewBoundValue 100, start 300 and speed 40, outTime is
		// 400 / 40 = 10, giving a 10000 ms move.
		long outTime = Math.round((viewBoundValue + start) / animalSpeed);
		long inTime = Math.round((viewBoundValue + boundValue - start) / animalSpeed);
		LogUtil.v("TAG", "" + outTime);
		LogUtil.v("TAG", "" + inTime);

		moveOutAnimator = ObjectAnimator.ofFloat(animalView, "x", new float[] { start, -(viewBoundValue + start) }).setDuration(outTime * 1000);
		fadeOutAnimator = ObjectAnimator.ofFloat(animalView, "alpha", new float[] { 0.0f }).setDuration(200);
		// The jump to the right edge happens while alpha is 0, so it is not seen.
		jumpRightAnimator = ObjectAnimator.ofFloat(animalView, "x", new float[] { -(start + viewBoundValue), viewBoundValue + boundValue }).setDuration(200);
		fadeInAnimator = ObjectAnimator.ofFloat(animalView, "alpha", new float[] { 1.0f }).setDuration(200);
		moveBackAnimator = ObjectAnimator.ofFloat(animalView, "x", new float[] { viewBoundValue + boundValue, start }).setDuration(inTime * 1000);
		animatorSet.playSequentially(moveOutAnimator, fadeOutAnimator, jumpRightAnimator, fadeInAnimator, moveBackAnimator);
		// An interpolator set on the AnimatorSet applies to every child, which gives the moves a
		// constant speed.
		animatorSet.setInterpolator(new LinearInterpolator());
		animatorSet.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Restarting here is what makes the sequence loop.
				animatorSet.start();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		animatorSet.start();
	}

	/**
	 * 停止回收的小动物动画
	 */
	public void stopRecycleAniaml() {
		// The set is only cancelled while it is running; afterwards it is dropped, and a later
		// start builds a new set.
		if (animatorSet != null && animatorSet.isRunning()) {
			animatorSet.removeAllListeners();
			animatorSet.cancel();
			animatorSet = null;
		}
	}
}
