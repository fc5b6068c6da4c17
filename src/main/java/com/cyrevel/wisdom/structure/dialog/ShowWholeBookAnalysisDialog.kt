/*
 * Shows an analysis text in a dialog with a close button; the text is the "text" field of the JSON
 * string passed in.
 */
package com.cyrevel.wisdom.structure.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.cyrevel.wisdom.structure.base.BaseDialog
import com.cyrevel.wisdom.zxxy.R
import org.json.JSONObject

class ShowWholeBookAnalysisDialog(
    context: Context,
    analysisText: String
) :
    BaseDialog(context, R.layout.dialog_show_whole_book_analysis, R.style.dialogSelf) {
    init {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        // Malformed JSON or a missing "text" key throws JSONException while the dialog is being
        // built.
        var jsonObject = JSONObject(analysisText)
        var text = jsonObject.getString("text")
        findViewById<TextView>(R.id.tv_content).setText(text)
    }
}
