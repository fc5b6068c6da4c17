/*
 * Turns each response emitted by an Rx stream back into JSON, checks its resultCode field, and
 * routes the outcome to abstract callbacks that subclasses implement. A code of 200 hands the
 * parsed object to handleResult. Any other code, unparsable JSON or a stream error ends in
 * onError(code, message), with an optional toast carrying the same message.
 */
package com.cyrevel.wisdom.structure.http

import com.lornevik.utils.GsonUtil
import com.lornevik.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import org.json.JSONException
import org.json.JSONObject

abstract class BaseAnyObserver(
    //是否显示toast
    private var showToast: Boolean = true
) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(any: Any) {
        var json: String = GsonUtil.obj2Json(any)
        // Turns a field serialised as the string "[]" into a real empty array. For example,
        // {"studentList":"[]"} becomes {"studentList":[]}, so getJSONArray in subclasses can read
        // it.
        json = json.replace("\"[]\"", "[]")
        var resultCode = -1
        var msg: String? = null
        try {
            val jsonObject = JSONObject(json)
            resultCode = if (jsonObject.has("resultCode")) {
                jsonObject.getInt("resultCode")
            } else {
                -1
            }
            msg = if (jsonObject.has("message")) {
                jsonObject.getString("message")
            } else {
                "没有获取到数据"
            }
            when (resultCode) {
                200 -> {
                    // A JSONException thrown by handleResult is caught below too, so onError then
                    // runs with code 200 and the server's message.
                    handleResult(jsonObject)
                    return
                }

                else -> {

                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        onError(resultCode, if (msg.isNullOrEmpty()) "没有获取到数据" else msg)
        if (showToast) ToastUtils.show(if (msg.isNullOrEmpty()) "没有获取到数据" else msg)
    }

    @Throws(JSONException::class)
    abstract fun handleResult(jsonObject: JSONObject)

    override fun onError(e: Throwable) {
        e.printStackTrace()
        val msg = e.message
        // Stream failures reach the same two-argument callback with code -1 and the exception's
        // message or the fallback text.
        onError(-1, if (msg.isNullOrEmpty()) "没有获取到数据" else msg)
        if (showToast) ToastUtils.show(if (msg.isNullOrEmpty()) "没有获取到数据" else msg)
    }

    override fun onComplete() {

    }

    abstract fun onError(errCode: Int, errMsg: String)
}
