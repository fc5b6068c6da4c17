/*
 * Bitmap helpers: render a View into a new ARGB_8888 bitmap, rotate a bitmap with a matrix, and
 * write a bitmap to disk as a maximum-quality JPEG.
 */
package com.lornevik.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片：截取View、旋转、保存
 */
public class ImageUtils {

    /**
     * 按View当前大小把它画成图片
     */
    public static Bitmap getBitmapFromView2(View view) {
        return getBitmapFromView2(view, view.getWidth(), view.getHeight());
    }

    /**
     * 按给定宽高测量、布局后把View画成图片
     */
    public static Bitmap getBitmapFromView2(View view, int width, int height) {
        // Re-measures and lays out with exact specs only when the size differs, so a view already
        // at that size is drawn as it is; otherwise the view keeps the new layout afterwards.
        if (view.getWidth() != width || view.getHeight() != height) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
        }
        // Clamping to 1 keeps createBitmap from failing on a zero size; e.g. a view not yet laid
        // out gives a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        // Any multiple of 360, including 0 and negative ones such as -720, returns the same bitmap
        // instance without copying.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering is on; the result is a new bitmap sized to the rotated bounds, and the input
        // bitmap is not recycled.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 保存为jpg，recycle 为 true 时保存后回收图片
     */
    public static boolean saveBitmap(String path, Bitmap bitmap, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        File file = new File(path);
        // Creates missing parent folders; if that fails, opening the stream below throws.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality is 100 of 100, and the return value is compress's own result.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Recycling runs in finally, so with recycle true the bitmap is released whether
            // saving succeeded or not.
            if (recycle) {
                bitmap.recycle();
            }
        }
    }
}
