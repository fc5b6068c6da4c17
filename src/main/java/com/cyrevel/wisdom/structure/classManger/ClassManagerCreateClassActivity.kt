/*
 * Lets a teacher create classes for several grades from one screen. onCreate fills nine grade rows
 * into a list. Tapping a row first saves the number typed for the previously selected row through
 * takeClassNum, then loads the tapped row's number into the single shared input field. Each grade
 * therefore keeps its own count while only one is edited at a time. On confirm, every grade with a
 * positive count is serialized to JSON and sent with the user's id and discipline. The
 * isRequesting flag blocks a second submit until a callback clears it.
 */
package com.cyrevel.wisdom.structure.classManger

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cyrevel.wisdom.application.BaseActivity
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.utils.DataTransUtils
import com.cyrevel.wisdom.zxxy.R
import com.google.gson.Gson
import com.lornevik.http.request.RetrofitRequest
import com.lornevik.http.response.BaseObserver
import com.lornevik.http.response.BaseResponse
import com.lornevik.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 创建班级: the teacher picks a grade, enters how many classes it has, and may do so for several
 * grades; every grade with a count is sent in "classese" for the teacher's own discipline.
 * Returns RESULT_OK once the classes are created.
 */
class ClassManagerCreateClassActivity : BaseActivity(), View.OnClickListener,
        DataBindingAdapter.OnItemClickListener<ClassManagerCreateClassActivity.GradeBean> {

    /** 年级列表项: grade number and name, the number of classes to create, and whether it is the one being edited. */
    data class GradeBean(var grade: Int, var gradeName: String, var classNum: Int = 0, var checked: Boolean? = false)

    /**
     * Index i becomes grade number i + 1, so "一年级" is grade 1 and "九年级" is grade 9.
     */
    private val gradeNames = arrayOf("一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级")
    private val grades = ArrayList<GradeBean>()
    private var adapter: DataBindingAdapter<GradeBean>? = null
    /**
     * The row whose count the input field currently shows. It is null before the first tap, and in
     * that case takeClassNum saves nothing.
     */
    private var currentGrade: GradeBean? = null
    private var etClassNum: EditText? = null
    private var isRequesting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_class_manager_create_class)
        findViewById<TextView>(R.id.tv_action_bar_title).text = "创建班级"
        findViewById<View>(R.id.img_back).setOnClickListener(this)
        findViewById<View>(R.id.btEnsure).setOnClickListener(this)
        etClassNum = findViewById(R.id.etClassNum)
        for (i in gradeNames.indices) grades.add(GradeBean(i + 1, gradeNames[i]))
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = DataBindingAdapter(this, R.layout.item_grade_create_class, grades)
        adapter?.onItemClickListener = this
        recyclerView.adapter = adapter
    }

    override fun onItemClick(itemView: View, position: Int, itemBean: GradeBean) {
        // The count typed for the previous grade is kept before switching to the tapped one.
        takeClassNum()
        // Only one row is checked at a time: the previous row is cleared before the tapped one is
        // marked, then the whole list is redrawn.
        currentGrade?.checked = false
        itemBean.checked = true
        currentGrade = itemBean
        // A count of 0 means no classes for that grade, and it is shown as an empty field rather
        // than "0".
        etClassNum?.setText(if (itemBean.classNum == 0) "" else itemBean.classNum.toString())
        adapter?.notifyDataSetChanged()
    }

    private fun takeClassNum() {
        val grade = currentGrade ?: return
        // Blank or non-numeric text becomes 0, which leaves the grade out of the request. For
        // example, " 3 " is trimmed to 3, while "3a" gives 0.
        grade.classNum = etClassNum?.text?.toString()?.trim()?.toIntOrNull() ?: 0
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.btEnsure -> createClass()
        }
    }

    private fun createClass() {
        if (isRequesting) {
            ToastUtils.show("请稍候再试!")
            return
        }
        // Saves the field into the selected row first, because a count typed without tapping
        // another row afterwards exists only in the field.
        takeClassNum()
        // Keeps grade order. With grade 1 set to 2 and grade 3 set to 4, the JSON becomes
        // [{"grade":1,"classNum":2},{"grade":3,"classNum":4}].
        val chosen = grades.filter { it.classNum > 0 }.map { mapOf("grade" to it.grade, "classNum" to it.classNum) }
        if (chosen.isEmpty()) {
            ToastUtils.show("请选择年级并填写班级数量")
            return
        }
        val disciplineCode = userModule.disciplineCode
        if (disciplineCode.isNullOrEmpty()) {
            ToastUtils.show("请先选择学科")
            return
        }
        // Set only after all checks pass, so a rejected submit leaves the screen free to try
        // again; both callbacks reset it.
        isRequesting = true
        // The call runs on the IO scheduler and its callbacks run on the main thread, where the
        // toast, the result and finish are done.
        RetrofitRequest.getInstance().ktRetrofit
                .createClass(userModule.userId, disciplineCode, DataTransUtils.getDisciplineName(disciplineCode), Gson().toJson(chosen))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(result: BaseResponse<Any>) {
                        isRequesting = false
                        ToastUtils.show("创建班级成功!")
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    override fun onError(errCode: Int, errMsg: String) {
                        isRequesting = false
                        ToastUtils.show(errMsg)
                    }
                })
    }
}
