/*
 * Shows the students passed in the "list" extra as a data-bound list below a title block, and
 * shares an image of that content. Tapping ivShareToQQ or ivShareToWX calls share with the
 * matching type. share runs SaveBitmapObservable over llItemTitle and recyclerView off the main
 * thread and shows a loading indicator while it works. Each string it emits goes to a new
 * ShareWXQQTool as the image, with the chosen type. The indicator is hidden on completion or
 * error.
 */
package com.cyrevel.wisdom.structure.classManger

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.cyrevel.wisdom.application.BaseActivity
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.structure.classManger.bean.ClassBean
import com.cyrevel.wisdom.structure.classManger.bean.UserBean
import com.cyrevel.wisdom.structure.utils.SaveBitmapObservable
import com.cyrevel.wisdom.structure.utils.ShareWXQQTool
import com.cyrevel.wisdom.zxxy.R
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_class_manger_share_pw.*

class ClassMangerSharePWActivity : BaseActivity(), View.OnClickListener {
    var classBean: ClassBean? = null
    var studentBeans: ArrayList<UserBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_class_manger_share_pw)
        getExtra()
        initView()
        initData()
    }

    private fun getExtra() {
        // Both casts are nullable, so a missing extra leaves the field null, and the adapter then
        // receives null as its data list.
        classBean = intent.getSerializableExtra("data") as ClassBean?
        studentBeans = intent.getSerializableExtra("list") as ArrayList<UserBean>?
    }

    private fun initView() {
        ivShareToQQ.setOnClickListener(this)
        ivShareToWX.setOnClickListener(this)
        img_back.setOnClickListener(this)
        tv_action_bar_title.text = "分享密码"
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun initData() {
        // Each student row is bound with the item_class_manger_share_pw layout.
        val adapter = DataBindingAdapter<UserBean>(this, R.layout.item_class_manger_share_pw)
        adapter.setDataList(studentBeans)
        recyclerView.adapter = adapter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.ivShareToQQ -> {
                // The share type is passed on unchanged to ShareWXQQTool.share.
                share(ShareWXQQTool.TYPE_QQ)
            }
            R.id.ivShareToWX -> {
                share(ShareWXQQTool.TYPE_WX)
            }
        }
    }

    private fun share(type: Int) {
        // The title view and the list are passed together, and the work runs on the io scheduler,
        // with results delivered on the main thread.
        Observable.create(SaveBitmapObservable(arrayOf(llItemTitle, recyclerView))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onComplete() {
                        dismissLoading()
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Called before any work starts, so the indicator is visible for the whole
                        // capture.
                        showLoading()
                    }

                    override fun onNext(t: String) {
                        // t is the string emitted by SaveBitmapObservable and is used as the image
                        // to share; share errors are received but not acted on.
                        ShareWXQQTool().setImg(t)
                                .setOnShareListener(object : ShareWXQQTool.OnShareListener {
                                    override fun onShareError(type: Int, msg: String?) {

                                    }
                                }).share(this@ClassMangerSharePWActivity, type)
                    }

                    override fun onError(e: Throwable) {
                        // Hides the indicator so it does not stay on screen after a failed
                        // capture.
                        dismissLoading()
                    }

                })

    }
}
