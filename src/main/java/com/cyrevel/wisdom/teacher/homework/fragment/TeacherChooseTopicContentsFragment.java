/*
 * Lets a teacher pick homework questions by going from a book list to a chapter to that chapter's
 * question groups, in either a manual mode or an automatic mode. Loading chains through callbacks:
 * getBookList ends in onGetListFinish, which picks the first book; onBookClick loads chapters;
 * onCatalogDetailFinish picks the first sub-chapter; onCatalogSubClick loads questions;
 * onExerciseListFinish fills the adapter. currentSelectList holds the selected question groups
 * across book and chapter changes, and per-book, per-chapter and per-group counts are rebuilt from
 * it. Every request sends "evaluation" or "hmwkTest", chosen by homeworkType, and the final
 * selection goes to the host through the listener.
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.utils.ToastUtils;
import com.cyrevel.ui.ChooseResourceBookPopuWindow;
import com.cyrevel.ui.ChooseResourceCatalogPopuWindow;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.SelectTopicAutoUtils;
import com.cyrevel.utils.SelectTopicUtils;
import com.cyrevel.wisdom.adapter.TeacherChooseTopicListRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ClassInfoBean;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicModelBean;
import com.cyrevel.wisdom.entry.GetBookCatalogDetailEntry;
import com.cyrevel.wisdom.entry.GetBookListEntry;
import com.cyrevel.wisdom.entry.GetExerciseListEntry;
import com.cyrevel.wisdom.structure.dialog.ListDialog;
import com.cyrevel.wisdom.teacher.homework.activity.ObjectiveHomeworkPreviewActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the callback target for the book, chapter and exercise requests, both popups, the
 * adapter, the mode radio group and the count dialog, so each async result returns to one of the
 * methods below.
 */
