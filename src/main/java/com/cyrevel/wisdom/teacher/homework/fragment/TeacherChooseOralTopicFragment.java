/*
 * Shows one oral topic catalog as a checkable list so a teacher can pick topics, and reports the
 * picks back when they confirm. onCreate reads the catalog and the earlier selections from the
 * arguments. initViews then builds topicBeanList, re-checks the earlier picks, attaches the
 * adapter and applies the used-topic filter, which keeps the shown subset in topicBeanListTemp.
 * After each change the all-select flag and the count text are recomputed. Back restores the
 * checks that existed on open, submit hands the state to SelectTopicHandleUtils, and a shared
 * element callback together with scrollToPosition keeps an image transition returning to the right
 * thumbnail.
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.SelectTopicHandleUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.RecycleCommonViewHolder;
import com.cyrevel.wisdom.adapter.TeacherSelectOralTopicListRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicModelBean;
import com.cyrevel.wisdom.event.AudioPauseEventMessage;
import com.cyrevel.wisdom.structure.dialog.SelectOptionDialog;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TeacherChooseOralTopicFragment extends BaseFragment implements View.OnClickListener, RecycleCommonAdapter.OnItemClickListener, TeacherSelectOralTopicListRecyclerAdapter.TeacherSelectOralTopicAdapterListener {

    ImageView backArrow;
    TextView completeButton;
    /**
     * Every topic of the catalog in display order, with each index set to its position; the
     * checked flags on these beans are the selection state.
     */
    private List<TopicBean> topicBeanList = new ArrayList<>();
    RecyclerView topicRecyclerView;
    ImageView allSelect;
    TextView selectNumberText;

    private TeacherSelectOralTopicListRecyclerAdapter adapter;
    /**
     * Mirrors which icon allSelect shows, and true means every counted topic is checked.
     */
    private boolean isAllSelect = false;
    PlayAudioRecordBottomControl audioView;

    private TopicModelBean topicCatalogBean;
    /**
     * Earlier picks for this catalog's model type, taken from selectedCatalogList; it stays empty
     * if no entry matches.
     */
    private List<TopicBean> selectedList = new ArrayList<>();
    private List<TopicModelBean> selectedCatalogList = new ArrayList<>();
    /**
     * Exercise ids that were checked when the screen opened, used by resetSelectedList to undo
     * changes on back.
     */
    private List<String> selectedIdList = new ArrayList<>();

    private PostHomeworkFragment.PostHomeworkListener listener;
    TextView mTvSelect;
    /**
     * The topics offered after the used-topic filter; it stays null until filterHasSelect runs
     * with a non-null topicBeanList.
     */
    private ArrayList<TopicBean> topicBeanListTemp;
    CheckBox mCBSelect;

    /**
     * The catalog and the selections from every catalog are passed as parcelables under keys that
     * onCreate reads back.
     */
    public static TeacherChooseOralTopicFragment newInstance(TopicModelBean topicCatalogBean, ArrayList<TopicModelBean> selectedList) {
        TeacherChooseOralTopicFragment fragment = new TeacherChooseOralTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("TopicCatalogBean", topicCatalogBean);
        bundle.putParcelableArrayList("SelectedList", selectedList);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(PostHomeworkFragment.PostHomeworkListener listener) {
        this.listener = listener;
    }

    public TeacherChooseOralTopicFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("TopicCatalogBean")) {
                topicCatalogBean = bundle.getParcelable("TopicCatalogBean");
            }
        }
        if (bundle != null) {
            // If the key is absent the field keeps its empty list, so later loops over it do
            // nothing.
            if (bundle.containsKey("SelectedList")) {
                selectedCatalogList = bundle.getParcelableArrayList("SelectedList");
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before initViews, because initViews uses the bound views at
        // once.
        View view = inflater.inflate(R.layout.fragment_teacher_choose_topic_layout, null, false);
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }


    private void initViews() {
        if (topicCatalogBean != null) {
            // Indexes are written from 0 to size-1 so each bean knows its position in the full
            // list; for example, the third topic gets 2.
            topicBeanList = CommonUtils.initDataBaseTopicBeanList(topicCatalogBean.getItemlist(), 1);
            if (topicBeanList != null) {
                for (int i = 0; i < topicBeanList.size(); i++) {
                    topicBeanList.get(i).setIndex(i);
                }
            }
        }
        // Ticking the box hides topics already assigned, and the range selector text is shown only
        // when more than ten topics remain.
        mCBSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filterHasSelect(isChecked);
                if (topicBeanListTemp.size() <= 10) {
                    mTvSelect.setVisibility(View.GONE);
                } else {
                    mTvSelect.setVisibility(View.VISIBLE);
                }
            }
        });
        // Earlier selections are restored before filtering, so the filter's all-selected check and
        // the counter both see them.
        setTopicBeanListSelectState();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        topicRecyclerView.setLayoutManager(layoutManager);
        adapter = new TeacherSelectOralTopicListRecyclerAdapter(getActivity(), this);
        topicRecyclerView.setAdapter(adapter);
        filterHasSelect(false);
        // With ten or fewer topics there is nothing to split into ranges, so the range selector is
        // hidden.
        if (topicBeanListTemp.size() <= 10) {
            mTvSelect.setVisibility(View.GONE);
        }
        isAllSelect = isAllTopicSelected();
        if (isAllSelect) {
            allSelect.setImageResource(R.drawable.database_topic_all_selected);
        } else {
            allSelect.setImageResource(R.drawable.database_topic_all_unselect);
        }
        setSelectNumber();
        // On returning from an image viewer, this maps the first shared element name to the
        // thumbnail whose tag equals the image url in that topic's attachment list, so the
        // transition lands on it.
        ActivityCompat.setExitSharedElementCallback(getActivity(), new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {

                Log.v("test", "onMapSharedElements");
                if (viewHolder != null) {
                    if (adapterPos != -1 && attachPos != -1) {
                        if (imageAniming) {
                            String url = getAttachUrl();
                            imageView = viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).findViewWithTag(url);
                            if (imageView != null) {
                                sharedElements.put(names.get(0), imageView);
                            }
                            // Cleared after one mapping so that only the transition prepared by
                            // scrollToPosition is redirected.
                            imageAniming = false;
                            adapterPos = -1;
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds topicBeanListTemp from topicBeanList. Topics with task times 0 always stay, while
     * the others stay only when not filtering and are unchecked when filtered out.
     */
    private void filterHasSelect(boolean isFilter) {
        if (topicBeanList != null) {
            topicBeanListTemp = new ArrayList<>();
            for (int i = 0; i < topicBeanList.size(); i++) {
                TopicBean bean = topicBeanList.get(i);
                if (bean.getTaskTimes() == 0) {
                    topicBeanListTemp.add(bean);
                } else {
                    if (!isFilter) {
                        topicBeanListTemp.add(bean);
                    } else {
                        bean.setChecked(false);
                    }
                }
            }
            // The loop leaves isAllSelect true only if every shown topic is checked, which
            // includes the case where none are shown. The value is then negated because
            // setSelectAllState flips it back and picks the icon. For example, two shown topics
            // that are both checked give true, which is negated to false and flipped back to true
            // with the selected icon.
            isAllSelect = true;
            for (int i = 0; i < topicBeanListTemp.size(); i++) {
                TopicBean bean = topicBeanListTemp.get(i);
                if (!bean.isChecked()) {
                    isAllSelect = false;
                }
            }
            isAllSelect = !isAllSelect;
            setSelectAllState();
            adapter.setDataList(topicBeanListTemp);
            adapter.notifyDataSetChanged();
            setSelectNumber();
        }
    }


    /**
     * Toggles isAllSelect and shows the icon for the new value; callers rely on this flip rather
     * than on setting a fixed state.
     */
    private void setSelectAllState() {
        if (isAllSelect) {
            isAllSelect = false;
            allSelect.setImageResource(R.drawable.database_topic_all_unselect);
        } else {
            isAllSelect = true;
            allSelect.setImageResource(R.drawable.database_topic_all_selected);
        }
    }

    private void bindClick() {
        backArrow.setOnClickListener(this);
        allSelect.setOnClickListener(this);
        completeButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Handed to onClickViewAnimal, which is inherited from BaseFragment.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);

        switch (v.getId()) {
            case R.id.back_arrow:
                // Undoes the changes made on this screen before leaving, so the catalog's beans
                // hold the checks they had on open.
                resetSelectedList();
                getActivity().onBackPressed();
                break;
            case R.id.submit_button:
                // Stays on this screen when SelectTopicHandleUtils.onSelect returns false.
                if (onSelectComplete()) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.all_topic_check_state:
                // Flips the flag first, then applies the new flag to every topic in topicBeanList,
                // including any that the filter hides.
                setSelectAllState();
                setAllTopicSelectState(isAllSelect);
                adapter.notifyDataSetChanged();
                setSelectNumber();
                break;
            case R.id.tv_select:
                if (topicBeanListTemp == null || getContext() == null) {
                    return;
                }
                // The dialog gets the count of shown topics to offer ranges over, and the chosen
                // range goes to onSelectDataList.
                SelectOptionDialog dialog = new SelectOptionDialog(getContext(), topicBeanListTemp.size());
                dialog.setOnSelectListener(new SelectOptionDialog.OnSelectListener() {
                    @Override
                    public void onSelect(SelectOptionDialog.Bean bean) {
                        onSelectDataList(bean);
                    }
                });
                dialog.show();
                break;
        }
    }

    private void onSelectDataList(SelectOptionDialog.Bean bean) {
        bean.getStartIndex();
        // Shows only the slice from the start index up to, but not including, the end index;
        // subList is a view of topicBeanListTemp, not a copy.
        List<TopicBean> list = topicBeanListTemp.subList(bean.getStartIndex(), bean.getEndIndex());
        adapter.setDataList(list);
    }

    private boolean onSelectComplete() {
        return SelectTopicHandleUtils.onSelect(topicBeanList, selectedCatalogList, topicCatalogBean, listener);
    }

    @Override
    public void onItemClick(View itemView, int pos) {
    }

    private void setTopicBeanListSelectState() {
        // Takes the first earlier selection whose model type equals this catalog's, and later
        // matches are ignored.
        for (TopicModelBean itemCatalogBean : selectedCatalogList) {
            if (itemCatalogBean.getModelType().equals(topicCatalogBean.getModelType())) {
                selectedList = itemCatalogBean.getItemlist();
                break;
            }
        }
        // Matches by exercise id, so a topic is checked if any earlier pick shares its id, and
        // each match is also recorded in selectedIdList.
        for (TopicBean itemTopic : selectedList) {
            for (TopicBean topicBean : topicBeanList) {
                if (itemTopic.getExerciseId().equals(topicBean.getExerciseId())) {
                    topicBean.setChecked(true);
                    selectedIdList.add(itemTopic.getExerciseId());
                }
            }
        }
    }

    public boolean isAllTopicSelected() {
        // Returns true for an empty list, since no unchecked topic is found.
        for (TopicBean topicBean : topicBeanList) {
            if (!topicBean.isChecked()) {
                return false;
            }
        }
        return true;
    }

    public void setAllTopicSelectState(boolean isSelect) {
        for (TopicBean topicBean : topicBeanList) {
            topicBean.setChecked(isSelect);
        }
    }


    public void setSelectNumber() {
        int number = 0;
        // Counts over the full list. When filtering, hidden topics were unchecked, so until
        // all-select is pressed the count equals the shown checked topics. With 3 checked the text
        // becomes the prefix, then 3, then the suffix; with 0 it is blank.
        for (TopicBean topicBean : topicBeanList) {
            if (topicBean.isChecked()) {
                number++;
            }
        }
        if (number == 0) {
            selectNumberText.setText("");
        } else {
            selectNumberText.setText("已选" + number + "题");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onTopicSelect() {
        if (isAllTopicSelected()) {
            isAllSelect = true;
            allSelect.setImageResource(R.drawable.database_topic_all_selected);
        } else {
            isAllSelect = false;
            allSelect.setImageResource(R.drawable.database_topic_all_unselect);
        }
        setSelectNumber();
    }


    public List<TopicBean> getCurrentSelectedList() {
        // Returns a new list of the checked topics in list order, so adding to or removing from it
        // leaves topicBeanList unchanged.
        List<TopicBean> list = new ArrayList<>();
        for (TopicBean topicBean : topicBeanList) {
            if (topicBean.isChecked()) {
                list.add(topicBean);
            }
        }
        return list;
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().post(new AudioPauseEventMessage(1));
    }

    public void resetSelectedList() {
        // Works on topicCatalogBean's item list: first every bean is unchecked, then the beans
        // whose exercise id is in selectedIdList are checked again.
        for (TopicBean itemBean : topicCatalogBean.getItemlist()) {
            itemBean.setChecked(false);
        }

        for (String id : selectedIdList) {
            for (TopicBean bean : topicCatalogBean.getItemlist()) {
                if (id.equals(bean.getExerciseId())) {
                    bean.setChecked(true);
                }
            }
        }
    }


    private RecycleCommonViewHolder viewHolder;
    private boolean imageAniming = false;
    private int adapterPos = -1, attachPos = -1;
    private View imageView;
    private AttachBean attachBean;

    public void scrollToPosition(int attachPos) {
        // adapterPos picks the topic row; if that row is not laid out,
        // findViewHolderForAdapterPosition returns null and nothing happens.
        viewHolder = (RecycleCommonViewHolder) topicRecyclerView.findViewHolderForAdapterPosition(this.adapterPos);
        RecyclerView attachRecyclerView = viewHolder != null ? viewHolder.getRecyclerView(R.id.topic_attach_recycler_view) : null;
        LinearLayoutManager layoutManager = attachRecyclerView != null ? (LinearLayoutManager) attachRecyclerView.getLayoutManager() : null;
        if (viewHolder != null && layoutManager != null) {
            int firstItem = layoutManager.findFirstVisibleItemPosition();
            int lastItem = layoutManager.findLastVisibleItemPosition();
            Log.v("test", "attachPos:" + attachPos + ",firstItem:" + firstItem + ",lastItem:" + lastItem);
            // There are three cases. A target at or before the first visible thumbnail, or beyond
            // the last one, jumps with scrollToPosition. A target inside the visible range is
            // moved with scrollBy using that child's right edge.
            if (attachPos <= firstItem) {
                Log.v("test", "滚动：scrollToPosition，position" + attachPos);
                attachRecyclerView.scrollToPosition(attachPos);
            } else if (attachPos <= lastItem) {
                // The child index is relative to the first visible item; for example, attachPos 5
                // with firstItem 3 reads child 2.
                int right = attachRecyclerView.getChildAt(attachPos - firstItem).getRight();
                Log.v("test", "滚动：scrollBy，right" + right);
                attachRecyclerView.scrollBy(0, right);
            } else {
                Log.v("test", "滚动：scrollToPosition，position" + attachPos);
                attachRecyclerView.scrollToPosition(attachPos);
            }
            imageAniming = true;
            // The enter transition waits until the attachment list has drawn after scrolling, so
            // the shared element callback can find the thumbnail.
            getActivity().supportPostponeEnterTransition();

            attachRecyclerView.getViewTreeObserver()
                    .addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    Log.v("test", "onPreDraw");
                                    // Removed on the first call so the transition is started only
                                    // once.
                                    viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).getViewTreeObserver().removeOnPreDrawListener(this);
                                    viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).requestLayout();
                                    getActivity().supportStartPostponedEnterTransition();
                                    return true;
                                }
                            });

        }
    }

    public String getAttachUrl() {
        // adapterPos indexes topicBeanList and attachPos indexes only the image attachments of
        // that topic, so both must be valid for these lists.
        TopicBean topicBean = topicBeanList.get(adapterPos);
        List<AttachBean> currentTypeAttachList = CommonUtils.getAttachBeanTypeList(topicBean.getAttachBeanList(), "image");
        attachBean = currentTypeAttachList.get(attachPos);
        return attachBean.getUrl();
    }


    public void onActivityReenter(int resultCode, Intent data) {
        // Only an OK result with a remembered row scrolls; the viewer returns the image index
        // under ImageIndex.
        if (resultCode == Activity.RESULT_OK && adapterPos != -1) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("ImageIndex")) {
                    attachPos = bundle.getInt("ImageIndex");
                    scrollToPosition(attachPos);
                }
            }
        }
    }
}
