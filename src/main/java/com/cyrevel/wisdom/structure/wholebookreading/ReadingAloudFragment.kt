/*
 * Runs one reading-aloud exercise: it shows a topic's title and text, records the user reading it
 * through a speech-evaluation engine, then shows a star score, playback of the recording and a
 * detail dialog. The TopicBean comes from the fragment arguments unless the field was already set,
 * and initData wires the engine and player callbacks to the views and to the topic's
 * SpeechValuationBean, where results are written. isRecording is the shared flag that switches the
 * record button between start and stop and blocks playback and the dialog; each time it changes, a
 * broadcast goes to ReadingAloudActivity. onDestroy detaches both listeners before releasing the
 * engine and the player.
 */
package com.cyrevel.wisdom.structure.wholebookreading

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lornevik.media.audio.play.MediaPlayManager
import com.lornevik.utils.GsonUtils
import com.lornevik.utils.ToastUtils
import com.cyrevel.oraleva.bean.EvaResultBean
import com.cyrevel.oraleva.listener.OnEvaListener
import com.cyrevel.oraleva.manager.Chivox
import com.cyrevel.oraleva.st.STManager
import com.cyrevel.ui.EvalEnWordProDialog
import com.cyrevel.utils.DataTransUtils
import com.cyrevel.wisdom.application.BaseNewFragment
import com.cyrevel.wisdom.bean.SpeechValuationBean
import com.cyrevel.wisdom.bean.TopicBean
import com.cyrevel.wisdom.zxxy.R
import kotlinx.android.synthetic.main.fragment_reading_aloud.*

class ReadingAloudFragment : BaseNewFragment() {

    // Declared as Chivox but built as an STManager in initData; it is nulled in onDestroy.
    private var chivox: Chivox? = null
    private var mediaPlayManager: MediaPlayManager? = null
    // Public so it can be set directly; getExtra reads the arguments only while this is still
    // null, so a value set before the view exists takes priority.
    var topicBean: TopicBean? = null

    // This is the same object as topicBean's speechValuationBean, so the writes in onEvaResult
    // land on the topic itself.
    private var speechValuationBean: SpeechValuationBean? = null
    // Set to true in startRecording and cleared only by onEvaResult or onError; stopRecording
    // leaves it true until the engine answers.
    var isRecording = false
    // Path of the last evaluated recording; iv_play starts playback from it.
    var localDubPath: String? = null

