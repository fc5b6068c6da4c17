/*
 * Shows a paged list of whole-book reading records for one topic and lets the user play each
 * record's audio, praise it, reply to it and open its attachments. onViewCreated reads the
 * arguments, then builds a MediaPlayManager and a data-binding adapter and hands both the list
 * views and the adapter to SmartRefreshRecyclerViewTool, which asks for pages through onQuery and
 * receives results through onGetData. When subExamBean is present with modelType "oralChinese",
 * the list, praise and reply requests go to the sub-model endpoints; otherwise they go to the
 * record endpoints. currentPlayWholeBookRecordBean is shared by the audio click handler and the
 * playback callbacks, so the icon animation follows the record that was last started. Audio
 * durations are read with short-lived MediaPlayer probes, cached by attach path, and any probes
 * still open are released in onDestroy.
 */
package com.cyrevel.wisdom.structure.wholebookreading

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.lornevik.fileselector.TimeUtils
import com.lornevik.http.response.BaseCallback
import com.lornevik.http.response.BasePageListBean
import com.lornevik.http.response.BasePageListResponse
import com.lornevik.http.response.BaseResponse
import com.lornevik.imageselect.ImageSelector
import com.lornevik.imageselect.options.ShowImgOptions
import com.lornevik.media.audio.play.AudioTool
import com.lornevik.media.audio.play.MediaPlayManager
import com.lornevik.videoplayer.activity.ExoVideoPlayerActivity
import com.cyrevel.http.HttpUtils
import com.cyrevel.utils.SmartRefreshRecyclerViewTool
import com.cyrevel.wisdom.application.BaseNewFragment
import com.cyrevel.wisdom.bean.AttachBean
import com.cyrevel.wisdom.bean.ResourcePackageBean
import com.cyrevel.wisdom.bean.TopicBean
import com.cyrevel.wisdom.bean.WholeBookExamBean
import com.cyrevel.wisdom.bean.WholeBookRecordBean
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.structure.dialog.InputDialog
import com.cyrevel.wisdom.structure.dialog.PlayAudioDialog
import com.cyrevel.wisdom.zxxy.R

import org.json.JSONObject

import retrofit2.Call

/**
 * Implements OnQueryListener so the refresh tool calls onQuery for the first load, pull-to-refresh
 * and each further page.
 */
