/*
 * Stacks exactly two views vertically in an AsyncTask background step and saves the image as a
 * JPEG in the cache directory. The saved path then goes to an optional listener. Call execute with
 * the top view first and the bottom view second.
 */
package com.cyrevel.wisdom.structure.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.AsyncTask
import android.view.View
import com.lornevik.utils.FileUtils
import com.lornevik.utils.ImageUtils
import java.io.File

/**
 * 功能介绍：将两个 View 上下拼接成一张图片并保存，回调保存路径
 */
class SaveViewBitmapAsyncTask2 : AsyncTask<View, Void, String>() {

    /**
     * Set this before the task finishes. If it is null, the path is dropped.
     */
    var onComposeBitmapListener: OnComposeBitmapListener? = null

    override fun doInBackground(vararg params: View): String {
        val topBitmap = ImageUtils.getBitmapFromView2(params[0])
        val bottomBitmap = ImageUtils.getBitmapFromView2(params[1])
        // Width comes from the top view only, so a top of 720x400 and a bottom of 800x200 give
        // 720x600 with the bottom's right edge cut off.
        val bitmap = Bitmap.createBitmap(topBitmap.width, topBitmap.height + bottomBitmap.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(topBitmap, 0f, 0f, null)
        canvas.drawBitmap(bottomBitmap, 0f, topBitmap.height.toFloat(), null)
        val file = File(FileUtils.getCache(2, 2), FileUtils.createFileName(".jpg"))
        ImageUtils.saveBitmap(file.absolutePath, bitmap, true)
        return file.absolutePath
    }

    /**
     * AsyncTask runs this on the main thread, so the listener may touch views.
     */
    override fun onPostExecute(result: String) {
        super.onPostExecute(result)
        if (onComposeBitmapListener != null) onComposeBitmapListener!!.onComposeBitmap(result)
    }

    interface OnComposeBitmapListener {
        fun onComposeBitmap(path: String)
    }
}
