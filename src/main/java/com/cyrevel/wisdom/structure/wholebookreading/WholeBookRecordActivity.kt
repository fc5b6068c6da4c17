/*
 * Shows the record screen for one whole-book reading or dubbing exercise. openActivity packs four
 * parcelable extras, and onCreate reads them back in getExtra. initView then fills the header and
 * chooses which retry button to show, and initData attaches a WholeBookRecordFragment built for
 * the first topic. The order inside onCreate matters because initView and initData read the
 * lateinit fields that getExtra assigns. The dubbing count reported by the fragment is written
 * into tv_dub_num through a listener that is set every time the activity is created.
 */
package com.cyrevel.wisdom.structure.wholebookreading

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.cyrevel.wisdom.application.BaseNewActivity
import com.cyrevel.wisdom.bean.ResourcePackageBean
import com.cyrevel.wisdom.bean.TopicBean
import com.cyrevel.wisdom.bean.WholeBookExamBean
import com.cyrevel.wisdom.zxxy.R

class WholeBookRecordActivity : BaseNewActivity() {
    /**
     * All four fields are lateinit and are assigned only in getExtra, so reading any of them
     * before onCreate has called getExtra throws.
     */
    private lateinit var resourcePackageBean: ResourcePackageBean
    private lateinit var examBean: WholeBookExamBean
    private lateinit var subExamBean: WholeBookExamBean
    private lateinit var topicBeans: ArrayList<TopicBean>

    companion object {
        fun openActivity(
            context: Context,
            resourcePackageBean: ResourcePackageBean,
            examBean: WholeBookExamBean,
            subExamBean: WholeBookExamBean,
            topicBeans: ArrayList<TopicBean>
        ) {
            // These extra keys must match the ones getExtra reads. subExamBean travels under its
            // own "WholeBookExamBeanSub" key so that it does not overwrite examBean.
            val intent = Intent(context, WholeBookRecordActivity::class.java)
            intent.putExtra("ResourcePackageBean", resourcePackageBean)
            intent.putExtra("WholeBookExamBean", examBean)
            intent.putExtra("WholeBookExamBeanSub", subExamBean)
            intent.putExtra("topicBeans", topicBeans)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whole_book_record)
        getExtra()
        initView()
        initData()
    }

    private fun getExtra() {
        resourcePackageBean = intent.getParcelableExtra("ResourcePackageBean")
        examBean = intent.getParcelableExtra("WholeBookExamBean")
        subExamBean = intent.getParcelableExtra("WholeBookExamBeanSub")
        // topicBeans must hold at least one item, because initData reads index 0 to build the
        // fragment.
        topicBeans = intent.getParcelableArrayListExtra<TopicBean>("topicBeans")
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_action_bar_title).text = "朗读"
        findViewById<TextView>(R.id.tv_book_name).text = resourcePackageBean.productName
        findViewById<ImageView>(R.id.img_back).setOnClickListener { finish() }
        Glide.with(this)
            .load(resourcePackageBean.productIcon)
            .into(findViewById<ImageView>(R.id.iv_icon))

        // Re-dubbing opens BookDubActivity with the same four values this screen received.
        findViewById<TextView>(R.id.tv_re_dub).setOnClickListener {
            BookDubActivity.openActivity(
                this,
                resourcePackageBean,
                examBean,
                subExamBean,
                topicBeans
            )
        }
        // For "oralDubbing" the book info card is shown and tv_menu is left in its layout state.
        // For any other model type the card is hidden, and tv_menu becomes a retry-answer button
        // that opens ReadingAloudActivity.
        if (subExamBean.modelType == "oralDubbing") {
            findViewById<CardView>(R.id.cv_book_info).visibility = View.VISIBLE
        } else {
            findViewById<CardView>(R.id.cv_book_info).visibility = View.GONE
            findViewById<TextView>(R.id.tv_menu).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_menu).text = "重新作答"
            findViewById<TextView>(R.id.tv_menu).setOnClickListener {
                ReadingAloudActivity.openActivity(
                    this,
                    resourcePackageBean,
                    examBean,
                    subExamBean,
                    topicBeans
                )
            }
        }
        // This check runs after the branch above, so for a teacher it hides tv_menu even when the
        // non-dubbing branch has just made it visible.
        if (userModule.isTeacher) {
            findViewById<TextView>(R.id.tv_re_dub).visibility = View.GONE
            findViewById<TextView>(R.id.tv_menu).visibility = View.GONE
        }
    }

    private fun initData() {
        // After recreation, the fragment manager puts the fragment back into the container, so it
        // is reused here instead of a second one being added.
        val restoredRecord = supportFragmentManager.findFragmentById(R.id.fl_whole_book_record) as? WholeBookRecordFragment
        val studentRecord = restoredRecord ?: WholeBookRecordFragment.newInstance(
            resourcePackageBean,
            subExamBean,
            topicBeans[0],
            R.layout.item_whole_book_record
        )
        // The listener is attached to restored fragments as well as new ones, because a fragment
        // recreated by the framework does not carry it over.
        studentRecord.onGetTotalRecordListener = (object : WholeBookRecordFragment.Companion.OnGetTotalRecordListener {
            override fun onGetTotalRecord(totalNum: Int) {
                findViewById<TextView>(R.id.tv_dub_num).text = "配音人数:$totalNum"
            }
        })
        // The add is skipped for a restored fragment. commitAllowingStateLoss lets it go through
        // even if state has already been saved.
        if (restoredRecord == null) supportFragmentManager.beginTransaction().add(R.id.fl_whole_book_record, studentRecord)
            .commitAllowingStateLoss()
    }
}
