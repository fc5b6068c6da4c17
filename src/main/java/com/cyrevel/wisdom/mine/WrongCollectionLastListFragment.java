/*
 * Shows a student's latest wrong-answer topics for one discipline code in a paged, pull-to-refresh
 * list. Pages of ten come from GetNewMistakeListEntry, and onGetListFinish either replaces or
 * appends to topicList depending on isRefresh. Clicking a topic fetches its details through
 * GetMistakeAnswerByMistakeIdEntry and opens CheckTopicListActivity with that one topic. Clicking
 * an image attachment opens BrowseImageFileActivity with a shared-element transition. adapterPos,
 * attachPos, viewHolder and imageAniming carry that state through the click, onActivityReenter,
 * scrollToPosition and the exit callback so the return animation targets the right thumbnail.
 * Audio attachments play in the bottom audio view.
 */
package com.cyrevel.wisdom.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonViewHolder;
import com.cyrevel.wisdom.adapter.TeacherSelectTopicListRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.entry.GetMistakeAnswerByMistakeIdEntry;
import com.cyrevel.wisdom.entry.GetNewMistakeListEntry;
import com.cyrevel.wisdom.student.activity.CheckTopicListActivity;
import com.cyrevel.wisdom.zxxy.BrowseImageFileActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the listener for both network entries and the topic adapter, so list results, detail
 * results and row clicks all arrive here.
 */
public class WrongCollectionLastListFragment extends BaseFragment implements View.OnClickListener, GetNewMistakeListEntry.GetNewMistakeListListener, TeacherSelectTopicListRecyclerAdapter.TeacherSelectTopicAdapterListener, GetMistakeAnswerByMistakeIdEntry.GetMistakeAnswerByMistakeIdListener {

    /**
     * Assigned in onCreateView by ButterKnife.bind and nulled by unbind, so any method using these
     * needs the view to exist.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    RecycleEmptyView emptyView;
    PlayAudioRecordBottomControl audioView;


    /**
     * Set to the clicked topic, then replaced by the detailed TopicBean from onMistakeDetailFinish
     * before CheckTopicListActivity opens.
     */
    private TopicBean chosenTopic;
    /**
     * True when the next list response should replace topicList (refresh) instead of appending to
     * it (load more).
     */
    private boolean isRefresh = false;
    private String disciplineCode = "";
    private TeacherSelectTopicListRecyclerAdapter adapter;

    private GetNewMistakeListEntry getNewMistakeListEntry;
    private GetMistakeAnswerByMistakeIdEntry getMistakeAnswerByMistakeIdEntry;
    /**
     * Topics loaded so far, appended page by page in order, so the last element's page number
     * decides the next load-more request.
     */
    private List<TopicBean> topicList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;

