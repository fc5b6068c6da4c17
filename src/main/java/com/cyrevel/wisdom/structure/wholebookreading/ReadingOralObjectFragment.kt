/*
 * Shows one reading topic with its text and attachments, and lets the user answer it with typed
 * text and up to three audio, image or video attachments. A record view, hosted in a child
 * fragment, shows the saved answer. onViewCreated reads the arguments, builds the views, then sets
 * up the media picker and an app-wide upload listener, in that order. Submitting uploads the
 * attachments one at a time through the upload manager, and each success re-enters uploadFile
 * until every attachment has a url; commit then posts the answer as JSON and switches to the
 * record view. showRecord flips between the answering layout and the record layout, using sizes
 * measured after the first layout pass.
 */
package com.cyrevel.wisdom.structure.wholebookreading

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.lornevik.http.response.BaseCallback
import com.lornevik.http.response.BaseResponse
import com.lornevik.imageselect.ImageSelector
import com.lornevik.imageselect.options.ShowImgOptions
import com.lornevik.utils.ToastUtils
import com.lornevik.videoplayer.activity.ExoVideoPlayerActivity
import com.cyrevel.http.HttpUtils
import com.cyrevel.ui.AddAttachView3
import com.cyrevel.utils.RichMediaToolsUtils
import com.cyrevel.wisdom.application.BaseNewFragment
import com.cyrevel.wisdom.application.WisDomApplication
import com.cyrevel.wisdom.bean.AttachBean
import com.cyrevel.wisdom.bean.ResourcePackageBean
import com.cyrevel.wisdom.bean.TopicBean
import com.cyrevel.wisdom.bean.WholeBookExamBean
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.structure.dialog.EnsureDialog
import com.cyrevel.wisdom.structure.dialog.PlayAudioDialog
import com.cyrevel.wisdom.structure.dialog.ShowWholeBookAnalysisDialog
import com.cyrevel.wisdom.zxxy.R
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileListener
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileManager

import org.json.JSONArray
import org.json.JSONObject

class ReadingOralObjectFragment : BaseNewFragment() {

    /**
     * Built by generateAdapter around addAttachBeans itself, so every change to that list must be
     * followed by notifyDataSetChanged for the list on screen to match.
     */
    internal lateinit var addAttachAdapter: DataBindingAdapter<AttachBean>
    /**
     * The user's own attachments for this answer. Items arrive from the picker with a local path
     * and get a url once uploaded; an empty url marks one still to upload.
     */
    internal val addAttachBeans = ArrayList<AttachBean>()

    private lateinit var examBean: WholeBookExamBean
    private var subExamBean: WholeBookExamBean? = null
    private var topicBean: TopicBean? = null
    private var resourcePackageBean: ResourcePackageBean? = null
    private lateinit var richMediaToolsUtils: RichMediaToolsUtils
    private lateinit var recordFragment: WholeBookRecordFragment
    /**
     * These four sizes stay zero until the post block in initView runs. showRecord applies them,
     * so a switch made before that pass uses zero margins and heights.
     */
    private var marginTopAnswer: Int = 0
    private var marginTopADo: Int = 0
    private var cvHeightAnswer: Int = 0
    private var cvHeightDo: Int = 0
    private val upLoadFileManager = UpLoadFileManager()
    private var upLoadFileListener: UpLoadFileListener? = null

