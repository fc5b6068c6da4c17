/*
 * Shows the user's class notices in a refreshable list and lets them agree or disagree with each
 * one. query loads the list and rebuilds the adapter at start and on every pull-to-refresh, and
 * the row buttons are routed to joinClass. joinClass sends one answer at a time, guarded by
 * canRequestJoin. On success it updates the row's status and sets isJoinState. Leaving through the
 * back key or the back image returns RESULT_OK only if some answer succeeded.
 */
package com.cyrevel.wisdom.structure.classManger

import android.app.Activity
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornevik.http.request.RetrofitRequest
import com.lornevik.http.response.BaseListResponse
import com.lornevik.http.response.BaseObserver
import com.lornevik.http.response.BaseResponse
import com.lornevik.utils.ToastUtils
import com.cyrevel.wisdom.application.BaseActivity
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.structure.classManger.bean.NoticeBean
import com.cyrevel.wisdom.zxxy.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

//班级消息
class ClassMangerNoticeActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, DataBindingAdapter.OnClickListener<NoticeBean> {
    private var adapter: DataBindingAdapter<NoticeBean>? = null
    /**
     * Set after any successful answer; it decides the result code when the screen closes.
     */
    private var isJoinState: Boolean = false
    /**
     * Blocks a second request until the first has answered, and is reset on both success and
     * error.
     */
    private var canRequestJoin = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_class_manger_notice)

        initView()
        initData()
    }

    private fun initView() {
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_action_bar_title).text = "班级消息"
    }

    private fun initData() {
        query()
    }

    override fun onClick(view: View, position: Int, itemBean: NoticeBean) {
        when (view.id) {
            // Disagree sends state 2 and agree sends state 1.
            R.id.tv_disagree -> //不同意
                joinClass(2, itemBean, position)
            R.id.tv_agree -> //同意
                joinClass(1, itemBean, position)
        }
    }

    /**
     * Example: tapping agree while a request is still pending shows a retry toast and sends
     * nothing.
     */
    private fun joinClass(state: Int, itemBean: NoticeBean, position: Int) {
        if (canRequestJoin) {
            canRequestJoin = false
            RetrofitRequest.getInstance()
                    .ktRetrofit
                    .joinClassByTeacher(userModule.userId,
                            itemBean.classId!!,
                            itemBean.id!!,
                            state)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                        override fun onSuccess(response: BaseResponse<Any>) {
                            ToastUtils.show("加入班级成功")

                            // Set for a disagree answer too, since only the success of the call is
                            // checked.
                            isJoinState = true
                            // 刷新
                            itemBean.auditStuatus = state
                            adapter?.notifyItemChanged(position)
                            ToastUtils.show(response.getMessage())
                            // Re-enabled only once a response arrives, whether success or error.
                            canRequestJoin = true
                        }

                        override fun onError(errCode: Int, errMsg: String) {
                            canRequestJoin = true
                        }
                    })
        } else {
            ToastUtils.show("请稍候再试!")
        }
    }

    /**
     * The back key closes through closeActivity so the result code gets set; other keys go to the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun closeActivity() {
        if (isJoinState) {
            // Otherwise no result is set, and the caller receives a cancelled result.
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    /**
     * Only the back image registers this listener, so any click here closes the screen.
     */
    override fun onClick(v: View?) {
        closeActivity()
    }

    override fun onRefresh() {
        query()
    }

    private fun query() {
        // Each success builds a new adapter that replaces the old one. The refresh spinner is
        // stopped on both success and error.
        RetrofitRequest.getInstance().ktRetrofit.getNoticeList(userModule.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<BaseListResponse<NoticeBean>>() {
                    override fun onSuccess(response: BaseListResponse<NoticeBean>) {
                        adapter = object : DataBindingAdapter<NoticeBean>(this@ClassMangerNoticeActivity, R.layout.item_class_manger_notice) {
                            override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
                                // The row's button container is hidden before the base adapter
                                // binds the row.
                                val linButton = holder.itemView.findViewById<View>(R.id.lin_button)
                                linButton?.visibility = View.GONE
                                super.onBindViewHolder(holder, pos)
                            }
                        }
                        adapter!!.setDataList(response.data)
                        // Both the agree and disagree buttons call the three-argument onClick
                        // above with the row's position and bean.
                        adapter!!.setPartOnClickListeners(hashMapOf(Pair(R.id.tv_agree, this@ClassMangerNoticeActivity), Pair(R.id.tv_disagree, this@ClassMangerNoticeActivity)))
                        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

                        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                    }

                    override fun onError(errCode: Int, errMsg: String) {
                        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                    }
                })
    }
}
