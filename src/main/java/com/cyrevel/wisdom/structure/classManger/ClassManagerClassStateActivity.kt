/*
 * Shows one class's teacher and student rosters, loaded from the server by the class id passed in
 * the intent. It also lets the user switch joining on or off, invite teachers or students,
 * transfer the class, remove students and reset their passwords. onCreate reads the extra, wires
 * the views, then calls queryClass, whose success callback hands the lists to showData, which
 * rebuilds both adapters and the switch. Each network action runs on the io scheduler with
 * callbacks on the main thread, and the callbacks update shared fields such as classBean,
 * studentBeans and the busy flags. Closing returns RESULT_OK only after at least one successful
 * removal.
 */
package com.cyrevel.wisdom.structure.classManger

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton

import com.lornevik.http.request.RetrofitRequest
import com.lornevik.http.response.BaseObserver
import com.lornevik.http.response.BaseResponse
import com.lornevik.utils.ToastUtils
import com.cyrevel.wisdom.application.BaseActivity
import com.cyrevel.wisdom.bean.UserModule
import com.cyrevel.wisdom.presenter.ThirdPlatformSharePresenter
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.structure.classManger.adapter.ResetPWAdapter
import com.cyrevel.wisdom.structure.classManger.bean.ClassBean
import com.cyrevel.wisdom.structure.classManger.bean.UserBean
import com.cyrevel.wisdom.structure.dialog.SelfEnsureDialog
import com.cyrevel.wisdom.structure.http.ClassInfoObserver
import com.cyrevel.wisdom.structure.normal.dialog.ShowQQWXDialog
import com.cyrevel.wisdom.zxxy.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_class_manger_class_state.*

class ClassManagerClassStateActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, ResetPWAdapter.OnResetPWListener<UserModule>, DataBindingAdapter.OnItemLongClickListener<UserModule> {


    // Starts as the intent's bean and is replaced by the server's copy in showData; while null,
    // every network action is skipped because each is wrapped in classBean?.let.
    private var classBean: ClassBean? = null
    // Holds the teachers as displayed, including a trailing placeholder item; the teacher click
    // handler and inviteOrTransfer rely on the last slot being that placeholder.
    private var teacherBeans: ArrayList<UserBean>? = null
    // This is the same list instance given to studentAdapter, so removeAt here followed by
    // notifyItemRemoved keeps the adapter in step.
    var studentBeans: ArrayList<UserModule>? = null
    var studentAdapter: ResetPWAdapter<UserModule>? = null
    // True while updateJoinStatus is pending; onCheckedChanged ignores toggles during that time,
    // and both callbacks clear it.
    private var isRequestJoin = false
    // True while a removeStudent call is in flight; a long click then shows a toast instead of
    // opening another dialog.
    var isStudentRemoving = false
    // Set by any successful removal and never cleared; closeActivity turns it into RESULT_OK.
    var isDeleteStudent = false

