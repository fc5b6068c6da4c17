/*
 * Shows who muted a reply's author and when the mute ends, and lets the user lift the mute. The
 * text comes directly from the EventReplyBean passed in. The confirm button calls cancelForbid
 * only while canUnForbid is true. After the server confirms, the dialog closes and tells
 * onForbidListener which user id was affected.
 */
package com.cyrevel.wisdom.structure.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.lornevik.http.request.RetrofitRequest
import com.lornevik.http.response.BaseCallback
import com.lornevik.http.response.BaseResponse
import com.lornevik.utils.ToastUtils
import com.cyrevel.wisdom.bean.EventReplyBean
import com.cyrevel.wisdom.bean.ForbidResultBean
import com.cyrevel.wisdom.structure.base.BaseDialog
import com.cyrevel.wisdom.zxxy.R

/**
 * 获取禁言信息
 */
class CircleForbidInfoDialog(context: Context, var data: EventReplyBean) : BaseDialog(context, R.layout.dialog_circle_forbid_info, R.style.dialogSelf) {
    var onForbidListener: OnUnForbidListener? = null
    /**
     * Gate for the confirm button; it starts true, so cancelling is available as soon as the
     * dialog shows.
     */
    var canUnForbid = true

    init {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        // Values are inserted as they are, so a null field appears as the text "null".
        findViewById<TextView>(R.id.tv_content).text = "禁言人：${data.operName}\n结束时间：${data.endTime}"
        findViewById<TextView>(R.id.tv_ensure).setOnClickListener {

            if (canUnForbid) {
                cancelForbid()
            }

        }
    }

    /**
     * 取消禁言
     */
    private fun cancelForbid() {
        // The mute is cancelled by forbidId alone, so data must carry the id of the existing mute.
        RetrofitRequest.getInstance().normalRetrofit.cancelClassBigEventForbid(data.forbidId)
            .enqueue(object : BaseCallback<BaseResponse<*>>(false) {
                override fun onSuccess(t: BaseResponse<*>) {
                    ToastUtils.show("取消禁言成功!")
                    // The dialog closes first, then the listener receives the reply author's user
                    // id.
                    dismiss()
                    onForbidListener?.onUnForbidSuccess(data.userId)
                }

                override fun onFailed(code: Int, message: String) {
                    // Code -2 gets a fixed not-found message. Any other failure shows the server's
                    // message. In both cases the dialog stays open.
                    if (code.toString() == "-2") {
                        ToastUtils.show("未查询到禁言信息")
                    } else
                        ToastUtils.show(message)
                }

            })
    }

    /**
     * 查询禁言信息
     */
    private fun queryForbid() {
        RetrofitRequest.getInstance().normalRetrofit.getClassBigEventForbid(data.eventId, data.userId)
            .enqueue(object : BaseCallback<BaseResponse<ForbidResultBean>>() {
                override fun onSuccess(t: BaseResponse<ForbidResultBean>) {
                    canUnForbid = true
                    findViewById<TextView>(R.id.tv_ensure).setBackgroundResource(R.drawable.click_style_blue_round)
                }

                override fun onFailed(code: Int, message: String) {
                    canUnForbid = false
                    findViewById<TextView>(R.id.tv_ensure).setBackgroundResource(R.drawable.bg_style_gray_round)
                    if (TextUtils.equals(code.toString(), "-2")) {
                        findViewById<TextView>(R.id.tv_content).text = "未查询到禁言信息"
                    } else {
                        findViewById<TextView>(R.id.tv_content).text = "禁言信息查询失败"
                    }
                }

            })
    }


    companion object {
        /**
         * Like the mute dialog's listener, code outside the class reaches this interface through
         * Companion.
         */
        interface OnUnForbidListener {
            fun onUnForbidSuccess(userId: String)
        }
    }
}
