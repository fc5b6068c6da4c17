/*
 * Lists the whole-book reading exam entries of one resource package and sends a tapped entry to
 * the screen that fits its model type. The bundle written by newInstance fills the fields, so the
 * list first shows the passed examList, and then queryExam replaces it with the server summary. A
 * broadcast of ACTION_UPDATE_BOOK_EXAM to the host activity runs that query again. A tap on an
 * entry either opens WholeBookReadingExamSubDialog, which calls back into onExamClick with the
 * chosen sub entry, or goes straight to onExamClick. That method fetches the entry's topics and,
 * only when some come back, picks an activity by modelType, the sub entry's modelType, completion
 * state and teacher role.
 */
package com.cyrevel.wisdom.structure.wholebookreading

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lornevik.http.response.BaseCallback
import com.lornevik.http.response.BaseListResponse
import com.lornevik.utils.ToastUtils
import com.cyrevel.http.HttpUtils
import com.cyrevel.wisdom.application.BaseNewFragment
import com.cyrevel.wisdom.bean.ResourcePackageBean
import com.cyrevel.wisdom.bean.SelfTestingBean
import com.cyrevel.wisdom.bean.TopicBean
import com.cyrevel.wisdom.bean.WholeBookExamBean
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.structure.dialog.BottomSelectDialog
import com.cyrevel.wisdom.student.activity.DoSelfTestingActivity
import com.cyrevel.wisdom.zxxy.R

/**
 * Acts as the sub dialog's OnExamClickListener, so entries picked in the dialog and entries tapped
 * directly both go through onExamClick.
 */
class WholeBookReadingExamFragment : BaseNewFragment(), WholeBookReadingExamSubDialog.Companion.OnExamClickListener {
    /**
     * Built in initView. It stays null until then, so the safe calls in queryExam do nothing if no
     * view was set up.
     */
    private var adapter: DataBindingAdapter<WholeBookExamBean>? = null

    /**
     * Read from the "ResourcePackageBean" argument. While it is null, queryExam, onExamClick and
     * getProductBookExercisesList all do nothing.
     */
    var resourcePackageBean: ResourcePackageBean? = null
    var examList: ArrayList<WholeBookExamBean>? = null
    /**
     * Copied from userModule in getExtra. The readingAloud branches use it, while the understand
     * branch reads userModule.isTeacher directly.
     */
    var isTeacher = false
        private set

    companion object {
        /**
         * Any broadcast with this action that reaches the host activity while the fragment is
         * attached makes the receiver call queryExam.
         */
        val ACTION_UPDATE_BOOK_EXAM = "com.cyrevel.wisdom.cloud.UPDATE_BOOK_EXAM"
        /**
         * Uses the same bundle keys that getExtra reads back.
         */
        fun newInstance(resourcePackageBean: ResourcePackageBean, examList: ArrayList<WholeBookExamBean>): Fragment {
            val bundle = Bundle()
            bundle.putParcelable("ResourcePackageBean", resourcePackageBean)
            bundle.putParcelableArrayList("examList", examList)
            val fragment = WholeBookReadingExamFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_whole_book_reading_exam, container, false)
    }

    /**
     * The order matters: getExtra fills resourcePackageBean and examList before initView seeds the
     * adapter with examList, and the adapter must exist before queryExam's reply arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getExtra()
        initView()
        iniData()
        initBroadcast()
    }

    private fun initBroadcast() {

    }

    /**
     * Registers on the host activity, not the fragment. onDetach removes the same receiver object,
     * so attach and detach must stay paired. The receiver property is set when the fragment is
     * built, so it is already non-null here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val filter = IntentFilter()
        filter.addAction(ACTION_UPDATE_BOOK_EXAM)
        activity?.registerReceiver(receiver, filter)
    }

    /**
     * Each argument replaces the field only when it is present, so a missing key leaves the field
     * as it was.
     */
    private fun getExtra() {
        isTeacher = userModule.isTeacher
        if (arguments?.get("ResourcePackageBean") != null) {
            resourcePackageBean = arguments?.get("ResourcePackageBean") as ResourcePackageBean
        }
        val dataList = arguments?.getParcelableArrayList<WholeBookExamBean>("examList")
        if (dataList != null) {
            examList = dataList
        }
    }


    private fun iniData() {
        queryExam()
    }

