/*
 * Lets a student pick a textbook chapter and starts a self-test for it. The book comes from the
 * arguments, else from the per-tcode cache in SelfTestBookPreferences, else the first book of a
 * fetched list. Whichever path applies ends in getBookCatalogDetail, which loads the chapter tree
 * into the adapter. Clicking a sub-chapter runs three steps in order: save the exam, take the
 * returned exam id, fetch the exam by that id, then open DoSelfTestingActivity. An
 * UpdateSelfTestListEventMessage marks the catalog stale, and onResume reloads it; changing books
 * goes through the host listener and comes back via setChosenBook.
 */
package com.cyrevel.wisdom.student.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.SelfTestChooseCatalogCategoryRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.HomeIconBean;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.bean.SelfTestingBean;
import com.cyrevel.wisdom.entry.GetBookCatalogDetailEntry;
import com.cyrevel.wisdom.entry.GetBookListEntry;
import com.cyrevel.wisdom.entry.GetExaminationSelfInfoByIdEntry;
import com.cyrevel.wisdom.entry.GetResourceDetailEntry;
import com.cyrevel.wisdom.entry.SaveExaminationSelfInfoEntry;
import com.cyrevel.wisdom.event.UpdateSelfTestListEventMessage;
import com.cyrevel.wisdom.preferences.SelfTestBookPreferences;
import com.cyrevel.wisdom.student.activity.DoSelfTestingActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each request entry is built lazily with this fragment as its callback, so every network result
 * comes back to one of the *Finish methods below on this instance.
 */
public class StudentSTCatalogChooseFragment extends BaseFragment implements View.OnClickListener, GetBookCatalogDetailEntry.BookCatalogDetailListener, SaveExaminationSelfInfoEntry.SaveExaminationSelfInfoListener, GetExaminationSelfInfoByIdEntry.ExamSelfInfoByIdListener, GetBookListEntry.GetBookListListener, GetResourceDetailEntry.ResourceDetailListener {

    /**
     * These view fields are filled when ButterKnife.bind runs in onCreateView and are nulled again
     * on unbind, so they are only usable while the view exists.
     */
    ImageView backArrow;
    TextView title;
    RecyclerView recyclerView;
    TextView bookName;
    TextView changeBookButton;
    AutoRelativeLayout chooseBookView;

    /**
     * Its tcode is the cache key for the chosen book and is also sent as the exam source.
     * initViews and getBookCatalogDetail dereference it, so the arguments must carry it.
     */
    private HomeIconBean iconBean;
    private ResourcePackageBean currentBook;

    private List<ResourceCatalogBean> catalogList = new ArrayList<>();
    private SelfTestChooseCatalogCategoryRecyclerAdapter adapter;
    /**
     * Stays -1 until onGetExamIdFinish stores the id the server returned for the saved exam.
     */
    private int examId = -1;
    private SelfTestingBean selfTestingBean;
    private List<ResourcePackageBean> bookList = new ArrayList<>();

    /**
     * Set by the event subscriber and consumed and reset in onResume.
     */
    private boolean needRefresh = false;
    /**
     * Recorded in saveExaminationSelfInfo so the same value reaches DoSelfTestingActivity when the
     * exam opens later.
     */
    private String examSource = "";
    /**
     * Never changed here, so getBookList always sends the grade as the string "1".
     */
    private int grade = 1;
    private String disciplineCode = "";
    private boolean showChosenBook = true;

    //entry
    private GetBookCatalogDetailEntry getBookCatalogDetailEntry;
    private SaveExaminationSelfInfoEntry saveExaminationSelfInfoEntry;
    private GetExaminationSelfInfoByIdEntry getExaminationSelfInfoByIdEntry;
    private GetBookListEntry getBookListEntry;
    private GetResourceDetailEntry getResourceDetailEntry;

