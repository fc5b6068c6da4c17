/*
 * Shows a paged list of reading packages that can be filtered by grade, catalog, product type and
 * a typed keyword. On creation it first loads the filter options, puts an "all" entry at the front
 * of each option list and selects it, then asks for the first page. Later page requests come back
 * through onQuery, which fetches the options again if they never loaded. Filter dialogs and the
 * search box change the selection fields and reload from page 1. A receiver registered for the
 * activity's lifetime updates the score of listed packages when another screen broadcasts a new
 * star count.
 */
package com.cyrevel.wisdom.structure.wholebookreading

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView

import com.lornevik.http.response.BaseCallback
import com.lornevik.http.response.BasePageListBean
import com.lornevik.http.response.BasePageListResponse
import com.lornevik.http.response.BaseResponse
import com.lornevik.widget.TagLayoutView
import com.cyrevel.http.HttpUtils
import com.cyrevel.utils.SmartRefreshRecyclerViewTool
import com.cyrevel.wisdom.application.BaseNewActivity
import com.cyrevel.wisdom.bean.ResourcePackageBean
import com.cyrevel.wisdom.bean.WholeBookSearchOptionBean
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.structure.dialog.SelectDialog
import com.cyrevel.wisdom.zxxy.R
import kotlinx.android.synthetic.main.activity_whole_book_reading.*

class WholeBookReadingActivity : BaseNewActivity(), SmartRefreshRecyclerViewTool.OnQueryListener {

    // Broadcast action this screen listens for; the intent carries a float "starNum" and an int
    // "id" naming the package to update.
    companion object {
        val ACTION_UPDATE_BOOK_STAR_NUM = "com.cyrevel.wisdom.cloud.UPDATE_BOOK_STAR_NUM"
    }

