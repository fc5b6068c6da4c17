/*
 * Shows one paged list of the user's books, either the collected shelf or the evaluation results,
 * chosen by the isShelf argument set in newInstance. onViewCreated reads that flag before calling
 * initView, because initView picks the layout manager, the item layout and the nested score grid
 * from it. SmartRefreshRecyclerViewTool drives paging: it calls onQuery with a page number and
 * size, and onQuery sends the request to one of two endpoints. The response then goes back to the
 * tool through onGetData or onGetError. canShowToast carries over between requests and becomes
 * true only after the first response.
 */
package com.cyrevel.wisdom.structure.wholebookreading

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lornevik.http.response.BaseCallback
import com.lornevik.http.response.BasePageListBean
import com.lornevik.http.response.BasePageListResponse
import com.cyrevel.http.HttpUtils
import com.cyrevel.utils.SmartRefreshRecyclerViewTool
import com.cyrevel.wisdom.application.BaseNewFragment
import com.cyrevel.wisdom.bean.ResourcePackageBean
import com.cyrevel.wisdom.bean.WholeBookExamBean
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.zxxy.R

import org.json.JSONObject

class WholeBookReadingMineShelfFragment : BaseNewFragment(), SmartRefreshRecyclerViewTool.OnQueryListener {
    /**
     * Defaults to true; getExtra overwrites it, and also falls back to true when the fragment has
     * no arguments.
     */
    var isShelf = true

    var recyclerViewTool = SmartRefreshRecyclerViewTool<ResourcePackageBean>()
    /**
     * Passed to each BaseCallback: it is false for the first request and becomes true once any
     * response arrives, whether success or failure.
     */
    var canShowToast: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_whole_book_reading_mine_shelf, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getExtra()
        initView()
    }

    private fun initView() {
        // Page size handed to the tool; 12 items fill exactly four rows of the three-column shelf
        // grid.
        recyclerViewTool.setPageSize(12)
        recyclerViewTool.setOnQueryListener(this)
        recyclerViewTool.bindView(
            requireView().findViewById(R.id.refresh_layout),
            requireView().findViewById(R.id.recycler_view),
            requireView().findViewById(R.id.layout_no_data)
        )

        if (isShelf)
            // Only the shelf gets a three-column grid here; the evaluation mode sets no layout
            // manager in this method.
            requireView().findViewById<RecyclerView>(R.id.recycler_view)
                .setLayoutManager(GridLayoutManager(requireContext(), 3))

        recyclerViewTool.bindAdapter(
            object : DataBindingAdapter<ResourcePackageBean>(
                requireContext(),
                if (isShelf) R.layout.item_whole_book_reading_mine_shelf else R.layout.item_whole_book_reading_mine_evaluation
            ) {
                override fun onBindViewHolder(vh: ViewHolder, position: Int) {
                    super.onBindViewHolder(vh, position)
                    // evaluation items show their exam scores in a nested grid
                    if (!isShelf) {
                        // A new two-column adapter is built on every bind, so a recycled row
                        // always shows the score details of the item now at this position.
                        val recyclerView = vh.itemView.findViewById<RecyclerView>(R.id.recycler_view2)
                        recyclerView.setLayoutManager(GridLayoutManager(requireContext(), 2))
                        recyclerView.setAdapter(
                            DataBindingAdapter<WholeBookExamBean>(
                                requireContext(),
                                R.layout.item_whole_book_reading_mine_evaluation_exam,
                                dataList!![position].getScoreDetail() as ArrayList<WholeBookExamBean>
                            )
                        )
                    }
                }

            }.apply {
                // Only taps on click_view open the detail screen, which receives that row's bean.
                setPartOnClickListeners(
                    hashMapOf(R.id.click_view to
                            object : DataBindingAdapter.OnClickListener<ResourcePackageBean> {
                                override fun onClick(view: View, position: Int, itemBean: ResourcePackageBean) {
                                    WholeBookReadingDetailActivity.openActivity(requireContext(), itemBean)
                                }
                            })
                )
            }
        )
        // Called last, so the query listener, the views and the adapter are all in place before
        // loading begins.
        recyclerViewTool.start()
    }

    private fun getExtra() {
        val bundle: Bundle? = arguments
        isShelf = (bundle?.getBoolean("isShelf", true) ?: true)
    }

    override fun onQuery(pageNum: Int, pageSize: Int) {
        showLoading()
        val data = JSONObject()
        data.put("pageNum", pageNum)
        data.put("pageSize", pageSize)
        data.put("userId", userModule.userId)
        // The request body is the same in both modes; isShelf only decides whether it goes to the
        // collection endpoint or the homework endpoint.
        val call = if (isShelf) retrofit.getMyProductBookCollectList(HttpUtils.jsonRequestBody(data))
        else retrofit.getMyProductBookHomework(HttpUtils.jsonRequestBody(data))
        call.enqueue(object : BaseCallback<BasePageListResponse<BasePageListBean<ResourcePackageBean>>>(canShowToast) {
            override fun onSuccess(t: BasePageListResponse<BasePageListBean<ResourcePackageBean>>) {
                recyclerViewTool.onGetData(t.data)
                // The view is null-checked because the response can arrive after the fragment's
                // view has been destroyed. The label uses count from the page bean.
                view?.findViewById<TextView>(R.id.tv_total_num)?.text = "共" + t.data.count + "本"
                canShowToast = true
            }

            override fun onFailed(code: Int, errorDetail: String?) {
                recyclerViewTool.onGetError(code)
                canShowToast = true
            }

        })

    }

    /**
     * Hides the loading indicator that onQuery shows before each request.
     */
    override fun onFinish() {
        dismissLoading()
    }


    companion object {
        /**
         * The flag is stored in the arguments under the "isShelf" key, so it survives recreation
         * of the fragment, and getExtra reads it back under the same key.
         */
        fun newInstance(isShelf: Boolean): WholeBookReadingMineShelfFragment {
            val fragment = WholeBookReadingMineShelfFragment()
            val bundle = Bundle()
            bundle.putBoolean("isShelf", isShelf)
            fragment.arguments = bundle
            return fragment
        }
    }
}
