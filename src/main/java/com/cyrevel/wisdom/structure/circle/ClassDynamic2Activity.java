/*
 * Shows one class event, with its header and a paged list of replies, and lets the user reply,
 * comment, praise, delete, forbid users and view attachments. onCreate reads the event bean from
 * the intent, builds the views and the reply adapter, draws the header, and then loads page 1.
 * When the event id is -1, it first fetches the topics that share the bean's event code into a
 * horizontal class strip. Adapter callbacks save their target in currentReply, currentComment,
 * commentState or isPraise before they start a request, and the matching finish callback reads
 * those fields back to patch the list in place. Sending is gated by forbidState, which is filled
 * in from a forbid query after the data loads.
 */
package com.cyrevel.wisdom.structure.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.adapter.PullToLoadAdapter;
import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseListResponse;
import com.lornevik.http.response.BasePageListBean;
import com.lornevik.http.response.BasePageListResponse;
import com.lornevik.http.response.BaseResponse;
import com.lornevik.imageselect.ImageSelector;
import com.lornevik.imageselect.options.ShowImgOptions;
import com.lornevik.utils.ToastUtils;
import com.lornevik.utils.ViewUtils;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.CircleChooseClassAdapter;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.RecycleCommonViewHolder;
import com.cyrevel.wisdom.adapter.StudentClassDynamicReplyListAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.EventBriefBean;
import com.cyrevel.wisdom.bean.EventCommentBean;
import com.cyrevel.wisdom.bean.EventReplyBean;
import com.cyrevel.wisdom.bean.ForbidResultBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.entry.DeleteBigEventTopicCommentEntry;
import com.cyrevel.wisdom.entry.DeleteBigEventTopicEntry;
import com.cyrevel.wisdom.entry.GetClassBigEventDetailEntry;
import com.cyrevel.wisdom.entry.GetTopicTipListEntry;
import com.cyrevel.wisdom.entry.QueryUserInfoByIdEntry;
import com.cyrevel.wisdom.entry.SaveTopicPraiseEntry;
import com.cyrevel.wisdom.entry.SaveTopicReplyEntry;
import com.cyrevel.wisdom.event.AudioPauseEventMessage;
import com.cyrevel.wisdom.event.BrowseImageEventMessage;
import com.cyrevel.wisdom.fragment.ClassDynamicReplyFragment;
import com.cyrevel.wisdom.structure.dialog.CircleForbidDialog;
import com.cyrevel.wisdom.structure.dialog.CircleForbidInfoDialog;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the reply adapter callbacks, it implements the listener interface of each entry request
 * class it uses, so every request's result comes back to a method here.
 */
