/*
 * Writes a bitmap to a path as a JPEG at quality 90 and creates missing parent folders. Returns
 * true after the write and flush, and false on null input or an IO error.
 */
package com.cyrevel.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存
 */
public class BitMapUtil {

    /**
     * 把图片以jpg格式保存到filePath
     */
    public static boolean savePic(Bitmap bitmap, String filePath) {
        if (bitmap == null || filePath == null) {
            return false;
        }
        File file = new File(filePath);
        // The mkdirs result is not checked; a folder that still does not exist shows up as an
        // IOException when the stream opens.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing in finally releases the file on both the success and failure paths; a close
            // error is only logged and does not change the result.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
