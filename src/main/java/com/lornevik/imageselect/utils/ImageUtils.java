/*
 * Scales, rotates and re-encodes bitmaps, and writes bitmaps or raw streams to files. compress
 * returns either a transformed Bitmap or an in-memory encoded stream, which the stream overload of
 * saveBitmap can copy to disk. Both save methods create missing parent folders through prepare and
 * close their output through close.
 */
package com.lornevik.imageselect.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片压缩与保存
 */
public class ImageUtils {

    /**
     * 缩放到不超过 maxWidth×maxHeight（0不限）并旋转 rotate 度；
     * maxSizeKb 大于0时再按 format 降低质量直到不超过该大小，返回编码后数据的 ByteArrayInputStream，
     * 否则返回 Bitmap；失败返回null
     */
    public static Object compress(Bitmap bitmap, int maxWidth, int maxHeight, int maxSizeKb,
                                  Bitmap.CompressFormat format, int rotate) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // Scale is the smaller of the two limit ratios and never enlarges; a 4000×3000 bitmap with
        // limits 1000×1000 gets min(0.25, 0.333) = 0.25 and becomes 1000×750.
        float scale = 1f;
        if (maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            scale = Math.min(scale, (float) maxWidth / bitmap.getWidth());
        }
        if (maxHeight > 0 && bitmap.getHeight() > maxHeight) {
            scale = Math.min(scale, (float) maxHeight / bitmap.getHeight());
        }
        Bitmap result = bitmap;
        // With no scaling and a rotation that is a multiple of 360, the input bitmap itself is
        // returned, not a copy.
        if (scale < 1f || rotate % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(rotate);
            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        if (maxSizeKb <= 0) {
            return result;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        result.compress(format, quality, out);
        // Size is measured in whole KB by integer division, and quality steps 100, 90, … down to
        // 10, so the result may still exceed maxSizeKb; PNG ignores quality and is encoded once.
        while (out.size() / 1024 > maxSizeKb && quality > 10 && format != Bitmap.CompressFormat.PNG) {
            quality -= 10;
            out.reset();
            result.compress(format, quality, out);
        }
        return new ByteArrayInputStream(out.toByteArray());
    }

    public static boolean saveBitmap(String path, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(prepare(path));
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Copies until end of stream; the input is never closed here, so the caller keeps ownership of
     * it.
     */
    public static boolean saveBitmap(String path, InputStream in) {
        if (in == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(prepare(path));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    private static File prepare(String path) {
        File file = new File(path);
        // The mkdirs result is not checked; if the folder is still missing, opening the stream
        // throws FileNotFoundException, which the callers catch as IOException and turn into
        // false.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }

    private static void close(FileOutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
