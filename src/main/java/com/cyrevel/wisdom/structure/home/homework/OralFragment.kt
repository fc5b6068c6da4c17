/*
 * Builds a vertical list of child fragments for an oral homework task, choosing which panels to
 * show from the task's record status, its isCorrect flag and whether the current user is a
 * teacher. showData first removes the host's other fragments, then the add helpers append to
 * fragmentList, and the list is handed to a fresh DataBindingAdapter on recyclerView. The do and
 * correct panels are also kept in fields, so completeToCorrect can rebuild in correction mode and
 * onActivityResult can forward results to them. Several helpers also show or hide submit, commit
 * and star views that live in the host activity.
 */
package com.cyrevel.wisdom.structure.home.homework

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.cyrevel.wisdom.application.BaseNewFragment
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.widget.StarView2
import com.cyrevel.wisdom.zxxy.R
import kotlinx.android.synthetic.main.fragment_oral.*

class OralFragment : BaseNewFragment() {
    // Filled by getExtra and replaced on every showData call, so the add helpers always build
    // panels for the latest task.
    private var taskInfoBean: HomeworkTaskInfoBean? = null
    // Set in initData; showData and the add helpers must not run before onViewCreated, or reading
    // this lateinit list throws.
    lateinit var fragmentList: ArrayList<Fragment>

