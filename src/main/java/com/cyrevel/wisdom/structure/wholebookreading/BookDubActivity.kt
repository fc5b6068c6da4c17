/*
 * Lets a user record a voice dub for each page of a picture book, then merges the recordings,
 * uploads the result and submits it as an exercise record. onCreate reads the intent extras, wires
 * the buttons, requests the book detail and registers an upload listener with the application.
 * When the book arrives, onGetBookDetail builds the page pager and bottom grid, and onPageSelect
 * keeps lastPageBean and canCommit in step with the page shown. Committing runs mergerAudio, whose
 * merged WAV goes to UpLoadFileManager; the registered listener then stores the remote URL and
 * calls commitDub, which posts the record, broadcasts refreshes, deletes the page files and
 * finishes.
 */
package com.cyrevel.wisdom.structure.wholebookreading

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lornevik.http.response.BaseCallback
import com.lornevik.http.response.BaseResponse
import com.lornevik.media.audio.play.MediaPlayManager
import com.lornevik.recordaudiolibrary.AudioRecordTool
import com.lornevik.recordaudiolibrary.MergePcmToWavAsync
import com.lornevik.utils.ToastUtils
import com.cyrevel.http.HttpUtils
import com.cyrevel.ui.MyViewPager
import com.cyrevel.wisdom.application.BaseNewActivity
import com.cyrevel.wisdom.application.WisDomApplication
import com.cyrevel.wisdom.bean.ResourcePackageBean
import com.cyrevel.wisdom.bean.TopicBean
import com.cyrevel.wisdom.bean.WholeBookBean
import com.cyrevel.wisdom.bean.WholeBookExamBean
import com.cyrevel.wisdom.bean.WholeBookPageBean
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.structure.base.ImageViewFragment
import com.cyrevel.wisdom.structure.dialog.EnsureDialog
import com.cyrevel.wisdom.structure.dialog.RecordBeforeDialog
import com.cyrevel.wisdom.zxxy.R
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileListener
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileManager

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat

import org.json.JSONArray
import org.json.JSONObject

/**
 * 绘本配音
 */
class BookDubActivity : BaseNewActivity() {
    /**
     * Assigned in getExtra from the intent; its sourceList picks the book id in queryBookDetail
     * and its product fields go into the commitDub body.
     */
    lateinit var resourcePackageBean: ResourcePackageBean
    /**
     * Supplies modelType and modelName for the outer exercise item built in commitDub.
     */
    var examBean: WholeBookExamBean? = null//综合练习
    /**
     * Supplies only the itemType of the single detail entry in commitDub.
     */
    var subExamBean: WholeBookExamBean? = null//子习题
    /**
     * Taken from index 0 of the topicBeans extra; its id becomes the exerciseId once the upload
     * succeeds.
     */
    var topicBean: TopicBean? = null
    /**
     * Set from bookBean.bookContents once the detail arrives; drives the pager, the bottom grid,
     * the commit threshold, the merge sources and the file cleanup.
     */
    var wholeBookPageBeans: List<WholeBookPageBean>? = null
    var bookBean: WholeBookBean? = null
    var audioRecordTool: AudioRecordTool? = null
    /**
     * Remote URL from onUpLoadSuccess, sent as the "attach" field of the submitted detail.
     */
    private var uploadFileUrl: String = ""
    /**
     * Recomputed on every valid onPageSelect; true when at least half the pages have a dub.
     */
    private var canCommit: Boolean = false
    /**
     * Kept as a field so onDestroy can unregister the same instance it registered.
     */
    private var upLoadFileListener: UpLoadFileListener? = null


    companion object {
        /**
         * Puts four extras under the keys that getExtra reads back; topicBeans needs at least one
         * element because getExtra takes element 0.
         */
        fun openActivity(context: Context, resourcePackageBean: ResourcePackageBean, examBean: WholeBookExamBean, subExamBean: WholeBookExamBean, topicBeans: java.util.ArrayList<TopicBean>) {
            var intent = Intent(context, BookDubActivity::class.java)
            intent.putExtra("ResourcePackageBean", resourcePackageBean)
            intent.putExtra("WholeBookExamBean", examBean)
            intent.putExtra("WholeBookExamBeanSub", subExamBean)
            intent.putParcelableArrayListExtra("topicBeans", topicBeans)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_dub)
        // getExtra must run before initData, because queryBookDetail reads resourcePackageBean.
        getExtra()
        initView()
        initData()
    }

