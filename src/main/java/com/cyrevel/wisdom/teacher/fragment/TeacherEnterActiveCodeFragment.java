/*
 * Lets a teacher join a class by typing an invite code and ticking one or more subjects in a
 * three-column grid of fifteen fixed entries. The next-step button checks that a code was typed.
 * joinClassByActiveCode then checks that a subject is ticked, shows a progress dialog, and sends
 * the user id, the code and the ticked subjects' keys as JSON array text. The callback dismisses
 * the dialog. On success it posts update messages with what 0 for class management and class
 * dynamics and goes back; on failure it shows the returned message. The request object is created
 * lazily, reused, and cancelled when the fragment is destroyed.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.FullyGridLayoutManager;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.TeacherCMDisciplineChooseRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.DisciplineBean;
import com.cyrevel.wisdom.entry.JoinClassByActiveCodeEntry;
import com.cyrevel.wisdom.event.UpdateClassDynamicEventMessage;
import com.cyrevel.wisdom.event.UpdateClassManagementEventMessage;
import com.cyrevel.wisdom.im.ClassManageControlListener;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class TeacherEnterActiveCodeFragment extends BaseFragment implements View.OnClickListener, JoinClassByActiveCodeEntry.JoinClassListener, View.OnTouchListener {

    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.enter_active_code)
    EditText enterActiveCode;
    @BindView(R.id.next_step)
    TextView nextStep;
    @BindView(R.id.teacher_choose_discipline_recycler_view)
    RecyclerView recyclerView;

    private TeacherCMDisciplineChooseRecyclerAdapter disciplineAdapter;

    private JoinClassByActiveCodeEntry joinClassByActiveCodeEntry;
    private ClassManageControlListener listener;
    /**
     * getDisciplineCode reads isChecked from these beans, so it relies on the grid marking the
     * same objects it was given.
     */
    private List<DisciplineBean> disciplineBeanList = new ArrayList<>();

    public static TeacherEnterActiveCodeFragment newInstance() {
        TeacherEnterActiveCodeFragment teacherEnterActiveCodeFragment = new TeacherEnterActiveCodeFragment();
        teacherEnterActiveCodeFragment.setArguments(new Bundle());
        return teacherEnterActiveCodeFragment;
    }

    public void setClassManageControlListener(ClassManageControlListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_enter_active_code_layout, container, false);
        view.setOnTouchListener(this);
        ButterKnife.bind(this, view);
        initViews();
        bindClicks();
        return view;
    }

    private void initViews() {
        disciplineAdapter = new TeacherCMDisciplineChooseRecyclerAdapter(getActivity());
        // Three columns, so the fifteen subjects fill five rows.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(disciplineAdapter);
        initDisciplineList();
    }

    /**
     * Each bean's first argument is the key sent in the request and the second is the label. List
     * order sets both the grid order and the order of keys in the request.
     */
    private void initDisciplineList() {
        DisciplineBean chinese = new DisciplineBean("Chinese", "语文");
        DisciplineBean math = new DisciplineBean("Math", "数学");
        DisciplineBean english = new DisciplineBean("English", "英语");
        DisciplineBean art = new DisciplineBean("Art", "美术");
        DisciplineBean pe = new DisciplineBean("PE", "体育");
        DisciplineBean music = new DisciplineBean("Music", "音乐");
        DisciplineBean nature = new DisciplineBean("Nature", "自然");
        DisciplineBean laborTechnology = new DisciplineBean("LaborTechnology", "劳技");
        DisciplineBean physics = new DisciplineBean("Physics", "物理");
        DisciplineBean chemistry = new DisciplineBean("Chemistry", "化学");
        DisciplineBean biology = new DisciplineBean("Biology", "生物");
        DisciplineBean geography = new DisciplineBean("Geography", "地理");
        DisciplineBean history = new DisciplineBean("History", "历史");
        DisciplineBean political = new DisciplineBean("Political", "政治");
        DisciplineBean other = new DisciplineBean("disOther", "其他");
        disciplineBeanList.add(chinese);
        disciplineBeanList.add(math);
        disciplineBeanList.add(english);
        disciplineBeanList.add(art);
        disciplineBeanList.add(pe);
        disciplineBeanList.add(music);
        disciplineBeanList.add(nature);
        disciplineBeanList.add(laborTechnology);
        disciplineBeanList.add(physics);
        disciplineBeanList.add(chemistry);
        disciplineBeanList.add(biology);
        disciplineBeanList.add(geography);
        disciplineBeanList.add(history);
        disciplineBeanList.add(political);
        disciplineBeanList.add(other);
        disciplineAdapter.setData(disciplineBeanList);
    }

    private void bindClicks() {
        backArrow.setOnClickListener(this);
        nextStep.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                getActivity().onBackPressed();
                break;
            case R.id.next_step:
                // The text is sent as typed with no trimming, so a code made only of spaces passes
                // the empty check.
                final String activeCode = enterActiveCode.getText().toString();
                if (TextUtils.isEmpty(activeCode)) {
                    CommonUtils.showShortToast(getActivity(), "请先输入邀请码");
                    return;
                }
                joinClassByActiveCode(activeCode);
                break;
        }
    }

    // Consume touches so they don't reach the views underneath this fragment.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard through the decor view's window token, since the code field may still
        // hold focus when the fragment pauses, for example on going back.
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView()
                .getWindowToken(), 0);
    }

    public void joinClassByActiveCode(String activeCode) {
        // Created before the subject check, so a first tap with no subject ticked still creates
        // it.
        if (null == joinClassByActiveCodeEntry) {
            joinClassByActiveCodeEntry = new JoinClassByActiveCodeEntry(getActivity(), this);
        }
        String userid = "" + getUserModule().getUserId();
        String discipline = getDisciplineCode();
        if (TextUtils.isEmpty(discipline)) {
            CommonUtils.showShortToast(getActivity(), "请先选择学科");
            return;
        }
        // The dialog stays up until onJoinClassFinish dismisses it.
        showProgressDialog("正在申请加入班级，请稍后");
        joinClassByActiveCodeEntry.joinClass(userid, activeCode, discipline);
    }

    /**
     * Builds a JSON array of the ticked beans' keys in list order; for example, ticking 数学 and 美术
     * gives ["Math","Art"]. With nothing ticked it returns the empty string rather than "[]",
     * which joinClassByActiveCode treats as no subject chosen.
     */
    public String getDisciplineCode() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < disciplineBeanList.size(); i++) {
            DisciplineBean bean = disciplineBeanList.get(i);
            if (bean.isChecked()) {
                jsonArray.put(bean.getDiscipline());
            }
        }
        if (jsonArray.length() == 0) {
            return "";
        }
        return jsonArray.toString();
    }

    @Override
    public void onJoinClassFinish(String code, String message) {
        dismissProgressDialog();
        // "0" means success. Any other code shows the returned message and keeps the screen open
        // for another try.
        if (code.equals("0")) {
            CommonUtils.showShortToast(getActivity(), "操作成功");
            updateUserInformation();
            // The class-management message sets that list's refresh flag, so the list reloads when
            // it next resumes after this back press.
            EventBus.getDefault().post(new UpdateClassManagementEventMessage(0));
            EventBus.getDefault().post(new UpdateClassDynamicEventMessage(0));
            getActivity().onBackPressed();
        } else {
            CommonUtils.showShortToast(getActivity(), message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the request object if one was created and drops the reference.
        if (joinClassByActiveCodeEntry != null) {
            joinClassByActiveCodeEntry.cancelEntry();
            joinClassByActiveCodeEntry = null;
        }
    }
}
