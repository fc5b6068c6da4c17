/*
 * Plays a book's audio chapters one after another. onCreate reads the passed package, wires the
 * controls, builds the MediaPlayManager, then asks for the book's sound detail. The reply's
 * catalog item lists are merged into sourceList, each item gets its saved position back, and
 * playback starts at index 0. play() is the single path for switching items: it updates the
 * previous/next buttons and item flags, saves the old item's position, then starts and seeks the
 * new one. Player callbacks drive the UI, move to the next item on completion, and keep the
 * current item's position for the per-user cache.
 */
package com.cyrevel.wisdom.structure.wholebookreading

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lornevik.http.response.BaseCallback
import com.lornevik.http.response.BaseResponse
import com.lornevik.media.audio.play.MediaPlayManager
import com.lornevik.utils.ToastUtils
import com.cyrevel.http.HttpUtils
import com.cyrevel.wisdom.application.BaseNewActivity
import com.cyrevel.wisdom.bean.ResourceBean
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean
import com.cyrevel.wisdom.bean.ResourcePackageBean
import com.cyrevel.wisdom.preferences.MediaPlayTimeCache
import com.cyrevel.wisdom.structure.wholebookreading.WholeBookLineListenPlayListDialog.Companion.OnItemClickListener
import com.cyrevel.wisdom.zxxy.R
import kotlinx.android.synthetic.main.activity_book_line_listen.*

import java.text.SimpleDateFormat

/**
 * 线上听书
 */
class BookLineListenActivity : BaseNewActivity() {

    /**
     * All catalogs' items merged into one list; its indexes are what currentPos, the cache lookups
     * and the play-list dialog refer to.
     */
    private val sourceList = ArrayList<ResourceCatalogSubBean>()
    lateinit var resourcePackageBean: ResourcePackageBean
    /**
     * -1 means nothing has been played yet, so play() has no previous item to reset or cache.
     */
    var currentPos: Int = -1
    private lateinit var mediaPlayManager: MediaPlayManager
    /**
     * An Int passed to format is taken as a millisecond instant, so only its minute and second
     * fields are shown.
     */
    val simpleDateFormat = SimpleDateFormat("mm:ss")

    companion object {
        fun openActivity(context: Context, resourcePackageBean: ResourcePackageBean) {
            val intent = Intent(context, BookLineListenActivity::class.java)
            intent.putExtra("ResourcePackageBean", resourcePackageBean)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_line_listen)
        getExtra()
        initView()
        initData()
    }

    private fun getExtra() {
        val book = intent.getParcelableExtra<ResourcePackageBean?>("ResourcePackageBean")
        if (book == null) {
            ToastUtils.show("数据有误!")
            finish()
            return
        }
        resourcePackageBean = book
    }

    private fun initData() {
        initMediaManager()
        queryBookDetail()
    }

    private fun saveLog(sourceId: Int) {
        val paramsMap = HashMap<String, String>()
        paramsMap["productType"] = "sound"
        paramsMap["sourceId"] = sourceId.toString()
        // Sent once per opening, before the detail request, with fixed full-progress values; both
        // callbacks ignore the result.
        paramsMap["progress"] = "100"
        paramsMap["isQualified"] = "1"
        paramsMap["duration"] = "1"
        val body = HttpUtils.jsonRequestBody(paramsMap)
        retrofit.saveProductBookReadLog(body).enqueue(object : BaseCallback<BaseResponse<Any>>(false) {
            public override fun onSuccess(t: BaseResponse<Any>) {

            }

            public override fun onFailed(code: Int, message: String?) {
            }
        })
    }

