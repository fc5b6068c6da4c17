/*
 * Shows the students of one class, passed in as a serialized ClassBean extra, and lets a teacher
 * remove a student by long-press, reset a student's password, add students through a dialog, or
 * open a sharing screen. onCreate reads the extra, wires the views and calls query.
 * Swipe-to-refresh and a finished add both call query again, which rebuilds the adapter from
 * scratch. A removal edits the held list and adapter in place and sets isDeleteStudent, which
 * closeActivity turns into RESULT_OK. Each request runs on the io scheduler and its callbacks run
 * on the main thread, where they update the fields.
 */
package com.cyrevel.wisdom.structure.classManger

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.lornevik.http.response.BaseObserver
import com.lornevik.http.response.BaseResponse
import com.lornevik.utils.ToastUtils
import com.cyrevel.utils.GsonUtils
import com.cyrevel.wisdom.application.BaseActivity
import com.cyrevel.wisdom.bean.UserModule
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.structure.classManger.adapter.ResetPWAdapter
import com.cyrevel.wisdom.structure.classManger.bean.ClassBean
import com.cyrevel.wisdom.structure.classManger.bean.UserBean
import com.cyrevel.wisdom.structure.dialog.SelfEnsureDialog
import com.cyrevel.wisdom.structure.http.ClassInfoObserver
import com.cyrevel.wisdom.zxxy.R

