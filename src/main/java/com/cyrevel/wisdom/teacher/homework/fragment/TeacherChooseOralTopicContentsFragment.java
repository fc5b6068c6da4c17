/*
 * Lets a teacher pick oral practice topics for a class by walking a textbook, then a chapter, then
 * that chapter's topic models, and keeps a running selection that is handed to a post-homework
 * listener. Loading is a callback chain: the book list auto-picks the first book, which loads its
 * catalog, which auto-picks the first chapter, which loads the topic models into the adapter. The
 * shared selection list, `currentSelectList`, is read and rewritten by the manual picker, the
 * auto-select dialog, the preview screen and the mode switch. A radio group switches between
 * manual picking and quantity-based automatic picking, and switching clears the selection after
 * confirmation.
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import butterknife.OnClick;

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
import com.cyrevel.wisdom.entry.GetOralModelBookListEntry;
import com.cyrevel.wisdom.entry.GetOralModelCatalogByBookIdEntry;
import com.cyrevel.wisdom.entry.GetOralModelInfoListEntry;
import com.cyrevel.wisdom.structure.dialog.ListDialog;
import com.cyrevel.wisdom.teacher.homework.activity.OralObjectiveHomeworkPreviewActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherChooseOralTopicContentsFragment extends BaseFragment implements View.OnClickListener, GetOralModelBookListEntry.GetOralModelBookListListener, ChooseResourceBookPopuWindow.ChooseResourceBookListener, GetOralModelInfoListEntry.GetOralModelInfoListListener, TeacherChooseTopicListRecyclerAdapter.TopicContentsListener, GetOralModelCatalogByBookIdEntry.GetOralModelCatalogByBookIdListener, ChooseResourceCatalogPopuWindow.ChooseResourceCatalogListener, RadioGroup.OnCheckedChangeListener, ListDialog.OnItemSelectListener {
    /**
     * Request code for the preview screen; `onActivityResult` only accepts results carrying this
     * code.
     */
    public final static int OralObjectiveEditRequest = 130;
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
    @BindView(R.id.selected_topic_number)
    TextView selectedTopicNumber;
    @BindView(R.id.selected_topic_number_view)
    AutoRelativeLayout selectedTopicNumberView;
    @BindView(R.id.go_to_post)
    TextView goToPost;
    @BindView(R.id.topic_catalog_recycler)
    RecyclerView topicCatalogRecyclerView;
    @BindView(R.id.tv_auto_select_num)
    TextView mTVAutoSelectNum;
    @BindView(R.id.lin_select_auto)
    LinearLayout mLLSelectAuto;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    /**
     * Topic models of the chapter last loaded; rebuilt on each successful exercise load and given
     * per-model selected counts.
     */
    private List<TopicModelBean> topicContentsList = new ArrayList<>();
    /**
     * Topics chosen so far, grouped by topic model; may span several books and chapters, and is
     * the list passed to the listener and the preview screen.
     */
    private ArrayList<TopicModelBean> currentSelectList = new ArrayList<>();
    private TeacherChooseTopicListRecyclerAdapter adapter;
    private GetOralModelBookListEntry getBookListEntry;
    private GetOralModelCatalogByBookIdEntry getBookCatalogDetailEntry;
    private ChooseResourceCatalogPopuWindow catalogPopuWindow;
    private GetOralModelInfoListEntry getExerciseListEntry;
    private ChooseResourceBookPopuWindow bookPopuWindow;
    private PostHomeworkFragment.PostHomeworkListener listener;
    private List<ResourcePackageBean> bookList = new ArrayList<>();
    private List<ResourceCatalogBean> catalogBeanList = new ArrayList<>();
    private ClassInfoBean classInfoBean;
    private ResourcePackageBean chosenBookBean;
    private ResourceCatalogSubBean chosenCatalogBean;
    private String homeworkType = "";
    /**
     * Last count shown in the counter; the mode switch uses a non-zero value to decide whether to
     * ask before clearing.
     */
    private int currentSelectNum;
    /**
     * Set only after the user confirms the clearing dialog, so the next checked-change event
     * passes the guard once; reset right after.
     */
    private boolean canSelect = false;
    /**
     * Created lazily on the first auto-select and reused afterwards.
     */
    private ListDialog mListDialog;

    public TeacherChooseOralTopicContentsFragment() {

    }

    /**
     * Packs the class, current selection and homework type into arguments that are read back in
     * `onCreate`. The selection must really be an `ArrayList`, because the cast on the next lines
     * fails for other list types.
     */
    public static TeacherChooseOralTopicContentsFragment newInstance(ClassInfoBean classInfoBean, List<TopicModelBean> currentSelectList, String homeworkType) {
        TeacherChooseOralTopicContentsFragment fragment = new TeacherChooseOralTopicContentsFragment();
        Bundle args = new Bundle();
        args.putParcelable("ClassInfoBean", classInfoBean);
        args.putParcelableArrayList("SelectedList", (ArrayList<? extends Parcelable>) currentSelectList);
        args.putString("HomeworkType", homeworkType);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(PostHomeworkFragment.PostHomeworkListener listener) {
        this.listener = listener;
    }

    /**
     * Each argument is read only when its key is present, so the field defaults stay in place for
     * missing keys.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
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
        // Inflated without a parent, so the fragment container supplies the layout parameters.
        View rootView = inflater.inflate(R.layout.fragment_teacher_choose_topic_contents_layout, null, false);
        ButterKnife.bind(this, rootView);
        // The shared layout shows the objective screen's mode row; this screen listens on the oral one.
        mRadioGroup.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.rg).setVisibility(View.GONE);
        initViews();
        bindClick();
        return rootView;
    }

    /**
     * Builds the popups and the adapter before `getBookList()` starts the load chain, because the
     * chain's callbacks end in `adapter.setData`.
     */
    private void initViews() {
        bookPopuWindow = new ChooseResourceBookPopuWindow(getActivity(), this);
        catalogPopuWindow = new ChooseResourceCatalogPopuWindow(getActivity(), this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        topicCatalogRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TeacherChooseTopicListRecyclerAdapter(getActivity(), this);
        topicCatalogRecyclerView.setAdapter(adapter);
        // Counts topics, not models: two models holding 3 and 2 topics show 5.
        int currentNum = 0;
        for (int i = 0; i < currentSelectList.size(); i++) {
            currentNum += currentSelectList.get(i).getItemlist().size();
        }
        setSelectTopicNumber(currentNum);
        // Starts the book, catalog, chapter and exercise load chain.
        getBookList();

        mRadioGroup.setOnCheckedChangeListener(this);
        // The auto-select row stays hidden until the auto mode radio is checked in
        // `onCheckedChanged`.
        mLLSelectAuto.setVisibility(View.GONE);
    }

    /**
     * Same topic count as in `initViews`, but returns 0 when the list is null; used after the
     * preview screen replaces the list.
     */
    private int getSelectNum() {
        if (currentSelectList == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < currentSelectList.size(); i++) {
            count += currentSelectList.get(i).getItemlist().size();
        }
        return count;
    }

    /**
     * Requires `classInfoBean` from the arguments; sends its grade as a string along with the
     * discipline code.
     */
    private void getBookList() {
        if (getBookListEntry == null) {
            getBookListEntry = new GetOralModelBookListEntry(getActivity(), this);
        }
        int gradeCode = classInfoBean.getGrade();
        String disciplineCode = classInfoBean.getDisciplineCode();
        showProgressDialog("正在加载数据，请稍后...");
        getBookListEntry.getOralModelBookList(gradeCode + "", disciplineCode);
    }

    @Override
    public void onGetListFinish(String status, String msg, List<ResourcePackageBean> packageBeanList) {
        dismissProgressDialog();
        if (status.equals("0")) {
            if (packageBeanList == null || packageBeanList.size() == 0) {
                CommonUtils.showShortToast(getActivity(), "暂无课本信息");
            } else {
                bookList = packageBeanList;
                if (bookList != null && bookList.size() != 0) {
                    onBookClick(bookList.get(0));
                }
            }
        } else {
            CommonUtils.showShortToast(getActivity(), msg);
        }
    }

    /**
     * Needs a chosen book; without one it shows a toast and makes no request.
     */
    private void getCatalogList() {
        if (chosenBookBean != null) {
            if (getBookCatalogDetailEntry == null) {
                getBookCatalogDetailEntry = new GetOralModelCatalogByBookIdEntry(getActivity(), this);
            }
            int bookId = chosenBookBean.getId();
            showProgressDialog("正在加载数据，请稍后...");
            getBookCatalogDetailEntry.getOralModelCatalogByBookId(bookId + "");
        } else {
            CommonUtils.showShortToast(getActivity(), "请先选择课本");
        }
    }

    @Override
    public void onCatalogDetailFinish(String status, String msg, List<ResourceCatalogBean> resourceCatalogBeanList) {
        dismissProgressDialog();
        if (status.equals("0")) {
            if (resourceCatalogBeanList == null || resourceCatalogBeanList.size() == 0) {
                CommonUtils.showShortToast(getActivity(), "暂无章节信息");
            } else {
                catalogBeanList = resourceCatalogBeanList;
                if (catalogBeanList != null && catalogBeanList.size() != 0) {
                    ResourceCatalogBean catalogBean = catalogBeanList.get(0);
                    if (catalogBean.getMicroList() != null && catalogBean.getMicroList().size() != 0) {
                        onCatalogSubClick(catalogBean.getMicroList().get(0));
                    }
                }
            }
        } else {
            CommonUtils.showShortToast(getActivity(), msg);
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
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    /**
     * Tapping book or chapter with nothing loaded retries the load; otherwise per-entry selected
     * counts are refreshed just before the popup opens, so it shows current numbers.
     */
    @OnClick({R.id.back_arrow, R.id.choose_book_view, R.id.choose_chapter_view, R.id.go_to_post, R.id.selected_topic_number_view, R.id.lin_select_auto})
    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.back_arrow:
                getActivity().onBackPressed();
                break;
            case R.id.choose_book_view:
                if (bookList == null || bookList.size() == 0) {
                    getBookList();
                } else {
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
                    setSelectTopicInCatalogList();
                    catalogPopuWindow.showCatalogList(view, catalogBeanList);
                }
                break;
            case R.id.go_to_post:
                if (listener != null) {
                    listener.onPostHKGetSelectedTopicList(currentSelectList);
                }
                break;
            case R.id.selected_topic_number_view:
                // With nothing selected the preview screen is not opened.
                if (currentSelectList == null || currentSelectList.size() == 0)
                    return;
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("ModelList", currentSelectList);
                openActivityForResult(OralObjectiveHomeworkPreviewActivity.class, bundle, OralObjectiveEditRequest);
                break;
            case R.id.lin_select_auto://自动选题
                handleAutoSelect();
                break;
        }
    }

    /**
     * Builds the quantity choices from the total topic count of the loaded models, null topic
     * lists counting as 0. For 3 topics the choices are "0" and "3"; for 12 they are "0", "5" and
     * "10", because i runs 4 and 9 and stops at 14. The `i <= 99` bound caps the largest choice at
     * "100". If every model's topic list is empty, only "0" is offered.
     */
    private void handleAutoSelect() {
        if (null == getActivity()) {
            return;
        }
        if (null == adapter || null == adapter.getData() || adapter.getData().size() == 0) {
            ToastUtils.show("未获取到数据信息,不能选题");
            return;
        }
        if (null == mListDialog) {
            mListDialog = new ListDialog(getActivity());
            mListDialog.setOnItemSelectListener(this);
        }
        List<TopicModelBean> list = adapter.getData();
        int size = 0;
        for (int i = 0; i < list.size(); i++) {
            TopicModelBean modelBean = list.get(i);
            size += (modelBean.getItemlist() == null) ? 0 : modelBean.getItemlist().size();
        }
        ArrayList<String> resultList = new ArrayList<>();
        resultList.add("0");
        if (size < 5 && size > 0) {
            resultList.add(size + "");
        } else if (size >= 5) {
            for (int i = 4; i < size && i <= 99; i += 5) {
                resultList.add((i + 1) + "");
            }
        }
        mListDialog.setData("选择数量", resultList)
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Also reached from the book popup; the chosen book drives the next catalog request.
     */
    @Override
    public void onBookClick(ResourcePackageBean bookBean) {
        chosenBookBean = bookBean;
        chooseBookText.setText(bookBean.getCatalogName());
        getCatalogList();
    }

    /**
     * Also reached from the chapter popup; a chapter choice triggers the exercise load for its id.
     */
    @Override
    public void onCatalogSubClick(ResourceCatalogSubBean subBean) {
        chosenCatalogBean = subBean;
        chooseChapterText.setText(subBean.getCatalogName());
        getExerciseList();
    }

    /**
     * Does nothing until a chapter has been chosen.
     */
    private void getExerciseList() {
        if (chosenCatalogBean == null)
            return;
        if (getExerciseListEntry == null) {
            getExerciseListEntry = new GetOralModelInfoListEntry(getActivity(), this);
        }
        int catalogId = chosenCatalogBean.getId();
        showProgressDialog("正在加载数据，请稍后...");
        getExerciseListEntry.getOralModelInfoList(catalogId + "");
    }

    @Override
    public void onExerciseListFinish(String status, String msg, List<TopicModelBean> topicContentsBeanList) {
        dismissProgressDialog();
        if (status.equals("0")) {
            if (topicContentsBeanList == null || topicContentsBeanList.size() == 0) {
                CommonUtils.showShortToast(getActivity(), "暂无习题");
                adapter.clearData();
            } else {
                topicContentsList = topicContentsBeanList;
                if (currentSelectList != null && currentSelectList.size() != 0)
                    setCatalogListSelectNumber();
                adapter.setData(topicContentsBeanList);
            }
        } else {
            CommonUtils.showShortToast(getActivity(), msg);
            adapter.clearData();
        }


        // Counts pairs of a loaded topic and a selected topic with the same id, across all models
        // and regardless of model type, for the auto-select label. For example, if selected ids 4
        // and 9 both occur among the loaded topics, the label reads 2.
        int size = 0;
        if (null != topicContentsBeanList && null != currentSelectList) {
            for (int i = 0; i < topicContentsBeanList.size(); i++) {
                TopicModelBean modelBean = topicContentsBeanList.get(i);
                for (int k = 0; k < currentSelectList.size(); k++) {
                    List<TopicBean> selectedTopics = currentSelectList.get(k).getItemlist();
                    List<TopicBean> loadedTopics = modelBean.getItemlist();
                    for (int j = 0; j < selectedTopics.size(); j++) {
                        TopicBean selectedTopic = selectedTopics.get(j);
                        for (int l = 0; l < loadedTopics.size(); l++) {
                            TopicBean loadedTopic = loadedTopics.get(l);
                            if (selectedTopic.getId() == loadedTopic.getId()) {
                                size++;
                            }
                        }
                    }
                }
            }
        }
        mTVAutoSelectNum.setText(size + "题");
    }

    /**
     * For each loaded model, counts its topics whose exercise id matches a selected topic in a
     * selected model of the same model type. Each matching pair adds one, so a duplicated selected
     * topic counts twice. Models with no topics keep their previous count.
     */
    private void setCatalogListSelectNumber() {
        for (TopicModelBean topicModelBean : topicContentsList) {
            if (topicModelBean.getItemlist() == null || topicModelBean.getItemlist().size() == 0)
                continue;
            int selectedNumber = 0;
            for (TopicModelBean selectedTopicBeans : currentSelectList) {
                if (selectedTopicBeans.getModelType().equals(topicModelBean.getModelType())) {
                    for (TopicBean topicCatalogBean : topicModelBean.getItemlist()) {
                        for (TopicBean chosenTopicCatalogBean : selectedTopicBeans.getItemlist()) {
                            if (topicCatalogBean.getExerciseId().equals(chosenTopicCatalogBean.getExerciseId())) {
                                selectedNumber++;
                            }
                        }
                    }
                }
            }
            topicModelBean.setSelectedNumber(selectedNumber);
        }
    }

    @Override
    public void onTopicContentsClick(TopicModelBean topicContentsBean) {
        if (listener != null) {
            listener.onOpenChooseTopicFragment(topicContentsBean, currentSelectList);
        }
    }

    /**
     * Delegates the merge of the chosen topics into `currentSelectList` to `SelectTopicUtils`,
     * which also gets the adapter and the loaded models; its callback updates the counter text.
     * The mode switch calls it with two nulls after clearing.
     */
    public void setSelectedList(TopicModelBean currentSelectedTopicCatalog, List<TopicBean> currentSelectedTopic) {
        SelectTopicUtils.chooseTopic(adapter
                , currentSelectList
                , currentSelectedTopicCatalog
                , currentSelectedTopic
                , topicContentsList
                , new SelectTopicUtils.OnSelectListener() {
                    @Override
                    public void onSelect(int currentSelectNum) {
                        setSelectTopicNumber(currentSelectNum);
                    }
                });
    }

    /**
     * Flattens every selected topic, then for each loaded book counts the topics whose book id
     * equals the book's id. For example, selected topics from books 7, 7 and 9 give book 7 a count
     * of 2, book 9 a count of 1, and every other book 0.
     */
    public void setSelectTopicInBookList() {
        List<TopicBean> selectedList = new ArrayList<>();
        if (currentSelectList != null && currentSelectList.size() != 0) {
            for (TopicModelBean topicCatalogBean : currentSelectList) {
                if (topicCatalogBean.getItemlist() == null || topicCatalogBean.getItemlist().size() == 0)
                    continue;
                selectedList.addAll(topicCatalogBean.getItemlist());
            }
        }
        for (ResourcePackageBean bookBean : bookList) {
            int selectedNumber = 0;
            for (TopicBean topicCatalogBean : selectedList) {
                if (bookBean.getId() == topicCatalogBean.getBookId()) {
                    selectedNumber++;
                }
            }
            bookBean.setTopicSelectNum(selectedNumber);
        }
    }

    /**
     * Same counting as for books, but per micro chapter, matching a topic's catalog id to the
     * chapter id.
     */
    public void setSelectTopicInCatalogList() {
        List<TopicBean> selectedList = new ArrayList<>();
        if (currentSelectList != null && currentSelectList.size() != 0) {
            for (TopicModelBean topicCatalogBean : currentSelectList) {
                if (topicCatalogBean.getItemlist() == null || topicCatalogBean.getItemlist().size() == 0)
                    continue;
                selectedList.addAll(topicCatalogBean.getItemlist());
            }
        }
        for (ResourceCatalogBean catalogBean : catalogBeanList) {
            // Entries without a micro list have no chapters to count.
            if (catalogBean.getMicroList() == null)
                continue;
            for (ResourceCatalogSubBean chapterBean : catalogBean.getMicroList()) {
                int selectedNumber = 0;
                for (TopicBean topicCatalogBean : selectedList) {
                    if (chapterBean.getId() == topicCatalogBean.getCatalogId()) {
                        selectedNumber++;
                    }
                }
                chapterBean.setTopicSelectNum(selectedNumber);
            }

        }
    }

    /**
     * The small-text span covers the last 6 characters, the bracketed hint. With 3 topics the text
     * is 10 characters long, so the span runs from index 4 to 10. Changing the suffix text needs a
     * matching change to that 6.
     */
    public void setSelectTopicNumber(int currentSelectNum) {
        this.currentSelectNum = currentSelectNum;
        SpannableString topicNumber = new SpannableString("已选" + currentSelectNum + "题(点击预览)");
        topicNumber.setSpan(new RelativeSizeSpan(0.8f), topicNumber.length() - 6, topicNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        selectedTopicNumber.setText(topicNumber);
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        if (!canSelect && currentSelectNum != 0) {
            group.setOnCheckedChangeListener(null);
            group.check(checkedId == R.id.rb_select_self ? R.id.rb_select_auto : R.id.rb_select_self);
            group.setOnCheckedChangeListener(this);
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
                    ((RadioButton) group.findViewById(checkedId)).setChecked(true);
                }
            });
            builder.show();
            return;
        }
        if (checkedId == R.id.rb_select_self) {
            mLLSelectAuto.setVisibility(View.GONE);
            topicCatalogRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mLLSelectAuto.setVisibility(View.VISIBLE);
            topicCatalogRecyclerView.setVisibility(View.GONE);
        }
        canSelect = false;
        clearSelectData();
        setSelectedList(null, null);
    }

    @Override
    public void onItemSelect(ListDialog listDialog, String content, int pos) {
        listDialog.dismiss();
        SelectTopicAutoUtils.onSelect(content,
                currentSelectList,
                adapter, mTVAutoSelectNum,
                new SelectTopicAutoUtils.OnSelectListener() {
                    @Override
                    public void onSelect(TopicModelBean topicModelBeansTemp, List<TopicBean> topicBeans) {
                        setSelectedList(topicModelBeansTemp, topicBeans);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview screen may have edited the selection; its returned list replaces the current
        // one, and the counter text is refreshed to match it.
        if (requestCode == OralObjectiveEditRequest && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.containsKey("ModelList")) {
                currentSelectList = bundle.getParcelableArrayList("ModelList");
                setSelectTopicNumber(getSelectNum());
            }
        }
    }

    /**
     * 清除选择数据
     */
    private void clearSelectData() {
        // Unchecks each selected topic bean before emptying the list, then zeroes every loaded
        // model's selected count and the auto label. The adapter is refreshed so the list shows
        // the reset state.
        if (currentSelectList != null) {
            for (int i = 0; i < currentSelectList.size(); i++) {
                TopicModelBean modelBean = currentSelectList.get(i);
                if (modelBean != null) {
                    List<TopicBean> topicBeanList = modelBean.getItemlist();
                    if (topicBeanList != null) {
                        for (int j = 0; j < topicBeanList.size(); j++) {
                            TopicBean bean = topicBeanList.get(j);
                            if (bean != null) {
                                bean.setChecked(false);
                            }
                        }
                    }
                }
            }
        }
        currentSelectList.clear();

        //清理数据设置已选为0
        if (topicContentsList != null) {
            for (int i = 0; i < topicContentsList.size(); i++) {
                TopicModelBean modelBean = topicContentsList.get(i);
                modelBean.setSelectedNumber(0);
            }
        }

        mTVAutoSelectNum.setText("0题");
        if (null != adapter) adapter.notifyDataSetChanged();
    }

    /**
     * Always returns true.
     */
    private boolean onSelectComplete() {
        return true;
    }
}
