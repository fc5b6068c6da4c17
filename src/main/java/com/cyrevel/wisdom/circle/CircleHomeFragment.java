/*
 * Builds the circle home screen for the current user. It has a header with custom, school and
 * class circles, a list of ongoing events and a paged list of past events. initViews wires both
 * RecyclerViews and the refresh layout, then starts two loads: getIndexEventList fills
 * circleHomeBean through onGetIndexEventFinish and initCircleHomeData, and getPastEventList adds
 * pages to eventList through onGetEventListFinish. The refresh and load-more listeners share the
 * isRefresh flag with the past-list callback, and it decides whether a page replaces or extends
 * eventList. Child screens open with request codes, so onActivityResult can reload data or update
 * counts when they return OK.
 */
package com.cyrevel.wisdom.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseResponse;
import com.lornevik.utils.ToastUtils;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.flowlayout.TagAdapter;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.StudentClassDynamicListAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.CircleHomeBean;
import com.cyrevel.wisdom.bean.EventBriefBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.entry.GetEventListEntry;
import com.cyrevel.wisdom.entry.GetIndexEventListEntry;
import com.cyrevel.wisdom.im.AttachmentRecyclerListener;
import com.cyrevel.wisdom.structure.circle.CircleDetail2Activity;
import com.cyrevel.wisdom.structure.circle.ClassDynamic2Activity;
import com.cyrevel.wisdom.zxxy.BrowseImageFileActivity;
import com.cyrevel.wisdom.zxxy.ClassDynamicReplyActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Implements both entry listener interfaces so each loader reports back to this fragment, which is
 * passed to each entry as its listener.
 */
public class CircleHomeFragment extends BaseFragment implements View.OnClickListener, GetIndexEventListEntry.GetIndexEventListListener, GetEventListEntry.GetEventListListener {
    /**
     * The four custom-circle tiles stay hidden until the index data holds at least four self
     * events, and each tile's click opens the self event at its own index.
     */
    @BindView(R.id.communication_circle1)
    SimpleDraweeView communicationCircle1;
    @BindView(R.id.communication_circle2)
    SimpleDraweeView communicationCircle2;
    @BindView(R.id.communication_circle3)
    SimpleDraweeView communicationCircle3;
    @BindView(R.id.communication_circle4)
    SimpleDraweeView communicationCircle4;
    @BindView(R.id.communication_circle_view)
    AutoLinearLayout communicationCircleView;
    @BindView(R.id.school_logo)
    SimpleDraweeView schoolLogo;
    @BindView(R.id.school_name)
    TextView schoolName;
    @BindView(R.id.school_description)
    TextView schoolDescription;
    @BindView(R.id.school_new_message)
    TextView schoolNewMessage;
    @BindView(R.id.school_comment_number)
    TextView schoolCommentNumber;
    @BindView(R.id.school_circle_view)
    AutoLinearLayout schoolCircleView;
    @BindView(R.id.class_logo)
    SimpleDraweeView classLogo;
    @BindView(R.id.class_description)
    TextView classDescription;
    @BindView(R.id.class_new_message)
    TextView classNewMessage;
    @BindView(R.id.class_comment_number)
    TextView classCommentNumber;
    @BindView(R.id.my_class_circle)
    TextView myClassCircle;
    @BindView(R.id.tv_communication)
    TextView mCommunication;
    @BindView(R.id.tv_school_circle)
    TextView mSchoolCircle;
    /**
     * Reply badge, shown only when the reply-count request returns a positive number and hidden
     * again as soon as it is tapped.
     */
    @BindView(R.id.tv_circle_msg_num)
    TextView mTVMessageNum;
    @BindView(R.id.class_circle_view)
    AutoLinearLayout classCircleView;
    @BindView(R.id.doing_recycler_view)
    RecyclerView doingRecyclerView;
    @BindView(R.id.done_recycler_view)
    RecyclerView doneRecyclerView;
    /**
     * Pull-to-refresh reloads both sections, while load-more only fetches further pages of the
     * past list.
     */
    @BindView(R.id.recycler_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.new_active_view)
    AutoLinearLayout newActiveView;
    @BindView(R.id.done_active_view)
    AutoLinearLayout doneActiveView;
    /**
     * Shows the loading state while the index request runs and is hidden when it finishes,
     * whatever the result code.
     */
    @BindView(R.id.empty_view)
    RecycleEmptyView emptyView;
    /**
     * Bottom audio player shared by the audio attachments of both lists; it is closed before any
     * child screen opens and before a delete.
     */
    @BindView(R.id.play_audio_recorder_view)
    PlayAudioRecordBottomControl audioView;
    @BindView(R.id.post_button)
    TextView postButton;