public class TeacherChooseTopicContentsFragment extends BaseFragment implements View.OnClickListener, GetBookListEntry.GetBookListListener, ChooseResourceBookPopuWindow.ChooseResourceBookListener,
        GetExerciseListEntry.ExerciseListListener, TeacherChooseTopicListRecyclerAdapter.TopicContentsListener, GetBookCatalogDetailEntry.BookCatalogDetailListener,
        ChooseResourceCatalogPopuWindow.ChooseResourceCatalogListener, RadioGroup.OnCheckedChangeListener, ListDialog.OnItemSelectListener {
    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.choose_book_text)
    TextView chooseBookText;
    @BindView(R.id.choose_book_view)
    AutoRelativeLayout chooseBookView;
    @BindView(R.id.choose_chapter_text)
    TextView chooseChapterText;
    @BindView(R.id.choose_chapter_view)
    AutoRelativeLayout chooseChapterView;
    @BindView(R.id.topic_catalog_recycler_view)
    RecyclerView topicCatalogRecyclerView;
    @BindView(R.id.selected_topic_number)
    TextView selectedTopicNumber;
    @BindView(R.id.selected_topic_number_view)
    AutoRelativeLayout selectedTopicNumberView;
    @BindView(R.id.go_to_post)
    TextView goToPost;
    //不同班级作业区分
    private ClassInfoBean classInfoBean;
    /**
     * Question groups of the current chapter; replaced only when a load returns a non-empty list.
     */
    private List<TopicModelBean> topicContentsList = new ArrayList<>();
    //上一页面传过来的
    private ArrayList<TopicModelBean> currentSelectList = new ArrayList<>();
    /**
     * Host that opens the per-group question chooser and receives the final selection; each call
     * is skipped while it is null.
     */
    private PostHomeworkFragment.PostHomeworkListener listener;
    private List<ResourcePackageBean> bookList = new ArrayList<>();
    private TeacherChooseTopicListRecyclerAdapter adapter;
    private GetBookListEntry getBookListEntry;
    private ChooseResourceBookPopuWindow bookPopuWindow;
    private ResourcePackageBean chosenBookBean;
    private List<ResourceCatalogBean> catalogBeanList = new ArrayList<>();
    /**
     * Chosen sub-chapter; getExerciseList does nothing while this is null.
     */
    private ResourceCatalogSubBean chosenCatalogBean;
    private ChooseResourceCatalogPopuWindow catalogPopuWindow;
    private GetBookCatalogDetailEntry getBookCatalogDetailEntry;
    private GetExerciseListEntry getExerciseListEntry;
    /**
     * Only the exact value "evaluation" selects the evaluation product type; any other value,
     * including the default empty string, sends "hmwkTest".
     */
    private String homeworkType = "";
    /**
     * Last count written by setSelectTopicNumber; onCheckedChanged reads it to decide whether a
     * mode switch must be confirmed.
     */
    private int currentSelectNum;//当前选择了多少题目
    /**
     * Reset to false after every completed mode switch, so each later switch with selections asks
     * again.
     */
    private boolean canSelect;//是否可以刷新标记,默认不可以(为了防止在有已选数据情况下,切换模式(自动选题和手动))


    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList or null; any other List
     * type throws ClassCastException here.
     */
    public static TeacherChooseTopicContentsFragment newInstance(ClassInfoBean classInfoBean, List<TopicModelBean> selectedTopicModelBeans, String homeworkType) {
        TeacherChooseTopicContentsFragment teacherChooseTopicContentsFragment = new TeacherChooseTopicContentsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ClassInfoBean", classInfoBean);
        bundle.putParcelableArrayList("SelectedList", (ArrayList<? extends Parcelable>) selectedTopicModelBeans);
        bundle.putString("HomeworkType", homeworkType);
        teacherChooseTopicContentsFragment.setArguments(bundle);
        return teacherChooseTopicContentsFragment;
    }

    public void setListener(PostHomeworkFragment.PostHomeworkListener listener) {
        this.listener = listener;
    }

    /**
     * Each key is read only when present, so missing arguments keep the field defaults (empty
     * list, empty type).
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("ClassInfoBean")) {
            classInfoBean = bundle.getParcelable("ClassInfoBean");
        }
        if (bundle != null && bundle.containsKey("SelectedList")) {
            currentSelectList = bundle.getParcelableArrayList("SelectedList");
        }
        if (bundle != null && bundle.containsKey("HomeworkType")) {
            homeworkType = bundle.getString("HomeworkType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_choose_topic_contents_layout, null, false);
        ButterKnife.bind(this, view);
        // Both calls touch views bound by ButterKnife, so they must run after bind; initViews also
        // starts the first network request.
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        bookPopuWindow = new ChooseResourceBookPopuWindow(getActivity(), this);
        catalogPopuWindow = new ChooseResourceCatalogPopuWindow(getActivity(), this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        topicCatalogRecyclerView.setLayoutManager(layoutManager);
        adapter = new TeacherChooseTopicListRecyclerAdapter(getActivity(), this);
        topicCatalogRecyclerView.setAdapter(adapter);
        // setSelectTopicNumber calls adapter.notifyDataSetChanged, so the adapter must be created
        // before this call.
        setSelectTopicNumber(getSelectNum());
        getBookList();
        mRadioGroup.setOnCheckedChangeListener(this);//监听切换
        // The automatic-mode panel starts hidden, so the chapter group list is the first thing
        // shown.
        mLLSelectAuto.setVisibility(View.GONE);
    }

    /**
     * Counts questions rather than groups: two groups holding 3 and 2 questions give 5; a null
     * list gives 0.
     */
    private int getSelectNum() {
        if (currentSelectList == null) {
            return 0;
        }
        int selectNum = 0;
        for (int i = 0; i < currentSelectList.size(); i++) {
            selectNum += currentSelectList.get(i).getItemlist().size();
        }
        return selectNum;
    }

    private void getBookList() {
        if (getBookListEntry == null) {
            getBookListEntry = new GetBookListEntry(getActivity(), this);
        }
        // classInfoBean must have been supplied through newInstance; the grade is sent as a
        // decimal string.
        int grade = classInfoBean.getGrade();
        String subjectCode = classInfoBean.getDisciplineCode();
        String productType = homeworkType.equals("evaluation") ? "evaluation" : "hmwkTest";
        showProgressDialog("正在加载数据，请稍后...");
        getBookListEntry.getBookList(grade + "", subjectCode, productType);
    }

    /**
     * A code of "0" means success; the first book is chosen automatically, which starts the
     * chapter load.
     */
    @Override
    public void onGetListFinish(String code, String message, List<ResourcePackageBean> resourcePackageBeanList) {
        dismissProgressDialog();
        if (code.equals("0")) {
            if (resourcePackageBeanList == null || resourcePackageBeanList.size() == 0) {
                CommonUtils.showShortToast(getActivity(), "暂无课本信息");
            } else {
                bookList = resourcePackageBeanList;
                if (bookList != null && bookList.size() != 0) {
                    onBookClick(bookList.get(0));
                }
            }
        } else {
            CommonUtils.showShortToast(getActivity(), message);
        }
    }

    private void getCatalogList() {
        if (chosenBookBean != null) {
            if (getBookCatalogDetailEntry == null) {
                getBookCatalogDetailEntry = new GetBookCatalogDetailEntry(getActivity(), this);
            }
            int bookId = chosenBookBean.getBookId();
            String productType = homeworkType.equals("evaluation") ? "evaluation" : "hmwkTest";
            showProgressDialog("正在加载数据，请稍后...");
            // The middle argument is always sent as an empty string.
            getBookCatalogDetailEntry.getBookCatalogDetail(bookId + "", "", productType);
        } else {
            CommonUtils.showShortToast(getActivity(), "请先选择课本");
        }
    }

    /**
     * Only the first chapter's first sub-chapter is chosen automatically; if that chapter has no
     * sub-chapters, nothing is chosen and the question list stays as it was.
     */
    @Override
    public void onCatalogDetailFinish(String code, String message, List<ResourceCatalogBean> catalogBeanList) {
        dismissProgressDialog();
        if (code.equals("0")) {
            if (catalogBeanList == null || catalogBeanList.size() == 0) {
                CommonUtils.showShortToast(getActivity(), "暂无章节信息");
            } else {
                this.catalogBeanList = catalogBeanList;
                if (catalogBeanList != null && catalogBeanList.size() != 0) {
                    ResourceCatalogBean resourceCatalogBean = catalogBeanList.get(0);
                    if (resourceCatalogBean.getMicroList() != null && resourceCatalogBean.getMicroList().size() != 0) {
                        onCatalogSubClick(resourceCatalogBean.getMicroList().get(0));
                    }
                }
            }
        } else {
            CommonUtils.showShortToast(getActivity(), message);
        }
    }

    private void bindClick() {
        backArrow.setOnClickListener(this);
        chooseBookView.setOnClickListener(this);
        chooseChapterView.setOnClickListener(this);
        selectedTopicNumberView.setOnClickListener(this);
        goToPost.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        onClickViewAnimal(view);
    }

    /**
     * Views are matched by id; choosing a book or chapter while its list is empty reloads that
     * list instead of opening a popup.
     */
    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.back_arrow:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.choose_book_view:
                if (bookList == null || bookList.size() == 0) {
                    getBookList();
                } else {
                    // Per-book counts are refreshed from the current selection just before the
                    // popup shows them.
                    setSelectTopicInBookList();
                    bookPopuWindow.showBookList(view, bookList);
                }
                break;
            case R.id.choose_chapter_view:
                if (catalogBeanList == null || catalogBeanList.size() == 0) {
                    if (chosenBookBean != null) {
                        getCatalogList();
                    } else {
                        CommonUtils.showShortToast(getActivity(), "请先选择课本");
                    }
                } else {
                    // Per-chapter counts match on each question's catalogId against the
                    // sub-chapter id. Catalogs without a micro list are skipped.
                    setSelectTopicInCatalogList();
                    catalogPopuWindow.showCatalogList(view, catalogBeanList);
                }
                break;
            case R.id.selected_topic_number_view:
                // The preview screen opens only when at least one group is selected.
                if (currentSelectList != null && currentSelectList.size() != 0) {
                    Bundle b = new Bundle();
                    b.putParcelableArrayList("ModelList", currentSelectList);
                    b.putParcelable("HKClassBean", classInfoBean);
                    openActivity(ObjectiveHomeworkPreviewActivity.class, b);
                }
                break;

            case R.id.lin_select_auto:
                handleAutoSelect();
                break;
            case R.id.go_to_post:
                if (listener != null) {
                    // The whole selection list is handed over, including groups from other books
                    // and chapters.
                    listener.onPostHKGetSelectedTopicList(currentSelectList);
                }
                break;

        }
    }

    //自动选题
    private ListDialog mListDialog;

    /**
     * Builds the options for automatically picking a number of questions from everything loaded
     * for the chapter. Example: 3 questions give "0","3"; 12 give "0","5","10"; none gives only
     * "0". Options go up in steps of 5 and stop at 100, so with 200 questions the largest option
     * is "100". When the total is 5 or more and not a multiple of 5, the exact total is not
     * offered.
     */
    private void handleAutoSelect() {
        if (getActivity() == null) {
            return;
        }
        if (adapter == null || adapter.getData() == null || adapter.getData().size() == 0) {
            ToastUtils.show("未获取到数据信息,不能选题");
            return;
        }

        // The dialog is built once and reused, with this fragment as its selection listener.
        if (mListDialog == null) {
            mListDialog = new ListDialog(getActivity());
            mListDialog.setOnItemSelectListener(this);
        }
        List<TopicModelBean> list = adapter.getData();
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            TopicModelBean bean = list.get(i);
            count += bean.getItemlist() == null ? 0 : bean.getItemlist().size();
        }
        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add("0");
        if (count < 5 && count > 0) {
            stringArrayList.add(count + "");
        } else if (count >= 5) {
            for (int i = 4; i < count; i += 5) {
                if (i <= 99) {
                    stringArrayList.add((i + 1) + "");
                } else {
                    break;
                }
            }
        }
        mListDialog.setData("选择数量", stringArrayList).show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs both from the book popup and after the book list loads; the chapter list is replaced
     * only when the new request returns chapters.
     */
    @Override
    public void onBookClick(ResourcePackageBean chosenBook) {
        this.chosenBookBean = chosenBook;
        chooseBookText.setText(chosenBookBean.getProductName());
        getCatalogList();
    }

    @Override
    public void onCatalogSubClick(ResourceCatalogSubBean chosenCatalogSubBean) {
        this.chosenCatalogBean = chosenCatalogSubBean;
        chooseChapterText.setText(chosenCatalogSubBean.getCatalogName());
        getExerciseList();
    }

    private void getExerciseList() {
        // Returns without a request when no sub-chapter has been chosen.
        if (chosenCatalogBean == null) return;
        if (getExerciseListEntry == null) {
            getExerciseListEntry = new GetExerciseListEntry(getActivity(), this);
        }
        String productType = homeworkType.equals("evaluation") ? "evaluation" : "hmwkTest";
        int catalogId = chosenCatalogBean.getId();
        showProgressDialog("正在加载数据，请稍后...");
        getExerciseListEntry.getExerciseList(catalogId + "", productType);
    }

    /**
     * The parameter shadows the field. On an empty or failed result the adapter is cleared but the
     * field keeps the previous chapter's groups.
     */
    @Override
    public void onExerciseListFinish(String code, String message, List<TopicModelBean> topicContentsList) {
        dismissProgressDialog();
        if (code.equals("0")) {
            if (topicContentsList != null && topicContentsList.size() != 0) {
                this.topicContentsList = topicContentsList;
                // Per-group counts are restored before the data reaches the adapter, so the list
                // shows them on first draw.
                if (currentSelectList != null && currentSelectList.size() != 0) {
                    setCatalogListSelectNumber();
                }
                adapter.setData(topicContentsList);
            } else {
                CommonUtils.showShortToast(getActivity(), "暂无习题");
                adapter.clearData();
            }
        } else {
            CommonUtils.showShortToast(getActivity(), message);
            adapter.clearData();
        }
        //更新自动选题数量
        int autoTotal = 0;
        // Counts loaded questions whose id matches a selected question's id, using the response
        // list rather than the field. Each matching pair adds one: if two selected questions match
        // loaded ones, the label reads 2.
        if (topicContentsList != null && currentSelectList != null) {
            for (int i = 0; i < topicContentsList.size(); i++) {
                TopicModelBean topicModelBean = topicContentsList.get(i);
                for (int j = 0; j < currentSelectList.size(); j++) {
                    TopicModelBean selectTopicModelBean = currentSelectList.get(j);
                    List<TopicBean> selectTopicBeans = selectTopicModelBean.getItemlist();
                    List<TopicBean> topicBeans = topicModelBean.getItemlist();
                    for (int k = 0; k < selectTopicBeans.size(); k++) {
                        TopicBean selectTopicBean = selectTopicBeans.get(k);
                        for (int l = 0; l < topicBeans.size(); l++) {
                            TopicBean topicBean = topicBeans.get(l);
                            if (selectTopicBean.getId() == topicBean.getId()) {
                                autoTotal++;
                            }
                        }
                    }
                }
            }
        }
        mTVAutoSelectNum.setText(autoTotal + "题");
    }

    /**
     * Groups are paired by model type and questions by exerciseId string. Example: a loaded group
     * of one type holding A, B and C, with a selected group of that type holding B and C, gets 2.
     * Groups without questions keep their old count.
     */
    private void setCatalogListSelectNumber() {
        for (TopicModelBean topicContents : topicContentsList) {
            if (topicContents.getItemlist() == null || topicContents.getItemlist().size() == 0) {
                continue;
            }
            int selectNumberByCatalog = 0;
            for (TopicModelBean currentSelectTopicModelBean : currentSelectList) {
                if (currentSelectTopicModelBean.getModelType().equals(topicContents.getModelType())) {
                    for (TopicBean topicBean : topicContents.getItemlist()) {
                        for (TopicBean currentSelectTopicBean : currentSelectTopicModelBean.getItemlist()) {
                            if (topicBean.getExerciseId().equals(currentSelectTopicBean.getExerciseId())) {
                                selectNumberByCatalog++;
                            }
                        }
                    }
                }
            }
            topicContents.setSelectedNumber(selectNumberByCatalog);
        }
    }

    /**
     * The host opens the per-group chooser and receives the whole current selection along with the
     * tapped group.
     */
    @Override
    public void onTopicContentsClick(TopicModelBean topicContentsBean) {
        if (listener != null) {
            listener.onOpenChooseTopicFragment(topicContentsBean, currentSelectList);
        }
    }

    /**
     * SelectTopicUtils merges the chosen questions into currentSelectList, updates the adapter,
     * and reports the new total, which then refreshes the label.
     */
    public void setSelectedList(TopicModelBean topicContentsBean, List<TopicBean> selectedTopicBeans) {
        SelectTopicUtils.chooseTopic(adapter, currentSelectList, topicContentsBean, selectedTopicBeans, topicContentsList, new SelectTopicUtils.OnSelectListener() {
            @Override
            public void onSelect(int selectNum) {
                setSelectTopicNumber(selectNum);
            }
        });
    }

    /**
     * Flattens every selected question into one list, then counts per book by matching the book id
     * against each question's bookId; books with no match get 0.
     */
    public void setSelectTopicInBookList() {
        List<TopicBean> currentTopicList = new ArrayList<>();
        if (currentSelectList != null && currentSelectList.size() != 0) {
            for (TopicModelBean topicModelBean : currentSelectList) {
                if (topicModelBean.getItemlist() != null && topicModelBean.getItemlist().size() != 0) {
                    currentTopicList.addAll(topicModelBean.getItemlist());
                }
            }
        }
        for (ResourcePackageBean book : bookList) {
            int selectNumberByBook = 0;
            for (TopicBean topicBean : currentTopicList) {
                if (book.getId() == topicBean.getBookId()) {
                    selectNumberByBook++;
                }
            }
            book.setTopicSelectNum(selectNumberByBook);
        }
    }

    /**
     * Writes the counts onto the sub-chapter beans just before the chapter popup displays them.
     */
    public void setSelectTopicInCatalogList() {
        List<TopicBean> currentTopicList = new ArrayList<>();
        if (currentSelectList != null && currentSelectList.size() != 0) {
            for (TopicModelBean topicModelBean : currentSelectList) {
                if (topicModelBean.getItemlist() != null && topicModelBean.getItemlist().size() != 0) {
                    currentTopicList.addAll(topicModelBean.getItemlist());
                }
            }
        }
        for (ResourceCatalogBean resourceCatalogBean : catalogBeanList) {
            if (resourceCatalogBean.getMicroList() == null) {
                continue;
            }
            for (ResourceCatalogSubBean resourceCatalogSubBean : resourceCatalogBean.getMicroList()) {
                int selectNumByCatalog = 0;
                for (TopicBean topicBean : currentTopicList) {
                    if (resourceCatalogSubBean.getId() == topicBean.getCatalogId()) {
                        selectNumByCatalog++;
                    }
                }
                resourceCatalogSubBean.setTopicSelectNum(selectNumByCatalog);
            }
        }
    }

    /**
     * Example: 12 gives a label whose trailing six-character bracketed hint is drawn at 0.8 size;
     * the span always covers the last 6 characters.
     */
    public void setSelectTopicNumber(int selectNum) {
        this.currentSelectNum = selectNum;
        String string = "已选" + selectNum + "题(点击预览)";
        SpannableString spannableString = new SpannableString(string);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.8f);
        spannableString.setSpan(relativeSizeSpan, spannableString.length() - 6, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        selectedTopicNumber.setText(spannableString);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {//只要发生改变才进入
        // While selections exist and no switch has been confirmed, the old button is re-checked
        // with the listener removed so this method does not run again. A confirmed dialog sets
        // canSelect and checks the requested button, which runs this method again and passes this
        // check.
        if (!canSelect && currentSelectNum != 0) {
            group.setOnCheckedChangeListener(null);
            // With two buttons in the group, checking the other one restores the previous state.
            group.check(checkedId == R.id.rb_self ? R.id.rb_auto : R.id.rb_self);
            group.setOnCheckedChangeListener(this);
            //提示
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("切换将清除之前选择的题目,是否继续?");
            builder.setTitle("提示");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    canSelect = true;
                    RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                    radioButton.setChecked(true);
                }
            });
            builder.show();
            return;

        }
        // Manual mode shows the group list and hides the automatic panel; automatic mode does the
        // reverse.
        if (checkedId == R.id.rb_self) {
            mLLSelectAuto.setVisibility(View.GONE);
            topicCatalogRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mLLSelectAuto.setVisibility(View.VISIBLE);
            topicCatalogRecyclerView.setVisibility(View.GONE);
        }
        canSelect = false;
        // Every switch drops the whole selection and then lets SelectTopicUtils refresh the count
        // and the adapter.
        clearSelectData();
        setSelectedList(null, null);
    }

    @BindView(R.id.ll_select_auto)
    LinearLayout mLLSelectAuto;
    @BindView(R.id.rg_select)
    RadioGroup mRadioGroup;
    @BindView(R.id.tv_select_num)
    TextView mTVAutoSelectNum;//已选题数量

    /**
     * item is one of the count strings built in handleAutoSelect; the picked questions go through
     * setSelectedList, just as manual picks do.
     */
    @Override
    public void onItemSelect(ListDialog listDialog, String item, int which) {
        listDialog.dismiss();
        SelectTopicAutoUtils.onSelect(item, currentSelectList, adapter, mTVAutoSelectNum, new SelectTopicAutoUtils.OnSelectListener() {
            @Override
            public void onSelect(TopicModelBean topicModelBeansTemp, List<TopicBean> topicBeans) {
                setSelectedList(topicModelBeansTemp, topicBeans);
            }
        });
    }


    /**
     * Each selected question's checked flag is reset before the list is emptied, because once it
     * is cleared those objects can no longer be reached from it. Per-group counts and the
     * automatic count label are zeroed as well.
     */
    private void clearSelectData() {
        if (currentSelectList != null) {
            for (int i = 0; i < currentSelectList.size(); i++) {
                TopicModelBean currentSelect = currentSelectList.get(i);
                if (currentSelect != null) {
                    List<TopicBean> itemlist = currentSelect.getItemlist();
                    if (itemlist != null) {
                        for (int j = 0; j < itemlist.size(); j++) {
                            TopicBean topicBean = itemlist.get(j);
                            if (topicBean != null) {
                                topicBean.setChecked(false);
                            }
                        }
                    }
                }
            }
        }
        currentSelectList.clear();

        if (topicContentsList != null) {
            for (int i = 0; i < topicContentsList.size(); i++) {
                topicContentsList.get(i).setSelectedNumber(0);
            }
        }
        mTVAutoSelectNum.setText("0题");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
