/*
 * Screen where a student answers an oral homework task with text and attachments, then submits it.
 * newInstance stores the task bean and the showLastDo flag in the arguments. onViewCreated reads
 * them back and builds the view, which can prefill the earlier answer and attachments through
 * AttachShowTool. commit checks the input, the upload state and the submit count, then asks for
 * confirmation; commitData sends the save request and closes the host activity on success.
 * attachShowTool is only set in initView, so onActivityResult, hasNotUploadFile and commit need
 * onViewCreated to have run first.
 */
package com.cyrevel.wisdom.structure.home.homework

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.lornevik.http.response.BaseCallback
import com.lornevik.http.response.BaseResponse
import com.lornevik.utils.ToastUtils
import com.cyrevel.ui.AddAttachView2
import com.cyrevel.utils.DataTransUtils
import com.cyrevel.wisdom.application.BaseNewFragment
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean
import com.cyrevel.wisdom.structure.dialog.SelfEnsureDialog
import com.cyrevel.wisdom.structure.utils.AttachShowTool
import com.cyrevel.wisdom.zxxy.R

class OralDoFragment : BaseNewFragment() {
    companion object {
        /**
         * The bundle keys here must match the ones getExtra checks, or the values fall back to
         * null and true.
         */
        fun newInstance(taskInfoBean: HomeworkTaskInfoBean?, showLastDo: Boolean): OralDoFragment {
            val fragment = OralDoFragment()
            val bundle = Bundle()
            bundle.putParcelable("HomeworkTaskInfoBean", taskInfoBean)
            bundle.putBoolean("showLastDo", showLastDo)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var attachShowTool: AttachShowTool

    var taskInfoBean: HomeworkTaskInfoBean? = null

    //是否显示上次作业内容
    var showLastDo = true
    /**
     * getExtra must run before initView, because initView reads taskInfoBean and showLastDo.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getExtra()
        initView()
        initData()
    }

    private fun initView() {
        attachShowTool = AttachShowTool(this)
        view!!.findViewById<EditText>(R.id.enter_content_edit_text).setOnTouchListener(View.OnTouchListener { v, event ->

            if (event.action == MotionEvent.ACTION_DOWN) {
                // On press, the parent is told not to take over the gesture, so the text field can
                // scroll inside a scrolling parent; on release the parent gets it back.
                v.parent.requestDisallowInterceptTouchEvent(true)
            } else if (MotionEvent.ACTION_UP == event.action) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false lets the EditText still handle the touch itself, for focus, cursor
            // and scrolling.
            false
        })
        var bean = taskInfoBean?.studentRecordInfo
        if (showLastDo) {
            view!!.findViewById<EditText>(R.id.enter_content_edit_text).setText(bean?.content)
        }
        // Each earlier attachment gets an empty local path before the list goes to the tool.
        bean?.initAttachBeanList()
        bean?.attachBeanList?.forEach {
            it.fileSdCardPath = ""
        }
        // When showLastDo is false, the tool starts with an empty list even if an earlier record
        // exists; the size is 130 scaled by density, e.g. 260 pixels at density 2.0.
        attachShowTool.init(view!!.findViewById<RecyclerView>(R.id.recyclerView), if (showLastDo) (bean?.attachBeanList ?: ArrayList()) else ArrayList(), resources.displayMetrics.density * 130)
        attachShowTool.initAdd(view?.findViewById<AddAttachView2>(R.id.add_attach_view), view?.findViewById<View>(R.id.add_attach_text), 10)
    }

    private fun getExtra() {
        arguments?.let {
            if (it.containsKey("HomeworkTaskInfoBean")) {
                taskInfoBean = arguments?.getParcelable("HomeworkTaskInfoBean")
            }
            if (it.containsKey("showLastDo")) {
                // If the value is missing, it stays true.
                showLastDo = arguments?.getBoolean("showLastDo") ?: true
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(R.layout.fragment_oral_do, container, false)
    }

    private fun initData() {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards picker results so that chosen files reach the attachment tool.
        attachShowTool.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * An attachment with an empty url counts as not uploaded; the first one found returns true.
     */
    fun hasNotUploadFile(): Boolean {
        attachShowTool.attachAdapter.attachList.forEach {
            if (TextUtils.isEmpty(it.url)) {
                return true
            }
        }
        return false
    }

    fun commit() {
        // Submission is blocked only when both the text and the attachment list are empty.
        if (TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.enter_content_edit_text).text.toString()) && attachShowTool.attachAdapter.attachList.size == 0) {
            ToastUtils.show("请先完成作业,才能提交!")
            return
        }
        if (hasNotUploadFile()) {
            ToastUtils.show("您还有附件尚未提交成功，请点击红色感叹号重新提交或长按删除该附件!")
            return
        }
        context?.let {
            val commitNum: Int = taskInfoBean?.studentRecordInfo?.commitNum ?: 0
            // With recordStatus 2 the plain prompt is used and the count is ignored; commitNum 0
            // shows the first-submit warning; commitNum 1 tells the user 2 changes remain; 3 or
            // more shows a toast and returns from commit with no dialog.
            var tips = if ((taskInfoBean?.studentRecordInfo?.recordStatus
                            ?: 0) == 2) "请确认是否提交?" else if (commitNum == 0) "老师批复前，您最多可以修改3次，请确认是否提交？" else {
                if (commitNum >= 3) {
                    ToastUtils.show("修改次数已经超过3次,不允许再次提交!")
                    return
                }
                "本次提交将覆盖上次提交内容，请确认是否提交？\n（老师批复前，您还可以修改${3 - commitNum}次）"
            }
            SelfEnsureDialog(it, "提示", tips, "确定", "取消", DialogInterface.OnClickListener { dialog, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Only the positive button submits; the dialog is dismissed either way.
                    commitData()
                }
                dialog?.dismiss()
            }).show()
        }
    }

    private fun commitData() {
        taskInfoBean?.let {
            // With no earlier record, the record id is sent as an empty string; the status is sent
            // as 2 when recordStatus is 2, otherwise as 1.
            retrofit.saveRecordInfo(
                    userModule.getUserId(),
                    it.studentRecordInfo?.id?.toString() ?: "",
                    it.id,
                    view!!.findViewById<EditText>(R.id.enter_content_edit_text).text.toString(),
                    DataTransUtils.getAttachJson(attachShowTool.attachAdapter.attachList),
                    if ((taskInfoBean?.studentRecordInfo?.recordStatus
                                    ?: 0) == 2) 2 else 1,
                    it.disciplineCode,
                    it.disciplineName
            ).enqueue(object : BaseCallback<BaseResponse<*>>() {
                override fun onSuccess(t: BaseResponse<*>) {
                    // RESULT_OK lets the calling screen know the answer was saved.
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }

                // On failure the screen stays open with its input intact.
                override fun onFailed(code: Int, message: String?) {

                }
            })
        }

    }
}