    /**
     * showChosenBook controls whether the book name and change-book row are visible. The book may
     * be null, in which case initViews falls back to the cache or the book list.
     */
    public static StudentSTCatalogChooseFragment newInstance(HomeIconBean iconBean, ResourcePackageBean book, boolean showChosenBook) {
        StudentSTCatalogChooseFragment fragment = new StudentSTCatalogChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("HomeIconBean", iconBean);
        bundle.putParcelable("ResourcePackageBean", book);
        bundle.putBoolean("showChosenBook", showChosenBook);
        fragment.setArguments(bundle);
        return fragment;
    }

    private StudentSelfTestListener listener;

    public void setListener(StudentSelfTestListener listener) {
        this.listener = listener;
    }

    /**
     * Called by the host after the user picks another book. It does nothing once the fragment is
     * detached. It caches the choice under the current tcode and reloads the chapters, so it needs
     * the view to exist (bookName) and iconBean to be set.
     */
    public void setChosenBook(ResourcePackageBean book) {
        if (getActivity() == null) {
            return;
        }
        this.currentBook = book;
        //缓存所选课本
        SelfTestBookPreferences.catchChosenBook(getActivity(), iconBean.getTcode(), currentBook);
        bookName.setText(currentBook.getProductName());
        getBookCatalogDetail();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Each key is checked separately, so a missing entry leaves that field at its default:
        // null for the beans, true for showChosenBook.
        if (bundle != null && bundle.containsKey("HomeIconBean")) {
            iconBean = bundle.getParcelable("HomeIconBean");
        }
        if (bundle != null && bundle.containsKey("ResourcePackageBean")) {
            currentBook = bundle.getParcelable("ResourcePackageBean");
        }
        if (bundle != null && bundle.containsKey("showChosenBook")) {
            showChosenBook = bundle.getBoolean("showChosenBook");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_st_choose_catalog_layout, null, false);
        ButterKnife.bind(this, view);
        // Registered once per view lifetime, paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        title.setText(iconBean.getTitle());
        if (showChosenBook) {
            chooseBookView.setVisibility(View.VISIBLE);
        } else {
            chooseBookView.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A sub-chapter click is the entry point of the save, then fetch-by-id, then launch chain.
        adapter = new SelfTestChooseCatalogCategoryRecyclerAdapter(getActivity(), new SelfTestChooseCatalogCategoryRecyclerAdapter.ResourceCatalogSubListener() {
            @Override
            public void onCatalogSubClick(ResourceCatalogSubBean subBean) {
                saveExaminationSelfInfo(subBean);
            }
        });

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Book priority is the argument first, then the cached book for this tcode, then the first
        // book fetched from the server.
        if (currentBook != null) {
            bookName.setText(currentBook.getProductName());
            getBookCatalogDetail();
        } else {
            //取缓存中的所选课本，如果没有，则获取课本列表，默认取第一本课本
            currentBook = SelfTestBookPreferences.getChosenBook(getActivity(), iconBean.getTcode());
            if (currentBook != null) {
                bookName.setText(currentBook.getProductName());
                getBookCatalogDetail();
            } else {
                getBookList();
            }
        }
    }

    /**
     * 获取课本列表
     */
    private void getBookList() {
        if (getActivity() == null) {
            return;
        }
        // Created once and reused on later calls until onDestroyView cancels it and sets it to
        // null.
        if (getBookListEntry == null) {
            getBookListEntry = new GetBookListEntry(getActivity(), this);
        }
        String chooseTypeCode = "";
        if (iconBean != null) {
            chooseTypeCode = iconBean.getTcode();
            // Only the first discipline is used. A null or empty list leaves disciplineCode at its
            // current value, which starts as "".
            if (iconBean.getDisciplineList() != null && iconBean.getDisciplineList().size() != 0) {
                disciplineCode = iconBean.getDisciplineList().get(0).getDiscipline();
            }
        }
        showProgressDialog("正在加载，请稍后...");
        getBookListEntry.getBookList(grade + "", disciplineCode, chooseTypeCode);
    }

    @Override
    public void onGetListFinish(String code, String msg, List<ResourcePackageBean> resourcePackageBeanList) {
        dismissProgressDialog();
        if (getActivity() == null) {
            return;
        }
        // A code of "0" marks success. Any other code shows the server message and leaves the
        // current book unchanged.
        if (code.equals("0")) {
            if (resourcePackageBeanList == null || resourcePackageBeanList.size() == 0) {
                CommonUtils.showShortToast(getActivity(), "暂无课本信息");
            } else {
                bookList = resourcePackageBeanList;
                if (resourcePackageBeanList != null && resourcePackageBeanList.size() != 0) {
                    // The first book becomes the default and is cached, so the next initViews
                    // finds it in the cache and skips this request.
                    currentBook = bookList.get(0);
                    //缓存所选课本
                    SelfTestBookPreferences.catchChosenBook(getActivity(), iconBean.getTcode(), currentBook);
                    bookName.setText(currentBook.getProductName());
                    getBookCatalogDetail();
                }
            }
        } else {
            CommonUtils.showShortToast(getActivity(), msg);
        }
    }

    @SuppressWarnings("all")
    public void bindClick() {
        backArrow.setOnClickListener(this);
        changeBookButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Click handling by view id happens in the onViewClick override below.
        super.onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.back_arrow:
                if (getActivity() == null) {
                    return;
                }
                getActivity().finish();
                break;
            case R.id.change_book_button:
                if (listener != null) {
                    // currentBook can still be null here if the book list failed to load or came
                    // back empty.
                    listener.onOpenBookChooseFragment(currentBook);
                }
                break;
        }
    }

