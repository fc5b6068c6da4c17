/*
 * Shows a paged, pull-to-refresh list of class events for the current user, opens image
 * attachments in an image browser with a shared-element transition and plays audio attachments in
 * a bottom player. Refresh and load-more both go through getClassBigEvent.
 * onGetClassBigEventFinish then either replaces or appends to eventBriefBeanList, depending on the
 * isRefresh flag. When the browser comes back, onActivityReenter stores the image index and
 * scrollToPosition brings that thumbnail into view while the enter transition waits. The exit
 * callback then maps the shared element to that thumbnail. A new-reply banner is fetched again on
 * every resume and on pull-to-refresh.
 */
package com.cyrevel.wisdom.student.fragment;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.RecycleCommonViewHolder;
import com.cyrevel.wisdom.adapter.StudentClassDynamicListAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.EventBriefBean;
import com.cyrevel.wisdom.bean.EventReplyBean;
import com.cyrevel.wisdom.entry.GetClassBigEventEntry;
import com.cyrevel.wisdom.entry.GetTopicTipListEntry;
import com.cyrevel.wisdom.event.UpdateClassDynamicEventMessage;
import com.cyrevel.wisdom.im.AttachmentRecyclerListener;
import com.cyrevel.wisdom.zxxy.BrowseImageFileActivity;
import com.cyrevel.wisdom.zxxy.ClassDynamicActivity;
import com.cyrevel.wisdom.zxxy.ClassDynamicReplyActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own listener for the event-list and topic-tip requests and for row clicks, so each
 * request's result arrives in one of the callbacks below.
 */
