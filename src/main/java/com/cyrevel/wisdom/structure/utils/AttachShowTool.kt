/*
 * Shows a list of attachments in a grid RecyclerView and manages adding, deleting, previewing,
 * uploading and downloading them. init builds the AttachmentRecyclerAdapter and handles clicks.
 * initAdd turns on adding and deleting, with pickers from RichMediaToolsUtils. Each added local
 * file is uploaded through UpLoadFileManager. Download and upload listeners find the matching
 * bean, set its fileState to 10, 12 or 13, and refresh that row. init must run before any other
 * method that reads attachAdapter, and the host must forward onActivityResult so picked files
 * reach addAttach.
 */
package com.cyrevel.wisdom.structure.utils

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.content.DialogInterface
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import com.lornevik.imageselect.ImageSelector
import com.lornevik.imageselect.options.ShowImgOptions
import com.cyrevel.ui.AddAttachView2
import com.cyrevel.ui.utils.AutoUtils
import com.cyrevel.utils.CommonUtils
import com.cyrevel.utils.FileUtils
import com.cyrevel.utils.OfficeUtils
import com.cyrevel.utils.RichMediaToolsUtils
import com.cyrevel.wisdom.adapter.AttachmentRecyclerAdapter
import com.cyrevel.wisdom.application.WisDomApplication
import com.cyrevel.wisdom.bean.AttachBean
import com.cyrevel.wisdom.structure.dialog.PlayAudioDialog
import com.cyrevel.wisdom.structure.dialog.SelfEnsureDialog
import com.cyrevel.wisdom.zxxy.download.ApplicationDownLoadManager
import com.cyrevel.wisdom.zxxy.download.DownLoadFileBean
import com.cyrevel.wisdom.zxxy.download.DownLoadFileListener
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileListener
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileManager
import java.io.File

// File states used below: 10 = loading, 12 = done, 13 = failed
class AttachShowTool {
    /**
     * Host fragment; when set, getActivity resolves through it.
     */
    private var fragment: Fragment? = null
    /**
     * Host activity; used directly by getActivity when there is no fragment.
     */
    private var activity: Activity? = null
    /**
     * Hint view shown only while the list is empty; set by initAdd.
     */
    private var addNotiView: View? = null

    /**
     * Created in init; reading it before init succeeds throws
     * UninitializedPropertyAccessException.
     */
    lateinit var attachAdapter: AttachmentRecyclerAdapter

    /**
     * Created once by initAdd; delivers picked files back through addAttach.
     */
    var richMediaToolsUtils: RichMediaToolsUtils? = null

    private var attachmentLayoutManager: GridLayoutManager? = null

    /**
     * Taken from the application in initAdd; stays null until then, so uploads are skipped before
     * initAdd.
     */
    private var upLoadFileManager: UpLoadFileManager? = null

    /**
     * Created lazily on the first download start and kept so release can unregister it.
     */
    private var downloadListener: DownLoadFileListener? = null

    /**
     * Registered in initAdd and removed by the releaser on destroy.
     */
    private var uploadListener: UpLoadFileListener? = null

    // Both listeners sit on app-wide lists; they are removed when the host is destroyed, so a
    // closed screen is no longer kept nor called back.
    private val releaser = object : LifecycleObserver {
        // Runs once the host lifecycle reaches ON_DESTROY; a null listener means it was never
        // registered and is skipped.
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun release() {
            uploadListener?.let { WisDomApplication.getInstance().unregisterUpLoadStateChangeListener(it) }
            downloadListener?.let { ApplicationDownLoadManager.getInstance().unregisterListener(it) }
        }
    }

    /**
     * Maximum attachment count; replaced by initAdd.
     */
    private var limitNum: Int = 10

    /**
     * Long-click deletion stays off until initAdd sets this to true.
     */
    private var canDelete: Boolean = false

    var onAttachClickListener: Companion.OnAttachClickListener? = null

    constructor()