    /**
     * 获取课本详情
     */
    private void getBookCatalogDetail() {
        if (getActivity() == null) {
            return;
        }
        if (getBookCatalogDetailEntry == null) {
            getBookCatalogDetailEntry = new GetBookCatalogDetailEntry(getActivity(), this);
        }
        // Requires currentBook to be non-null; every caller sets it, or checks it, before calling.
        int bookId = currentBook.getBookId();
        String userId = getUserModule().getUserId() + "";
        // This local shadows the field of the same name, so the examSource field is not changed
        // here.
        String examSource = iconBean.getTcode();
        showProgressDialog("正在加载，请稍后...");
        getBookCatalogDetailEntry.getBookCatalogDetail(bookId + "", userId, examSource);
    }

    @Override
    public void onCatalogDetailFinish(String code, String msg, List<ResourceCatalogBean> catalogBeanList) {
        dismissProgressDialog();
        if (getActivity() == null) {
            return;
        }
        if (code.equals("0")) {
            if (catalogBeanList == null || catalogBeanList.size() == 0) {
                CommonUtils.showShortToast(getActivity(), "暂无章节信息");
                // Clearing on an empty result or on failure keeps the previous book's chapters
                // from staying on screen.
                adapter.clearData();
            } else {
                catalogList = catalogBeanList;
                adapter.setData(catalogBeanList);
            }
        } else {
            CommonUtils.showShortToast(getActivity(), msg);
            adapter.clearData();
        }
    }

    /**
     * An alternative catalog source. It requests the resource by the book's id (not its bookId)
     * with the view type "oral" and fills the same adapter. Unlike the other requests it shows no
     * progress dialog.
     */
    public void getResourceDetail() {
        if (getActivity() == null) {
            return;
        }
        if (getResourceDetailEntry == null) {
            getResourceDetailEntry = new GetResourceDetailEntry(getActivity(), this);
        }
        int resourceId = currentBook.getId();
        String viewTypeCode = "oral";
        getResourceDetailEntry.getResourceDetail(resourceId + "", viewTypeCode);
    }

    @Override
    public void onGetResourceDetailFinish(String code, String msg, ResourceBean recourceBean) {
        if (getActivity() == null) {
            return;
        }
        if (code.equals("0")) {
            // A null or empty catalog list on success leaves the adapter as it was.
            if (recourceBean.getCatalogList() != null && recourceBean.getCatalogList().size() != 0) {
                if (recourceBean.getCatalogList() == null || recourceBean.getCatalogList().size() == 0) {
                    CommonUtils.showShortToast(getActivity(), "暂无章节信息");
                    adapter.clearData();
                } else {
                    catalogList = recourceBean.getCatalogList();
                    adapter.setData(catalogList);
                }
            }
        } else {
            CommonUtils.showShortToast(getActivity(), msg);
        }
    }

