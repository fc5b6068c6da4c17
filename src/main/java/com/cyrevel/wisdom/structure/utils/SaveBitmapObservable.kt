/*
 * Stacks several views top to bottom into one RGB_565 bitmap, compresses it and writes it to a
 * JPEG file in the cache directory. It runs as the subscribe step of an RxJava Observable. When
 * compression yields a Bitmap or a ByteArrayInputStream, it saves that result and emits the file
 * path. Any other result becomes an error.
 */
package com.cyrevel.wisdom.structure.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.lornevik.utils.FileUtils
import com.lornevik.utils.ImageUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.ByteArrayInputStream
import java.io.File

/**
 * 功能介绍：将多个 View 自上而下拼接成一张图片，压缩后保存，发送保存路径
 */
class SaveBitmapObservable(val views: Array<View>) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        // The canvas is as wide as the widest view and as tall as all heights summed, so views
        // 720x100 and 600x200 give a 720x300 bitmap. The narrower view leaves a strip on its right
        // undrawn.
        var bitmapMaxWidth = 0
        var bitmapTotalHeight = 0
        for (view in views) {
            bitmapMaxWidth = Math.max(bitmapMaxWidth, view.width)
            bitmapTotalHeight += view.height
        }
        val bitmap = Bitmap.createBitmap(bitmapMaxWidth, bitmapTotalHeight, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)

        // top adds up each view's height, so in that example the second view is drawn at y=100.
        var top = 0
        for (view in views) {
            val bitmapFromView = ImageUtils.getBitmapFromView2(view)
            canvas.drawBitmap(bitmapFromView, 0f, top.toFloat(), null)
            // Each per-view bitmap is recycled once drawn, since its pixels are now on the
            // combined bitmap.
            bitmapFromView.recycle()
            top += view.height
        }
        val compress =
            com.lornevik.imageselect.utils.ImageUtils.compress(bitmap, 0, 0, 500, Bitmap.CompressFormat.JPEG, 0)
        val file = File(FileUtils.getCache(2, 2), FileUtils.createFileName(".jpg"))
        // The compressed result can be either type, and each type is written with its own
        // saveBitmap overload.
        if (compress is Bitmap) {
            com.lornevik.imageselect.utils.ImageUtils.saveBitmap(file.absolutePath, compress, Bitmap.CompressFormat.JPEG, 100)
            emitter.onNext(file.absolutePath)
        } else if (compress is ByteArrayInputStream) {
            com.lornevik.imageselect.utils.ImageUtils.saveBitmap(file.absolutePath, compress)
            emitter.onNext(file.absolutePath)
        } else {
            emitter.onError(Throwable("图片压缩失败"))
        }
        emitter.onComplete()
    }
}
