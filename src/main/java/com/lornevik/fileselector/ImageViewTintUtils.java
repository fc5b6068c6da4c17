/*
 * Tints a drawable resource with one colour and shows it in an ImageView.
 */
package com.lornevik.fileselector;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.ImageView;

/**
 * 给图标着色
 */
public class ImageViewTintUtils {

    /**
     * 把资源 resId 着成 color 后设给 imageView
     */
    public static void setTint(ImageView imageView, int color, int resId) {
        Drawable drawable = ContextCompat.getDrawable(imageView.getContext(), resId);
        if (drawable == null) {
            return;
        }
        // mutate() gives this drawable its own state, so the tint does not spread to other users
        // of the same resource.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        imageView.setImageDrawable(wrapped);
    }
}
