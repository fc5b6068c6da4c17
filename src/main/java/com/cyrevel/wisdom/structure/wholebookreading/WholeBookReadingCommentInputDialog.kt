/*
 * Modal dialog that collects a text comment and a star count: cancel only closes it, while commit
 * checks the text, hands the text and the StarView2 count to onInputListener, then closes.
 */
package com.cyrevel.wisdom.structure.wholebookreading

import android.content.Context
import android.widget.EditText
import android.widget.TextView

import com.lornevik.utils.ToastUtils
import com.cyrevel.wisdom.structure.base.BaseDialog
import com.cyrevel.wisdom.widget.StarView2
import com.cyrevel.wisdom.zxxy.R

class WholeBookReadingCommentInputDialog(context: Context, var onInputListener: OnInputListener) : BaseDialog(context, R.layout.dialog_whole_book_reading_comment_input) {

    init {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            // An empty field shows a toast and keeps the dialog open without calling the listener;
            // whitespace-only text is not empty and passes.
            if (findViewById<EditText>(R.id.et_content).text.toString().isEmpty()) {
                ToastUtils.show("请输入内容")
                return@setOnClickListener
            }

            onInputListener.onInput(findViewById<EditText>(R.id.et_content).text.toString(), findViewById<StarView2>(R.id.star_view).getStarNum());
            dismiss()
        }
    }

    companion object {
        interface OnInputListener {
            fun onInput(content: String, starNum: Int)
        }
    }
}
