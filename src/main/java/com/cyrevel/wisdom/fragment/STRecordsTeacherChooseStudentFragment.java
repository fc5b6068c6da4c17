/*
 * Lets a teacher pick a class and then a student from it, and passes each choice to an
 * STRecordsListener set by the host. When the view is created, the examSource argument sets the
 * title and layout. The fragment then requests the class list for the current user, objectId and
 * examSource through GetExamSelfStudentListEntry. onGetStudentsFinish fills a horizontal class
 * strip and selects the first class; onClassSelected stores currentClass and shows its students in
 * a three-column grid, and a tap in that grid hands the student to the listener. The preview
 * button loads the item list for objectId and opens DoHomeWorkActivity, passing the topics through
 * a static setter on DoTopicListPresenter.
 */
package com.cyrevel.wisdom.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.STTeacherChooseStudentRecyclerAdapter;
import com.cyrevel.wisdom.adapter.TeacherChooseClassRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ClassInfoBean;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicModelBean;
import com.cyrevel.wisdom.entry.GetExamSelfStudentListEntry;
import com.cyrevel.wisdom.entry.GetMicroItemDetailListEntry;
import com.cyrevel.wisdom.presenter.DoTopicListPresenter;
import com.cyrevel.wisdom.student.activity.DoHomeWorkActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class STRecordsTeacherChooseStudentFragment extends BaseFragment implements View.OnClickListener,
        GetExamSelfStudentListEntry.GetExamSelfStudentsListener, TeacherChooseClassRecyclerAdapter.SelectClassListener,
        RecycleCommonAdapter.OnItemClickListener, GetMicroItemDetailListEntry.GetMicroItemDetailListListener {
    /**
     * ButterKnife.bind in onCreateView fills these view fields through the matching _ViewBinding,
     * and unbind sets them back to null.
     */
    ImageView backArrow;
    RecyclerView classRecyclerView;
    RecyclerView studentRecyclerView;
    RecycleEmptyView emptyView;
    TextView topicPreviewButton;
    TextView checkStatisticButton;
    AutoLinearLayout microPracticeView;
    TextView title;

    /**
     * Holds the list last received from the server; onClassSelected searches it to find which
     * index to highlight.
     */
    private List<ClassInfoBean> classList = new ArrayList<>();
    private TeacherChooseClassRecyclerAdapter classAdapter;
    /**
     * Null until a class is selected; both onItemClick and the statistic button read it.
     */
    private ClassInfoBean currentClass;
    private STTeacherChooseStudentRecyclerAdapter studentAdapter;
    private GetExamSelfStudentListEntry getExamSelfStudentListEntry;
    private STRecordsListener listener;

    /**
     * Both stay empty when their argument key is absent, so the equals calls in initViews have a
     * value to compare.
     */
    private String examSource = "";
    private String objectId = "";
    private GetMicroItemDetailListEntry getMicroItemDetailListEntry;

    /**
     * Both values go into the arguments Bundle so they survive fragment re-creation; onCreate
     * reads them back under the same keys.
     */
    public static STRecordsTeacherChooseStudentFragment newInstance(String source,String objectId) {
        STRecordsTeacherChooseStudentFragment fragment = new STRecordsTeacherChooseStudentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("examSource", source);
        bundle.putString("objectId", objectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("examSource")) {
            examSource = bundle.getString("examSource");
        }
        if (bundle != null && bundle.containsKey("objectId")) {
            objectId = bundle.getString("objectId");
        }
    }

    public void setListener(STRecordsListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_st_records_teacher_choose_student_layout, null, false);
        ButterKnife.bind(this, view);
        // initViews must run after bind because it uses the bound views, and it also starts the
        // student-list request.
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        // examSource picks the mode: "microTest" keeps microPracticeView visible with the
        // micro-practice title, "activeTest" hides it with a fixed title, and any other value
        // hides it with the self-test title.
        if (examSource.equals("microTest")) {
            title.setText(getString(R.string.micro_practice_records));
        } else if (examSource.equals("activeTest")) {
            title.setText("选择学生");
            microPracticeView.setVisibility(View.GONE);
        } else {
            microPracticeView.setVisibility(View.GONE);
            title.setText(getString(R.string.self_test_records));
        }
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        classRecyclerView.setLayoutManager(llm);
        classAdapter = new TeacherChooseClassRecyclerAdapter(getActivity());
        classAdapter.setListener(this);
        classRecyclerView.setAdapter(classAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        studentRecyclerView.setLayoutManager(gridLayoutManager);
        studentAdapter = new STTeacherChooseStudentRecyclerAdapter(getActivity());
        // setSelfTest(true) is applied in every mode, whatever examSource holds.
        studentAdapter.setSelfTest(true);
        studentAdapter.setOnItemClickListener(this);
        studentRecyclerView.setAdapter(studentAdapter);
        getExamSelfStudentList();
    }

    /**
     * One entry object is reused for the whole view lifetime; onDestroyView cancels it and drops
     * it. The user id becomes a string by concatenation with "".
     */
    public void getExamSelfStudentList() {
        if (getExamSelfStudentListEntry == null) {
            getExamSelfStudentListEntry = new GetExamSelfStudentListEntry(getActivity(), this);
        }
        emptyView.setVisibility(View.VISIBLE);
        // RecycleLoding is shown while the request is in flight. The callbacks switch to
        // RecycleEmpty for empty or failed results.
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        String teacherId = getUserModule().getUserId() + "";
        getExamSelfStudentListEntry.getExamSelfStudentList(teacherId, objectId, examSource);
    }

    @Override
    public void onGetStudentsFinish(String result, String message, List<ClassInfoBean> hkClassBeans) {
        emptyView.setVisibility(View.GONE);
        // A result of "0" means success; any other code shows the server's message and clears the
        // class strip.
        if (result.equals("0")) {
            if (hkClassBeans == null || hkClassBeans.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                CommonUtils.showShortToast(getActivity(), "暂无小伙伴");
                classAdapter.clearData();
            } else {
                // The received list is stored directly, and the first class is selected at once so
                // its students appear without a tap.
                classList = hkClassBeans;
                classAdapter.setData(classList);
                onClassSelected(classList.get(0));
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
            CommonUtils.showShortToast(getActivity(), message);
            classAdapter.clearData();
        }
    }


    public void bindClick() {
        backArrow.setOnClickListener(this);
        topicPreviewButton.setOnClickListener(this);
        checkStatisticButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        // Dispatches on view id across the three views registered in bindClick.
        switch (v.getId()) {
            case R.id.back_arrow:
                getActivity().onBackPressed();
                break;
            case R.id.topic_preview_button:
                getMicroItemDetailList();
                break;
            case R.id.check_statistic_button:
                if (listener != null && currentClass != null) {
                    // currentClass is set only by onClassSelected. If the list request failed or
                    // came back empty, it is null and the tap is ignored.
                    listener.onOpenClassStatisticFragment(currentClass.getClassCode() + "",objectId);
                }
                break;
        }
    }

    /**
     * The progress dialog shown here is dismissed by onGetListFinish on every outcome.
     */
    private void getMicroItemDetailList() {
        if (getMicroItemDetailListEntry == null) {
            getMicroItemDetailListEntry = new GetMicroItemDetailListEntry(getActivity(), this);
        }
        showProgressDialog("正在加载，请稍后...");
        getMicroItemDetailListEntry.getMicroItemDetailList(objectId);
    }

    @Override
    public void onGetListFinish(String result,String message, List<TopicBean> topicBeanList) {
        dismissProgressDialog();
        if(result.equals("0")){
            // On success with a missing or empty list, the dialog closes and nothing else happens,
            // with no message to the user.
            if (topicBeanList == null || topicBeanList.size() == 0) {
                return;
            }
            TopicModelBean topicModelBean = new TopicModelBean();
            topicModelBean.setItemlist(topicBeanList);
            // The topics reach DoHomeWorkActivity only through this static holder, so it must be
            // set before openActivity; the Bundle passed along is empty.
            DoTopicListPresenter.setTopicModelBean(topicModelBean);
            openActivity(DoHomeWorkActivity.class, new Bundle());
        }else {
            CommonUtils.showShortToast(getActivity(),message);
        }
    }


    /**
     * Cancels both pending entries and drops them, so a later view lifetime creates fresh ones
     * through the lazy checks in the request methods.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getExamSelfStudentListEntry != null) {
            getExamSelfStudentListEntry.cancelEntry();
            getExamSelfStudentListEntry = null;
        }
        if(getMicroItemDetailListEntry != null){
            getMicroItemDetailListEntry.cancelEntry();
            getMicroItemDetailListEntry = null;
        }
    }

    @Override
    public void onClassSelected(ClassInfoBean bean) {
        currentClass = bean;
        // indexOf relies on ClassInfoBean.equals; a bean that is not in classList gives -1, which
        // goes to the adapter unchanged.
        int selectedIndex = classList.indexOf(bean);
        classAdapter.setSelectedNum(selectedIndex);
        // A class without students gets a new empty list instead of its null or empty one, so the
        // grid is cleared.
        if (bean.getStudentList() == null || bean.getStudentList().size() == 0) {
            studentAdapter.setData(new ArrayList<HKStudentBean>());
            CommonUtils.showShortToast(getActivity(), "该班级暂无学生");
        } else {
            studentAdapter.setData(bean.getStudentList());
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // position indexes currentClass's student list, the same list handed to studentAdapter in
        // onClassSelected, so a grid position maps to the right student.
        HKStudentBean hkStudentBean = currentClass.getStudentList().get(position);
        if (listener != null) {
            listener.onOpenStudentRecordsFragment(hkStudentBean);
        }
    }

    /**
     * Implemented by the host; the fragment only reports the chosen student or class and leaves
     * navigation to the host.
     */
    public interface STRecordsListener {
        void onOpenStudentRecordsFragment(HKStudentBean hkStudentBean);
        void onOpenClassStatisticFragment(String classCode,String objectId);
    }
}