    private fun initData() {
        queryBookDetail()
        //上传音频监听
        upLoadFileListener = object : UpLoadFileListener {
            override fun onUpLoadStart(sdCardFileUrl: String?) {
            }

            override fun onUpLoadFailure(sdCardFileUrl: String?, failMessage: String?) {
                dismissLoading()
                ToastUtils.show("音频上传失败")
            }

            // The loading indicator stays up from mergerAudio through the whole upload and is
            // dismissed here before commitDub shows it again; if topicBean is null, nothing is
            // submitted.
            override fun onUpLoadSuccess(sdCardFileUrl: String?, fileUrl: String) {
                dismissLoading()
                uploadFileUrl = fileUrl
                topicBean?.let {
                    commitDub(it.id)
                }
            }

            override fun onUpLoadLoading(sdCardFileUrl: String?, count: Long, current: Long) {
            }

        }
        WisDomApplication.getInstance().registerUpLoadStateChangeListener(upLoadFileListener)
    }

    /**
     * Builds {exerciseDetailList:[{modelType, modelName, totalNum:1,
     * itemTypeDetailList:[{answer:"", exerciseId, itemDesc:"", score:0, itemType, attach}]}],
     * productName, productCode, schoolCode, userId}: one exercise with one detail, whose attach is
     * the uploaded URL.
     */
    private fun commitDub(examId: Int) {
        showLoading()
        var jsonObject = JSONObject()
        var jsonArray = JSONArray()
        var itemTypeList = JSONArray()
        var itemType = JSONObject()
        itemType.put("answer", "")
        itemType.put("exerciseId", examId)
        itemType.put("itemDesc", "")
        itemType.put("score", 0)
        itemType.put("itemType", subExamBean?.modelType)
        itemType.put("attach", uploadFileUrl)
        itemTypeList.put(itemType)
        var item = JSONObject()
        item.put("modelType", examBean?.modelType)
        item.put("modelName", examBean?.modelName)
        item.put("totalNum", 1)
        item.put("itemTypeDetailList", itemTypeList)
        jsonArray.put(item)
        jsonObject.put("exerciseDetailList", jsonArray)
        jsonObject.put("productName", resourcePackageBean.productName)
        jsonObject.put("productCode", resourcePackageBean.productCode)
        jsonObject.put("schoolCode", getUserModule().schoolCode)
        jsonObject.put("userId", getUserModule().userId)
        // On success, playback stops, both broadcasts go out, the page files are deleted and the
        // screen closes; on failure only the loading indicator is hidden, so the local files
        // remain and the user can commit again.
        retrofit.saveProductBookRecord(HttpUtils.jsonRequestBody(jsonObject)).enqueue(object : BaseCallback<BaseResponse<Any>>() {
            override fun onSuccess(baseResponse: BaseResponse<Any>?) {
                dismissLoading()
                mediaPlayManager?.stop()
                sendBroadcast(Intent(WholeBookReadingExamFragment.ACTION_UPDATE_BOOK_EXAM))//刷新当前界面
                sendBroadcast(Intent(WholeBookRecordFragment.ACTION_FRESH_RECORD))//刷新学习记录
                deleteFiles()
                finish()
            }

            override fun onFailed(code: Int, message: String?) {
                dismissLoading()
            }

        })
    }

    /**
     * Removes only the per-page file at each page's generateLocalDubPath(); a page with no file is
     * skipped.
     */
    private fun deleteFiles() {
        wholeBookPageBeans?.let {
            for (bean in it) {
                var file = File(bean.generateLocalDubPath())
                if (file.exists())
                    file.delete()
            }
        }
    }

    /**
     * 查询绘本
     */
    private fun queryBookDetail() {
        // 0 doubles as "not found"; the loop does not break, so when several entries have
        // productType "huiben", the last one's huibenId wins.
        var bookId = 0
        var sourceList = resourcePackageBean.sourceList
        sourceList?.let {
            for (bean in it) {
                if (bean.productType.equals("huiben")) {
                    bookId = bean.huibenId
                }
            }
        }
        // Without a book id there is nothing to show, so the screen closes before any request is
        // sent.
        if (bookId == 0) {
            ToastUtils.show("绘本未找到")
            finish()
            return
        }
        showLoading()
        // Sends the user id, school code, user type and book id; onFailed only hides loading,
        // leaving the record controls hidden.
        retrofit.queryBookDetailById(getUserModule().userId, getUserModule().schoolCode, getUserModule().userType, bookId)
                .enqueue(object : BaseCallback<BaseResponse<WholeBookBean>>() {
                    override fun onSuccess(t: BaseResponse<WholeBookBean>) {
                        dismissLoading()
                        bookBean = t.data
                        onGetBookDetail()
                    }

                    override fun onFailed(code: Int, message: String?) {
                        dismissLoading()
                    }

                })
    }

