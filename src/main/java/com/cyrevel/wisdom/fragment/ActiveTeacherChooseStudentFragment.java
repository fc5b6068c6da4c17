/*
 * Lets a teacher pick a book, then a class, then a student, and hands the chosen student and book
 * to a listener. The arguments carry an exam source and a resource whose book list feeds a bottom
 * popup. Picking a book starts a student-list request keyed by teacher id, book id and exam
 * source; the first book is picked automatically when the view is built. The reply fills a
 * horizontal class strip, selects the first class and shows its students in a grid, and tapping a
 * student reports it through ActiveChooseStudentListener. The request entry is created lazily,
 * reused across book changes and cancelled when the view is destroyed.
 */
package com.cyrevel.wisdom.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.ScreenBottomStandardPopuWindow;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.STTeacherChooseStudentRecyclerAdapter;
import com.cyrevel.wisdom.adapter.TeacherChooseClassRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ActiveBookBean;
import com.cyrevel.wisdom.bean.ClassInfoBean;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.entry.GetExamSelfStudentListEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click, class-selection, student-item and request-result listener, so
 * every callback lands on the methods below and they share the fields here.
 */
public class ActiveTeacherChooseStudentFragment extends BaseFragment implements View.OnClickListener, GetExamSelfStudentListEntry.GetExamSelfStudentsListener, TeacherChooseClassRecyclerAdapter.SelectClassListener, RecycleCommonAdapter.OnItemClickListener {

    RecycleEmptyView emptyView;
    ImageView backArrow;
    TextView title;
    RecyclerView classRecyclerView;
    RecyclerView studentRecyclerView;
    AutoRelativeLayout chooseBookView;
    TextView chooseBookText;
    /**
     * Replaced only when a reply carries at least one class; an empty or failed reply clears the
     * adapters but leaves the previous list here.
     */
    private List<ClassInfoBean> classList = new ArrayList<>();
    private TeacherChooseClassRecyclerAdapter classAdapter;
    private STTeacherChooseStudentRecyclerAdapter studentAdapter;
    private ScreenBottomStandardPopuWindow popuWindow;
    /**
     * The class whose students are shown; onItemClick indexes its student list with the grid
     * position, so it has to match the data last given to studentAdapter.
     */
    private ClassInfoBean currentClass;
    private ActiveChooseStudentListener listener;
    /**
     * The book last picked; its id keys each request, and it is passed along with the chosen
     * student.
     */
    private ActiveBookBean chooseBook;
    private ResourceBean resourceBean;
    private GetExamSelfStudentListEntry getExamSelfStudentListEntry;
    /**
     * Stays empty when the argument is absent, and is sent unchanged with every request.
     */
    private String examSource = "";