import com.lornevik.http.request.RetrofitRequest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ClassManagerStudentShowActivity() : BaseActivity(), View.OnClickListener, ResetPWAdapter.OnResetPWListener<UserModule>,
        SwipeRefreshLayout.OnRefreshListener, ClassManagerAddStudentDialog.OnAddStudentListener,
        DataBindingAdapter.OnItemLongClickListener<UserModule> {
    /**
     * isStudentRemoving lets only one removal request run at a time; a long-press while it is true
     * only shows a toast. Both branches return true, so the long click is always consumed.
     */
    override fun onItemLongClick(itemView: View, position: Int, itemBean: UserModule): Boolean {
        if (isStudentRemoving) {
            ToastUtils.show("请稍后再试!")
        } else {
            val selfEnsureDialog = SelfEnsureDialog(
                    this, "移出班级", "",
                    DialogInterface.OnClickListener { di, which ->
                        run {
                            // Only the positive button starts a removal, and only this branch
                            // dismisses the dialog here.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                // Set before subscribing and cleared in both onSuccess and
                                // onError, so a new long-press is accepted once the server has
                                // answered.
                                isStudentRemoving = true
                                classBean?.classId?.let {
                                    itemBean.userId!!.let { userId ->
                                        RetrofitRequest.getInstance().ktRetrofit
                                                .removeStudent(userId, it)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(object : BaseObserver<Any>() {
                                                    override fun onSuccess(result: Any) {
                                                        // This flag is never reset, so one successful
                                                        // removal makes closeActivity report RESULT_OK.
                                                        isDeleteStudent = true
                                                        // Removing by the position captured at long-press
                                                        // time and calling notifyItemRemoved updates the row
                                                        // without a new query. The header is then recounted
                                                        // from the list, so five students become "(4)".
                                                        studentBeans?.removeAt(position)
                                                        studentAdapter?.notifyItemRemoved(position)
                                                        findViewById<TextView>(R.id.tvStudentNum).text = Html.fromHtml("学生: <font color='#2b9ee9'>(" + studentBeans?.size + ")</font>")
                                                        isStudentRemoving = false
                                                    }

                                                    override fun onError(errCode: Int, errMsg: String) {
                                                        isStudentRemoving = false
                                                    }
                                                })
                                    }
                                }
                                di?.dismiss()
                            }
                        }
                    })
            // The student's name is placed in HTML so that it shows in the highlight color.
            selfEnsureDialog.contentView.text = Html.fromHtml("将<font color='#2b9ee9'>" + itemBean.userName + "</font>移出班级后将不能接受到练习,确认是否将该同学移出?")
            selfEnsureDialog.show()

        }
        return true
    }

    /**
     * Starts as the bean from the intent and is replaced by the bean returned from each successful
     * query.
     */
    var classBean: ClassBean? = null
    /**
     * Created anew by each successful query, which also attaches this activity's listeners to it
     * again.
     */
    var studentAdapter: ResetPWAdapter<UserModule>? = null
    /**
     * Holds the latest list from query and shrinks on each removal; onClick and shareClassPassword
     * read it.
     */
    var studentBeans: ArrayList<UserModule>? = null
    var isStudentRemoving = false
    var isDeleteStudent = false

    /**
     * getExtra must run before initView, because initView reads classBean for the header and
     * title. query runs last, once the views and listeners are in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_class_manager_student_show)
        getExtra()
        initView()
        initData()
    }

    private fun getExtra() {
        // The cast is to a nullable type, so a missing extra leaves classBean null. query and
        // addStudent then do nothing, and the title shows no class name.
        classBean = intent.getSerializableExtra("data") as ClassBean?
    }

    private fun initView() {
        // The first count comes from the passed bean, with 0 when it is null. query later replaces
        // the list and rewrites this header, as does a removal.
        findViewById<TextView>(R.id.tvStudentNum).text = Html.fromHtml("学生: <font color='#2b9ee9'>(" + (classBean?.studentNum ?: 0) + ")</font>")
        findViewById<TextView>(R.id.tv_action_bar_title).text = classBean?.className
        val listener = this
        findViewById<ImageView>(R.id.img_back).setOnClickListener(listener)
        findViewById<TextView>(R.id.tvAddStudent).setOnClickListener(listener)
        findViewById<TextView>(R.id.tvShareClassPassword).setOnClickListener(listener)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                .setOnRefreshListener(this)
    }

    private fun initData() {
        query()
    }

    private fun query() {
        classBean?.let {
            val classId = it.classId
            RetrofitRequest.getInstance().ktRetrofit.queryClassUserList2(classId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ClassInfoObserver() {
                        override fun onSuccess(classBean: ClassBean, teacherList: ArrayList<UserBean>, studentList: ArrayList<UserModule>) {
                            this@ClassManagerStudentShowActivity.classBean = classBean
                            // An empty result still succeeds. It shows a toast, hides the add row
                            // and sets an empty list, while llNOData stays hidden because that
                            // layout is only for errors.
                            if (studentList.size == 0) {
                                ToastUtils.show("没有查询到学生")
                                findViewById<LinearLayout>(R.id.llAddStudent).visibility = View.GONE
                            } else {
                                findViewById<LinearLayout>(R.id.llAddStudent).visibility = View.VISIBLE
                            }
                            findViewById<LinearLayout>(R.id.llNOData).visibility = View.GONE
                            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                            // A fresh adapter is assigned to the RecyclerView on each success, so
                            // a refresh replaces the old rows.
                            studentAdapter = ResetPWAdapter(this@ClassManagerStudentShowActivity, R.layout.item_class_manger_change_pw)
                            studentAdapter?.onResetPWListener = this@ClassManagerStudentShowActivity
                            studentAdapter?.setOnItemLongClickListener(this@ClassManagerStudentShowActivity)
                            studentBeans = studentList
                            findViewById<TextView>(R.id.tvStudentNum).text = Html.fromHtml("学生: <font color='#2b9ee9'>(" + studentList.size + ")</font>")
                            studentAdapter?.setDataList(studentList)
                            findViewById<RecyclerView>(R.id.recyclerView).adapter = studentAdapter
                        }

                        // On failure the no-data layout is shown and the refresh spinner is
                        // stopped. studentBeans keeps its earlier value, so sharing still uses the
                        // last loaded list.
                        override fun onError(errCode: Int, errMsg: String) {
                            findViewById<LinearLayout>(R.id.llNOData).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.llAddStudent).visibility = View.GONE
                            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                        }
                    })
        }
    }


    /**
     * The success flag is ignored; the roster is reloaded either way.
     */
    override fun onAddStudent(success: Boolean) {
        query()
    }

    override fun onRefresh() {
        query()
    }

    override fun onClickResetPW(t: UserModule?, pos: Int) {
        // dismiss sits outside the if, so any button closes the dialog, but only the positive one
        // calls resetPW.
        val dialog = SelfEnsureDialog(this, "提示", "",
                DialogInterface.OnClickListener { di, which -> if (which == DialogInterface.BUTTON_POSITIVE) resetPW(t); di?.dismiss() })
        val content = Html.fromHtml("是否将<font color='#2b9ee9'>" + t?.userName + "</font>同学密码重置为<br>" +
                "初始密码:<font color='#2b9ee9'>123456</font>")
        dialog.btNegative.text = "取消"
        dialog.btPositive.text = "重置"
        dialog.contentView.gravity = Gravity.CENTER
        dialog.contentView.text = content
        dialog.show()
    }

    /**
     * Nothing happens when the student or its userId is null. Otherwise the loading indicator is
     * shown, and both callbacks dismiss it.
     */
    private fun resetPW(studentBean: UserModule?) {
        studentBean?.userId?.let {
            showLoading()
            RetrofitRequest.getInstance().ktRetrofit.resetPWByTeacher(it).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                        override fun onSuccess(result: BaseResponse<Any>) {
                            dismissLoading()
                            // This HTML is built from the student's name and passed under the
                            // "data" key for the success screen to display.
                            val successText: String = "成功将<font color='#2b9ee9'>${studentBean.userName}</font>同学密码重置为<br/>" +
                                    "初始密码:<font color='#2b9ee9'>123456</font>"
                            val bundle = Bundle()
                            bundle.putString("data", successText)
                            openActivity(ClassManagerResetPWSuccessActivity::class.java, bundle)
                        }

                        override fun onError(errCode: Int, errMsg: String) {
                            dismissLoading()
                        }
                    })
        }
    }


    override fun onClick(v: View?) {
        if (v?.id == R.id.img_back) {
            closeActivity()
        } else if (v?.id == R.id.tvShareClassPassword) {
            // The null check covers the time before the first successful query; an emptied list
            // after removals is refused as well.
            if (studentBeans == null || studentBeans!!.isEmpty()) {
                ToastUtils.show("没有学生")
            } else {
                shareClassPassword()
            }
        } else if (v?.id == R.id.tvAddStudent) {
            addStudent()
        }
    }

    /**
     * The hardware back key goes through closeActivity, so it sets the same result as the back
     * image.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun closeActivity() {
        // The caller gets RESULT_OK only if at least one removal succeeded; otherwise no result is
        // set before finish.
        if (isDeleteStudent) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }


    /**
     * addStudent does nothing while classBean is null. The dialog gets the school and class ids
     * and reports back through onAddStudent.
     */
    private fun addStudent() {
        classBean?.let {
            val addStudentDialog = ClassManagerAddStudentDialog(this, it.schoolId, it.classId)
            addStudentDialog.onAddStudentListener = this
            addStudentDialog.show()
        }
    }

    /**
     * The UserModule list is turned into UserBean objects by a JSON round trip through Gson: the
     * list is serialized and the text is parsed as a UserBean array. Fields carry over where their
     * JSON names match.
     */
    fun shareClassPassword() {
        var bundle = Bundle()
        bundle.putSerializable("data", classBean)
        // the share screen lists UserBean rows (name, account, password)
        bundle.putSerializable("list", ArrayList(GsonUtils.fromJsonArray(Gson().toJson(studentBeans), UserBean::class.java)))
        openActivity(ClassMangerSharePWActivity::class.java, bundle)
    }

}
