/*
 * Lists the students of one class for a whole-book exercise and opens a chosen student's answers.
 * getExtra reads the class, exam and resource package from the arguments. initView sets up the
 * RecyclerView and its click handler, and initData requests the class list, then fills the adapter
 * and the not-done/done summary. Tapping a student whose isAnswer is 1 fetches that student's
 * exercises and hands them to DoSelfTestingActivity. onViewCreated must call getExtra before
 * initData, because both requests read the three fields it assigns.
 */
package com.cyrevel.wisdom.structure.wholebookreading

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.lornevik.http.response.BaseCallback
import com.lornevik.http.response.BaseListResponse
import com.cyrevel.http.HttpUtils
import com.cyrevel.wisdom.application.BaseNewFragment
import com.cyrevel.wisdom.bean.ClassInfoBean
import com.cyrevel.wisdom.bean.ResourcePackageBean
import com.cyrevel.wisdom.bean.SelfTestingBean
import com.cyrevel.wisdom.bean.TopicBean
import com.cyrevel.wisdom.bean.WholeBookExamBean
import com.cyrevel.wisdom.bean.WholeBookStudentBean
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.student.activity.DoSelfTestingActivity
import com.cyrevel.wisdom.zxxy.R

import kotlin.collections.ArrayList

class WholeBookStudentListFragment : BaseNewFragment() {

    /**
     * These beans stay null when the arguments are missing or lack "ClassInfoBean". The list
     * request then sends null values for those keys.
     */
    private var classInfoBean: ClassInfoBean? = null
    private var examBean: WholeBookExamBean? = null
    private var resourcePackageBean: ResourcePackageBean? = null
    private var adapter: DataBindingAdapter<WholeBookStudentBean>? = null