public class StudentClassDynamicFragment extends BaseFragment implements View.OnClickListener, GetClassBigEventEntry.GetClassBigEventListener, RecycleCommonAdapter.OnItemClickListener, GetTopicTipListEntry.GetTopicTipListListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.topic_tip)
    TextView topicTip;
    @BindView(R.id.audio_view)
    PlayAudioRecordBottomControl audioView;
    private StudentClassDynamicListAdapter adapter;
    private GetClassBigEventEntry getClassBigEventEntry;
    /**
     * Events gathered across pages. The adapter is handed this list, row positions index into it,
     * and the next page number is read from its last element.
     */
    private List<EventBriefBean> eventBriefBeanList = new ArrayList<>();
    private boolean needRefresh = false;
    /**
     * True for a pull-to-refresh: the request asks for page 1 and the result clears the list
     * first. False means append, with the page taken from the last item.
     */
    private boolean isRefresh = false;

    private GetTopicTipListEntry getTopicTipListEntry;
    /**
     * Row of the event whose image was last opened; -1 until an image is clicked.
     */
    private int adapterPos = -1;
    /**
     * Index into that row's image list as sent back by the image browser; -1 until
     * onActivityReenter receives one.
     */
    private int attachPos = -1;
    /**
     * Set by scrollToPosition and cleared by the exit callback, so the shared element is remapped
     * at most once per return.
     */
    private boolean imageAniming = false;
    /**
     * Row holder captured by scrollToPosition for the exit callback and the pre-draw listener.
     */
    private RecycleCommonViewHolder viewHolder;
    private View imageView;

    public StudentClassDynamicFragment() {

    }

    public static StudentClassDynamicFragment newInstance() {
        StudentClassDynamicFragment fragment = new StudentClassDynamicFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the root's XML layout params are not resolved against the
        // container; the fragment manager attaches the view itself.
        View rootView = inflater.inflate(R.layout.fragment_student_class_dynamic_layout, null, false);

        ButterKnife.bind(this, rootView);
        initViews();
        bindClick();

        return rootView;
    }

    private void initViews() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new StudentClassDynamicListAdapter(getActivity(), new AttachmentRecyclerListener() {

            @Override
            public void onAttachClick(int pos, View view, AttachBean attachBean, List<AttachBean> attachBeanList) {
                if (attachBean.getFileType().equals("image")) {
                    // Remembered so getAttachUrl and scrollToPosition can find this row when the
                    // browser returns.
                    adapterPos = pos;
                    Intent intent = new Intent(getActivity(), BrowseImageFileActivity.class);
                    Bundle bundle = new Bundle();

                    List<String> pathList = new ArrayList<>();
                    // The browser gets only the list returned for type "image". getAttachUrl
                    // rebuilds the same list, so the index the browser sends back is read against
                    // the same order.
                    ArrayList<AttachBean> list = CommonUtils.getAttachBeanTypeList(attachBeanList, "image");
                    int index = CommonUtils.getAttachBeanIndex(list, attachBean);
                    bundle.putInt("initImageBrowsePosition", index);

                    bundle.putSerializable("filePathList", list);
                    intent.putExtras(bundle);

                    // The attachment URL is used as the shared-element name; on return the exit
                    // callback looks for a thumbnail whose view tag equals that URL.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            getActivity(),
                            view,
                            attachBean.getUrl());
                    ActivityCompat.startActivity(getActivity(), intent, options.toBundle());

                } else if (attachBean.getFileType().equals("audio")) {
                    audioView.showAudioBottomView();
                    if (!TextUtils.isEmpty(attachBean.getUrl())) {
                        audioView.startAudioFileUrl(attachBean.getUrl());
                    } else {
                        audioView.startAudioFileUrl(attachBean.getFileSdCardPath());
                    }
                }
            }
        });
        adapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Set before the request so page 1 is asked for and the result replaces the list;
                // the tip count is fetched again as well.
                isRefresh = true;
                getClassBigEvent();
                getTopicTip();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Append mode: the page after the last loaded one is requested.
                isRefresh = false;
                getClassBigEvent();
            }
        });

        // Registered on the host activity, so it runs for that activity's exit transitions. It
        // acts only after scrollToPosition has set imageAniming and both positions are known.
        ActivityCompat.setExitSharedElementCallback(getActivity(), new SharedElementCallback() {
            @Override
            public void onMapSharedElements(final List<String> names,
                                            Map<String, View> sharedElements) {
                Log.v("test", "onMapSharedElements");

                if (viewHolder != null && adapterPos != -1 && attachPos != -1 && imageAniming) {
                    imageAniming = false;

                    String url = getAttachUrl();

                    // This local shadows the outer list field; it is the row's nested attachment
                    // list.
                    RecyclerView recyclerView = viewHolder.getRecyclerView(R.id.attach_recycler_view);
                    // When no thumbnail carries the URL tag, the original mapping is left in
                    // place.
                    imageView = recyclerView.findViewWithTag(url);

                    if (imageView != null) {
                        // Only one name was passed when the transition started, so index 0 is that
                        // name.
                        sharedElements.put(names.get(0), imageView);
                    }
                }
            }

        });


        // First load: isRefresh is false and the list is empty, so page 1 is requested.
        getClassBigEvent();

    }

    public void bindClick() {
        topicTip.setOnClickListener(this);
    }

    /**
     * The entry is created on first use and again after onDestroyView drops it. In append mode the
     * page is the last item's stored page number plus one; for example, a last item on page 3
     * gives page 4. On refresh or with an empty list the page is 1. Pages hold 20 items, and both
     * values are sent as strings.
     */
    private void getClassBigEvent() {
        if (getClassBigEventEntry == null) {
            getClassBigEventEntry = new GetClassBigEventEntry(getActivity(), this);
        }

        String userId = getUserModule().getUserId() + "";
        int pageNo = 1;
        if (!isRefresh) {
            if (eventBriefBeanList != null && eventBriefBeanList.size() != 0) {
                pageNo = eventBriefBeanList.get(eventBriefBeanList.size() - 1).getPageNo() + 1;
            }
        }

        getClassBigEventEntry.getClassBigEvent(userId, pageNo + "", 20 + "");
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.topic_tip) {
            // Opening the reply screen hides the banner; onResume fetches the count again and
            // shows it if the count is still positive.
            openActivity(ClassDynamicReplyActivity.class);
            topicTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Pending requests are cancelled and both entries dropped, so the methods above create new
        // ones if the view is built again.
        if (getClassBigEventEntry != null) {
            getClassBigEventEntry.cancelEntry();
            getClassBigEventEntry = null;
        }

        if (getTopicTipListEntry != null) {
            getTopicTipListEntry.cancelEntry();
            getTopicTipListEntry = null;
        }
    }

    @Override
    public void onGetClassBigEventFinish(String code, String msg, List<EventBriefBean> eventBriefBeans) {

        // On refresh the list is cleared before the result code is checked, so a failed refresh
        // also ends with an empty adapter.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            eventBriefBeanList.clear();
        } else {
            refreshLayout.finishLoadMore();
        }

        // Code "0" is success. An empty page with nothing loaded shows a toast and empties the
        // adapter. An empty page after earlier pages changes nothing. A non-empty page is appended
        // and the whole list handed to the adapter.
        if (code.equals("0")) {
            if (eventBriefBeans == null || eventBriefBeans.size() == 0) {
                if (eventBriefBeanList == null || eventBriefBeanList.size() == 0) {
                    CommonUtils.showShortToast(getActivity(), "暂无事件");
                    adapter.clearData();
                }
            } else {
                eventBriefBeanList.addAll(eventBriefBeans);
                adapter.setData(eventBriefBeanList);
            }
        } else {
            // On failure the existing rows are kept; the adapter is emptied only when nothing is
            // loaded.
            if (eventBriefBeanList == null || eventBriefBeanList.size() == 0) {
                adapter.clearData();
            }
        }


    }

    @Override
    public void onGetListFinish(String code, String msg, List<EventReplyBean> eventReplyBeans) {

    }

    @Override
    public void onItemClick(View view, int pos) {
        // Audio is stopped before the detail screen opens. pos indexes eventBriefBeanList because
        // the adapter was given that same list.
        closeAudioView();
        EventBriefBean bean = eventBriefBeanList.get(pos);
        Bundle bundle = new Bundle();
        bundle.putParcelable("EventBriefBean", bean);
        openActivity(ClassDynamicActivity.class, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from the reply screen updates the banner.
        getTopicTip();
    }

    @Override
    public void onPause() {
        super.onPause();

        closeAudioView();
    }

    public void getTopicTip() {
        if (getTopicTipListEntry == null) {
            getTopicTipListEntry = new GetTopicTipListEntry(getActivity(), this);
        }
        String userId = getUserModule().getUserId() + "";
        getTopicTipListEntry.getTopicTipList(userId, 1);
    }

    @Override
    public void onGetTipsNumber(String code, String msg, int tips) {
        if (code.equals("0") && tips > 0) {
            topicTip.setVisibility(View.VISIBLE);
            topicTip.setText("您有" + tips + "条新消息");
        }
    }

    /**
     * Delivered on the main thread, and only what 1 is handled. The list and adapter are emptied
     * before reloading, so the request asks for page 1 whatever isRefresh holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateEventBus(UpdateClassDynamicEventMessage eventMessage) {
        Log.v("test", "接受到EventMessage消息");

        if (eventMessage.getWhat() == 1) {
            Log.v("test", "needRefresh = true");
            eventBriefBeanList.clear();
            adapter.setData(eventBriefBeanList);
            getClassBigEvent();
        }
    }

    public void closeAudioView() {
        if (audioView != null && audioView.getVisibility() != View.GONE) {
            audioView.closeAudioBottomView();
        }
    }

    /**
     * Brings image index of the recorded row into view in its nested attachment list and sets
     * imageAniming for the exit callback. If that row has no holder, for example because it is off
     * screen, nothing happens and the transition is not postponed.
     */
    public void scrollToPosition(int index) {
        RecycleCommonViewHolder holder = (RecycleCommonViewHolder) recyclerView.findViewHolderForAdapterPosition(adapterPos);
        viewHolder = holder;
        RecyclerView.LayoutManager layoutManager = null;
        if (holder != null) {
            layoutManager = holder.getRecyclerView(R.id.attach_recycler_view).getLayoutManager();
        }

        if (holder != null && layoutManager != null) {

            // The nested list must use a LinearLayoutManager for these casts to hold.
            int firstItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            int lastItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

            if (index <= firstItemPosition) {

                holder.getRecyclerView(R.id.attach_recycler_view).scrollToPosition(index);
            } else if (index <= lastItemPosition) {

                // Inside the visible range the child is found by its offset from the first visible
                // item; for example, first 2 and index 4 give child 2.
                int right = holder.getRecyclerView(R.id.attach_recycler_view).getChildAt(index - firstItemPosition).getRight();
                holder.getRecyclerView(R.id.attach_recycler_view).scrollBy(0,right);
            } else {

                holder.getRecyclerView(R.id.attach_recycler_view).scrollToPosition(index);
            }

            // The enter transition is held until the scroll has been laid out, and the pre-draw
            // listener below releases it.
            imageAniming = true;
            getActivity().supportPostponeEnterTransition();
            holder.getRecyclerView(R.id.attach_recycler_view).getViewTreeObserver()
                    .addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    // The listener removes itself so it runs once. It lays out the
                                    // nested list again and then resumes the postponed transition;
                                    // returning true lets the frame draw.
                                    recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                                    viewHolder.getRecyclerView(R.id.attach_recycler_view).requestLayout();
                                    getActivity().supportStartPostponedEnterTransition();
                                    return true;
                                }
                            });

        }
    }

    /**
     * Needs adapterPos and attachPos to be valid for the current list; the exit callback checks
     * that neither is -1 before calling. Reads the same image-type list the browser was given.
     */
    public String getAttachUrl() {
        EventBriefBean eventBriefBean = eventBriefBeanList.get(adapterPos);
        List<AttachBean> attachBeanList = eventBriefBean.getAttachBeanList();
        List<AttachBean> attachBeans = CommonUtils.getAttachBeanTypeList(attachBeanList, "image");
        AttachBean attachBean = attachBeans.get(attachPos);
        return attachBean.getUrl();
    }

    /**
     * Only a RESULT_OK result that carries ImageIndex updates attachPos and scrolls; any other
     * result changes nothing.
     */
    public void onActivityReenter(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.containsKey("ImageIndex")) {
                int imageIndex = bundle.getInt("ImageIndex");
                attachPos = imageIndex;
                scrollToPosition(imageIndex);
            }
        }
    }
}