    companion object {
        // The task may be null; it travels in the arguments under the key that getExtra reads
        // back.
        fun newInstance(taskInfoBean: HomeworkTaskInfoBean?): OralFragment {
            val oralFragment = OralFragment()
            val bundle = Bundle()
            bundle.putParcelable("taskInfoBean", taskInfoBean)
            oralFragment.arguments = bundle
            return oralFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_oral, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: getExtra must set taskInfoBean before the click listener and the
        // first showData read it.
        getExtra()
        initView()
        initData()
    }

    private fun getExtra() {
        taskInfoBean = arguments?.getParcelable("taskInfoBean")
    }

    private fun initView() {
        tv_revise_record.visibility = View.GONE
        tv_revise_record.setOnClickListener {
            // Falls back to 0 when the task, its record or the id is missing.
            val recordId = taskInfoBean?.studentRecordInfo?.id?:0
            OralRecordActivity.openActivity(activity, "订正记录", recordId, taskInfoBean?.taskType)
        }
    }

    private fun initData() {
        fragmentList = ArrayList()
        showData(taskInfoBean)
    }

    // Read only for a teacher on a status 3 record; once completeToCorrect sets it, it stays true
    // for later rebuilds.
    var isCompleteCorrect = false

    // Rebuilds from the stored task, so a teacher on a status 3 record gets the editable revise
    // and correct panels instead of the read-only review.
    fun completeToCorrect() {
        isCompleteCorrect = true
        showData(taskInfoBean)
    }

    var oralDoFragment: OralDoFragment? = null
    var oralCorrectFragment: OralCorrectFragment? = null

    // Each call starts from an empty list and a new adapter, so the panels depend only on the
    // current task and flags; a null record or a status outside 0 to 3 leaves the list empty.
    fun showData(taskInfoBean: HomeworkTaskInfoBean?) {
        resetFragment()
        fragmentList.clear()
        this.taskInfoBean = taskInfoBean
        val mLayoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = mLayoutManager
        // The activity!! throws if the fragment is no longer attached.
        val mAdapter = DataBindingAdapter<Fragment>(activity!!, R.layout.item_fragment)
        val studentRecordInfo = taskInfoBean?.studentRecordInfo
        // Elvis binds tighter than ==, so a null record counts as isCorrect 0 and hides the
        // revise-record link.
        if (studentRecordInfo?.isCorrect ?: 0 == 1) {
            tv_revise_record.visibility = View.VISIBLE
        } else {
            tv_revise_record.visibility = View.GONE
        }
        when (studentRecordInfo?.recordStatus) {
            0 -> {
                addOral()
                studentDo(false)
            }
            1 -> {
                if (userModule.isTeacher) {
                    // For example, a teacher on status 1 with isCorrect 1 gets a revise panel that
                    // shows the teacher's correction and allows image editing, followed by an
                    // empty correct panel.
                    if (studentRecordInfo.isCorrect == 1) {
                        addRevise(true, true)
                        addCorrect(false)
                    } else {
                        addRevise(false, true)
                        addCorrect(false)
                    }
                } else {
                    if (studentRecordInfo.isCorrect == 1) {
                        addOral()
                        addRevise(true, false)
                    } else {
                        addOral()
                        addRevise(true, false)
                        // The do panel is added only while commitNum is below 3: with commitNum 2
                        // it is added, with 3 it is not.
                        if (studentRecordInfo.commitNum < 3) {
                            studentDo(false)
                        }
                    }
                }
            }
            2 -> {
                if (userModule.isTeacher) {
                    addRevise(true, true)
                    addCorrect(false)
                } else {
                    addOral()
                    addRevise(true, false)
                    studentDo(false)
                }
            }
            3 -> {
                addOral()
                if (userModule.isTeacher) {
                    if (isCompleteCorrect) {
                        addRevise(false, true)
                        addCorrect(false)
                        activity?.findViewById<View>(R.id.tv_commit)?.visibility = View.GONE
                    } else {
                        addRevise(true, false)
                        // These views belong to the host activity, so the lookups are null-safe
                        // and do nothing if it lacks them.
                        activity?.findViewById<View>(R.id.vg_submit)?.visibility = View.GONE
                        activity?.findViewById<View>(R.id.tv_commit)?.visibility = View.VISIBLE
                        activity?.findViewById<TextView>(R.id.tv_commit)?.text = "重新批阅"
                        if (activity is OralActivity) {
                            if ((activity as OralActivity).look_homework) {
                                activity?.findViewById<View>(R.id.tv_commit)?.visibility = View.VISIBLE
                            }
                        }
                    }
                } else {
                    addComplete()
                }
            }
        }
        // The adapter holds this same list instance, which the next showData clears before
        // refilling it.
        mAdapter.dataList = fragmentList
        recyclerView.adapter = mAdapter
    }

    // Removes every other fragment held by the host activity before rebuilding the list
    private fun resetFragment() {
        // Assumes the context is an AppCompatActivity; removing every fragment except this one
        // also drops the panels from an earlier build. The commit is not executed immediately.
        val mFragmentTransaction = (context as AppCompatActivity).supportFragmentManager.beginTransaction()
        for (mFragment in (context as AppCompatActivity).supportFragmentManager.fragments) {
            if (this != mFragment) {
                mFragmentTransaction.remove(mFragment)
            }
        }
        mFragmentTransaction.commit()
    }

    private fun addOral() {
        fragmentList.add(OralOriFragment.newInstance(taskInfoBean))
    }

    private fun addComplete() {
        fragmentList.add(OralReviseFragment.newInstance(taskInfoBean, false))
    }

    private fun addRevise(showTeacherCorrect: Boolean, canEditImage: Boolean) {
        fragmentList.add(OralReviseFragment.newInstance(taskInfoBean, true, showTeacherCorrect, canEditImage, false))
    }

    private fun studentDo(showLastDo: Boolean) {
        oralDoFragment = OralDoFragment.newInstance(taskInfoBean, showLastDo)
        // Kept in a field so onActivityResult can reach it; showing tv_commit gives the student a
        // way to submit.
        fragmentList.add(oralDoFragment!!)
        activity?.findViewById<View>(R.id.tv_commit)?.visibility = View.VISIBLE
    }

    var onCorrectListener: OralCorrectFragment.Companion.OnCorrectListener? = null

    private fun addCorrect(showLastCorrect: Boolean) {
        // Resets the host's star rating to 0 and makes it clickable, so each new correct panel
        // starts unrated.
        activity?.findViewById<StarView2>(R.id.star_view_correct)?.setStarNum(0)
        oralCorrectFragment = OralCorrectFragment.newInstance(taskInfoBean, showLastCorrect)
        // The listener is copied when the panel is created, so it must be set before showData; a
        // later change does not reach an existing panel.
        oralCorrectFragment?.onCorrectListener = onCorrectListener
        fragmentList.add(oralCorrectFragment!!)
        activity?.findViewById<View>(R.id.vg_submit)?.visibility = View.VISIBLE
        activity?.findViewById<StarView2>(R.id.star_view_correct)?.isClickable = true
    }

    // Forwards every result to the tracked do and correct panels. Either may be null, and because
    // showData does not clear these fields, they can still point at panels from an earlier build.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        oralDoFragment?.onActivityResult(requestCode, resultCode, data)
        oralCorrectFragment?.onActivityResult(requestCode, resultCode, data)
    }

}