    /**
     * Posts bookId, productCode and userId. On success the adapter's rows are replaced with the
     * response data, for example an empty reply clears the list.
     */
    private fun queryExam() {
        resourcePackageBean?.run {
            val requestBody = HttpUtils.jsonRequestBody(java.util.HashMap<String, String>().apply {
                put("bookId", bookId.toString())
                put("productCode", productCode)
                put("userId", userModule.userId)
            })
            retrofit.getProductBookExercisesSummaryList(requestBody)
                    .enqueue(object : BaseCallback<BaseListResponse<WholeBookExamBean>>() {

                        override fun onSuccess(t: BaseListResponse<WholeBookExamBean>) {
                            t.run examList@{
                                // The reply can arrive after the fragment has lost its context or
                                // view. In that case it is dropped instead of touching the
                                // adapter.
                                if (context == null || view?.findViewById<RecyclerView>(R.id.recycler_view) == null) return
                                adapter?.setDataList(data)
                                adapter?.notifyDataSetChanged()
                            }
                        }

                        override fun onFailed(code: Int, message: String?) {
                            // Failure only hides the loading indicator, so the list keeps the
                            // entries it already shows.
                            dismissLoading()
                        }

                    })
        }
    }

    override fun onDetach() {
        super.onDetach()
        activity?.unregisterReceiver(receiver)
    }

    /**
     * Ignores the intent's contents; any delivery triggers a fresh summary query.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            queryExam()
        }
    }

    /**
     * Called from onViewCreated, when view is set, so view!! holds here. Nothing is built if
     * context is null.
     */
    private fun initView() {
        context?.let { ctx ->
            view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(ctx)
            adapter = DataBindingAdapter<WholeBookExamBean>(ctx, R.layout.item_whole_book_reading_exam).apply {
                setDataList(examList)
                setPartOnClickListeners(hashMapOf<Int, DataBindingAdapter.OnClickListener<WholeBookExamBean>?>().apply {
                    put(R.id.content_view, object : DataBindingAdapter.OnClickListener<WholeBookExamBean> {
                        override fun onClick(view: View, position: Int, itemBean: WholeBookExamBean) {
                            // Entries flagged isSub open a dialog listing their subList, and the
                            // chosen child comes back through onExamClick. Other entries call
                            // onExamClick directly with no sub entry.
                            if (itemBean.isSub) {
                                this@WholeBookReadingExamFragment.context?.let {
                                    WholeBookReadingExamSubDialog(it, itemBean, this@WholeBookReadingExamFragment).show()
                                }
                            } else {
                                onExamClick(itemBean, null)
                            }
                        }
                    })
                })
            }
            view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        }
    }

    /**
     * Only these five modelType values lead anywhere, and all five call
     * getProductBookExercisesList. Any other value, or a null resourcePackageBean, makes the tap
     * do nothing.
     */
    override fun onExamClick(examBean: WholeBookExamBean, subExamBean: WholeBookExamBean?) {
        if (resourcePackageBean != null) {
            when (examBean.modelType) {
                "understand" -> {
                    getProductBookExercisesList(examBean, subExamBean)
                }

                "readingAloud" -> {
                    getProductBookExercisesList(examBean, subExamBean)
                }
                "application" -> {
                    getProductBookExercisesList(examBean, subExamBean)
                }
                "creation" -> {
                    getProductBookExercisesList(examBean, subExamBean)
                }
                "assessment" -> {
                    getProductBookExercisesList(examBean, subExamBean)
                }
            }
        }
    }

