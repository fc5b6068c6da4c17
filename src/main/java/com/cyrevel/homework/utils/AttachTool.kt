/*
 * Runs an attachment grid for a fragment or activity host: initView binds a three-column
 * RecyclerView to a new attachList, and its click handlers confirm deletes, retry failed uploads,
 * or open each item by file kind. initView must run first, since the add methods dereference
 * attachList with !!, and initAdd must run too, or mediaResTool stays null and picks do nothing.
 * The add methods check maxNum and ask mediaResTool for at most the remaining count; the host
 * forwards onActivityResult so picked paths come back through addDataList. upload sends the whole
 * list behind a loading dialog and reports onUploadComplete only when no file failed.
 */
package com.cyrevel.homework.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import com.cyrevel.homework.DataBindingAdapter
import com.cyrevel.wisdom.application.WisDomApplication
import com.cyrevel.wisdom.structure.dialog.BottomSelectDialog
import com.cyrevel.wisdom.zxxy.R
import me.goldze.mvvmhabit.http.DownLoadManager
import me.goldze.mvvmhabit.http.download.ProgressCallBack
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class AttachTool {

    /**
     * 预览时候显示删除按钮
     */
    var showDelete = false
    var activity: android.support.v4.app.FragmentActivity? = null
    var fragment: android.support.v4.app.Fragment? = null
    /**
     * Prefers the activity, then the fragment's context; null only when neither host is set or the
     * fragment has no context.
     */
    val context: android.content.Context?
        get() {
            if (activity != null) {
                return activity
            } else if (fragment != null) {
                return fragment!!.context
            }
            return null
        }
    var onAddAudioListener: OnAddAudioListener? = null
    /**
     * Created in initView and handed to the adapter, so adds and removals here show once the
     * adapter is notified.
     */
    var attachList: ArrayList<MediaResBean>? = null
    private var adapter: AttachAdapter? = null
    var isEditImage = false
    var onItemClickListener: OnItemClickListener? = null//编辑图片使用
    var onUploadListener: OnUploadListener? = null
    var recyclerView: android.support.v7.widget.RecyclerView? = null
    var loadingDialog: LoadingDialog? = null
    /**
     * Zero means derive from the view in initView; e.g. measured width 900 px gives 300, while an
     * unmeasured view gives 0 and so the compact layout.
     */
    var itemWidth = 0
    /**
     * Blocks a second upload until the running one has reported every file.
     */
    private var isUploading = false
    private var mediaResTool: MediaResTool? = null
    /**
     * Cap on attachList size; with 9 and 7 attached, pickers are asked for at most 2.
     */
    var maxNum = 9

    constructor(fragment: android.support.v4.app.Fragment) {
        this.fragment = fragment
    }

    constructor(activity: android.support.v4.app.FragmentActivity) {
        this.activity = activity
    }


    fun initView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        val context = context
        if (context != null) {
            recyclerView.layoutManager = GridLayoutManager(context, 3)
            if (itemWidth == 0) {
                itemWidth = recyclerView.measuredWidth / 3
            }

            // Three density-independent pixels in pixels, e.g. density 2.0 gives 6.
            val divider = context.resources.displayMetrics.density * 3
            // Each call starts an empty list, dropping attachments held by an earlier list.
            attachList = ArrayList<MediaResBean>()
            if (itemWidth < 200) {//条目较窄时使用紧凑布局
                adapter = AttachAdapter(context, itemWidth, divider.toInt(), attachList, R.layout.item_attach_min)
            } else {
                adapter = AttachAdapter(context, itemWidth, divider.toInt(), attachList)
            }
            adapter?.partOnClickListeners = hashMapOf(Pair(R.id.iv_delete, object : DataBindingAdapter.OnClickListener<MediaResBean> {
                override fun onClick(view: View, position: Int, itemBean: MediaResBean) {
                    EnsureDialog(context, "提示", "是否删除?", DialogInterface.OnClickListener { di, i ->
                        if (i == DialogInterface.BUTTON_POSITIVE) {
                            // Removes by the position handed to the click, then animates only that
                            // row out.
                            attachList?.removeAt(position)
                            adapter?.notifyItemRemoved(position)
                        }
                        di?.dismiss()
                    }).show()
                }
            }), Pair(R.id.frame_layout_click, object : DataBindingAdapter.OnClickListener<MediaResBean> {
                override fun onClick(v: View, position: Int, itemBean: MediaResBean) {
                    // STATE_ERROR means the upload failed. Tapping the item retries the whole list
                    // rather than just this item.
                    if (itemBean.state == UploadTool2.STATE_ERROR) {//上传失败,重新上传
                        upload()
                    } else {
                        if (this@AttachTool.context != null) {
                            if (FileUtils.isVideo(itemBean.path)) {
                                // Video and audio fall back to the fragment's activity. The other
                                // preview paths below use activity only.
                                MediaResTool.openVideo((activity ?: fragment?.activity)!!, itemBean.path)
                            } else if (FileUtils.isAudio(itemBean.path)) {
                                MediaResTool.playAudio((activity ?: fragment?.activity)!!, itemBean.path)
                            } else if (FileUtils.isImage(itemBean.path)) {
                                if (isEditImage) {//可编辑时交由外部处理
                                    // With isEditImage set, onItemClickListener must be non-null
                                    // or this throws.
                                    onItemClickListener!!.onRecyclerItemClick(this@AttachTool.adapter, itemBean.path, MediaResTool.MEDIA_TYPE_IMAGE)
                                } else {
                                    MediaResTool.showImage(activity, attachList, itemBean.path)
                                }
                            } else {
                                // Documents open from a local copy first; otherwise a file named
                                // from the URL is looked up in the app cache folder and downloaded
                                // there if absent.
                                if (!TextUtils.isEmpty(itemBean.localPath)) {
                                    OfficeUtils.openOfficeFile(activity, itemBean.localPath)
                                } else {
                                    if (!TextUtils.isEmpty(itemBean.url)) {
                                        val path = WisDomApplication.getInstance().sdFileManager.loaclCachePath + File.separator + FileUtils.getUrlContrainFileName(itemBean.url)
                                        val fileName = FileUtils.getUrlContrainFileName(itemBean.url)
                                        if (FileUtils.fileExists(path)) {
                                            OfficeUtils.openOfficeFile(activity, path)
                                        } else {
                                            // The callback gets the same folder and name used to
                                            // build path, which onSuccess then opens.
                                            DownLoadManager.getInstance().load(itemBean.url, object : ProgressCallBack<ResponseBody>(WisDomApplication.getInstance().sdFileManager.loaclCachePath, fileName) {
                                                override fun onSuccess(responseBody: ResponseBody) {
                                                    OfficeUtils.openOfficeFile(activity, path)
                                                }

                                                override fun progress(progress: Long, total: Long) {
                                                    // Shows the raw progress count on every progress
                                                    // callback.
                                                    ToastUtils.show(progress.toString() + "")
                                                }

                                                override fun onError(e: Throwable) {
                                                    ToastUtils.show("下载失败: " + e.message)
                                                }

                                                override fun onStart() {

                                                }

                                                override fun onCompleted() {

                                                }
                                            })
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }))
            recyclerView.adapter = adapter
        }
    }

    fun initAdd() {
        mediaResTool = MediaResTool.newInstance()
        // Each returned path becomes one bean tagged with the picked file type.
        mediaResTool?.setOnGetMediaResListener { fileType, paths ->
            val arrayList = ArrayList<MediaResBean>()
            for (item in paths) {
                arrayList.add(MediaResBean(fileType, item))
            }
            addDataList(arrayList)
        }
    }

    fun addDataList(arrayList: ArrayList<MediaResBean>) {
        for (bean in arrayList) {
            // New beans take the current showDelete; beans already in the list keep theirs.
            bean.showDelete = showDelete
        }
        attachList?.addAll(arrayList)
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    fun cleanDataList() {
        attachList?.clear()
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    fun upload() {
        if (isUploading) return
        // A new dialog is built for each upload run.
        loadingDialog = LoadingDialog(context, "")
        loadingDialog?.show()
        isUploading = true
        val uploadTool = UploadTool2()
        uploadTool.setMaxNum(3)
        uploadTool.setOnUploadListener(object : UploadTool2.OnUploadListener {
            override fun onUpload(mediaResBean: MediaResBean?, success: Boolean, totalNum: Int, successNum: Int, errorNum: Int) {
                // Finds the reported bean in the adapter's list so only its row redraws with the
                // new state.
                adapter?.dataList?.indexOf(mediaResBean)?.let { adapter?.notifyItemChanged(it) }
                // Done once every file has a result, e.g. 5 files with 4 successes and 1 error
                // ends the run, shows the retry toast and skips onUploadComplete.
                if (totalNum == successNum + errorNum) {
                    loadingDialog?.dismiss()
                    isUploading = false
                    if (errorNum != 0) {
                        ToastUtils.show("有文件上传失败,请点击重新上传!")
                    } else {
                        onUploadListener?.onUploadComplete(attachList)
                    }
                }
            }

            override fun onUploading(mediaResBean: MediaResBean?, total: Long, current: Long, totalNum: Int, successNum: Int, errorNum: Int) {
                // E.g. 2 of 5 finished and 300 of 1200 bytes sent shows 上传中(2/5-25%).
                loadingDialog?.setContent("上传中(" + (successNum + errorNum) + "/" + totalNum + "-" + (current.toFloat() / total * 100).toInt() + "%)")
            }

            override fun onUploadStart(mediaResBean: MediaResBean?, totalNum: Int, successNum: Int, errorNum: Int) {

            }
        })
        // Sends the whole list, including items already uploaded.
        uploadTool.startUpload(attachList)
    }

    /**
     * Gives an empty string, not "[]", when there are no attachments.
     */
    fun getAttachJson(): String {
        val jsonArray = JSONArray()
        attachList?.forEach {
            val jsonObject = JSONObject()
            jsonObject.put("url", it.url)
            jsonObject.put("type", it.type)
            jsonArray.put(jsonObject)
        }
        if (jsonArray.length() > 0) {
            return jsonArray.toString()
        }
        return ""
    }

    @Throws(JSONException::class)
    fun getAttachJsonArr(): JSONArray {
        val jsonArray = JSONArray()
        attachList?.forEach {
            val jsonObject = JSONObject()
            jsonObject.put("url", it.url)
            jsonObject.put("type", it.type)
            jsonArray.put(jsonObject)
        }
        if (jsonArray.length() > 0) {
            return jsonArray
        }
        return JSONArray()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The host must forward its result here so picker results reach the listener set in
        // initAdd.
        mediaResTool?.onActivityResult(requestCode, resultCode, data)
    }

    fun addAudio() {
        if (maxNum - attachList!!.size <= 0) {
            ToastUtils.show("最多只能添加${maxNum}个附件!")
            return
        }
        // Falls back to the fragment's activity when hosted by a fragment.
        val activity = activity ?: fragment?.activity
        // The cast throws when no activity is available, such as a detached fragment.
        val recordDialog = RecordDialog(activity as Activity, true)
        recordDialog.setOnRecordListener(object : RecordDialog.OnRecordListener {
            override fun onRecordAudio(dialog: RecordDialog, path: String) {
                // Recorded clips are added as type "audio" and then reported to
                // onAddAudioListener.
                addDataList(arrayListOf(MediaResBean("audio", path)))
                onAddAudioListener?.onAddAudioComplete()
            }

            override fun onGetRecordFromFileClick(dialog: RecordDialog) {
                // MEDIA_TYPE_GET_AUDIO picks audio from files.
                mediaResTool?.getMediaRes(this@AttachTool.activity, MediaResTool.MEDIA_TYPE_GET_AUDIO, maxNum - attachList!!.size)
            }
        })
        recordDialog.show()
    }

    fun addImage() {
        if (maxNum - attachList!!.size <= 0) {
            ToastUtils.show("最多只能添加${maxNum}个附件!")
            return
        }
        val context = context
        if (context != null) {
            val selectItems = arrayListOf<BottomSelectDialog.ItemBeanInt>(BottomSelectDialog.ItemBean("相机拍照", "takePhoto"), BottomSelectDialog.ItemBean("相册选择", "selectPhoto"))
            // The chosen item's code picks camera capture or gallery selection.
            BottomSelectDialog(context, selectItems) { dialog, item ->
                mediaResTool?.getMediaRes(activity, if (item.code == "takePhoto") MediaResTool.MEDIA_TYPE_PHOTO else MediaResTool.MEDIA_TYPE_IMAGE, maxNum - attachList!!.size)
            }.show()
        }
    }

    fun addVideo() {
        if (maxNum - attachList!!.size <= 0) {
            ToastUtils.show("最多只能添加${maxNum}个附件!")
            return
        }
        val context = context
        if (context != null) {
            val selectItems = arrayListOf<BottomSelectDialog.ItemBeanInt>(BottomSelectDialog.ItemBean("拍摄视频", "recordVideo"), BottomSelectDialog.ItemBean("相册选择", "selectPhoto"))
            // The chosen item's code picks recording a video or picking one from the gallery.
            BottomSelectDialog(context, selectItems) { dialog, item ->
                mediaResTool?.getMediaRes(activity, if (item.code == "recordVideo") MediaResTool.MEDIA_TYPE_RECORD_VIDEO else MediaResTool.MEDIA_TYPE_GET_VIDEO, maxNum - attachList!!.size)
            }.show()
        }
    }

    fun getDoc() {
        if (maxNum - attachList!!.size <= 0) {
            ToastUtils.show("最多只能添加${maxNum}个附件!")
            return
        }
        val activity = activity
        // Passes only the activity field, which is null for a fragment host.
        mediaResTool?.getDocShow(activity, maxNum - attachList!!.size)
    }

}