class WholeBookRecordFragment : BaseNewFragment(), SmartRefreshRecyclerViewTool.OnQueryListener {
    /**
     * Set by getExtra; its product code goes into the list and reply requests.
     */
    lateinit var resourcePackageBean: ResourcePackageBean
    /**
     * Optional; it changes the endpoints only when it is non-null and its modelType is
     * "oralChinese".
     */
    var subExamBean: WholeBookExamBean? = null
    lateinit var topicBean: TopicBean
    /**
     * Told the total record count only when a response reports page number 1.
     */
    var onGetTotalRecordListener: OnGetTotalRecordListener? = null
    lateinit var recyclerViewTool: SmartRefreshRecyclerViewTool<WholeBookRecordBean>
    lateinit var mediaPlayer: MediaPlayManager
    /**
     * Row layout for records; getExtra replaces it with the "layResId" argument when that key is
     * present.
     */
    var layResId = R.layout.item_whole_book_record
    /**
     * The record most recently started in mediaPlayer; the playback callbacks change only this
     * bean's icon, and the audio click handler compares against it with ==.
     */
    var currentPlayWholeBookRecordBean: WholeBookRecordBean? = null
    lateinit var broadcast: BroadcastReceiver
    /**
     * Maps an attach path to a formatted duration such as "01'05''", so rebinding a row does not
     * start a new probe.
     */
    private val audioDurationHashMap = HashMap<String, String>()
    /**
     * Probe players that are still waiting for a result; each callback removes its own player, and
     * onDestroy releases the rest.
     */
    private val mediaPlayerList = ArrayList<MediaPlayer>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_whole_book_record, container, false)
    }

    /**
     * getExtra must run before initData, because initData registers onQuery and starts the tool,
     * and onQuery reads the beans that getExtra sets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getExtra()
        initView()
        initData()
        registerBroadcast()
    }

    /**
     * Any broadcast with ACTION_FRESH_RECORD reloads page 1 with 20 items, the same reload that
     * fresh() does.
     */
    private fun registerBroadcast() {
        broadcast = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                onQuery(1, 20)
            }
        }
        context?.registerReceiver(broadcast, IntentFilter(ACTION_FRESH_RECORD))
    }

    /**
     * Matches the registration in onViewCreated, so the receiver lives only as long as the view
     * does.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        context?.unregisterReceiver(broadcast)
    }


    /**
     * ResourcePackageBean and TopicBean are required, and !! throws if the arguments or either
     * bean is missing; WholeBookExamBeanSub may be absent and stays null.
     */
    private fun getExtra() {
        resourcePackageBean = arguments!!.getParcelable("ResourcePackageBean")!!
        topicBean = arguments!!.getParcelable("TopicBean")!!
        subExamBean = arguments!!.getParcelable("WholeBookExamBeanSub")
        layResId = arguments!!.getInt("layResId", layResId)
    }

    private fun initView() {
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
    }

    private fun initData() {
        mediaPlayer = MediaPlayManager.newInstance(context!!.applicationContext)
        // Each onProgress tick moves the icon one frame, so this rate sets the pace of the
        // animation.
        mediaPlayer.setProgressFreshRate(333)
        mediaPlayer.setOnPlayListener(object : MediaPlayManager.OnPlayImp() {
            override fun onCompletion() {
                super.onCompletion()
                // Completion, error and pause all leave the icon on ic_play_sound_3, which the
                // onProgress cycle also treats as a valid frame.
                if (currentPlayWholeBookRecordBean != null) currentPlayWholeBookRecordBean!!.setAudioSoundStateRes(
                    R.drawable.ic_play_sound_3)
            }

            override fun onError() {
                super.onError()
                if (currentPlayWholeBookRecordBean != null) currentPlayWholeBookRecordBean!!.setAudioSoundStateRes(
                    R.drawable.ic_play_sound_3)
            }

            override fun onPause() {
                super.onPause()
                if (currentPlayWholeBookRecordBean != null) currentPlayWholeBookRecordBean!!.setAudioSoundStateRes(
                    R.drawable.ic_play_sound_3)
            }

            override fun onProgress(current: Int, duration: Int) {
                super.onProgress(current, duration)
                // cycle through the sound icons to animate the playing item
                currentPlayWholeBookRecordBean?.let {
                    // Advances 1 to 2, 2 to 3, and 3 back to 1; any other value is left unchanged,
                    // so the cycle runs only once onStart has set frame 1.
                    when (it.audioSoundStateRes) {
                        R.drawable.ic_play_sound_1 -> it.setAudioSoundStateRes(R.drawable.ic_play_sound_2)
                        R.drawable.ic_play_sound_2 -> it.setAudioSoundStateRes(R.drawable.ic_play_sound_3)
                        R.drawable.ic_play_sound_3 -> it.setAudioSoundStateRes(R.drawable.ic_play_sound_1)
                    }
                }
            }

            override fun onStart() {
                super.onStart()
                if (currentPlayWholeBookRecordBean != null)
                    currentPlayWholeBookRecordBean!!.setAudioSoundStateRes(R.drawable.ic_play_sound_1)
            }

        })
        recyclerViewTool = SmartRefreshRecyclerViewTool()
        val rootView = view!!
        val layout = rootView.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view)
        val noDataLayout = rootView.findViewById<RelativeLayout>(R.id.layout_no_data)
        // The tool gets the refresh layout, the list and the empty-state view, and switches
        // between them as data arrives.
        recyclerViewTool.bindView(layout, recyclerView, noDataLayout)
        val adapter = object : DataBindingAdapter<WholeBookRecordBean>(context!!, layResId) {
            override fun onBindViewHolder(viewHolder: ViewHolder, pos: Int) {
                super.onBindViewHolder(viewHolder, pos)
                // A record without a duration looks in the cache by its attach path. On a miss, an
                // asynchronous probe starts and later fills the duration through setDuration. On a
                // hit, the cached text is copied straight in.
                if (TextUtils.isEmpty(
                        dataList!![pos].duration)
                ) {
                    val cachedDuration = audioDurationHashMap[dataList!![pos].getAttach()]
                    if (cachedDuration == null) {
                        initAudioDuration(dataList!![pos])
                    } else {
                        dataList!![pos].duration = cachedDuration
                    }
                }
                // cv_album_bottom may be missing from the layout chosen through layResId, so it is
                // null-checked; its horizontal layout manager is recreated on every bind.
                val imgRecyclerView = viewHolder.itemView.findViewById<RecyclerView>(R.id.cv_album_bottom)
                if (imgRecyclerView != null) {
                    val linearLayoutManager = LinearLayoutManager(context)
                    linearLayoutManager.orientation = RecyclerView.HORIZONTAL
                    imgRecyclerView.layoutManager = linearLayoutManager
                    val attachBeans = dataList!![pos].getAttachBeans()
                    // With no attachments the adapter is cleared and the list hidden, so a
                    // recycled row does not keep the previous record's attachments.
                    if (attachBeans == null || attachBeans.size == 0) {
                        imgRecyclerView.adapter = null
                        imgRecyclerView.visibility = View.GONE
                    } else {
                        imgRecyclerView.visibility = View.VISIBLE
                        val wholeBookOralAttachAdapter = generateAdapter(attachBeans)
                        imgRecyclerView.adapter = wholeBookOralAttachAdapter
                    }
                }
                // recycler_view_replay is not null-checked, so any layout passed as layResId must
                // contain it; each bind builds a fresh reply adapter over the record's replyList.
                val recyclerView = viewHolder.itemView.findViewById<RecyclerView>(R.id.recycler_view_replay)
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.adapter = DataBindingAdapter<WholeBookRecordBean.ReplyBean>(
                    context,
                    R.layout.item_whole_book_record_reply,
                    dataList!![pos].replyList
                )
            }
        }
        // Click handlers keyed by view id inside each row: the audio card, the praise icon and the
        // reply icon.
        adapter.setPartOnClickListeners(
            hashMapOf(
                Pair(
                    R.id.cv_audio,
                    object : DataBindingAdapter.OnClickListener<WholeBookRecordBean> {
                        override fun onClick(view: View, position: Int, itemBean: WholeBookRecordBean) {
                            // Tapping the current record toggles it: pause while playing, and play
                            // when paused or stopped. Tapping another record stops the player,
                            // starts that record's attach path and makes it the current record.
                            if (itemBean == currentPlayWholeBookRecordBean) {
                                when {
                                    mediaPlayer.isPlaying -> mediaPlayer.pause()
                                    mediaPlayer.isPaused -> mediaPlayer.play()
                                    else -> mediaPlayer.play()
                                }
                            } else {
                                mediaPlayer.stop()
                                mediaPlayer.start(itemBean.getAttach())
                                currentPlayWholeBookRecordBean = itemBean
                            }

                        }
                    }),
                Pair(
                    R.id.iv_praise,
                    object : DataBindingAdapter.OnClickListener<WholeBookRecordBean> {
                        override fun onClick(view: View, position: Int, itemBean: WholeBookRecordBean) {
                            requestPraise(itemBean)
                        }
                    }), Pair(
                    R.id.iv_reply,
                    object : DataBindingAdapter.OnClickListener<WholeBookRecordBean> {
                        override fun onClick(view: View, position: Int, itemBean: WholeBookRecordBean) {
                            // The hint promises 500 characters and the dialog is given 500 as its
                            // limit.
                            val inputDialog = InputDialog(
                                context!!, "请输入内容(限500字)",
                                "", 500
                            )
                            // The first callback argument is ignored; only the entered text is
                            // sent.
                            inputDialog.setOnInputListener { _, text ->
                                requestReply(position, itemBean, text)
                            }
                            inputDialog.show()
                        }
                    })
            )
        )
        recyclerViewTool.bindAdapter(
            adapter
        )
        recyclerViewTool.setOnQueryListener(this)
        recyclerViewTool.start()
    }

    /**
     * Posts the reply as JSON with the topic id as homeworkId, the record id, the product code and
     * the current user as teacher, then updates the local reply list on success.
     */
    private fun requestReply(position: Int, itemBean: WholeBookRecordBean, text: String) {
        val params = HashMap<String, String>()
        params["homeworkId"] = topicBean.getId().toString()
        params["id"] = itemBean.getId().toString()
        params["productCode"] = resourcePackageBean.getProductCode()
        params["teacherId"] = userModule.userId
        params["teacherName"] = userModule.userName
        params["teacherReply"] = text
        val call: Call<BaseResponse<Any>>
        // The same routing rule as onQuery and requestPraise: only the "oralChinese" sub-model
        // uses the sub-model endpoint.
        if (subExamBean != null) {
            if (subExamBean!!.modelType == "oralChinese") {
                call = retrofit.saveProductBookSubModelRely(HttpUtils.jsonRequestBody(params))

            } else {
                call = retrofit.saveProductBookRecordRely(HttpUtils.jsonRequestBody(params))
            }
        } else {
            call = retrofit.saveProductBookRecordRely(HttpUtils.jsonRequestBody(params))
        }
        call
            .enqueue(object : BaseCallback<BaseResponse<Any>>() {
                override fun onSuccess(t: BaseResponse<Any>) {
                    dismissLoading()
                    // A null reply list is replaced with an empty one so the insert below has a
                    // list to add to.
                    if (itemBean.getReplyList() == null) {
                        itemBean.setReplyList(ArrayList())
                    }
                    // update this teacher's existing reply, otherwise prepend a new one
                    var isSetReplay = false
                    if (itemBean.getReplyList() != null) {
                        for (replyBean in itemBean.getReplyList()!!) {
                            if (replyBean.getTeacherId() == userModule.userId) {
                                isSetReplay = true
                                replyBean.setTeacherReply(text)
                            }
                        }
                    }

                    if (!isSetReplay) {
                        val replyBean = WholeBookRecordBean.ReplyBean(
                            userModule.userId,
                            userModule.userName, text
                        )
                        itemBean.getReplyList().add(0, replyBean)
                    }
                    // Rebinds the row at the position captured when the reply icon was clicked,
                    // which rebuilds its reply adapter from the updated list.
                    view?.findViewById<RecyclerView>(R.id.recycler_view)
                        ?.adapter
                        ?.notifyItemChanged(position)
                }

                override fun onFailed(code: Int, message: String?) {
                    dismissLoading()
                }
            })
    }

    /**
     * Builds the horizontal attachment strip for one record: it draws a thumbnail for each file
     * type and opens a viewer that matches the type on click.
     */
    private fun generateAdapter(attachBeans: ArrayList<AttachBean>): DataBindingAdapter<AttachBean> {
        val attachBeanWholeBookOralAttachAdapter = object : DataBindingAdapter<AttachBean>(
            context!!,
            R.layout.item_whole_book_reading_oral_object_attach, attachBeans
        ) {
            override fun onBindViewHolder(viewHolder: ViewHolder, pos: Int) {
                super.onBindViewHolder(viewHolder, pos)
                val imgCover: ImageView = viewHolder.itemView.findViewById(R.id.img_cover)
                // Only "image" loads a picture; "audio" and "video" get fixed icons, and any other
                // type leaves the view as it is.
                when (dataList!![pos].getFileType()) {
                    "image" -> {
                        val attachBean = dataList!![pos]
                        // prefer the local copy when one exists
                        val path = if (TextUtils.isEmpty(attachBean.getFileSdCardPath())) attachBean.getUrl()
                        else attachBean.getFileSdCardPath()
                        Glide.with(context).load(path).into(imgCover)
                    }
                    "audio" -> {
                        imgCover.setImageResource(R.drawable.icon_file_audio)
                    }
                    "video" -> {
                        imgCover.setImageResource(R.drawable.icon_file_video)
                    }
                }

            }
        }
        attachBeanWholeBookOralAttachAdapter.setOnItemClickListener(object : DataBindingAdapter.OnItemClickListener<AttachBean> {
            override fun onItemClick(itemView: View, position: Int, itemBean: AttachBean) {
                // Audio opens a play dialog and images open a full-screen preview, both from
                // getPath. Video starts the player activity with getUrl under the "video_path"
                // extra.
                when (itemBean.getFileType()) {
                    "audio" -> {
                        val dialog =
                            PlayAudioDialog(context, itemBean.getPath())
                        dialog.show()
                    }
                    "image" -> {
                        val selector = ImageSelector.with(this@WholeBookRecordFragment)
                            .options(
                                ShowImgOptions()
                                    .addImg(itemBean.getPath())
                                    .setClickToDismiss(true)
                            )
                        selector.showImg(
                            itemView.findViewById<View>(R.id.img_cover) as View,
                            itemBean.getPath()
                        )
                    }
                    "video" -> {
                        val intent = Intent(context, ExoVideoPlayerActivity::class.java)
                        intent.putExtra(
                            "video_path",
                            itemBean.getUrl()
                        )
                        context!!.startActivity(intent)
                    }
                }
            }

        })
        return attachBeanWholeBookOralAttachAdapter
    }

    /**
     * Sends the record id and user id; the server result is treated as a toggle, and the local
     * state flips only on success.
     */
    private fun requestPraise(itemBean: WholeBookRecordBean) {
        val jsonObject = JSONObject()
        jsonObject.put("recordId", itemBean.getId())
        jsonObject.put("userId", userModule.userId)
        val jsonRequestBody = HttpUtils.jsonRequestBody(jsonObject)
        val call: Call<BaseResponse<Any>>
        if (subExamBean != null) {
            if (subExamBean!!.modelType == "oralChinese") {
                call = retrofit.saveProductBookSubPraise(jsonRequestBody)
            } else {
                call = retrofit.saveProductBookRecordPraise(jsonRequestBody)
            }
        } else {
            call = retrofit.saveProductBookRecordPraise(jsonRequestBody)

        }
        call.enqueue(object : BaseCallback<BaseResponse<Any>>() {
            override fun onSuccess(t: BaseResponse<Any>) {
                // toggle the praise state locally
                if (itemBean.getIsPraised() == 1) {
                    itemBean.setIsPraised(0)
                    itemBean.praiseNum = itemBean.getPraiseNum() - 1
                } else {
                    itemBean.setIsPraised(1)
                    itemBean.praiseNum = itemBean.getPraiseNum() + 1
                }
            }

            // On failure nothing changes, so the local praise state stays as it was.
            override fun onFailed(code: Int, message: String) {

            }
        })
    }

    /**
     * Does nothing when the fragment has no context or the record has no attach path; otherwise it
     * keeps the probe player in mediaPlayerList until a callback releases it.
     */
    private fun initAudioDuration(wholeBookRecordBean: WholeBookRecordBean) {
        if (context != null && !TextUtils.isEmpty(wholeBookRecordBean.getAttach())) {
            val attach = wholeBookRecordBean.getAttach()
            // JSON content is not an audio path
            if (attach.startsWith("{")) {
                return
            }
            if (attach.startsWith("[")) {
                return
            }
            mediaPlayerList.add(
                AudioTool.initAudioDuration(
                    context!!.applicationContext,
                    wholeBookRecordBean.getAttach(),
                    object : AudioTool.OnInitAudioDurationListener {
                        // On error no duration is cached, so a later bind of the same row will
                        // probe again.
                        override fun onInitAudioDurationError(mediaPlayer: MediaPlayer) {
                            mediaPlayer.release()
                            mediaPlayerList.remove(mediaPlayer)
                        }

                        override fun onInitAudioDuration(
                            mediaPlayer: MediaPlayer,
                            path: String,
                            duration: Long
                        ) {
                            // For example, if the format gives "01:05", the colon becomes ' and ''
                            // is appended, giving "01'05''".
                            var audioDuration = TimeUtils.format(duration, "mm:ss")
                            audioDuration = audioDuration.replace(":", "'") + "''"
                            // A clip shorter than one displayed second shows "00'01''" rather than
                            // zero.
                            if (audioDuration == "00'00''") {
                                audioDuration = "00'01''"
                            }
                            // Cached under the path the callback returns; onBindViewHolder looks
                            // it up by getAttach, the same value passed to the probe.
                            audioDurationHashMap[path] = audioDuration
                            wholeBookRecordBean.setDuration(audioDuration)
                            // Released and removed here, so onDestroy does not release the same
                            // player again.
                            mediaPlayer.release()
                            mediaPlayerList.remove(mediaPlayer)
                        }

                    })
            )
        }

    }

    /**
     * Releases the main player and any probes whose callbacks have not arrived yet.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
        for (mPlayer in mediaPlayerList) {
            mPlayer.release()
        }
        mediaPlayerList.clear()

    }

    /**
     * Loading page 1 stops playback first, so a refreshed list does not keep playing audio for a
     * row that was replaced.
     */
    override fun onQuery(page: Int, pageSize: Int) {
        if (page == 1) {
            mediaPlayer.stop()
        }
        val jsonObject = JSONObject()
        jsonObject.put("productCode", resourcePackageBean.getProductCode())
        jsonObject.put("schoolCode", userModule.schoolCode)
        jsonObject.put("userId", userModule.userId)
        jsonObject.put("classCodes", userModule.getClassCodeJsonArray())
        jsonObject.put("pageNum", page)
        jsonObject.put("pageSize", pageSize)
        val call: Call<BasePageListResponse<BasePageListBean<WholeBookRecordBean>>>
        // The "oralChinese" sub-model filters by itemType; every other case filters by the topic
        // id as exerciseId.
        if (subExamBean != null) {
            if (subExamBean!!.modelType == "oralChinese") {
                jsonObject.put("itemType", subExamBean!!.modelType)
                call = retrofit.getProductBookSubModelList(HttpUtils.jsonRequestBody(jsonObject))
            } else {
                jsonObject.put("exerciseId", topicBean.getId())
                call = retrofit.getProductBookRecordList(HttpUtils.jsonRequestBody(jsonObject))
            }
        } else {
            jsonObject.put("exerciseId", topicBean.getId())
            call = retrofit.getProductBookRecordList(HttpUtils.jsonRequestBody(jsonObject))
        }
        call
            .enqueue(object : BaseCallback<BasePageListResponse<BasePageListBean<WholeBookRecordBean>>>() {
                override fun onSuccess(t: BasePageListResponse<BasePageListBean<WholeBookRecordBean>>) {
                    // Uses the page number the server reports, not the requested page, to decide
                    // when to pass on the total.
                    if (t.getData().getPageNo() == 1)
                        onGetTotalRecordListener?.onGetTotalRecord(t.getData().getCount())
                    recyclerViewTool.onGetData(t.getData())
                }

                override fun onFailed(code: Int, message: String?) {
                    // Passes the error code to the tool, which owns the error and empty-state
                    // display.
                    recyclerViewTool.onGetError(code)
                }

            })
    }

    /**
     * Playback stops whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        mediaPlayer.stop()
    }

    /**
     * Called by the refresh tool when a query ends; it hides the loading indicator.
     */
    override fun onFinish() {
        dismissLoading()
    }

    /**
     * Public reload of the first page with 20 items, the same as the broadcast path.
     */
    fun fresh() {
        onQuery(1, 20)
    }

    companion object {
        const val ACTION_FRESH_RECORD = "com.cyrevel.wisdom.structure.wholebookreading.fresh_record"
        /**
         * Returns the same action string as the constant, for callers that use a getter.
         */
        fun getACTION_FRESH_RECORD(): String {
            return ACTION_FRESH_RECORD
        }

        /**
         * The bundle keys must match the ones in getExtra; subExamBean may be null and is stored
         * as a null parcelable.
         */
        fun newInstance(
            resourcePackageBean: ResourcePackageBean,
            subExamBean: WholeBookExamBean?,
            topicBean: TopicBean,
            layResId: Int
        ): WholeBookRecordFragment {
            val wholeBookRecordFragment = WholeBookRecordFragment()
            val bundle = Bundle()
            bundle.putParcelable("ResourcePackageBean", resourcePackageBean)
            bundle.putParcelable("WholeBookExamBeanSub", subExamBean)
            bundle.putParcelable("TopicBean", topicBean)
            bundle.putInt("layResId", layResId)
            wholeBookRecordFragment.arguments = bundle
            return wholeBookRecordFragment
        }

        /**
         * Lets the host receive the total record count that the first page reports.
         */
        interface OnGetTotalRecordListener {
            fun onGetTotalRecord(totalNum: Int)
        }

    }
}
