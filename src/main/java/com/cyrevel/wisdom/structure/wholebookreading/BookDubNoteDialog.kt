/*
 * Shows a full-screen dub note dialog. The dub button only closes the dialog, while the cancel
 * icon finishes the hosting activity.
 */
package com.cyrevel.wisdom.structure.wholebookreading

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.cyrevel.wisdom.structure.base.BaseDialog
import com.cyrevel.wisdom.zxxy.R

/**
 * The activity is captured by the cancel listener so it can be finished later.
 */
class BookDubNoteDialog(activity: Activity) : BaseDialog(activity, R.layout.dialog_dub_note, R.style.dialogSelfFullScreen) {
    init {
        findViewById<TextView>(R.id.tv_dub).setOnClickListener {
            dismiss()
        }
        // 取消时关闭所在页面
        findViewById<ImageView>(R.id.iv_cancel).setOnClickListener {
            activity.finish()
        }
    }
}
