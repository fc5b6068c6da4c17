/*
 * Walks a student through their wrong-question records: a module (grade and subject), then a
 * textbook, then a chapter, whose wrong exercises are opened in DoWrongCollectionActivity. Each
 * step is a request through a lazily created entry that calls back into this fragment. A non-empty
 * module result auto-selects the first module, whose book result auto-selects the first book,
 * whose chapter result fills the list. Manual picks from the popup arrive through onClickSource
 * and onClickBook and feed the same chain. The selections sourceBean, bookBean and catalogBean are
 * read by later requests, so each must be set before the step that uses it.
 */
package com.cyrevel.wisdom.student.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.StudentWrongCollectionPopuWindow;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.StudentWrongCollectionCatalogRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.MistakeBookBean;
import com.cyrevel.wisdom.bean.MistakeCatalogBean;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.WCBookBean;
import com.cyrevel.wisdom.bean.WCSourceBean;
import com.cyrevel.wisdom.entry.GetMistakeBookListEntry;
import com.cyrevel.wisdom.entry.GetMistakeCatalogListEntry;
import com.cyrevel.wisdom.entry.GetMistakeExerciseListEntry;
import com.cyrevel.wisdom.entry.GetMistakeSourceListEntry;
import com.cyrevel.wisdom.student.activity.DoWrongCollectionActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自测错题集列表界面
 */

public class StudentWrongCollectionFragment extends BaseFragment implements View.OnClickListener, StudentWrongCollectionPopuWindow.WrongCollectionPopuListener, GetMistakeCatalogListEntry.MistakeCatalogListListener, RecycleCommonAdapter.OnItemClickListener, GetMistakeExerciseListEntry.GetMistakeExerciseListListener, GetMistakeSourceListEntry.GetMistakeSourceListListener, GetMistakeBookListEntry.GetMistakeBookListListener {
    /**
     * These view fields are assigned by ButterKnife.bind in onCreateView and are null until then.
     */
    ImageView backArrow;
    TextView chooseModuleText;
    AutoRelativeLayout chooseModuleView;
    TextView chooseBookText;
    AutoRelativeLayout chooseBookView;
    RecyclerView recyclerView;
    /**
     * Created with this fragment as its listener, so picks from the module and book lists come
     * back through onClickSource and onClickBook.
     */
    private StudentWrongCollectionPopuWindow popuWindow;

    /**
     * Chapters most recently handed to the adapter; onItemClick maps a tapped position back to its
     * bean through this list.
     */
    private List<ResourceCatalogBean> catalogList = new ArrayList<>();
    /**
     * An empty list means modules are not loaded yet, and tapping the module view then re-requests
     * them instead of opening the popup.
     */
    private List<WCSourceBean> sourceBeanList = new ArrayList<>();
    /**
     * Books of the selected module; an empty list makes the book view re-request them.
     */
    private List<WCBookBean> bookList = new ArrayList<>();

    /**
     * Each entry is created on its first request and reused afterwards.
     */
    private GetMistakeSourceListEntry getMistakeSourceListEntry;
    private GetMistakeBookListEntry getMistakeBookListEntry;
    private GetMistakeCatalogListEntry getMistakeCatalogListEntry;

    private StudentWrongCollectionCatalogRecyclerAdapter adapter;

    /**
     * Current selections: book, chapter and exercise requests read sourceBean, and chapter and
     * exercise requests also read bookBean.
     */
    private WCSourceBean sourceBean;
    private WCBookBean bookBean;
    private ResourceCatalogBean catalogBean;
    private GetMistakeExerciseListEntry getMistakeExerciseListEntry;

    /**
     * The arguments bundle stays empty; nothing is read back from it.
     */
    public static StudentWrongCollectionFragment newInstance() {
        Bundle args = new Bundle();
        StudentWrongCollectionFragment instance = new StudentWrongCollectionFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached by the fragment machinery.
        View inflate = inflater.inflate(R.layout.fragment_student_self_testing_catalog_choose_layout, null, false);
        // Binding must come before initViews and bindClick, which use the bound fields.
        ButterKnife.bind(this, inflate);
        initViews();
        bindClick();
        return inflate;
    }

