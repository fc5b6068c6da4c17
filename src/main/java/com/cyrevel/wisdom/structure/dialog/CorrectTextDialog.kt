/*
 * Shows a text in an editable field and returns the edited text through onGetCorrectTextListener
 * on confirm; in read-only mode it only displays the text.
 */
package com.cyrevel.wisdom.structure.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.cyrevel.wisdom.structure.base.BaseDialog
import com.cyrevel.wisdom.zxxy.R

class CorrectTextDialog : BaseDialog {
    var onGetCorrectTextListener: OnGetCorrectTextListener? = null

    /**
     * canEdit 为 false 时只读, 隐藏确定按钮
     */
    constructor(context: Context, recordText: String?, canEdit: Boolean) : super(context, R.layout.dialog_correct_text, R.style.dialogSelf) {
        // Read-only mode disables the field and hides confirm, so the close icon is the only way
        // out and no callback fires.
        if (!canEdit) {
            findViewById<EditText>(R.id.teacher_correct_edit).isEnabled = canEdit
            findViewById<Button>(R.id.confirm_button).visibility = View.GONE
        }
        findViewById<EditText>(R.id.teacher_correct_edit).setText(recordText)
        // Places the cursor after the last character; a null text gives position 0, which matches
        // the empty field.
        findViewById<EditText>(R.id.teacher_correct_edit).setSelection(recordText?.length ?: 0)
        // Dismiss runs before the text is read. The listener gets the field's current content as a
        // non-null string, which may be empty.
        findViewById<Button>(R.id.confirm_button).setOnClickListener { v: View? ->
            dismiss()
            if (onGetCorrectTextListener != null) {
                onGetCorrectTextListener!!.onGetCorrect(findViewById<EditText>(R.id.teacher_correct_edit).text.toString())
            }
        }
        // Closing this way never calls the listener.
        findViewById<ImageView>(R.id.record_cancel).setOnClickListener { v: View? -> dismiss() }
    }


    companion object {
        interface OnGetCorrectTextListener {
            fun onGetCorrect(recordText: String?)
        }
    }
}
