/*
 * Hosts a swipeable set of oral-reading fragments, one per topic passed in the launch intent, with
 * a horizontal strip of index items above them that mirrors which page is showing and which topics
 * are complete. The launch data is read first, and set-up only continues if the resource package
 * extra was present. Pages and index items are both built from the same topic list, so a ViewPager
 * position addresses the same topic in both lists. A broadcast sent when a recording finishes
 * triggers a refresh of every index item's completion flag from its fragment.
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

import com.lornevik.utils.ToastUtils
import com.cyrevel.wisdom.application.BaseNewActivity
import com.cyrevel.wisdom.bean.ResourcePackageBean
import com.cyrevel.wisdom.bean.TopicBean
import com.cyrevel.wisdom.bean.WholeBookExamBean
import com.cyrevel.wisdom.bean.WholeIndexBean
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.zxxy.R
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileManager
import kotlinx.android.synthetic.main.activity_reading_oral_object.*

import java.util.ArrayList

class ReadingOralObjectActivity : BaseNewActivity() {

    /**
     * Left uninitialized when the launch intent lacks this extra; onCreate and onDestroy test that
     * state to decide whether the screen was set up.
     */
    private lateinit var resourcePackageBean: ResourcePackageBean
    private lateinit var examBean: WholeBookExamBean
    private var subExamBean: WholeBookExamBean? = null
    private var topicBeans: ArrayList<TopicBean>? = null
    private val fragments = ArrayList<ReadingOralObjectFragment>()
    private var indexBeans: ArrayList<WholeIndexBean>? = null
    /**
     * The index item currently marked selected, so a page change can clear it before marking the
     * new one.
     */
    private var lastIndexBean: WholeIndexBean? = null
    private var lastFragment: ReadingOralObjectFragment? = null
    val upLoadFileManager = UpLoadFileManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reading_oral_object)
        getExtra()
        // getExtra has already called finish() in this case, so skipping set-up avoids building
        // views from missing data.
        if (!::resourcePackageBean.isInitialized) return
        initView()
        initData()
        initBroadcast()

    }

    companion object {
        /**
         * Packs the beans under the keys that getExtra reads back; subExamBean may be null.
         */
        fun openActivity(context: Context, resourcePackageBean: ResourcePackageBean, examBean: WholeBookExamBean,
                         subExamBean: WholeBookExamBean?, topicBeans: ArrayList<TopicBean>) {
            val intent = Intent(context, ReadingOralObjectActivity::class.java)
            intent.putExtra("ResourcePackageBean", resourcePackageBean)
            intent.putExtra("WholeBookExamBean", examBean)
            intent.putExtra("WholeBookExamBeanSub", subExamBean)
            intent.putParcelableArrayListExtra("topicBeans", topicBeans)
            context.startActivity(intent)
        }

        val BROAD_CAST_RECORD_COMPLETE = "com.cyrevel.wisdom.structure.wholebookreading.record_complete"

    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.action?.let {
                when (it) {
                    BROAD_CAST_RECORD_COMPLETE -> {
                        updateCompleteState()
                    }
                }
            }
        }
    }

    private fun initBroadcast() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(BROAD_CAST_RECORD_COMPLETE)
        registerReceiver(broadcastReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is only registered when set-up ran, and unregistering one that was never
        // registered throws IllegalArgumentException.
        if (::resourcePackageBean.isInitialized) unregisterReceiver(broadcastReceiver)
    }

    private fun getExtra() {
        val extra = intent.getParcelableExtra<ResourcePackageBean>("ResourcePackageBean")
        if (extra == null) {
            ToastUtils.show("绘本未找到")
            finish()
            return
        }
        examBean = intent.getParcelableExtra("WholeBookExamBean")
        subExamBean = intent.getParcelableExtra("WholeBookExamBeanSub")
        topicBeans = intent.getParcelableArrayListExtra("topicBeans")
        resourcePackageBean = extra
    }

    /**
     * Builds one index item per topic, in topic order, so its list stays aligned with the fragment
     * list built in initView.
     */
    private fun initData() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recycler_view.layoutManager = layoutManager
        val adapter = DataBindingAdapter<WholeIndexBean>(this, R.layout.item_reading_aloud_index)
        indexBeans = ArrayList();
        topicBeans?.let {
            val max = it.size
            var i = 0
            while (i < max) {
                val indexBean =
                        if (i == 0) {
                            WholeIndexBean(i, true)
                        } else {
                            WholeIndexBean(i)
                        }
                // Completion starts from whether the topic already carries an answer; later
                // changes arrive through updateCompleteState.
                indexBean.isComplete = it[i].hasAnswer()
                indexBeans?.add(indexBean)
                if (i == 0) {
                    lastIndexBean = indexBeans?.get(0)
                }
                i++
            }
        }
        adapter.setDataList(indexBeans)
        recycler_view.adapter = adapter
    }

    private fun initView() {
        img_back.setOnClickListener { closeActivity() }
        tv_action_bar_title.text = examBean.modelName
        topicBeans?.let {
            val max = it.size
            var i = 0
            while (i < max) {
                val topicBean = it[i]
                fragments.add(ReadingOralObjectFragment.newInstance(resourcePackageBean, topicBean, examBean, subExamBean))
                if (i == 0) {
                    lastFragment = fragments[0]
                }
                i++
            }
        }
        // Every fragment is kept in the list, and the pager pulls them out by position.
        val adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

        }
        view_pager.adapter = adapter
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Moves the selection mark, for example with three topics, going to page 2 clears item
            // 0 and selects item 2; it relies on indexBeans having an entry for every page.
            override fun onPageSelected(position: Int) {
                this@ReadingOralObjectActivity.lastIndexBean?.isSelect = false
                this@ReadingOralObjectActivity.lastIndexBean = indexBeans?.get(position)
                this@ReadingOralObjectActivity.lastIndexBean?.isSelect = true
                this@ReadingOralObjectActivity.lastFragment = fragments[position]
            }
        })
    }


    private fun closeActivity() {
        finish()
    }

    /**
     * Copies each fragment's completion state onto the index item at the same position; it assumes
     * both lists have the same length.
     */
    private fun updateCompleteState() {
        for (i in fragments.indices) {
            indexBeans?.get(i)?.isComplete = fragments[i].isComplete()
        }
    }
}