    /**
     * Number of free attachment slots, passed as the maximum count to each picker. For example,
     * with one attachment already added it returns 3 - 1 = 2.
     */
    private val limitNum: Int
        get() = 3 - addAttachBeans.size

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reading_oral_object, container, false)
    }

    /**
     * Order matters. getExtra must fill topicBean and resourcePackageBean before initView
     * dereferences them with !!. initView must create addAttachAdapter before the picker callback
     * set up in initData can notify it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getExtra()
        initView()
        initData()
    }

    private fun initData() {
        // Runs when the picker returns files. It shows the attachment list, hides the placeholder
        // and appends one AttachBean per returned path, tagged with the reported type. It does no
        // count check of its own, so the three-item cap rests on limitNum given to the picker.
        richMediaToolsUtils = RichMediaToolsUtils(this).apply {
            setOnGetResListener { type, pathList ->
                requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.lin_add).visibility = View.GONE
                for (path in pathList as ArrayList<String>) {
                    addAttachBeans.add(AttachBean(path, type))
                }
                addAttachAdapter.notifyDataSetChanged()
            }
        }
        upLoadFileListener = object : UpLoadFileListener {
            override fun onUpLoadStart(sdCardFileUrl: String?) {

            }

            // The chain of uploads stops here. Attachments after the failed one keep an empty url,
            // so the next submit starts again from the first attachment without a url.
            override fun onUpLoadFailure(sdCardFileUrl: String?, failMessage: String?) {
                dismissLoading()
                ToastUtils.show("文件上传失败")
            }

            override fun onUpLoadLoading(sdCardFileUrl: String?, count: Long, current: Long) {

            }

            // Matches by local path, so every attachment with that path receives the returned url.
            // The chain then moves on to the next one without a url, only on the page whose file
            // this was (every page of the pager that has a view hears every upload).
            override fun onUpLoadSuccess(sdCardFileUrl: String?, fileUrl: String?) {
                addAttachBeans.forEach {
                    if (TextUtils.equals(it.fileSdCardPath, sdCardFileUrl)) {
                        it.url = fileUrl
                    }
                }
                if (addAttachBeans.any { TextUtils.equals(it.fileSdCardPath, sdCardFileUrl) }) uploadFile()
            }
        }
        // Registered on the application so it hears every upload in the app. It is removed in
        // onDestroyView, which keeps it paired with this view's lifetime.
        WisDomApplication.getInstance().registerUpLoadStateChangeListener(upLoadFileListener)
    }

    override fun onDestroyView() {
        WisDomApplication.getInstance().unregisterUpLoadStateChangeListener(upLoadFileListener)
        super.onDestroyView()
    }

    private fun initView() {
        // Deferred with post so that tv_content and root_view have real heights from a finished
        // layout pass when they are measured.
        requireView().findViewById<TextView>(R.id.tv_content).post {
            if (topicBean != null) {
                // Adds up the height of the topic block: fixed dp gaps, plus the measured text
                // height, plus 100dp when there are topic attachments. For example, at density 2
                // with no attachments and 200px of text: 0+10+20+80+200+20+20 = 350px.
                var height = (resources.displayMetrics.density * 0).toInt()
                height += (resources.displayMetrics.density * 5).toInt()
                height += (resources.displayMetrics.density * 10).toInt()
                height += (resources.displayMetrics.density * 40).toInt()
                height += requireView().findViewById<TextView>(R.id.tv_content).height
                height += (resources.displayMetrics.density * 10).toInt()
                if (topicBean!!.attachBeanList != null && topicBean!!.attachBeanList.size > 0) {//有附件
                    height += (resources.displayMetrics.density * 100).toInt()
                }
                height += (resources.displayMetrics.density * 10).toInt()
                marginTopAnswer = 0
                // Free space left in the scroll view below the topic block and a 250dp card. For
                // example, a 1600px view at density 2 gives 1600 - (350 + 500) = 750. A negative
                // result is clamped to 0.
                marginTopADo = requireView().findViewById<NestedScrollView>(R.id.root_view).height - (height + (resources.displayMetrics.density * 250).toInt())
                if (marginTopADo < 0) {
                    marginTopADo = 0
                }
                // The answering card is a fixed 250dp. The record card gets that height plus the
                // free space, minus 30dp when an analysis exists. At density 2 with an analysis:
                // 500 + 750 - 60 = 1190.
                cvHeightDo = (resources.displayMetrics.density * 250).toInt()
                cvHeightAnswer = 0
                cvHeightAnswer += cvHeightDo
                cvHeightAnswer += marginTopADo
                cvHeightAnswer -= if (!TextUtils.isEmpty(topicBean!!.analyse))
                    (resources.displayMetrics.density * 30).toInt() else 0
                // Teachers always start in the record view. Students start there only if the topic
                // already holds an answer.
                showRecord(if (!userModule.isTeacher) topicBean?.hasAnswer() ?: false else true)
            }
        }


        // Teachers cannot submit, so the submit/redo button is hidden for them.
        if (userModule.isTeacher) {
            requireView().findViewById<TextView>(R.id.tv_commit).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.tv_content).text = topicBean?.topic
        requireView().findViewById<TextView>(R.id.tv_title).text = topicBean?.title

        // One button serves both modes. While the record frame is visible it starts a new attempt,
        // which clears the current answer through showRecord(false). Otherwise it submits.
        requireView().findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            if (requireView().findViewById<FrameLayout>(R.id.frame_layout).visibility == View.VISIBLE) {
                showRecord(false)
            } else {
                onClickCommit()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_analyse).setOnClickListener {
            val analyse = topicBean!!.analyse
            ShowWholeBookAnalysisDialog(context!!, analyse).show()
        }

        // The topic's own attachments get a horizontal list fixed at 100dp only when there are
        // any, and a height of 0 otherwise. This matches the 100dp added to the measured block
        // height above.
        var layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        if (topicBean!!.attachBeanList != null && topicBean!!.attachBeanList.size > 0) {
            requireView().findViewById<RecyclerView>(R.id.recycler_view_topic_attach).layoutManager = layoutManager
            requireView().findViewById<RecyclerView>(R.id.recycler_view_topic_attach).adapter = generateAdapter(topicBean!!.attachBeanList as ArrayList<AttachBean>)
            requireView().findViewById<RecyclerView>(R.id.recycler_view_topic_attach).layoutParams.height = (resources.displayMetrics.density * 100).toInt()
        } else {
            requireView().findViewById<RecyclerView>(R.id.recycler_view_topic_attach).layoutParams.height = 0
        }

        layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        addAttachAdapter = generateAdapter(addAttachBeans)
        // A long press asks for confirmation before deleting. When the last attachment goes, the
        // add placeholder returns and the list is hidden.
        addAttachAdapter.setOnItemLongClickListener(object : DataBindingAdapter.OnItemLongClickListener<AttachBean> {
            override fun onItemLongClick(itemView: View, position: Int, itemBean: AttachBean): Boolean {

                EnsureDialog(context!!, "提示", "是否删除该附件", "删除", "取消", DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        addAttachBeans.removeAt(position)
                        addAttachAdapter.notifyDataSetChanged()
                        if (addAttachBeans.size == 0) {
                            requireView().findViewById<TextView>(R.id.lin_add).visibility = View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                        }
                    }
                    dialog.dismiss()
                }).show()
                return true
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = addAttachAdapter
        // At 3 attachments no picker opens.
        requireView().findViewById<AddAttachView3>(R.id.add_attach_view).setListener { itemId ->
            if (addAttachBeans.size >= 3) {
                ToastUtils.show("最多只能添加3个附件")
            } else {
                when (itemId) {
                    AddAttachView3.FUN_AUDIO -> onClickRecord()

                    AddAttachView3.FUN_IMAGE -> onClickPicture()

                    AddAttachView3.FUN_VIDEO -> onClickVideo()
                }
            }
        }

        //录音
        recordFragment = WholeBookRecordFragment.newInstance(resourcePackageBean!!, subExamBean, topicBean!!, R.layout.item_whole_book_record_oral_subject)
        childFragmentManager.beginTransaction().add(R.id.frame_layout, recordFragment).commitAllowingStateLoss()
    }

    /**
     * Serves both the topic's attachments and the user's own. Binding sets the icon by fileType.
     * Images load through Glide from the local path, falling back to url when the path is empty.
     * Any other type leaves the view untouched.
     */
    private fun generateAdapter(attachBeans: ArrayList<AttachBean>): DataBindingAdapter<AttachBean> {
        val adapter = object : DataBindingAdapter<AttachBean>(context!!, R.layout.item_whole_book_reading_oral_object_attach, attachBeans) {
            override fun onBindViewHolder(viewHolder: ViewHolder, pos: Int) {
                super.onBindViewHolder(viewHolder, pos)
                val imageView = viewHolder.itemView.findViewById<ImageView>(R.id.iv_type)
                dataList!![pos].apply {
                    when (fileType) {
                        "audio" -> imageView.setImageResource(R.drawable.icon_file_audio)

                        "image" -> {
                            var imgPath = fileSdCardPath
                            if (TextUtils.isEmpty(fileSdCardPath)) {
                                imgPath = url
                            }

                            Glide.with(context).load(imgPath).into(imageView)
                        }

                        "video" -> imageView.setImageResource(R.drawable.icon_file_video)
                    }
                }
            }
        }
        // A tap opens a viewer by type. Images open in ImageSelector and audio in PlayAudioDialog,
        // both using path. Video opens in ExoVideoPlayerActivity using url.
        adapter.setOnItemClickListener(object : DataBindingAdapter.OnItemClickListener<AttachBean> {
            override fun onItemClick(itemView: View, position: Int, itemBean: AttachBean) {
                when (itemBean.fileType) {
                    "image" -> ImageSelector.with(this@ReadingOralObjectFragment)
                            .options(ShowImgOptions()
                                    .addImg(itemBean.path)
                                    .setClickToDismiss(true))
                            .showImg(itemView.findViewById(R.id.iv_type), itemBean.path)

                    "audio" -> PlayAudioDialog(context, itemBean.path).show()

                    "video" -> {
                        val intent = Intent(context, ExoVideoPlayerActivity::class.java)
                        intent.putExtra("video_path", itemBean.url)
                        context!!.startActivity(intent)
                    }
                }
            }
        })
        return adapter
    }

    private fun onClickRecord() {
        // Passes limitNum as the maximum number of items to pick. Results come back through
        // onActivityResult to the listener set up in initData.
        richMediaToolsUtils.recordOrGetAudio(600000, true, limitNum)
    }

    private fun onClickPicture() {
        richMediaToolsUtils.takeOrGetPhoto(limitNum, false)
    }

    private fun onClickVideo() {
        richMediaToolsUtils.recordOrGetVideo(limitNum)
    }

    private fun onClickCommit() {
        // Submitting needs typed text or at least one attachment. The loading indicator shown here
        // is dismissed by the upload failure callback, or by commit's success or failure.
        if (requireView().findViewById<EditText>(R.id.et_input).text.toString().isNotEmpty() || addAttachBeans.size > 0) {
            showLoading()
            uploadFile()
        } else {
            ToastUtils.show("请先回答问题再提交")
        }
    }

    /**
     * Starts the upload of only the first attachment without a url, then returns. onUpLoadSuccess
     * calls back in to start the next one. With three fresh attachments that makes three uploads
     * in sequence, and commit runs on the fourth pass. With no attachments, commit runs at once.
     */
    private fun uploadFile() {
        if (activity == null) {
            return
        }
        for (addAttach in addAttachBeans) {
            if (TextUtils.isEmpty(addAttach.url)) {
                upLoadFileManager.upLoadFile(activity!!, addAttach.fileSdCardPath, "")
                return
            }
        }
        commit()
    }

    /**
     * Builds a request holding one exercise entry with one subjective item. The attachment array
     * is stored as a JSON string inside attach, not as a nested array.
     */
    private fun commit() {
        if (context != null) {
            val jsonObject = JSONObject()

            val exerciseDetailJsonArray = JSONArray()

            val itemTypeDetailJsonArray = JSONArray()

            val attachJsonArray = JSONArray()
            // Each attachment contributes its type and uploaded url; title is always empty.
            addAttachBeans.forEach {
                val attachJson = JSONObject()
                attachJson.put("type", it.fileType)
                attachJson.put("title", "")
                attachJson.put("url", it.url)
                attachJsonArray.put(attachJson)
            }

            val itemTypeDetailJson = JSONObject()
            itemTypeDetailJson.put("attach", attachJsonArray.toString())
            itemTypeDetailJson.put("score", 0)
            itemTypeDetailJson.put("itemType", "subject")
            itemTypeDetailJson.put("answer", view?.findViewById<EditText>(R.id.et_input)?.text)
            itemTypeDetailJson.put("exerciseId", topicBean!!.id)
            itemTypeDetailJson.put("itemDesc", "")

            itemTypeDetailJsonArray.put(itemTypeDetailJson)
            val exerciseDetailJson = JSONObject()
            exerciseDetailJson.put("modelType", examBean.modelType)
            exerciseDetailJson.put("modelName", examBean.modelName)
            exerciseDetailJson.put("totalNum", 1)
            exerciseDetailJson.put("itemTypeDetailList", itemTypeDetailJsonArray)
            exerciseDetailJsonArray.put(exerciseDetailJson)
            jsonObject.put("exerciseDetailList", exerciseDetailJsonArray)

            jsonObject.put("productName", resourcePackageBean!!.productName)
            jsonObject.put("productCode", resourcePackageBean!!.productCode)
            jsonObject.put("schoolCode", userModule.schoolCode)
            jsonObject.put("userId", userModule.userId)
            retrofit.saveProductBookRecord(HttpUtils.jsonRequestBody(jsonObject)).enqueue(object : BaseCallback<BaseResponse<Any>>() {
                // Copies the answer and attachment string onto topicBean, so isComplete and the
                // initial mode reflect the saved answer. It then broadcasts the update and
                // switches to the record view only if this fragment still has a view.
                override fun onSuccess(response: BaseResponse<Any>) {
                    topicBean?.answer = this@ReadingOralObjectFragment.view?.findViewById<EditText>(R.id.et_input)?.text?.toString()
                    topicBean?.attachUrl = attachJsonArray.toString()
                    sendUpdateExamBroadcast()
                    dismissLoading()
                    if (view != null) showRecord(true)
                }

                override fun onFailed(code: Int, message: String) {
                    dismissLoading()
                }
            })
        }
    }

    /**
     * With true, shows the record layout, the analysis button when an analysis exists, and the
     * redo label. With false, resets the whole answer: the text, the topic's answer and attachUrl,
     * and the attachments, then broadcasts record completion.
     */
    private fun showRecord(show: Boolean) {
        if (show) {
            if (!TextUtils.isEmpty(topicBean!!.analyse)) {
                requireView().findViewById<TextView>(R.id.tv_analyse).visibility = View.VISIBLE
            }
            requireView().findViewById<FrameLayout>(R.id.frame_layout).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.lin_do).visibility = View.GONE//隐藏做题页面
            recordFragment.fresh()
            requireView().findViewById<TextView>(R.id.tv_commit).text = "重新作答"
            (requireView().findViewById<RecyclerView>(R.id.recycler_view_topic_attach)
                    .layoutParams as ViewGroup.MarginLayoutParams).topMargin = marginTopAnswer
            requireView().findViewById<RecyclerView>(R.id.recycler_view_topic_attach)
                    .layoutParams = requireView().findViewById<RecyclerView>(R.id.recycler_view_topic_attach).layoutParams
            requireView().findViewById<CardView>(R.id.cv_2).layoutParams.height = cvHeightAnswer
            requireView().findViewById<CardView>(R.id.cv_2).layoutParams = requireView().findViewById<CardView>(R.id.cv_2).layoutParams
            requireView().findViewById<AddAttachView3>(R.id.add_attach_view).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_analyse).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_commit).text = "提交"
            requireView().findViewById<FrameLayout>(R.id.frame_layout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.lin_do).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.lin_add).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.et_input).setText("")
            topicBean!!.answer = ""
            topicBean!!.attachUrl = ""
            addAttachBeans.clear()
            addAttachAdapter.notifyDataSetChanged()
            context?.sendBroadcast(Intent(ReadingOralObjectActivity.BROAD_CAST_RECORD_COMPLETE))
            (requireView().findViewById<RecyclerView>(R.id.recycler_view_topic_attach)
                    .layoutParams as ViewGroup.MarginLayoutParams).topMargin = marginTopADo
            requireView().findViewById<RecyclerView>(R.id.recycler_view_topic_attach)
                    .layoutParams = requireView().findViewById<RecyclerView>(R.id.recycler_view_topic_attach).layoutParams
            requireView().findViewById<CardView>(R.id.cv_2).layoutParams.height = cvHeightDo
            requireView().findViewById<CardView>(R.id.cv_2).layoutParams = requireView().findViewById<CardView>(R.id.cv_2).layoutParams
            requireView().findViewById<AddAttachView3>(R.id.add_attach_view).visibility = View.VISIBLE

        }
    }

    /**
     * Tells the exam list to refresh and the hosting screen that recording is complete.
     */
    fun sendUpdateExamBroadcast() {
        context?.sendBroadcast(Intent(WholeBookReadingExamFragment.ACTION_UPDATE_BOOK_EXAM))
        context?.sendBroadcast(Intent(ReadingOralObjectActivity.BROAD_CAST_RECORD_COMPLETE))
    }

    private fun getExtra() {
        // Arguments are read only while topicBean is still unset. examBean is required with !!, so
        // the fragment must be created through newInstance.
        if (topicBean == null) {
            val arguments = arguments
            if (arguments != null) {
                resourcePackageBean = arguments.getParcelable("ResourcePackageBean")
                topicBean = arguments.getParcelable("TopicBean")
                examBean = arguments.getParcelable("WholeBookExamBean")!!
                subExamBean = arguments.getParcelable("WholeBookExamBeanSub")
            }
        }
    }

    /**
     * Forwards picker and camera results so the listener set up in initData receives the chosen
     * files.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        richMediaToolsUtils.onActivityResult(requestCode, resultCode, data)
    }

    companion object {

        /**
         * The bundle keys here must match those read in getExtra. subExamBean may be null.
         */
        fun newInstance(packageBean: ResourcePackageBean, topicBean: TopicBean, examBean: WholeBookExamBean, subExamBean: WholeBookExamBean?): ReadingOralObjectFragment {
            val fragment = ReadingOralObjectFragment()
            val bundle = Bundle()
            bundle.putParcelable("TopicBean", topicBean)
            bundle.putParcelable("ResourcePackageBean", packageBean)
            bundle.putParcelable("WholeBookExamBean", examBean)
            bundle.putParcelable("WholeBookExamBeanSub", subExamBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun isComplete(): Boolean {
        // Returns false until getExtra has set topicBean. Otherwise it reflects hasAnswer on the
        // topic, whose answer fields commit and showRecord(false) both change.
        return topicBean?.hasAnswer() ?: false
    }
}
