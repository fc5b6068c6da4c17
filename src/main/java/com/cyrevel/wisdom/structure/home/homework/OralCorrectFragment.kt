/*
 * Lets a teacher write a correction for a student's homework submission as text, a star score,
 * attachments and ready-made remarks, then saves it. onViewCreated reads the arguments, then fills
 * the form from the previous correction when showLastCorrect allows. It then connects the
 * AttachShowTool that holds the attachment list. For written tasks, image taps open an editing
 * screen. Its result comes back through onActivityResult and is merged into that list by hashTag.
 * commit checks the form, sends saveCorrectInfo and, on success, tells onCorrectListener.
 */
package com.cyrevel.wisdom.structure.home.homework

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.lornevik.http.response.BaseCallback
import com.lornevik.http.response.BaseListResponse
import com.lornevik.http.response.BaseResponse
import com.lornevik.utils.ParcelableUtils
import com.lornevik.utils.ToastUtils
import com.cyrevel.ui.AddAttachView2
import com.cyrevel.ui.TeacherRemarkPopuWindow
import com.cyrevel.utils.DataTransUtils
import com.cyrevel.wisdom.application.BaseNewFragment
import com.cyrevel.wisdom.bean.AttachBean
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean
import com.cyrevel.wisdom.bean.TeacherRemarkBean
import com.cyrevel.wisdom.structure.utils.AttachShowTool
import com.cyrevel.wisdom.teacher.homework.activity.TeacherCorrectWrittenHomeworkActivity
import com.cyrevel.wisdom.widget.StarView2
import com.cyrevel.wisdom.zxxy.R

class OralCorrectFragment : BaseNewFragment() {

    /**
     * getExtra must run before initView, because initView reads taskInfoBean and showLastCorrect.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getExtra()
        initView()
        initData()
    }

    var taskInfoBean: HomeworkTaskInfoBean? = null
    var showLastCorrect: Boolean = true
    /**
     * Assigned only in initView, so calling hasNotUploadFile, commit or onActivityResult before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var attachShowTool: AttachShowTool


    private fun initView() {
        attachShowTool = AttachShowTool(this)
        val teacherCorrectInfoBean = taskInfoBean?.studentRecordInfo?.teacherCorrectInfo
        // The form is prefilled only when showing the last correction is allowed and an earlier
        // correction exists; the score reaches the star view through toInt.
        if (showLastCorrect && teacherCorrectInfoBean != null) {
            if (activity is OralActivity) {
                (activity as OralActivity).findViewById<StarView2>(R.id.startView).setStarNum(teacherCorrectInfoBean.score.toInt())
            }
            view?.findViewById<EditText>(R.id.enter_content_edit_text)?.setText(teacherCorrectInfoBean.content)

        }


        // This runs even when showLastCorrect is false. The path of each earlier attachment is
        // cleared, but the list is then not displayed.
        teacherCorrectInfoBean?.initAttachBeanList()

        teacherCorrectInfoBean?.attachBeanList?.forEach {
            it.fileSdCardPath = ""
        }


        // With showLastCorrect false the list starts empty. The size argument is 130dp in pixels,
        // so a density of 2.0 gives 260f.
        attachShowTool.init(requireView().findViewById<RecyclerView>(R.id.recyclerView),
                if (showLastCorrect) (teacherCorrectInfoBean?.attachBeanList
                        ?: arrayListOf<AttachBean>()) else arrayListOf(),
                130 * resources.displayMetrics.density)
        attachShowTool.initAdd(requireView().findViewById<AddAttachView2>(R.id.add_attach_view), requireView().findViewById(R.id.add_attach_text), 12)

        attachShowTool.onAttachClickListener = (object : AttachShowTool.Companion.OnAttachClickListener {
            override fun onAttachClick(attachBean: AttachBean): Boolean {

                val writtenHomework = taskInfoBean?.taskType == "written"

                // Only images in written tasks are intercepted here, and only then does the method
                // return true.
                if (writtenHomework && attachBean.fileType == "image") {
                    val allImageList = attachShowTool.attachAdapter.attachList.filter {
                        it.fileType == "image"
                    }

                    val extra = Bundle()
                    // 0 marks an untagged bean. Tagging each image with its hashCode lets
                    // onGetEditImage match edited images back to the beans in the list.
                    allImageList.filter { it.hashTag == 0 }.forEach {
                        it.hashTag = it.hashCode()
                    }
                    // The index counts only images. For [audio, image A, image B], tapping B sends
                    // 1.
                    extra.putInt("position", allImageList.filter { it.fileType == "image" }.indexOf(attachBean))
                    ParcelableUtils.putParcelableList(extra, allImageList, AttachBean::class.java.simpleName)
                    extra.putBoolean("ImageOperate", false)
                    val newIntent = Intent(activity, TeacherCorrectWrittenHomeworkActivity::class.java)
                    newIntent.putExtras(extra)
                    // The request is started on the host activity, so the result goes to the
                    // activity's onActivityResult under REQUEST_EDIT_IMAGE.
                    activity?.startActivityForResult(newIntent, OralActivity.REQUEST_EDIT_IMAGE)
                    return true
                }

                return false
            }
        })
        // The first tap fetches the remark templates. Later taps reuse the popup once it exists.
        requireView().findViewById<TextView>(R.id.tv_model).setOnClickListener {
            if (popuWindow != null) {
                showModelView()
            } else {
                queryModel()
            }
        }
    }

    /**
     * Both lists stay null until a template query succeeds, and the popup is handed whatever they
     * hold.
     */
    var goodModelList: ArrayList<TeacherRemarkBean>? = null
    var noGoodModelList: ArrayList<TeacherRemarkBean>? = null
    private fun queryModel() {
        // Without a discipline code no request is made, and tapping does nothing.
        if (taskInfoBean?.disciplineCode == null) {
            return
        }
        retrofit.getTeacherCommentsList(userModule.schoolCode, taskInfoBean?.disciplineCode!!)
                .enqueue(object : BaseCallback<BaseListResponse<TeacherRemarkBean>>() {
                    override fun onSuccess(t: BaseListResponse<TeacherRemarkBean>) {
                        // Each success rebuilds both lists. Comments whose commentType is neither
                        // "good" nor "nogood" are dropped.
                        goodModelList = ArrayList()
                        noGoodModelList = ArrayList()
                        t.data.forEach {
                            when {
                                "good" == it.commentType -> goodModelList?.add(it)
                                "nogood" == it.commentType -> noGoodModelList?.add(it)
                            }
                        }
                        showModelView()
                    }

                    // A failure is silent. The popup stays null, so the next tap queries again.
                    override fun onFailed(code: Int, message: String?) {

                    }
                })
    }


