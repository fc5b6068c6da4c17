/*
 * Teacher screen that takes a resource package, an exam and a topic list from its launching intent
 * and shows one student-list page per class in a swipeable pager. openActivity writes three extras
 * under fixed keys, and getExtra reads them back into the lateinit fields. onCreate must call
 * getExtra before initView, because the fragments and the menu click both read those fields. The
 * menu button wraps the topics in a SelfTestingBean and opens DoSelfTestingActivity with the exam
 * and package attached.
 */
package com.cyrevel.wisdom.structure.wholebookreading

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cyrevel.wisdom.application.BaseNewActivity
import com.cyrevel.wisdom.bean.ResourcePackageBean
import com.cyrevel.wisdom.bean.SelfTestingBean
import com.cyrevel.wisdom.bean.TopicBean
import com.cyrevel.wisdom.bean.WholeBookExamBean
import com.cyrevel.wisdom.student.activity.DoSelfTestingActivity
import com.cyrevel.wisdom.zxxy.R

class WholeBookUnderStandTeacherActivity :BaseNewActivity(){
    private lateinit var resourcePackageBean: ResourcePackageBean
    private lateinit var examBean: WholeBookExamBean
    private lateinit var topicBeans: ArrayList<TopicBean>
    companion object {
        // The extra keys here must match the ones getExtra reads; a changed key leaves the
        // target's lateinit field unset or fails the cast.
        fun openActivity(context: Context, resourcePackageBean: ResourcePackageBean, examBean: WholeBookExamBean, topicBeans: ArrayList<TopicBean>) {
            var intent = Intent(context, WholeBookUnderStandTeacherActivity::class.java)
            intent.putExtra("ResourcePackageBean", resourcePackageBean)
            intent.putExtra("WholeBookExamBean", examBean)
            intent.putExtra("topicBeans", topicBeans)
            context.startActivity(intent)
        }
    }

     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whole_book_under_stand_teacher)
        // Order matters: initView reads resourcePackageBean and examBean, so running it first
        // would throw UninitializedPropertyAccessException.
        getExtra()
        initView()
        initData()

    }

    private fun initView() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_menu).visibility=View.VISIBLE
        findViewById<TextView>(R.id.tv_menu).text="查看题目"
        findViewById<TextView>(R.id.tv_menu).setOnClickListener {
            openUnderstand(topicBeans, examBean, resourcePackageBean)
        }
        findViewById<TextView>(R.id.tv_action_bar_title).text="理解"
        val mFragmentList = java.util.ArrayList<WholeBookStudentListFragment>()

        // One fragment per class; if classInfoListNotSame is null, nothing is added and the pager
        // shows no pages.
        userModule.classInfoListNotSame?.forEach {
            mFragmentList.add(WholeBookStudentListFragment.newInstance(it,resourcePackageBean,examBean))
        }

        findViewById<ViewPager>(R.id.view_pager).adapter =object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return mFragmentList[position]
            }

            override fun getCount(): Int {
                return mFragmentList.size
            }

            // Titles index the same list that built mFragmentList, so page i and title i describe
            // the same class.
            override fun getPageTitle(position: Int): CharSequence? {
                return userModule.classInfoListNotSame[position].className
            }
        }
    }

    private fun getExtra() {
        // The `as` casts throw if an extra is absent, so this screen must be opened through
        // openActivity or with the same keys.
        resourcePackageBean = intent.getParcelableExtra("ResourcePackageBean") as ResourcePackageBean
        examBean = intent.getParcelableExtra("WholeBookExamBean") as WholeBookExamBean
        topicBeans = intent.getParcelableArrayListExtra<TopicBean>("topicBeans") as java.util.ArrayList<TopicBean>
    }

    private fun initData() {

    }
    //打开整本书理解
    private fun openUnderstand(topicBeanList: java.util.ArrayList<TopicBean>,
                               examBean: WholeBookExamBean,
                               resourcePackageBeanAfterNet: ResourcePackageBean) {
        val intent = Intent(this, DoSelfTestingActivity::class.java)
        val selfTestingBean = SelfTestingBean()
        selfTestingBean.status = -1
        selfTestingBean.itemList = topicBeanList
        // initSpeechValuationBean runs on every topic before the intent is sent, so any state it
        // sets travels with the list.
        for (topicBean in topicBeanList) {
            topicBean.initSpeechValuationBean()
        }

        // The Parcelable cast makes the call use the Parcelable overload of putExtra.
        intent.putExtra("SelfTestingBean", selfTestingBean as android.os.Parcelable)
        intent.putExtra("examSource", examBean.modelType)
        intent.putExtra("WholeBookExamBean", examBean)
        intent.putExtra("ResourcePackageBean", resourcePackageBeanAfterNet)
        intent.putExtra("from", DoSelfTestingActivity.FROM_WHOLE_BOOK)
        startActivity(intent)

    }

}
