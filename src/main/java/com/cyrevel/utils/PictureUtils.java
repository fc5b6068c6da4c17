/*
 * Decodes, subsamples, rounds, recompresses and saves bitmaps. File and resource decoders first
 * read only the image bounds, then pass them to computeSampleSize, which takes
 * computeInitialSampleSize's factor and rounds it to a power of two up to 8 or to a multiple of 8
 * above that. compressImage re-encodes as JPEG until the data is under a size cap.
 * getImagefilepath turns a picked-image intent into a file path through the media store.
 */
package com.cyrevel.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PictureUtils {

    /**
     * Byte cap for compressImage: 550 * 1024 = 563200 bytes.
     */
    private static int CompressFileSize_MAX = 550 * 1024;

    public static Bitmap zoomDrawableToBitmap(Context mContext, int id) {
        InputStream is = mContext.getResources().openRawResource(id);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inInputShareable = true;
        BitmapFactory.decodeStream(is, null, options);
        // Min side is the larger dimension and the pixel limit is the full area, so 1000x600 gives
        // lowerBound 1 and upperBound 0, which returns 1: the image decodes at full size.
        options.inSampleSize = computeSampleSize(options, Math.max(options.outWidth, options.outHeight), options.outWidth * options.outHeight);
        options.inJustDecodeBounds = false;
        options.inInputShareable = true;
        options.inPurgeable = true;
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        is = mContext.getResources().openRawResource(id);
        return BitmapFactory.decodeStream(is, null, options);
    }

    /**
     * 获取圆角图片
     *
     * @param bitmap
     * @return
     */
    public static Bitmap GetRoundedCornerBitmap(Bitmap bitmap, float round) {
        Bitmap output = null;
        try {
            int width = bitmap.getWidth();
            int heigth = bitmap.getHeight();
            // The output is a square of the shorter side, taken from the top-left; a 300x200 input
            // gives a 200x200 result from its left 200 columns.
            int wid = Math.min(width, heigth);
            output = Bitmap.createBitmap(wid, wid, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            final Paint paint = new Paint();
            final Rect src = new Rect(0, 0, wid, wid);
            Rect dst = new Rect(0, 0, wid, wid);
            final RectF rectF = new RectF(new Rect(0, 0, wid, wid));
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.parseColor("#ffffff"));
            canvas.drawRoundRect(rectF, round, round, paint);
            // SRC_IN keeps source pixels only where the white rounded rectangle was drawn, so the
            // corners stay transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, src, dst, paint);
            // The input is recycled, so callers must not use it afterwards; on any exception null
            // is returned.
            bitmap.recycle();
        } catch (Exception e) {
            output = null;
        }
        return output;
    }

    /**
     * @param filePath
     * @param maxWidth
     * @param maxHeight
     * @return
     * @Title: getBitmapFromFile
     * @Description: 获取图片小于宽高的 bitmap
     */
    public static Bitmap getBitmapFromFile(String filePath, int maxWidth, int maxHeight) {
        return getBitmapFromFile(filePath, maxWidth, maxHeight, true);
    }

    public static Bitmap getBitmapFromFile(String filePath, int maxWidth, int maxHeight, boolean isZip) {
        Bitmap bitmap = null;
        if (new File(filePath).exists()) {
            File file = new File(filePath);
            if (file.exists()) {
                BitmapFactory.Options opts = null;
                // If either limit is zero or negative, opts stays null and the file decodes at
                // full size.
                if (maxWidth > 0 && maxHeight > 0) {
                    opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getPath(), opts);

                    // Subsampling happens only when the shorter image side exceeds the shorter
                    // limit: 4000x3000 with limits 800x600 gives initial size 5, rounded to 8, so
                    // 500x375 pixels are decoded.
                    if (Math.min(opts.outWidth, opts.outHeight) > Math.min(maxWidth, maxHeight)) {
                        opts.inSampleSize = computeSampleSize(opts, Math.min(maxWidth, maxHeight), maxWidth * maxHeight);
                    }

                    // 这里一定要将其设置回false，因为之前我们将其设置成了true
                    opts.inJustDecodeBounds = false;
                    opts.inInputShareable = true;
                    opts.inPurgeable = true;
                }

                try {
                    if (isZip) {
                        bitmap = compressImage(BitmapFactory.decodeFile(file.getPath(), opts));
                    } else {
                        bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
                    }

                } catch (OutOfMemoryError e) {
                    // On OutOfMemoryError the trace is printed and null is returned, as for a
                    // missing file.
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

        int roundedSize;
        // Factors up to 8 round up to a power of two (5 becomes 8); larger ones round up to a
        // multiple of 8 (10 becomes 16).
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)

        // The first pass re-encodes at 100 again; each later pass drops 10 points until the data
        // fits the cap.
        while (baos.toByteArray().length > CompressFileSize_MAX) { // 循环判断压缩后图片是否大于550KB,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩quality%，把压缩后的数据存放到baos中
            quality -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = Bitmap.Config.ALPHA_8;
        decodeOptions.inPurgeable = true;
        decodeOptions.inInputShareable = true;
        // Returns a new Bitmap decoded from the accepted JPEG bytes; the input bitmap is not
        // recycled here.
        return BitmapFactory.decodeStream(isBm, null, decodeOptions);// 把ByteArrayInputStream数据生成图片
    }

    /**
     * @Title: bitmapToFile
     * @Description: bitmap to file
     * @param: @param bitmap
     * @param: @param filePath
     * @return: void
     * @throws
     */
    public static void bitmapToFile(Bitmap bitmap, String filePath) {
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(filePath);
            // Writes JPEG at quality 100, overwriting any file at the path; failures are only
            // printed, so the caller gets no signal.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        // -1 means no limit: lowerBound is the least factor that keeps w*h/factor² within
        // maxNumOfPixels, and upperBound the most that keeps both sides at least minSideLength.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        // With no limits the factor is 1; with only a pixel limit it is lowerBound; whenever a
        // side limit is set it is upperBound.
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    public static String getImagefilepath(Context context, Intent data) {
        Uri uri;
        Cursor cursor = null;
        String path = "";
        try {
            uri = data.getData();
            // falls back to the uri string when no cursor is returned
            String filePath = uri.toString();
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Only the first row of the DATA column is read; a null value keeps path as the
                // empty string, which is also returned when any exception occurs, such as for null
                // intent data.
                cursor.moveToFirst();
                filePath = cursor.getString(columnIndex);
            }
            if (filePath != null) {
                path = filePath;
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null && Integer.parseInt(Build.VERSION.SDK) < 14) {
                cursor.close();
            }
        }

        return path;
    }
}
