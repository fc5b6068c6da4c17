/*
 * Lets a student pick a textbook for self-testing, browsing either their own earlier choices or
 * the books of one grade and discipline fetched from the server. initViews seeds the grade and
 * discipline from the book passed in or from the user. It then shows stored history if any exists,
 * or else starts a fetch. GetBookListEntry runs the request and calls back into onGetListFinish,
 * which fills the list, and tab and discipline clicks change grade or disciplineCode and fetch
 * again. Picking a book saves it under the icon's tcode and hands it to the listener.
 */
package com.cyrevel.wisdom.student.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.DisciplineGridRecyclerAdapter;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.StudentSTBookChooseAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.DisciplineBean;
import com.cyrevel.wisdom.bean.HomeIconBean;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.entry.GetBookListEntry;
import com.cyrevel.wisdom.preferences.SelfTestBookshelvesPreferences;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StudentSTBookChooseFragment extends BaseFragment implements View.OnClickListener, GetBookListEntry.GetBookListListener {
    ImageView backArrow;
    TextView mineChosen;
    TextView grade1;
    TextView grade2;
    TextView grade3;
    TextView grade4;
    TextView grade5;
    TextView grade6;
    TextView grade7;
    TextView grade8;
    TextView grade9;
    RecyclerView recyclerView;
    RecyclerView disciplineRecyclerView;

    /**
     * Supplies the discipline list and the tcode used for fetches and stored history; initViews
     * dereferences it, so the arguments must carry a HomeIconBean.
     */
    private HomeIconBean iconBean = null;
    /**
     * The book to highlight; whenever a list is shown it is matched against bookList by id.
     */
    private ResourcePackageBean currentBook;
    private GetBookListEntry getBookListEntry;
    private DisciplineGridRecyclerAdapter disciplineGridRecyclerAdapter;

    private StudentSTCatalogChooseFragment.StudentSelfTestListener listener;

    /**
     * Index 0 is the mine-chosen tab and 1 to 9 are the grade tabs, so grade doubles as the index
     * of the highlighted tab.
     */
    private TextView[] grades;
    /**
     * 0 means the history view; 1 to 9 are school grades sent in the fetch request.
     */
    private int grade = 1;
    private String disciplineCode = "Chinese";
    /**
     * Holds the books behind the adapter positions; the item click handler reads it by position.
     */
    private List<ResourcePackageBean> bookList = new ArrayList<>();

    private StudentSTBookChooseAdapter adapter;
    private int disciplineNum = 0;
    private GridLayoutManager gridLayoutManager;

    /**
     * Both beans travel as parcelables in the arguments so they are restored with the fragment;
     * onCreate reads them back.
     */
    public static StudentSTBookChooseFragment newInstance(HomeIconBean iconBean, ResourcePackageBean chosenBook) {
        StudentSTBookChooseFragment fragment = new StudentSTBookChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("HomeIconBean", iconBean);
        bundle.putParcelable("ResourcePackageBean", chosenBook);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("HomeIconBean")) {
            iconBean = bundle.getParcelable("HomeIconBean");
        }
        if (bundle != null && bundle.containsKey("ResourcePackageBean")) {
            currentBook = bundle.getParcelable("ResourcePackageBean");
        }
    }

    public void setListener(StudentSTCatalogChooseFragment.StudentSelfTestListener listener) {
        this.listener = listener;
    }

    /**
     * Updates the highlight at once through the adapter, so call it only after onCreateView has
     * built that adapter.
     */
    public void setChosenBook(ResourcePackageBean chosenBook) {
        this.currentBook = chosenBook;
        setSelectBookState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_st_book_choose_layout, null, false);
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        grades = new TextView[]{mineChosen, grade1, grade2, grade3, grade4, grade5, grade6, grade7, grade8, grade9};

        // A passed-in book wins; otherwise the grade comes from the user module and the discipline
        // falls back to Chinese.
        if (currentBook != null) {
            grade = currentBook.getGrade();
            disciplineCode = currentBook.getDisciplineCode();
        } else {
            grade = getUserModule().getGrade();
            disciplineCode = "Chinese";
        }

        // Grades 7 and up are sent back to 1; for example, a chosen book of grade 8 starts from
        // grade 1.
        if (grade >= 7) {
            grade = 1;
        }

        // One grid column per discipline, so all disciplines sit in a single row; with none, the
        // discipline row is hidden instead.
        disciplineNum = iconBean.getDisciplineList().size();
        if (disciplineNum != 0) {
            gridLayoutManager = new GridLayoutManager(getActivity(), disciplineNum);
            disciplineRecyclerView.setLayoutManager(gridLayoutManager);
            disciplineGridRecyclerAdapter = new DisciplineGridRecyclerAdapter(getActivity());
            disciplineGridRecyclerAdapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    disciplineGridRecyclerAdapter.setSelectIndex(position);
                    disciplineCode = iconBean.getDisciplineList().get(position).getDiscipline();
                    getBookList();
                }
            });
            disciplineRecyclerView.setItemAnimator(new DefaultItemAnimator());
            disciplineRecyclerView.setAdapter(disciplineGridRecyclerAdapter);
            disciplineGridRecyclerAdapter.setData(iconBean.getDisciplineList());
            // Highlights the seeded disciplineCode in the freshly filled row.
            setDisciplineChosen();
        } else {
            disciplineRecyclerView.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new StudentSTBookChooseAdapter(getActivity());
        adapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The choice is saved under the icon's tcode before the listener is told.
                currentBook = bookList.get(position);
                SelfTestBookshelvesPreferences.catchChosenBook(getActivity(), iconBean.getTcode(), currentBook);
                if (listener != null) {
                    listener.onChooseBookFinish(currentBook);
                }
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Stored history takes priority: if any exists, it is shown on the mine-chosen tab (grade
        // 0) with no fetch; only a null or empty history triggers a fetch for the seeded grade and
        // discipline.
        List<ResourcePackageBean> historyList = SelfTestBookshelvesPreferences.getChosenBookHistoryList(getActivity(), iconBean.getTcode());
        bookList = historyList;
        if (historyList == null || historyList.size() == 0) {
            getBookList();
        } else {
            //由新到老
            Collections.reverse(bookList);
            adapter.setData(bookList);
            grade = 0;
            if (currentBook != null) {
                setSelectBookState();
            }
        }
        // Runs last so the highlighted tab matches whichever branch set grade.
        initGradeTab();
    }

    private void setDisciplineChosen() {
        // Stays -1 if disciplineCode matches no entry, and then the adapter's selection is left as
        // it was.
        int dIndex = -1;
        for (DisciplineBean bean : iconBean.getDisciplineList()) {
            if (bean.getDiscipline().equals(disciplineCode)) {
                dIndex = iconBean.getDisciplineList().indexOf(bean);
                break;
            }
        }
        if (dIndex != -1) {
            disciplineGridRecyclerAdapter.setSelectIndex(dIndex);
        }
    }

    private void initGradeTab() {
        // Every tab is reset to transparent grey before the tab at index grade is painted blue
        // with white text, so only one tab stands out.
        for (TextView gradeTab : grades) {
            gradeTab.setBackgroundColor(Color.parseColor("#00000000"));
            gradeTab.setTextColor(Color.parseColor("#B1B1B1"));
        }
        // The discipline row only applies to fetched grade lists, so it is hidden on the history
        // tab.
        if (grade == 0) {
            disciplineRecyclerView.setVisibility(View.GONE);
        } else {
            disciplineRecyclerView.setVisibility(View.VISIBLE);
        }
        grades[grade].setBackgroundColor(Color.parseColor("#44ACF0"));
        grades[grade].setTextColor(Color.parseColor("#ffffff"));
    }

    private void getBookList() {
        // Created lazily and reused for later fetches; onDestroyView cancels it and drops it, so a
        // recreated view gets a new one.
        if (getBookListEntry == null) {
            getBookListEntry = new GetBookListEntry(getActivity(), this);
        }
        String tcode = iconBean.getTcode();
        showProgressDialog("正在加载，请稍后...");
        // The grade goes out as a string, so grade 3 with the default discipline sends ("3",
        // "Chinese", tcode); the answer arrives later in onGetListFinish.
        getBookListEntry.getBookList(grade + "", disciplineCode, tcode);
    }

    @Override
    public void onGetListFinish(String successCode, String msg, List<ResourcePackageBean> bookList) {
        // The dialog is closed first, on success and on failure alike.
        dismissProgressDialog();
        // Only "0" counts as success; any other code empties the shown list and shows the server
        // message.
        if (successCode.equals("0")) {
            if (bookList == null || bookList.size() == 0) {
                //显示无数据信息
                adapter.setData(new ArrayList<ResourcePackageBean>());
                CommonUtils.showShortToast(getActivity(), msg);
            } else {
                // bookList is replaced only when books arrive, and then the current book is
                // highlighted again in the new list.
                this.bookList = bookList;
                if (bookList == null || bookList.size() == 0) {
                    adapter.setData(new ArrayList<ResourcePackageBean>());
                    //显示无数据提示
                    CommonUtils.showShortToast(getActivity(), msg);
                } else {
                    adapter.setData(this.bookList);
                    if (currentBook != null) {
                        setSelectBookState();
                    }
                }
            }
        } else {
            //显示无数据信息
            adapter.setData(new ArrayList<ResourcePackageBean>());
            CommonUtils.showShortToast(getActivity(), msg);
        }
    }

    private void setSelectBookState() {
        // Linear search by id; -1 is passed to the adapter when the current book is not in
        // bookList.
        int selectIndex = -1;
        for (ResourcePackageBean book : bookList) {
            if (book.getId() == currentBook.getId()) {
                selectIndex = bookList.indexOf(book);
                break;
            }
        }
        adapter.setSelectPosition(selectIndex);
    }

    /**
     * The back arrow and all ten tabs share this fragment as listener; onClick forwards to the
     * base class's onClickViewAnimal, and the switch in onViewClick does the work.
     */
    public void bindClick() {
        backArrow.setOnClickListener(this);
        mineChosen.setOnClickListener(this);
        grade1.setOnClickListener(this);
        grade2.setOnClickListener(this);
        grade3.setOnClickListener(this);
        grade4.setOnClickListener(this);
        grade5.setOnClickListener(this);
        grade6.setOnClickListener(this);
        grade7.setOnClickListener(this);
        grade8.setOnClickListener(this);
        grade9.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.back_arrow:
                getActivity().onBackPressed();
                break;
            case R.id.mine_chosen_book:
                // Reloads history from preferences instead of keeping an earlier copy, reverses it
                // as initViews does, and shows it without a network request.
                grade = 0;
                initGradeTab();
                bookList = SelfTestBookshelvesPreferences.getChosenBookHistoryList(getActivity(), iconBean.getTcode());
                Collections.reverse(bookList);
                adapter.setData(bookList);
                if (bookList != null && bookList.size() != 0) {
                    if (currentBook != null) {
                        setSelectBookState();
                    }
                }
                break;
            // Each grade tab sets grade, highlights its tab and fetches again with the current
            // discipline; for example, grade_5 sends "5".
            case R.id.grade_1:
                grade = 1;
                initGradeTab();
                getBookList();
                break;
            case R.id.grade_2:
                grade = 2;
                initGradeTab();
                getBookList();
                break;
            case R.id.grade_3:
                grade = 3;
                initGradeTab();
                getBookList();
                break;
            case R.id.grade_4:
                grade = 4;
                initGradeTab();
                getBookList();
                break;
            case R.id.grade_5:
                grade = 5;
                initGradeTab();
                getBookList();
                break;
            case R.id.grade_6:
                grade = 6;
                initGradeTab();
                getBookList();
                break;
            case R.id.grade_7:
                grade = 7;
                initGradeTab();
                getBookList();
                break;
            case R.id.grade_8:
                grade = 8;
                initGradeTab();
                getBookList();
                break;
            case R.id.grade_9:
                grade = 9;
                initGradeTab();
                getBookList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling keeps a pending fetch from calling onGetListFinish after the views are gone.
        if (getBookListEntry != null) {
            getBookListEntry.cancelEntry();
            getBookListEntry = null;
        }
    }
}