    /**
     * Stores the code under "disciplineCode", the key onCreate reads back.
     */
    public static WrongCollectionLastListFragment newInstance(String disciplineCode) {
        WrongCollectionLastListFragment fragment = new WrongCollectionLastListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("disciplineCode", disciplineCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without the key the field keeps its "" default.
            if (bundle.containsKey("disciplineCode")) {
                disciplineCode = bundle.getString("disciplineCode");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wrong_collection_last_list_layout, null, false);
        // Binding must come before initViews, which dereferences recyclerView, refreshLayout and
        // emptyView.
        ButterKnife.bind(this, rootView);
        initViews();
        bindClick();
        return rootView;
    }

    /**
     * Stops any playing audio without animation, then reloads from page 1 because isRefresh is set
     * before the request; audioView must be bound, so this only works after onCreateView.
     */
    public void setDisciplineCode(String disciplineCode) {
        audioView.closeAudioBottomViewNoAnim();
        this.disciplineCode = disciplineCode;
        isRefresh = true;
        getNewMistakeList();
    }

    private void initViews() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TeacherSelectTopicListRecyclerAdapter(getActivity(), this);
        adapter.setAdapterState(1);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh reloads from page 1 and replaces the list; load more below requests the
                // next page and appends.
                isRefresh = true;
                getNewMistakeList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                getNewMistakeList();
            }
        });
        // On return from the image browser, this maps the first transition name to the thumbnail
        // whose tag equals the current image URL. It acts only while imageAniming is set by
        // scrollToPosition, then resets imageAniming and adapterPos so later transitions don't
        // reuse stale positions.
        ActivityCompat.setExitSharedElementCallback(getActivity(), new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                Log.v("test", "onMapSharedElements");
                if (viewHolder != null && adapterPos != -1 && attachPos != -1 && imageAniming) {
                    final String imageUrl = getAttachUrl();
                    RecyclerView recyclerView = viewHolder.getRecyclerView(R.id.topic_attach_recycler_view);
                    imageView = recyclerView.findViewWithTag(imageUrl);
                    // findViewWithTag gives null when no child carries that URL as its tag; the
                    // default mapping is then left as is.
                    if (imageView != null) {
                        sharedElements.put(names.get(0), imageView);
                    }
                    imageAniming = false;
                    adapterPos = -1;
                }
            }
        });
        // First load: isRefresh is false and topicList is empty, so page 1 is requested.
        getNewMistakeList();
    }

    public void getNewMistakeList() {
        if (getNewMistakeListEntry == null) {
            getNewMistakeListEntry = new GetNewMistakeListEntry(getActivity(), this);
        }
        // Loading more continues after the page of the last loaded topic
        int pageNo = 1;
        // With 20 topics loaded whose last item is on page 2, load more asks for page 3; a refresh
        // or an empty list asks for page 1.
        if (!isRefresh && topicList != null && topicList.size() != 0) {
            pageNo = topicList.get(topicList.size() - 1).getPageNo() + 1;
        }

        String userId = getUserModule().getUserId();
        // Loading state stays visible until a response callback hides it.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        // Appending "" turns the user id into a String; page size is fixed at 10.
        getNewMistakeListEntry.getNewMistakeList(userId + "", disciplineCode, pageNo, 10);
    }

    @Override
    public void onGetListFinish(String code, String message, List<TopicBean> _list) {
        emptyView.setEmptyText("");

        // The fragment may be detached when the response arrives; nothing else is touched then.
        if (getActivity() == null) {
            return;
        }
        // The list is cleared on every refresh response, success or error, so an error after a
        // refresh falls into the empty-state branch below.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            topicList.clear();
            isRefresh = false;
        } else {
            refreshLayout.finishLoadMore();
        }

        emptyView.setVisibility(View.GONE);
        if (code.equals("0")) {
            // An empty page keeps the items already shown; only when nothing is loaded is the
            // adapter given an empty list, and the server message is toasted either way.
            if (_list == null || _list.size() == 0) {
                if (topicList == null || topicList.size() == 0) {
                    adapter.setDataList(new ArrayList<TopicBean>());
                }
                CommonUtils.showShortToast(getActivity(), message);
                return;
            }
            // Indices continue from the current size: with 10 topics loaded, a new page of 10 gets
            // indices 10 to 19.
            for (int i = 0; i < _list.size(); i++) {
                _list.get(i).setIndex(topicList.size() + i);
            }
            topicList.addAll(_list);
            adapter.setDataList(topicList);
        } else {
            if (getActivity() == null) {
                return;
            }
            // Errors while items are already shown change nothing; with nothing loaded the empty
            // view appears, and code "-2" gets a fixed message saying every answer was correct.
            if (topicList == null || topicList.size() == 0) {
                if (TextUtils.equals(code, "-2")) {
                    emptyView.setEmptyText("你太棒啦！全部答对了！");
                }
                _list.clear();
                adapter.setDataList(new ArrayList<TopicBean>());
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                CommonUtils.showShortToast(getActivity(), message);
            }
        }
    }


    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending list request and drops the entry; getNewMistakeList builds a new one
        // when the view is rebuilt.
        if (getNewMistakeListEntry != null) {
            getNewMistakeListEntry.cancelEntry();
            getNewMistakeListEntry = null;
        }
    }

    public void bindClick() {

    }

    /**
     * Return-transition state: viewHolder is the clicked topic row, adapterPos its position,
     * attachPos the index among that topic's image attachments (-1 when unset), and imageAniming
     * marks a return in progress.
     */
    private RecycleCommonViewHolder viewHolder;
    private int adapterPos = -1;
    private int attachPos = -1;
    private View imageView;
    private boolean imageAniming = false;


    @Override
    public void onTopicSelect() {

    }

    /**
     * Brings image pos of the row at adapterPos into view in that row's attachment list so the
     * return transition has a visible target. If pos is at or before the first visible item or
     * after the last, scrollToPosition is used; a visible later item is reached with scrollBy of
     * its right coordinate, e.g. first 2, last 4, pos 3 uses child 1.
     */
    public void scrollToPosition(int pos) {
        // The row comes from adapterPos set in onAttachClick; if it is no longer laid out, nothing
        // happens.
        viewHolder = (RecycleCommonViewHolder) recyclerView.findViewHolderForAdapterPosition(adapterPos);
        if (viewHolder == null) {
            return;
        }
        RecyclerView attachRecyclerView = viewHolder.getRecyclerView(R.id.topic_attach_recycler_view);
        final LinearLayoutManager layoutManager = (LinearLayoutManager) attachRecyclerView.getLayoutManager();
        if (viewHolder != null && layoutManager != null) {
            int firstItem = layoutManager.findFirstVisibleItemPosition();
            int lastItem = layoutManager.findLastVisibleItemPosition();
            Log.v("test", "attachPos:" + pos + ",firstItem:" + firstItem + ",lastItem:" + lastItem);
            if (pos <= firstItem) {
                Log.v("test", "滚动：scrollToPosition，position" + pos);
                viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).scrollToPosition(pos);
            } else if (pos <= lastItem) {
                View view = viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).getChildAt(pos - firstItem);
                int right = view.getRight();
                Log.v("test", "滚动：scrollBy，right" + right);
                viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).scrollBy(0, right);
            } else {
                Log.v("test", "滚动：scrollToPosition，position" + pos);
                viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).scrollToPosition(pos);
            }
            // Enables the exit callback's mapping before the transition resumes.
            imageAniming = true;
            if (getActivity() == null) {
                return;
            }
            // The enter transition waits until the scrolled list is about to draw; the pre-draw
            // listener removes itself first, so it restarts the transition only once.
            getActivity().supportPostponeEnterTransition();
            viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    Log.v("test", "onPreDraw");
                    viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).getViewTreeObserver().removeOnPreDrawListener(this);
                    viewHolder.getRecyclerView(R.id.topic_attach_recycler_view).requestLayout();
                    getActivity().supportStartPostponedEnterTransition();
                    return true;

                }
            });
        }
    }

    private AttachBean attachBean;

    /**
     * Picks image attachPos of topic adapterPos, counting only image-type attachments, the same
     * filtering onAttachClick used for the browser's list, so both indices match. It also caches
     * that bean in attachBean, and both positions must be valid indices.
     */
    public String getAttachUrl() {
        List<AttachBean> imageBeanList = new ArrayList<>();
        TopicBean topicBean = topicList.get(adapterPos);
        imageBeanList = topicBean.getAttachBeanList();
        imageBeanList = CommonUtils.getAttachBeanTypeList(imageBeanList, "image");
        AttachBean attachBean = imageBeanList.get(attachPos);
        this.attachBean = attachBean;
        return attachBean.getUrl();
    }

    /**
     * ImageIndex is the image the user ended on in the browser, which may differ from the one
     * clicked; attachBean is non-null only once an image was opened from this list.
     */
    public void onActivityReenter(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && attachBean != null) {
            Bundle b = data.getExtras();
            if (b != null && b.containsKey("ImageIndex")) {
                attachPos = b.getInt("ImageIndex");
                scrollToPosition(attachPos);
            }
        }
    }


    @Override
    public void onAttachClick(int position, View view, AttachBean _bean, List<AttachBean> _list) {
        if (getActivity() == null) {
            return;
        }
        // Only "image" and "audio" types are handled; other attachment types do nothing.
        if (_bean.getFileType().equals("image")) {
            adapterPos = position;
            attachBean = _bean;
            Intent intent = new Intent(getActivity(), BrowseImageFileActivity.class);
            Bundle bundle = new Bundle();
            List<AttachBean> list = new ArrayList<>();
            list = CommonUtils.getAttachBeanTypeList(_list, "image");
            // The starting index is taken within the image-only list, so non-image attachments
            // before it don't shift it.
            bundle.putInt("initImageBrowsePosition", CommonUtils.getAttachBeanIndex(list, _bean));
            bundle.putSerializable("filePathList", (Serializable) list);
            intent.putExtras(bundle);
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(getActivity(), view, _bean.getUrl());
            ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
        } else if (_bean.getFileType().equals("audio")) {
            audioView.showAudioBottomView();
            // Plays the remote URL when present, otherwise the local file path.
            if (!TextUtils.isEmpty(_bean.getUrl())) {
                audioView.startAudioFileUrl(_bean.getUrl());
            } else {
                audioView.startAudioFileUrl(_bean.getFileSdCardPath());
            }
        }
    }

    @Override
    public void onTopicClick(TopicBean topicBean) {
        chosenTopic = topicBean;
        // Details are fetched first; the activity opens only after a successful response.
        getMistakeAnswerByMistakeId();
    }


    public void getMistakeAnswerByMistakeId() {
        if (getMistakeAnswerByMistakeIdEntry == null) {
            getMistakeAnswerByMistakeIdEntry = new GetMistakeAnswerByMistakeIdEntry(getActivity(), this);
        }

        String userId = getUserModule().getUserId();
        // chosenTopic must be non-null here; onTopicClick sets it first.
        int mistakeId = chosenTopic.getMistakeId();
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        getMistakeAnswerByMistakeIdEntry.getMistakeAnswerByMistakeId(userId + "", mistakeId + "");
    }

    @Override
    public void onMistakeDetailFinish(String code, String message, TopicBean topicBean) {
        // The loading view is hidden even if the fragment has detached; a success with a null
        // topic does nothing.
        emptyView.setVisibility(View.GONE);
        if (getActivity() == null) {
            return;
        }
        if (code.equals("0")) {
            if (topicBean == null) {
                return;
            }
            chosenTopic = topicBean;
            openMistakeTopicActivity();
        } else {
            CommonUtils.showShortToast(getActivity(), message);
        }
    }

    private void openMistakeTopicActivity() {
        ArrayList<TopicBean> list = new ArrayList<>();
        list.add(chosenTopic);
        Bundle bundle = new Bundle();
        // The topic is passed as a one-element parcelable list under "TopicBeanList".
        bundle.putParcelableArrayList("TopicBeanList", list);
        openActivity(CheckTopicListActivity.class, bundle);
    }


    @Override
    public void onResume() {
        super.onResume();
        // isRefresh set by onActivityResult for Student_Delete_Wrong_Collection_Request triggers
        // a reload from page 1 on return. The flag is reset before the load, so getNewMistakeList
        // computes pageNo as 1 from the cleared list.
        if (isRefresh) {
            topicList.clear();
            isRefresh = false;
            getNewMistakeList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only marks a reload; onResume, which runs after this result, performs it with the view
        // attached.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == WrongCollectionActivity.Student_Delete_Wrong_Collection_Request) {
                isRefresh = true;
            }
        }
    }
}
