/*
 * Shows the personal information protection notice with two tappable agreement links and makes the
 * user accept or reject it. Accepting saves the choice and closes the dialog. Rejecting saves it
 * and ends the process. Each link calls open, which shows the page in WebViewActivity through the
 * hosting activity.
 */
package com.cyrevel.wisdom.structure.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.cyrevel.wisdom.application.BaseActivity
import com.cyrevel.wisdom.bean.ResourceBean
import com.cyrevel.wisdom.preferences.UserSharedPreferences
import com.cyrevel.wisdom.structure.base.BaseDialog
import com.cyrevel.wisdom.zxxy.R
import com.cyrevel.wisdom.zxxy.WebViewActivity

/**
 * 个人信息保护提示框
 */
class PersonProtectionDialog(var activity: BaseActivity) : BaseDialog(activity, R.layout.dialog_person_protect, R.style.Theme_AppCompat_Dialog) {

    init {
        // With background taps and back-button cancel both turned off, only the two buttons can
        // close the dialog.
        setCanClickBGDismiss(false)
        setCancelable(false)
        val text = context.resources.getString(R.string.person_protect)


        val userServiceSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                open("用户服务协议", "http://portal.example/school-mobile/user_agreement.html")
            }

        }

        val privateServiceSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                open("用户隐私保护政策", "http://portal.example/school-mobile/user_private.html")
            }

        }

        findViewById<TextView>(R.id.tv_ensure).setOnClickListener {
            // The saved flag is true only when the user accepts.
            UserSharedPreferences.saveHasShowPersonProtect(true)
            dismiss();
        }

        findViewById<TextView>(R.id.tv_reject).setOnClickListener {
            UserSharedPreferences.saveHasShowPersonProtect(false)
            // Ends the process right after storing false, so nothing after this line runs.
            System.exit(-1)
        }

        val builder = SpannableStringBuilder(text)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#00aff3"))
        // The offsets are fixed character positions in the person_protect string, with the end
        // excluded. Any change to that text must move them, or the colour and click areas will
        // land on the wrong words.
        builder.setSpan(colorSpan, 18, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(userServiceSpan, 18, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(colorSpan, 27, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(privateServiceSpan, 27, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_content).text = builder



    }

    /**
     * 在网页中打开协议
     * @param title 标题
     * @param url 协议链接
     */
    fun open(title: String, url: String) {
        // The page address and title travel in a ResourceBean under the key "ResourceBean", with
        // LoadRequestUrl set to false. The hosting activity then starts WebViewActivity with this
        // bundle.
        val bundle = Bundle()
        val bean = ResourceBean()
        bean.linkUrl = url
        bean.productName = title
        bundle.putParcelable("ResourceBean", bean)
        bundle.putBoolean("LoadRequestUrl", false)
        activity.openActivity(WebViewActivity::class.java, bundle)
    }
}
