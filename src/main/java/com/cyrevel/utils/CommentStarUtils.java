/*
 * Shows a score as a row of star images, with one ImageView per star in order.
 */
package com.cyrevel.utils;

import android.widget.ImageView;

/**
 * 评论星级显示
 */
public class CommentStarUtils {

    /**
     * 按分数依次设置星星图片：整颗用 fullRes，剩余不少于半颗用 halfRes，其余用 emptyRes。
     * 资源id小于等于0时不设置该星。
     */
    public static void showStar(int emptyRes, int fullRes, int halfRes, float score, ImageView... stars) {
        if (stars == null) {
            return;
        }
        for (int i = 0; i < stars.length; i++) {
            ImageView star = stars[i];
            // Null entries are skipped but still use up their index, so later stars keep their
            // positions.
            if (star == null) {
                continue;
            }
            // rest is the score left for star i; e.g. a score of 3.6 over five stars gives full,
            // full, full, half, empty.
            float rest = score - i;
            int res;
            if (rest >= 1) {
                res = fullRes;
            } else if (rest >= 0.5f) {
                res = halfRes;
            } else {
                res = emptyRes;
            }
            if (res > 0) {
                star.setImageResource(res);
            }
        }
    }
}
