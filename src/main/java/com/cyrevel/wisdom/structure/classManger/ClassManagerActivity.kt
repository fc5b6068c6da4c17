/*
 * Shows the classes the current user teaches, loaded from the server by userId, and lets them
 * create a class, open notices or stop teaching a class. initData builds the adapter and then
 * starts both server queries. Pull-to-refresh and any RESULT_OK return from the create, notice or
 * class-detail screens run the same two queries again. userModule.isClassManage == 1 decides
 * whether the option menu, class creation and long-press removal are available, and which detail
 * screen a tap opens. isClassRemoving is shared between the long-press handler and its request
 * callbacks, so only one removal runs at a time.
 */
package com.cyrevel.wisdom.structure.classManger

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.view.View

import com.lornevik.http.request.RetrofitRequest
import com.lornevik.http.response.BaseListResponse
import com.lornevik.http.response.BaseObserver
import com.lornevik.http.response.BaseResponse
import com.lornevik.utils.ToastUtils
import com.cyrevel.wisdom.application.BaseActivity
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.structure.classManger.bean.ClassBean
import com.cyrevel.wisdom.structure.dialog.OptionMenuDialog
import com.cyrevel.wisdom.structure.dialog.SelfEnsureDialog
import com.cyrevel.wisdom.zxxy.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_class_manager.*

