/*
 * Lets a student pick one class from the list in the "list" extra and join it using the code in
 * the "data" extra. Selection is single-choice. onItemClick moves the isChecked flag from the
 * previous bean to the tapped one, redraws both rows, and tracks the choice in lastPos and
 * lastClassBean. The ensure button finds the checked bean and calls joinClass. On success,
 * joinClass shows a toast, calls updateUserInformation and closes the screen, while errors are
 * ignored.
 */
package com.cyrevel.wisdom.structure.classManger

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.lornevik.http.request.RetrofitRequest
import com.lornevik.http.response.BaseObserver
import com.lornevik.http.response.BaseResponse
import com.lornevik.utils.ToastUtils
import com.cyrevel.wisdom.application.BaseActivity
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.structure.classManger.bean.ClassBean
import com.cyrevel.wisdom.zxxy.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_class_manger_student_join_class.*

class ClassMangerStudentJoinClassActivity : BaseActivity(), View.OnClickListener,
        DataBindingAdapter.OnItemClickListener<ClassBean> {

    private var classBeans: ArrayList<ClassBean>? = null
    private var adapter: DataBindingAdapter<ClassBean>? = null
    // -1 means no row has been selected yet, so there is no previous row to redraw.
    private var lastPos = -1
    private var lastClassBean: ClassBean? = null
    private var activeCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_class_manger_student_join_class)
        getExtra()
        initView()
        initData()
    }

    private fun getExtra() {
        // The cast is non-nullable, so this extra must be present when the screen starts.
        classBeans = intent.getSerializableExtra("list") as ArrayList<ClassBean>
        activeCode = intent.getStringExtra("data")
    }

    private fun initView() {
        img_back.setOnClickListener(this)
        btEnsure.setOnClickListener(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun initData() {
        adapter = DataBindingAdapter(this, R.layout.item_class_manger_student_join)
        adapter?.setDataList(classBeans)
        adapter?.setOnItemClickListener(this)
        recyclerView.adapter = adapter
    }

    override fun onItemClick(itemView: View, position: Int, itemBean: ClassBean) {
        // Tapping the already-selected row does nothing, so a selection can be moved but not
        // cleared.
        if (lastPos == position) return
        lastClassBean?.isChecked = false
        itemBean.isChecked = true
        // Example: with row 2 selected, tapping row 5 unchecks bean 2, checks bean 5, redraws rows
        // 2 and 5, and sets lastPos to 5.
        if (lastPos != -1) adapter?.notifyItemChanged(lastPos)
        adapter?.notifyItemChanged(position)
        lastPos = position
        lastClassBean = itemBean
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.btEnsure -> {
                // find returns the first bean with isChecked set; if none is checked, the click
                // does nothing.
                var bean = classBeans?.find {
                    it.isChecked
                }
                bean?.run {
                    joinClass(bean.classId)
                }

            }
        }
    }

    private fun joinClass(classId: Int) {
        // activeCode must be non-null here, so the "data" extra is required; the request runs on
        // the io scheduler, with results on the main thread.
        RetrofitRequest.getInstance().ktRetrofit.joinClassByStudent(userModule.userId, classId, activeCode!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(result: BaseResponse<Any>) {
                        ToastUtils.show("加入班级成功!")
                        // updateUserInformation runs before finish, on the main thread.
                        updateUserInformation()
                        finish()
                    }

                    override fun onError(errCode: Int, errMsg: String) {
                    }

                })
    }

}
