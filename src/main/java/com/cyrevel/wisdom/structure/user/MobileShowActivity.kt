/*
 * Shows the user's mobile number and a bind or unbind button, chosen by userModule.mobileStatus.
 * The button pushes BindingMobileFragment over the screen. When an UpdateUserInfoEventMessage with
 * what 0 arrives, the text is rebuilt from userModule and the result is set. The screen registers
 * with EventBus in onCreate and unregisters in onDestroy, so it receives events for its whole
 * life.
 */
package com.cyrevel.wisdom.structure.user

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cyrevel.wisdom.application.BaseActivity
import com.cyrevel.wisdom.event.UpdateUserInfoEventMessage
import com.cyrevel.wisdom.fragment.BindingMobileFragment
import com.cyrevel.wisdom.zxxy.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows the bound mobile number; the button opens BindingMobileFragment to bind or unbind it.
 * The result is RESULT_OK once the binding has changed, so the caller refreshes its phone text.
 */
class MobileShowActivity : BaseActivity() {

    private lateinit var mobileText: TextView
    private lateinit var bindingButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mobile_show_layout)
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.action_bar_title).text = "手机号"
        findViewById<ImageView>(R.id.back_arrow).setOnClickListener { finish() }
        mobileText = findViewById(R.id.mobile_text)
        bindingButton = findViewById(R.id.binding_button)
        bindingButton.setOnClickListener {
            // The transaction is added to the back stack, so the back key removes the fragment and
            // returns to this screen instead of finishing it.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, BindingMobileFragment.newInstance())
                .addToBackStack(null)
                .commit()
        }
        setMobileData()
    }

    private fun setMobileData() {
        // Status 1 shows the number with the unbind label; every other value shows the unbound
        // text with the bind label.
        if (userModule.mobileStatus == 1) {
            mobileText.text = userModule.mobile
            bindingButton.text = getString(R.string.edit_user_unbind_mobile)
        } else {
            mobileText.text = "未绑定手机号"
            bindingButton.text = getString(R.string.edit_user_bind_mobile)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(message: UpdateUserInfoEventMessage) {
        // Other what values are ignored, so they neither refresh the text nor set RESULT_OK.
        if (message.what == 0) {
            setMobileData()
            setResult(RESULT_OK)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