class ClassManagerActivity : BaseActivity()
    , View.OnClickListener
    , SwipeRefreshLayout.OnRefreshListener
    , DataBindingAdapter.OnItemClickListener<ClassBean>, OptionMenuDialog.OnMenuClickListener, DataBindingAdapter.OnItemLongClickListener<ClassBean> {

    // Request codes passed to openActivityForResult. onActivityResult reloads only for NOTICE,
    // CREATE_CLASS and CLASS_INFO, so a REQUEST_SELECT_SCHOOL result triggers no reload here.
    companion object {
        val REQUEST_NOTICE: Int = 1001
        val REQUEST_CLASS_INFO: Int = 1002
        val REQUEST_CREATE_CLASS: Int = 1003
        val REQUEST_SELECT_SCHOOL: Int = 1004
    }


    // Created in initData. It is nullable, so every use goes through ?.
    var classAdapter: DataBindingAdapter<ClassBean>? = null
    // Set when a confirmed removal request starts and cleared in both of its callbacks. While it
    // is true, a long press shows a toast instead of opening another dialog.
    var isClassRemoving: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_class_manager)
        initView()
        initData()
    }

    // Must run after setContentView, because the synthetic view references resolve against that
    // layout.
    private fun initView() {
        swipeRefreshLayout.setOnRefreshListener(this)
        tv_action_bar_title.text = resources.getText(R.string.class_manger)
        img_back.setOnClickListener(this)
        tvAddClass.setOnClickListener(this)
        img_option_menu.setOnClickListener(this)
        llNOData.visibility = View.GONE
        recyclerView.layoutManager = LinearLayoutManager(this)
        img_option_menu.setImageResource(R.drawable.icon_add)
        // Only users with isClassManage exactly 1 see the add button. Any other value hides it.
        img_option_menu.visibility = if (userModule.isClassManage == 1) View.VISIBLE else View.GONE
    }


    private fun initData() {
        classAdapter = DataBindingAdapter(this, R.layout.item_class_manger_classed)
        classAdapter?.setOnItemClickListener(this)
        // The long-press listener is registered only for managers, so other users never reach the
        // removal dialog.
        if (userModule.isClassManage == 1) classAdapter?.setOnItemLongClickListener(this)
        recyclerView.adapter = classAdapter
        queryData()
        queryNewMessage()
    }

    // viewNewAction becomes visible only when the returned data equals exactly 1. Any other value,
    // including null, or an error hides it. onClick later reads this visibility to mark the notice
    // menu entry.
    private fun queryNewMessage() {
        RetrofitRequest.getInstance().ktRetrofit
            .getNoReadNotice(userModule.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponse<Int>>() {
                override fun onSuccess(result: BaseResponse<Int>) {
                    if (result.getData() != 1) findViewById<View>(R.id.viewNewAction).visibility = View.GONE
                    else findViewById<View>(R.id.viewNewAction).visibility = View.VISIBLE
                }

                override fun onError(errCode: Int, errMsg: String) {
                    findViewById<View>(R.id.viewNewAction).visibility = View.GONE
                }
            })
    }

    // The spinner is stopped only inside queryData's callbacks, not by queryNewMessage.
    override fun onRefresh() {
        queryData()
        queryNewMessage()
    }

    // On success, result.data replaces the adapter list and the empty view is hidden even if that
    // list is empty. On error, the list is cleared and llNOData is shown. Both paths stop the
    // refresh spinner.
    private fun queryData() {
        RetrofitRequest.getInstance().ktRetrofit
            .queryTeachClasses(userModule.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseListResponse<ClassBean>>() {
                override fun onSuccess(result: BaseListResponse<ClassBean>) {
                    llNOData.visibility = View.GONE
                    classAdapter?.dataList = result.data
                    classAdapter?.notifyDataSetChanged()
                    swipeRefreshLayout.isRefreshing = false
                }

                override fun onError(errCode: Int, errMsg: String) {
                    classAdapter?.dataList = null
                    classAdapter?.notifyDataSetChanged()
                    swipeRefreshLayout.isRefreshing = false
                    llNOData.visibility = View.VISIBLE
                }
            })
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.img_back) {
            finish()
        } else if (v?.id == R.id.tvAddClass) {
            createClass()
        } else if (v?.id == R.id.img_option_menu) {
            val dialog = OptionMenuDialog(this)
            // The second entry's flag copies the current visibility of viewNewAction, so the menu
            // marks the notice entry whenever the unread dot is showing.
            dialog.setData(arrayListOf(
                OptionMenuDialog.Companion.MenuBean(R.drawable.icon_class_manage_create, "创建班级", false),
                OptionMenuDialog.Companion.MenuBean(R.drawable.icon_class_manage_msg, "消息通知", findViewById<View>(R.id.viewNewAction).visibility == View.VISIBLE)
            ))
            dialog.onMenuClickListener = this
            dialog.show()
        }
    }

    private fun createClass() {
        // Non-managers get a toast and no screen opens.
        if (userModule.isClassManage == 1) {
            var bundle: Bundle? = Bundle();
            openActivityForResult(ClassManagerCreateClassActivity::class.java, null, REQUEST_CREATE_CLASS)
        } else ToastUtils.show("您所在的学校未开放此功能")

    }

    // Position 0 creates a class, and any other position opens notices. The unread dot is hidden
    // before the notice screen opens.
    override fun onMenuClick(pos: Int, menuBean: OptionMenuDialog.Companion.MenuBean?) {
        if (pos == 0) {
            createClass()
        } else {
            findViewById<View>(R.id.viewNewAction).visibility = View.GONE
            openActivityForResult(ClassMangerNoticeActivity::class.java, null, REQUEST_NOTICE)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or other result codes skip the reload entirely.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQUEST_NOTICE || requestCode == REQUEST_CREATE_CLASS || requestCode == REQUEST_CLASS_INFO) {
            queryNewMessage()
            queryData()
        }
    }

    // The bean is passed as the serializable "data" extra. Both targets use REQUEST_CLASS_INFO, so
    // returning with RESULT_OK reloads the list and the unread flag.
    override fun onItemClick(itemView: View, position: Int, itemBean: ClassBean) {
        val bundle = Bundle()
        bundle.putSerializable("data", itemBean)
        if (userModule.isClassManage == 1) {
            openActivityForResult(ClassManagerClassStateActivity::class.java, bundle, REQUEST_CLASS_INFO)
        } else {
            openActivityForResult(ClassManagerStudentShowActivity::class.java, bundle, REQUEST_CLASS_INFO)
        }
    }

    // Always returns true, so the long press is consumed and no click follows it.
    override fun onItemLongClick(itemView: View, position: Int, itemBean: ClassBean): Boolean {
        if (isClassRemoving) ToastUtils.show("请稍后再试!")
        else {
            val dialog = SelfEnsureDialog(this, "提示", "", DialogInterface.OnClickListener { dialog, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Set before the request is sent, so a second long press while the call is in
                    // flight gets rejected.
                    isClassRemoving = true
                    RetrofitRequest.getInstance().ktRetrofit
                        .cancelClass(userModule.userId, itemBean.classId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : BaseObserver<Any>() {
                            override fun onSuccess(result: Any) {
                                // The adapter list is changed only if it is an ArrayList.
                                // Otherwise the cast yields null, the index becomes -1 and nothing
                                // is removed. Example: with three classes where the second matches
                                // classId, the index is 1, removeAt(1) runs, then
                                // notifyItemRemoved(1).
                                val list = classAdapter?.dataList as? ArrayList<ClassBean>
                                val index = list?.indexOfFirst { it.classId == itemBean.classId } ?: -1
                                if (index >= 0) {
                                    list?.removeAt(index)
                                    classAdapter?.notifyItemRemoved(index)
                                }
                                isClassRemoving = false
                                // The empty view appears once the last class has been removed.
                                if (classAdapter?.dataList?.size == 0) llNOData.visibility = View.VISIBLE
                            }

                            // The flag is cleared so the user can try again, and the list is left
                            // unchanged.
                            override fun onError(errCode: Int, errMsg: String) {
                                isClassRemoving = false
                            }
                        })
                    // The dialog closes right after subscribing, without waiting for the server
                    // result.
                    dialog?.dismiss()
                }
            })
            // The class name is wrapped in an HTML font tag so it renders in a different colour
            // inside the message.
            dialog.contentView.text = Html.fromHtml("不教<font color='#2b9ee9'>" + itemBean.className + "</font>班级后将不能发布或查看该班级的练习,确认是否不教了?")
            dialog.btPositive.text = "不教了"
            dialog.show();
        }
        return true
    }
}
