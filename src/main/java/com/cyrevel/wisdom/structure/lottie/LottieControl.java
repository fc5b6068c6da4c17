/*
 * Drives one LottieAnimationView. setLottieAnimView attaches the view and returns this for
 * chaining. load then either hides the view for an empty address, or shows it and plays the
 * animation fetched from that address in an endless loop. load must come after the view is set;
 * otherwise it does nothing.
 */
package com.cyrevel.wisdom.structure.lottie;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 首页活动动画：把网络上的 lottie 动画（json 地址）加载到 LottieAnimationView 并循环播放；地址为空时隐藏。
 */
public class LottieControl {
    private final Context context;
    private LottieAnimationView lottieAnimView;

    public LottieControl(Context context) {
        this.context = context;
    }

    public LottieControl setLottieAnimView(LottieAnimationView lottieAnimView) {
        this.lottieAnimView = lottieAnimView;
        return this;
    }

    public void load(String url) {
        if (lottieAnimView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            lottieAnimView.setVisibility(View.GONE);
            return;
        }
        lottieAnimView.setVisibility(View.VISIBLE);
        lottieAnimView.setAnimationFromUrl(url);
        // -1 is Lottie's infinite repeat count, so playback restarts forever.
        lottieAnimView.setRepeatCount(-1);
        lottieAnimView.playAnimation();
    }
}
