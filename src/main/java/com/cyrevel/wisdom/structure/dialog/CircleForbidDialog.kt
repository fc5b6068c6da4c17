/*
 * Lets the user pick how many days and in what scope to mute the author of a reply in the growth
 * circle, then sends that choice to the server. The constructor wires every view. The day radio
 * group and the custom day field clear each other, and the second group sets the scope. The
 * confirm button checks the input and calls requestData. checkDay and checkScope carry the current
 * choices from the listeners to the submit step. On success the dialog closes and passes the
 * result to onForbidListener.
 */
package com.cyrevel.wisdom.structure.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.lornevik.http.request.RetrofitRequest
import com.lornevik.http.response.BaseCallback
import com.lornevik.http.response.BaseResponse
import com.lornevik.utils.ToastUtils
import com.cyrevel.wisdom.application.WisDomApplication
import com.cyrevel.wisdom.bean.EventReplyBean
import com.cyrevel.wisdom.bean.ForbidResultBean
import com.cyrevel.wisdom.structure.base.BaseDialog
import com.cyrevel.wisdom.zxxy.R

/**
 * 成长圈禁言dialog
 */
class CircleForbidDialog(context: Context, var eventReplyBean: EventReplyBean) : BaseDialog(context, R.layout.dialog_circle_forbid, R.style.dialogSelf) {
    var onForbidListener: OnForbidListener? = null
    /**
     * Day count taken from the checked preset button's tag. It starts at "1", so confirming
     * without touching anything sends one day. It is set to empty while a custom day is typed.
     */
    var checkDay = "1"
    /**
     * Scope sent with the request, taken from the tag of the checked button in the second group;
     * "topic" is used until the user picks one.
     */
    var checkScope = "topic"


    init {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }

        //自定义天数
        findViewById<EditText>(R.id.et_self_day).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Only a non-empty entry clears the preset selection. The empty text written
                    // by the radio listener below leaves checkDay untouched, so the two inputs do
                    // not undo each other.
                    if (s.isNotEmpty()) {
                        //输入了自定义天数
                        findViewById<RadioGroup>(R.id.radioGroup).clearCheck()
                        // Empty checkDay marks that the typed value is in force; the confirm check
                        // below depends on this.
                        checkDay = ""
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // clearCheck from the text watcher also fires this listener, with no button checked. The
        // loop then finds nothing and leaves checkDay as it is.
        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { group, checkedId ->
            //选中时间
            val childCount = group.childCount ?: 0
            if (childCount > 0) {

                (0 until childCount).forEach {
                    if (group?.getChildAt(it) is RadioButton) {
                        val rb = group?.getChildAt(it) as RadioButton
                        //选中
                        if (rb.isChecked) {
                            //清空自定义天数
                            findViewById<EditText>(R.id.et_self_day).setText("")
                            // The day is the tag of the button with checkedId, so each preset
                            // button's tag must parse as an integer when confirm runs.
                            checkDay = group.findViewById<RadioButton>(checkedId).tag.toString()
                        }

                    }
                }
            }
        }

        // Children that are not RadioButtons are skipped; the checked one's tag becomes the scope.
        findViewById<RadioGroup>(R.id.radioGroup2).setOnCheckedChangeListener { group, checkedId ->
            //选中禁言范围
            val childCount = group?.childCount ?: 0
            if (childCount > 0) {

                (0 until childCount).forEach {
                    if (group?.getChildAt(it) is RadioButton) {
                        val rb = group.getChildAt(it) as RadioButton
                        //选中
                        if (rb.isChecked) {
                            checkScope = group.getChildAt(it).tag.toString()
                        }
                    }
                }
            }
        }

        //确定
        findViewById<TextView>(R.id.tv_ensure).setOnClickListener {

            //自定义天数
            val selfDayStr = findViewById<EditText>(R.id.et_self_day).text.toString()
            // Both empty means neither a preset nor a custom value is chosen.
            if (TextUtils.isEmpty(selfDayStr) && TextUtils.isEmpty(checkDay)) {
                ToastUtils.show("请选择或输入禁言天数!")
                return@setOnClickListener
            }

            // A typed value wins over the preset. Text that does not parse as an Int, such as a
            // number too long for Int, gives null and the same prompt.
            val realDay = (if (selfDayStr.isNotEmpty()) selfDayStr.toIntOrNull() else checkDay.toInt()) ?: run {
                ToastUtils.show("请选择或输入禁言天数!")
                return@setOnClickListener
            }

            // Example: typing "0" parses to 0 and stops here, while "7" passes on to the request.
            if (realDay == 0) {
                ToastUtils.show("禁言天数不能为0!")
                return@setOnClickListener
            }

            // The raw string is sent, not realDay, so the server receives exactly the typed text
            // or the preset tag.
            requestData(if (selfDayStr.isEmpty()) checkDay else selfDayStr)
        }

    }

    /**
     * Sends the school code, event id, chosen scope, the reply author's user id and the day string
     * in one request. The dialog stays open until the server answers.
     */
    private fun requestData(day: String) {
        RetrofitRequest.getInstance().normalRetrofit.saveClassBigEventForbid(WisDomApplication.getInstance().userModule.schoolCode,
                eventReplyBean.eventId, checkScope, eventReplyBean.userId, day)
            .enqueue(object : BaseCallback<BaseResponse<ForbidResultBean>>(false) {
                override fun onSuccess(t: BaseResponse<ForbidResultBean>) {
                    // The dialog is dismissed before the listener receives the result data.
                    dismiss()
                    onForbidListener?.onForbidSuccess(t.data)
                }

                // The server message is shown and the dialog keeps its choices, so confirm can be
                // pressed again.
                override fun onFailed(code: Int, message: String) {
                    ToastUtils.show(message)
                }

            })
    }

    companion object {
        /**
         * Because it is declared inside the companion, callers outside the class refer to it as
         * CircleForbidDialog.Companion.OnForbidListener.
         */
        interface OnForbidListener {
            fun onForbidSuccess(forbidResultBean: ForbidResultBean)
        }
    }

}