    /**
     * Stores both values under the keys that onCreate reads back, so the key strings must match in
     * both places.
     */
    public static ActiveTeacherChooseStudentFragment newInstance(String examSource, ResourceBean resourceBean) {

        Bundle args = new Bundle();
        args.putString("examSource", examSource);
        args.putParcelable("ResourceBean", resourceBean);
        ActiveTeacherChooseStudentFragment fragment = new ActiveTeacherChooseStudentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(ActiveChooseStudentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only when they are present, so a fragment built without newInstance
        // keeps an empty exam source and a null resource.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("examSource"))
                examSource = bundle.getString("examSource");
            if (bundle.containsKey("ResourceBean"))
                resourceBean = bundle.getParcelable("ResourceBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding fills the view fields that initViews and bindClick use, so it has to run before
        // both.
        View v = inflater.inflate(R.layout.fragment_active_teacher_choose_student_layout, null, false);
        ButterKnife.bind(this, v);
        initViews();
        bindClick();
        return v;
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classRecyclerView.setLayoutManager(linearLayoutManager);
        classAdapter = new TeacherChooseClassRecyclerAdapter(getActivity());
        classAdapter.setListener(this);
        classRecyclerView.setAdapter(classAdapter);

        // Students are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        studentRecyclerView.setLayoutManager(gridLayoutManager);
        studentAdapter = new STTeacherChooseStudentRecyclerAdapter(getActivity());
        studentAdapter.setSelfTest(true);
        studentAdapter.setOnItemClickListener(this);
        studentRecyclerView.setAdapter(studentAdapter);

        // Choosing a popup row passes its index to chooseBook, which requests the students for
        // that book.
        popuWindow = new ScreenBottomStandardPopuWindow(getActivity(), new ScreenBottomStandardPopuWindow.OnScreenBottomListener() {
            @Override
            public void onItemClick(int position) {
                chooseBook(position);
            }
        });
        popuWindow.setTitle("选择书本");
        // resourceBean must be non-null here. A null book list gives an empty popup list.
        popuWindow.setDataList(getBookStringList());
        // Picks the first book at once so students load without user action; with no books,
        // nothing is requested.
        chooseBook(0);
    }

    /**
     * Builds the catalog names in book-list order, so a popup row index equals the index into
     * getBookList that chooseBook uses.
     */
    public ArrayList<String> getBookStringList() {
        ArrayList<String> stringList = new ArrayList<>();
        if (resourceBean.getBookList() != null) {
            for (ActiveBookBean activeBookBean : resourceBean.getBookList()) {
                stringList.add(activeBookBean.getCatalogName());
            }
        }
        return stringList;
    }

    /**
     * A null or empty book list is ignored; otherwise position must be a valid index, for example
     * 0 for the first book.
     */
    public void chooseBook(int position) {
        if (resourceBean.getBookList() == null || resourceBean.getBookList().size() == 0) {
            return;
        }
        chooseBook = resourceBean.getBookList().get(position);
        chooseBookText.setText(chooseBook.getCatalogName());
        getExamSelfStudentList();
    }

    /**
     * One entry is reused across book changes, and each call issues a new request for the current
     * book.
     */
    public void getExamSelfStudentList() {
        if (getExamSelfStudentListEntry == null) {
            getExamSelfStudentListEntry = new GetExamSelfStudentListEntry(getActivity(), this);
        }
        // RecycleLoding is shown while the request runs. onGetStudentsFinish hides it or switches
        // it to RecycleEmpty.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        // The user id and the book id are turned into strings by concatenation before they are
        // sent.
        String teacherId = getUserModule().getUserId() + "";
        int bookId = chooseBook.getId();
        getExamSelfStudentListEntry.getExamSelfStudentList(teacherId, bookId + "", examSource);
    }

    /**
     * Status "0" means success. A success with no classes and any other status both show the empty
     * state and a toast and clear both adapters; a success with classes selects the first class.
     */
    @Override
    public void onGetStudentsFinish(String status, String msg, List<ClassInfoBean> classList) {
        emptyView.setVisibility(View.GONE);
        if (status.equals("0")) {
            if (classList == null || classList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                CommonUtils.showShortToast(getActivity(), "暂无小伙伴");
                classAdapter.clearData();
                studentAdapter.setData(new ArrayList<HKStudentBean>());
                return;
            }
            this.classList = classList;
            classAdapter.setData(classList);
            // Selecting the first class fills the student grid without a tap.
            onClassSelected(classList.get(0));
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
            CommonUtils.showShortToast(getActivity(), msg);
            classAdapter.clearData();
            studentAdapter.setData(new ArrayList<HKStudentBean>());
        }
    }


    public void bindClick() {
        backArrow.setOnClickListener(this);
        chooseBookView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Hands the click to the base-class helper rather than handling it here.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.choose_book_view:
                if (popuWindow != null) {
                    popuWindow.show(v);
                }
                break;
            // With a resource that has an empty attach URL, the activity is finished outright;
            // otherwise, or with no resource, a back press is delivered to the activity.
            case R.id.back_arrow:
                if (getActivity() != null) {
                    if (resourceBean != null) {
                        if (TextUtils.isEmpty(resourceBean.getAttachUrl())) {
                            getActivity().finish();
                        } else {
                            getActivity().onBackPressed();
                        }
                    } else {
                        getActivity().onBackPressed();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending request and drops the entry, so getExamSelfStudentList builds a new
        // one the next time it runs.
        if (getExamSelfStudentListEntry != null) {
            getExamSelfStudentListEntry.cancelEntry();
            getExamSelfStudentListEntry = null;
        }
    }

    /**
     * Called by the class adapter on a tap and by onGetStudentsFinish for the first class. The
     * highlighted position comes from indexOf, so the bean must be an element of classList. A
     * class with no students empties the grid and shows a toast.
     */
    @Override
    public void onClassSelected(ClassInfoBean classInfoBean) {
        currentClass = classInfoBean;
        int position = classList.indexOf(classInfoBean);
        classAdapter.setSelectedNum(position);
        if (classInfoBean.getStudentList() == null || classInfoBean.getStudentList().size() == 0) {
            studentAdapter.setData(new ArrayList<HKStudentBean>());
            CommonUtils.showShortToast(getActivity(), "该班级暂无学生");
            return;
        }
        studentAdapter.setData(classInfoBean.getStudentList());
    }

    @Override
    public void onItemClick(View v, int position) {
        // The position indexes the current class's student list, which is the same list handed to
        // studentAdapter.
        HKStudentBean hkStudentBean = currentClass.getStudentList().get(position);
        if (listener != null) {
            listener.onOpenStudentRecordsFragment(hkStudentBean, chooseBook);
        }
    }

    /**
     * The host implements this to open a student's records for the chosen book; when no listener
     * is set, taps do nothing.
     */
    public interface ActiveChooseStudentListener {
        void onOpenStudentRecordsFragment(HKStudentBean hkStudentBean, ActiveBookBean bookBean);
    }

}