    private fun initMediaManager() {
        mediaPlayManager = MediaPlayManager.newInstance(applicationContext)
        mediaPlayManager.setOnPlayListener(object : MediaPlayManager.OnPlayImp() {
            override fun onStart() {
                super.onStart()
                dismissLoading()
                iv_play.setImageResource(R.drawable.ic_dub_pause)
            }

            override fun onCompletion() {
                super.onCompletion()
                iv_play.setImageResource(R.drawable.ic_dub_play)
                // On the last item, playback stops with that item still selected; otherwise the
                // next index is played, which also saves this item's position.
                if (currentPos == sourceList.size - 1) {//最后一个
                    sourceList[currentPos].isSelect = true
                    sourceList[currentPos].isPlaying = false
                    //刷新
                    sourceList[currentPos].currentPosition = sourceList[currentPos].currentPosition
                } else {
                    play(currentPos + 1)
                }
            }

            override fun onBufferingUpdate(percent: Int) {
                super.onBufferingUpdate(percent)

            }

            override fun onError() {
                super.onError()
                iv_play.setImageResource(R.drawable.ic_dub_play)
            }

            override fun onPause() {
                super.onPause()
                iv_play.setImageResource(R.drawable.ic_dub_play)
            }

            override fun onProgress(current: Int, duration: Int) {
                super.onProgress(current, duration)
                tv_time_current.text = formatTime(current)
                // Progress and max both come from the player, so the seek bar and seekTo use the
                // same units.
                seek_bar.progress = current
                //只改变当前记录
                if (currentPos >= 0 && sourceList.size > currentPos) {
                    sourceList[currentPos].setCurrentPositionNoChange(current)
                }
            }

            override fun onDuration(duration: Int) {
                super.onDuration(duration)
                tv_time_total.text = formatTime(duration)
                seek_bar.max = duration
            }
        })
    }

    /**
     * 格式化时间
     */
    private fun formatTime(time: Int): String {
        return simpleDateFormat.format(time)
    }

    /**
     * 请求书本详情
     */
    private fun queryBookDetail() {
        // The loop keeps the sourceId of the last "sound" entry; 0 means none was found and the
        // screen closes.
        var sourceId = 0
        for (bean in resourcePackageBean.sourceList) {
            if (bean.productType == "sound") {
                sourceId = bean.sourceId
            }
        }

        if (sourceId != 0) {
            showLoading()
            saveLog(sourceId)
            //语音
            retrofit.queryProductDetail(sourceId, "sound")
                    .enqueue(object : BaseCallback<BaseResponse<ResourceBean>>() {
                        public override fun onSuccess(resourceBeanBaseResponse: BaseResponse<ResourceBean>) {
                            dismissLoading()
                            sourceList.clear()
                            val resourceBean = resourceBeanBaseResponse.data
                            if (resourceBean != null) {
                                val catalogList = resourceBean.catalogList
                                if (catalogList != null) {
                                    for (resourceCatalogBean in catalogList) {
                                        sourceList.addAll(resourceCatalogBean.microList)
                                    }
                                }
                            }
                            // Cache lookup needs the item ids, so it can only run after the list
                            // is filled.
                            sourceList.forEachIndexed { index, it ->
                                //从缓存中获取播放时间
                                it.currentPosition = getCachePlayTime(index)
                            }
                            // With an empty list play(0) fails its range check and does nothing,
                            // then the check below closes the screen.
                            play(0)
                            if (sourceList.size == 0) {
                                ToastUtils.show("未查询到数据,请稍候再试!")
                                finish()
                            }
                        }

                        public override fun onFailed(code: Int, message: String?) {
                            dismissLoading()
                            ToastUtils.show("未查询到数据,请稍候再试!")
                            finish()
                        }
                    })
        } else {
            ToastUtils.show("未查询到数据,请稍候再试!")
            finish()
        }
    }

