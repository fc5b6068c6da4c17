/*
 * Base for the image screens that return paths. A subclass hands its chosen paths to
 * setResultPaths. When compressOptions is set, each image is decoded at a reduced sample size,
 * optionally rotated, passed to ImageUtils.compress and written to a new file. Subclasses must set
 * compressOptions before calling setResultPaths and supply the tag through getTag.
 */
package com.lornevik.imageselect.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.lornevik.imageselect.options.CompressOptions;
import com.lornevik.imageselect.utils.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 选图/拍照/裁剪页面的基类：setResultPaths 返回结果时按 compressOptions 压缩图片，
 * 并在结果中带上选项的标签 "options_tag"
 */
public abstract class BaseActivity extends Activity {

    /**
     * Null means paths are returned exactly as given. Subclasses fill it from the launching
     * intent.
     */
    protected CompressOptions compressOptions;

    protected abstract String getTag();

    /**
     * 以 RESULT_OK 返回图片路径：按 compressOptions 压缩，并带上 "options_tag"
     */
    protected void setResultPaths(ArrayList<String> paths) {
        // Without compression, the caller's own list object goes into the result.
        ArrayList<String> result = paths;
        if (compressOptions != null) {
            result = new ArrayList<>();
            for (String path : paths) {
                // Order is kept, and an image that fails keeps its original path, so the result
                // has one entry per input.
                result.add(compress(path));
            }
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("data", result);
        data.putExtra("options_tag", getTag());
        setResult(RESULT_OK, data);
    }

    /**
     * 压缩一张图片，返回压缩后的路径；无法解码时返回原路径
     */
    private String compress(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Reads only the image size, without allocating pixels. A missing or undecodable file
        // leaves width or height at zero or below, and the original path is returned.
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return path;
        }
        int sample = 1;
        int maxWidth = compressOptions.getMaxWidth();
        int maxHeight = compressOptions.getMaxHeight();
        // Doubles the sample while another halving would still stay at or above the limit on
        // either side; a limit of zero or less is ignored. Example: 4000 px wide with maxWidth
        // 1000 passes at 2000 and 1000 but stops at 500, so sample is 4 and the decoded width is
        // 1000.
        while ((maxWidth > 0 && bounds.outWidth / (sample * 2) >= maxWidth)
                || (maxHeight > 0 && bounds.outHeight / (sample * 2) >= maxHeight)) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int rotate = 0;
        if (compressOptions.isRotate()) {
            // The EXIF angle plus the extra rotateDegree: a photo tagged 90 with rotateDegree 90
            // gives 180.
            rotate = getExifDegree(path) + compressOptions.getRotateDegree();
        }
        // PNG is kept only for ".png" paths when conversion to JPEG is off; everything else is
        // written as JPEG.
        boolean png = !compressOptions.isFormatToJpg() && path.toLowerCase().endsWith(".png");
        Bitmap.CompressFormat format = png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        Object result = ImageUtils.compress(bitmap, maxWidth, maxHeight, compressOptions.getMaxSize(), format, rotate);
        String dir = compressOptions.getCompressPath();
        if (TextUtils.isEmpty(dir)) {
            dir = getCacheDir().getAbsolutePath();
        }
        // The nanosecond stamp gives each output a new name, so earlier results are not
        // overwritten.
        String target = new File(dir, "compress_" + System.nanoTime() + (png ? ".png" : ".jpg")).getAbsolutePath();
        boolean saved = false;
        // ImageUtils.compress may return a Bitmap, which is encoded at quality 90, or an
        // InputStream, which is written out as it is. Any other result, or a failed save, keeps
        // the original path.
        if (result instanceof Bitmap) {
            saved = ImageUtils.saveBitmap(target, (Bitmap) result, format, 90);
        } else if (result instanceof InputStream) {
            saved = ImageUtils.saveBitmap(target, (InputStream) result);
        }
        return saved ? target : path;
    }

    /**
     * Maps the EXIF orientation tag to degrees. Mirrored orientations, a missing tag and read
     * errors all give 0.
     */
    private static int getExifDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