    /**
     * The request carries the entry's modelType as "modelType" and the sub entry's modelType as
     * "itemType". itemType is null when no sub entry was picked, which is why this map allows null
     * values.
     */
    private fun getProductBookExercisesList(examBean: WholeBookExamBean, subExamBean: WholeBookExamBean?) {
        resourcePackageBean?.run {
            val requestBody = HttpUtils.jsonRequestBody(java.util.HashMap<String, String?>().apply {
                put("bookId", bookId.toString())
                put("productCode", productCode)
                put("modelType", examBean.modelType)
                put("itemType", subExamBean?.modelType)
                put("userId", userModule.userId)
            })
            retrofit.getProductBookExercisesList(
                    requestBody
            ).enqueue(object : BaseCallback<BaseListResponse<TopicBean>>() {
                override fun onSuccess(listInfo: BaseListResponse<TopicBean>) {
                    // A null or empty topic list ends here, so no screen opens and no message is
                    // shown.
                    if (listInfo.data == null || listInfo.data.size <= 0) return
                    activity?.let { activity ->
                        resourcePackageBean?.let { resourcePackageBeanAfterNet ->
                            when (examBean.modelType) {
                                "understand" -> {
                                    // Teachers always go to the teacher view. Students who have
                                    // completed the entry get a choice, and the others start
                                    // answering at once.
                                    if (userModule.isTeacher) {
                                        WholeBookUnderStandTeacherActivity.openActivity(
                                                activity,
                                                resourcePackageBeanAfterNet,
                                                examBean,
                                                listInfo.data
                                        )
                                    } else {
                                        if (examBean.hasComplete()) {
                                            // Item code "check" opens the answers read-only
                                            // (doExam false). Any other item, here "redo", starts
                                            // a fresh attempt.
                                            BottomSelectDialog(
                                                    context!!,
                                                    arrayListOf(
                                                            BottomSelectDialog.ItemBean("查看作答情况", "check"),
                                                            BottomSelectDialog.ItemBean("重新作答", "redo")
                                                    )
                                            ) { dialog, itemBean ->
                                                if (itemBean.code == "check") {
                                                    openUnderstand(listInfo.data, examBean, resourcePackageBeanAfterNet, false)
                                                } else {
                                                    openUnderstand(listInfo.data, examBean, resourcePackageBeanAfterNet, true)
                                                }
                                            }.show()
                                        } else {
                                            openUnderstand(listInfo.data, examBean, resourcePackageBeanAfterNet, true)
                                        }
                                    }
                                }
                                "readingAloud" -> {
                                    // readingAloud acts only when a sub entry was picked in the
                                    // dialog. A null sub entry, or a sub modelType other than the
                                    // three below, opens nothing.
                                    if (subExamBean != null) {
                                        when (subExamBean.modelType) {
                                            "subject" -> {
                                                ReadingOralObjectActivity.openActivity(
                                                        activity,
                                                        resourcePackageBeanAfterNet,
                                                        examBean,
                                                        subExamBean,
                                                        listInfo.data
                                                )
                                            }
                                            "oralChinese" -> {
                                                // A completed sub entry, or any teacher, goes to the
                                                // recording view instead of a new reading session.
                                                // The oralDubbing case below follows the same rule
                                                // with BookDubActivity.
                                                if (subExamBean.hasComplete() || isTeacher) {
                                                    WholeBookRecordActivity.openActivity(
                                                            activity,
                                                            resourcePackageBeanAfterNet,
                                                            examBean,
                                                            subExamBean,
                                                            listInfo.data
                                                    )
                                                } else {
                                                    ReadingAloudActivity.openActivity(
                                                            activity,
                                                            resourcePackageBeanAfterNet,
                                                            examBean,
                                                            subExamBean,
                                                            listInfo.data
                                                    )
                                                }
                                            }
                                            "oralDubbing" -> {
                                                if (listInfo.data.size > 0) {
                                                    if (subExamBean.hasComplete() || isTeacher) {
                                                        WholeBookRecordActivity.openActivity(
                                                                activity,
                                                                resourcePackageBeanAfterNet,
                                                                examBean,
                                                                subExamBean,
                                                                listInfo.data
                                                        )
                                                    } else {
                                                        BookDubActivity.openActivity(
                                                                activity,
                                                                resourcePackageBeanAfterNet,
                                                                examBean,
                                                                subExamBean,
                                                                listInfo.data
                                                        )
                                                    }
                                                } else ToastUtils.show("未找到书本数据")
                                            }
                                        }
                                    }
                                }
                                "application" -> {
                                    // application, creation and assessment all open
                                    // ReadingOralObjectActivity with no sub entry.
                                    ReadingOralObjectActivity.openActivity(
                                            activity,
                                            resourcePackageBeanAfterNet,
                                            examBean,
                                            null,
                                            listInfo.data
                                    )
                                }
                                "creation" -> {
                                    ReadingOralObjectActivity.openActivity(
                                            activity,
                                            resourcePackageBeanAfterNet,
                                            examBean,
                                            null,
                                            listInfo.data
                                    )
                                }
                                "assessment" -> {
                                    ReadingOralObjectActivity.openActivity(
                                            activity,
                                            resourcePackageBeanAfterNet,
                                            examBean,
                                            null,
                                            listInfo.data
                                    )
                                }
                            }
                        }
                    }
                }


                override fun onFailed(code: Int, message: String?) {

                }
            })
        }

    }

    /**
     * Opens DoSelfTestingActivity for the understand flow. doExam false marks the SelfTestingBean
     * with status 1; otherwise status keeps its default.
     */
    private fun openUnderstand(topicBeanList: java.util.ArrayList<TopicBean>, examBean: WholeBookExamBean, resourcePackageBeanAfterNet: ResourcePackageBean?, doExam: Boolean) {
        val intent = Intent(activity, DoSelfTestingActivity::class.java)
        val selfTestingBean = SelfTestingBean()
        if (!doExam) {
            selfTestingBean.status = 1
        }
        selfTestingBean.itemList = topicBeanList
        // Each topic is prepared by initSpeechValuationBean before the list is put into the
        // intent.
        topicBeanList.forEach {
            it.initSpeechValuationBean()
        }

        intent.putExtra("SelfTestingBean", selfTestingBean as android.os.Parcelable)
        intent.putExtra("examSource", examBean.modelType)
        intent.putExtra("WholeBookExamBean", examBean)
        intent.putExtra("ResourcePackageBean", resourcePackageBeanAfterNet)
        // The "from" extra is set to DoSelfTestingActivity.FROM_WHOLE_BOOK. Together with
        // examSource, the exam entry and the resource package, it goes along with the
        // SelfTestingBean.
        intent.putExtra("from", DoSelfTestingActivity.FROM_WHOLE_BOOK)
        startActivity(intent)
    }
}
