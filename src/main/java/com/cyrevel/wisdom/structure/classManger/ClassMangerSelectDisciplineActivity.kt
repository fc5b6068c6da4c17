/*
 * Lets a teacher choose one of three subjects and save it to the server. Each text label forwards
 * its click to its radio button, so tapping either one goes through onCheckedChanged. That handler
 * stores the subject code and wires the confirm button to commit. commit sends the user id plus
 * the JSON from getDicInfo. Only a successful response updates and saves the local user and closes
 * the screen with RESULT_OK, while an error leaves everything unchanged.
 */
package com.cyrevel.wisdom.structure.classManger

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import com.lornevik.http.request.RetrofitRequest
import com.lornevik.http.response.BaseObserver
import com.lornevik.http.response.BaseResponse
import com.cyrevel.utils.DataTransUtils
import com.cyrevel.wisdom.application.BaseActivity
import com.cyrevel.wisdom.preferences.UserSharedPreferences
import com.cyrevel.wisdom.zxxy.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_class_manger_select_discipline.*
import org.json.JSONObject

class ClassMangerSelectDisciplineActivity : BaseActivity(), RadioGroup.OnCheckedChangeListener {
    /**
     * Stays empty until a radio is checked, and commit can only be reached after that, because
     * onCheckedChanged is where the confirm listener is attached.
     */
    var disciplineCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_class_manger_select_discipline)
        initView()
    }

    private fun initView() {
        back_arrow.visibility = View.VISIBLE
        back_arrow.setOnClickListener {
            finish()
        }
        radioGroup.setOnCheckedChangeListener(this)
        tvEnglish.setOnClickListener {
            // performClick checks the radio as if it were tapped, which fires onCheckedChanged
            // with that button's id.
            radio_english.performClick()
        }
        tvChinese.setOnClickListener {
            radio_chinese.performClick()
        }
        tvMath.setOnClickListener {
            radio_math.performClick()
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.radio_chinese -> {
                disciplineCode = "Chinese"
            }
            R.id.radio_english -> {
                disciplineCode = "English"
            }
            R.id.radio_math -> {
                disciplineCode = "Math"
            }
        }
        // The blue background and click listener are applied on every check change, so each change
        // replaces the previous listener; before the first choice this code attaches none.
        confirm_button.setBackgroundResource(R.drawable.blue_rectangle_bg)
        confirm_button.setOnClickListener {
            commit()
        }
    }

    private fun commit() {
        RetrofitRequest.getInstance().ktRetrofit.setTeacherDiscipline(
            userModule.getUserId(),
            getDicInfo()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                override fun onSuccess(result: BaseResponse<Any>) {
                    // The local user changes only after the server accepts the request, so the
                    // saved copy matches what was sent.
                    userModule.disciplineCode = disciplineCode

                    UserSharedPreferences.catchUserBean(
                        this@ClassMangerSelectDisciplineActivity,
                        userModule
                    )
                    setResult(RESULT_OK)
                    finish()
                }

                override fun onError(errCode: Int, errMsg: String) {
                }

            })
    }

    /**
     * For "Math" this yields {"disciplineName": DataTransUtils.getDisciplineName("Math"),
     * "disciplineCode": "Math"} as a JSON string.
     */
    private fun getDicInfo(): String {
        var dicInfo = JSONObject()
        dicInfo.put("disciplineName", DataTransUtils.getDisciplineName(disciplineCode))
        dicInfo.put("disciplineCode", disciplineCode)
        return dicInfo.toString()
    }
}
