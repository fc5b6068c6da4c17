/*
 * Shows a picture book as swipeable page images with a sliding thumbnail strip, optional per-page
 * audio and an auto-advance timer. onCreate reads the package extra, wires the views and then
 * creates the player and requests the book detail. On success the pages fill the pager and the
 * thumbnail adapter, and the 5-second tick starts. Every page change, whether from a swipe, a
 * thumbnail, the tick or the end of the audio, moves the ViewPager. Its onPageSelected callback is
 * then the one place that updates currentPos, the selected thumbnail, the progress text and the
 * sound.
 */
package com.cyrevel.wisdom.structure.wholebookreading

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.lornevik.http.response.BaseCallback
import com.lornevik.http.response.BaseResponse
import com.lornevik.media.audio.play.MediaPlayManager
import com.lornevik.utils.ToastUtils
import com.cyrevel.wisdom.application.BaseNewActivity
import com.cyrevel.wisdom.bean.ResourcePackageBean
import com.cyrevel.wisdom.bean.WholeBookBean
import com.cyrevel.wisdom.bean.WholeBookPageBean
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.structure.base.ImageViewFragment
import com.cyrevel.wisdom.zxxy.R

class BookLineReadActivity : BaseNewActivity() {
    lateinit var resourcePackageBean: ResourcePackageBean
    private lateinit var bookBean: WholeBookBean
    private lateinit var wholeBookPageBeans: ArrayList<WholeBookPageBean>
    private lateinit var mediaPlayManager: MediaPlayManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_line_read)
        getExtra()
        initView()
        initData()
    }

    private fun getExtra() {
        // The key must match the one openActivity writes.
        val resourcePackageBean = intent.getParcelableExtra<ResourcePackageBean>("ResourcePackageBean")
        if (resourcePackageBean == null) {
            ToastUtils.show("数据有误!")
            finish()
        } else {
            this.resourcePackageBean = resourcePackageBean
        }
    }

    /**
     * Message 0 is the auto-advance tick. Each tick re-arms itself through showNextDelay, so it
     * repeats every 5 s until removeMessages(0) cancels it.
     */
    private val handle = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // While audio is playing the page stays put, but the tick is still rescheduled. On the
            // last page showPage ignores the out-of-range index, so ticks keep firing without
            // effect.
            if (!mediaPlayManager.isPlaying) {
                showPage(currentPos + 1)
            }
            showNextDelay()
        }
    }

    private fun initData() {
        mediaPlayManager = MediaPlayManager.newInstance(this@BookLineReadActivity)
        mediaPlayManager.setOnPlayListener(object : MediaPlayManager.OnPlayImp() {
            // When the auto-play box is checked, a page with audio advances as soon as its sound
            // ends, apart from the 5 s tick.
            override fun onCompletion() {
                val checkbox_auto_play = findViewById<CheckBox>(R.id.checkbox_auto_play)
                if (checkbox_auto_play.isChecked) {
                    showPage(currentPos + 1)
                }
            }

        })
        queryBookDetail()
    }

    private fun queryBookDetail() {
        // Stays 0 unless an entry has productType "huiben". If several do, the last one in the
        // list wins.
        var bookId = 0;
        if (resourcePackageBean.sourceList != null) {
            for (source in resourcePackageBean.sourceList) {
                if (source.productType == "huiben") {
                    bookId = source.huibenId
                }
            }
        }
        if (bookId == 0) {
            ToastUtils.show("绘本未找到")
            finish()
            return
        }
        showLoading()
        // The loading overlay is dismissed on both outcomes. A failure closes the screen instead
        // of showing an empty book.
        retrofit.queryBookDetailById(userModule.userId, userModule.schoolCode, userModule.userType, bookId)
                .enqueue(object : BaseCallback<BaseResponse<WholeBookBean>>(false) {
                    override fun onSuccess(t: BaseResponse<WholeBookBean>) {
                        dismissLoading()
                        bookBean = t.data
                        onGetBookDetail()
                    }

                    override fun onFailed(code: Int, message: String) {
                        dismissLoading()
                        ToastUtils.show("数据获取失败,请稍候再试")
                        finish()
                    }

                })
    }

    private fun onGetBookDetail() {
        // Gives each bean its list position and marks page 0 as selected. lastPageBeanWhole then
        // holds the one bean whose isSelect is true.
        wholeBookPageBeans = bookBean.bookContents as ArrayList<WholeBookPageBean>
        for (i in wholeBookPageBeans.indices) {
            wholeBookPageBeans[i].index = i
        }
        lastPageBeanWhole = wholeBookPageBeans[0]
        if (lastPageBeanWhole != null) {
            lastPageBeanWhole!!.isSelect = true
        }
        initViewPager()
        // The adapter was attached in initView, so initView must run before this callback.
        var adapter = findViewById<RecyclerView>(R.id.recycler_view).adapter as DataBindingAdapter<WholeBookPageBean>
        adapter.setDataList(wholeBookPageBeans)
        (findViewById<RecyclerView>(R.id.recycler_view).adapter as DataBindingAdapter<*>).notifyDataSetChanged()
        // The tick starts here whether or not the auto-play box is checked.
        showNextDelay()
        var textView = findViewById<TextView>(R.id.tv_progress)
        // The progress text is 1-based: with 12 pages it reads "1/12" and later "12/12".
        textView.text = "1/" + wholeBookPageBeans.size
        if (bookBean.isSilent == 1) {
            findViewById<CheckBox>(R.id.checkbox_play_sound).visibility = View.GONE
        }
        // The pager reports no change for its first page, so page 1's sound starts here.
        if (findViewById<CheckBox>(R.id.checkbox_play_sound).isChecked) play()
    }

    private fun initView() {
        // 90 dp in pixels, e.g. 180 px at density 2. The strip and its toggle button start pushed
        // down by this amount.
        maxAnimTop = (resources.displayMetrics.density * 90).toInt()
        minAnimTop = (resources.displayMetrics.density * 0).toInt()
        currentAnimTop = maxAnimTop
        findViewById<RecyclerView>(R.id.recycler_view).translationY = maxAnimTop.toFloat()
        findViewById<ImageView>(R.id.iv_thumbnail_show).translationY = maxAnimTop.toFloat()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        val checkbox_auto_play = findViewById<CheckBox>(R.id.checkbox_auto_play)
        val checkbox_play_sound = findViewById<CheckBox>(R.id.checkbox_play_sound)
        // Checking starts a fresh 5 s countdown. Unchecking drops the pending tick, which also
        // stops the self-rescheduling loop.
        checkbox_auto_play.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                showNextDelay()
            } else {
                handle.removeMessages(0)
            }
        }
        // mediaPlayManager is only assigned in initData, which onCreate runs right after this
        // method.
        checkbox_play_sound.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                play()
            } else {
                mediaPlayManager.stop()
            }
        }
        val linearLayoutManager = LinearLayoutManager(this@BookLineReadActivity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val recycler_view = findViewById<RecyclerView>(R.id.recycler_view)
        recycler_view.layoutManager = linearLayoutManager
        val adapter = DataBindingAdapter<WholeBookPageBean>(this@BookLineReadActivity, R.layout.item_book_read_thumb)
        adapter.setOnItemClickListener(object : DataBindingAdapter.OnItemClickListener<WholeBookPageBean> {
            override fun onItemClick(itemView: View, position: Int, itemBeanWhole: WholeBookPageBean) {
                // This only moves the pager; onPageSelected does the selection and audio work.
                showPage(position)
            }

        })
        recycler_view.adapter = adapter
        val view_pager = findViewById<ViewPager>(R.id.view_pager)
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Fires for swipes and for currentItem assignments that change the page.
                onShowPage(position)
            }

        })

        findViewById<ImageView>(R.id.iv_thumbnail_show).setOnClickListener {
            showThumbnail(!isThumbnailShowing)
        }
    }

    private fun play() {
        // A page without audio stops the previous page's sound, so it doesn't keep playing over
        // the new page.
        if (TextUtils.isEmpty(wholeBookPageBeans[currentPos].mp3Url)) {
            mediaPlayManager.stop()
        } else {
            mediaPlayManager.start(wholeBookPageBeans[currentPos].mp3Url)
        }
    }

    /***
     * 显示某一页
     */
    private fun onShowPage(position: Int) {
        (findViewById<View>(R.id.tv_progress) as TextView).text = "" + (position + 1) + "/" + wholeBookPageBeans.size
        // Clears the old bean's flag before setting the new one, so one thumbnail stays marked.
        currentPos = position
        if (lastPageBeanWhole != null) {
            lastPageBeanWhole!!.isSelect = false
        }
        lastPageBeanWhole = wholeBookPageBeans[currentPos]
        if (lastPageBeanWhole != null) {
            lastPageBeanWhole!!.isSelect = true
        }
        val checkbox_play_sound = findViewById<CheckBox>(R.id.checkbox_play_sound)
        if (checkbox_play_sound.isChecked) {
            play()
        }
    }

    /***
     * 显示某一页
     */
    private fun showPage(page: Int) {
        // Out-of-range requests are dropped, e.g. page 10 of a 10-page book or -1.
        if (page >= wholeBookPageBeans.size || page < 0) {
            return
        }
        findViewById<ViewPager>(R.id.view_pager).currentItem = page
    }

    var lastPageBeanWhole: WholeBookPageBean? = null
    var currentPos: Int = 0

    private fun showNextDelay() {
        // Removing first keeps at most one tick pending. Each call restarts the full 5000 ms wait,
        // so a manual page change doesn't shorten it.
        handle.removeMessages(0)
        handle.sendEmptyMessageDelayed(0, 5000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending tick so the handler doesn't page through a destroyed activity, then
        // frees the player.
        handle.removeMessages(0)
        mediaPlayManager.release()
    }

    private fun initViewPager() {
        // One fragment per page is created up front, and getItem returns them by index.
        val fragmentList = ArrayList<Fragment>()
        for (pageBean in wholeBookPageBeans) {
            val url = pageBean.imageUrl
            fragmentList.add(ImageViewFragment.newInstance(url))
        }
        findViewById<ViewPager>(R.id.view_pager).adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getCount(): Int {
                return fragmentList.size
            }
        }
    }

    companion object {
        /**
         * The extra written here is what getExtra reads back.
         */
        fun openActivity(context: Context, resourcePackageBean: ResourcePackageBean) {
            val intent = Intent(context, BookLineReadActivity::class.java)
            intent.putExtra("ResourcePackageBean", resourcePackageBean);
            context.startActivity(intent)
        }
    }

    /**
     * currentAnimTop is the current downward offset of the strip in pixels. maxAnimTop is the
     * hidden offset and minAnimTop the shown offset. initView overwrites these starting values
     * from the screen density.
     */
    var currentAnimTop = 10
    var maxAnimTop = 100
    var minAnimTop = 0
    var isThumbnailShowing = false
    private var valueAnimator: ValueAnimator? = null
    private fun showThumbnail(show: Boolean) {
        this.isThumbnailShowing = show
        if (valueAnimator != null) {
            // end() snaps a running slide to its target and runs the update listener, so the new
            // slide starts from a resting offset.
            valueAnimator!!.end()
        }
        // Showing moves the strip up to offset 0; hiding moves it down by maxAnimTop, where it starts.
        var end = if (show) {
            minAnimTop
        } else {
            maxAnimTop
        }
        // The duration scales with the distance travelled over the full range. Showing from 180 px
        // gives (0-180)/(180-0)*500 = -500, and abs makes it 500 ms. A slide that starts at its
        // target gets 0 ms.
        val duration = ((end - currentAnimTop).toFloat() / (maxAnimTop - minAnimTop).toFloat() * 500).toLong()
        valueAnimator = ValueAnimator.ofInt(currentAnimTop, end)
        valueAnimator!!.duration = Math.abs(duration)
        valueAnimator!!.addUpdateListener {
            // The strip and its toggle button get the same offset, so they move as one unit.
            currentAnimTop = it.animatedValue as Int
            findViewById<RecyclerView>(R.id.recycler_view).translationY = currentAnimTop.toFloat()
            findViewById<ImageView>(R.id.iv_thumbnail_show).translationY = currentAnimTop.toFloat()
        }
        valueAnimator!!.start()
    }
}
