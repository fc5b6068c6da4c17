/*
 * Shows the original oral task, with its title, content and a list of attachments, for a task
 * passed in through arguments. onViewCreated reads the arguments first, then initView builds the
 * attachment list through AttachShowTool and fills the text views.
 */
package com.cyrevel.wisdom.structure.home.homework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyrevel.wisdom.application.BaseNewFragment
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean
import com.cyrevel.wisdom.structure.utils.AttachShowTool
import com.cyrevel.wisdom.zxxy.R
import kotlinx.android.synthetic.main.fragment_oral_ori.*

class OralOriFragment : BaseNewFragment() {
    var taskInfoBean: HomeworkTaskInfoBean? = null
    // Set in initView; it is not ready before onViewCreated.
    lateinit var attachShowTool: AttachShowTool

    companion object {
        fun newInstance(taskInfoBean: HomeworkTaskInfoBean?): OralOriFragment {
            val oralOriFragment = OralOriFragment()
            val bundle = Bundle()
            bundle.putParcelable("HomeworkTaskInfoBean", taskInfoBean)
            oralOriFragment.arguments = bundle
            return oralOriFragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getExtra()
        initView()
        initData()
    }

    private fun initView() {
        attachShowTool = AttachShowTool(this)
        // The attachment list is prepared before it is read; a null task falls back to an empty
        // list.
        taskInfoBean?.initAttachBeanList()
        // Converts 30 dp to pixels through the screen density; for example, a density of 2.0 gives
        // 60.
        attachShowTool.init(recyclerView, taskInfoBean?.attachBeanList ?: ArrayList(), resources.displayMetrics.density * 30)
        tv_title.text = taskInfoBean?.title
        tv_content.text = taskInfoBean?.content
    }

    private fun getExtra() {
        // Reads the task only when the key is present; otherwise taskInfoBean stays null and the
        // title and content show nothing.
        if (arguments != null && arguments?.containsKey("HomeworkTaskInfoBean")!!) {
            taskInfoBean = arguments?.getParcelable("HomeworkTaskInfoBean")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.fragment_oral_ori, container, false)
    }

    private fun initData() {

    }
}
