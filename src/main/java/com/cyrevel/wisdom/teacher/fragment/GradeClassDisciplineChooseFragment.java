/*
 * Lets a teacher tick disciplines for classes across grades 1 to 12, then sends the ticked
 * combinations to create an activation code. Three lists cascade: picking a grade loads its
 * classes, and picking a class loads its disciplines. All choices live as checked flags inside the
 * GradeBean tree held in gradeList, which all three adapters share. Codes passed in the arguments
 * pre-tick matching disciplines before the first grade is shown. On confirm the tree is flattened
 * to a JSON array and sent with user and school ids; a "0" result closes the activity and posts a
 * refresh event.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.CMClassChooseRecyclerAdapter;
import com.cyrevel.wisdom.adapter.CMDisciplineChooseRecyclerAdapter;
import com.cyrevel.wisdom.adapter.CMGradeChooseRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ClassActiveCodeBean;
import com.cyrevel.wisdom.bean.ClassBean;
import com.cyrevel.wisdom.bean.DisciplineBean;
import com.cyrevel.wisdom.bean.GradeBean;
import com.cyrevel.wisdom.bean.SchoolBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.entry.TeacherCreateActiveCodeEntry;
import com.cyrevel.wisdom.event.UpdateClassManagementEventMessage;
import com.cyrevel.wisdom.im.ClassManageControlListener;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GradeClassDisciplineChooseFragment extends BaseFragment implements CMClassChooseRecyclerAdapter.ChooseClassListener,
        CMGradeChooseRecyclerAdapter.ChooseGradeListener, CMDisciplineChooseRecyclerAdapter.ChooseDisciplineListener, TeacherCreateActiveCodeEntry.CreateActiveCodeListener,
        View.OnClickListener {

    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.grade_recycler_view)
    RecyclerView gradeRecyclerView;
    @BindView(R.id.class_recycler_view)
    RecyclerView classRecyclerView;
    @BindView(R.id.discipline_recycler_view)
    RecyclerView disciplineRecyclerView;
    @BindView(R.id.confirm_button)
    TextView confirmButton;

    /**
     * Each adapter calls back into this fragment through the listener interfaces it implements.
     */
    private CMGradeChooseRecyclerAdapter gradeAdapter;
    private CMClassChooseRecyclerAdapter classAdapter;
    private CMDisciplineChooseRecyclerAdapter disciplineAdapter;


    private LinearLayoutManager gradelinearLayoutManager;
    private LinearLayoutManager classlinearLayoutManager;
    private LinearLayoutManager disciplinelinearLayoutManager;

    /**
     * Set by onClickGradeItem; onClickDisciplineItem reads it, so a grade must be picked first,
     * which initViews does.
     */
    private GradeBean currentGradeBean;
    private ClassBean currentClassBean;
    private List<GradeBean> gradeList = new ArrayList<>();

    private TeacherCreateActiveCodeEntry teacherCreateActiveCodeEntry;

    private ClassManageControlListener listener;
    private SchoolBean schoolBean;

    /**
     * Replaced by the argument list in onCreate; that list may be null, so readers must check
     * before iterating.
     */
    private ArrayList<ClassActiveCodeBean> classActiveInfoBeanList = new ArrayList<>();

    public static GradeClassDisciplineChooseFragment newInstance(SchoolBean schoolBean, ArrayList<ClassActiveCodeBean> classActiveInfoBeanList) {
        GradeClassDisciplineChooseFragment fragment = new GradeClassDisciplineChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("SchoolBean", schoolBean);
        bundle.putParcelableArrayList("ClassActiveInfoBeanList", classActiveInfoBeanList);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setClassManageControlListener(ClassManageControlListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("SchoolBean")) {
            schoolBean = bundle.getParcelable("SchoolBean");
        }

        if (bundle != null && bundle.containsKey("ClassActiveInfoBeanList")) {
            classActiveInfoBeanList = bundle.getParcelableArrayList("ClassActiveInfoBeanList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind before initViews, which uses the bound RecyclerViews.
        View view = inflater.inflate(R.layout.fragment_grade_class_discipline_choose_layout, container, false);
        ButterKnife.bind(this, view);
        initViews(view);
        bindClicks();
        return view;

    }

    private void bindClicks() {
        backArrow.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void initViews(View view) {

        gradeAdapter = new CMGradeChooseRecyclerAdapter(getActivity(), this);
        gradelinearLayoutManager = new LinearLayoutManager(getActivity());
        gradelinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gradeRecyclerView.setLayoutManager(gradelinearLayoutManager);
        gradeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        gradeRecyclerView.setAdapter(gradeAdapter);

        classAdapter = new CMClassChooseRecyclerAdapter(getActivity(), this);
        classlinearLayoutManager = new LinearLayoutManager(getActivity());
        classlinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        classRecyclerView.setLayoutManager(classlinearLayoutManager);
        classRecyclerView.setItemAnimator(new DefaultItemAnimator());
        classRecyclerView.setAdapter(classAdapter);

        disciplineAdapter = new CMDisciplineChooseRecyclerAdapter(getActivity(), this);
        disciplinelinearLayoutManager = new LinearLayoutManager(getActivity());
        disciplinelinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        disciplineRecyclerView.setLayoutManager(disciplinelinearLayoutManager);
        disciplineRecyclerView.setItemAnimator(new DefaultItemAnimator());
        disciplineRecyclerView.setAdapter(disciplineAdapter);

        // The grade tree must exist before the adapter gets it and before existing codes are
        // matched against it.
        initGradeList();

        gradeAdapter.setData(gradeList);

        // Pre-ticking happens on the tree itself, so the first grade shown already carries these
        // flags.
        if (classActiveInfoBeanList != null && classActiveInfoBeanList.size() != 0){
            setGradeClassDisciplineState();
        }
        // gradeList always holds twelve grades at this point, so index 0 exists; this also sets
        // currentGradeBean.
        onClickGradeItem(gradeList.get(0));
    }

    /**
     * For each existing code, finds the grade with the same number, then the class with the same
     * number, then ticks every discipline whose name equals one in the code. For example, a code
     * for grade 3, class 2 with one discipline ticks that one discipline under gradeList's third
     * grade, second class. Codes with no matching grade or class change nothing.
     */
    private void setGradeClassDisciplineState() {
        for (ClassActiveCodeBean classActiveCodeBean : classActiveInfoBeanList){
            for (GradeBean gradeBean : gradeList){
                if (gradeBean.getGrade() == classActiveCodeBean.getGrade()){
                    for (ClassBean classBean : gradeBean.getClassBeanList()){
                        if (classBean.getClassNum() == classActiveCodeBean.getClassNum()){
                            for (DisciplineBean disciplineBean : classBean.getDisciplineBeanList()){
                                for (int i =0;i<classActiveCodeBean.getDisciplineList().size();i++){
                                    if (classActiveCodeBean.getDisciplineList().get(i).getDiscipline().equals(disciplineBean.getDiscipline())){
                                        disciplineBean.setChecked(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Grades are numbered 1 to 12 in list order, so a grade number n sits at index n - 1; each
     * grade fills its own class list.
     */
    private void initGradeList() {
        GradeBean grade1 = new GradeBean(1, "一年级");
        grade1.initClassBeanList();

        GradeBean grade2 = new GradeBean(2, "二年级");
        grade2.initClassBeanList();

        GradeBean grade3 = new GradeBean(3, "三年级");
        grade3.initClassBeanList();

        GradeBean grade4 = new GradeBean(4, "四年级");
        grade4.initClassBeanList();

        GradeBean grade5 = new GradeBean(5, "五年级");
        grade5.initClassBeanList();

        GradeBean grade6 = new GradeBean(6, "六年级");
        grade6.initClassBeanList();

        GradeBean grade7 = new GradeBean(7, "初一");
        grade7.initClassBeanList();

        GradeBean grade8 = new GradeBean(8, "初二");
        grade8.initClassBeanList();

        GradeBean grade9 = new GradeBean(9, "初三");
        grade9.initClassBeanList();

        GradeBean grade10 = new GradeBean(10, "高一");
        grade10.initClassBeanList();

        GradeBean grade11 = new GradeBean(11, "高二");
        grade11.initClassBeanList();

        GradeBean grade12 = new GradeBean(12, "高三");
        grade12.initClassBeanList();

        gradeList.add(grade1);
        gradeList.add(grade2);
        gradeList.add(grade3);
        gradeList.add(grade4);
        gradeList.add(grade5);
        gradeList.add(grade6);
        gradeList.add(grade7);
        gradeList.add(grade8);
        gradeList.add(grade9);
        gradeList.add(grade10);
        gradeList.add(grade11);
        gradeList.add(grade12);
    }

    @Override
    public void onClick(View v) {
        // The base class's onClickViewAnimal receives every click; id dispatch is in onViewClick.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.back_arrow:
                getActivity().onBackPressed();
                break;
            case R.id.confirm_button:
                createActiveCode();
                break;
        }
    }

    @Override
    public void onClickGradeItem(GradeBean gradeBean) {
        currentGradeBean = gradeBean;
        classAdapter.setData(gradeBean.getClassBeanList());
        // The newly loaded class list may already have a checked class; its disciplines are shown,
        // otherwise the discipline list is cleared.
        ClassBean classBean = classAdapter.getCheckedClass();

        if (classBean != null) {
            disciplineAdapter.setData(classBean.getDisciplineBeanList());
        } else {
            disciplineAdapter.setData(new ArrayList<DisciplineBean>());
        }
    }

    @Override
    public void onClickClassItem(ClassBean classBean) {
        currentClassBean = classBean;
        disciplineAdapter.setData(classBean.getDisciplineBeanList());
    }

    @Override
    public void onClickDisciplineItem(DisciplineBean disciplineBean) {
        // Both upper lists are handed their data again after a discipline toggle so they rebind
        // from the updated flags; this relies on currentGradeBean being non-null.
        gradeAdapter.setData(gradeList);
        classAdapter.setData(currentGradeBean.getClassBeanList());
    }

    public List<GradeBean> getGradeList() {
        return gradeList;
    }

    public void createActiveCode() {
        if (teacherCreateActiveCodeEntry == null) {
            teacherCreateActiveCodeEntry = new TeacherCreateActiveCodeEntry(getActivity(), this);
        }
        // The dialog is shown before validation, so each early return must dismiss it.
        showProgressDialog("正在创建激活码，请稍后");
        UserModule userModule = getUserModule();
        String classInfo = createClassInfo();
        // createClassInfo returns "[]" when no class has a ticked discipline, which blocks the
        // request.
        if (TextUtils.isEmpty(classInfo) || "[]".equals(classInfo)) {
            dismissProgressDialog();
            CommonUtils.showShortToast(getActivity(), "请先选择班级信息");
            return;
        }
        String schoolCode = "";
        // An explicit school from the arguments wins; otherwise the logged-in user's school code
        // is used.
        if (schoolBean != null) {
            schoolCode = schoolBean.getId() + "";
        } else {
            schoolCode = getUserModule().getSchoolCode() + "";
        }
        // The answer arrives later through createActiveCodeFinish, which dismisses the dialog.
        teacherCreateActiveCodeEntry.createActiveCode(userModule.getUserId() + "", schoolCode, classInfo);
    }

    /**
     * Builds a JSON array with one entry (grade, class name, class id, discipline codes)
     * for every class that has at least one checked discipline.
     */
    public String createClassInfo() {
        // Grades and classes are walked in list order, so the array is ordered by grade, then
        // class.
        List<ClassActiveCodeBean> list = new ArrayList<>();
        if (gradeList != null && gradeList.size() != 0) {
            for (GradeBean gradeBean : gradeList) {
                List<ClassBean> classBeanList = gradeBean.getClassBeanList();
                for (ClassBean classBean : classBeanList) {
                    if (isDisciplineChecked(classBean.getDisciplineBeanList())) {
                        ClassActiveCodeBean classActiveCodeBean = createClassActiveInfoBean(gradeBean, classBean);
                        list.add(classActiveCodeBean);
                    }
                }
            }
        }

        JSONArray jsonArray = new JSONArray();
        for (ClassActiveCodeBean classActiveCodeBean : list) {
            JSONObject jsonObject = new JSONObject();
            // If a put fails, the partly filled object is still appended below. Example: grade 3,
            // class 2 yields grade 3, className "(2)班", classId 2, plus the disciplines' codes.
            try {
                jsonObject.put("grade", classActiveCodeBean.getGrade());
                jsonObject.put("className", "(" + classActiveCodeBean.getClassNum() + ")班");
                jsonObject.put("classId", classActiveCodeBean.getClassNum());
                jsonObject.put("disciplineCode", classActiveCodeBean.getDisciplineCodes());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray.toString();
    }

    /**
     * Returns true as soon as any one discipline is checked; a null or empty list counts as none
     * checked.
     */
    public boolean isDisciplineChecked(List<DisciplineBean> disciplineBeanList) {
        boolean isChecked = false;
        if (disciplineBeanList == null || disciplineBeanList.size() == 0) {
            return false;
        }

        for (DisciplineBean disciplineBean : disciplineBeanList) {
            if (disciplineBean.isChecked()) {
                isChecked = true;
            }
        }

        if (isChecked) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies only the checked disciplines into the new bean's own discipline list, then stamps the
     * grade and class numbers used by createClassInfo.
     */
    public ClassActiveCodeBean createClassActiveInfoBean(GradeBean gradeBean, ClassBean classBean) {
        ClassActiveCodeBean classActiveCodeBean = new ClassActiveCodeBean();
        List<DisciplineBean> disciplineBeanList = classBean.getDisciplineBeanList();
        if (disciplineBeanList != null && disciplineBeanList.size() != 0) {
            for (DisciplineBean disciplineBean : disciplineBeanList) {
                if (disciplineBean.isChecked()) {
                    classActiveCodeBean.getDisciplineList().add(disciplineBean);
                }
            }
        }
        classActiveCodeBean.setGrade(gradeBean.getGrade());
        classActiveCodeBean.setClassNum(classBean.getClassNum());
        return classActiveCodeBean;
    }

    @Override
    public void createActiveCodeFinish(String result, String message) {
        dismissProgressDialog();
        // "0" is treated as success; any other result shows the server message and keeps the
        // screen open.
        if (result.equals("0")) {
            CommonUtils.showShortToast(getActivity(), "创建成功");
            updateUserInformation();
            // Listeners on the default EventBus are told to refresh class management before the
            // activity closes.
            EventBus.getDefault().post(new UpdateClassManagementEventMessage(0));
            getActivity().finish();
        } else {
            CommonUtils.showShortToast(getActivity(), message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls cancelEntry and drops the reference, so a later createActiveCode would build a
        // fresh entry.
        if (teacherCreateActiveCodeEntry != null) {
            teacherCreateActiveCodeEntry.cancelEntry();
            teacherCreateActiveCodeEntry = null;
        }
    }
}