    private var popuWindow: TeacherRemarkPopuWindow? = null
    private fun showModelView() {
        if (popuWindow == null) {
            // The popup is built once. Picking a remark appends its text on a new line after the
            // trimmed current text, so "Good " plus "Neat" gives "Good\nNeat". The cursor then
            // moves to the end.
            popuWindow = TeacherRemarkPopuWindow(activity) {
                view?.findViewById<EditText>(R.id.enter_content_edit_text)?.let { editText ->
                    val stringBuilder = StringBuilder()
                    stringBuilder.append(editText.text.toString().trim { it <= ' ' })
                    stringBuilder.append('\n')
                    stringBuilder.append(it.comments)
                    editText.setText(stringBuilder.toString())
                    editText.setSelection(stringBuilder.length)
                }
            }
        }
        // The remark list is shown anchored to the tv_model view.
        popuWindow?.showRemarkList(view?.findViewById(R.id.tv_model), goodModelList, noGoodModelList)
    }


    private fun initData() {
    }

    private fun getExtra() {
        // Each key is read only if present, so missing arguments keep the field defaults.
        arguments?.let {
            if (it.containsKey("HomeworkTaskInfoBean")) {
                taskInfoBean = arguments?.getParcelable("HomeworkTaskInfoBean")
            }
            if (it.containsKey("showLastCorrect")) {
                showLastCorrect = arguments?.getBoolean("showLastCorrect") ?: true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_oral_correct, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result reaches attachShowTool first. REQUEST_EDIT_IMAGE then also merges the
        // corrected images back.
        attachShowTool.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            OralActivity.REQUEST_EDIT_IMAGE -> {
                onGetEditImage(data)
            }
        }
    }

    /**
     * Each returned bean with a non-zero hashTag equal to a listed bean's copies its url,
     * correctText and correctAudioUrl onto that bean. Unmatched beans are collected and added as
     * new attachments.
     */
    private fun onGetEditImage(data: Intent?) {
        data?.extras?.let {
            ParcelableUtils.getParcelableList(it, AttachBean::class.java.simpleName).let {
                val attachBeanCacheList = attachShowTool.attachAdapter.attachList
                val attachBeanList = ArrayList<AttachBean>()
                it.forEach { partAttachBean ->
                    var isCacheAttach = false
                    attachBeanCacheList.forEach { allAttachBean ->
                        if (partAttachBean.hashTag == allAttachBean.hashTag && partAttachBean.hashTag != 0) {
                            isCacheAttach = true
                            allAttachBean.url = partAttachBean.url
                            allAttachBean.correctText = partAttachBean.correctText
                            allAttachBean.correctAudioUrl = partAttachBean.correctAudioUrl
                        }
                    }
                    if (!isCacheAttach) {
                        attachBeanList.add(partAttachBean)
                    }
                }
                attachShowTool.addAttach(attachBeanList)
            }
            // The in-place field updates above do not go through addAttach, so the adapter is
            // refreshed explicitly.
            attachShowTool.attachAdapter.notifyDataSetChanged()
        }

    }

    /**
     * Called only after a successful save, with the status that was passed to commit.
     */
    var onCorrectListener: OnCorrectListener? = null

    companion object {
        /**
         * getExtra reads these arguments back. A null bean leaves taskInfoBean null, and commit
         * then returns without saving.
         */
        fun newInstance(taskInfoBean: HomeworkTaskInfoBean?, showLastCorrect: Boolean): OralCorrectFragment {
            val fragment = OralCorrectFragment()
            val bundle = Bundle()
            bundle.putParcelable("HomeworkTaskInfoBean", taskInfoBean)
            bundle.putBoolean("showLastCorrect", showLastCorrect)
            fragment.arguments = bundle
            return fragment
        }

        interface OnCorrectListener {
            fun onCorrect(status: Int)
        }
    }

    /**
     * Any attachment whose url is null or empty counts as not yet uploaded. An empty list returns
     * false.
     */
    fun hasNotUploadFile(): Boolean {
        attachShowTool.attachAdapter.attachList.forEach {
            if (TextUtils.isEmpty(it.url)) {
                return true
            }
        }
        return false
    }

    fun commit(num: Int, status: Int) {
        // Rejects only when all three are empty: no text, no attachments and num 0. The text is
        // not trimmed, so whitespace alone passes.
        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.enter_content_edit_text).text.toString())
                && attachShowTool.attachAdapter.attachList.size == 0
                && num == 0) {
            ToastUtils.show("请先完成批改,才能提交!")
            return
        }
        if (hasNotUploadFile()) {
            ToastUtils.show("您还有附件尚未提交成功，请点击红色感叹号重新提交或长按删除该附件!")
            return
        }
        // With no student record, nothing is sent and no message is shown.
        if (taskInfoBean?.studentRecordInfo == null) {
            return
        }
        // An empty id is sent when there is no earlier correction. Otherwise the earlier
        // correction's id is sent as a string.
        var messageId = ""
        if (taskInfoBean?.studentRecordInfo?.teacherCorrectInfo != null) {
            messageId = taskInfoBean?.studentRecordInfo?.teacherCorrectInfo?.id.toString()
        }
        // The record id and the task id are force-unwrapped, so a null for either throws before
        // the request is made.
        retrofit.saveCorrectInfo(messageId, taskInfoBean?.studentRecordInfo?.id!!,
                userModule.userId, userModule.userName,
                requireView().findViewById<EditText>(R.id.enter_content_edit_text).text.toString(),
                taskInfoBean?.id!!,
                DataTransUtils.getAttachJson(attachShowTool.attachAdapter.attachList), status, num)
                .enqueue(object : BaseCallback<BaseResponse<*>>() {
                    override fun onSuccess(t: BaseResponse<*>) {
                        onCorrectListener?.onCorrect(status)
                    }

                    // A failed save is ignored, and onCorrectListener is not called.
                    override fun onFailed(code: Int, message: String?) {

                    }

                })
    }

}
