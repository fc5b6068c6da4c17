/*
 * Shows the chapter catalog of a book for the "activeTest" exam type and opens the chosen
 * chapter's test in DoSelfTestingActivity. Arguments from newInstance supply the product, an
 * optional student and a book. A teacher sees the given student's catalog for that book, while any
 * other user picks a book from a bottom popup that starts on the one matching their grade. Tapping
 * a chapter runs a chain of async entries whose listener callbacks on this fragment each start the
 * next request: a teacher first asks for the student's best test and falls back to saving an exam
 * record, others save directly, and both paths end by loading the exam by id and opening the
 * activity. An EventBus message with what 0 sets a flag that makes the next onResume reload the
 * catalog, and onDestroyView unregisters and cancels the entries.
 */
package com.cyrevel.wisdom.student.fragment;

import android.os.Bundle;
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

import com.cyrevel.ui.ScreenBottomStandardPopuWindow;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.StudentSelfTestingCatalogRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ActiveBookBean;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.bean.SelfTestingBean;
import com.cyrevel.wisdom.entry.GetBookCatalogListEntry;
import com.cyrevel.wisdom.entry.GetExaminationSelfInfoByIdEntry;
import com.cyrevel.wisdom.entry.GetStudentBestSelfTestEntry;
import com.cyrevel.wisdom.entry.SaveExaminationSelfInfoEntry;
import com.cyrevel.wisdom.event.UpdateSelfTestListEventMessage;
import com.cyrevel.wisdom.student.activity.DoSelfTestingActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActiveHomeworkCatalogChooseFragment extends BaseFragment implements View.OnClickListener, GetBookCatalogListEntry.BookCatalogListListener, RecycleCommonAdapter.OnItemClickListener, SaveExaminationSelfInfoEntry.SaveExaminationSelfInfoListener, GetExaminationSelfInfoByIdEntry.ExamSelfInfoByIdListener, GetStudentBestSelfTestEntry.GetBestTestListener {

    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.catalog_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.choose_book_text)
    TextView chooseBookText;
    @BindView(R.id.choose_book_view)
    AutoRelativeLayout chooseBookView;

    /**
     * Network entries are created lazily on first use and then reused; onDestroyView cancels and
     * nulls the catalog, save and exam-info entries so later calls build fresh ones.
     */
    private GetExaminationSelfInfoByIdEntry getExaminationSelfInfoByIdEntry;
    private GetStudentBestSelfTestEntry getStudentBestSelfTestEntry;
    private GetBookCatalogListEntry getBookCatalogListEntry;
    private StudentSelfTestingCatalogRecyclerAdapter adapter;
    private ResourceBean resourceBean;
    private ScreenBottomStandardPopuWindow popuWindow;
    private ActiveBookBean chooseBook;
    private SaveExaminationSelfInfoEntry saveExaminationSelfInfoEntry;
    /**
     * Holds the last non-empty catalog list from the server; onItemClick indexes it by adapter
     * position.
     */
    private List<ResourceCatalogBean> catalogList = new ArrayList<>();

    //教师端看学生自测试卷时学生数据
    private HKStudentBean studentBean;
    /**
     * Set by the EventBus subscriber and consumed once in onResume.
     */
    private boolean needRefresh = false;
    private SelfTestingBean selfTestingBean;
    /**
     * Chapter last tapped, kept so onGetBestFinish can fall back to saving an exam for it.
     */
    private ResourceCatalogBean currentCatalog;
    /**
     * -1 means no exam; onGetExamIdFinish only accepts other ids, and both exam-id callbacks store
     * the id here before getExaminationSelfInfoById reads it.
     */
    private int examId = -1;

    /**
     * Packs the three beans under the keys onCreate reads; a teacher user needs studentBean and
     * chooseBook, any other user needs resourceBean with its book list.
     */
    public static ActiveHomeworkCatalogChooseFragment newInstance(ResourceBean resourceBean, HKStudentBean studentBean, ActiveBookBean chooseBook) {
        ActiveHomeworkCatalogChooseFragment fragment = new ActiveHomeworkCatalogChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ResourceBean", resourceBean);
        bundle.putParcelable("HKStudentBean", studentBean);
        bundle.putParcelable("ActiveBookBean", chooseBook);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is read only if present, so a missing one leaves its field null.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("ResourceBean")) {
            resourceBean = bundle.getParcelable("ResourceBean");
        }
        if (bundle != null && bundle.containsKey("HKStudentBean")) {
            studentBean = bundle.getParcelable("HKStudentBean");
        }
        if (bundle != null && bundle.containsKey("ActiveBookBean")) {
            chooseBook = bundle.getParcelable("ActiveBookBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active_teacher_homework_catalog_choose_layout, null, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so refresh events arrive only while
        // the view exists.
        EventBus.getDefault().register(this);
        // Must run after binding, since it writes to the bound views and may start a catalog
        // request at once.
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        // The user type "teacher" selects between two setups; the same check recurs in
        // onItemClick, saveExaminationSelfInfo and onGetExamSelfInfoFinish.
        if (getUserModule().getUserType().equals("teacher")) {
            title.setText(studentBean.getUserName());
        } else {
            title.setText(resourceBean.getProductName());
            chooseBookView.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager catalogLayoutManager = new LinearLayoutManager(getActivity());
        catalogLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(catalogLayoutManager);

        adapter = new StudentSelfTestingCatalogRecyclerAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        if (getUserModule().getUserType().equals("teacher")) {
            // A teacher has no book chooser, so the catalog loads straight away for the book from
            // the arguments; popuWindow stays null and the choose-book click does nothing.
            getBookCatalogList();
        } else {
            popuWindow = new ScreenBottomStandardPopuWindow(getActivity(), new ScreenBottomStandardPopuWindow.OnScreenBottomListener() {
                @Override
                public void onItemClick(int position) {
                    chooseBook(position);
                }
            });
            popuWindow.setTitle("选择书本");
            // Popup positions follow the book list order, so the position handed to chooseBook
            // indexes the same list.
            popuWindow.setDataList(getBookStringList());
            // Preselecting a book also triggers the first catalog load.
            chooseBook(getStudentGradeBook());
        }
    }

    public ArrayList<String> getBookStringList() {
        ArrayList<String> dataList = new ArrayList<>();
        for (ActiveBookBean bookBean : resourceBean.getBookList()) {
            dataList.add(bookBean.getCatalogName());
        }
        return dataList;
    }

    /**
     * Returns the index of the first book whose grade equals the user's, or 0 if none does; e.g.
     * book grades 3, 4, 5 with user grade 4 give 1, and user grade 6 gives 0.
     */
    public int getStudentGradeBook() {
        int grade = 0;
        for (ActiveBookBean bookBean : resourceBean.getBookList()) {
            if (getUserModule().getGrade() == bookBean.getGrade()) {
                grade = resourceBean.getBookList().indexOf(bookBean);
                break;
            }
        }
        return grade;
    }

    public void chooseBook(int position) {
        // With no books there is nothing to select, so the label and catalog stay as they are.
        if (resourceBean.getBookList() == null || resourceBean.getBookList().size() == 0)
            return;
        chooseBook = resourceBean.getBookList().get(position);
        chooseBookText.setText(chooseBook.getCatalogName());
        getBookCatalogList();
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
        chooseBookView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.back_arrow:
                if (getActivity() != null) {
                    // A resource with an empty attach URL finishes the whole activity; otherwise,
                    // including when resourceBean is null, normal back handling runs.
                    if (resourceBean != null && TextUtils.isEmpty(resourceBean.getAttachUrl())) {
                        getActivity().finish();
                    } else {
                        getActivity().onBackPressed();
                    }
                }
                break;
            case R.id.choose_book_view:
                if (popuWindow != null) {
                    popuWindow.show(view);
                }
                break;
            default:
                break;
        }
    }

    private void getBookCatalogList() {
        if (getBookCatalogListEntry == null) {
            getBookCatalogListEntry = new GetBookCatalogListEntry(getActivity(), this);
        }
        int bookId = chooseBook.getId();
        // The catalog is requested for the viewed student when one was passed, else for the
        // signed-in user.
        String userId;
        if (studentBean != null) {
            userId = "" + (studentBean.getUserId());
        } else {
            userId = "" + getUserModule().getUserId();
        }
        // The dialog stays up until onCatalogListFinish dismisses it.
        showProgressDialog("正在加载，请稍后...");
        getBookCatalogListEntry.getCatalogList("" + bookId, userId, "activeTest");
    }

    @Override
    public void onCatalogListFinish(String result, String resultDesc, List<ResourceCatalogBean> resourceCatalogBeans) {
        dismissProgressDialog();
        // A result of "0" means success; an empty list and a failure both toast and clear the
        // adapter, while only a non-empty list replaces catalogList.
        if (result.equals("0")) {
            if (resourceCatalogBeans == null || resourceCatalogBeans.size() == 0) {
                CommonUtils.showShortToast(getActivity(), "暂无章节信息");
                adapter.clearData();
            } else {
                catalogList = resourceCatalogBeans;
                adapter.setData(resourceCatalogBeans);
            }
        } else {
            CommonUtils.showShortToast(getActivity(), resultDesc);
            adapter.clearData();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        currentCatalog = catalogList.get(position);
        // Teachers look up the student's best test first; other users go straight to saving an
        // exam record.
        if (getUserModule().getUserType().equals("teacher")) {
            getStudentBestTest(currentCatalog);
        } else {
            saveExaminationSelfInfo(currentCatalog);
        }
    }

    public void getStudentBestTest(ResourceCatalogBean catalogBean) {
        if (getStudentBestSelfTestEntry == null) {
            getStudentBestSelfTestEntry = new GetStudentBestSelfTestEntry(getActivity(), this);
        }

        String userId = "" + (studentBean.getUserId());
        String catalogId = "" + catalogBean.getCatalogId();
        showProgressDialog("正在加载，请稍后...");
        getStudentBestSelfTestEntry.getBestTest("activeTest", userId, catalogId);
    }

    @Override
    public void onGetBestFinish(String result, String resultDesc, int examId) {
        dismissProgressDialog();
        // Success loads the returned exam directly; any other result falls back to saving an exam
        // record for the same chapter, which continues through onGetExamIdFinish.
        if (result.equals("0")) {
            this.examId = examId;
            getExaminationSelfInfoById();
        } else {
            saveExaminationSelfInfo(currentCatalog);
        }
    }

    private void saveExaminationSelfInfo(ResourceCatalogBean catalogBean) {
        if (saveExaminationSelfInfoEntry == null) {
            saveExaminationSelfInfoEntry = new SaveExaminationSelfInfoEntry(getActivity(), this);
        }
        showProgressDialog("正在加载，请稍后...");
        int bookId = chooseBook.getId();
        // The resource's product name is sent as the book name, while the id comes from the chosen
        // book.
        String bookName = resourceBean.getProductName();
        int catalogId = catalogBean.getCatalogId();
        String catalogName = catalogBean.getCatalogName();
        // Only a teacher with a student passed in saves on that student's behalf; otherwise the
        // signed-in user's id is used.
        String userId = (getUserModule().getUserType().equals("teacher") && studentBean != null) ? "" + (studentBean.getUserId()) : "" + getUserModule().getUserId();
        saveExaminationSelfInfoEntry.saveExaminationSelfInfo("" + bookId, bookName, "" + catalogId, catalogName, userId, "activeTest");
    }

    @Override
    public void onGetExamIdFinish(String result, String resultDesc, int examId) {
        dismissProgressDialog();
        if (result.equals("0")) {
            // A failed save or an id of -1 ends the chain silently once the dialog is gone.
            if (examId != -1) {
                this.examId = examId;
                getExaminationSelfInfoById();
            }
        }
    }

    private void getExaminationSelfInfoById() {
        if (getExaminationSelfInfoByIdEntry == null) {
            getExaminationSelfInfoByIdEntry = new GetExaminationSelfInfoByIdEntry(getActivity(), this);
        }
        showProgressDialog("正在加载，请稍后...");
        getExaminationSelfInfoByIdEntry.getExaminationSelfInfoById("" + examId);
    }

    @Override
    public void onGetExamSelfInfoFinish(String result, String resultDesc, SelfTestingBean selfTestingBean) {
        dismissProgressDialog();
        if (result.equals("0")) {
            // A successful reply with no exam or no items only shows the server's description and
            // opens nothing.
            if (selfTestingBean == null || selfTestingBean.getItemList() == null || selfTestingBean.getItemList().size() == 0) {
                CommonUtils.showShortToast(getActivity(), resultDesc);
                return;
            }

            this.selfTestingBean = selfTestingBean;
            // For a teacher, status 0 becomes -1 before the bean is bundled; the field and the
            // parameter are the same object, so the bundled bean carries the change.
            if (getUserModule().getUserType().equals("teacher") && selfTestingBean.getStatus() == 0) {
                this.selfTestingBean.setStatus(-1);
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("SelfTestingBean", selfTestingBean);
            // examSource carries the same "activeTest" type used in every request of this
            // fragment.
            bundle.putString("examSource", "activeTest");
            openActivity(DoSelfTestingActivity.class, bundle);
        }
    }

    //返回刷新自测列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSelfTestListEventBus(UpdateSelfTestListEventMessage message) {
        // Only what 0 marks the list stale; the reload waits for onResume so it runs once this
        // screen is visible again.
        if (message.getWhat() == 0) {
            needRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            getBookCatalogList();
            // Cleared after the request starts, so one event causes one reload.
            needRefresh = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling and dropping these entries makes the next use create new ones tied to the
        // current activity.
        EventBus.getDefault().unregister(this);
        if (getBookCatalogListEntry != null) {
            getBookCatalogListEntry.cancelEntry();
            getBookCatalogListEntry = null;
        }
        if (saveExaminationSelfInfoEntry != null) {
            saveExaminationSelfInfoEntry.cancelEntry();
            saveExaminationSelfInfoEntry = null;
        }
        if (getExaminationSelfInfoByIdEntry != null) {
            getExaminationSelfInfoByIdEntry.cancelEntry();
            getExaminationSelfInfoByIdEntry = null;
        }
    }
}
