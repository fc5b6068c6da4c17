/*
 * Shows a resource package's description above a paged list of user comments on it, and lets the
 * user post, praise and delete comments. The package arrives in the fragment arguments;
 * onViewCreated reads it, builds the views, then asks for page 1. Later pages come through
 * onQuery, which the SmartRefreshRecyclerViewTool calls, and results go back into that tool.
 * Posting and deleting send a broadcast with the detail-update action, and each request shows or
 * hides the shared loading indicator.
 */
package com.cyrevel.wisdom.structure.wholebookreading

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.lornevik.http.response.BaseCallback
import com.lornevik.http.response.BasePageListBean
import com.lornevik.http.response.BasePageListResponse
import com.lornevik.http.response.BaseResponse
import com.lornevik.utils.ToastUtils
import com.cyrevel.http.HttpUtils
import com.cyrevel.utils.SmartRefreshRecyclerViewTool
import com.cyrevel.wisdom.application.BaseNewFragment
import com.cyrevel.wisdom.bean.ResourcePackageBean
import com.cyrevel.wisdom.bean.WholeBookCommentBean
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.structure.dialog.EnsureDialog
import com.cyrevel.wisdom.zxxy.R

/**
 * Implements OnQueryListener so that the refresh tool can request pages through onQuery and report
 * completion through onFinish.
 */
class WholeBookReadingDetailFragment : BaseNewFragment(), SmartRefreshRecyclerViewTool.OnQueryListener {

    /**
     * Stays null until getExtra runs. While it is null, onQuery sends no request.
     */
    private var resourcePackageBean: ResourcePackageBean? = null
    /**
     * Assigned in initView, which must run before any onQuery callback touches it.
     */
    lateinit var smartRefreshRecyclerViewTool: SmartRefreshRecyclerViewTool<WholeBookCommentBean>
    /**
     * Built on the first tap of the edit icon and reused after that. It is cleared after a
     * successful post, so the next tap creates a new one.
     */
    private var commentDialog: WholeBookReadingCommentInputDialog? = null

    companion object {
        /**
         * The argument key must match the key that getExtra reads, or the fragment finds no
         * package.
         */
        fun newInstance(resourcePackageBean: ResourcePackageBean): Fragment {
            var bundle = Bundle()
            bundle.putParcelable("ResourcePackageBean", resourcePackageBean)
            var fragment = WholeBookReadingDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_whole_book_reading_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters. initView reads productDesc, so the package must be loaded first, and
        // initData queries through the tool that initView binds.
        getExtra()
        initView()
        initData()
    }

    private fun initData() {
        // Loads the first page, ten items per page. commitComment reloads with the same values.
        onQuery(1, 10)
    }

    private fun getExtra() {
        resourcePackageBean = arguments?.getParcelable("ResourcePackageBean")
    }

    private fun initView() {
        // Without an attached context, none of the views, listeners or the refresh tool are set
        // up.
        var context = context ?: return
        requireView().findViewById<TextView>(R.id.tv_introduce).text = resourcePackageBean?.productDesc ?: ""
        smartRefreshRecyclerViewTool = SmartRefreshRecyclerViewTool()
        smartRefreshRecyclerViewTool.onQueryListener = this
        var freshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.fresh_layout)
        var recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        var layoutNoData = requireView().findViewById<RelativeLayout>(R.id.layout_no_data)
        // Hands the tool the refresh layout, the list and the empty-state view, so it can switch
        // between them as data arrives.
        smartRefreshRecyclerViewTool.bindView(freshLayout, recyclerView, layoutNoData)

        var adapter = DataBindingAdapter<WholeBookCommentBean>(context, R.layout.item_whole_book_reading_comment)
        // Only taps on the praise icon inside a row are handled. The map links that view id to
        // praise for the tapped row's bean.
        adapter.setPartOnClickListeners(hashMapOf(Pair(R.id.iv_praise, object : DataBindingAdapter.OnClickListener<WholeBookCommentBean> {
            override fun onClick(view: View, position: Int, itemBean: WholeBookCommentBean) {
                praise(itemBean)
            }
        })))
        adapter.setOnItemLongClickListener(object : DataBindingAdapter.OnItemLongClickListener<WholeBookCommentBean> {
            override fun onItemLongClick(itemView: View, position: Int, itemBean: WholeBookCommentBean): Boolean {
                // Only a teacher who wrote the comment, or any user whose school code is
                // "cyrevel", can long-press to delete. Returning false otherwise leaves the long
                // press unconsumed.
                if ((itemBean.userId == userModule.userId && userModule.userType == "teacher") || userModule.schoolCode.equals("cyrevel")) {
                    var context = this@WholeBookReadingDetailFragment.context
                    if (context != null) {
                        EnsureDialog(context, "提示", "是否删除该书评?", "确定", "取消") { di, i ->
                            if (i == DialogInterface.BUTTON_POSITIVE) {
                                // Passes the position captured at long-press time, and delete
                                // later removes that list slot.
                                delete(position, itemBean)
                            }
                            di.dismiss()
                        }.show()
                        // Returning true consumes the long press once the confirmation dialog is
                        // shown.
                        return true
                    }
                }
                return false
            }

        })
        smartRefreshRecyclerViewTool.bindAdapter(adapter)

        requireView().findViewById<ImageView>(R.id.iv_comment_edit).setOnClickListener {
            var context = this@WholeBookReadingDetailFragment.context
            if (context != null) {
                if (commentDialog == null) {
                    commentDialog = WholeBookReadingCommentInputDialog(context, object : WholeBookReadingCommentInputDialog.Companion.OnInputListener {
                        override fun onInput(content: String, starNum: Int) {
                            commitComment(content, starNum)
                        }
                    })
                }
                // Shows the dialog, whether it was just created or reused.
                commentDialog!!.show()
            }
        }
    }

