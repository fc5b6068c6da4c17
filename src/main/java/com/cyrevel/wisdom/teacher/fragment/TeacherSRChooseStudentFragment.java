/*
 * Full-screen picker that lists the students of one class in a three-column grid and passes the
 * tapped student to a listener. The class comes in as a parcelable argument from newInstance and
 * is read in onCreate. It supplies the title and the class code for GetStudentsByClassIdEntry. A
 * loading state covers the grid until onGetStudentsFinish returns, and a successful non-empty
 * reply becomes the list that both the adapter and onItemClick use. The root view consumes the
 * touches that reach it, and the back arrow hands control to the activity's back handling.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.STTeacherChooseStudentRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ClassInfoBean;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.entry.GetStudentsByClassIdEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherSRChooseStudentFragment extends BaseFragment implements View.OnClickListener, GetStudentsByClassIdEntry.GetStudentsByClassIdListener, View.OnTouchListener, RecycleCommonAdapter.OnItemClickListener {


    ImageView backArrow;
    TextView title;
    RecyclerView recyclerView;
    RecycleEmptyView emptyView;


    private ClassInfoBean classInfoBean;
    private STTeacherChooseStudentRecyclerAdapter studentAdapter;
    private List<HKStudentBean> studentList = new ArrayList<>();
    private GetStudentsByClassIdEntry getStudentsByClassIdEntry;


    /**
     * This listener is optional; while it is null, tapping a student does nothing.
     */
    private StudyReportChooseStudentListener listener;

    public void setListener(StudyReportChooseStudentListener listener) {
        this.listener = listener;
    }

    public static TeacherSRChooseStudentFragment newInstance(ClassInfoBean classInfoBean) {
        TeacherSRChooseStudentFragment fragment = new TeacherSRChooseStudentFragment();
        Bundle args = new Bundle();
        args.putParcelable("ClassInfoBean", classInfoBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // initViews reads classInfoBean without a check, so the fragment must be created through
        // newInstance with a class.
        if (bundle != null && bundle.containsKey("ClassInfoBean")) {
            classInfoBean = bundle.getParcelable("ClassInfoBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_study_record_choose_student_layout, null, false);
        // onTouch returns true, so touches on empty parts of the root stay with this fragment
        // instead of reaching views beneath it.
        view.setOnTouchListener(this);
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        title.setText(classInfoBean.getClassName());
        GridLayoutManager recycleViewManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(recycleViewManager);
        studentAdapter = new STTeacherChooseStudentRecyclerAdapter(getActivity());
        studentAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(studentAdapter);

        getStudentsByClassId();
    }

    private void getStudentsByClassId() {
        if (getStudentsByClassIdEntry == null) {
            getStudentsByClassIdEntry = new GetStudentsByClassIdEntry(getActivity(), this);
        }
        String classCode = classInfoBean.getClassCode() + "";
        // The loading state is shown before the request, and onGetStudentsFinish hides it whatever
        // the result.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        getStudentsByClassIdEntry.getStudentsByClassId(classCode);
    }

    @Override
    public void onGetStudentsFinish(String code, String message, List<HKStudentBean> studentList) {
        emptyView.setVisibility(View.GONE);
        // A code of "0" with no students and any other code both show the server's message. Only a
        // non-empty success replaces the list.
        if (code.equals("0")) {
            if (studentList == null || studentList.size() == 0) {
                CommonUtils.showShortToast(getActivity(), message);
            } else {
                this.studentList = studentList;
                // onItemClick indexes this.studentList by adapter position, so the list handed to
                // the adapter must keep the same order.
                studentAdapter.setData(this.studentList);
            }
        } else {
            CommonUtils.showShortToast(getActivity(), message);
        }
    }


    public void bindClick() {
        backArrow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.iv_back_arrow:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels and drops the entry, so a recreated view builds a new one.
        if (getStudentsByClassIdEntry != null) {
            getStudentsByClassIdEntry.cancelEntry();
            getStudentsByClassIdEntry = null;
        }
    }

    @Override
    public void onItemClick(View itemView, int pos) {
        // For example, pos 4 is the fifth student, which sits in the middle of the second row of
        // the three-column grid.
        HKStudentBean student = studentList.get(pos);
        if (listener != null) {
            listener.onStudentClick(student);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * The host implements this to receive the chosen student, and registers it through
     * setListener.
     */
    public interface StudyReportChooseStudentListener {
        void onStudentClick(HKStudentBean studentBean);
    }
}
