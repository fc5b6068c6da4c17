/*
 * Lets the user pick one teacher from the school's teacher list, grouped by discipline, and send
 * either a class invitation or a class transfer request for the class passed in the intent.
 * onCreate reads the intent extras, wires the views, then loads the disciplines. showTeacher marks
 * teachers already in the class as not checkable, selects the first discipline and fills both
 * lists. Choosing a discipline swaps the teacher list through onCheckedChanged, and choosing a
 * teacher records it through onSelectChanged. The confirm button then sends the request with the
 * recorded teacher, the class id and the action string.
 */
package com.cyrevel.wisdom.structure.classManger

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.lornevik.http.request.RetrofitRequest
import com.lornevik.http.response.BaseListResponse
import com.lornevik.http.response.BaseObserver
import com.lornevik.http.response.BaseResponse
import com.lornevik.utils.ToastUtils
import com.cyrevel.wisdom.application.BaseActivity
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.structure.classManger.adapter.SelectTeacherAdapter
import com.cyrevel.wisdom.structure.classManger.bean.DisciplineBean
import com.cyrevel.wisdom.structure.classManger.bean.UserBean
import com.cyrevel.wisdom.zxxy.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

//邀请教师和转让班级
class ClassMangerInviteActivity : BaseActivity(), View.OnClickListener, DataBindingAdapter.OnCheckedChangeListener<DisciplineBean>, SelectTeacherAdapter.OnSelectListener {
    /**
     * Any value other than ACTION_JOIN, null included, is treated as a transfer for the title and
     * the toast, but it is still passed to the server unchanged.
     */
    var action: String? = null

    /**
     * Teachers already in the class, passed in through the intent; when null, no teacher is
     * disabled.
     */
    private var teacherBeansHasInClass: ArrayList<UserBean>? = null

    private var adapter: DataBindingAdapter<DisciplineBean>? = null
    /**
     * The one discipline whose checked flag is true; its teacherList is what the teacher adapter
     * shows.
     */
    private var currentDisciplineBean: DisciplineBean? = null

    /**
     * The teacher chosen so far; it stays null until onSelectChanged runs, and confirm will not
     * send while it is null.
     */
    private var currentUserBean: UserBean? = null
    private var teacherAdapter: SelectTeacherAdapter? = null

