/*
 * A Glide transformation that first center-crops a bitmap to the requested size and then rounds
 * its corners. The radius is part of the disk cache key, equals and hashCode, so images with
 * different radii are cached apart and equal instances share cache entries.
 */
package com.lornevik.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 先按目标大小居中裁剪填满，再把四角裁成 radius（像素）的圆角
 */
public class BitmapCircleAutoTransformation extends BitmapTransformation {
    private static final String ID = "com.lornevik.glide.transformation.BitmapCircleAutoTransformation";
    private final int radius;

    /**
     * The context is not kept; only the radius is stored.
     */
    public BitmapCircleAutoTransformation(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // A radius of zero or less leaves the corners square and returns only the crop.
        if (radius <= 0) {
            return cropped;
        }
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // Writes the radius as four big-endian bytes after the class id, so radius 8 and radius 16
        // give different keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BitmapCircleAutoTransformation && ((BitmapCircleAutoTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }
}
