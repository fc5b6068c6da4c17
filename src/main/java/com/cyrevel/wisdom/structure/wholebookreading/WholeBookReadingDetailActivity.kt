/*
 * Shows one book package by reading a ResourcePackageBean from the launching intent, fetching the
 * server copy of that package and then its exercise summary list, and only then filling the
 * header, tags and pager. The pager holds a detail page and, when exercises exist, an exam page,
 * kept in step with a radio group. A collect tap and every ACTION_UPDATE_BOOK_DETAIL broadcast
 * both lead to updateDetail, which refreshes only the stars and the shelf label and rebroadcasts
 * the score.
 */
package com.cyrevel.wisdom.structure.wholebookreading

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lornevik.glide.transformation.BitmapCircleTransformation
import com.lornevik.http.response.BaseCallback
import com.lornevik.http.response.BaseListResponse
import com.lornevik.http.response.BaseResponse
import com.lornevik.utils.ToastUtils
import com.lornevik.widget.TagLayoutView
import com.cyrevel.http.HttpUtils
import com.cyrevel.utils.TokenManger
import com.cyrevel.wisdom.application.BaseNewActivity
import com.cyrevel.wisdom.bean.ResourcePackageBean
import com.cyrevel.wisdom.bean.WholeBookExamBean
import com.cyrevel.wisdom.widget.StarView3
import com.cyrevel.wisdom.zxxy.R

class WholeBookReadingDetailActivity : BaseNewActivity() {