    /**
     * doingAdapter shows the ongoing events from circleHomeBean, and doneAdapter shows the past
     * pages collected in eventList.
     */
    private StudentClassDynamicListAdapter doingAdapter;
    private StudentClassDynamicListAdapter doneAdapter;
    private LinearLayoutManager doingLayoutManager;
    private LinearLayoutManager doneLayoutManager;
    /**
     * Last successful index result, which stays null until the first response with code "0"; every
     * header click checks it before reading from it.
     */
    private CircleHomeBean circleHomeBean;
    private TagAdapter<EventBriefBean> classTagAdapter;
    private GetIndexEventListEntry getIndexEventListEntry;
    private GetEventListEntry getEventListEntry;
    /**
     * True from a pull-to-refresh until a new refresh or a load-more, so getPastEventList asks for
     * page 1 and the past-list callback clears eventList first; the first load and load-more run
     * with it false.
     */
    private boolean isRefresh = false;
    private int adapterPos = -1;
    private int attachPos = -1;
    /**
     * Past events collected across pages; the page number stored on its last item decides which
     * page is requested next.
     */
    private List<EventBriefBean> eventList = new ArrayList<>();
    /**
     * Event last opened through openActiveActivity; onActivityResult writes the returned access
     * and topic counts back into it.
     */
    private EventBriefBean eventBriefBean;
    private LayoutInflater inflater;
    /**
     * Request codes for child screens; onActivityResult acts only on results that come back with
     * RESULT_OK.
     */
    private final int REQUEST_CLASS_CIRCLE = 1000;
    private final int REQUEST_SCHOOL_CIRCLE = 1001;
    private final int REQUEST_POST = 1002;
    private final int REQUEST_ACTION_DOING = 1003;
    private final int REQUEST_ACTION_DONE = 1004;


    /**
     * Sets an empty arguments bundle; nothing in this fragment reads arguments back.
     */
    public static CircleHomeFragment newInstance() {
        CircleHomeFragment fragment = new CircleHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated without a parent, so the container supplies no layout params when the root view
        // is created.
        View view = inflater.inflate(R.layout.fragment_circle_home_layout, null, false);
        // Binding has to happen before initViews, which uses the bound views at once and also
        // starts the network loads.
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fitSystemWindows(view, R.id.rel_action_bar);

    }