    /**
     * The record, play and commit controls stay hidden until here, so nothing can be recorded
     * before pages exist; page 0 is selected by hand because the pager listener only fires when
     * the page changes.
     */
    private fun onGetBookDetail() {
        findViewById<ImageView>(R.id.iv_record).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_record).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_mine_record).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_mine_record).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_commit).visibility = View.VISIBLE
        wholeBookPageBeans = bookBean?.bookContents
        initViewPager()
        initBottomView()
        //配音说明
        BookDubNoteDialog(this).show()
        onPageSelect(0)
    }

    /**
     * The page currently shown; onPageSelect clears the old page's select flag before setting the
     * new one, so at most one page is marked selected.
     */
    var lastPageBean: WholeBookPageBean? = null

    /**
     * Ignores positions outside the list (an empty list gives the empty range 0..-1). Commit needs
     * count*2 >= size: with 5 pages, 3 dubbed gives 6 >= 5 and enables commit, while 2 dubbed
     * gives 4 < 5 and dims the button to 0.5 alpha.
     */
    private fun onPageSelect(position: Int) {
        wholeBookPageBeans?.let {
            if (position in 0..(it.size - 1)) {
                lastPageBean?.select = false
                lastPageBean = it.get(position)
                lastPageBean!!.select = true
                var count = 0
                for (bean in it) {
                    if (bean.hasDub())
                        count++
                }
                if (count * 2 >= it.size) {
                    findViewById<TextView>(R.id.tv_commit).alpha = 1f
                    canCommit = true
                } else {
                    findViewById<TextView>(R.id.tv_commit).alpha = 0.5f
                    canCommit = false
                }
                // The record label and the play button's alpha reflect only the current page's
                // dub.
                if (!lastPageBean!!.hasDub()) {
                    findViewById<TextView>(R.id.tv_record).text = "开始录音"
                    findViewById<ImageView>(R.id.iv_mine_record).alpha = 0.5f
                } else {
                    findViewById<TextView>(R.id.tv_record).text = "重新录音"
                    findViewById<ImageView>(R.id.iv_mine_record).alpha = 1f
                }
            }
            // Runs whenever the page list exists, even for an out-of-range position, so audio from
            // a previous page or recording stops on every page change or recording end.
            mediaPlayManager?.stop()
        }
    }

    private fun initView() {
        // Leaving is blocked while recording, so the recorder is not left running on a finished
        // screen.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            if (audioRecordTool?.isRecording == true) {
                ToastUtils.show("录音中...")
                return@setOnClickListener
            }
            mediaPlayManager?.stop()
            finish()
        }
        //提交配音作业
        findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            if (audioRecordTool?.isRecording == true) {
                ToastUtils.show("录音中...")
                return@setOnClickListener
            }
            if (!canCommit) {
                ToastUtils.show("配音完成50%以上才可以提交!")
                return@setOnClickListener
            }
            mediaPlayManager?.stop()
            mergerAudio()
        }
        // Tapping while recording stops it; the recorder's onComplete then restores the icon, the
        // pager scrolling and the labels.
        findViewById<ImageView>(R.id.iv_record).setOnClickListener {
            if (audioRecordTool?.isRecording == true) {//正在录音
                audioRecordTool?.stop()
                return@setOnClickListener
            }
            //开始录音
            lastPageBean?.let {
                // A page without a dub records at once; a page that already has one asks for
                // confirmation first, because recording again overwrites its file.
                var hasCreate = it!!.hasDub()
                if (!hasCreate) {//没有录音
                    checkAndStartRecord()
                    return@setOnClickListener
                }
                //重新录音
                EnsureDialog(this, "提示", "重新录制这段录音吗?", "重录", "取消", DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {//重录
                        checkAndStartRecord()
                    } else {
                        dialog?.dismiss()
                    }
                }).show()
            }

        }
        // One button cycles playback: pause if playing, resume if paused, start the page's file if
        // idle, and show a wait message while preparing.
        findViewById<ImageView>(R.id.iv_mine_record).setOnClickListener {
            if (audioRecordTool?.isRecording == true) {
                ToastUtils.show("录音中")
                return@setOnClickListener
            }
            lastPageBean?.let {
                if (!it.hasDub()) {
                    return@setOnClickListener
                } else {
                    if (getMediaPlayerManager().isPlaying) {
                        getMediaPlayerManager().pause()
                        return@setOnClickListener
                    } else if (getMediaPlayerManager().isPaused) {
                        getMediaPlayerManager().play()
                        return@setOnClickListener
                    } else if (!getMediaPlayerManager().isPreparing) {
                        getMediaPlayerManager().start(lastPageBean?.generateLocalDubPath())
                    } else {
                        ToastUtils.show("加载中,请稍候")
                        return@setOnClickListener
                    }
                }
            }
        }

    }

    /**
     * Created lazily by getMediaPlayerManager; other callers use ?. and do nothing if the player
     * was never created.
     */
    var mediaPlayManager: MediaPlayManager? = null

    /**
     * The first call creates the player and attaches a listener that shows the pause icon while
     * playing and the play icon on pause, completion or error.
     */
    private fun getMediaPlayerManager(): MediaPlayManager {
        if (mediaPlayManager == null) {
            mediaPlayManager = MediaPlayManager.newInstance(applicationContext)
            mediaPlayManager?.let {
                it.setOnPlayListener(object : MediaPlayManager.OnPlayImp() {
                    override fun onPause() {
                        findViewById<ImageView>(R.id.iv_mine_record).setImageResource(R.drawable.ic_dub_play)
                    }

                    override fun onCompletion() {
                        findViewById<ImageView>(R.id.iv_mine_record).setImageResource(R.drawable.ic_dub_play)
                    }

                    override fun onError() {
                        findViewById<ImageView>(R.id.iv_mine_record).setImageResource(R.drawable.ic_dub_play)
                    }

                    override fun onStart() {
                        findViewById<ImageView>(R.id.iv_mine_record).setImageResource(R.drawable.ic_dub_pause)
                    }

                })
            }
        }
        return mediaPlayManager!!
    }


    //合成
    private fun mergerAudio() {
        // Collects in page order only the page files that exist, so with 3 pages and only pages 1
        // and 3 dubbed, two sources are merged; the merged output goes to the book-level path from
        // bookBean.
        wholeBookPageBeans?.let {
            var sources: ArrayList<String> = ArrayList()
            for (bean in it!!) {
                if (File(bean!!.generateLocalDubPath()).exists()) {
                    sources.add(bean.generateLocalDubPath())
                }
            }
            if (sources.size == 0) {
                ToastUtils.show("缺少录音文件")
                return
            }
            showLoading()
            var mergePcmToWavAsync: MergePcmToWavAsync = MergePcmToWavAsync(object : MergePcmToWavAsync.OnMergeListener {
                // The loading indicator is left showing here; the upload listener dismisses it on
                // success or failure.
                override fun onMergeSuccess(wavPath: String) {
                    //上传合成后的音频
                    UpLoadFileManager().upLoadFile(this@BookDubActivity, wavPath, "")
                }

                override fun onMergeError() {
                    ToastUtils.show("文件合成失败")
                    dismissLoading()
                }

            })
            mergePcmToWavAsync.start(sources, bookBean!!.generateLocalDubPath())
        }

    }

    /**
     * The pre-recording dialog appears only once per activity instance; the flag is set only after
     * the dialog reports its end.
     */
    var showBeforeDialog: Boolean = false

    /**
     * If the permission is not yet granted, this attempt ends with a message, and the user must
     * tap record again after granting it.
     */
    private fun checkAndStartRecord() {
        if (!checkAndRequestPermission(Manifest.permission.RECORD_AUDIO)) {
            ToastUtils.show("请开启录音权限")
            return
        }
        if (!showBeforeDialog) {
            RecordBeforeDialog(this, object : RecordBeforeDialog.Companion.OnEndListener {
                override fun onEnd() {
                    startRecord()
                    showBeforeDialog = true
                }
            }).show()
        } else {
            startRecord()
        }

    }

    /**
     * The recorder writes to the page path with ".wav" replaced by ".pcm" (unchanged if the path
     * has no ".wav") and has convertToWav set; the pager is locked while recording so the page
     * cannot change under the recorder.
     */
    private fun startRecord() {
        lastPageBean?.let {
            var localDubPath = it.generateLocalDubPath()
            localDubPath = localDubPath.replace(".wav", ".pcm")
            audioRecordTool = AudioRecordTool(localDubPath)
            audioRecordTool?.convertToWav = true
            // The callback value is multiplied by 1000 and formatted as minutes and seconds, so 75
            // shows "01:15" on the record label.
            audioRecordTool?.setOnRecordTimeListener { it ->
                var format: SimpleDateFormat = SimpleDateFormat("mm:ss")

                findViewById<TextView>(R.id.tv_record).text = format.format(it * 1000)
            }
            audioRecordTool?.setOnRecordListener(object : AudioRecordTool.OnRecordListener {
                // Re-enables paging and re-runs onPageSelect so the commit threshold and play
                // button see the new recording; the label is set after that call so it reads
                // "重新录音".
                override fun onComplete(pcmPath: String) {
                    findViewById<MyViewPager>(R.id.view_pager).setScrollAble(true)
                    findViewById<ImageView>(R.id.iv_record).setImageResource(R.drawable.ic_dub_record)
                    onPageSelect(findViewById<MyViewPager>(R.id.view_pager).currentItem)
                    findViewById<TextView>(R.id.tv_record).text = "重新录音"
                }

                // Restores paging and the idle icon just as onComplete does, and recomputes the
                // page state from whatever file exists.
                override fun onError(pcmPath: String, e: IOException) {
                    findViewById<MyViewPager>(R.id.view_pager).setScrollAble(true)
                    findViewById<ImageView>(R.id.iv_record).setImageResource(R.drawable.ic_dub_record)

                    onPageSelect(findViewById<MyViewPager>(R.id.view_pager).currentItem)
                }

            })
            // Maps levels to four icons: below 20, 40, 60 and 80; a reading of 80 or above leaves
            // the previous icon.
            audioRecordTool?.setOnDecibelListener {
                if (it < 20) {
                    findViewById<ImageView>(R.id.iv_record).setImageResource(R.drawable.ic_dub_record_db_1)
                } else if (it < 40) {
                    findViewById<ImageView>(R.id.iv_record).setImageResource(R.drawable.ic_dub_record_db_2)
                } else if (it < 60) {
                    findViewById<ImageView>(R.id.iv_record).setImageResource(R.drawable.ic_dub_record_db_3)
                } else if (it < 80) {
                    findViewById<ImageView>(R.id.iv_record).setImageResource(R.drawable.ic_dub_record_db_4)
                }
            }
            audioRecordTool?.start()
            findViewById<MyViewPager>(R.id.view_pager).setScrollAble(false);
        }
    }

    private fun initBottomView() {
        wholeBookPageBeans?.let {
            // The span count equals the page count, so every page fits in a single row of the
            // bottom grid.
            findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(this, it.size)
            var adapter = DataBindingAdapter<WholeBookPageBean>(this, R.layout.item_book_dub_bottom)
            // The adapter gets its own copy of the list, but the page objects are shared, so
            // select flags set in onPageSelect refer to the same beans.
            adapter.dataList = ArrayList(it)
            findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        }
    }

    /**
     * One ImageViewFragment per page image, built up front; the adapter only indexes into this
     * list, so pager positions match indexes in wholeBookPageBeans.
     */
    private fun initViewPager() {
        var fragments: ArrayList<Fragment> = ArrayList()
        wholeBookPageBeans?.let {
            for (bookBean in it) {
                fragments.add(ImageViewFragment.newInstance(bookBean.imageUrl))
            }
        }
        findViewById<MyViewPager>(R.id.view_pager).adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        findViewById<MyViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Every page change re-evaluates the selection, the commit state, the labels and
                // playback.
                onPageSelect(position)
            }

        })

    }

    private fun getExtra() {
        // Without the resource package the screen closes; only examBean, subExamBean and topicBean
        // are read after that.
        var resourceBean = intent.getParcelableExtra<ResourcePackageBean>("ResourcePackageBean")
        if (resourceBean == null) {
            ToastUtils.show("绘本未找到")
            finish()
            return
        }
        examBean = intent.getParcelableExtra<WholeBookExamBean>("WholeBookExamBean")
        subExamBean = intent.getParcelableExtra<WholeBookExamBean>("WholeBookExamBeanSub")
        var topicBeans = intent.getParcelableArrayListExtra<TopicBean>("topicBeans")
        topicBean = topicBeans[0]
        this.resourcePackageBean = resourceBean
    }

    /**
     * The hardware back key is consumed and ignored, so the back icon, which refuses while
     * recording, is the only way out.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Releases the player if one was created and unregisters the upload listener so the
     * application holds no callback into this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayManager?.release()
        WisDomApplication.getInstance().unregisterUpLoadStateChangeListener(upLoadFileListener)
    }
}
