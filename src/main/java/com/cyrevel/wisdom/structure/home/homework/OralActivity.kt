/*
 * Hosts one oral homework task for a student. It reads the task and student from the launching
 * intent, fetches the task detail for that student, and puts an OralFragment into the frame on the
 * first load or refreshes it on later loads. The commit, revise and pass buttons forward to the
 * fragment's do or correct sub-fragments, together with the star count from the correction view.
 * When a correction is reported, the caller is marked for refresh and the next queued student is
 * loaded; once the queue is empty or absent, the screen closes with RESULT_OK.
 */
package com.cyrevel.wisdom.structure.home.homework

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lornevik.fileselector.ImageViewTintUtils
import com.lornevik.http.response.BaseCallback
import com.lornevik.http.response.BaseResponse
import com.cyrevel.wisdom.application.BaseNewActivity
import com.cyrevel.wisdom.bean.HKStudentBean
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean
import com.cyrevel.wisdom.circle.ShareToCircleActivity
import com.cyrevel.wisdom.widget.StarView2
import com.cyrevel.wisdom.zxxy.R

public class OralActivity : BaseNewActivity() {
    var studentBean: HKStudentBean? = null
    /**
     * Queue of students still to grade; nextStudent takes from the front and removes that entry.
     */
    var studentBeanList: ArrayList<HKStudentBean>? = null
    var taskInfoBean: HomeworkTaskInfoBean? = null
    var look_homework: Boolean = false
    /**
     * When non-empty, it takes priority over studentBean's userId in the detail query.
     */
    var mStudentId: String? = ""
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_do_oral)
        // getExtra must run first, because the share listener and queryData read the fields it
        // fills.
        getExtra()
        initView()
        initData()
    }

    private fun getExtra() {
        taskInfoBean = intent.getParcelableExtra("HomeworkTaskInfoBean")
        look_homework = intent.getBooleanExtra("look_homework", false)
        mStudentId = intent.getStringExtra("studentId")
        studentBean = intent.getParcelableExtra("HKStudentBean")
        studentBeanList = intent.getParcelableArrayListExtra<HKStudentBean>("HKStudentBeanList")
    }

    private fun initView() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            // Reports RESULT_OK only after at least one correction, so the caller reloads only
            // when something changed.
            if (needFresh) {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
        ImageViewTintUtils.setTint(findViewById<ImageView>(R.id.img_option_menu), Color.WHITE, R.drawable.icon_share)
        findViewById<ImageView>(R.id.img_option_menu).setOnClickListener { ShareToCircleActivity.jumpActivity(this, taskInfoBean, studentBean) }
        findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            // Students submit through the do sub-fragment and teachers through completeToCorrect.
            // Before the first load creates oralFragment, a tap does nothing.
            if (!userModule.isTeacher) {
                oralFragment?.oralDoFragment?.commit()
            } else {
                oralFragment?.completeToCorrect()
            }
        }
        findViewById<TextView>(R.id.tv_commit).setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.line_teacher).setVisibility(View.GONE)
        findViewById<TextView>(R.id.revise).setOnClickListener {
            // The second argument is 2 here and 3 for pass. Both send the star count currently set
            // in star_view_correct.
            oralFragment?.oralCorrectFragment?.commit(findViewById<StarView2>(R.id.star_view_correct).getStarNum(), 2)
        }
        findViewById<TextView>(R.id.pass).setOnClickListener {
            oralFragment?.oralCorrectFragment?.commit(findViewById<StarView2>(R.id.star_view_correct).getStarNum(), 3)
        }
    }

    private var oralFragment: OralFragment? = null
    private fun initData() {
        queryData()
    }

    private fun queryData() {
        // Uses the intent's title when the id-based launcher opened this screen. Otherwise it uses
        // the current student's name, so the title follows nextStudent.
        findViewById<TextView>(R.id.tv_action_bar_title).text = intent.getStringExtra("title") ?: studentBean?.userName
        showLoading()
        taskInfoBean?.let {
            // Student id: mStudentId if non-empty, else studentBean's userId, else "". For
            // example, mStudentId "" with userId "42" queries "42".
            retrofit.getTaskDetail(it.id, if (TextUtils.isEmpty(mStudentId)) {
                studentBean?.userId ?: ""
            } else {
                mStudentId ?: ""
            }).enqueue(object : BaseCallback<BaseResponse<HomeworkTaskInfoBean?>>() {
                public override fun onSuccess(
                    t: BaseResponse<HomeworkTaskInfoBean?>
                ) {
                    dismissLoading()
                    onGetData(t.data)
                }

                override fun onFailed(
                    code: Int,
                    message: String
                ) {
                    // On failure the loading view is hidden. If an earlier student is still on
                    // screen, the screen closes so that student's work cannot be graded again.
                    dismissLoading()
                    if (oralFragment != null) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            })
        }
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // The back key always reports RESULT_OK, unlike the back image, which checks needFresh;
        // super still handles the key afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK)
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    protected override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the fragment by hand. Nothing is forwarded before the first
        // successful load creates it.
        if (oralFragment != null) {
            oralFragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun onGetData(
        data: HomeworkTaskInfoBean?
    ) {
        // Replaces the task with the fresh server data, which may be null; setShareState and the
        // share button read this value.
        taskInfoBean = data
        setShareState()
        // The first load creates and adds the fragment. Later loads for the next student reuse it
        // through showData, so the frame holds only one fragment.
        if (oralFragment != null) {
            oralFragment!!.showData(data)
        } else {
            oralFragment = OralFragment.Companion.newInstance(data)
            oralFragment?.onCorrectListener = (object : OralCorrectFragment.Companion.OnCorrectListener {
                override fun onCorrect(
                    status: Int
                ) {
                    // Any status marks the caller for refresh; the status value itself is not used
                    // here.
                    needFresh = true
                    nextStudent()
                }
            })
            supportFragmentManager.beginTransaction().add(R.id.frame, oralFragment!!).commit()
        }
    }

    private fun setShareState() {
        taskInfoBean?.let { taskInfoBean ->
            taskInfoBean.studentRecordInfo?.let { studentRecordInfo ->
                if (studentRecordInfo.getRecordStatus() == 3) {
                    findViewById<ImageView>(R.id.img_option_menu).setVisibility(View.VISIBLE)
                } else {
                    findViewById<ImageView>(R.id.img_option_menu).setVisibility(View.GONE)
                }
            }
        }
    }

    // moves on to the next queued student, or closes when none are left
    private fun nextStudent() {
        studentBeanList?.let { studentBeanList ->
            if (studentBeanList.size != 0) {
                // Taking and removing the front entry means each queued student is loaded once, in
                // list order.
                studentBean = studentBeanList.get(0)
                studentBeanList.removeAt(0)
                queryData()
            } else {
                setResult(Activity.RESULT_OK)
                finish()
            }
        } ?: let {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Set by a correction; only the back image reads it.
     */
    private var needFresh: Boolean = false

    companion object {
        const val REQUEST_EDIT_IMAGE: Int = 10009
        /**
         * Launches grading for one student plus an optional queue of further students. It does
         * nothing when fragment is null. The result returns to that fragment with requestCode.
         */
        fun openActivity(
            fragment: Fragment?,
            studentBean: HKStudentBean,
            studentBeanList: ArrayList<HKStudentBean>?,
            taskBean: HomeworkTaskInfoBean,
            requestCode: Int
        ) {
            if (fragment == null) {
                return
            }
            val intent = Intent(fragment.context, OralActivity::class.java)
            intent.putExtra("HKStudentBean", studentBean as Parcelable)
            intent.putExtra("HKStudentBeanList", studentBeanList)
            intent.putExtra("HomeworkTaskInfoBean", taskBean as Parcelable)
            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * Launches grading for a single student by id under a fixed title. Because no list is
         * passed, the screen closes after the first correction.
         */
        fun openActivity(
            fragment: Fragment?,
            title: String,
            studentId: String,
            taskBean: HomeworkTaskInfoBean,
            requestCode: Int
        ) {
            if (fragment == null) {
                return
            }
            val intent = Intent(fragment.context, OralActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("studentId", studentId)
            intent.putExtra("HomeworkTaskInfoBean", taskBean as Parcelable)
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
