/*
 * Shows a password-reset success message that arrives as HTML, and lets the user share a snapshot
 * of part of the screen. onClick sends the two share views to share with types 0 and 2, and the
 * back view finishes the activity. share renders llShareView through SaveBitmapObservable on the
 * IO scheduler, then on the main thread passes each emitted string to ShareWXQQTool as the image.
 * A loading indicator appears on subscribe and is dismissed on completion or error.
 */
package com.cyrevel.wisdom.structure.classManger

import android.os.Bundle
import android.text.Html
import android.view.View
import butterknife.ButterKnife
import com.cyrevel.wisdom.application.BaseActivity
import com.cyrevel.wisdom.structure.utils.SaveBitmapObservable
import com.cyrevel.wisdom.structure.utils.ShareWXQQTool
import com.cyrevel.wisdom.zxxy.R
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_reset_pwsuccess_activity.*

class ClassManagerResetPWSuccessActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_pwsuccess_activity)
        initView()
    }

    private fun initView() {
        ButterKnife.bind(this)
        // The "data" extra is parsed as HTML, so any markup in it is styled in tvShowSuccess
        // rather than shown as raw text.
        tvShowSuccess.text = Html.fromHtml(intent.getStringExtra("data"))
        tv_action_bar_title.text = "重置密码"
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.tvWX -> {
                // The type number is passed unchanged to ShareWXQQTool.share as the share target.
                share(0)
            }
            R.id.tvWXZone -> {
                share(2)
            }
            R.id.img_back -> {
                finish()
            }
        }
    }

    private fun share(type: Int) {
        // The array holds only llShareView, so requireNoNulls succeeds and exactly one view is
        // captured.
        val viewArray = arrayOfNulls<View>(1)
        viewArray[0] = llShareView
        Observable.create(SaveBitmapObservable(viewArray.requireNoNulls()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Observer<String>{
                    override fun onComplete() {
                        dismissLoading()
                    }

                    override fun onSubscribe(d: Disposable) {
                        showLoading()
                    }

                    override fun onNext(t: String) {
                        // Each emitted string is used as the image for a new ShareWXQQTool, and
                        // the listener's empty body ignores share errors.
                        ShareWXQQTool().setImg(t)
                                .setOnShareListener(object : ShareWXQQTool.OnShareListener {
                                    override fun onShareError(type: Int, msg: String?) {

                                    }
                                })
                                .share(this@ClassManagerResetPWSuccessActivity, type)

                    }

                    // A failure only hides the loading indicator and shows the user no message.
                    override fun onError(e: Throwable) {
                        dismissLoading()
                    }

                })


    }
}
