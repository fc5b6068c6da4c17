/*
 * Lets a teacher tick exercises from one topic catalog for a homework post. The catalog and the
 * catalogs already chosen arrive as arguments, and items whose exercise id was chosen before start
 * out checked. topicBeanList holds every item, topicBeanListTemp holds the subset left after the
 * check box filter, and the adapter may show only a range of that subset. Select-all acts on what
 * the adapter shows, while the count and submission use the full list. Backing out restores the
 * checks recorded at start. Tapping an image attachment opens a browser with a shared-element
 * transition; the return path relies on adapterPos, attachPos, viewHolder and imageAniming, set
 * across onAttachClick, onActivityReenter and scrollToPosition.
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.cyrevel.wisdom.adapter.TeacherSelectTopicListRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicModelBean;
import com.cyrevel.wisdom.event.AudioPauseEventMessage;
import com.cyrevel.wisdom.structure.dialog.SelectOptionDialog;
import com.cyrevel.wisdom.zxxy.BrowseImageFileActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 教师端选择题目
 */
public class TeacherChooseTopicFragment extends BaseFragment implements View.OnClickListener,
        RecycleCommonAdapter.OnItemClickListener,
        TeacherSelectTopicListRecyclerAdapter.TeacherSelectTopicAdapterListener
{

    ImageView backArrow;
    TextView completeButton;
    RecyclerView topicRecyclerView;
    ImageView allSelect;
    TextView selectNumberText;

    TextView mTvSelect;
    CheckBox mCBSelect;
    
    PlayAudioRecordBottomControl audioView;

    private TeacherSelectTopicListRecyclerAdapter adapter;
    private TopicModelBean topicCatalogBean;
    /**
     * Every item of the catalog, each holding its own index; the checked flags on these objects
     * are the selection state.
     */
    private List<TopicBean> topicBeanList = new ArrayList<>();
    /**
     * Mirrors the select-all icon; setSelectAllState toggles the flag and the icon together.
     */
    private boolean isAllSelect = false;
    private List<TopicBean> selectedList = new ArrayList<>();
    /**
     * Catalogs chosen before this screen opened; matched to this catalog by model type.
     */
    private List<TopicModelBean> selectedCatalogList = new ArrayList<>();
    /**
     * Exercise ids that were checked at start, kept so resetSelectedList can restore them on back.
     */
    private List<String> selectedIdList = new ArrayList<>();
    
    private PostHomeworkFragment.PostHomeworkListener listener;

    /*图片点击后浏览时动画标记位信息*/
    private int adapterPos = -1;//RecyclerView中item的位置
    /**
     * Counts image attachments only (see getAttachUrl); set from the browser's returned
     * ImageIndex, and -1 until then.
     */
    private int attachPos = -1;//附件添加List中image的位置
    private RecycleCommonViewHolder viewHolder;//RecyclerView中item的viewHolder
    private View imageView;//图片控件
    private AttachBean attachBean;
    /**
     * True only between scrollToPosition and the next onMapSharedElements, so the exit callback
     * swaps in a view only when returning from the image browser.
     */
    private boolean imageAniming = false;

    /**
     * Items currently handed to the adapter after the practised-topic filter; filterHasSelect
     * replaces it with a new list on every call.
     */
    private List<TopicBean> topicBeanListTemp = new ArrayList<>();


    public TeacherChooseTopicFragment()
    {
    }

    public static TeacherChooseTopicFragment newInstance(TopicModelBean catalogBean,
                                                         ArrayList<TopicModelBean> selectedList)
    {
        TeacherChooseTopicFragment fragment = new TeacherChooseTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("TopicCatalogBean", catalogBean);
        bundle.putParcelableArrayList("SelectedList", selectedList);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(PostHomeworkFragment.PostHomeworkListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("TopicCatalogBean"))
        {
            topicCatalogBean = bundle.getParcelable("TopicCatalogBean");
        }
        if (bundle != null && bundle.containsKey("SelectedList"))
        {
            // If the key is missing, the field keeps its empty list and
            // setTopicBeanListSelectState marks nothing.
            selectedCatalogList = bundle.getParcelableArrayList("SelectedList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_teacher_choose_topic_layout, null, false);
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    private void initViews()
    {
        if(topicCatalogBean!=null)
        {
            // Indexes are set right after building, so each item records its position in the full
            // list, whatever filter or range is applied later.
            topicBeanList = CommonUtils.initDataBaseTopicBeanList(topicCatalogBean.getItemlist(), 1);
            if (topicBeanList != null)
            for (int i = 0; i < topicBeanList.size(); i++) {
                topicBeanList.get(i).setIndex(i);
            }
        }
        // Registered before the adapter exists, but this listener fires only on later user
        // changes, by which time the adapter below is set.
        mCBSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                filterHasSelect(b);

                // The range picker appears only when more than ten items pass the filter; for
                // example, 12 shown items show it and 10 hide it.
                if (topicBeanListTemp.size() <= 10)
                {
                    mTvSelect.setVisibility(View.GONE);
                }else
                {
                    mTvSelect.setVisibility(View.VISIBLE);
                }
            }
        });
        // Must run after topicBeanList is built and before the counts below, because it sets the
        // checked flags they read.
        setTopicBeanListSelectState();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        topicRecyclerView.setLayoutManager(manager);
        adapter = new TeacherSelectTopicListRecyclerAdapter(getActivity(), this);
        topicRecyclerView.setAdapter(adapter);

        // Needs the adapter created just above, since filterHasSelect hands it the filtered list.
        filterHasSelect(false);

        if (topicBeanListTemp.size() <= 10)
        {
            mTvSelect.setVisibility(View.GONE);
        }

        // Recomputed over the full list, replacing the value filterHasSelect left for the shown
        // subset.
        isAllSelect = isAllTopicSelected();
        if (isAllSelect)
        {
            allSelect.setImageResource(R.drawable.database_topic_all_selected);
        }
        else
        {
            allSelect.setImageResource(R.drawable.database_topic_all_unselect);
        }
        setSelectNumber();

        // On return from the image browser, maps the shared element name to the thumbnail tagged
        // with the attachment URL inside the item's attachment list, so the return animation lands
        // on that view. It then clears imageAniming and adapterPos so later transitions are left
        // alone.
        ActivityCompat.setExitSharedElementCallback(getActivity(), new SharedElementCallback()
        {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements)
            {
                Log.v("test", "onMapSharedElements");
                if (viewHolder != null && adapterPos != -1 && attachPos != -1 && imageAniming)
                {
                    String attachUrl = getAttachUrl();
                    RecyclerView rv = viewHolder.getRecyclerView(R.id.topic_attach_recycler_view);
                    imageView = rv.findViewWithTag(attachUrl);
                    if (imageView != null)
                    {
                        sharedElements.put(names.get(0), imageView);
                    }
                    imageAniming = false;
                    adapterPos = -1;
                }
            }
        });
    }

    /**
     * 将已练习过的湖区可连续作答的题目过滤掉
     * @param isChecked
     */
    private void filterHasSelect(boolean isChecked) {
        // Never-practised items (taskTimes 0) always stay. Practised ones stay only while the box
        // is unchecked, and are unchecked when hidden, so hidden items never count as selected.
        // For example, taskTimes [0, 2, 0] with the box checked shows the first and third items
        // and clears the second's flag.
        if(topicBeanList!=null){
            topicBeanListTemp = new ArrayList<>();
            for (int i = 0; i < topicBeanList.size(); i++) {
                TopicBean topicBean = topicBeanList.get(i);
                if(topicBean.getTaskTimes()==0){
                    topicBeanListTemp.add(topicBean);
                }else if(!isChecked){
                    topicBeanListTemp.add(topicBean);
                }else {
                    topicBean.setChecked(false);
                }
            }
            // First computes whether every shown item is checked, then negates it because
            // setSelectAllState toggles it back. The net result is a flag and icon that match the
            // shown items; an empty shown list ends as all selected.
            isAllSelect = true;
            for (int i = 0; i < topicBeanListTemp.size(); i++) {
                TopicBean topicBean = topicBeanListTemp.get(i);
                if(!topicBean.isChecked()){
                    isAllSelect =false;
                }
            }
            isAllSelect = !isAllSelect;
            setSelectAllState();
            adapter.setDataList(topicBeanListTemp);
            adapter.notifyDataSetChanged();
            setSelectNumber();
        }
    }

    private void bindClick()
    {
        backArrow.setOnClickListener(this);
        allSelect.setOnClickListener(this);
        completeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.back_arrow:
                // Restores the checks recorded at start before leaving, so unsubmitted changes are
                // discarded.
                resetSelectedList();
                getActivity().onBackPressed();
                break;
            case R.id.all_topic_check_state:
                // Toggles the flag and icon first, then applies the new flag only to the adapter's
                // current list, which may be a filtered subset or a range. The count still covers
                // the full list.
                setSelectAllState();
                setAllTopicSelectState(isAllSelect);
                adapter.notifyDataSetChanged();
                setSelectNumber();
                break;
            case R.id.submit_button:
                // Leaves only when SelectTopicHandleUtils.onSelect returns true; otherwise the
                // screen stays open.
                if (onSelectComplete()) {
                    getActivity().onBackPressed();
                }
                break;

            case R.id.tv_select:
                if(topicBeanListTemp!=null&&getContext()!=null){
                    // The dialog gets the number of filtered items, and the range the user picks
                    // is applied in onSelectDataList.
                    SelectOptionDialog optionDialog = new SelectOptionDialog(getContext(), topicBeanListTemp.size());
                    optionDialog.setOnSelectListener(new SelectOptionDialog.OnSelectListener() {
                        @Override
                        public void onSelect(SelectOptionDialog.Bean bean) {
                            onSelectDataList(bean);
                        }
                    });
                    optionDialog.show();
                }
                break;
        }
    }

    private void setSelectAllState() {
        if (isAllSelect) {
            isAllSelect = false;
            allSelect.setImageResource(R.drawable.database_topic_all_unselect);
        } else {
            isAllSelect = true;
            allSelect.setImageResource(R.drawable.database_topic_all_selected);
        }
    }

    private void onSelectDataList(SelectOptionDialog.Bean bean) {
        int startIndex = bean.getStartIndex();
        // subList is a view backed by topicBeanListTemp with an exclusive end, so it shows the
        // same objects and checks made in the range are kept. For example, start 10 and end 20
        // shows the 11th to 20th filtered items. Both indexes must fall within the filtered list's
        // size.
        List<TopicBean> topicBeans = topicBeanListTemp.subList(bean.getStartIndex(), bean.getEndIndex());
        adapter.setDataList(topicBeans);
    }

    private boolean onSelectComplete() {
        // Passes the full list rather than the shown items, so checks on items hidden by a range
        // still count.
        return SelectTopicHandleUtils.onSelect(topicBeanList,selectedCatalogList,topicCatalogBean,listener);
    }

    /**
     * 初始化已选中题目列表
     */
    private void setTopicBeanListSelectState()
    {
        // Only the first chosen catalog whose model type equals this catalog's is used; with no
        // match, selectedList stays empty.
        for (TopicModelBean t : selectedCatalogList)
        {
            if (t.getModelType().equals(topicCatalogBean.getModelType()))
            {
                selectedList = t.getItemlist();
                break;
            }
        }
        // Matching is by exercise id; an id that matches several times is added to selectedIdList
        // more than once, which resetSelectedList handles the same way.
        for (TopicBean selected : selectedList)
        {
            for (TopicBean t : topicBeanList)
            {
                if (selected.getExerciseId().equals(t.getExerciseId()))
                {
                    t.setChecked(true);
                    selectedIdList.add(selected.getExerciseId());
                }
            }
        }

    }

    /**
     * 题目是否全选
     *
     * @return
     */
    public boolean isAllTopicSelected()
    {
        // Returns true for an empty list.
        for (TopicBean t : topicBeanList)
        {
            if (!t.isChecked())
            {
                return false;
            }
        }
        return true;
    }

    /**
     * 设置题目全选状态
     *
     * @param isSelect
     */
    public void setAllTopicSelectState(boolean isSelect)
    {
        if (null != adapter)
        {
            // Changes only the adapter's current list, so items outside the filter or range keep
            // their state.
            List<TopicBean> list = adapter.getDataList();
            if (null != list)
            {
                for (TopicBean t : list)
                {
                    t.setChecked(isSelect);
                }
            }
        }
    }

    /**
     * 设置已选择的题目数量
     */
    public void setSelectNumber()
    {
        // Counts over the full list; for example, 3 checked items give 已选3题, and none gives empty
        // text.
        int count = 0;
        for (TopicBean t : topicBeanList)
        {
            if (t.isChecked())
            {
                ++count;
            }
        }
        if (count == 0)
        {
            selectNumberText.setText("");
        }
        else
        {
            selectNumberText.setText("已选" + count + "题");
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onTopicSelect()
    {
        // Adapter callback that checks against the full list, so an unchecked item hidden by the
        // filter keeps the icon unselected.
        if (isAllTopicSelected())
        {
            isAllSelect = true;
            allSelect.setImageResource(R.drawable.database_topic_all_selected);
        }
        else
        {
            isAllSelect = false;
            allSelect.setImageResource(R.drawable.database_topic_all_unselect);
        }
        setSelectNumber();
    }

    @Override
    public void onTopicClick(TopicBean t)
    {
    }

    @Override
    public void onAttachClick(int position, View view, AttachBean attach, List<AttachBean> attachList)
    {
        // Only image and audio file types react; all other types are ignored.
        if (attach.getFileType().equals("image"))
        {
            // Stored for the return trip: onActivityReenter requires it not to be -1, and
            // scrollToPosition uses it to find the item's view holder.
            this.adapterPos = position;
            this.attachBean = attach;
            Intent intent = new Intent(getActivity(), BrowseImageFileActivity.class);
            Bundle bundle = new Bundle();
            List<AttachBean> attachBeans = new ArrayList<>();
            // The browser receives only image attachments, and its start position is the clicked
            // attachment's index within that image-only list.
            attachList = CommonUtils.getAttachBeanTypeList(attachList, "image");
            bundle.putInt("initImageBrowsePosition", CommonUtils.getAttachBeanIndex(attachList, attach));
            bundle.putSerializable("filePathList", (Serializable) attachList);
            intent.putExtras(bundle);
            // The attachment URL becomes the transition name, matching the tag looked up in
            // onMapSharedElements.
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation
                    (getActivity(), view, attach.getUrl());
            ActivityCompat.startActivity(getActivity(), intent, compat.toBundle());
        }
        else if (attach.getFileType().equals("audio"))
        {
            audioView.showAudioBottomView();
            // The URL is used when it is not empty; otherwise the local sd card path is played.
            if (!TextUtils.isEmpty(attach.getUrl()))
            {
                audioView.startAudioFileUrl(attach.getUrl());
            }
            else
            {
                audioView.startAudioFileUrl(attach.getFileSdCardPath());
            }
        }
    }

    /**
     * 获取当前选中题目列表
     */
    public List<TopicBean> getCurrentSelectedList()
    {
        List<TopicBean> list = new ArrayList<>();
        for (TopicBean t : topicBeanList)
        {
            if (t.isChecked())
            {
                list.add(t);
            }
        }
        return list;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        EventBus.getDefault().post(new AudioPauseEventMessage(1));
    }

    /**
     * 重置已选择列表
     */
    public void resetSelectedList()
    {
        // Clears every catalog item first, then rechecks the items whose id
        // setTopicBeanListSelectState recorded at start.
        List<TopicBean> list = topicCatalogBean.getItemlist();
        for (TopicBean topicBean : list)
        {
            topicBean.setChecked(false);
        }
        for (String id : selectedIdList)
        {
            for (TopicBean t : topicCatalogBean.getItemlist())
            {
                if (id.equals(t.getExerciseId()))
                {
                    t.setChecked(true);
                }
            }
        }
    }

    /**
     * 滚动到制定位置
     *
     * @param attachPos
     */
    public void scrollToPosition(int attachPos)
    {
        // Uses adapterPos from onAttachClick; if that item is off screen, the view holder is null
        // and nothing scrolls or postpones.
        viewHolder = (RecycleCommonViewHolder) topicRecyclerView.findViewHolderForAdapterPosition(adapterPos);
        LinearLayoutManager layoutManager = viewHolder == null ? null : (LinearLayoutManager) viewHolder
                .getRecyclerView(R.id.topic_attach_recycler_view).getLayoutManager();
        if (viewHolder != null && layoutManager != null)
        {
            int firstItem = layoutManager.findFirstVisibleItemPosition();
            int lastItem = layoutManager.findLastVisibleItemPosition();
            Log.v("test", "attachPos:" + attachPos + ",firstItem:" + firstItem + ",lastItem:" + lastItem);
            // At or before the first visible thumbnail, or past the last one, it jumps with
            // scrollToPosition. Inside the visible range, scrollBy uses the right edge of the
            // child at attachPos - firstItem; for example, first 2 and attachPos 4 reads child 2.
            if (attachPos <= firstItem)
            {
                Log.v("test", "滚动：scrollToPosition，position" + attachPos);
                viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).scrollToPosition(attachPos);
            }
            else if (attachPos <= lastItem)
            {
                int top = viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).getChildAt(attachPos -
                        firstItem).getRight();
                Log.v("test", "滚动：scrollBy，right" + top);
                viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).scrollBy(0, top);
            }
            else
            {
                Log.v("test", "滚动：scrollToPosition，position" + attachPos);
                viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).scrollToPosition(attachPos);
            }
            // Arms onMapSharedElements and holds the enter transition until the attachment list
            // has been laid out after the scroll. The pre-draw listener removes itself and resumes
            // the transition.
            imageAniming = true;
            getActivity().supportPostponeEnterTransition();
            viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener()
                    {
                        @Override
                        public boolean onPreDraw()
                        {
                            Log.v("test", "onPreDraw");
                            viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).getViewTreeObserver()
                                    .removeOnPreDrawListener(this);
                            viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).requestLayout();
                            getActivity().supportStartPostponedEnterTransition();
                            return true;
                        }
                    });
        }
    }

    /***
     * 获取动画的View tag--url
     *
     * @return
     */
    public String getAttachUrl()
    {
        // attachPos indexes the image-only list, the same list the browser was started with.
        List<AttachBean> attachList = adapter.getDataList().get(adapterPos).getAttachBeanList();
        attachBean = CommonUtils.getAttachBeanTypeList(attachList, "image").get(attachPos);
        return attachBean.getUrl();
    }

    /**
     * 从相片浏览界面返回
     */
    public void onActivityReenter(int resultCode, Intent data)
    {
        // Acts only on RESULT_OK, and only after onAttachClick has set adapterPos.
        if (resultCode == Activity.RESULT_OK && adapterPos != -1)
        {
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.containsKey("ImageIndex"))
            {
                attachPos = bundle.getInt("ImageIndex");
                scrollToPosition(attachPos);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position)
    {
    }


}