    companion object {
        fun newInstance(topicBean: TopicBean): ReadingAloudFragment {
            val fragment = ReadingAloudFragment()
            val bundle = Bundle()
            bundle.putParcelable("TopicBean", topicBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reading_aloud, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getExtra must run first because initView reads topicBean's text and initData builds its
        // bean.
        getExtra()
        initView()
        initData()
    }

    private fun initData() {
        chivox = STManager()
        (chivox as STManager).setAudioType("wav")//设置录音格式
        chivox?.initEngine(context?.applicationContext)

        chivox?.setEvaListener(object : OnEvaListener {
            override fun onStop() {
                iv_record.setImageResource(R.drawable.ic_dub_record)
            }

            override fun onError(errMsg: String?) {
                dismissLoading()
                group_play.visibility = View.GONE
                ToastUtils.show("录音失败")
                tv_specialist.visibility = View.GONE
                group_result.visibility = View.GONE
                localDubPath = null
                isRecording = false
                sendRecordingStateBroadcast()
            }

            override fun onDecibel(decibel: Double) {
                // Picks the level icon from the first bound that exceeds the value: 25 shows db_3
                // and 10 shows db_2.
                if (decibel < 10) {
                    iv_record.setImageResource(R.drawable.ic_dub_record_db_1)
                } else if (decibel < 20) {
                    iv_record.setImageResource(R.drawable.ic_dub_record_db_2)
                } else if (decibel < 30) {
                    iv_record.setImageResource(R.drawable.ic_dub_record_db_3)
                } else if (decibel < 40) {
                    iv_record.setImageResource(R.drawable.ic_dub_record_db_4)
                }
            }

            // Stores the recording path, the result as JSON and the overall score, sets isNew to 1
            // and calls initResult. The star count comes from the score truncated to Int (87.6
            // becomes 87), and 0 is used if no bean exists.
            override fun onEvaResult(result: String?, evaResultBean: EvaResultBean, filePath: String?) {
                dismissLoading()
                localDubPath = filePath
                speechValuationBean?.webVoicePath = ""
                speechValuationBean?.localWavVoicePath = localDubPath
                speechValuationBean?.speechEvaluationResult = GsonUtils.objectToJson(evaResultBean.result)
                speechValuationBean?.isNew = 1
                speechValuationBean?.speechEvaluationScore = evaResultBean.result.overall
                speechValuationBean?.initResult()
                star_view.setStarNum(DataTransUtils.getStar(speechValuationBean?.speechEvaluationScore?.toInt() ?: 0))
                group_play.visibility = View.VISIBLE
                group_result.visibility = View.VISIBLE
                tv_specialist.visibility = View.VISIBLE
                iv_record.setImageResource(R.drawable.ic_dub_record)
                isRecording = false
                sendRecordingStateBroadcast()
                // A separate broadcast from the state one, sent only when an evaluation finishes
                // successfully.
                context?.sendBroadcast(Intent(ReadingAloudActivity.BROAD_CAST_RECORD_COMPLETE))
            }

            override fun onStart() {
                // Clears the loading indicator that startRecording shows.
                dismissLoading()
            }
        })
        mediaPlayManager = MediaPlayManager.newInstance(context?.applicationContext)
        mediaPlayManager?.setOnPlayListener(object : MediaPlayManager.OnPlayImp() {
            override fun onCompletion() {
                iv_play.setImageResource(R.drawable.do_oral_with_record_voice)
            }

            override fun onPause() {
                iv_play.setImageResource(R.drawable.do_oral_with_record_voice)
            }

            override fun onError() {
                ToastUtils.show("播放失败")
                iv_play.setImageResource(R.drawable.do_oral_with_record_voice)
            }

            override fun onStart() {
                iv_play.setImageResource(R.drawable.do_oral_pause_record_voice)
            }
        })

        // Runs after both listeners are set; it creates the topic's evaluation bean and keeps a
        // reference to it.
        topicBean?.initSpeechValuationBean()
        speechValuationBean = topicBean?.speechValuationBean
    }

    private fun initView() {
        // At this point no recording exists in this view, so these views stay hidden unless
        // localDubPath was set on the fragment beforehand.
        group_play.visibility = if (TextUtils.isEmpty(localDubPath)) View.GONE else View.VISIBLE
        group_result.visibility = if (TextUtils.isEmpty(localDubPath)) View.GONE else View.VISIBLE
        tv_content.text = topicBean?.topic
        tv_title.text = topicBean?.title
        tv_specialist.visibility = if (TextUtils.isEmpty(localDubPath)) View.GONE else View.VISIBLE
        iv_record.setOnClickListener {
            if (isRecording) {
                stopRecording()
            } else {
                startRecording()
            }
        }
        iv_play.setOnClickListener {
            if (isRecording) {
                ToastUtils.show("录音中")
            } else {
                // Three-way toggle: paused resumes, playing pauses, and anything else starts
                // afresh from localDubPath.
                if (mediaPlayManager?.isPaused == true) {
                    iv_play.setImageResource(R.drawable.do_oral_pause_record_voice)
                    mediaPlayManager?.play()
                } else if (mediaPlayManager?.isPlaying == true) {
                    iv_play.setImageResource(R.drawable.do_oral_with_record_voice)
                    mediaPlayManager?.pause()
                } else {
                    iv_play.setImageResource(R.drawable.do_oral_pause_record_voice)
                    mediaPlayManager?.start(localDubPath)
                }
            }
        }
        tv_specialist.setOnClickListener {
            if (isRecording) {
                ToastUtils.show("录音中")
            } else {
                val dialog = EvalEnWordProDialog(activity as Context, speechValuationBean)
                dialog.setCancelable(false)
                dialog.setListener { _, dialog -> dialog.dismiss() }
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }
        }

    }

    // Playback is stopped before recording begins, and loading stays visible until the engine
    // calls onStart or onError.
    private fun startRecording() {
        showLoading()
        mediaPlayManager?.stop()
        isRecording = true
        sendRecordingStateBroadcast()
        // The topic text is passed as the reference text, and 2 is passed to start as it stands.
        chivox?.start(null, topicBean?.topic, 2)
    }

    // A tap here stops capture and waits for the engine's result; because isRecording is still
    // true, another tap calls stop again.
    private fun stopRecording() {
        iv_record.setImageResource(R.drawable.ic_dub_record)
        showLoading()
        chivox?.stop()
    }

    fun sendRecordingStateBroadcast() {
        context?.sendBroadcast(Intent(ReadingAloudActivity.BROAD_CAST_UPDATE_SCROLL_STATE))
    }

    private fun getExtra() {
        // Only fills the field when nothing was set directly.
        if (topicBean == null && arguments != null) {
            topicBean = arguments!!.getParcelable("TopicBean")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are detached before release so no later callback reaches this fragment's
        // views.
        mediaPlayManager?.setOnPlayListener(null)
        chivox?.setEvaListener(null)
        mediaPlayManager?.release()
        chivox?.release()
        chivox = null
        mediaPlayManager = null
    }
}