    // getExtra must run first, because initView reads classBean for the title and initData needs
    // its classId.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_class_manger_class_state)
        getExtra()
        initView()
        initData()
    }

    private fun getExtra() {
        // The cast is to a nullable type, so a missing extra leaves classBean null rather than
        // throwing.
        classBean = intent.getSerializableExtra("data") as ClassBean?
    }

    private fun initView() {
        val itemWidth = resources.getDimensionPixelSize(R.dimen.dp80)
        val screenWidth = resources.displayMetrics.widthPixels
        // Column count is the integer quotient of screen width by item width, e.g. a 1080 px
        // screen with a 240 px item gives 4 columns.
        val spanNum = screenWidth / itemWidth
        swipeRefreshLayout.setOnRefreshListener(this)
        recyclerViewTeacher.layoutManager = GridLayoutManager(this, spanNum)
        recyclerViewStudent.layoutManager = LinearLayoutManager(this)
        img_back.setOnClickListener(this)
        tvTransfer.setOnClickListener(this)
        tvInviteStudent.setOnClickListener(this)
        tv_action_bar_title.text = classBean?.className
    }

    private fun initData() {
        queryClass()
    }

    // Fetches the class and both rosters; the spinner is stopped on both success and error, so a
    // pull-to-refresh never stays spinning after a reply.
    private fun queryClass() {
        classBean?.let {
            val classId = it.classId
            RetrofitRequest
                    .getInstance()
                    .ktRetrofit
                    .queryClassUserList2(classId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ClassInfoObserver() {
                        override fun onSuccess(classBean: ClassBean, teacherList: ArrayList<UserBean>, studentList: ArrayList<UserModule>) {
                            swipeRefreshLayout.isRefreshing = false
                            showData(classBean, teacherList, studentList)
                        }

                        override fun onError(errCode: Int, errMsg: String) {
                            swipeRefreshLayout.isRefreshing = false
                        }

                    })
        }

    }

    // Builds new adapters on every load, so a refresh replaces both lists rather than merging
    // them.
    private fun showData(classBean: ClassBean, teacherList: ArrayList<UserBean>, studentList: ArrayList<UserModule>) {
        this.classBean = classBean

        // Syncs the switch with the server's joinStatus before the lists are shown.
        setJoinState()

        studentAdapter = ResetPWAdapter(this, R.layout.item_class_manger_change_pw)
        studentAdapter?.onResetPWListener = this
        studentAdapter?.setOnItemLongClickListener(this)
        studentBeans = studentList
        studentAdapter?.setDataList(studentList)
        recyclerViewStudent.adapter = studentAdapter
        tvStudentNum.text = Html.fromHtml("学生:(<font color='#2b9ee9'>" + studentList.size + "</font>)")

        val adapter = DataBindingAdapter<UserBean>(this, R.layout.item_class_manger_invite_student)
        adapter.setOnItemClickListener(getTeacherItemClickListener())
        // The count is read before the placeholder is appended, so it shows only real teachers;
        // e.g. 3 teachers displays 3 while the grid has 4 cells.
        tvTeacherNum.text = Html.fromHtml("教师:(<font color='#2b9ee9'>" + teacherList.size + "</font>)")
        // Blank bean with only a display name, appended as the last grid cell, where it acts as
        // the invite button.
        val inviteTeacherItem = UserBean()
        inviteTeacherItem.userName = "邀请教师"
        teacherList.add(inviteTeacherItem)
        teacherBeans = teacherList
        adapter.setDataList(teacherList)
        recyclerViewTeacher.adapter = adapter
    }

    // The switch changes only after the server confirms: onSuccess stores the new status in
    // classBean and then resyncs the switch from it.
    private fun requestJoinState(joinStatus: Int) {
        isRequestJoin = true
        classBean?.let {
            val classId = it.classId
            RetrofitRequest
                    .getInstance()
                    .ktRetrofit
                    .updateJoinStatus(classId, joinStatus)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<Any>() {
                        override fun onSuccess(result: Any) {
                            classBean?.joinStatus = joinStatus
                            setJoinState()
                            isRequestJoin = false
                        }

                        // On failure classBean is unchanged, so the switch keeps the state that
                        // onCheckedChanged restored.
                        override fun onError(errCode: Int, errMsg: String) {
                            isRequestJoin = false
                        }
                    })
        }
    }

    private fun setJoinState() {
        // The listener is detached while isChecked is set, so this programmatic change does not
        // re-enter onCheckedChanged and send another request; the switch is checked only when
        // joinStatus equals 1.
        joinSwitch.setOnCheckedChangeListener(null)
        joinSwitch.isChecked = classBean != null && classBean?.joinStatus == 1
        joinSwitch.setOnCheckedChangeListener(this)
    }

    private fun getTeacherItemClickListener(): DataBindingAdapter.OnItemClickListener<UserBean> {
        return object : DataBindingAdapter.OnItemClickListener<UserBean> {
            override fun onItemClick(itemView: View, position: Int, itemBean: UserBean) {
                teacherBeans?.let {
                    // Only the last position, the placeholder, reacts; e.g. with 3 teachers the
                    // size is 4, so only position 3 opens the invite screen.
                    if (it.size == position + 1) {
                        inviteOrTransfer("join")
                    }
                }
            }

        }
    }

    // Passes the class id, the action ("join" or "transfer") and the teacher list without its
    // placeholder.
    private fun inviteOrTransfer(action: String) {
        val bundle = Bundle()
        classBean?.let {
            bundle.putInt("class_id", it.classId)
            bundle.putString("action", action)

            teacherBeans?.let {
                val size = it.size
                // A size above 1 means at least one real teacher; the subList is copied into a new
                // ArrayList so that a standalone list goes into the bundle. With only the
                // placeholder, no "list" key is set.
                if (size > 1) {
                    bundle.putSerializable("list", ArrayList<UserBean>(it.subList(0, size - 1)))
                }
            }
            openActivity(ClassMangerInviteActivity::class.java, bundle)
        }
    }

    // The switch is put back to the stored state at once, but isChecked still carries the
    // requested value, which is sent to the server; the switch shows the change only after
    // onSuccess.
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        setJoinState()
        if (!isRequestJoin)
            requestJoinState(if (isChecked) 1 else 0)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvInviteStudent -> {
                inviteStudent()
            }

            R.id.tvTransfer -> {
                inviteOrTransfer("transfer")
            }

            R.id.img_back -> {
                closeActivity()
            }
        }
    }

    // The dialog hides the circle and zone options; the chosen platform type goes to the share
    // presenter together with a title, text and link built from the current user and class.
    private fun inviteStudent() {
        val shareDialog = ShowQQWXDialog(this, false)
        shareDialog.wxTool.showWXCircle(false)
        shareDialog.wxTool.showQQZone(false)
        shareDialog.setOnQQWXClickListener(object : ShowQQWXDialog.OnQQWXDialogClickListener {
            override fun onQQWXClick(dialog: ShowQQWXDialog, type: Int) {
                val mShare = ThirdPlatformSharePresenter(this@ClassManagerClassStateActivity)
                mShare.setShareParams("邀请加入班级", getShareContent(), getShareUrl(), R.drawable.share_image)
                mShare.shareToThirdPlatform(type)
            }
        })
        shareDialog.show()
    }

    private fun getShareUrl(): String {
        return "http://share.example/school-mobile/classManageShare/index.html?className=${userModule.schoolName}&userName=${userModule.userName}&number=${classBean?.activeCode}"
    }

    private fun getShareContent(): String {
        return "${userModule.userName}邀你加入:${userModule.schoolName}${classBean?.className}邀请码: ${classBean?.activeCode}<邀请码为知行平台专用, 请勿任意传播>"
    }

    // Pull-to-refresh reloads everything through the same path as the first load.
    override fun onRefresh() {
        queryClass()
    }

    // The back key goes through closeActivity so that the result code is set; other keys get the
    // default handling.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun closeActivity() {
        if (isDeleteStudent)
            setResult(Activity.RESULT_OK)
        finish()
    }

    // Returns true to consume the long click; the position captured here is the one removed later.
    override fun onItemLongClick(itemView: View, position: Int, itemBean: UserModule): Boolean {
        if (isStudentRemoving) {
            ToastUtils.show("请稍后再试!")
        } else {
            val selfEnsureDialog = SelfEnsureDialog(this, "移出班级", "", DialogInterface.OnClickListener { dialog, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Set only after confirmation, so cancelling the dialog leaves removal
                    // available.
                    isStudentRemoving = true
                    classBean?.let {
                        val classId = it.classId
                        itemBean.let {
                            RetrofitRequest.getInstance().ktRetrofit.removeStudent(itemBean.userId!!, classId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : BaseObserver<Any>() {
                                        override fun onSuccess(result: Any) {
                                            isDeleteStudent = true
                                            // Removes by the long-pressed position from the list
                                            // the adapter shares, then animates the row away and
                                            // refreshes the count.
                                            studentBeans?.removeAt(position)
                                            studentAdapter?.notifyItemRemoved(position)
                                            tvStudentNum.text = Html.fromHtml("学生:(<font color='#2b9ee9'>" + studentBeans?.size + "</font>)")
                                            isStudentRemoving = false
                                        }

                                        override fun onError(errCode: Int, errMsg: String) {
                                            isStudentRemoving = false
                                        }
                                    })

                        }
                    }
                    dialog?.dismiss()
                }
            })
            selfEnsureDialog.contentView.text = Html.fromHtml("将<font color='#2b9ee9'>" + itemBean.userName + "</font>移出班级后将不能接受到练习,确认是否将该同学移出?")
            selfEnsureDialog.show()
        }
        return true
    }

    // Asks for confirmation; only the positive button calls resetPW, and the dialog is dismissed
    // in either case.
    override fun onClickResetPW(t: UserModule?, pos: Int) {
        val content = Html.fromHtml("是否将<font color='#2b9ee9'>${t?.userName}</font>同学密码重置为<br>初始密码:<font color='#2b9ee9'>123456</font>")
        val selfEnsureDialog = SelfEnsureDialog(this, "提示", "", DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                resetPW(t)
            }
            dialog?.dismiss()
        })
        selfEnsureDialog.btNegative.text = "取消"
        selfEnsureDialog.btPositive.text = "重置"
        selfEnsureDialog.contentView.gravity = Gravity.CENTER
        selfEnsureDialog.contentView.text = content
        selfEnsureDialog.show()
    }

    // Does nothing when the student or its userId is null; the loading view is shown before the
    // request and dismissed in both callbacks.
    private fun resetPW(studentBean: UserModule?) {
        studentBean?.let {
            val userId = it.userId
            userId?.let {
                showLoading()
                RetrofitRequest
                        .getInstance()
                        .ktRetrofit
                        .resetPWByTeacher(it)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                            override fun onSuccess(result: BaseResponse<Any>) {
                                dismissLoading()
                                // The HTML message goes to the success screen under the key
                                // "data".
                                val data = "成功将<font color='#2b9ee9'>${studentBean.userName}</font>同学密码重置为<br/>初始密码:<font color='#2b9ee9'>123456</font>"
                                val bundle = Bundle()
                                bundle.putString("data", data)
                                openActivity(ClassManagerResetPWSuccessActivity::class.java, bundle)
                            }

                            override fun onError(errCode: Int, errMsg: String) {
                                dismissLoading()
                            }
                        })
            }
        }
    }

}