    // A third of the screen width, set in initView. It is used both as the dialog width and as the
    // left offset step (0, 1x, 2x), so each dialog sits under its own filter cell, e.g. 1080 px
    // gives width 360 at offsets 0, 360 and 720.
    private var widthSelectDialog: Int = 0
    lateinit var smartRefreshRecyclerViewTool: SmartRefreshRecyclerViewTool<ResourcePackageBean>
    private var selectOptionBeans: WholeBookSearchOptionBean? = null
    private var gradeBean: WholeBookSearchOptionBean.GradeBean? = null
    private var catalogBean: WholeBookSearchOptionBean.CatalogBean? = null
    private var productTypeBean: WholeBookSearchOptionBean.ProductTypeBean? = null
    private var searchKeyword: String = ""
    // Only the search and filter handlers reset this to 1. Paging from the refresh tool passes its
    // own page number straight to queryDataList.
    private var currentPage: Int = 1
    private var pageSize: Int = 20
    // Set only after the options request succeeds. Until then onQuery retries the options instead
    // of loading a page, because the filter fields are still null.
    private var hasSearchOptionData = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whole_book_reading)
        initView()
        initData()
        initBroadcast()
    }

    private fun initBroadcast() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_UPDATE_BOOK_STAR_NUM)
        // Paired with unregisterReceiver in onDestroy, so the receiver is active only between
        // onCreate and onDestroy.
        registerReceiver(receiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }

    private fun initData() {
        querySearchOptions()
    }

    private fun querySearchOptions() {
        showLoading()
        // On success, loading is not dismissed here; it carries straight into queryDataList, which
        // shows loading again. On failure only the loading indicator is cleared, and the flag
        // stays false.
        retrofit.getHomeBookReadSearchList(null)
            .enqueue(object : BaseCallback<BaseResponse<WholeBookSearchOptionBean>>() {
                override fun onSuccess(baseResponse: BaseResponse<WholeBookSearchOptionBean>) {
                    selectOptionBeans = baseResponse.data
                    // Each option list starts with an "all" entry, which is also the initial selection
                    selectOptionBeans?.productBookGrades?.add(
                        0,
                        WholeBookSearchOptionBean.GradeBean("全部班级")
                    )
                    selectOptionBeans?.bookCatalogs?.add(
                        0,
                        WholeBookSearchOptionBean.CatalogBean("全部类型")
                    )
                    selectOptionBeans?.productTypes?.add(
                        0,
                        WholeBookSearchOptionBean.ProductTypeBean("全部资源")
                    )
                    // Reads from the same response data that received the inserted entries, so
                    // index 0 is the "all" entry. If the server sent a null list, that selection
                    // stays null and the request sends an empty value for it.
                    gradeBean = baseResponse.data?.productBookGrades?.get(0)
                    catalogBean = baseResponse.data?.bookCatalogs?.get(0)
                    productTypeBean = baseResponse.data?.productTypes?.get(0)
                    hasSearchOptionData = true
                    queryDataList(currentPage, pageSize)
                }

                override fun onFailed(code: Int, msg: String?) {
                    dismissLoading()
                }
            })
    }

    private fun queryDataList(currentPage: Int, pageSize: Int) {
        showLoading()
        retrofit.getProductBookPackageList(
            HttpUtils.jsonRequestBody(
                hashMapOf(
                    "keyword" to searchKeyword,
                    "grade" to if ((gradeBean?.grade ?: 0) == 0) "" else gradeBean?.grade.toString(),
                    "productType" to (productTypeBean?.productType ?: ""),
                    "catalogId" to (catalogBean?.catalogId ?: ""),
                    "pageNum" to currentPage.toString(),
                    "pageSize" to pageSize.toString()
                )
            )
        )
            .enqueue(object :
                BaseCallback<BasePageListResponse<BasePageListBean<ResourcePackageBean>>>() {
                override fun onSuccess(response: BasePageListResponse<BasePageListBean<ResourcePackageBean>>) {
                    // The tool receives the page data on success or the error code on failure, and
                    // handles appending, refreshing and the empty view itself.
                    smartRefreshRecyclerViewTool.onGetData(response.data)
                }

                override fun onFailed(code: Int, msg: String?) {
                    smartRefreshRecyclerViewTool.onGetError(code)
                }
            })
    }

    private fun initView() {
        widthSelectDialog = resources.displayMetrics.widthPixels / 3
        tv_option_menu.apply {
            visibility = View.VISIBLE
            text = "我的"
            setOnClickListener {
                WholeBookReadingMineActivity.openActivity(this@WholeBookReadingActivity)
            }
        }
        tv_action_bar_title.text = "整本书阅读"
        img_back.setOnClickListener { finish() }

        rel_grade.setOnClickListener {
            // Does nothing until the options have loaded. The !! requires the server list to be
            // non-null at click time.
            selectOptionBeans?.let { it ->
                showSelectDialog(
                    ArrayList<SelectDialog.ItemBeanInt>(it.productBookGrades!!),
                    "选择年级",
                    0
                )
            }
        }
        rel_type.setOnClickListener {
            selectOptionBeans?.let { it ->
                showSelectDialog(
                    ArrayList<SelectDialog.ItemBeanInt>(it.bookCatalogs!!),
                    "选择类型",
                    widthSelectDialog
                )
            }
        }
        rel_res.setOnClickListener {
            selectOptionBeans?.let { it ->
                showSelectDialog(
                    ArrayList<SelectDialog.ItemBeanInt>(it.productTypes!!),
                    "选择资源",
                    widthSelectDialog * 2
                )
            }
        }
        tv_grade.text = "全部年级"
        tv_type.text = "全部类型"
        tv_res.text = "全部资源"

        // The query listener must be set before binding, so refresh and load-more gestures reach
        // onQuery.
        smartRefreshRecyclerViewTool = SmartRefreshRecyclerViewTool()
        smartRefreshRecyclerViewTool.onQueryListener = this
        smartRefreshRecyclerViewTool.bindView(
            refresh_layout,
            recycle_view,
            findViewById<RelativeLayout>(R.id.layout_no_data)
        )
        smartRefreshRecyclerViewTool.bindAdapter(object : DataBindingAdapter<ResourcePackageBean>(
            this,
            R.layout.item_whole_book_reading
        ) {
            override fun onBindViewHolder(viewHolder: ViewHolder, pos: Int) {
                super.onBindViewHolder(viewHolder, pos)
                val layout = viewHolder.itemView.findViewById<TagLayoutView>(R.id.tag_layout)
                // Rows are recycled, so old tags are cleared before this item's catalog tags are
                // added; otherwise tags from earlier items would pile up.
                layout.removeAllViews()
                dataList?.get(pos)?.catalogList?.let {
                    it.forEach { item ->
                        val textView = layoutInflater.inflate(
                            R.layout.item_whole_book_reading_type_tag,
                            layout,
                            false
                        ) as TextView
                        textView.text = item.catalogName
                        layout.addView(textView)
                    }
                }
                // Forces the tag container to measure again after its children changed.
                layout.requestLayout()
            }
        })
        smartRefreshRecyclerViewTool.adapter.setOnItemClickListener { itemView, position, itemBean ->
            WholeBookReadingDetailActivity.openActivity(this@WholeBookReadingActivity, itemBean)
        }
        // Only the IME Done action runs a search from page 1; other actions return false so the
        // default handling still happens.
        et_input.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    searchKeyword = v.text.toString()
                    currentPage = 1
                    queryDataList(currentPage, pageSize)
                    true
                }
                else -> false
            }
        }

        iv_clear.setOnClickListener {
            // Skips the request when the box is already empty, so tapping clear twice does not
            // reload twice.
            if (!TextUtils.isEmpty(et_input.text.toString())) {
                et_input.setText("")
                searchKeyword = ""
                currentPage = 1
                queryDataList(1, pageSize)
            }
        }

        // This replaces the click listener set on tv_option_menu earlier in initView, so this call
        // is the one that runs on tap.
        tv_option_menu.setOnClickListener {
            openActivity(WholeBookReadingMineActivity::class.java)
        }
    }

    private fun showSelectDialog(beans: ArrayList<SelectDialog.ItemBeanInt>, title: String, left: Int) {
        val location = IntArray(2)
        // All three dialogs take their vertical position from tv_grade's window y; only the left
        // offset differs.
        tv_grade.getLocationInWindow(location)
        val y = location[1]
        // The callback sets the field and label that match the chosen item's type, then reloads
        // from page 1 whichever filter changed.
        val selectDialog = SelectDialog(
            this,
            beans,
            widthSelectDialog,
            y,
            left
        ) { dialog, itemBeanInt ->
            if (itemBeanInt is WholeBookSearchOptionBean.GradeBean) {
                gradeBean = itemBeanInt
                tv_grade.text = itemBeanInt.gradeName
            } else if (itemBeanInt is WholeBookSearchOptionBean.CatalogBean) {
                catalogBean = itemBeanInt
                tv_type.text = itemBeanInt.catalogName
            } else if (itemBeanInt is WholeBookSearchOptionBean.ProductTypeBean) {
                productTypeBean = itemBeanInt
                tv_res.text = itemBeanInt.productDesc
            }
            currentPage = 1
            queryDataList(1, pageSize)
        }
        selectDialog.setTitle(title)
        selectDialog.show()
    }


    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            context?.let {
                intent?.let { receivedIntent ->
                    val starNum = receivedIntent.getFloatExtra("starNum", 0f)
                    val actId = receivedIntent.getIntExtra("id", 0)
                    if (actId != 0) {
                        this@WholeBookReadingActivity.smartRefreshRecyclerViewTool.adapter.dataList?.let {
                            // Changes every loaded package with a matching id in place, so
                            // duplicates in the list all get the new score.
                            val updateBeans: List<ResourcePackageBean?> = it.filter { bean ->
                                bean.id == actId
                            }
                            updateBeans.forEach { bean ->
                                bean?.score = starNum
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onQuery(page: Int, pageSize: Int) {
        // If the options never loaded, a pull-to-refresh retries the options request, which then
        // loads the list itself.
        if (hasSearchOptionData) {
            queryDataList(page, pageSize)
        } else {
            querySearchOptions()
        }
    }

    override fun onFinish() {
        // Called by the refresh tool when a query ends, and closes the loading indicator opened by
        // the requests.
        dismissLoading()
    }
}