    private fun initView() {
        img_back.setOnClickListener {
            finish()
        }
        Glide.with(this).load(resourcePackageBean.productIcon).apply(RequestOptions().error(R.drawable.default_book_image)).into(iv_icon)
        tv_action_bar_title.text = "线上听书"
        iv_play.setOnClickListener {
            if (mediaPlayManager.isPlaying) {
                mediaPlayManager.pause()
                iv_play.setImageResource(R.drawable.ic_dub_play)
            } else {
                // Neither playing nor paused means stopped or never started, so the current item
                // is started again; with currentPos -1 nothing happens.
                if (mediaPlayManager.isPaused) {
                    mediaPlayManager.play()
                    iv_play.setImageResource(R.drawable.ic_dub_pause)
                } else {
                    play(currentPos)
                }
            }
        }
        iv_play_pre.setOnClickListener {
            // play() sets alpha to 1 only when a neighbouring item exists, so alpha acts as the
            // enabled flag.
            if (iv_play_pre.alpha == 1F)
                play(currentPos - 1)
        }
        iv_play_next.setOnClickListener {
            if (iv_play_next.alpha == 1F)
                play(currentPos + 1)
        }
        seek_bar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // Seeking happens only when the finger is lifted, not on every progress change.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mediaPlayManager.seekTo(seekBar.progress)
            }
        })
        iv_menu.setOnClickListener {
            //展示选择列表
            WholeBookLineListenPlayListDialog(this, sourceList, currentPos, mediaPlayManager.isPlaying, object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    play(position)
                }
            }).show()
        }
    }


    /**
     * 播放音频
     */
    internal fun play(position: Int) {
        // Out-of-range positions, including -1 and any index on an empty list, are ignored.
        if (position >= 0 && position <= sourceList.size - 1) {
            // Buttons are dimmed to 0.3 when there is no item in that direction; e.g. with 3 items
            // and position 2, previous is 1 and next is 0.3.
            if (sourceList.size == 1) {
                iv_play_pre.alpha = 0.3F
                iv_play_next.alpha = 0.3F
            } else if (position == 0) {
                //第一个
                iv_play_pre.alpha = 0.3F
                iv_play_next.alpha = 1F
            } else if (position == sourceList.size - 1) {
                //最后一个
                iv_play_pre.alpha = 1F
                iv_play_next.alpha = 0.3F
            } else {
                //其他
                iv_play_pre.alpha = 1F
                iv_play_next.alpha = 1F
            }
            // The old item must be reset and cached before currentPos changes, because
            // cachePlayTime reads currentPos.
            if (currentPos != -1) {
                //改变上次的播放状态
                sourceList[currentPos].isSelect = false
                sourceList[currentPos].isPlaying = false
                //刷新
                sourceList[currentPos].currentPosition = sourceList[currentPos].currentPosition
                cachePlayTime()
            }
            //选择当前
            currentPos = position
            //改变当前播放状态
            sourceList[position].isSelect = true
            sourceList[currentPos].isPlaying = true
            sourceList[currentPos].currentPosition = sourceList[currentPos].currentPosition
            //开始播放
            tv_info.text = sourceList[position].pname
            // The loading indicator is dismissed by the onStart callback.
            showLoading()
            mediaPlayManager.start(sourceList[position].mpUrl)
            //跳到播放位置
            if (sourceList[position].currentPosition < (sourceList[position].duration - 1) * 1000) {
                mediaPlayManager.seekTo(sourceList[position].currentPosition)
            }
        }

    }

    private fun cachePlayTime() {
        if (currentPos >= 0 && sourceList.size > currentPos) {
            // Key is made from the user id and the item id, so each user keeps a separate position
            // per item; duration is stored with it.
            MediaPlayTimeCache.cachePosition("whole_book_listen_" + userModule.userId + "_" + sourceList[currentPos].id, sourceList[currentPos].currentPosition, sourceList[currentPos].duration)
        }
    }

    /**
     * 获取缓存的播放时间
     */
    private fun getCachePlayTime(position: Int): Int {
        if (position >= 0 && sourceList.size > position) {
            // Must build the same key as cachePlayTime, or saved positions are never found.
            return MediaPlayTimeCache.getCurrentPos("whole_book_listen_" + userModule.userId + "_" + sourceList[position].id)
        } else
            return 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saves the last position from onProgress before the player is released.
        cachePlayTime()
        mediaPlayManager.release()
    }
}