    private void initViews() {
        // Every header section and both list headings start hidden; initCircleHomeData shows only
        // the parts the loaded data supports, so nothing appears empty while loading or after a
        // failure.
        mTVMessageNum.setVisibility(View.GONE);
        classCircleView.setVisibility(View.GONE);
        schoolCircleView.setVisibility(View.GONE);
        mSchoolCircle.setVisibility(View.GONE);
        mCommunication.setVisibility(View.GONE);
        communicationCircle1.setVisibility(View.GONE);
        communicationCircle2.setVisibility(View.GONE);
        communicationCircle3.setVisibility(View.GONE);
        communicationCircle4.setVisibility(View.GONE);
        newActiveView.setVisibility(View.GONE);
        doneActiveView.setVisibility(View.GONE);
        // The post button is shown only to teachers who also hold the sendTopic circle privilege,
        // so only they can start the REQUEST_POST flow.
        if (TextUtils.equals(getUserModule().getUserType(), "teacher") && getUserModule().getCirclePrivilege("sendTopic")) {
            postButton.setVisibility(View.VISIBLE);
        } else {
            postButton.setVisibility(View.GONE);
        }
        doingLayoutManager = new LinearLayoutManager(getActivity());
        doingLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        doingRecyclerView.setLayoutManager(doingLayoutManager);
        // Also hidden for the 2C identity here, although initCircleHomeData sets the class view's
        // visibility again from the class data once it loads.
        if (TextUtils.equals(getUserModule().getUserIdentify(), UserModule.TYPE_2C)) {
            classCircleView.setVisibility(View.GONE);
        }
        // Image attachments open the image browser with only the item's image attachments and the
        // position getAttachBeanIndex finds for the tapped one; audio attachments play in the
        // bottom player.
        doingAdapter = new StudentClassDynamicListAdapter(getActivity(), new AttachmentRecyclerListener() {
            @Override
            public void onAttachClick(int position, View v, AttachBean attachBean, List<AttachBean> attachList) {
                if (attachBean.getFileType().equals("image")) {
                    adapterPos = position;
                    Intent intent = new Intent(getActivity(), BrowseImageFileActivity.class);
                    Bundle bundle = new Bundle();
                    ArrayList<AttachBean> attachBeanArrayList = new ArrayList<>();
                    attachBeanArrayList = CommonUtils.getAttachBeanTypeList(attachList, "image");
                    // 判断选中的是第几张
                    bundle.putInt("initImageBrowsePosition", CommonUtils.getAttachBeanIndex(attachBeanArrayList, attachBean));
                    bundle.putSerializable("filePathList", attachBeanArrayList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (attachBean.getFileType().equals("audio")) {
                    audioView.showAudioBottomView();
                    // The remote URL is preferred, and the local SD-card path is used only when
                    // the URL is empty.
                    if (!TextUtils.isEmpty(attachBean.getUrl())) {
                        audioView.startAudioFileUrl(attachBean.getUrl());
                    } else {
                        audioView.startAudioFileUrl(attachBean.getFileSdCardPath());
                    }
                }
            }
        });
        doingAdapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // pos indexes the ongoing list of circleHomeBean, the same list that
                // initCircleHomeData hands to doingAdapter.
                EventBriefBean bean = circleHomeBean.getEventIngList().get(pos);
                openActiveActivity(bean, REQUEST_ACTION_DOING);
            }
        });
        doingAdapter.setOnItemLongClickListener(new RecycleCommonAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int pos) {
                final EventBriefBean eventBean = circleHomeBean.getEventIngList().get(pos);
                // Deletion is offered only when canDeleteTopic allows it for the event's author;
                // otherwise the long press does nothing.
                if (getUserModule().canDeleteTopic(eventBean.getUserId())) {
                    // 删除活动
                    final MaterialDialog mMaterialDialog = new MaterialDialog(getContext());
                    mMaterialDialog.setTitle("提示");
                    mMaterialDialog.setMessage("是否确定要删除该活动？");
                    mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Audio is stopped before the delete request, and true marks the event
                            // as ongoing so both sections reload afterwards.
                            audioView.closeAudioBottomView();
                            deleteBigEventTopic(eventBean.getEventCode(), true);
                            mMaterialDialog.dismiss();
                        }
                    });
                    mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                        }
                    });
                    mMaterialDialog.show();
                }
            }
        });
        doingRecyclerView.setAdapter(doingAdapter);

        doneLayoutManager = new LinearLayoutManager(getActivity());
        doneLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        doneRecyclerView.setLayoutManager(doneLayoutManager);
        doneRecyclerView.setNestedScrollingEnabled(false);
        // Same attachment handling as the ongoing list: images open the browser at the tapped
        // image, and audio plays from the URL or else the local path.
        doneAdapter = new StudentClassDynamicListAdapter(getActivity(), new AttachmentRecyclerListener() {
            @Override
            public void onAttachClick(int position, View v, AttachBean attachBean, List<AttachBean> attachList) {
                if (attachBean.getFileType().equals("image")) {
                    adapterPos = position;
                    Intent intent = new Intent(getActivity(), BrowseImageFileActivity.class);
                    Bundle bundle = new Bundle();
                    ArrayList<AttachBean> attachBeanArrayList = new ArrayList<>();
                    attachBeanArrayList = CommonUtils.getAttachBeanTypeList(attachList, "image");
                    bundle.putInt("initImageBrowsePosition", CommonUtils.getAttachBeanIndex(attachBeanArrayList, attachBean));
                    bundle.putSerializable("filePathList", attachBeanArrayList);
                    intent.putExtras(bundle);
                    startActivity(intent);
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
        doneAdapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // pos indexes eventList, the past pages that onGetEventListFinish hands to
                // doneAdapter.
                EventBriefBean bean = eventList.get(pos);
                openActiveActivity(bean, REQUEST_ACTION_DONE);
            }
        });
        doneAdapter.setOnItemLongClickListener(new RecycleCommonAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int pos) {
                final EventBriefBean eventBean = eventList.get(pos);
                // Past events can be deleted only by their own author, which is a plain user id
                // comparison and not the canDeleteTopic check used for ongoing events.
                if (TextUtils.equals(eventBean.getUserId(), getUserModule().getUserId())) {
                    // 删除活动
                    final MaterialDialog mMaterialDialog = new MaterialDialog(getContext());
                    mMaterialDialog.setTitle("提示");
                    mMaterialDialog.setMessage("是否确定要删除该活动");
                    mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeAudioView();
                            // false marks a past event, so deleteBigEventTopic empties eventList
                            // and rebuilds the past list from page 1.
                            deleteBigEventTopic(eventBean.getEventCode(), false);
                            mMaterialDialog.dismiss();
                        }
                    });
                    mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                        }
                    });
                    mMaterialDialog.show();
                }
            }
        });
        doneRecyclerView.setAdapter(doneAdapter);
        //设置 Header 为 ClassicsHeader
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        //设置 Footer 为 BallPulseFooter
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The flag is set before both requests so the past-list callback replaces the old
                // pages instead of appending to them.
                isRefresh = true;
                getIndexEventList();
                getPastEventList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Clearing the flag makes getPastEventList work out the next page from the last
                // item already loaded.
                isRefresh = false;
                getPastEventList();
            }
        });
        // First load: isRefresh is false and eventList is empty, so the past list starts at page
        // 1.
        getIndexEventList();
        getPastEventList();
    }

    /**
     * Deletes an event by its code for the current user and then reloads. For an ongoing event
     * both sections are requested again. For a past event eventList is emptied first, so
     * getPastEventList finds no last item, asks for page 1 and the list is rebuilt from the start.
     * A failed delete leaves the screen unchanged.
     */
    private void deleteBigEventTopic(String code, final boolean doing) {
        RetrofitRequest.getInstance().getNormalRetrofit().deleteTopicByEvalCode(
                getUserModule().getUserId(), code).enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.show("删除成功");
                if (doing) {
                    getIndexEventList();
                    getPastEventList();
                } else {
                    if (eventList != null) {
                        eventList.removeAll(eventList);
                    }
                    getPastEventList();
                }
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    /**
     * Registers this fragment as the click listener for the header views, the reply badge and the
     * post button, so onClick receives all of them.
     */
    public void bindClick() {
        postButton.setOnClickListener(this);
        communicationCircle1.setOnClickListener(this);
        communicationCircle2.setOnClickListener(this);
        communicationCircle3.setOnClickListener(this);
        communicationCircle4.setOnClickListener(this);
        schoolCircleView.setOnClickListener(this);
        classCircleView.setOnClickListener(this);
        mTVMessageNum.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        // Each circle case first checks that circleHomeBean and the part it needs have loaded, and
        // otherwise shows a retry toast and stops.
        switch (view.getId()) {
            case R.id.communication_circle1:
                // 圈子数据初始化完成
                if (circleHomeBean == null || circleHomeBean.getSelfEvents() == null || circleHomeBean.getSelfEvents().size() == 0) {
                    ToastUtils.show("数据异常,请稍候再试!");
                    return;
                }
                // -1 opens the detail screen without waiting for a result, so returning from a
                // custom circle never triggers a reload.
                openCircleDetailActivity(circleHomeBean.getSelfEvents().get(0), -1);
                break;
            case R.id.communication_circle2:
                // 圈子数据初始化完成
                if (circleHomeBean == null || circleHomeBean.getSelfEvents() == null || circleHomeBean.getSelfEvents().size() == 0) {
                    ToastUtils.show("数据异常,请稍候再试!");
                    return;
                }
                // This tile is visible only when initCircleHomeData found four or more self
                // events, so indexes 1 to 3 exist whenever a tile can be tapped.
                openCircleDetailActivity(circleHomeBean.getSelfEvents().get(1), -1);
                break;
            case R.id.communication_circle3:
                // 圈子数据初始化完成
                if (circleHomeBean == null || circleHomeBean.getSelfEvents() == null || circleHomeBean.getSelfEvents().size() == 0) {
                    ToastUtils.show("数据异常,请稍候再试!");
                    return;
                }
                openCircleDetailActivity(circleHomeBean.getSelfEvents().get(2), -1);
                break;
            case R.id.communication_circle4:
                // 圈子数据初始化完成
                if (circleHomeBean == null || circleHomeBean.getSelfEvents() == null || circleHomeBean.getSelfEvents().size() == 0) {
                    ToastUtils.show("数据异常,请稍候再试!");
                    return;
                }
                openCircleDetailActivity(circleHomeBean.getSelfEvents().get(3), -1);
                break;
            case R.id.school_circle_view:
                // 圈子数据初始化完成
                if (circleHomeBean == null || circleHomeBean.getSchoolEvent() == null) {
                    ToastUtils.show("数据异常,请稍候再试!");
                    return;
                }
                // The school circle is opened for a result, so a comment count it returns can
                // update the school header.
                openCircleDetailActivity(circleHomeBean.getSchoolEvent(), REQUEST_SCHOOL_CIRCLE);
                break;
            case R.id.class_circle_view:
                // 圈子数据初始化完成
                if (circleHomeBean == null || circleHomeBean.getClassEvents() == null || circleHomeBean.getClassEvents().size() == 0) {
                    ToastUtils.show("数据异常,请稍候再试!");
                    return;
                }
                // The whole class list is passed at once, and a RESULT_OK return reloads the index
                // data.
                openCircleDetailActivity((ArrayList<EventBriefBean>) circleHomeBean.getClassEvents());
                break;
            case R.id.post_button:
                // Posting returns through REQUEST_POST, and onActivityResult then reloads the
                // index data.
                openActivityForResult(PostForumActivity.class, REQUEST_POST);
                break;
            // tv_circle_msg_num is registered in bindClick, so tapping the reply badge runs this
            // case.
            case R.id.tv_circle_msg_num:
                openActivity(ClassDynamicReplyActivity.class);
                // Hidden right away; the next getIndexEventList call checks the reply count again
                // and decides whether it reappears.
                view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Loads the header and ongoing-event data through a lazily created entry whose result arrives
     * in onGetIndexEventFinish. At the same time it asks for the user's reply count, with 1 as the
     * second argument, to drive the badge. The entry is created once per view and released in
     * onDestroyView.
     */
    public void getIndexEventList() {
        if (getIndexEventListEntry == null) {
            getIndexEventListEntry = new GetIndexEventListEntry(getActivity(), this);
        }
        String userId = getUserModule().getUserId();
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        getIndexEventListEntry.getIndexEventList("" + userId);
        RetrofitRequest.getInstance().getNormalRetrofit().getCircleReplyNum(userId, 1).enqueue(
                new BaseCallback<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponse<Integer> response) {
                        Integer data = response.getData();
                        // A count of 3 shows the badge with the text 你有3条消息回复; zero or a failed
                        // request hides it.
                        if (data > 0) {
                            mTVMessageNum.setVisibility(View.VISIBLE);
                            mTVMessageNum.setText("你" + "有" + data + "条消息回复");
                        } else {
                            mTVMessageNum.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        mTVMessageNum.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onGetIndexEventFinish(String code, String message, CircleHomeBean circleHomeBean) {
        // The loading view is hidden on every result, but only code "0" replaces circleHomeBean,
        // so on any other code the previous data and header stay as they were.
        emptyView.setVisibility(View.GONE);
        if (code.equals("0")) {
            this.circleHomeBean = circleHomeBean;
            initCircleHomeData();
        }
    }

    private void initCircleHomeData() {
        // 设置进行中的活动
        if (circleHomeBean.getEventIngList() == null || circleHomeBean.getEventIngList().size() == 0) {
            doingAdapter.setData2(new ArrayList<EventBriefBean>());
            doingRecyclerView.setAdapter(doingAdapter);
            newActiveView.setVisibility(View.GONE);
        } else {
            // On each successful load, every ongoing bean builds its attachment list before the
            // list reaches the adapter.
            for (EventBriefBean bean : circleHomeBean.getEventIngList()) {
                bean.initAttachBeanList();
            }
            doingAdapter.setData2(circleHomeBean.getEventIngList());
            // Setting the adapter again after new data makes the list rebind every row.
            doingRecyclerView.setAdapter(doingAdapter);
            newActiveView.setVisibility(View.VISIBLE);
        }
        // The school heading is shown first and hidden further down only when there is no school
        // event and no class event.
        mSchoolCircle.setVisibility(View.VISIBLE);
        final boolean hasSchool = circleHomeBean.getSchoolEvent() != null;
        if (hasSchool) {
            schoolCircleView.setVisibility(View.VISIBLE);
            // A missing icon URL loads the bundled school icon directly, and a URL that fails to
            // load falls back to the same drawable.
            if (!TextUtils.isEmpty(circleHomeBean.getSchoolEvent().getEventIcon())) {
                Glide.with(this).load(circleHomeBean.getSchoolEvent().getEventIcon())
                        .apply(new RequestOptions().placeholder(R.drawable.circles_school_icon).error(R.drawable.circles_school_icon))
                        .into(schoolLogo);
            } else {
                Glide.with(this).load(R.drawable.circles_school_icon).into(schoolLogo);
            }
            schoolName.setText(circleHomeBean.getSchoolEvent().getTopic());
            schoolDescription.setText(circleHomeBean.getSchoolEvent().getContent());
        } else {
            // 不显示学校信息
            schoolCircleView.setVisibility(View.GONE);
        }
        // 新消息 评论次数
        if (circleHomeBean.getScnews() != null) {
            // The school message and comment count come from scnews whether or not a school event
            // exists, and they are left as they were when scnews is null.
            schoolNewMessage.setText(circleHomeBean.getScnews().getNewMsg());
            schoolCommentNumber.setText("评论:" + circleHomeBean.getScnews().getTopicCpount());
        }
        // 班级圈：教师 查看所有班级
        // 班级圈：其他身份：查看第一个班级信息
        if (circleHomeBean.getClassEvents() != null && circleHomeBean.getClassEvents().size() > 0) {
            classCircleView.setVisibility(View.VISIBLE);
            classCircleView.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.circles_class_icon).into(classLogo);
            // Teachers see all class topics joined with commas; other users see the topic and
            // content of the first class only.
            if ("teacher".equals(getUserModule().getUserType())) {
                // 教师 班级信息
                myClassCircle.setText("我的班级圈");
                String classNames = getClassNames();
                classDescription.setText(classNames);
            } else {
                // 其他身份
                if (circleHomeBean.getClassEvents() == null || circleHomeBean.getClassEvents().size() == 0) {
                    // 暂无班级信息
                } else {
                    myClassCircle.setText(circleHomeBean.getClassEvents().get(0).getTopic());
                    classDescription.setText(circleHomeBean.getClassEvents().get(0).getContent());
                }
            }
            if (circleHomeBean.getClnews() != null) {
                // 班级圈   新消息  评论次数
                classNewMessage.setText(circleHomeBean.getClnews().getNewMsg());
                classCommentNumber.setText("评论:" + circleHomeBean.getClnews().getTopicCpount());
            }
        } else {
            // With no class events the class card is hidden, and the shared heading goes too if
            // there is no school event either.
            classCircleView.setVisibility(View.GONE);
            // 没有班级信息
            if (!hasSchool) {
                // 没有学校信息班级，隐藏学校圈子
                mSchoolCircle.setVisibility(View.GONE);
            }
        }
        // 自定义圈子 4个
        if (circleHomeBean.getSelfEvents() == null || circleHomeBean.getSelfEvents().size() < 4) {
            // The four tiles are all or nothing: with three self events none of them and not their
            // heading are shown, and with five only the first four are used.
            communicationCircle1.setVisibility(View.GONE);
            communicationCircle2.setVisibility(View.GONE);
            communicationCircle3.setVisibility(View.GONE);
            communicationCircle4.setVisibility(View.GONE);
            mCommunication.setVisibility(View.GONE);
        } else {
            communicationCircle1.setVisibility(View.VISIBLE);
            communicationCircle2.setVisibility(View.VISIBLE);
            communicationCircle3.setVisibility(View.VISIBLE);
            communicationCircle4.setVisibility(View.VISIBLE);
            mCommunication.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(communicationCircle1, circleHomeBean.getSelfEvents().get(0).getEventIcon());
            ImageLoader.loadImage(communicationCircle2, circleHomeBean.getSelfEvents().get(1).getEventIcon());
            ImageLoader.loadImage(communicationCircle3, circleHomeBean.getSelfEvents().get(2).getEventIcon());
            ImageLoader.loadImage(communicationCircle4, circleHomeBean.getSelfEvents().get(3).getEventIcon());
        }
    }

    /**
     * Joins the class topics with commas, so topics A and B give "A,B", and an empty class list
     * gives an empty string. It reads circleHomeBean, so it runs only after a successful index
     * load.
     */
    public String getClassNames() {
        StringBuilder builder = new StringBuilder();
        for (EventBriefBean bean : circleHomeBean.getClassEvents()) {
            if (TextUtils.isEmpty(builder.toString())) {
                builder.append(bean.getTopic());
            } else {
                builder.append("," + bean.getTopic());
            }
        }
        return builder.toString();
    }

    /**
     * Requests 20 past events per page. Page 1 is used on refresh or when nothing has loaded yet.
     * Otherwise the request uses the page after the one stored on the last loaded item, so a last
     * item with pageNo 2 requests page 3. Results arrive in onGetEventListFinish.
     */
    public void getPastEventList() {
        if (getEventListEntry == null) {
            getEventListEntry = new GetEventListEntry(getActivity(), this);
        }
        int pageNo = 1;
        if (!isRefresh) {
            if (eventList != null && eventList.size() != 0) {
                pageNo += eventList.get(eventList.size() - 1).getPageNo();
            }
        }
        UserModule userModule = getUserModule();
        String userId = "" + userModule.getUserId();
        getEventListEntry.getEventList(userId, pageNo, 20);
    }

    @Override
    public void onGetEventListFinish(final String code, final String message, final List<EventBriefBean> eventList) {
        // The page result is handled 300 ms later through a Handler, and isRefresh is read at that
        // moment, not when the request was sent.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // On refresh the old pages are dropped before the result code is checked, and the
                // refresh or load-more indicator is stopped in every case.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    CircleHomeFragment.this.eventList.clear();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (code.equals("0")) {
                    // A successful but empty page means the end has been reached, and eventList
                    // keeps what it already had.
                    if (eventList == null || eventList.size() == 0) {
                        ToastUtils.show("已经加载完了!");
                    } else {
                        CircleHomeFragment.this.eventList.addAll(eventList);
                        if (isRefresh) {
                            doneAdapter.setData(CircleHomeFragment.this.eventList);
                            doneRecyclerView.setAdapter(doneAdapter);
                            doneAdapter.notifyDataSetChanged();//刷新列表
                        } else {
                            doneAdapter.setData(CircleHomeFragment.this.eventList);
                            doneRecyclerView.setAdapter(doneAdapter);
                        }
                    }
                } else {
                    // Code "-2" also puts the refresh layout into its no-more-data state, which
                    // stops further load-more triggers.
                    if (code.equals("-2")) {
                        refreshLayout.setNoMoreData(true);
                    }
                    // With nothing loaded the adapter gets an empty list; otherwise the server
                    // message is shown and the pages already loaded stay in the list.
                    if (CircleHomeFragment.this.eventList == null || CircleHomeFragment.this.eventList.size() == 0) {
                        doneAdapter.setData(new ArrayList<EventBriefBean>());
                    } else {
                        ToastUtils.show(message);
                        doneAdapter.setData(CircleHomeFragment.this.eventList);
                        doneRecyclerView.setAdapter(doneAdapter);
                    }
                }
                // The past-events heading is shown or hidden according to whether eventList holds
                // anything after this result.
                if (CircleHomeFragment.this.eventList == null || CircleHomeFragment.this.eventList.size() == 0) {
                    doneActiveView.setVisibility(View.GONE);
                } else {
                    doneActiveView.setVisibility(View.VISIBLE);
                }
            }
        }.sendEmptyMessageDelayed(0, 300);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending entries are cancelled and set to null, and getIndexEventList and
        // getPastEventList create new ones for the next view.
        if (getIndexEventListEntry != null) {
            getIndexEventListEntry.cancelEntry();
            getIndexEventListEntry = null;
        }
        if (getEventListEntry != null) {
            getEventListEntry.cancelEntry();
            getEventListEntry = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Remembers the opened event so onActivityResult can write back the counts the detail screen
     * returns.
     */
    public void openActiveActivity(EventBriefBean eventBriefBean, int requestCode) {
        closeAudioView();
        Bundle bundle = new Bundle();
        bundle.putParcelable("EventBriefBean", eventBriefBean);
        this.eventBriefBean = eventBriefBean;
        openActivityForResult(ClassDynamic2Activity.class, bundle, requestCode);
    }

    public void openCircleDetailActivity(EventBriefBean eventBriefBean, int requestCode) {
        closeAudioView();
        Bundle bundle = new Bundle();
        bundle.putParcelable("EventBriefBean", eventBriefBean);
        // The school icon is passed as the default icon for single-circle details, including the
        // custom circles.
        bundle.putInt("default_icon", R.drawable.circles_school_icon);
        // -1 means no result is wanted; any other code opens the screen for a result handled in
        // onActivityResult.
        if (requestCode == -1) {
            openActivity(CircleDetail2Activity.class, bundle);
        } else {
            openActivityForResult(CircleDetail2Activity.class, bundle, requestCode);
        }
    }

    public void openCircleDetailActivity(ArrayList<EventBriefBean> classEvents) {
        closeAudioView();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("ClassEvents", classEvents);
        // Class circles get the class icon as their default and always return through
        // REQUEST_CLASS_CIRCLE.
        bundle.putInt("default_icon", R.drawable.circles_class_icon);
        openActivityForResult(CircleDetail2Activity.class, bundle, REQUEST_CLASS_CIRCLE);
    }

    public void closeAudioView() {
        // Only a player that is currently shown is closed; a hidden or unbound player is left
        // alone.
        if (audioView != null && audioView.getVisibility() != View.GONE) {
            audioView.closeAudioBottomView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out, changes nothing on this screen.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CLASS_CIRCLE:
                    getIndexEventList();
                    break;
                case REQUEST_SCHOOL_CIRCLE:
                    if (data != null) {
                        // Uses the returned count and falls back to the current scnews count, or 0
                        // when the home data or scnews is missing; with no extra and topicCpount 5
                        // the header keeps showing 评论:5.
                        int count = data.getIntExtra("count", circleHomeBean != null ? (circleHomeBean.getScnews() != null ? circleHomeBean.getScnews().getTopicCpount() : 0) : 0);
                        schoolCommentNumber.setText("评论:" + count);
                    }
                    break;
                case REQUEST_POST:
                    getIndexEventList();
                    break;
                case REQUEST_ACTION_DOING:
                case REQUEST_ACTION_DONE:
                    if (data != null && eventBriefBean != null) {
                        // Each count keeps its current value when the child screen did not return
                        // that extra.
                        eventBriefBean.setAccessNum(data.getIntExtra("accessNum", eventBriefBean.getAccessNum()));
                        eventBriefBean.setTopicNum(data.getIntExtra("count", eventBriefBean.getTopicNum()));
                    }
                    // Setting the adapter again rebinds the rows, so the updated counts show in
                    // the list that was tapped.
                    if (requestCode == REQUEST_ACTION_DONE) {
                        doneRecyclerView.setAdapter(doneAdapter);
                    } else {
                        doingRecyclerView.setAdapter(doingAdapter);
                    }
                    break;
            }
        }
    }
}