    private lateinit var resourcePackageBean: ResourcePackageBean
    /**
     * Reacts to any ACTION_UPDATE_BOOK_DETAIL broadcast by refetching the package; it is
     * registered in onCreate and unregistered in onDestroy.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateDetail()
        }
    }

    companion object {
        val ACTION_UPDATE_BOOK_DETAIL = "com.cyrevel.wisdom.cloud.UPDATE_BOOK_DETAIL"
        /**
         * Passes the bean under the key "ResourcePackageBean", which getExtra must read with the
         * same key.
         */
        fun openActivity(context: Context, resourcePackageBean: ResourcePackageBean) {
            context.startActivity(Intent(context, WholeBookReadingDetailActivity::class.java).apply {
                putExtra("ResourcePackageBean", resourcePackageBean)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whole_book_reading_detail)
        // getExtra runs first because initView and initData both read the lateinit
        // resourcePackageBean.
        getExtra()
        initView()
        initData()
        initBroadcast()
    }

    private fun initBroadcast() {
        var filter = IntentFilter()
        filter.addAction(ACTION_UPDATE_BOOK_DETAIL)
        registerReceiver(receiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }

    private fun getExtra() {
        val resourcePackageBean: ResourcePackageBean? = intent.getParcelableExtra("ResourcePackageBean")
        // A missing extra shows a toast and finishes the activity, leaving resourcePackageBean
        // unset.
        if (resourcePackageBean == null) {
            ToastUtils.show("数据有误")
            finish()
            return
        }
        this.resourcePackageBean = resourcePackageBean
    }

    private fun initData() {
        queryDetail()
    }

    private fun queryDetail() {
        // The loading indicator stays up across both requests; queryExamList or this onFailed
        // dismisses it.
        showLoading()
        retrofit.getProductBookPackageByCode(resourcePackageBean.bookId.toString(), resourcePackageBean.productCode, TokenManger.getUserId()).enqueue(object : BaseCallback<BaseResponse<ResourcePackageBean>>() {
            override fun onSuccess(t: BaseResponse<ResourcePackageBean>) {
                // The server copy replaces the bean from the intent, so later requests and
                // initDetail use its fields.
                resourcePackageBean = t.data
                queryExamList()
            }

            override fun onFailed(code: Int, message: String?) {
                dismissLoading()
            }
        })
    }

    private fun queryExamList() {
        var params: HashMap<String, String> = HashMap()
        params["bookId"] = resourcePackageBean.bookId.toString()
        params["productCode"] = resourcePackageBean.productCode
        params["userId"] = userModule.userId
        retrofit.getProductBookExercisesSummaryList(HttpUtils.jsonRequestBody(params)).enqueue(object : BaseCallback<BaseListResponse<WholeBookExamBean>>() {
            override fun onSuccess(t: BaseListResponse<WholeBookExamBean>) {
                // The radio group, used to switch to the exam page, is made visible only for a
                // non-empty list; otherwise it keeps the visibility the layout gives it.
                if (t.data != null && t.data.size != 0) {
                    findViewById<RadioGroup>(R.id.radio_group).visibility = View.VISIBLE
                }
                // A null or empty list becomes null so initDetail builds a one-page pager; a list
                // of three exercises gives two pages.
                initDetail(if (t.data == null || t.data.size == 0) null else t.data)
                dismissLoading()
            }

            override fun onFailed(code: Int, message: String?) {
                initDetail(null)
                dismissLoading()
            }
        })
    }

    /**
     * Internal so WholeBookReadingDetailCollectCallback can call it after a collect request; it
     * refetches the package but, unlike queryDetail, does not store the result in
     * resourcePackageBean.
     */
    internal fun updateDetail() {
        retrofit.getProductBookPackageByCode(resourcePackageBean.bookId.toString(), resourcePackageBean.productCode, TokenManger.getUserId()).enqueue(object : BaseCallback<BaseResponse<ResourcePackageBean>>() {
            override fun onSuccess(t: BaseResponse<ResourcePackageBean>) {
                // Sends the new score and the package id under WholeBookReadingActivity's
                // star-count action, before updating this screen's own stars.
                val intent = Intent(WholeBookReadingActivity.ACTION_UPDATE_BOOK_STAR_NUM)
                intent.putExtra("starNum", t.data.score)
                intent.putExtra("id", t.data.id)
                sendBroadcast(intent)
                findViewById<StarView3>(R.id.star_view).setStarNum(t.data.score)
                // The shelf label has two texts: one for collectStatus 0 and the other for every
                // other value.
                findViewById<TextView>(R.id.tv_collect).text = if (t.data.collectStatus == 0) "放入书架" else "移除书架"
                // Dismisses the loading shown by the collect click; on a broadcast-driven call no
                // loading was shown here.
                dismissLoading()
            }

            override fun onFailed(code: Int, message: String?) {
                dismissLoading()
            }
        })
    }

    private fun initDetail(examList: ArrayList<WholeBookExamBean>?) {
        findViewById<TextView>(R.id.tv_collect).text = if (resourcePackageBean.collectStatus == 0) "放入书架" else "移除书架"
        findViewById<StarView3>(R.id.star_view).setStarNum(resourcePackageBean.score)
        findViewById<TextView>(R.id.tv_book_name).text = resourcePackageBean.productName
        findViewById<TextView>(R.id.tv_book_author).text = resourcePackageBean.authorString
        findViewById<TextView>(R.id.tv_book_recommend).text = resourcePackageBean.recommendString
        // Old tags are removed first so calling initDetail again does not duplicate them; a null
        // catalogList leaves the layout empty.
        findViewById<TagLayoutView>(R.id.tag_layout).removeAllViews()
        resourcePackageBean.catalogList?.forEach {
            var tv = layoutInflater.inflate(R.layout.item_whole_book_reading_type_tag, findViewById<TagLayoutView>(R.id.tag_layout), false) as TextView
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            tv.text = it.catalogName
            findViewById<TagLayoutView>(R.id.tag_layout).addView(tv)
        }
        findViewById<TagLayoutView>(R.id.tag_layout).requestLayout()
        val fragmentList = ArrayList<Fragment>()
        // The detail fragment is always page 0; the exam fragment becomes page 1 only when
        // examList is non-null.
        fragmentList.add(WholeBookReadingDetailFragment.newInstance(resourcePackageBean))
        examList?.let { fragmentList.add(WholeBookReadingExamFragment.newInstance(resourcePackageBean, it)) }
        findViewById<ViewPager>(R.id.view_pager).adapter = WholeBookReadingDetailPagerAdapter(fragmentList, supportFragmentManager)

        // Each source whose productType is "huiben" or "sound" reveals its entry; nothing here
        // hides an entry again, and other types are ignored.
        resourcePackageBean.sourceList?.forEach {
            if ("huiben" == it.productType) findViewById<TextView>(R.id.tv_huiben).visibility = View.VISIBLE
            else if ("sound" == it.productType) findViewById<TextView>(R.id.tv_sound).visibility = View.VISIBLE
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_action_bar_title).text = "好书阅读"
        findViewById<ImageView>(R.id.img_back).setOnClickListener { finish() }
        // Loads the cover with rounded corners of 5 dp turned into pixels, for example 15 px at
        // density 3, and falls back to default_book_image on error.
        Glide.with(this)
                .load(resourcePackageBean.productIcon)
                .apply(RequestOptions().error(R.drawable.default_book_image)
                        .transform(BitmapCircleTransformation((5 * resources.displayMetrics.density).toInt())))
                .into(findViewById<ImageView>(R.id.iv_icon))
        findViewById<TextView>(R.id.tv_collect).setOnClickListener {
            showLoading()
            // Sends productCode and userId; the callback refreshes through updateDetail on success
            // or just dismisses loading on failure.
            retrofit.saveProductBookCollect(HttpUtils.jsonRequestBody(hashMapOf(Pair("productCode", resourcePackageBean.productCode), Pair("userId", userModule.userId)))).enqueue(WholeBookReadingDetailCollectCallback(this))
        }
        // radio_1 selects page 0 and any other checked id selects page 1, which exists only when
        // an exam page was added.
        findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.radio_1)
                findViewById<ViewPager>(R.id.view_pager).currentItem = 0
            else findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        }
        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                if (position == 0) findViewById<RadioButton>(R.id.radio_1).isChecked = true
                else findViewById<RadioButton>(R.id.radio_2).isChecked = true
            }
        })

        // These entries are made visible in initDetail when sourceList has a matching productType;
        // each opens its screen with the current bean.
        findViewById<TextView>(R.id.tv_sound).setOnClickListener { BookLineListenActivity.openActivity(this, resourcePackageBean) }
        findViewById<TextView>(R.id.tv_huiben).setOnClickListener { BookLineReadActivity.openActivity(this, resourcePackageBean) }
    }

}
