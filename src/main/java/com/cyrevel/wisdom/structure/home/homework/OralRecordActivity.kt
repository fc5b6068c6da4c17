/*
 * Shows the review history of one homework record as a vertical list, one OralReviseFragment per
 * record fetched from the server. Callers start it through openActivity, which packs the title,
 * record id and task type into the intent. onCreate reads those extras first, then binds the
 * header, then requests getHomeworkCorrectList with the record id. On success each returned record
 * is stamped with the task type and turned into a fragment that the RecyclerView shows as an item.
 * REQUEST_EDIT_IMAGE is the request code the fragments use when they open the image editor on this
 * activity.
 */
package com.cyrevel.wisdom.structure.home.homework

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager

import com.lornevik.http.response.BaseCallback
import com.lornevik.http.response.BaseListResponse
import com.cyrevel.wisdom.application.BaseNewActivity
import com.cyrevel.wisdom.bean.HomeWorkTaskInfoRecordBean
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.zxxy.R
import kotlinx.android.synthetic.main.activity_student_do_oral_record.*

import java.util.ArrayList

class OralRecordActivity : BaseNewActivity() {
    private var recordId: Int = 0
    private var taskType: String? = null

    lateinit var fragmentList: ArrayList<Fragment>

    companion object {
        // A null activity returns without starting anything; the extra keys written here must
        // match the ones getExtra and initView read.
        fun openActivity(
            activity: Activity?,
            title: String,
            recordId: Int,
            taskType: String?
        ) {
            activity ?: return
            val intent = Intent(activity, OralRecordActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("recordId", recordId)
            intent.putExtra("taskType", taskType)
            activity.startActivity(intent)
        }

        // Fragments pass this to startActivityForResult on their host activity, so the editor's
        // result comes back to the activity, not to the fragment.
        val REQUEST_EDIT_IMAGE = 10009
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_do_oral_record)
        // Must run before initData, because queryData sends recordId and it stays 0 until the
        // extra is read.
        getExtra()
        initView()
        initData()
    }

    private fun initData() {
        // The list is created before the request so that onGetData can append to it; a failed
        // request leaves it empty and nothing is bound.
        fragmentList = arrayListOf()
        queryData()
    }

    private fun queryData() {
        showLoading()
        getRetrofit().getHomeworkCorrectList(
            recordId
        )
            .enqueue(object :
                BaseCallback<BaseListResponse<HomeWorkTaskInfoRecordBean>>() {
                override fun onSuccess(t: BaseListResponse<HomeWorkTaskInfoRecordBean>) {
                    dismissLoading()
                    onGetData(t.data)
                }

                override fun onFailed(code: Int, message: String?) {
                    dismissLoading()
                }

            })
    }

    /**
     * Fragment arguments are fixed here: bottom line shown, teacher correction shown, image
     * editing off, teacher-up layout on.
     */
    private fun onGetData(records: ArrayList<HomeWorkTaskInfoRecordBean>) {
        recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter =
            DataBindingAdapter<Fragment>(this, R.layout.item_fragment)
        for ((index, bean) in records.withIndex()) {
            // Every record takes the task type from the intent, so the fragment's written-image
            // handling depends on the caller's extra.
            bean.taskType = taskType
            // The list position becomes the record's submission index, so the item at index 2 is
            // labelled as the 3rd submission.
            fragmentList.add(
                OralReviseFragment.newInstance(
                    bean.trans(index),
                    true,
                    true,
                    false,
                    true
                )
            )
        }

        adapter.dataList = fragmentList

        recyclerView.adapter = adapter

    }

    private fun getExtra() {
        recordId = intent.getIntExtra("recordId", 0)
        taskType = intent.getStringExtra("taskType")
    }


    private fun initView() {
        img_back.setOnClickListener { finish() }
        tv_action_bar_title.text = intent.getStringExtra("title")

    }


}