    /**
     * getIntExtra falls back to 0 when the extra is missing, so this is never null after getExtra
     * and the later non-null assertion holds.
     */
    var classId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_class_manger_invite)

        // Must run before initView, which reads action to choose the title.
        getExtra()

        initView()
        initData()
    }

    private fun getExtra() {
        action = intent.getStringExtra("action")
        classId = intent.getIntExtra("class_id", 0)
        teacherBeansHasInClass = intent.getSerializableExtra("list") as ArrayList<UserBean>?
    }

    private fun initView() {
        val disciplineLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerViewDiscipline).layoutManager = disciplineLayoutManager

        val teacherLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerViewTeacher).layoutManager = teacherLayoutManager
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tvEnsure).setOnClickListener(this)
        val title = if (TextUtils.equals(ACTION_JOIN, action)) "邀请教师" else "转让班级"
        findViewById<TextView>(R.id.tv_action_bar_title).text = title
    }

    private fun initData() {
        queryTeacher()
    }

    private fun queryTeacher() {
        // Loads all disciplines with their teachers for the user's school. The call runs on the IO
        // scheduler and its result arrives on the main thread, where the views are touched. Errors
        // are ignored, so the lists stay empty.
        RetrofitRequest.getInstance().ktRetrofit.getTeacherListBySchoolId(userModule.schoolCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<BaseListResponse<DisciplineBean>>() {
                    override fun onSuccess(response: BaseListResponse<DisciplineBean>) {
                        showTeacher(response.data)
                    }

                    override fun onError(errCode: Int, errMsg: String) {
                    }
                })
    }

    private fun showTeacher(data: ArrayList<DisciplineBean>?) {
        // A non-empty list builds both adapters; an empty one only shows a toast and leaves both
        // RecyclerViews without adapters.
        if (data!!.size > 0) {
            // 遍历已在班级的教师 改变其checked状态
            if (teacherBeansHasInClass != null) {
                // Matches by userId across every discipline, so a teacher listed under several
                // disciplines is disabled in each. Example: in-class ids {7}, discipline A lists 7
                // and 9, B lists 7: both entries for 7 become uncheckable and 9 stays selectable.
                for (teacherBean in teacherBeansHasInClass!!) {
                    for (disciplineBean in data) {
                        // Disciplines without a teacher list are skipped.
                        val userBeans: MutableList<UserBean> = disciplineBean.teacherList ?: continue
                        for (userBean in userBeans) {
                            //如果id重复 判定为已经存在班级里面
                            if (userBean!!.userId == teacherBean.userId) {
                                userBean.isCanCheck = false
                            }
                        }
                    }

                }
            }
            // The first discipline starts selected, so the teacher list is filled as soon as the
            // screen loads.
            currentDisciplineBean = data[0]
            currentDisciplineBean?.checked = true
            adapter = object : DataBindingAdapter<DisciplineBean>(this, R.layout.item_class_manger_show_discipline) {
                override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
                    // The selected-count view is hidden before the base adapter binds each row.
                    val numSelect = holder.itemView.findViewById<View>(R.id.tv_num_select)
                    numSelect?.visibility = View.GONE
                    super.onBindViewHolder(holder, pos)
                }
            }
            adapter!!.setDataList(data)
            // Only each row's check box reports changes, and they go to onCheckedChanged.
            adapter!!.setPartOnCheckedChangeListeners(hashMapOf(Pair(R.id.check_box, this)))
            findViewById<RecyclerView>(R.id.recyclerViewDiscipline).adapter = adapter

            teacherAdapter = SelectTeacherAdapter(this)
            // Passes the id of the current selection, which is null unless a teacher was already
            // chosen.
            teacherAdapter!!.currentTeacherId = currentUserBean?.userId
            teacherAdapter!!.onSelectListener = this
            teacherAdapter!!.setDataList(currentDisciplineBean?.teacherList)
            findViewById<RecyclerView>(R.id.recyclerViewTeacher).adapter = teacherAdapter
        } else {
            ToastUtils.show("没有查询到数据")
        }
    }

    /**
     * Keeps a single checked teacher: it clears the flag on the previous bean unless it equals the
     * new one, then marks the new one.
     */
    override fun onSelectChanged(userBean: UserBean) {
        if (userBean != currentUserBean) {
            currentUserBean?.isChecked = false
        }
        currentUserBean = userBean
        currentUserBean?.isChecked = true
    }

    override fun onCheckedChanged(compoundButton: CompoundButton,
                                  isChecked: Boolean,
                                  position: Int,
                                  itemBean: DisciplineBean) {
        // Only a check moves the selection; an uncheck event changes nothing.
        if (isChecked) {
            if (currentDisciplineBean != null) {
                currentDisciplineBean!!.checked = false
            }
            currentDisciplineBean = itemBean
            currentDisciplineBean!!.checked = true
            // A full refresh, so the previously checked row redraws as unchecked.
            adapter?.notifyDataSetChanged()

            // Swaps in the new discipline's teachers. currentUserBean is kept, so a teacher chosen
            // under another discipline is still the one that gets sent.
            teacherAdapter?.setDataList(currentDisciplineBean?.teacherList)
            teacherAdapter?.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.tvEnsure -> {
                // Sending needs a chosen teacher; otherwise a toast asks for one.
                if (currentUserBean == null) {
                    ToastUtils.show("请选择一位教师!")
                } else {
                    //邀请或转让
                    inviteOrTransfer(action!!)
                }
            }
        }
    }

    private fun inviteOrTransfer(action: String) {
        // Returns without sending if no teacher is chosen.
        val userId = currentUserBean?.userId ?: return
        // Sends the current user's id, the chosen teacher's id, the class id and the action
        // string. On success it only shows a toast and the screen stays open; errors are ignored.
        RetrofitRequest.getInstance().ktRetrofit.sendClassNotice(userModule.userId, userId, classId!!, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                    override fun onSuccess(response: BaseResponse<Any>) {
                        ToastUtils.show("已发出" + (if (ACTION_JOIN == action) "邀请" else "转让") + "请求,等待对方确认!")
                    }

                    override fun onError(errCode: Int, errMsg: String) {

                    }
                })

    }

    /**
     * The two values of the action extra, which are also sent to the server as given.
     */
    companion object {
        const val ACTION_TRANSFER = "transfer"
        const val ACTION_JOIN = "join"
    }
}
