/*
 * An activity that only hosts AlterPasswordFragment inside the standard single-fragment layout.
 */
package com.cyrevel.wisdom.structure.user

import android.os.Bundle

import com.cyrevel.wisdom.application.BaseActivity
import com.cyrevel.wisdom.fragment.AlterPasswordFragment
import com.cyrevel.wisdom.zxxy.R

/**
 * Change password: hosts AlterPasswordFragment, which closes this screen on back or on success.
 */
class ChangePasswordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contain_fragment_standard_layout)
        // After a recreation the fragment manager restores the fragment itself, so adding it only
        // on a fresh start avoids two stacked copies.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, AlterPasswordFragment.newInstance())
                .commit()
        }
    }
}
