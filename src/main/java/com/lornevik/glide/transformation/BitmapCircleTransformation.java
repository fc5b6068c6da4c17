/*
 * A Glide transformation that crops a bitmap to a circle, or rounds its corners when given a
 * positive radius. The radius is part of the disk cache key, equals and hashCode, so each radius
 * gets its own cached output.
 */
package com.lornevik.glide.transformation;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 无参时把图片裁成圆形；给了 radius（像素）时把图片四角裁成该半径的圆角
 */
public class BitmapCircleTransformation extends BitmapTransformation {
    private static final String ID = "com.lornevik.glide.transformation.BitmapCircleTransformation";
    private final int radius;

    public BitmapCircleTransformation() {
        this(0);
    }

    public BitmapCircleTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Radius 0 (the no-argument default) and any negative radius pick the circle crop, sized
        // to outWidth by outHeight.
        if (radius <= 0) {
            return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        }
        // Unlike circleCrop, roundedCorners keeps the bitmap's own size and does not use outWidth
        // or outHeight.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // Appends the radius bytes after the id, so the circle form (0) and each corner radius get
        // distinct keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BitmapCircleTransformation && ((BitmapCircleTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }
}