    companion object {
        fun newInstance(
            classInfoBean: ClassInfoBean,
            resourcePackageBean: ResourcePackageBean,
            examBean: WholeBookExamBean
        ): WholeBookStudentListFragment {
            // The argument keys written here must match those read in getExtra.
            val fragment = WholeBookStudentListFragment()
            val bundle = Bundle()
            bundle.putParcelable("ClassInfoBean", classInfoBean)
            bundle.putParcelable("WholeBookExamBean", examBean)
            bundle.putParcelable("ResourcePackageBean", resourcePackageBean)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_whole_book_student_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getExtra()
        initView()
        initData()
    }

    private fun getExtra() {
        // Only the presence of "ClassInfoBean" is checked. When it is present, all three values
        // are read, and the other two may still come back null.
        if (arguments == null || !arguments!!.containsKey("ClassInfoBean")) {
            return
        }
        classInfoBean = arguments?.getParcelable("ClassInfoBean")
        examBean = arguments?.getParcelable("WholeBookExamBean")
        resourcePackageBean = arguments?.getParcelable("ResourcePackageBean")
    }

    private fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context)
        // Each row is bound through item_whole_book_student_record. The click handler below reacts
        // only to students with isAnswer equal to 1, so other rows do nothing when tapped.
        adapter = DataBindingAdapter(requireContext(), R.layout.item_whole_book_student_record)
        adapter?.setOnItemClickListener(object : DataBindingAdapter.OnItemClickListener<WholeBookStudentBean> {
            override fun onItemClick(
                itemView: View,
                position: Int,
                itemBean: WholeBookStudentBean
            ) {
                if (itemBean.isAnswer == 1) {
                    queryStudentAnswerDetail(itemBean)
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }


    /**
     * Asks the server for one student's exercises, identified by bookId, productCode, modelType
     * and that student's userId. No request is sent when resourcePackageBean is null.
     */
    private fun queryStudentAnswerDetail(itemBean: WholeBookStudentBean) {
        showLoading()

        if (resourcePackageBean != null) {
            val body = HttpUtils.jsonRequestBody(
                hashMapOf(
                    Pair("bookId", resourcePackageBean!!.bookId.toString()),
                    Pair("productCode", resourcePackageBean!!.productCode),
                    Pair("modelType", examBean?.modelType),
                    Pair("userId", itemBean.userId)
                )
            )
            // Both callbacks dismiss the loading indicator. On success, the answer view is started
            // first.
            retrofit.getProductBookExercisesList(body).enqueue(object :
                BaseCallback<BaseListResponse<TopicBean>>() {
                override fun onSuccess(t: BaseListResponse<TopicBean>) {
                    // The response's data list becomes the item list of the answer view.
                    openUnderstand(t.data, examBean!!, resourcePackageBean!!)
                    dismissLoading()
                }

                override fun onFailed(code: Int, message: String?) {
                    dismissLoading()
                }
            })
        }
    }

    /**
     * Wraps the topics in a SelfTestingBean and starts DoSelfTestingActivity. The exam's modelType
     * is passed as examSource, and the exam and package beans are passed along as well.
     */
    private fun openUnderstand(
        topicBeanList: ArrayList<TopicBean>,
        examBean: WholeBookExamBean,
        resourcePackageBeanAfterNet: ResourcePackageBean
    ) {

        val intent = Intent(activity, DoSelfTestingActivity::class.java)
        val selfTestingBean = SelfTestingBean()
        // Status 1 and the whole-book "from" extra are what DoSelfTestingActivity receives for this
        // view of a student's answers.
        selfTestingBean.status = 1
        selfTestingBean.itemList = topicBeanList

        // initSpeechValuationBean runs on each topic before the activity is started. These are the
        // same objects already placed in itemList, so whatever the method sets travels with the
        // intent.
        for (topicBean in topicBeanList) {
            topicBean.initSpeechValuationBean()
        }
        // The cast selects the Parcelable overload of putExtra for the bean.
        intent.putExtra("SelfTestingBean", selfTestingBean as android.os.Parcelable)
        intent.putExtra("examSource", examBean.modelType)
        intent.putExtra("WholeBookExamBean", examBean)
        intent.putExtra("ResourcePackageBean", resourcePackageBeanAfterNet)
        intent.putExtra("from", DoSelfTestingActivity.FROM_WHOLE_BOOK)

        startActivity(intent)
    }


    private fun initData() {
        queryStudentList()
    }

    /**
     * Requests the class's records by classCode, modelType and productCode. Safe calls mean any
     * missing bean is sent as a null value.
     */
    private fun queryStudentList() {
        retrofit.getClassBookExercisesList(
            HttpUtils.jsonRequestBody(
                hashMapOf(
                    Pair("classCode", classInfoBean?.classCode),
                    Pair("modelType", examBean?.modelType),
                    Pair("productCode", resourcePackageBean?.productCode)
                )
            )
        ).enqueue(
            object : BaseCallback<BaseListResponse<WholeBookStudentBean>>() {
                override fun onSuccess(t: BaseListResponse<WholeBookStudentBean>) {
                    // The fragment's view may already be gone when the response arrives. Returning
                    // early keeps requireView from throwing.
                    if (view == null) return
                    adapter?.setDataList(t.data)
                    adapter?.notifyDataSetChanged()
                    // A null or empty list shows the no-data layout and hides the summary line and
                    // the three column headers.
                    if (t.data == null || t.data.size <= 0) {
                        requireView().findViewById<RelativeLayout>(R.id.layout_no_data).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_state).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_name).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_done).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_time).visibility = View.GONE
                    } else {
                        // Counts students marked isAnswer == 1. For example, 30 students with 12
                        // answered shows "未做:18" in red, followed by "已做:12".
                        var count = 0
                        if (t.data != null) {
                            for (bean in t.data) {
                                if (bean.isAnswer == 1) {
                                   count++
                                }
                            }
                        }
                        // Html.fromHtml colors only the not-done part red; the done count keeps
                        // the default text color.
                        requireView().findViewById<TextView>(R.id.tv_state).text =
                            Html.fromHtml("<font color = '#FF0000'>未做:" + (t.data.size - count) + "</font> | 已做:" + count)
                        requireView().findViewById<RelativeLayout>(R.id.layout_no_data).visibility =
                            View.GONE
                        // With data present, the summary and column headers are made visible
                        // again, undoing an earlier empty or failed state.
                        requireView().findViewById<TextView>(R.id.tv_state).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_done).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
                    }
                }

                // A failed request shows the same empty state as an empty list, again only while
                // the view still exists.
                override fun onFailed(code: Int, message: String?) {
                    if (view == null) return
                    requireView().findViewById<RelativeLayout>(R.id.layout_no_data).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_state).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_name).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_done).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_time).visibility = View.GONE
                }
            }
        )

    }

}
