/*
 * Drives paged loading for a list. Refresh, load-more and start ask the query listener for a page
 * number and size, and the caller answers through onGetData or onGetError. bindView must come
 * before bindAdapter, which sets the adapter on the bound RecyclerView, and both must come before
 * start. lastPage, set by deletePos, makes the next result count as a reload of the rows already
 * shown. Each answer closes the refresh and load-more indicators and then calls onFinish.
 */
package com.cyrevel.utils

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.lornevik.http.response.BasePageListBean
import com.lornevik.http.response.HttpResultCode
import com.lornevik.utils.ToastUtils
import com.cyrevel.wisdom.structure.base.DataBindingAdapter

class SmartRefreshRecyclerViewTool<T> {
    lateinit var recyclerView: RecyclerView
    lateinit var smartRefreshLayout: SmartRefreshLayout
    lateinit var relNoData: RelativeLayout
    /**
     * 0 means no page is shown yet. Refresh and start reset it, so the next request is for page 1
     * and a failure empties the list.
     */
    var currentPage: Int = 0
    /**
     * Renames the generated setter on the JVM so it does not clash with the fluent
     * setPageSize(Int) below.
     */
    @set:JvmName("pageSizeValue")
    var pageSize: Int = 10
    @set:JvmName("onQueryListenerValue")
    var onQueryListener: OnQueryListener? = null
    lateinit var adapter: DataBindingAdapter<T>
    var showToast: Boolean = true
    /**
     * Nonzero only between deletePos and the next onGetData, where it holds the page count to
     * restore after the reload.
     */
    var lastPage = 0
    var strLoadNoData: String = "没有查询到数据"
    var strLoadError: String = "加载失败,请重试"

    fun bindView(
        smartRefreshLayout: SmartRefreshLayout,
        recyclerView: RecyclerView,
        relNoData: RelativeLayout
    ): SmartRefreshRecyclerViewTool<T> {
        this.smartRefreshLayout = smartRefreshLayout
        this.recyclerView = recyclerView
        this.relNoData = relNoData

        this.relNoData.visibility = View.GONE

        // A refresh resets the count so beforeQuery asks for page 1, while load more asks for
        // currentPage + 1.
        smartRefreshLayout.setOnRefreshListener {
            currentPage = 0
            beforeQuery()
        }
        smartRefreshLayout.setOnLoadMoreListener {
            beforeQuery()
        }
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        return this
    }

    fun bindAdapter(adapter: DataBindingAdapter<T>): SmartRefreshRecyclerViewTool<T> {
        this.adapter = adapter
        adapter.setHasStableIds(true)
        recyclerView.adapter = adapter
        return this
    }

    private fun beforeQuery() {
        var currentPage = currentPage + 1
        var pageSize = pageSize
        // after a deletion, reload all shown items as a single first page
        if (lastPage != 0) {
            currentPage = 1
            // For example, with 3 pages of 10 shown and one row deleted, 29 rows remain, so page 1
            // is requested with size 30 and onGetData then restores currentPage to 3.
            pageSize = adapter.getDataList()!!.size + 1
        }
        onQueryListener?.onQuery(currentPage, pageSize)
    }

    fun setPageSize(pageSize: Int): SmartRefreshRecyclerViewTool<T> {
        this.pageSize = pageSize
        return this
    }

    fun setOnQueryListener(onQueryListener: OnQueryListener?): SmartRefreshRecyclerViewTool<T> {
        this.onQueryListener = onQueryListener
        return this
    }

    fun setListener(onQueryListener: OnQueryListener): SmartRefreshRecyclerViewTool<T> {
        this.onQueryListener = onQueryListener
        return this
    }

    fun onGetData(pageBean: BasePageListBean<T>) {
        relNoData.visibility = View.GONE
        var startPos = 0
        // A pending reload replaces the whole list and restores the page count from before the
        // deletion, so the next load more continues after it.
        if (lastPage != 0) {
            adapter.setDataList(pageBean.records)
            currentPage = lastPage
            lastPage = 0
        } else {
            if (pageBean.pageNo == 1) {
                adapter.setDataList(pageBean.records)
                currentPage = 1
                if (pageBean.records.size == 0) {
                    relNoData.visibility = View.VISIBLE
                }
            } else {
                // Appended rows start at the old list size. If the list was null or empty this
                // stays 0, and the full refresh below is used instead.
                startPos = if (adapter.getDataList() == null) 0 else adapter.getDataList()!!.size
                adapter.getDataList()?.addAll(pageBean.records)
                currentPage = pageBean.pageNo
            }
        }


        if (startPos != 0) {
            adapter.notifyItemRangeInserted(startPos, pageBean.records.size)
        } else {
            adapter.notifyDataSetChanged()
        }

        smartRefreshLayout.finishRefresh()
        // A pageNo at or past pages turns load more off until the next refresh.
        if (pageBean.pageNo >= pageBean.pages) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            smartRefreshLayout.finishLoadMore()
        }
        onQueryListener?.onFinish()
    }

    fun onGetError(code: Int) {
        // No page is loaded yet, as after start or a refresh, so the list is emptied and the
        // no-data view is shown. The given code decides whether load more is also closed for good.
        if (currentPage == 0) {
            adapter.setDataList(null)
            adapter.notifyDataSetChanged()
            relNoData.visibility = View.VISIBLE
            if (showToast) {
                ToastUtils.show(strLoadNoData)
            }
            smartRefreshLayout.finishRefresh()
            if (code == HttpResultCode.HTTP_RESULT_NO_RESULT) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                smartRefreshLayout.finishLoadMore()
            }
        } else {
            // A failed load more keeps the rows already shown and leaves currentPage unchanged, so
            // a retry asks for the same page again.
            relNoData.visibility = View.GONE
            if (showToast) {
                ToastUtils.show(strLoadError)
            }
            smartRefreshLayout.finishLoadMore()
        }
        onQueryListener?.onFinish()
    }

    fun start(): SmartRefreshRecyclerViewTool<T> {
        currentPage = 0
        beforeQuery()
        return this
    }

    fun deletePos(pos: Int): SmartRefreshRecyclerViewTool<T> {
        // The removal shows at once. Then lastPage makes the next request reload from page 1 with
        // the count of shown rows instead of fetching a new page.
        adapter.getDataList()?.removeAt(pos)
        adapter.notifyItemRemoved(pos)
        lastPage = currentPage
        beforeQuery()
        return this
    }

    /**
     * onQuery must fetch the given page and answer with onGetData or onGetError. onFinish is
     * called after either one.
     */
    interface OnQueryListener {
        fun onQuery(page: Int, pageSize: Int)
        fun onFinish()
    }
}
