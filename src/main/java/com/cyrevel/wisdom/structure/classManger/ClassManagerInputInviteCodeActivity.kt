/*
 * Lets the user enter an invite code, checks that it is exactly six characters, and looks up the
 * matching classes over the network. The confirm button calls queryClass, which uses isRequesting
 * to block a second lookup while one is pending. The Retrofit call runs on the IO scheduler and
 * its result is handled on the main thread. On success the returned class list and the entered
 * code go in a bundle to ClassMangerStudentJoinClassActivity; on failure a toast is shown.
 */
package com.cyrevel.wisdom.structure.classManger

import android.os.Bundle
import android.view.View
import com.lornevik.http.request.RetrofitRequest
import com.lornevik.http.response.BaseListResponse
import com.lornevik.http.response.BaseObserver
import com.lornevik.utils.ToastUtils
import com.cyrevel.wisdom.application.BaseActivity
import com.cyrevel.wisdom.structure.classManger.bean.ClassBean
import com.cyrevel.wisdom.zxxy.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_class_manager_input_invite_code.*
import java.io.Serializable

class ClassManagerInputInviteCodeActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set just before the request and cleared in both onSuccess and onError, so taps during a
     * pending lookup only show a toast and start no new request.
     */
    var isRequesting = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_class_manager_input_invite_code)
        initView()
    }

    private fun initView() {
        btEnsure.setOnClickListener(this)
        img_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btEnsure -> queryClass()
            R.id.img_back -> finish()
        }
    }

    private fun queryClass() {
        if (isRequesting) {
            ToastUtils.show("请稍候再试!")
            return
        }
        val code = inviteView.code
        if (code.isEmpty()) {
            ToastUtils.show("请输入6位邀请码")
            return
        }
        // A blank code fails the check above, and a code of any other length, for example five
        // characters, fails here with the same toast.
        if (code.length != 6) {
            ToastUtils.show("请输入6位邀请码")
            return
        }
        isRequesting = true
        RetrofitRequest.getInstance()
            .ktRetrofit
            .getClassListByActiveCode(inviteView.code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseListResponse<ClassBean>>(false) {
                override fun onSuccess(result: BaseListResponse<ClassBean>) {
                    val bundle = Bundle()
                    // The next screen gets the class list under "list" and the entered code under
                    // "data".
                    bundle.putSerializable("list", result.data as Serializable)
                    bundle.putString("data", code)
                    openActivity(ClassMangerStudentJoinClassActivity::class.java, bundle)
                    isRequesting = false
                }

                override fun onError(errCode: Int, errMsg: String) {
                    // An error code of -2 shows a fixed invalid-code message; any other code shows
                    // the server's errMsg.
                    if (errCode == -2) {
                        ToastUtils.show("请输入正确的邀请码")
                    } else {
                        ToastUtils.show(errMsg)
                    }
                    isRequesting = false
                }
            })
    }
}