    /**
     * Sends the new comment with its star rating for the current package. On success it sends the
     * update broadcast, closes and discards the dialog, and reloads page 1 so the new comment
     * appears. The loading indicator is then hidden by onQuery's callback. On failure it only
     * hides the indicator and leaves the dialog as it is.
     */
    internal fun commitComment(content: String, starNum: Int) {
        showLoading()
        resourcePackageBean?.let { packageBean ->
            var hashMap = HashMap<String, String>().apply {
                put("userId", userModule.userId)
                put("productName", packageBean.productName)
                put("productCode", packageBean.productCode)
                put("schoolCode", userModule.schoolCode)
                //评论星级，传数字
                put("score", starNum.toString())
                put("content", content)
            }
            retrofit.saveProductBookComment(HttpUtils.jsonRequestBody(hashMap)).enqueue(object : BaseCallback<BaseResponse<Any>>() {
                override fun onSuccess(t: BaseResponse<Any>?) {
                    updateDetail()
                    ToastUtils.show("评论成功")
                    commentDialog?.dismiss()
                    commentDialog = null
                    onQuery(1, 10)
                }

                override fun onFailed(code: Int, message: String?) {
                    dismissLoading()
                }
            })
        }
    }

    /**
     * Broadcasts the detail-update action through the hosting activity, and does nothing if the
     * fragment is detached.
     */
    private fun updateDetail() {
        activity?.sendBroadcast(Intent(WholeBookReadingDetailActivity.ACTION_UPDATE_BOOK_DETAIL))
    }

    /**
     * Toggles the user's praise on a comment. The local bean changes only after the server
     * confirms, and failures are ignored.
     */
    private fun praise(commentBean: WholeBookCommentBean) {
        var hashMap = HashMap<String, String>().apply {
            put("commentId", commentBean.id.toString())
            put("productCode", commentBean.productCode)
            put("userId", userModule.userId)
        }
        retrofit.saveProductBookPraise(HttpUtils.jsonRequestBody(hashMap)).enqueue(object : BaseCallback<BaseResponse<Any>>() {
            override fun onSuccess(t: BaseResponse<Any>) {
                // Flips the flag first, so the count moves the right way. For example, a praised
                // comment with 5 praises becomes unpraised with 4, and praising it again brings it
                // back to 5.
                commentBean.isPraised = !commentBean.isPraised
                commentBean.praiseNum += if (commentBean.isPraised) 1 else -1
            }

            override fun onFailed(code: Int, message: String) {
            }
        })
    }

    /**
     * Deletes a comment by id. On success it sends the update broadcast and removes the row at the
     * given position. Failures leave the list unchanged.
     */
    fun delete(position: Int, commentBean: WholeBookCommentBean) {
        var hashMap = HashMap<String, String>().apply {
            put("id", commentBean.id.toString())
        }
        retrofit.deleteProductBookComment(HttpUtils.jsonRequestBody(hashMap)).enqueue(object : BaseCallback<BaseResponse<Any>>() {
            override fun onSuccess(t: BaseResponse<Any>) {
                updateDetail()
                smartRefreshRecyclerViewTool.deletePos(position)
                ToastUtils.show("删除成功")
            }

            override fun onFailed(code: Int, message: String) {
            }
        })
    }

    /**
     * Called with the page number and size, first by initData and commitComment and then by the
     * refresh tool. The page data or the error code is handed back to the tool, and the loading
     * indicator is hidden in both cases.
     */
    override fun onQuery(page: Int, pageSize: Int) {
        resourcePackageBean?.let { packageBean ->
            showLoading()
            var hashMap = HashMap<String, String>().apply {
                put("userId", userModule.userId)
                put("pageNum", page.toString())
                put("pageSize", pageSize.toString())
                put("productCode", packageBean.productCode)
            }
            retrofit.getProductBookCommentList(HttpUtils.jsonRequestBody(hashMap)).enqueue(object : BaseCallback<BasePageListResponse<BasePageListBean<WholeBookCommentBean>>>() {
                override fun onSuccess(t: BasePageListResponse<BasePageListBean<WholeBookCommentBean>>) {
                    smartRefreshRecyclerViewTool.onGetData(t.data)
                    dismissLoading()
                }

                override fun onFailed(code: Int, message: String?) {
                    smartRefreshRecyclerViewTool.onGetError(code)
                    dismissLoading()
                }
            })
        }
    }

    /**
     * Hides the loading indicator when the refresh tool reports that it has finished.
     */
    override fun onFinish() {
        dismissLoading()
    }
}
