/*
 * Renders one homework submission: the student's content, time and attachments, and below it the
 * teacher's correction with score, comment, attachments and submission number. Its settings travel
 * in the arguments bundle built by newInstance. onCreateView reads them before inflating, because
 * teacherUp picks the layout, and onViewCreated then fills the views. Tapping a written-task image
 * either opens the correction editor or shows an image viewer, depending on canEditImage. The
 * shorter newInstance overloads fill the missing flags with defaults.
 */
package com.cyrevel.wisdom.structure.home.homework

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lornevik.utils.ParcelableUtils
import com.cyrevel.homework.utils.MediaResTool
import com.cyrevel.wisdom.application.BaseNewFragment
import com.cyrevel.wisdom.bean.AttachBean
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean
import com.cyrevel.wisdom.structure.utils.AttachShowTool
import com.cyrevel.wisdom.teacher.homework.activity.TeacherCorrectWrittenHomeworkActivity
import com.cyrevel.wisdom.zxxy.R
import kotlinx.android.synthetic.main.fragment_oral_revise.*

class OralReviseFragment : BaseNewFragment() {

    // Each field holds its default until getExtra copies the matching argument; keys missing from
    // the bundle keep these values.
    var taskInfoBean: HomeworkTaskInfoBean? = null
    var showBottomLine = true
    var showTeacherCorrect = true
    lateinit var attachShowTeacherTool: AttachShowTool
    lateinit var attachShowStudentTool: AttachShowTool
    var canEditImage = false
    var teacherUp = false

