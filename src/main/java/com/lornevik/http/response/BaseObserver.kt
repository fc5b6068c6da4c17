/*
 * A base RxJava observer that reduces each response or stream error to one of two callbacks,
 * onSuccess or onError(code, message), and can also show a toast on failure. A response
 * implementing IBaseResponse2 succeeds only when its result code equals HTTP_RESULT_SUCCESS;
 * results of any other type go straight to onSuccess.
 */
package com.lornevik.http.response

import android.util.Log
import com.lornevik.http.exception.HttpExceptionUtils
import com.lornevik.utils.GsonUtils
import com.lornevik.utils.ToastUtils
import com.cyrevel.homework.http.IBaseResponse2
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class BaseObserver<Result> : Observer<Result> {
    val TAG = "baseObserver"
    var showToast = true

    constructor() {}

    constructor(showToast: Boolean) {
        this.showToast = showToast
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(result: Result) {
        Log.i("requestUrl", "responseData: " + GsonUtils.objectToJson(result))
        if (result is IBaseResponse2) {
            if (result.getResultCode()==HttpResultCode.HTTP_RESULT_SUCCESS) {
                onSuccess(result)
            } else {
                // A null or empty server message is replaced with a fixed fallback text, and the
                // code reported is -1 whatever the server's result code was.
                var message = result.getMessage()
                if (message.isNullOrEmpty()) message = "没有获取到数据"
                val resultCode = Integer.parseInt("-1")
                onError(resultCode, message!!)
                if (showToast) {
                    ToastUtils.show(message!!)
                }
            }
        } else {
            onSuccess(result)
        }
    }

    override fun onError(e: Throwable) {
        // HttpExceptionUtils maps the throwable to a code and message, and the subclass callback
        // runs before the toast.
        val exceptionModel = HttpExceptionUtils.handleException(e)
        onError(exceptionModel.resultCode, exceptionModel.msg)
        if (showToast) {
            ToastUtils.show(exceptionModel.msg)
        }
    }

    override fun onComplete() {

    }

    abstract fun onSuccess(tResponse: Result)

    abstract fun onError(errCode: Int, errMsg: String)
}