    /**
     * The releaser is attached only when the activity is a LifecycleOwner; otherwise nothing
     * unregisters the listeners.
     */
    constructor(activity: Activity) : this() {
        this.activity = activity
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(releaser)
    }

    constructor(fragment: Fragment) : this() {
        this.fragment = fragment
        fragment.lifecycle.addObserver(releaser)
    }

    private fun getActivity(): Activity? {
        // A fragment's activity is preferred; it is null while the fragment is detached, which
        // then falls back to the stored activity.
        return fragment?.activity ?: activity
    }

    fun init(recyclerView: RecyclerView, attachBeanList: List<AttachBean>, margin: Float) {
        // Without a host there is no adapter, so every later method reading attachAdapter would
        // fail.
        if (getActivity() == null) return
        attachAdapter = AttachmentRecyclerAdapter(getActivity()!!)
        attachAdapter.setUrlList(attachBeanList)
        val attachList = attachAdapter.attachList
        val singleImgSize = AutoUtils.transformValue(200)
        // Column count comes from integer division of the usable width by one tile size, e.g.
        // width 1080 and margin 40 with a tile of 200 gives 1040 / 200 = 5 columns.
        val itemSize = ((WisDomApplication.getInstance().resources.displayMetrics.widthPixels - margin).toInt()) / singleImgSize
        attachmentLayoutManager = GridLayoutManager(getActivity(), itemSize)
        attachmentLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val attachBean = attachBeanList[position]
                // Audio, image and video take a single cell; any other type spans the full row, so
                // documents show as one per line.
                return if (TextUtils.equals(attachBean.fileType, "audio") || TextUtils.equals(attachBean.fileType, "image") || TextUtils.equals(attachBean.fileType, "video")) {
                    1
                } else {
                    itemSize
                }
            }
        }
        recyclerView.layoutManager = attachmentLayoutManager
        recyclerView.adapter = attachAdapter
        // Document rows are shown alongside media tiles.
        attachAdapter.setShowDocument(true)
        attachAdapter.setListener(object : AttachmentRecyclerAdapter.AttachClickListener {
            override fun onAttachClick(v: View, attachBean: AttachBean) {
                // A local file whose upload is not finished is uploaded again instead of being
                // opened.
                if (attachBean.needtoUpload()) {
                    upLoadFileManager?.upLoadFile(getActivity(), attachBean.fileSdCardPath, "")
                } else {
                    // An outside listener that returns true consumes the click and skips the
                    // default preview below.
                    if (!(onAttachClickListener != null && onAttachClickListener!!.onAttachClick(attachBean))) {
                        if (attachBean.fileType == "image") {
                            // Activity is checked before fragment; with neither set, imageSelector
                            // is null and the safe call below does nothing.
                            val imageSelector: ImageSelector? = if (activity != null) {
                                ImageSelector.with(activity)
                            } else if (fragment != null) {
                                ImageSelector.with(fragment)
                            } else null

                            // The preview gets every image URL in the list, so the user can swipe
                            // through all images starting at the tapped one.
                            val imgList = CommonUtils.getAttachUrlTypeList(attachAdapter.attachList, "image")
                            // Stays 0 when there is no image list or the tapped bean has no URL.
                            var pos = 0
                            if (imgList != null && !TextUtils.isEmpty(attachBean.url)) {
                                pos = imgList.indexOf(attachBean.url)
                            }
                            imageSelector?.options(ShowImgOptions().addImgList(imgList).setCurrentPos(pos))?.execute()
                        } else if (attachBean.fileType == "audio") {
                            // A remote URL wins over the local path when both exist.
                            val path = if (attachBean.url != null) attachBean.url else attachBean.fileSdCardPath
                            PlayAudioDialog(getActivity(), path).show()
                        } else if (!TextUtils.isEmpty(attachBean.fileSdCardPath)) {
                            OfficeUtils.openOfficeFile(getActivity(), attachBean.fileSdCardPath)
                        } else if (!TextUtils.isEmpty(attachBean.url)) {
                            // The cache name comes from the URL's file name, so two URLs with the
                            // same file name share one cache file.
                            val localSavePath = (WisDomApplication.getInstance().getSDFileManager().loaclCachePath + File.separator + FileUtils.getUrlContrainFileName(attachBean.url))
                            // A cached copy opens directly; only a missing file leads to a
                            // download.
                            if (FileUtils.fileExists(localSavePath)) {
                                OfficeUtils.openOfficeFile(getActivity(), localSavePath)
                            } else {
                                // No new job while loading (10) or after success (12); failed (13)
                                // or any other state starts the download again.
                                if (attachBean.fileState != 10 && attachBean.fileState != 12) {
                                    // The download listener is registered once, on the first download start.
                                    if (downloadListener == null) {
                                        val listener = getDownloadListener()
                                        downloadListener = listener
                                        ApplicationDownLoadManager.getInstance().registerListener(listener)
                                    }
                                    // The second argument is passed as an empty string.
                                    val downLoadFileBean = DownLoadFileBean(attachBean.url, "", localSavePath)
                                    ApplicationDownLoadManager.getInstance().startDownLoadJob(getActivity() as Activity, downLoadFileBean)
                                }
                            }
                        }
                    }
                }
            }

            override fun onAttachLongClick(v: View, attachBean: AttachBean) {
                if (canDelete) {
                    // The position is taken at long-click time and used after confirmation, so it
                    // assumes the list is not changed while the dialog is open.
                    val indexOf = attachAdapter.attachList.indexOf(attachBean)
                    getActivity()?.also {
                        SelfEnsureDialog(it, "提示", "是否删除该文件?", "确定", "取消", DialogInterface.OnClickListener { dialog, which ->
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                attachAdapter.attachList.removeAt(indexOf)
                                attachAdapter.notifyItemRemoved(indexOf)
                                // Removing the last item shows the hint view again.
                                if (attachAdapter.attachList.size == 0) {
                                    addNotiView?.visibility = View.VISIBLE
                                }
                            }
                        }).show()
                    }

                }
            }
        })
    }


    /**
     * Each callback finds the first bean whose URL equals the reported one, sets its state and
     * refreshes only that row; URLs not in this list are ignored.
     */
    private fun getDownloadListener(): DownLoadFileListener {
        return object : DownLoadFileListener {
            override fun onDownLoadStart(url: String?) {
                // The start toast is shown before any URL is matched, so it appears for every
                // started download.
                CommonUtils.showShortToast(getActivity(), "开始下载")
                var updateIndex = -1
                for (attachBean in attachAdapter.attachList) {
                    if (attachBean.url == url) {
                        attachBean.fileState = 10
                        updateIndex = attachAdapter.attachList.indexOf(attachBean)
                        break
                    }
                }
                if (updateIndex != -1) {
                    attachAdapter.notifyItemChanged(updateIndex)
                }
            }

            override fun onDownLoadLoading(url: String, count: Long, current: Long, speed: Long) {

            }

            override fun onDownLoadFailure(url: String, strMsg: String?) {
                var updateIndex = -1
                for (attachBean in attachAdapter.attachList) {
                    if (attachBean.url == url) {
                        attachBean.fileState = 13
                        updateIndex = attachAdapter.attachList.indexOf(attachBean)
                        break
                    }
                }
                if (updateIndex != -1) {
                    attachAdapter.notifyItemChanged(updateIndex)
                }
            }

            override fun onDownLoadPause(url: String?) {

            }

            /**
             * Success marks the row as 12, which stops the click handler from starting this
             * download again.
             */
            override fun onDownLoadSuccess(url: String) {
                var updateIndex = -1
                for (attachBean in attachAdapter.attachList) {
                    if (attachBean.url == url) {
                        attachBean.fileState = 12
                        updateIndex = attachAdapter.attachList.indexOf(attachBean)
                        break
                    }
                }
                if (updateIndex != -1) {
                    attachAdapter.notifyItemChanged(updateIndex)
                }
                CommonUtils.showShortToast(getActivity(), "下载完成")
            }

        }
    }

    /**
     * Can run more than once; the picker and the upload listener are created only on the first
     * call, so the listener is never registered twice.
     */
    fun initAdd(addAttachView: AddAttachView2?, addNotiView: View?, limitNum: Int) {
        this.limitNum = limitNum
        this.canDelete = true
        this.addNotiView = addNotiView
        if (richMediaToolsUtils == null) {
            // Picked files come back through onGetRes into addAttach, which both lists and uploads
            // them.
            richMediaToolsUtils = RichMediaToolsUtils(getActivity())
            richMediaToolsUtils!!.setOnGetResListener(object : RichMediaToolsUtils.OnGetResListener {
                override fun onGetRes(fileType: String?, dataList: java.util.ArrayList<String>?) {
                    addAttach(fileType, dataList)
                }
            })
            upLoadFileManager = WisDomApplication.getInstance().getUpLoadFileManager()
            uploadListener = getUploadListener()
            WisDomApplication.getInstance().registerUpLoadStateChangeListener(uploadListener)
        }
        // A list that already has items hides the hint as soon as adding is enabled.
        if (attachAdapter.attachList.size != 0 && addNotiView != null) {
            addNotiView.visibility = View.GONE
        }

        // The lambda reads the limitNum parameter, not the field, though both hold the same value
        // here.
        addAttachView?.setListener { type ->
            val curLimit = limitNum - attachAdapter.attachList.size
            if (curLimit <= 0) {
                CommonUtils.showShortToast(getActivity(), "只能添加${limitNum}个文件")
                return@setListener
            }
            when (type) {
                AddAttachView2.FUN_AUDIO -> {
                    // 10 * 60 * 1000 = 600000 is passed as the time limit, together with true and
                    // the remaining slot count.
                    richMediaToolsUtils?.recordOrGetAudio(10 * 60 * 1000, true, curLimit)
                }
                AddAttachView2.FUN_IMAGE -> {
                    richMediaToolsUtils?.takeOrGetPhoto(curLimit, false)
                }

                AddAttachView2.FUN_VIDEO -> {
                    richMediaToolsUtils?.recordOrGetVideo(curLimit)
                }
                AddAttachView2.FUN_FILE -> {
                    richMediaToolsUtils?.getDoc(curLimit)
                }
            }
        }
    }


    /**
     * Same slot check as the add view, but the caller supplies the limit and the maxTime and
     * canSelectFile arguments are not used.
     */
    fun recordOrGetAudio(
        maxTime: Int,
        canSelectFile: Boolean,
        limitNum: Int
    ) {
        val curLimit = limitNum - attachAdapter.attachList.size
        if (curLimit <= 0) {
            CommonUtils.showShortToast(getActivity(), "只能添加${limitNum}个文件")
            return
        }
        richMediaToolsUtils?.recordOrGetAudio(10 * 60 * 1000, true, curLimit)
    }

    fun takeOrGetPhoto(
        limitNum: Int
    ) {
        val curLimit = limitNum - attachAdapter.attachList.size
        if (curLimit <= 0) {
            CommonUtils.showShortToast(getActivity(), "只能添加${limitNum}个文件")
            return
        }
        richMediaToolsUtils?.takeOrGetPhoto(curLimit, false)
    }

    fun recordOrGetVideo(
        limitNum: Int
    ) {
        // Passing a limit at or below the current count shows the limit toast and opens no picker.
        val curLimit = limitNum - attachAdapter.attachList.size
        if (curLimit <= 0) {
            CommonUtils.showShortToast(getActivity(), "只能添加${limitNum}个文件")
            return
        }
        richMediaToolsUtils?.recordOrGetVideo(curLimit)
    }

    fun getDoc(
        limitNum: Int
    ) {
        val curLimit = limitNum - attachAdapter.attachList.size
        if (curLimit <= 0) {
            CommonUtils.showShortToast(getActivity(), "只能添加${limitNum}个文件")
            return
        }
        richMediaToolsUtils?.getDoc(curLimit)
    }


    /**
     * Upload callbacks match beans by local path, not URL, because a bean has no URL until its
     * upload succeeds.
     */
    private fun getUploadListener(): UpLoadFileListener {
        return object : UpLoadFileListener {
            override fun onUpLoadSuccess(sdCardFileUrl: String, fileUrl: String?) {
                var index: Int = -1
                for (attachBean in attachAdapter.attachList) {
                    if (attachBean.fileSdCardPath == sdCardFileUrl) {
                        // The server URL is stored on success, so the bean counts as remote from
                        // then on.
                        attachBean.url = fileUrl
                        attachBean.fileState = 12
                        index = attachAdapter.attachList.indexOf(attachBean)
                        break
                    }
                }
                if (index != -1) {
                    attachAdapter.notifyItemChanged(index)
                }
            }

            override fun onUpLoadStart(sdCardFileUrl: String) {
                var index: Int = -1
                for (attachBean in attachAdapter.attachList) {
                    if (attachBean.fileSdCardPath == sdCardFileUrl) {
                        attachBean.fileState = 10
                        index = attachAdapter.attachList.indexOf(attachBean)
                        break
                    }
                }
                if (index != -1) {
                    attachAdapter.notifyItemChanged(index)
                }
            }

            override fun onUpLoadFailure(sdCardFileUrl: String, errorMsg: String?) {
                // The error message is shown before the matching row is marked as failed (13).
                CommonUtils.showShortToast(getActivity(), errorMsg)
                var index: Int = -1
                for (attachBean in attachAdapter.attachList) {
                    if (attachBean.fileSdCardPath == sdCardFileUrl) {
                        attachBean.fileState = 13
                        index = attachAdapter.attachList.indexOf(attachBean)
                        break
                    }
                }
                if (index != -1) {
                    attachAdapter.notifyItemChanged(index)
                }
            }

            override fun onUpLoadLoading(sdCardFileUrl: String, count: Long, current: Long) {

            }
        }
    }

    /**
     * Both values must be non-null; each path becomes a bean of the given type, titled with its
     * file name.
     */
    private fun addAttach(fileType: String?, dataList: java.util.ArrayList<String>?) {
        if (fileType == null || dataList == null) return
        for (filePath in dataList) {
            val attachBean = AttachBean(filePath, fileType)
            val title = FileUtils.getUrlContrainFileName(filePath)
            attachBean.title = title
            addAttach(attachBean)
        }
    }

    /**
     * A null list is ignored; each bean goes through the single-bean addAttach, so each one may
     * start an upload.
     */
    fun addAttach(dataList: java.util.ArrayList<AttachBean>?) {
        if (dataList != null)
            for (attachBean in dataList) {
                addAttach(attachBean)
            }
    }

    fun addAttach(mAttachBean: AttachBean) {
        // Image size data is prepared before the bean is listed.
        mAttachBean.initImageSize()
        for (attach in attachAdapter.attachList) {
            // A bean with the same local path as one already listed takes over that URL, so an
            // uploaded file added again keeps its server address.
            if (attach.fileSdCardPath == mAttachBean.fileSdCardPath) {
                mAttachBean.url = attach.url
                break
            }
        }
        attachAdapter.attachList.add(mAttachBean)
        // Only local files are uploaded, and states 12 and 11 are skipped, so beans passed in as
        // already uploaded are not sent again.
        if (!mAttachBean.isWebUrl && (mAttachBean.fileState != 12) && (
                    mAttachBean.fileState != 11)
        ) {
            upLoadFileManager?.upLoadFile(getActivity(), mAttachBean.fileSdCardPath, "")
        }
        addNotiView?.visibility = View.GONE
        // The whole list is refreshed, not just the new row.
        attachAdapter.notifyDataSetChanged()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The host must forward its results here, or picked or recorded files never reach
        // addAttach.
        richMediaToolsUtils?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Return true to take over a click; false lets the built-in image, audio or document
         * handling run.
         */
        interface OnAttachClickListener {
            fun onAttachClick(attachBean: AttachBean): Boolean
        }
    }
}
