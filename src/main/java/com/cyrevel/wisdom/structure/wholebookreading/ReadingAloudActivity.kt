/*
 * Runs a read-aloud exercise with one page per topic passed in the Intent. Each page is a
 * ReadingAloudFragment. The fragments, the parallel index beans of the horizontal index bar, and
 * the ViewPager all share the same positions. Pages report through two broadcasts: a finished
 * recording refreshes which indexes are complete, and a recording state change locks or unlocks
 * paging. Submitting uploads every recording one at a time through the upload listener and
 * collects the remote addresses in uploadUrls. It then posts all answers in one JSON body and
 * finishes.
 */
package com.cyrevel.wisdom.structure.wholebookreading

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornevik.http.response.BaseCallback
import com.lornevik.http.response.BaseResponse
import com.lornevik.utils.ToastUtils
import com.cyrevel.http.HttpUtils
import com.cyrevel.ui.MyViewPager
import com.cyrevel.wisdom.application.BaseNewActivity
import com.cyrevel.wisdom.application.WisDomApplication
import com.cyrevel.wisdom.bean.ResourcePackageBean
import com.cyrevel.wisdom.bean.TopicBean
import com.cyrevel.wisdom.bean.WholeBookExamBean
import com.cyrevel.wisdom.bean.WholeIndexBean
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.zxxy.R
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileListener
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileManager
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList

/**
 * 整本书阅读：朗读题（oralChinese），每题一页 ReadingAloudFragment，录完全部后上传录音并提交
 */
class ReadingAloudActivity : BaseNewActivity() {

    private lateinit var resourcePackageBean: ResourcePackageBean
    private lateinit var examBean: WholeBookExamBean
    /**
     * May be null. In that case each answer is sent without an itemType key, because
     * JSONObject.put with a null value removes the key.
     */
    private var subExamBean: WholeBookExamBean? = null
    private var topicBeans: ArrayList<TopicBean>? = null
    private val fragments = ArrayList<ReadingAloudFragment>()
    private val indexBeans = ArrayList<WholeIndexBean>()
    private var lastIndexBean: WholeIndexBean? = null
    /**
     * Maps a recording's local path to its uploaded address. A path already present is not
     * uploaded again, so a repeated submit skips finished uploads.
     */
    private val uploadUrls = HashMap<String, String>()
    private val upLoadFileManager = UpLoadFileManager()

