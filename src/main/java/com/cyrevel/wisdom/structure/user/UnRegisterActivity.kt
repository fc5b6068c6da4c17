/*
 * Shows the account-deregistration notice from a string resource. Fixed character ranges are
 * rendered in bold black through spans that are applied before the text reaches the TextView.
 */
package com.cyrevel.wisdom.structure.user

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.ImageView
import android.widget.TextView

import com.cyrevel.wisdom.application.BaseActivity
import com.cyrevel.wisdom.zxxy.R

class UnRegisterActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_un_register)
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_action_bar_title).text = "注销账号"
        // The offsets below index this resource string directly. Editing or translating it shifts
        // the highlighted ranges, and an end beyond its length makes setSpan throw
        // IndexOutOfBoundsException.
        val string = resources.getString(R.string.un_register_account)
        val spannableString = SpannableStringBuilder(string)
        // highlighted passages of the notice text, as character ranges
        setStyle(spannableString, 53, 74)
        setStyle(spannableString, 122, 178)
        setStyle(spannableString, 384, 436)
        setStyle(spannableString, 744, 760)
        setStyle(spannableString, 765, 779)
        findViewById<TextView>(R.id.tv_content).text = spannableString

    }

    /**
     * Creates fresh span objects on each call, because setting an already-attached span again
     * moves it instead of adding a copy. A span covers start up to but not including end, so
     * 53..74 styles 21 characters; INCLUSIVE_EXCLUSIVE only matters if text is later inserted at
     * the edges.
     */
    private fun setStyle(span: SpannableStringBuilder, start: Int, end: Int) {
        val colorForegroundColorSpan = ForegroundColorSpan(Color.BLACK)
        val boldStyleSpan = StyleSpan(Typeface.BOLD)
        span.setSpan(
            colorForegroundColorSpan,
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            boldStyleSpan,
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
}