    /**
     * 上报练习开始
     *
     * @param catalogBean 当前点击的章节
     */
    private void saveExaminationSelfInfo(ResourceCatalogSubBean catalogBean) {
        if (getActivity() == null) {
            return;
        }
        if (saveExaminationSelfInfoEntry == null) {
            saveExaminationSelfInfoEntry = new SaveExaminationSelfInfoEntry(getActivity(), this);
        }
        showProgressDialog("正在加载，请稍后...");
        int bookId = currentBook.getBookId();
        String bookName = currentBook.getProductName();
        int catalogId = catalogBean.getId();
        String catalogName = catalogBean.getCatalogName();
        String userId = getUserModule().getUserId() + "";
        examSource = iconBean.getTcode();
        saveExaminationSelfInfoEntry.saveExaminationSelfInfo(bookId + "", bookName, catalogId + "", catalogName, userId, examSource);
    }

    @Override
    public void onGetExamIdFinish(String code, String msg, int exmId) {
        dismissProgressDialog();
        if (getActivity() == null) {
            return;
        }
        if (code.equals("0")) {
            this.examId = exmId;
            getExaminationSelfInfoById();
        } else {
            CommonUtils.showShortToast(getActivity(), msg);
        }
    }

    /**
     * 通过id获取练习信息
     * getExaminationSelfInfoById
     */
    private void getExaminationSelfInfoById() {
        if (getActivity() == null) {
            return;
        }
        if (getExaminationSelfInfoByIdEntry == null) {
            getExaminationSelfInfoByIdEntry = new GetExaminationSelfInfoByIdEntry(getActivity(), this);
        }
        showProgressDialog("正在加载，请稍后...");
        // The id is sent as a string. For example, exam 57 is sent as "57".
        getExaminationSelfInfoByIdEntry.getExaminationSelfInfoById(examId + "");
    }

    @Override
    public void onGetExamSelfInfoFinish(String code, String msg, SelfTestingBean selfTestingBean) {
        dismissProgressDialog();
        if (code.equals("0")) {
            if (selfTestingBean == null || selfTestingBean.getItemList() == null || selfTestingBean.getItemList().size() == 0) {
                if (getActivity() == null) {
                    return;
                }
                CommonUtils.showShortToast(getActivity(), msg);
            } else {
                this.selfTestingBean = selfTestingBean;
                Bundle bundle = new Bundle();
                bundle.putParcelable("SelfTestingBean", selfTestingBean);
                // examSource is the tcode recorded during the save step of this same chain.
                bundle.putString("examSource", examSource);
                openActivity(DoSelfTestingActivity.class, bundle);
            }
        }
    }

    /**
     * Only message 0 counts. It just marks the list stale, and the reload waits until onResume,
     * when the fragment is in the foreground again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSelfTestListEventBus(UpdateSelfTestListEventMessage event) {
        if (event.getWhat() == 0) {
            needRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // Reloads the current book's chapters. The flag is cleared right after the request is
            // issued, so one event causes one reload.
            getBookCatalogDetail();
            needRefresh = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Pending requests are cancelled and their entries dropped, so a recreated view builds new
        // entries from the new activity.
        if (getBookListEntry != null) {
            getBookListEntry.cancelEntry();
            getBookListEntry = null;
        }
        if (getResourceDetailEntry != null) {
            getResourceDetailEntry.cancelEntry();
            getResourceDetailEntry = null;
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

    /**
     * Implemented by the host. It opens the book chooser with the current book, which may be null.
     */
    public interface StudentSelfTestListener {
        void onOpenBookChooseFragment(ResourcePackageBean currentBook);

        void onChooseBookFinish(ResourcePackageBean book);
    }

}