    companion object {
        fun openActivity(context: Context, resourcePackageBean: ResourcePackageBean, examBean: WholeBookExamBean,
                         subExamBean: WholeBookExamBean?, topicBeans: ArrayList<TopicBean>) {
            val intent = Intent(context, ReadingAloudActivity::class.java)
            intent.putExtra("ResourcePackageBean", resourcePackageBean)
            intent.putExtra("WholeBookExamBean", examBean)
            intent.putExtra("WholeBookExamBeanSub", subExamBean)
            intent.putParcelableArrayListExtra("topicBeans", topicBeans)
            context.startActivity(intent)
        }

        // Action strings shared with the pages that send them; the receiver below listens for
        // both.
        val BROAD_CAST_RECORD_COMPLETE = "com.cyrevel.wisdom.structure.wholebookreading.reading_aloud_record_complete"
        val BROAD_CAST_UPDATE_SCROLL_STATE = "com.cyrevel.wisdom.structure.wholebookreading.reading_aloud_scroll_state"
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BROAD_CAST_RECORD_COMPLETE -> updateCompleteState()
                // 录音中不能翻页
                BROAD_CAST_UPDATE_SCROLL_STATE -> findViewById<MyViewPager>(R.id.view_pager).setScrollAble(fragments.none { it.isRecording })
            }
        }
    }

    private val upLoadFileListener = object : UpLoadFileListener {
        override fun onUpLoadStart(sdCardFileUrl: String?) {
        }

        // A failed upload stops the chain: the loading view closes and no further files are sent.
        // Pressing submit again resumes with the files not yet in uploadUrls.
        override fun onUpLoadFailure(sdCardFileUrl: String?, failMessage: String?) {
            dismissLoading()
            ToastUtils.show("音频上传失败")
        }

        override fun onUpLoadLoading(sdCardFileUrl: String?, count: Long, current: Long) {
        }

        // Each success records the address and calls uploadFile again. That call starts the next
        // missing file or, when none is left, commits.
        override fun onUpLoadSuccess(sdCardFileUrl: String?, fileUrl: String?) {
            if (sdCardFileUrl != null && fileUrl != null) {
                uploadUrls[sdCardFileUrl] = fileUrl
            }
            uploadFile()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reading_aloud)
        val extra = intent.getParcelableExtra<ResourcePackageBean>("ResourcePackageBean")
        // Returns before any listener or receiver is registered, which is why onDestroy checks
        // resourcePackageBean first.
        if (extra == null) {
            ToastUtils.show("绘本未找到")
            finish()
            return
        }
        resourcePackageBean = extra
        // The exam extra is required here; !! throws if it is missing.
        examBean = intent.getParcelableExtra("WholeBookExamBean")!!
        subExamBean = intent.getParcelableExtra("WholeBookExamBeanSub")
        topicBeans = intent.getParcelableArrayListExtra("topicBeans")
        initView()
        WisDomApplication.getInstance().registerUpLoadStateChangeListener(upLoadFileListener)
        val intentFilter = IntentFilter()
        intentFilter.addAction(BROAD_CAST_RECORD_COMPLETE)
        intentFilter.addAction(BROAD_CAST_UPDATE_SCROLL_STATE)
        registerReceiver(broadcastReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // resourcePackageBean is set only when onCreate got past its early return, and the
        // listener and receiver are registered on that same path. Unregistering a receiver that
        // was never registered would throw IllegalArgumentException.
        if (::resourcePackageBean.isInitialized) {
            WisDomApplication.getInstance().unregisterUpLoadStateChangeListener(upLoadFileListener)
            unregisterReceiver(broadcastReceiver)
        }
    }

    private fun initView() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_action_bar_title).text = examBean.modelName
        findViewById<TextView>(R.id.tv_menu).setOnClickListener { onClickCommit() }
        topicBeans?.forEachIndexed { i, topicBean ->
            fragments.add(supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager}:$i") as? ReadingAloudFragment
                    ?: ReadingAloudFragment.newInstance(topicBean))
            // Index 0 starts selected, matching the pager's first page.
            indexBeans.add(if (i == 0) WholeIndexBean(i, true) else WholeIndexBean(i))
        }
        // Runs before the lists are shown, so any page that already has a recorded path is marked
        // complete.
        updateCompleteState()
        lastIndexBean = indexBeans.firstOrNull()
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val adapter = DataBindingAdapter<WholeIndexBean>(this, R.layout.item_reading_aloud_index)
        adapter.setDataList(indexBeans)
        recyclerView.adapter = adapter
        val viewPager = findViewById<MyViewPager>(R.id.view_pager)
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Moves the single selection flag from the previous index bean to the one at the
                // new position.
                lastIndexBean?.isSelect = false
                lastIndexBean = indexBeans[position]
                lastIndexBean?.isSelect = true
            }
        })
    }

    private fun updateCompleteState() {
        for (i in fragments.indices) {
            // A page counts as complete when its localDubPath is non-empty. Both lists are filled
            // in the same loop and have equal length, so i indexes both.
            indexBeans[i].isComplete = !TextUtils.isEmpty(fragments[i].localDubPath)
        }
    }

    private fun onClickCommit() {
        // Checked first, so nothing is submitted while a page is still recording.
        if (fragments.any { it.isRecording }) {
            ToastUtils.show("录音中")
            return
        }
        // An empty list is rejected too, so a commit always carries at least one answer.
        if (fragments.isEmpty() || fragments.any { TextUtils.isEmpty(it.localDubPath) }) {
            ToastUtils.show("请先完成全部朗读再提交")
            return
        }
        showLoading()
        uploadFile()
    }

    /**
     * 逐个上传录音，全部有地址后提交
     */
    private fun uploadFile() {
        // Uploads go strictly one at a time: the first page whose path is not yet in uploadUrls
        // starts an upload, and the method returns. With three pages this runs four times: three
        // runs start uploads and the last one calls commit.
        for (fragment in fragments) {
            // Never null here, because onClickCommit starts the chain only when every page has a
            // non-empty path.
            val path = fragment.localDubPath!!
            if (!uploadUrls.containsKey(path)) {
                upLoadFileManager.upLoadFile(this, path, "")
                return
            }
        }
        commit()
    }

    private fun commit() {
        val itemTypeList = JSONArray()
        for (fragment in fragments) {
            val itemType = JSONObject()
            itemType.put("answer", "")
            itemType.put("exerciseId", fragment.topicBean?.id)
            itemType.put("itemDesc", "")
            // The score falls back to 0.0 when the topic or its evaluation is missing.
            itemType.put("score", fragment.topicBean?.speechValuationBean?.speechEvaluationScore ?: 0.0)
            itemType.put("itemType", subExamBean?.modelType)
            // Looks up the remote address by the same local path that was used as the key during
            // upload.
            itemType.put("attach", uploadUrls[fragment.localDubPath])
            itemTypeList.put(itemType)
        }
        val item = JSONObject()
        item.put("modelType", examBean.modelType)
        item.put("modelName", examBean.modelName)
        // totalNum is the page count, one answer per topic.
        item.put("totalNum", fragments.size)
        item.put("itemTypeDetailList", itemTypeList)
        val jsonArray = JSONArray()
        jsonArray.put(item)
        val jsonObject = JSONObject()
        jsonObject.put("exerciseDetailList", jsonArray)
        jsonObject.put("productName", resourcePackageBean.productName)
        jsonObject.put("productCode", resourcePackageBean.productCode)
        jsonObject.put("schoolCode", getUserModule().schoolCode)
        jsonObject.put("userId", getUserModule().userId)
        // On success, two broadcasts ask the exam list and the study record to refresh before the
        // screen closes. On failure only the loading view closes. uploadUrls still holds the
        // finished uploads, so a new submit goes straight to the commit.
        retrofit.saveProductBookRecord(HttpUtils.jsonRequestBody(jsonObject)).enqueue(object : BaseCallback<BaseResponse<Any>>() {
            override fun onSuccess(baseResponse: BaseResponse<Any>?) {
                dismissLoading()
                sendBroadcast(Intent(WholeBookReadingExamFragment.ACTION_UPDATE_BOOK_EXAM))//刷新当前界面
                sendBroadcast(Intent(WholeBookRecordFragment.ACTION_FRESH_RECORD))//刷新学习记录
                finish()
            }

            override fun onFailed(code: Int, message: String?) {
                dismissLoading()
            }
        })
    }
}
