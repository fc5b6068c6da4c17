/*
 * Collect-request callback: success makes the activity refetch through updateDetail, which
 * dismisses loading; failure only dismisses the loading the click showed.
 */
package com.cyrevel.wisdom.structure.wholebookreading

import com.lornevik.http.response.BaseCallback
import com.lornevik.http.response.BaseResponse

class WholeBookReadingDetailCollectCallback(private val activity: WholeBookReadingDetailActivity) : BaseCallback<BaseResponse<Any>>() {
    override fun onSuccess(t: BaseResponse<Any>?) {
        activity.updateDetail()
    }

    override fun onFailed(code: Int, message: String?) {
        activity.dismissLoading()
    }
}