    companion object {
        /**
         * Defaults showTeacherCorrect to true, and through the next overload both canEditImage and
         * teacherUp to false.
         */
        fun newInstance(taskInfoBean: HomeworkTaskInfoBean?, showBottomLine: Boolean): OralReviseFragment {
            return newInstance(taskInfoBean, showBottomLine, true)
        }

        fun newInstance(taskInfoBean: HomeworkTaskInfoBean?, showBottomLine: Boolean, showTeacherCorrect: Boolean): OralReviseFragment {
            return newInstance(taskInfoBean, showBottomLine, showTeacherCorrect, false, false)
        }

        fun newInstance(taskInfoBean: HomeworkTaskInfoBean?, showBottomLine: Boolean, showTeacherCorrect: Boolean, canEditImage: Boolean, teacherUp: Boolean): OralReviseFragment {
            val fragment = OralReviseFragment()
            val bundle = Bundle()
            bundle.putParcelable("HomeworkTaskInfoBean", taskInfoBean)
            bundle.putBoolean("showBottomLine", showBottomLine)
            bundle.putBoolean("showTeacherCorrect", showTeacherCorrect)
            bundle.putBoolean("canEditImage", canEditImage)
            bundle.putBoolean("teacherUp", teacherUp)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Runs after onCreateView, so the flags are already read and the synthetic view references
    // point into the inflated layout.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        view_bottom_line.visibility = if (showBottomLine) View.VISIBLE else View.GONE
        // Hides only the divider; initTeacher separately hides the whole teacher block.
        line.visibility = if (showTeacherCorrect) View.VISIBLE else View.GONE
        initStudent()
        initTeacher()
        // Teachers get a teacher-side label that depends on teacherUp plus a student-practice
        // label; other users get a fixed pair of labels.
        if (userModule.isTeacher) {
            if (teacherUp){
                tv_teacher_title.text="教师批阅"
            }else
           tv_teacher_title.text = "我的批阅"
            tv_student_title.text = "学生练习"
        } else {
            tv_teacher_title.text = "老师批阅"
            tv_student_title.text = "我的作业"
        }
    }

    private fun initStudent() {
        attachShowStudentTool = AttachShowTool(this)
        val studentRecordBean = taskInfoBean?.studentRecordInfo
        studentRecordBean?.initAttachBeanList()
        studentRecordBean?.attachBeanList?.forEach {
            // The local path of each attachment is blanked before display.
            it.fileSdCardPath = ""
        }
        attachShowStudentTool.init(recyclerView, studentRecordBean?.attachBeanList
                ?: arrayListOf(), resources.displayMetrics.density * 30)

        attachShowStudentTool.onAttachClickListener = object : AttachShowTool.Companion.OnAttachClickListener {
            override fun onAttachClick(attachBean: AttachBean): Boolean {
                // Returning true marks the click as handled; only the student's images follow
                // canEditImage.
                return handlerImage(attachShowStudentTool, attachBean, canEditImage)
            }
        }
        // Empty or null content hides the text view, though its text is still set.
        if (TextUtils.isEmpty(studentRecordBean?.content))
            tv_student_content.visibility = View.GONE
        tv_student_content.text = studentRecordBean?.content
        tv_student_time.text = studentRecordBean?.updateTime
    }

    private fun initTeacher() {
        val teacherCorrectBean = taskInfoBean?.studentRecordInfo?.teacherCorrectInfo
        // attachShowTeacherTool is lateinit and assigned only in the else branch, so code that
        // touches it must run only when a correction exists and is shown.
        if (teacherCorrectBean == null || !showTeacherCorrect) line_teacher.visibility = View.GONE
        else {
            attachShowTeacherTool = AttachShowTool(this)

            // A null score gives zero stars.
            star_view.starNum = teacherCorrectBean.score?.toInt() ?: 0
            teacherCorrectBean.initAttachBeanList()
            teacherCorrectBean.attachBeanList?.forEach {
                it.fileSdCardPath = ""
            }
            attachShowTeacherTool.init(recyclerViewTeacher, teacherCorrectBean.attachBeanList
                    ?: arrayListOf(), resources.displayMetrics.density * 30)

            attachShowTeacherTool.onAttachClickListener = object : AttachShowTool.Companion.OnAttachClickListener {
                override fun onAttachClick(attachBean: AttachBean): Boolean {
                    // Teacher attachments always open read-only, whatever canEditImage says.
                    return handlerImage(attachShowTeacherTool, attachBean, false)
                }
            }
            if (TextUtils.isEmpty(teacherCorrectBean.content))
                tv_teacher_content.visibility = View.GONE
            tv_teacher_content.text = teacherCorrectBean.content
            tv_teacher_time.text = teacherCorrectBean.updateTime

            // An index of -1 hides the counter; otherwise the label shows index + 1, so index 0
            // reads as the 1st submission.
            tv_commit_times.visibility = if (taskInfoBean?.index == -1) View.GONE else View.VISIBLE
            tv_commit_times.text = "第${taskInfoBean?.let { it.index + 1 }}次提交"
        }
    }

    private fun handlerImage(attachShowTool: AttachShowTool, attachBean: AttachBean, canEditImage: Boolean): Boolean {
        // Only images in written tasks are handled here; anything else returns false so the caller
        // knows the click was not consumed.
        if (taskInfoBean?.taskType == "written" && attachBean.fileType == "image") {
            val showAttactList = attachShowTool.attachAdapter.attachList.filter {
                it.fileType.equals("image")
            }
            // Images whose hashTag is still 0 get their hashCode as a tag before being passed on.
            showAttactList.forEach {
                if (it.hashTag == 0) {
                    it.hashTag = it.hashCode()
                }
            }

            if (canEditImage) {
                val bundle = Bundle()
                // The position counts images only: with [audio, image A, image B], tapping B sends
                // 1.
                bundle.putInt("position", showAttactList.indexOf(attachBean))
                ParcelableUtils.putParcelableList(bundle, showAttactList, "AttachBean")
                bundle.putBoolean("ImageOperate", canEditImage)
                val intent = Intent(activity, TeacherCorrectWrittenHomeworkActivity::class.java)
                intent.putExtras(bundle)
                // The request is started on the activity, so the result goes to the host's
                // onActivityResult with REQUEST_EDIT_IMAGE.
                activity?.startActivityForResult(intent, OralRecordActivity.REQUEST_EDIT_IMAGE)
            } else MediaResTool.showImage(activity, showAttactList, attachBean.path)
            return true
        }
        return false
    }

    private fun getExtra() {
        if (arguments != null) {
            if (arguments!!.containsKey("HomeworkTaskInfoBean")) {
                taskInfoBean = arguments?.getParcelable("HomeworkTaskInfoBean")
            }
            if (arguments!!.containsKey("showBottomLine")) {
                showBottomLine = arguments?.getBoolean("showBottomLine") ?: true
            }
            if (arguments!!.containsKey("showTeacherCorrect")) {
                showTeacherCorrect = arguments?.getBoolean("showTeacherCorrect") ?: true
            }
            if (arguments!!.containsKey("canEditImage")) {
                canEditImage = arguments?.getBoolean("canEditImage") ?: false
            }
            if (arguments!!.containsKey("teacherUp")) {
                teacherUp = arguments?.getBoolean("teacherUp") ?: false
            }
        }
    }

    // getExtra must come before inflation because teacherUp selects between the two layouts.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getExtra()
        return layoutInflater.inflate(if (teacherUp) R.layout.fragment_oral_revise_teacher_up else R.layout.fragment_oral_revise, container, false)
    }

    private fun initData() {
    }


}