public class ClassDynamic2Activity extends BaseActivity implements View.OnClickListener,
        GetClassBigEventDetailEntry.GetClassBigEventDetailListener,
        ClassDynamicReplyFragment.ClassDynamicReplyListener, QueryUserInfoByIdEntry.QueryUserInfoByIdListener,
        DeleteBigEventTopicEntry.DeleteBigEventTopicListener, SaveTopicPraiseEntry.SaveTopicPraiseListener,
        SaveTopicReplyEntry.SaveTopicReplyListener, DeleteBigEventTopicCommentEntry.DeleteBigEventTopicCommentListener,
        SwipeRefreshLayout.OnRefreshListener, StudentClassDynamicReplyListAdapter.ReplyItemListener,
        StudentClassDynamicReplyList2Adapter.ReplyItemListener {

    // 返回按钮
    @BindView(R.id.back_arrow)
    ImageView backArrow;
    // 活动标题
    @BindView(R.id.class_dynamic_title)
    TextView classDynamicTitle;
    // 动态回复
    @BindView(R.id.reply_view)
    AutoRelativeLayout replyButton;
    // 评论编辑框的隐藏视图
    @BindView(R.id.comment_editText)
    EditText commentEditText;
    //动态背景
    @BindView(R.id.rel_comment)
    RelativeLayout commentSpace;
    //fragment的容器View
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    // 美好事件的回复列表
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    //下拉刷新
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    //空view
    @BindView(R.id.emptyView)
    RecycleEmptyView emptyView;
    //排行榜
    @BindView(R.id.img_rank)
    ImageView mIVRank;
    // 语音播放控件
    @BindView(R.id.playAudioBottomControl)
    PlayAudioRecordBottomControl audioView;
    private static final String TAG = "ClassDynamicActivity";
    //美好事件详情获取接口
    private GetClassBigEventDetailEntry getClassBigEventDetailEntry;
    //获取话题标签
    private GetTopicTipListEntry getTopicTipListEntry;
    //删除美好事件接口
    private DeleteBigEventTopicEntry deleteBigEventTopicEntry;
    //保存美好事件评论点赞的接口
    private SaveTopicPraiseEntry saveTopicPraiseEntry;
    //保存我的回复的接口
    private SaveTopicReplyEntry saveTopicReplyEntry;
    //删除评论的接口
    private DeleteBigEventTopicCommentEntry deleteBigEventTopicCommentEntry;
    //根据用户ID获取用户信息的接口
    private QueryUserInfoByIdEntry queryUserInfoByIdEntry;
    //班级选择适配器
    private CircleChooseClassAdapter classAdapter;
    //回帖
    private int replyState = 0;
    //来源判断
    private boolean fromActive = false;
    //回帖Fragment是否显示
    private boolean isReplyFragmentShow = false;
    //回帖Fragment
    private ClassDynamicReplyFragment classDynamicReplyFragment;
    //评论状态
    private int commentState = -1;
    //当前回帖
    private EventReplyBean currentReply;
    //当前评论
    private EventCommentBean currentComment;
    //是否是点赞操作
    private boolean isPraise = true;
    //帖子id
    private int eventId;
    //屏幕高度
    private int screenHeight;
    //当前精彩瞬间对象
    private EventBriefBean eventBriefBean;
    //adapter
    private StudentClassDynamicReplyList2Adapter mAdapter;
    /**
     * Row holder found by scrollToPosition; kept in a field so the pre-draw listener created there
     * can reach it after the method returns.
     */
    private RecycleCommonViewHolder viewHolder;
    /**
     * Vertical layout manager of the reply list.
     */
    private LinearLayoutManager linearLayoutManager;
    private View imageView;
    //当前页
    private int mCurrentPage;
    //阅读量，帖子量
    private int topicNum;
    /**
     * Together with topicNum, these are the counts shown in the header. Each page response
     * refreshes them, and closeAcitivity returns them to the caller.
     */
    private int accessNum;

    /**
     * Adapter position of the row whose image was last opened, or -1 when none. getAttachUrl reads
     * -2 as the header's own attachments, the marker that showHead passes to
     * initAttachmentAdapter.
     */
    private int adapterPos = -1;
    /**
     * Index into the image-only attachment list, set from the "ImageIndex" extra in
     * onActivityReenter; it stays -1 until then.
     */
    private int attachPos = -1;
    private AttachBean attachBean;
    private boolean imageAniming = false;
    /**
     * Image path handed back by the viewer on re-enter. The exit shared-element callback uses it
     * once and then resets it to null.
     */
    private String lastImgPath;

    private boolean isRefresh = false;
    /**
     * Sending permission: -1 means unknown or the query failed, 0 means blocked (canSend shows the
     * forbid info dialog), and any other value allows sending. Teachers get 1 without a request.
     */
    private int forbidState = -1;
    /**
     * Request code for ForbidActivity; a RESULT_OK answer reloads page 1 in onActivityResult.
     */
    private static final int REQUEST_FORBID = 1001;
    /**
     * Last forbid result from the server. forbidState only becomes 0 from this bean, so canSend's
     * 0 branch can read it.
     */
    private ForbidResultBean forbidResultBean;
    /**
     * Its offset listener turns pull-to-refresh on only while the bar is fully expanded.
     */
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    /**
     * Horizontal class strip; it gets an adapter only on the eventId == -1 path of initData.
     */
    @BindView(R.id.class_choose_recycler_view)
    RecyclerView mClassSelectRecyclerView;

    /**
     * Order matters here: getBundleExtras must run before initViews, because showHead and
     * queryUserInfoById dereference eventBriefBean. initViews must run before initData, because
     * the page loads write into mAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_class_dynamic_layout_2);
        // Paired with the unregister in onDestroy; the @Subscribe method below gives EventBus a
        // subscriber method to register.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        getBundleExtras();
        initViews();
        bindClick();
        initData();
    }

    /**
     * Loads the first page for the current event, going through the class strip when the bean has
     * no single topic id, and then starts the forbid check.
     */
    private void initData() {
        //屏幕高度
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;

        eventId = eventBriefBean.getId();

        // An id of -1 means the passed bean carries only an event code. The topics for that code
        // are fetched, the first becomes current and its page 1 is loaded. Any other id loads page
        // 1 directly.
        if (eventId == -1) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mClassSelectRecyclerView.setLayoutManager(manager);
            classAdapter = new CircleChooseClassAdapter(this);
            RetrofitRequest.getInstance().getNormalRetrofit().getTopicsByEventCode(eventBriefBean.getEventCode()).enqueue(new BaseCallback<BaseListResponse<EventBriefBean>>() {
                @Override
                public void onSuccess(BaseListResponse<EventBriefBean> response) {
                    // The selection is set before the adapter is attached, so the first item is
                    // drawn highlighted.
                    classAdapter.setData(response.getData());
                    classAdapter.setSelectIndex(0);
                    mClassSelectRecyclerView.setAdapter(classAdapter);
                    // An empty data list leaves the strip empty and no page is requested.
                    if (response.getData().isEmpty()) {
                        return;
                    }
                    // The first topic replaces the passed bean, because queryPage reads the id
                    // from eventBriefBean rather than from the eventId field.
                    eventBriefBean = response.getData().get(0);
                    eventId = response.getData().get(0).getId();
                    // Switching class stops audio, zeroes both counters and their labels, makes
                    // the tapped topic current, empties the list and loads page 1 of the new
                    // topic.
                    classAdapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int pos) {
                            stopAudio();
                            accessNum = 0;
                            topicNum = 0;
                            ((TextView) findViewById(R.id.look_text)).setText("浏览 0");
                            ((TextView) findViewById(R.id.comment_text)).setText("帖子 0");
                            classAdapter.setSelectIndex(pos);
                            // The field keeps the selected id for the ranking and forbid screens
                            // opened from onViewClick.
                            eventId = (int) classAdapter.getItemId(pos);
                            eventBriefBean = classAdapter.commonDataList.get(pos);
                            if (mAdapter.getEventReplyBeanList() != null)
                                mAdapter.getEventReplyBeanList().clear();
                            // Resetting to 0 means that, if the load fails, onFailed takes its
                            // first-load branch and shows the empty view instead of an ERROR
                            // footer.
                            mCurrentPage = 0;
                            queryPage(mCurrentPage + 1);
                        }
                    });
                    // Page numbers start at 1; queryPage is always given mCurrentPage + 1.
                    mCurrentPage = 0;
                    queryPage(mCurrentPage + 1);
                }

                @Override
                public void onFailed(int code, String message) {

                }
            });
        } else {
            mCurrentPage = 0;
            queryPage(mCurrentPage + 1);
        }
        // Uses whatever eventBriefBean holds at this moment. On the -1 path that is the passed
        // bean unless the topic list has already arrived.
        checkForbidState();
    }

    //检测禁言状态
    private void checkForbidState() {
        if (WisDomApplication.getInstance().getUserModule().isTeacher()) {
            //老师
            forbidState = 1;
        } else {
            if (eventBriefBean != null) {
                queryForbidInfo();
            } else {
                forbidState = -1;
            }
        }
    }

    //获取，更新禁用状态
    private void updateForbidState() {
        showLoading();
        queryForbidInfo();
    }

    /**
     * Asks the server whether the current user is forbidden in this event, using the bean's id and
     * the logged-in user id.
     */
    private void queryForbidInfo() {
        RetrofitRequest.getInstance().getNormalRetrofit().getClassBigEventForbid(eventBriefBean.getId(), WisDomApplication.getInstance().getUserModule().getUserId()).enqueue(new BaseCallback<BaseResponse<ForbidResultBean>>(false) {
            @Override
            public void onSuccess(BaseResponse<ForbidResultBean> baseResponse) {
                forbidResultBean = baseResponse.getData();
                // The server's isForbid value becomes forbidState directly, so a 0 here blocks
                // sending in canSend.
                forbidState = forbidResultBean.getIsForbid();
                dismissLoading();
            }

            @Override
            public void onFailed(int code, String message) {
                // The failure code is turned into a string and compared with "-2": that code sets
                // the state to 1 (allowed). Any other failure leaves -1, so the next canSend
                // queries again.
                if ((code + "").equals("-2")) {
                    forbidState = 1;
                } else {
                    forbidState = -1;
                }
                dismissLoading();
            }
        });
    }

    //判断是否可以回贴或进行其他操作
    private boolean canSend(EventReplyBean eventReplyBean) {
        if (forbidState == -1) {
            ToastUtils.show("查询回帖权限中..");
            updateForbidState();
            return false;
        } else if (forbidState == 0) {
            if (eventReplyBean == null) eventReplyBean = new EventReplyBean();
            eventReplyBean.setIsForbid(0);
            eventReplyBean.setForbidId(forbidResultBean.getIsForbid());
            eventReplyBean.setOperName(forbidResultBean.getOperName());
            eventReplyBean.setEndTime(forbidResultBean.getEndTime());
            CircleForbidInfoDialog dialog = new CircleForbidInfoDialog(this, eventReplyBean);
            dialog.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reads the parcelable "EventBriefBean" and the boolean "FromActive" extras. The counters
     * start from the bean and are overwritten by each page response.
     */
    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("EventBriefBean")) {
            eventBriefBean = bundle.getParcelable("EventBriefBean");
            if (eventBriefBean != null) {
                topicNum = eventBriefBean.getTopicNum();
                accessNum = eventBriefBean.getAccessNum();
            }
        }
        if (bundle != null && bundle.containsKey("FromActive")) {
            fromActive = bundle.getBoolean("FromActive");
        }
    }

    /**
     * Sets up refresh gating, privilege-based visibility, the reply adapter with its paging
     * callbacks, the shared-element mapping for returning from the image viewer, and the header.
     */
    private void initViews() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Within 2 px of full expansion counts as expanded. For example, an offset of -1
                // enables refresh and -50 disables it, so a downward drag on a collapsed bar
                // expands it instead of refreshing.
                if (Math.abs(verticalOffset) <= 2) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        // The forbid menu is shown only to users with the "forbiddenWords" circle privilege;
        // onBackToActivity applies the same rule again.
        if (!getUserModule().getCirclePrivilege("forbiddenWords")) {
            findViewById(R.id.img_menu).setVisibility(View.GONE);
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        // The send button is outside bindClick, so its listener is set here; onViewClick handles
        // its id.
        findViewById(R.id.send_button).setOnClickListener(this);
        emptyView.setEmptyImg(R.drawable.img_no_data);
        emptyView.setEmptyText("空空如也，现在去发帖！");

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new StudentClassDynamicReplyList2Adapter(this, this);
        // Both callbacks request mCurrentPage + 1. mCurrentPage only advances when a response
        // arrives, so tryAgain repeats the page that failed.
        mAdapter.setOnProgressListener(new PullToLoadAdapter.OnProgressListener() {
            @Override
            public void nextPage() {
                queryPage(mCurrentPage + 1);
            }

            @Override
            public void tryAgain() {
                queryPage(mCurrentPage + 1);
            }
        });
        mAdapter.setOnCompleteListener(new PullToLoadAdapter.OnCompleteListener() {
            @Override
            public void onComplete() {
                ToastUtils.show("没有更多了!");

            }
        });
        mAdapter.bindRecyclerView(recyclerView);
        // Passed to the adapter before any data is set, so the first bind already sees the source
        // flag.
        mAdapter.setFromActive(fromActive);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Fetches the publisher's profile so that a non-empty logo URL can be stored on the bean.
        queryUserInfoById();
        // The reply entry is visible only with the "replyTopic" privilege.
        if (getUserModule().getCirclePrivilege("replyTopic")) {
            replyButton.setVisibility(View.VISIBLE);
        } else {
            replyButton.setVisibility(View.GONE);
        }
        recyclerView.setAdapter(mAdapter);
        // 设置我们的 Shared element 的切换监听
        ActivityCompat.setExitSharedElementCallback(this, new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                super.onMapSharedElements(names, sharedElements);
                if (!TextUtils.isEmpty(lastImgPath)) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(adapterPos);
                    if (holder != null) {
                        View view = ViewUtils.findViewByKeyTag(holder.itemView, R.id.key_glide, lastImgPath);
                        if (view != null) sharedElements.put(names.get(0), view);
                    }
                    lastImgPath = null;
                }
            }
        });
        showHead();
    }

    /**
     * Fills the event header view from eventBriefBean through a view holder: tag, attachments,
     * title, content, publisher, dates and counts.
     */
    private void showHead() {
        RecycleCommonViewHolder holder = new RecycleCommonViewHolder(this, findViewById(R.id.event_item_view));
        holder.getTextView(R.id.event_tag).setBackgroundResource(R.drawable.blue_half_rectangle_bg);
        if (!TextUtils.isEmpty(eventBriefBean.getEventMark())) {
            holder.getTextView(R.id.event_tag).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.event_tag).setText(eventBriefBean.getEventMark());
        } else {
            holder.getTextView(R.id.event_tag).setVisibility(View.GONE);
        }
        if (eventBriefBean != null && eventBriefBean.getAttachBeanList() != null) {
            List<AttachBean> attachBeanList = eventBriefBean.getAttachBeanList();
            // With more than one attachment, the first is dropped when its width value divided by
            // its height value is greater than 2. For example, 900 by 300 gives 3 and is removed,
            // while 600 by 300 gives 2 and is kept.
            if (attachBeanList.size() > 1) {
                AttachBean imgAttach = attachBeanList.get(0);
                if (imgAttach.getWidthValue() / imgAttach.getHeightValue() > 2) {
                    attachBeanList.remove(0);
                }
            }
        }
        // -2 stands in the position argument for the header, matching the branch in getAttachUrl
        // that reads the bean's own attachment list.
        mAdapter.initAttachmentAdapter(holder, eventBriefBean.getAttachBeanList(), -2, true);
        if (!TextUtils.isEmpty(eventBriefBean.getTopic())) {
            //有标题
            holder.getTextView(R.id.event_header_title).setText("#" + eventBriefBean.getTopic() + "#");
            holder.getTextView(R.id.event_header_title).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.event_header_title).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(eventBriefBean.getContent())) {
            // The limit of 100 lines lets the header show practically the full content.
            holder.getTextView(R.id.event_header_content).setMaxLines(100);
            holder.getTextView(R.id.event_header_content).setText(eventBriefBean.getContent());
            holder.getTextView(R.id.event_header_content).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.event_header_content).setVisibility(View.GONE);
        }
        //头像和名字
        holder.getTextView(R.id.event_publisher_name).setText(eventBriefBean.getUserName());
        if (!TextUtils.isEmpty(eventBriefBean.getEventIcon())) {
            ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.event_publisher_photo), eventBriefBean.getEventIcon());
        } else {
            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.event_publisher_photo), R.drawable.default_head_logo);
        }
        //时间
        String createDate = CommonUtils.dateFormat(eventBriefBean.getCreateTime(), "yyyy-MM-dd");
        holder.getTextView(R.id.event_publisher_create_time).setText(createDate);
        //活动时间
        String startDate = CommonUtils.dateFormat(eventBriefBean.getStartDate(), "MM/dd");
        String endDate = CommonUtils.dateFormat(eventBriefBean.getEndDate(), "MM/dd");
        holder.getTextView(R.id.active_date).setText(startDate + " - " + endDate);
        // These labels show the bean's counts until setTitleData writes the counts from the first
        // page response.
        holder.getTextView(R.id.look_text).setText("浏览 " + eventBriefBean.getAccessNum());
        holder.getTextView(R.id.comment_text).setText("帖子 " + eventBriefBean.getTopicNum());
    }

    /**
     * 加载更多
     */
    private void queryPage(int page) {
        if (eventBriefBean == null) {
            return;
        }
        String userId = getUserModule().getUserId();
        int eventId = eventBriefBean.getId();
        // LOADING is set before the request so the adapter's footer reflects the pending load.
        mAdapter.setStatus(PullToLoadAdapter.RecyclerStatus.LOADING);
        RetrofitRequest.getInstance().getNormalRetrofit().getClassBigEventTopic(userId, eventId, page, 10).enqueue(new BaseCallback<BasePageListResponse<BasePageListBean<EventReplyBean>>>() {
            @Override
            public void onSuccess(BasePageListResponse<BasePageListBean<EventReplyBean>> response) {
                BasePageListBean<EventReplyBean> data = response.getData();
                // The counts are taken from every page, not just the first, so the header follows
                // the server.
                accessNum = data.getAccessNum();
                topicNum = data.getTopicNum();
                // The page number is taken from the server's reply, so the next request asks for
                // pageNo + 1 even if the server returned a different page than the one requested.
                mCurrentPage = data.getPageNo();
                showData(data.getRecords());
                mAdapter.setStatus(PullToLoadAdapter.RecyclerStatus.READY);
                // Only page 1 comes from a pull-to-refresh or a reset, so only then is the spinner
                // stopped here.
                if (mCurrentPage == 1) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // The server signals the last page by making its next page number equal to the
                // current one. For example, pageNo 3 with nextPageNo 3 sets the status to
                // COMPLETE, and no further nextPage calls follow.
                if (mCurrentPage == data.getNextPageNo()) {
                    mAdapter.setStatus(PullToLoadAdapter.RecyclerStatus.COMPLETE);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // A value of 0 means no page has loaded since the last reset. Rows already present
                // are kept with COMPLETE; an empty list shows the empty view. Any later page
                // failing sets ERROR instead, so tryAgain can be offered.
                if (mCurrentPage == 0) {
                    //第一次请求失败===空view
                    if (mAdapter != null && mAdapter.getEventReplyBeanList() != null && mAdapter.getEventReplyBeanList().size() > 0) {
                        //有数据,不用显示空view
                        mAdapter.setStatus(PullToLoadAdapter.RecyclerStatus.COMPLETE);
                    } else {
                        //第一次且没有数据
                        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                        emptyView.setVisibility(View.VISIBLE);
                        mAdapter.setStatus(PullToLoadAdapter.RecyclerStatus.NONE);
                    }
                } else {
                    //join next page failed
                    mAdapter.setStatus(PullToLoadAdapter.RecyclerStatus.ERROR);
                }
                // Runs on every failure, so the footer status and the spinner are always updated.
                mAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Relies on mCurrentPage already holding the response's page number: page 1 replaces the list,
     * later pages append. It then pushes the list back to the adapter and refreshes the counts.
     */
    private void showData(ArrayList<EventReplyBean> records) {
        emptyView.setVisibility(View.GONE);
        if (mCurrentPage == 1) {//是第一次加载
            mAdapter.getEventReplyBeanList().clear();
        }
        mAdapter.getEventReplyBeanList().addAll(records);
        mAdapter.setDataList(mAdapter.getEventReplyBeanList());
        setTitleData();
    }

    /**
     * Writes topicNum and accessNum into the header labels.
     */
    private void setTitleData() {
        //显示浏览数和帖子数
        ((TextView) findViewById(R.id.comment_text)).setText("帖子 " + topicNum);
        ((TextView) findViewById(R.id.look_text)).setText("浏览 " + accessNum);
    }

    /**
     * 根据user id 获取用户信息
     */
    private void queryUserInfoById() {
        //先查询话题发布者信息
        if (queryUserInfoByIdEntry == null) {
            queryUserInfoByIdEntry = new QueryUserInfoByIdEntry(this, this);
        }
        // The publisher id is sent as a string.
        String curUserid = eventBriefBean.getUserId() + "";
        queryUserInfoByIdEntry.queryUserInfoById(curUserid + "");
    }

    /**
     * Code "0" means success; the logo URL is stored only when non-empty. Any other code shows the
     * server message as a toast.
     */
    @Override
    public void onQueryUserInfoFinish(String code, String message, UserModule userModule) {
        if (code.equals("0")) {//请求成功
            if (userModule != null) {
                String url = userModule.getLogoUrl();
                if (url != null && !TextUtils.isEmpty(url)) {
                    eventBriefBean.setLogoUrl(userModule.getLogoUrl());
                }
            }
        } else {
            CommonUtils.showShortToast(this, message);
        }
    }

    /**
     * The send button and the icons handled in onViewClick are wired elsewhere; this covers the
     * back arrow, the reply entry and the comment overlay.
     */
    public void bindClick() {
        backArrow.setOnClickListener(this);
        replyButton.setOnClickListener(this);
        commentSpace.setOnClickListener(this);
    }

    /**
     * Passes each click on to the base class's onClickViewAnimal.
     */
    @Override
    public void onClick(View view) {
        onClickViewAnimal(view);
    }

    /**
     * Dispatches clicks by view id: back, opening a reply, closing or sending a comment, ranking,
     * and the forbid screen.
     */
    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                // While the reply fragment is open, back only removes it. If no fragment instance
                // is held, it falls through and closes the activity.
                if (isReplyFragmentShow) {
                    //如果回帖弹框依然存在,仅仅remove弹框并return
                    if (removeReplyFragment()) {
                        return;
                    }
                }
                // Posted before leaving so subscribers stop any playing audio.
                EventBus.getDefault().post(new AudioPauseEventMessage(1));
                closeAcitivity();
                break;
            case R.id.reply_view:
                // Opening the reply fragment needs sending permission; when canSend returns false
                // it has already shown a toast or a dialog.
                if (canSend(null)) {
                    EventBus.getDefault().post(new AudioPauseEventMessage(1));
                    openReplyFragment();
                }
                break;
            case R.id.rel_comment:
                hideCommentView();
                break;
            case R.id.comment_empty_view:
                hideCommentView();
                break;
            case R.id.send_button:
                // The text is trimmed, so input made only of spaces counts as empty and is
                // rejected.
                String content = commentEditText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("请输入评论内容");
                    return;
                }
                // The target reply and comment come from onCommentReply or onCommentPerson, which
                // open this input.
                saveTopicReply(content);
                break;
            case R.id.img_rank:
                // Opens the ranking screen for the eventId field, which the class strip updates on
                // each switch.
                CircleRankingActivity.jumpActivity(this, "" + eventId);
                break;
            case R.id.img_menu:
                // Opened for a result; REQUEST_FORBID ties the answer to the reload in
                // onActivityResult.
                ForbidActivity.jumpActivity(this, eventId, REQUEST_FORBID);
                break;
            default:
                break;
        }
    }

    /**
     * 关闭当前Activity
     */
    private void closeAcitivity() {
        Intent intent = new Intent();
        intent.putExtra("count", topicNum);
        intent.putExtra("accessNum", accessNum);
        setResult(RESULT_OK, intent);
        finish();
    }

    //移除回复框
    private boolean removeReplyFragment() {
        mIVRank.setVisibility(View.VISIBLE);
        isReplyFragmentShow = false;
        if (classDynamicReplyFragment != null) {
            FragmentTransaction trans = getSupportFragmentManager()
                    .beginTransaction();
            trans.remove(classDynamicReplyFragment);
            trans.commitAllowingStateLoss();
            classDynamicReplyFragment = null;
            return true;
        }
        return false;
    }

    /**
     * 打开回复Fragment
     */
    public void openReplyFragment() {
        mIVRank.setVisibility(View.GONE);
        isReplyFragmentShow = true;
        findViewById(R.id.img_menu).setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        classDynamicReplyFragment = ClassDynamicReplyFragment.newInstance(eventBriefBean, eventId);
        classDynamicReplyFragment.setListener(this);
        transaction.add(R.id.fragment_container, classDynamicReplyFragment);
        transaction.addToBackStack(null);
        if (!isDestroy) transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The back key always ends the activity through closeAcitivity, so the caller receives the
     * counts.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeAcitivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancels the pending detail and user-info requests and releases the EventBus registration
     * made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getClassBigEventDetailEntry != null) {
            getClassBigEventDetailEntry.cancelEntry();
            getClassBigEventDetailEntry = null;
        }
        if (queryUserInfoByIdEntry != null) {
            queryUserInfoByIdEntry.cancelEntry();
            queryUserInfoByIdEntry = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the reply fragment when it closes. The menu is restored by privilege, the
     * container hidden and the fragment removed. When webOperate is true, the list is emptied and
     * reloaded from page 1 so the new post appears.
     */
    @Override
    public void onBackToActivity(boolean webOperate) {
        if (!getUserModule().getCirclePrivilege("forbiddenWords")) {
            findViewById(R.id.img_menu).setVisibility(View.GONE);
        }else {
            findViewById(R.id.img_menu).setVisibility(View.VISIBLE);
        }
        fragmentContainer.setVisibility(View.GONE);
        removeReplyFragment();
        if (webOperate) {
            mAdapter.getEventReplyBeanList().clear();
            mAdapter.setDataList(mAdapter.getEventReplyBeanList());
            mCurrentPage = 0;
            queryPage(mCurrentPage + 1);
        }
    }

    /**
     * A successful return from the forbid screen reloads page 1. Every result is also passed on to
     * the open reply fragment, if there is one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_FORBID) {
            queryPage(1);
        }
        if (classDynamicReplyFragment != null)
            classDynamicReplyFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only replies that canDeleteTopic allows for the current user get the dialog; the reply is
     * saved for the confirm step.
     */
    @Override
    public void onDeleteReply(EventReplyBean eventReplyBean) {
        //如果是班级君，或者自己发布的回帖，可以删除
        if (eventReplyBean != null && getUserModule().canDeleteTopic(eventReplyBean.getUserId())) {
            currentReply = eventReplyBean;
            showDeleteReplyDialog();
        }
    }

    /**
     * On confirm, playback stops before the delete request goes out, and the dialog is dismissed.
     */
    public void showDeleteReplyDialog() {
        //删除回复时暂停当前音频
        MaterialDialog mMaterialDialog = new MaterialDialog(this);
        mMaterialDialog.setTitle("提示")
                .setMessage("是否要删除该回复")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopAudio();
                        deleteBigEventTopicReply();
                        mMaterialDialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                })
                .show();

    }

    /**
     * Sends the id of currentReply, held in a local named eventId, with the user id. The progress
     * dialog is closed in onDeleteFinish.
     */
    public void deleteBigEventTopicReply() {
        //删除我的回复
        if (deleteBigEventTopicEntry == null) {
            deleteBigEventTopicEntry = new DeleteBigEventTopicEntry(this, this);
        }
        String eventId = currentReply.getId() + "";
        String userId = getUserModule().getUserId() + "";
        showProgressDialog(this, "正在删除回复，请稍后...");
        deleteBigEventTopicEntry.deleteBigEventTopic(eventId, userId);
    }

    /**
     * On code "0" the reply is removed from the list by equals, and the post count drops by one
     * but not below zero. For example, 0 would become -1 and is clamped back to 0.
     */
    @Override
    public void onDeleteFinish(String code, String message) {
        dismissProgressDialog();
        if (code.equals("0")) {//请求成功
            CommonUtils.showShortToast(this, "删除成功");
            Log.v("test", "发送暂停音频的事件");
            //删除回复后暂停当前音频
            EventBus.getDefault().post(new AudioPauseEventMessage(1));
            mAdapter.getEventReplyBeanList().remove(currentReply);
            mAdapter.setDataList(mAdapter.getEventReplyBeanList());
            topicNum--;
            if (topicNum < 0) {
                topicNum = 0;
            }
            ((TextView) findViewById(R.id.comment_text)).setText("帖子 " + topicNum);
        } else {
            CommonUtils.showShortToast(this, message);
        }
    }

    /**
     * The same request is used for praise and unpraise. A reply already praised (isPraise 1) sets
     * isPraise false, so the finish callback undoes the praise locally.
     */
    @Override
    public void onPriseReply(EventReplyBean eventReplyBean) {
        currentReply = eventReplyBean;
        if (eventReplyBean.getIsPraise() == 1) {
            isPraise = false;
        } else {
            isPraise = true;
        }
        saveTopicPraise();
    }

    /**
     * Sends currentReply's id with the user id; onSavePraiseFinish closes the progress dialog.
     */
    public void saveTopicPraise() {
        if (saveTopicPraiseEntry == null) {
            saveTopicPraiseEntry = new SaveTopicPraiseEntry(this, this);
        }
        String eventId = currentReply.getId() + "";
        String userId = getUserModule().getUserId() + "";
        showProgressDialog(this, "正在提交数据，请稍后...");
        saveTopicPraiseEntry.saveTopicPraise(eventId, userId);
    }

    /**
     * Updates only the local row. For example, a count of 5 becomes 6 when praising and 4 when
     * undoing; the changed row is then redrawn at its adapter position.
     */
    @Override
    public void onSavePraiseFinish(String code, String message) {
        dismissProgressDialog();
        if (code.equals("0")) {//请求成功
            // indexOf is -1 if the list was reloaded while the request ran; the result is then
            // dropped.
            int pos = mAdapter.getEventReplyBeanList().indexOf(currentReply);
            if (pos < 0) {
                return;
            }
            int praiseCount;
            if (isPraise) {
                mAdapter.getEventReplyBeanList().get(pos).setIsPraise(1);
                praiseCount = mAdapter.getEventReplyBeanList().get(pos).getPraiseCount() + 1;
            } else {
                mAdapter.getEventReplyBeanList().get(pos).setIsPraise(0);
                praiseCount = mAdapter.getEventReplyBeanList().get(pos).getPraiseCount() - 1;
            }
            mAdapter.getEventReplyBeanList().get(pos).setPraiseCount(praiseCount);
            mAdapter.notifyItemChanged(mAdapter.getAdapterPosition(pos));
        } else {
            CommonUtils.showShortToast(this, message);
        }
    }

    /**
     * State 0 comments directly on the reply; saveTopicReply then sends empty reply-to fields.
     */
    @Override
    public void onCommentReply(EventReplyBean eventReplyBean) {
        if (canSend(eventReplyBean)) {
            commentState = 0;
            currentReply = eventReplyBean;
            commentEditText.setHint("评论");
            showCommentView();
        }
    }

    /**
     * State 1 answers a comment. The hint names its author unless the comment is the user's own,
     * in which case it reads as a plain comment.
     */
    @Override
    public void onCommentPerson(EventReplyBean eventReplyBean, EventCommentBean eventCommentBean) {
        if (canSend(eventReplyBean)) {
            commentState = 1;
            currentReply = eventReplyBean;
            currentComment = eventCommentBean;
            if (!TextUtils.equals(currentComment.getUserId(), getUserModule().getUserId())) {
                commentEditText.setHint("回复" + currentComment.getUserName() + ":");
            } else {
                commentEditText.setHint("评论");
            }
            showCommentView();
        }
    }


    /**
     * Shows the comment overlay, focuses the input and opens the keyboard. It closes the audio
     * bottom bar if it is showing.
     */
    public void showCommentView() {
        Log.v("test", "showCommentView");
        if (commentSpace.getVisibility() != View.VISIBLE) {
            commentSpace.setVisibility(View.VISIBLE);
        }
        commentEditText.requestFocus();
        CommonUtils.showSoftKeyboard(this, commentEditText);
        if (audioView.getVisibility() != View.GONE) {
            //如果聊天语音控件存在，需要隐藏关闭
            audioView.closeAudioBottomView();
        }
    }

    /**
     * Hides the overlay and closes the keyboard using the decor view's window token, whichever
     * view has focus.
     */
    public void hideCommentView() {
        Log.v("test", "hideCommentView");
        if (commentSpace.getVisibility() != View.GONE) {
            commentSpace.setVisibility(View.GONE);
        }
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * The reply-to id and name stay empty unless commentState is 1 and the target comment belongs
     * to someone else. The text is read again from the input and trimmed.
     */
    public void saveTopicReply(String replyContent) {
        //评论美好事件回复
        if (saveTopicReplyEntry == null) {
            saveTopicReplyEntry = new SaveTopicReplyEntry(this, this);
        }
        String topicId = currentReply.getId() + "";
        String uid = getUserModule().getUserId() + "";
        String userName = getUserModule().getUserName();
        String replyUid = "";
        String replyName = "";
        if (commentState == 1 && currentComment != null) {
            if (!TextUtils.equals(currentComment.getUserId(), getUserModule().getUserId())) {
                //如果回复的人不是自己
                replyUid = currentComment.getUserId() + "";
                replyName = currentComment.getUserName();
            }
        }
        String content = commentEditText.getText().toString().trim();
        showProgressDialog(this, "正在提交数据，请稍后...");
        saveTopicReplyEntry.saveTopicReply(topicId, uid, userName, replyUid, replyName, content);
    }

    /**
     * On success the reply's count goes up, the new comment is appended, and the rows are patched
     * on the basis that each comment sits in the adapter right after its reply's row. For example,
     * a reply at adapter position 4 that now has 3 comments gives dataIndex 7: row 6, the old last
     * comment, is refreshed and row 7 is inserted. The input is cleared only on success, so a
     * failed send keeps the text.
     */
    @Override
    public void onSaveReplyFinish(String code, String message, EventCommentBean eventCommentBean) {
        dismissProgressDialog();
        if (code.equals("0")) {//请求成功
            int pos = mAdapter.getEventReplyBeanList().indexOf(currentReply);
            if (pos < 0 || mAdapter.getEventReplyBeanList().size() < pos) {
                return;
            }
            int replyCount = mAdapter.getEventReplyBeanList().get(pos).getReplyCount() + 1;
            mAdapter.getEventReplyBeanList().get(pos).setReplyCount(replyCount);
            mAdapter.notifyItemChanged(mAdapter.getAdapterPosition(pos));
            mAdapter.getEventReplyBeanList().get(pos).getReplyList().add(eventCommentBean);
            int dataIndex = mAdapter.getAdapterPosition(pos) + mAdapter.getEventReplyBeanList().get(pos).getReplyList().size();
            //刷新之前的最后一条评论，再插入新评论
            if (replyCount != 0) {
                mAdapter.notifyItemChanged(dataIndex - 1);
            }
            mAdapter.notifyItemInserted(dataIndex);
            commentEditText.setText("");
            hideCommentView();
        } else {
            CommonUtils.showShortToast(this, message);
        }
    }

    /**
     * Only the user's own comments can be deleted; both the reply and the comment are saved for
     * the confirm step.
     */
    @Override
    public void onDeleteComment(EventReplyBean eventReplyBean, EventCommentBean eventCommentBean) {
        if (eventCommentBean != null) {
            //只有自己的评论才可以删除
            if (!TextUtils.equals(eventCommentBean.getUserId(), getUserModule().getUserId())) {
                return;
            }
            currentReply = eventReplyBean;
            currentComment = eventCommentBean;
            showDeleteCommentDialog();
        }
    }

    /**
     * An image opens the viewer over every image of that list, starting at the tapped URL's index,
     * and saves the row position for the return transition. Audio opens the bottom bar and plays
     * the URL, or the local path when the URL is empty. Other file types do nothing.
     */
    @Override
    public void onAttachClick(int position, View v, AttachBean attachBean, List<AttachBean> attachList) {
        if (attachBean.getFileType().equals("image")) {
            //点击单张图片，跳转到多张预览界面
            adapterPos = position;
            this.attachBean = attachBean;
            ArrayList<String> imageList = CommonUtils.getStringList(attachList, "image");
            ImageSelector.with(this).options(new ShowImgOptions().setCurrentPos(CommonUtils.getIndex(imageList, attachBean.getBrowFileUrl())).setCanSaveImg(true).setClickToDismiss(true).addImgList(CommonUtils.getStringList(attachList, "image"))).execute();
        } else if (attachBean.getFileType().equals("audio")) {
            //播放语音
            audioView.showAudioBottomView();
            if (!TextUtils.isEmpty(attachBean.getUrl())) {
                //有url地址则播放url,否则播放本地
                audioView.startAudioFileUrl(attachBean.getUrl());
            } else {
                audioView.startAudioFileUrl(attachBean.getFileSdCardPath());
            }
        }
    }

    /**
     * A reply whose isForbid is 0 opens the info dialog, and its result is wrapped in a
     * ForbidResultBean. Otherwise the forbid dialog opens. Both results go through forbidDataList.
     */
    @Override
    public void onClickForbid(EventReplyBean data) {
        if (data.getIsForbid() == 0) {
            CircleForbidInfoDialog dialog = new CircleForbidInfoDialog(this, data);
            dialog.setOnForbidListener(result -> forbidDataList(new ForbidResultBean(result)));
            dialog.show();
        } else {
            CircleForbidDialog dialog = new CircleForbidDialog(this, data);
            dialog.setOnForbidListener(result -> forbidDataList(result));
            dialog.show();
        }
    }

    /**
     * Applies the result to every loaded reply whose user id matches, not just the tapped one, and
     * then redraws the whole list.
     */
    private void forbidDataList(ForbidResultBean forbidResultBean) {
        if (mAdapter.getEventReplyBeanList() != null)
            for (int i = 0; i < mAdapter.getEventReplyBeanList().size(); i++) {
                EventReplyBean bean = mAdapter.getEventReplyBeanList().get(i);
                if (TextUtils.equals(bean.getUserId(), forbidResultBean.getUserId())) {
                    bean.setIsForbid(forbidResultBean.getIsForbid());
                    bean.setOperId(forbidResultBean.getOperId());
                    bean.setEndTime(forbidResultBean.getEndTime());
                    bean.setForbidId(forbidResultBean.getId());
                    bean.setOperName(forbidResultBean.getOperName());
                }
            }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * On confirm, the delete request starts and the dialog is dismissed.
     */
    public void showDeleteCommentDialog() {
        MaterialDialog mMaterialDialog = new MaterialDialog(this);
        mMaterialDialog.setTitle("提示")
                .setMessage("是否要删除该评论")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteReplyComment();
                        mMaterialDialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                })
                .show();

    }

    /**
     * Sends the id of currentComment with the user id; onDeleteCommentFinish closes the progress
     * dialog.
     */
    public void deleteReplyComment() {
        //删除话题下的评论
        if (deleteBigEventTopicCommentEntry == null) {
            deleteBigEventTopicCommentEntry = new DeleteBigEventTopicCommentEntry(this, this);
        }
        String commentId = currentComment.getId() + "";
        showProgressDialog(this, "正在删除评论，请稍后...");
        deleteBigEventTopicCommentEntry.deleteBigEventTopic(commentId, getUserModule().getUserId() + "");
    }

    /**
     * On code "0" the reply's count drops by one and its row is redrawn. The comment is removed
     * only if it is still in that reply's list, and setDataList then rebinds the list.
     */
    @Override
    public void onDeleteCommentFinish(String code, String message) {
        dismissProgressDialog();
        if (code.equals("0")) {//请求成功
            CommonUtils.showShortToast(this, "删除成功");
            int pos = mAdapter.getEventReplyBeanList().indexOf(currentReply);
            if (pos < 0) {
                return;
            }
            int replyCount = mAdapter.getEventReplyBeanList().get(pos).getReplyCount() - 1;
            mAdapter.getEventReplyBeanList().get(pos).setReplyCount(replyCount);
            mAdapter.notifyItemChanged(mAdapter.getAdapterPosition(pos));
            int commentPos = mAdapter.getEventReplyBeanList().get(pos).getReplyList().indexOf(currentComment);
            if (commentPos >= 0)
                mAdapter.getEventReplyBeanList().get(pos).getReplyList().remove(commentPos);
            mAdapter.setDataList(mAdapter.getEventReplyBeanList());
        } else {
            CommonUtils.showShortToast(this, message);
        }
    }

    @Override
    public void onClickProduct(EventReplyBean replyBean) {

    }

    /**
     * Brings item n into view. Above the first visible item or below the last it uses
     * scrollToPosition. When n is visible, it scrolls by that child's top so the item reaches the
     * top. For example, with items 3 to 8 visible and n 5, child 2's top is used.
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    /**
     * Receives image-browse messages on the main thread but only logs them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateEventBus(BrowseImageEventMessage message) {
        Log.v("test", "接受到EventMessage消息");
        message.getWhat();
    }

    /**
     * Finds the row at adapterPos and scrolls its horizontal attachment list toward attachPos,
     * using the same three-way rule as moveToPosition but with the child's right edge value. It
     * returns early when there is no row or no attachment list.
     */
    public void scrollToPosition(int attachPos) {
        try {
            if (adapterPos < 0) return;
            viewHolder = (RecycleCommonViewHolder) recyclerView.findViewHolderForAdapterPosition(adapterPos);
            if (viewHolder == null || viewHolder.getRecyclerView(R.id.attach_recycler_view) == null)
                return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) viewHolder.getRecyclerView(R.id.attach_recycler_view).getLayoutManager();
        if (viewHolder != null && layoutManager != null) {
            int firstItem = layoutManager.findFirstVisibleItemPosition();
            int lastItem = layoutManager.findLastVisibleItemPosition();
            Log.v("test", "attachPos:" + attachPos + ",firstItem:" + firstItem + ",lastItem:" + lastItem);
            if (attachPos <= firstItem) {
                Log.v("test", "滚动：scrollToPosition，position" + attachPos);
                viewHolder.getRecyclerView(R.id.attach_recycler_view).scrollToPosition(attachPos);
            } else if (attachPos <= lastItem) {
                int right = viewHolder.getRecyclerView(R.id.attach_recycler_view).getChildAt(attachPos - firstItem).getRight();
                Log.v("test", "滚动：scrollBy，right" + right);
                viewHolder.getRecyclerView(R.id.attach_recycler_view).scrollBy(0, right);
            } else {
                Log.v("test", "滚动：scrollToPosition，position" + attachPos);
                viewHolder.getRecyclerView(R.id.attach_recycler_view).scrollToPosition(attachPos);
            }
            imageAniming = true;
            // The enter transition is postponed until the next pre-draw of the attachment list.
            // The listener removes itself first, so it fires only once and then restarts the
            // transition.
            supportPostponeEnterTransition();
            viewHolder.getRecyclerView(R.id.attach_recycler_view).getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    Log.v("test", "onPreDraw");
                    viewHolder.getRecyclerView(R.id.attach_recycler_view).getViewTreeObserver().removeOnPreDrawListener(this);
                    viewHolder.getRecyclerView(R.id.attach_recycler_view).requestLayout();
                    supportStartPostponedEnterTransition();
                    return true;
                }
            });
        }
    }


    /**
     * Chooses the header's attachments (-2) or the reply at adapterPos, keeps only images, and
     * returns the URL at attachPos. It returns null when attachPos is past the end.
     */
    public String getAttachUrl() {
        List<AttachBean> attachBeanList = new ArrayList<>();
        List<AttachBean> attachBeans = adapterPos == -2 ? eventBriefBean.getAttachBeanList() : ((EventReplyBean) mAdapter.getItem(adapterPos)).getAttachBeanList();
        attachBeanList = CommonUtils.getAttachBeanTypeList(attachBeans, "image");
        if (attachBeanList != null && attachPos < attachBeanList.size()) {
            attachBean = attachBeanList.get(attachPos);
            return attachBean.getUrl();
        }
        return null;
    }

    /**
     * On RESULT_OK the viewer's "ImageIndex" sets attachPos when a row was recorded, and
     * "img_path" sets lastImgPath for the exit shared-element callback.
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        if (resultCode == RESULT_OK && adapterPos != -1) {
            Bundle extras = data.getExtras();
            if (extras != null && extras.containsKey("ImageIndex")) {
                attachPos = extras.getInt("ImageIndex");
            }
        }
        if (resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                lastImgPath = extras.getString("img_path");
            }
        }
    }

    /**
     * 关闭语音播放
     */
    private void stopAudio() {
        audioView.closeAudioBottomView();
    }

    /**
     * Stops audio whenever the screen pauses, including when the image viewer or another activity
     * opens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopAudio();
    }

    /**
     * Resetting to 0 before requesting page 1 makes showData replace the list rather than append
     * to it.
     */
    @Override
    public void onRefresh() {
        mCurrentPage = 0;
        queryPage(mCurrentPage + 1);
    }

    @Override
    public void onGetEventDetailFinish(String code, String message, List<EventReplyBean> eventReplyBeanList, int topicNum, int accessCount) {

    }
}
