/*
 * Shows the account security screen, where one row opens ChangePasswordActivity, another opens
 * UnRegisterActivity, and the back button closes it.
 */
package com.cyrevel.wisdom.structure.user

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.cyrevel.wisdom.application.BaseActivity
import com.cyrevel.wisdom.zxxy.R

class AccountSecureActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, since each findViewById there looks its view up
        // in this layout and a missing view fails on first use.
        setContentView(R.layout.activity_account_secure)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_action_bar_title).text = "账号安全"
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }
        findViewById<RelativeLayout>(R.id.rel_change_pw).setOnClickListener {
            openActivity(ChangePasswordActivity::class.java)
        }
        findViewById<RelativeLayout>(R.id.rel_un_register_account).setOnClickListener {
            openActivity(UnRegisterActivity::class.java)
        }
    }
}