    private void initViews() {
        // Prompt texts shown until a module and a book are selected.
        chooseModuleText.setText("请选择模块");
        chooseBookText.setText("请选择课本");

        popuWindow = new StudentWrongCollectionPopuWindow(getActivity(), this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new StudentWrongCollectionCatalogRecyclerAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Starts the request chain; a successful result auto-selects the first module and
        // continues down to its chapters.
        getMistakeSourceList();

    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
        chooseModuleView.setOnClickListener(this);
        chooseBookView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks are handed to onClickViewAnimal from BaseFragment instead of being dispatched
        // here.
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.back_arrow:
                // The fragment may already be detached from its activity when the click is
                // processed.
                if (getActivity() == null) {
                    return;
                }
                getActivity().onBackPressed();
                break;

            case R.id.choose_grade_and_discipline_view:
                // With no modules loaded, the tap retries the request and the popup can open on a
                // later tap; a successful retry also auto-selects the first module.
                if (sourceBeanList == null || sourceBeanList.size() == 0) {
                    getMistakeSourceList();
                    return;
                }
                popuWindow.showGradeAndDisciplineList(view, sourceBeanList);
                break;
            case R.id.choose_book_view:
                // Books depend on the module, so a module must be chosen first.
                if (sourceBean == null) {
                    CommonUtils.showShortToast(getActivity(), "请先选择模块");
                    return;
                }
                // An empty book list likewise re-requests books for the current module.
                if (bookList == null || bookList.size() == 0) {
                    getBookList();
                    return;
                }
                popuWindow.showBookList(view, bookList);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 学段学科选择
     *
     * @param sourceBean
     */
    @Override
    public void onClickSource(WCSourceBean sourceBean) {
        // Stored before getBookList, which reads its source for the request.
        this.sourceBean = sourceBean;
        chooseModuleText.setText(sourceBean.getSourceName());
        // The book result selects its first book, which in turn loads that book's chapters.
        getBookList();
    }

    /**
     * 教材选择
     *
     * @param bookBean
     */
    @Override
    public void onClickBook(WCBookBean bookBean) {
        // Stored before getBookCatalogList, which reads its id for the request.
        this.bookBean = bookBean;
        chooseBookText.setText(bookBean.getBookName());
        getBookCatalogList();
    }

    /**
     * 获取错题的学段和学科
     */
    private void getMistakeSourceList() {
        // Requests are skipped while the fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        if (getMistakeSourceListEntry == null) {
            getMistakeSourceListEntry = new GetMistakeSourceListEntry(getActivity(), this);
        }
        // The dialog is closed in onGetMistakeSourceListFinish.
        showProgressDialog("正在加载数据，请稍后...");
        String userId = WisDomApplication.getInstance().getUserModule().getUserId();
        getMistakeSourceListEntry.getMistakeSourceList(userId + "");
    }

    /**
     * 获取有错题的学段和学科列表
     *
     * @param code
     * @param desc
     * @param sourceListBeans
     */
    @Override
    public void onGetMistakeSourceListFinish(String code, String desc, List<WCSourceBean> sourceListBeans) {
        // Dismissed first, on every path including the detached one.
        dismissProgressDialog();
        if (getActivity() == null) {
            return;
        }
        // "0" is the success code; any other code clears the state and shows desc as a toast.
        if (code.equals("0")) {
            // No modules: both labels return to their prompts and the chapter list is emptied.
            if (sourceListBeans == null || sourceListBeans.size() == 0) {
                chooseModuleText.setText("请选择模块");
                chooseBookText.setText("请选择课本");
                adapter.clearData();
                CommonUtils.showShortToast(getActivity(), "暂无错题信息");
            } else {
                // Example: a result of two modules keeps both for the popup and selects the first,
                // which requests its books.
                sourceBeanList = sourceListBeans;
                onClickSource(sourceBeanList.get(0));
            }
        } else {
            chooseModuleText.setText("请选择模块");
            chooseBookText.setText("请选择课本");
            adapter.clearData();
            CommonUtils.showShortToast(getActivity(), desc);
        }
    }

    /**
     * 获取当前学段和学科的拥有错题的教材列表
     */
    private void getBookList() {
        if (getActivity() == null) {
            return;
        }
        if (getMistakeBookListEntry == null) {
            getMistakeBookListEntry = new GetMistakeBookListEntry(getActivity(), this);
        }
        // The dialog is closed in onGetMistakeListFinish.
        showProgressDialog("正在加载数据，请稍后...");
        String userId = WisDomApplication.getInstance().getUserModule().getUserId();
        // sourceBean is non-null here: onClickSource sets it before calling, and the book view
        // refuses taps until it is set.
        String source = sourceBean.getSource();
        getMistakeBookListEntry.getMistakeBookList(userId + "", source);
    }

    /**
     * 获取错题所在的教材列表
     *
     * @param code
     * @param desc
     * @param bookListBeans
     */
    @Override
    public void onGetMistakeListFinish(String code, String desc, List<WCBookBean> bookListBeans) {
        // Dismissed before the detached check, as in the module result.
        dismissProgressDialog();
        if (getActivity() == null) {
            return;
        }
        if (code.equals("0")) {
            // No books: only the chapter list is cleared, and the book label keeps its previous
            // text.
            if (bookListBeans == null || bookListBeans.size() == 0) {
                adapter.clearData();
                CommonUtils.showShortToast(getActivity(), "暂无课本信息");
            } else {
                bookList = bookListBeans;
                // Selecting the first book continues the chain to its chapters.
                onClickBook(bookList.get(0));
            }
        } else {
            adapter.clearData();
            CommonUtils.showShortToast(getActivity(), desc);
        }
    }

    /**
     * 获取课本的章节错题列表
     */
    private void getBookCatalogList() {
        // Reached from onClickBook, so both sourceBean and bookBean are set.
        if (getActivity() == null) {
            return;
        }
        if (getMistakeCatalogListEntry == null) {
            getMistakeCatalogListEntry = new GetMistakeCatalogListEntry(getActivity(), this);
        }
        // Ids are sent to the entry as strings.
        String bookId = bookBean.getBookId() + "";
        String userId = getUserModule().getUserId() + "";
        String source = sourceBean.getSource();

        getMistakeCatalogListEntry.getMistakeCatalogList(userId, source, bookId);
    }

    /**
     * 获取错题所在的章节列表
     *
     * @param code
     * @param desc
     * @param catalogListBeans
     */
    @Override
    public void onMistakeCatalogListFinish(String code, String desc, List<ResourceCatalogBean> catalogListBeans) {

        // Closes whatever progress dialog is showing when the chapter result arrives.
        dismissProgressDialog();
        if (getActivity() == null) {
            return;
        }
        if (code.equals("0")) {
            if (catalogListBeans == null || catalogListBeans.size() == 0) {
                // Empty or failed results leave an empty chapter list on screen.
                CommonUtils.showShortToast(getActivity(), "暂无章节信息");
                adapter.clearData();
            } else {
                // catalogList and the adapter receive the same list, so positions passed to
                // onItemClick line up with it.
                catalogList = catalogListBeans;
                adapter.setData(catalogListBeans);
            }
        } else {
            CommonUtils.showShortToast(getActivity(), desc);
            adapter.clearData();
        }
    }

    /**
     * 选择错题集的章节
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // position comes from the adapter and indexes the list it was last given.
        this.catalogBean = catalogList.get(position);
        getMistakeExerciseList(catalogBean);
    }

    /**
     * Requests the wrong exercises of one chapter for the selected module and book.
     */
    private void getMistakeExerciseList(ResourceCatalogBean catalogBean) {
        if (getActivity() == null) {
            return;
        }
        if (getMistakeExerciseListEntry == null) {
            getMistakeExerciseListEntry = new GetMistakeExerciseListEntry(getActivity(), this);
        }
        // Closed in onGetMistakeExerciseListFinish.
        showProgressDialog("正在加载，请稍后...");
        // All three selections must be set; the chapter tap guarantees catalogBean, and the chain
        // that filled the list set the other two.
        String userId = getUserModule().getUserId() + "";
        String source = sourceBean.getSource();
        String bookId = bookBean.getBookId() + "";
        String catalogId = catalogBean.getCatalogId() + "";
        getMistakeExerciseListEntry.getMistakeExerciseList(userId, source, bookId, catalogId);
    }

    @Override
    public void onGetMistakeExerciseListFinish(String code, String desc, List<TopicBean> topicListBeans) {
        // Closes the dialog opened in getMistakeExerciseList.
        dismissProgressDialog();
        if (getActivity() == null) {
            return;
        }
        if (code.equals("0")) {
            // An empty result shows the server's desc text as the toast and stays on this screen.
            if (topicListBeans == null || topicListBeans.size() == 0) {
                CommonUtils.showShortToast(getActivity(), desc);
            } else {

                Bundle bundle = new Bundle();
                // The raw cast needs the entry to deliver an ArrayList; the topics travel as
                // parcelables to the next screen.
                bundle.putParcelableArrayList("WrongCollectionTopicList", (ArrayList) topicListBeans);
                // Source and chapter are passed in full alongside the topics.
                bundle.putParcelable("WCSourceBean", sourceBean);
                bundle.putParcelable("CatalogBean", catalogBean);
                // DoWrongCollectionActivity reloads the chapter from these after a hand-in.
                MistakeBookBean mistakeBookBean = new MistakeBookBean();
                mistakeBookBean.setSource(sourceBean.getSource());
                mistakeBookBean.setBookId(bookBean.getBookId());
                MistakeCatalogBean mistakeCatalogBean = new MistakeCatalogBean();
                mistakeCatalogBean.setCatalogId(catalogBean.getCatalogId());
                bundle.putParcelable("MistakeBookBean", mistakeBookBean);
                bundle.putParcelable("MistakeCatalogBean", mistakeCatalogBean);
                // openActivity comes from BaseFragment and starts the activity with this bundle.
                openActivity(DoWrongCollectionActivity.class, bundle);
            }
        } else {
            CommonUtils.showShortToast(getActivity(), desc);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
