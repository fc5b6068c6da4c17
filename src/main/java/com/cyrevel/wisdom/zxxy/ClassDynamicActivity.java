/*
 * Shows one class event: a header with its text, attachments and counters, and below it a paged,
 * pull-to-refresh list of posts with their comments. The screen handles praising, commenting,
 * deleting and forbidding posts. For an event with id -1 it first fetches the event's topics into
 * a horizontal chooser and loads the first one. Each server request goes through a lazily created
 * entry object that reports back to the matching listener method here. Those methods find the
 * touched post again through the shared currentReply/currentComment fields and eventReplyBeanList.
 * Image taps open an image browser, and the fields adapterPos, attachPos, viewHolder and
 * imageAniming let the return transition land on the thumbnail that was last viewed.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.SharedElementCallback;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseListResponse;
import com.lornevik.imageselect.ImageSelector;
import com.lornevik.imageselect.options.ShowImgOptions;
import com.lornevik.utils.ToastUtils;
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
import com.cyrevel.wisdom.widget.SizeChangeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements every entry listener and the adapter's item callbacks itself, so every network result
 * and row action lands in a method of this activity.
 */
public class ClassDynamicActivity extends BaseActivity implements View.OnClickListener, GetClassBigEventDetailEntry.GetClassBigEventDetailListener, ClassDynamicReplyFragment.ClassDynamicReplyListener, QueryUserInfoByIdEntry.QueryUserInfoByIdListener, StudentClassDynamicReplyListAdapter.ReplyItemListener, DeleteBigEventTopicEntry.DeleteBigEventTopicListener, SaveTopicPraiseEntry.SaveTopicPraiseListener, SaveTopicReplyEntry.SaveTopicReplyListener, DeleteBigEventTopicCommentEntry.DeleteBigEventTopicCommentListener, SizeChangeView.OnViewSizeChangeListener {

    private static final String TAG = "ClassDynamicActivity";

    @BindView(R.id.back_arrow_icon)
    ImageView backArrow;

    @BindView(R.id.class_dynamic_title)
    TextView classDynamicTitle;

    @BindView(R.id.reply_view)
    AutoRelativeLayout replyButton;

    @BindView(R.id.reply_edit_view)
    RelativeLayout commentSpace;

    @BindView(R.id.comment_edit_text)
    EditText commentEditText;

    @BindView(R.id.empty_view)
    RecycleEmptyView emptyView;

    @BindView(R.id.cover_view)
    FrameLayout fragmentContainer;

    @BindView(R.id.class_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.audio_view)
    PlayAudioRecordBottomControl audioView;

    @BindView(R.id.select_recycle_view)
    RecyclerView mClassSelectRecyclerView;
    /**
     * Backs the horizontal topic chooser, which is only used when the event id is -1.
     */
    private CircleChooseClassAdapter classAdapter;
    /**
     * Accumulates every loaded page of posts. The pageNo of its last element decides the next page
     * to request, and indexOf on it locates currentReply when a request finishes.
     */
    private List<EventReplyBean> eventReplyBeanList = new ArrayList<>();
    private StudentClassDynamicReplyListAdapter adapter;
    private GetClassBigEventDetailEntry getClassBigEventDetailEntry;
    private QueryUserInfoByIdEntry queryUserInfoByIdEntry;
    private DeleteBigEventTopicEntry deleteBigEventTopicEntry;
    private SaveTopicPraiseEntry saveTopicPraiseEntry;
    private SaveTopicReplyEntry saveTopicReplyEntry;
    private DeleteBigEventTopicCommentEntry deleteBigEventTopicCommentEntry;
    private ClassDynamicReplyFragment classDynamicReplyFragment;
    private LinearLayoutManager linearLayoutManager;
    private EventBriefBean eventBriefBean;
    /**
     * The post that the latest row action targeted. Each finish callback uses it after the request
     * returns, so a second action started before then replaces it.
     */
    private EventReplyBean currentReply;
    /**
     * The comment being answered or deleted. It is only read when commentState is 1 or during
     * comment deletion.
     */
    private EventCommentBean currentComment;
    private int replyState = 0;
    private int topicNum;
    private int accessNum;
    private int eventId;
    private boolean fromActive = false;
    private GetTopicTipListEntry getTopicTipListEntry;
    /**
     * 0 means a plain comment on currentReply, 1 means a reply to currentComment's author, and -1
     * means no comment action has started yet.
     */
    private int commentState = -1;
    /**
     * Set by onPriseReply to the direction of the toggle. onSavePraiseFinish reads it to decide
     * whether the local count goes up or down.
     */
    private boolean isPraise = true;
    /**
     * 对恢复动画的参考
     */
    private int adapterPos = -1;
    /**
     * Index of the viewed image among the image-type attachments of the post at adapterPos, where
     * -2 in adapterPos means the header. It is updated from browser events and from the reenter
     * result.
     */
    private int attachPos = -1;
    /**
     * The row holding the attachment strip, cached by scrollToPosition so that the shared element
     * callback can search it for the thumbnail.
     */
    private RecycleCommonViewHolder viewHolder;
    private View imageView;
    private AttachBean attachBean;
    /**
     * Set only after scrollToPosition has prepared the strip. onMapSharedElements clears it, so
     * the remapping happens once per return.
     */
    private boolean imageAniming = false;
    /**
     * True for pull-to-refresh, which requests page 1 and replaces the list. False for load-more,
     * which appends.
     */
    private boolean isRefresh = false;
    /**
     * Full display height in pixels. onSizeChanged subtracts the view height from it to estimate
     * the keyboard height.
     */
    private int screenHeight;

    /**
     * The order matters: getBundleExtras must fill eventBriefBean and fromActive before initViews
     * reads them in queryUserInfoById, showHead and adapter.setFromActive, and initData needs the
     * bean's id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_class_dynamic_layout);
        // Needed to receive BrowseImageEventMessage from the image browser; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        getBundleExtras();
        initViews();
        bindClick();
        initData();
    }

    /**
     * Picks the event to load. An id of -1 means the bean covers several topics sharing an event
     * code, so the topics are fetched first and the first one becomes eventId; any other id is
     * loaded directly.
     */
    private void initData() {
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        eventId = eventBriefBean.getId();
        if (eventId == -1) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mClassSelectRecyclerView.setLayoutManager(linearLayoutManager);
            classAdapter = new CircleChooseClassAdapter(this);
            // Asynchronous: until this returns, eventId stays -1 and no detail request is issued.
            RetrofitRequest.getInstance().getNormalRetrofit().
                    getTopicsByEventCode(eventBriefBean.getEventCode()).
                    enqueue(new BaseCallback<BaseListResponse<EventBriefBean>>() {
                        @Override
                        public void onSuccess(BaseListResponse<EventBriefBean> eventBriefBeanBaseListResponse) {
                            classAdapter.setData(eventBriefBeanBaseListResponse.getData());
                            // The chooser is filled and index 0 marked before the empty check, so
                            // an empty response still shows an empty chooser.
                            classAdapter.setSelectIndex(0);
                            mClassSelectRecyclerView.setAdapter(classAdapter);

                            // An empty topic list leaves nothing to load.
                            if (eventBriefBeanBaseListResponse.getData().isEmpty()) {
                                return;
                            }
                            // The first topic's id replaces the -1 placeholder, and its posts are
                            // loaded as page 1 because the list is still empty.
                            eventId = eventBriefBeanBaseListResponse.getData().get(0).getId();
                            getClassBigEventDetail();

                            // Registered only after a non-empty response, so taps on an empty
                            // chooser do nothing.
                            classAdapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View itemView, int pos) {
                                    // Switching topics stops playback and zeroes the view and post
                                    // counters and their labels until the new detail response
                                    // supplies real values.
                                    stopAudio();
                                    accessNum = 0;
                                    topicNum = 0;
                                    ((TextView) findViewById(R.id.look_text)).setText("浏览 " + 0);
                                    ((TextView) findViewById(R.id.comment_text)).setText("帖子 " + 0);
                                    classAdapter.setSelectIndex(pos);
                                    // The chooser's item id is the topic id. Emptying the list
                                    // afterwards makes getClassBigEventDetail request page 1 even
                                    // when isRefresh is false.
                                    eventId = (int) classAdapter.getItemId(pos);
                                    if (eventReplyBeanList != null)
                                        eventReplyBeanList.removeAll(eventReplyBeanList);
                                    getClassBigEventDetail();
                                }
                            });
                        }

                        // On failure the chooser stays without an adapter and eventId remains -1,
                        // so no posts are requested.
                        @Override
                        public void onFailed(int code, String message) {
                        }
                    });
        } else {
            getClassBigEventDetail();
        }
    }

    /**
     * Reads the event bean and the FromActive flag from the launching intent. Without an
     * EventBriefBean extra the bean stays null.
     */
    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("EventBriefBean")) {
                eventBriefBean = bundle.getParcelable("EventBriefBean");
                if (eventBriefBean != null) {
                    // Prepares the bean's attachment list before showHead and getAttachUrl read
                    // it.
                    eventBriefBean.initAttachBeanList();
                    // Seeds the counters from the bean, so closeAcitivity can report them even if
                    // no detail response ever arrives.
                    topicNum = eventBriefBean.getTopicNum();
                    accessNum = eventBriefBean.getAccessNum();
                }
            }
        }
        if (bundle != null) {
            if (bundle.containsKey("FromActive")) {
                fromActive = bundle.getBoolean("FromActive");
            }
        }
    }

    /**
     * Wires the comment bar, the reply list, the refresh callbacks and the exit transition hook,
     * then fills the header.
     */
    private void initViews() {
        // Its size changes drive onSizeChanged, which hides the comment bar when the keyboard
        // closes.
        SizeChangeView mEditView = (SizeChangeView) findViewById(R.id.comment_edit_view);
        mEditView.setOnViewSizeChangeListener(this);
        findViewById(R.id.send_button).setOnClickListener(this);
        emptyView.setEmptyImg(R.drawable.img_no_data);
        emptyView.setEmptyText("空空如也，现在去发帖！");
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The activity is passed as the row listener, so every row action (praise, comment,
        // delete, attachment, forbid) comes back to the methods below.
        adapter = new StudentClassDynamicReplyListAdapter(this, this);
        adapter.setFromActive(fromActive);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh reloads page 1 and, in onGetEventDetailFinish, discards the old rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                getClassBigEventDetail();
            }
        });

        // Load-more appends the page after the last loaded row's pageNo.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                getClassBigEventDetail();
            }
        });
        // Fetches the publisher's profile; the result only updates the bean's logo URL.
        queryUserInfoById();
        replyButton.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
        // --------恢复动画代码--------
        //动画启动时被自动调用，映射共享元素
        ActivityCompat.setExitSharedElementCallback(this, new SharedElementCallback() {
            // Called when a transition starts; here it matters when returning from the image
            // browser. If the browser moved to another image, this swaps the shared element for
            // that image's thumbnail so the animation ends on it.
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                Log.v("test", "onMapSharedElements");
                // If no image tap has been recorded or no strip was prepared, the default mapping
                // is kept.
                if (viewHolder == null || adapterPos == -1 || attachPos == -1) {
                    return;
                }
                if (!imageAniming) {
                    return;
                }
                String attachUrl = getAttachUrl();
                if (TextUtils.isEmpty(attachUrl)) {
                    return;
                }
                // Thumbnails are looked up by a tag equal to their URL, so this relies on the
                // attachment adapter tagging views with the same URL that getAttachUrl returns.
                imageView = viewHolder.getRecyclerView(R.id.attach_recycler_view).findViewWithTag(attachUrl);
                if (imageView != null) {
                    //将获取的布局与名称链接
                    sharedElements.put(names.get(0), imageView);
                }
                // Reset so that later transitions fall back to the default mapping until another
                // image tap. attachPos is left as it is.
                imageAniming = false;
                adapterPos = -1;
            }
        });
        showHead();
    }


    /**
     * Binds the event header through a throwaway view holder wrapped around the fixed header
     * layout, not through the list adapter.
     */
    private void showHead() {
        RecycleCommonViewHolder viewHolder = new RecycleCommonViewHolder(this, findViewById(R.id.event_item_view));
        viewHolder.getTextView(R.id.event_tag).setBackgroundResource(R.drawable.blue_half_rectangle_bg);
        if (!TextUtils.isEmpty(eventBriefBean.getEventMark())) {
            viewHolder.getTextView(R.id.event_tag).setVisibility(View.VISIBLE);
            viewHolder.getTextView(R.id.event_tag).setText(eventBriefBean.getEventMark());
        } else {
            viewHolder.getTextView(R.id.event_tag).setVisibility(View.GONE);
        }
        if (eventBriefBean != null && eventBriefBean.getAttachBeanList() != null) {
            List<AttachBean> attachBeanList = eventBriefBean.getAttachBeanList();
            // When there are two or more attachments and the first is more than twice as wide as
            // tall, it is removed from the bean's own list. For example, 1200x400 gives 3.0, so it
            // is dropped. getAttachUrl reads this same trimmed list, so image indexes match the
            // visible thumbnails.
            if (attachBeanList.size() > 1) {
                AttachBean attachBean = attachBeanList.get(0);
                if (attachBean.getWidthValue() / attachBean.getHeightValue() > 2.0F) {
                    attachBeanList.remove(0);
                }
            }
        }
        // -2 marks header attachments. onAttachClick passes it back as adapterPos, and
        // getAttachUrl treats -2 as the header list.
        adapter.initAttachmentAdapter(viewHolder, eventBriefBean.getAttachBeanList(), -2);
        if (!TextUtils.isEmpty(eventBriefBean.getTopic())) {
            viewHolder.getTextView(R.id.event_header_title).setText("#" + eventBriefBean.getTopic() + "#");
            viewHolder.getTextView(R.id.event_header_title).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getTextView(R.id.event_header_title).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(eventBriefBean.getContent())) {
            // Lifts the line limit so the header shows the whole content.
            viewHolder.getTextView(R.id.event_header_content).setMaxLines(100);
            viewHolder.getTextView(R.id.event_header_content).setText(eventBriefBean.getContent());
            viewHolder.getTextView(R.id.event_header_content).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getTextView(R.id.event_header_content).setVisibility(View.GONE);
        }
        viewHolder.getTextView(R.id.event_publisher_name).setText(eventBriefBean.getUserName());
        if (TextUtils.isEmpty(eventBriefBean.getEventIcon())) {
            ImageLoader.loadDrawable(viewHolder.getSimpleDraweeView(R.id.event_publisher_photo), R.drawable.default_head_logo);
        } else {
            ImageLoader.loadImage(viewHolder.getSimpleDraweeView(R.id.event_publisher_photo), eventBriefBean.getEventIcon());
        }
        // The header shows the creation date as year-month-day and the active range as month/day -
        // month/day.
        String createTime = CommonUtils.dateFormat(eventBriefBean.getCreateTime(), "yyyy-MM-dd");
        viewHolder.getTextView(R.id.event_publisher_create_time).setText(createTime);
        String startTime = CommonUtils.dateFormat(eventBriefBean.getStartDate(), "MM/dd");
        String endTime = CommonUtils.dateFormat(eventBriefBean.getEndDate(), "MM/dd");
        viewHolder.getTextView(R.id.active_date).setText(startTime + " - " + endTime);
        // Initial counters come from the bean passed in. onGetEventDetailFinish overwrites the
        // labels when the server returns real values.
        viewHolder.getTextView(R.id.look_text)
                .setText("浏览 " + eventBriefBean.getAccessNum());
        viewHolder.getTextView(R.id.comment_text)
                .setText("帖子 " + eventBriefBean.getTopicNum());
    }

    /**
     * 获取班级活动详情
     */
    private void getClassBigEventDetail() {
        // Created once and reused for refresh, load-more and topic switches; onDestroy cancels it.
        if (null == getClassBigEventDetailEntry) {
            getClassBigEventDetailEntry = new GetClassBigEventDetailEntry(this, this);
        }
        // Page numbers start at 1. For load-more the next page follows the last row's pageNo, so
        // with rows from pages 1-3 loaded, page 4 is requested with a page size of 20.
        int pageIndex = 1;
        if (!isRefresh && eventReplyBeanList != null && eventReplyBeanList.size() != 0) {
            pageIndex = eventReplyBeanList.get(eventReplyBeanList.size() - 1).getPageNo() + 1;
        }
        String userId = getUserModule().getUserId() + "";

        getClassBigEventDetailEntry.getClassBigEventDetail(userId, eventId + "", pageIndex + "", 20 + "");
    }

    /**
     * 查询用户详细信息
     */
    private void queryUserInfoById() {
        if (null == queryUserInfoByIdEntry) {
            queryUserInfoByIdEntry = new QueryUserInfoByIdEntry(this, this);
        }
        // Looks up the event's publisher, not the signed-in user.
        String userId = eventBriefBean.getUserId() + "";
        queryUserInfoByIdEntry.queryUserInfoById(userId + "");
    }

    /**
     * "0" is success. A non-blank logo URL is copied onto the bean; any other code shows the
     * server message.
     */
    @Override
    public void onQueryUserInfoFinish(String resultCode, String msg, UserModule userModule) {
        if (resultCode.equals("0")) {
            if (userModule != null && userModule.getLogoUrl() != null && !TextUtils.isEmpty(userModule.getLogoUrl())) {
                eventBriefBean.setLogoUrl(userModule.getLogoUrl());
            }
        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }

    /**
     * The send button is wired in initViews.
     */
    public void bindClick() {
        backArrow.setOnClickListener(this);
        replyButton.setOnClickListener(this);
    }

    /**
     * Hands every click to the base class's onClickViewAnimal; the per-id actions are in
     * onViewClick below.
     */
    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow_icon:
                // Posting the pause message before leaving or opening the reply screen stops any
                // audio that is playing.
                EventBus.getDefault().post(new AudioPauseEventMessage(1));
                closeAcitivity();
                break;
            case R.id.reply_view:
                EventBus.getDefault().post(new AudioPauseEventMessage(1));
                openReplyFragment();
                break;
            case R.id.send_button:
                // Only trimmed text counts, so whitespace-only input shows a prompt and sends
                // nothing.
                String commentContent = commentEditText.getText().toString().trim();
                if (TextUtils.isEmpty(commentContent)) {
                    ToastUtils.show("请输入评论内容");
                    return;
                }
                // saveTopicReply reads the edit text again itself, so the argument is not what
                // gets sent.
                saveTopicReply(commentContent);
                break;
            case R.id.comment_empty_view:
                hideCommentView();
                break;
        }
    }

    /**
     * Returns the current post and view counts to the caller under "count" and "accessNum", always
     * with RESULT_OK.
     */
    private void closeAcitivity() {
        Intent intent = new Intent();
        intent.putExtra("count", topicNum);
        intent.putExtra("accessNum", accessNum);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 添加回复界面
     */
    public void openReplyFragment() {
        // Shows the cover and adds a new reply fragment each time. onBackToActivity hides the
        // cover and removes the fragment again.
        fragmentContainer.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        classDynamicReplyFragment = ClassDynamicReplyFragment.newInstance(eventBriefBean, eventId);
        classDynamicReplyFragment.setListener(this);
        fragmentTransaction.add(R.id.fragment_container, classDynamicReplyFragment);
        fragmentTransaction.addToBackStack(null);
        // The commit is skipped once the base class flags the activity as destroyed;
        // commitAllowingStateLoss avoids the exception a commit after state saving would raise.
        if (!isDestroy) {
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The back key is consumed in every case, so it finishes with the same result as the back
     * arrow.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeAcitivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Unregisters from EventBus and cancels the detail and user-info entries.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Entries are nulled after cancelling, so any later call to their getters would create
        // fresh ones.
        if (getClassBigEventDetailEntry != null) {
            getClassBigEventDetailEntry.cancelEntry();
            getClassBigEventDetailEntry = null;
        }
        if (queryUserInfoByIdEntry != null) {
            queryUserInfoByIdEntry.cancelEntry();
            queryUserInfoByIdEntry = null;
        }

    }

    /**
     * Merges one page of posts. Server counts of -1 mean "not supplied" and keep the current
     * labels.
     */
    @Override
    public void onGetEventDetailFinish(String code, String msg, List<EventReplyBean> dataList, int realTopicNum, int realAccessNum) {
        if (realTopicNum != -1) {
            topicNum = realTopicNum;
            ((TextView) findViewById(R.id.comment_text)).setText("帖子 " + topicNum);
        }
        if (realAccessNum != -1) {
            accessNum = realAccessNum;
            ((TextView) findViewById(R.id.look_text)).setText("浏览 " + accessNum);
        }
        // Stops whichever indicator matches the request type. A refresh clears the old rows only
        // now, so the old rows stay visible while the request runs.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            eventReplyBeanList.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        // A failure shows the empty view only when nothing is loaded. A failure with rows already
        // present is treated as having reached the end.
        emptyView.setVisibility(View.GONE);
        if (code.equals("0")) {
            if (dataList == null || dataList.size() == 0) {
                CommonUtils.showShortToast(this, "暂无更多回复");
            } else {
                eventReplyBeanList.addAll(dataList);
                adapter.setDataList(eventReplyBeanList);
            }
        } else {
            // After a failed refresh the list is already cleared above, so the empty state shows.
            if (eventReplyBeanList == null || eventReplyBeanList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                adapter.setDataList(new ArrayList<EventReplyBean>());
            } else {
                ToastUtils.show("已经加载完了!");
                adapter.setDataList(eventReplyBeanList);
            }
        }
    }

    /**
     * Called by the reply fragment when it closes. It removes the fragment and, if a post was
     * added, clears the rows and reloads; the empty list makes the request fetch page 1.
     */
    @Override
    public void onBackToActivity(boolean isNeedRefresh) {
        fragmentContainer.setVisibility(View.GONE);
        if (classDynamicReplyFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(classDynamicReplyFragment);
            fragmentTransaction.commitAllowingStateLoss();
            classDynamicReplyFragment = null;
        }
        // isRefresh is not changed here, but the cleared list forces page 1 regardless.
        if (isNeedRefresh) {
            eventReplyBeanList.clear();
            adapter.setDataList(eventReplyBeanList);
            getClassBigEventDetail();
        }
    }

    /**
     * Forwards results to the reply fragment while it is open, because it is a child of this
     * activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (classDynamicReplyFragment != null) {
            classDynamicReplyFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Permission is checked against the post's author through the user module. Rows the user may
     * not delete are ignored silently.
     */
    @Override
    public void onDeleteReply(EventReplyBean eventReplyBean) {
        if (eventReplyBean == null || !getUserModule().canDeleteTopic(eventReplyBean.getUserId())) {
            return;
        }
        currentReply = eventReplyBean;
        showDeleteReplyDialog();
    }

    /**
     * Flips the praise state: a post with isPraise 1 is un-praised, anything else is praised.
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
     * The request carries only the topic and user ids. isPraise only steers the local update in
     * onSavePraiseFinish.
     */
    public void saveTopicPraise() {
        if (saveTopicPraiseEntry == null) {
            saveTopicPraiseEntry = new SaveTopicPraiseEntry(this, this);
        }
        String topicId = currentReply.getId() + "";
        String userId = getUserModule().getUserId() + "";

        showProgressDialog(this, "正在提交数据，请稍后...");
        saveTopicPraiseEntry.saveTopicPraise(topicId, userId);
    }

    /**
     * On success the local count moves by one. For example, a praise on a post with 5 praises sets
     * isPraise to 1 and the count to 6, then only that row is redrawn.
     */
    @Override
    public void onSavePraiseFinish(String code, String msg) {
        dismissProgressDialog();
        if (code.equals("0")) {
            // A refresh in between rebuilds the list, so indexOf gives -1; the result is then
            // dropped.
            int postion = eventReplyBeanList.indexOf(currentReply);
            if (postion < 0) {
                return;
            }
            int praiseCount;
            if (isPraise) {
                eventReplyBeanList.get(postion).setIsPraise(1);
                praiseCount = eventReplyBeanList.get(postion).getPraiseCount() + 1;
            } else {
                eventReplyBeanList.get(postion).setIsPraise(0);
                praiseCount = eventReplyBeanList.get(postion).getPraiseCount() - 1;
            }
            eventReplyBeanList.get(postion).setPraiseCount(praiseCount);
            // The list index is converted to the adapter's row position before notifying, since
            // the two numberings can differ.
            adapter.notifyItemChanged(adapter.getAdapterPosition(postion));
        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }

    /**
     * Plain comment on the post. State 0 makes saveTopicReply send no reply target.
     */
    @Override
    public void onCommentReply(EventReplyBean eventReplyBean) {
        commentState = 0;
        currentReply = eventReplyBean;
        commentEditText.setHint("评论");
        showCommentView();
    }

    /**
     * Reply to a comment's author. When the author is the current user, the hint falls back to a
     * plain comment, and saveTopicReply also drops the reply target.
     */
    @Override
    public void onCommentPerson(EventReplyBean eventReplyBean, EventCommentBean eventCommentBean) {
        commentState = 1;
        currentReply = eventReplyBean;
        currentComment = eventCommentBean;
        if (!TextUtils.equals(eventCommentBean.getUserId(), getUserModule().getUserId())) {
            commentEditText.setHint("回复" + currentComment.getUserName() + ":");
        } else {
            commentEditText.setHint("评论");
        }
        showCommentView();
    }


    /**
     * Opens the comment bar with the keyboard and closes the audio bar so the two do not overlap.
     */
    public void showCommentView() {
        Log.v("test", "showCommentView");
        if (commentSpace.getVisibility() != View.VISIBLE) {
            commentSpace.setVisibility(View.VISIBLE);
        }
        commentEditText.requestFocus();
        CommonUtils.showSoftKeyboard(this, commentEditText);
        if (audioView.getVisibility() != View.GONE) {
            audioView.closeAudioBottomView();
        }

    }

    /**
     * Hides the bar and the soft keyboard through the decor view's window token, which works
     * whichever view has focus.
     */
    public void hideCommentView() {
        Log.v("test", "hideCommentView");
        if (commentSpace.getVisibility() != View.GONE) {
            commentSpace.setVisibility(View.GONE);
        }
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

    }

    /**
     * Posts a comment on currentReply, so currentReply must already be set by onCommentReply or
     * onCommentPerson.
     */
    public void saveTopicReply(String content) {
        if (saveTopicReplyEntry == null) {
            saveTopicReplyEntry = new SaveTopicReplyEntry(this, this);
        }
        String topicId = currentReply.getId() + "";
        String userId = getUserModule().getUserId() + "";
        String userName = getUserModule().getUserName();

        String ReplyId = "";
        String ReplyName = "";
        // A reply target is only sent when answering someone else's comment; otherwise ReplyId and
        // ReplyName stay empty strings.
        if (commentState == 1 && currentComment != null && !TextUtils.equals(currentComment.getUserId(), getUserModule().getUserId())) {
            ReplyId = currentComment.getUserId() + "";
            ReplyName = currentComment.getUserName();

        }
        content = commentEditText.getText().toString().trim();

        showProgressDialog(this, "正在提交数据，请稍后...");
        saveTopicReplyEntry.saveTopicReply(topicId, userId, userName, ReplyId, ReplyName, content);
    }

    /**
     * On success the new comment is added to the post's reply list in place instead of reloading
     * the page.
     */
    @Override
    public void onSaveReplyFinish(String code, String msg, EventCommentBean eventCommentBean) {
        dismissProgressDialog();
        if (code.equals("0")) {
            int postion = eventReplyBeanList.indexOf(currentReply);
            if (postion < 0) {
                return;
            }
            // The count is bumped and the post row redrawn before the comment is appended.
            int commentCount = eventReplyBeanList.get(postion).getReplyCount() + 1;
            eventReplyBeanList.get(postion).setReplyCount(commentCount);
            adapter.notifyItemChanged(adapter.getAdapterPosition(postion));
            eventReplyBeanList.get(postion).getReplyList().add(eventCommentBean);
            // Row position of the new comment. For example, a post at row 7 that now has 3
            // comments gives 10.
            int listIndex = adapter.getAdapterPosition(postion) +
                    eventReplyBeanList.get(postion).getReplyList().size();
            // The row just before the new one (9 in that example) is redrawn as well, then row 10
            // is inserted.
            if (commentCount != 0)
                adapter.notifyItemChanged(listIndex - 1);
            adapter.notifyItemInserted(listIndex);
            commentEditText.setText("");
            hideCommentView();
            // Clears the input, hides the bar and scrolls so the inserted comment is in view.
            moveToPosition(linearLayoutManager, recyclerView, listIndex);
        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }

    /**
     * Only the comment's own author can delete it; other comments are ignored.
     */
    @Override
    public void onDeleteComment(EventReplyBean eventReplyBean, EventCommentBean eventCommentBean) {
        if (eventCommentBean == null || !TextUtils.equals(eventCommentBean.getUserId(), getUserModule().getUserId())) {
            return;
        }
        currentReply = eventReplyBean;
        currentComment = eventCommentBean;
        showDeleteCommentDialog();
    }

    /**
     * Images open the image browser and audio plays in the bottom bar. Other file types do
     * nothing.
     */
    @Override
    public void onAttachClick(int adapterPos, View v, AttachBean attachBean, List<AttachBean> attachList) {
        // Records which row (or -2 for the header) was tapped, for the return transition in
        // scrollToPosition and getAttachUrl.
        if (attachBean.getFileType().equals("image")) {
            this.adapterPos = adapterPos;
            this.attachBean = attachBean;
            // The browser gets only the image attachments and starts at the tapped one's index
            // among them.
            ArrayList<String> imageList = CommonUtils.getStringList(attachList, "image");
            ImageSelector.with(this)
                    .options(new ShowImgOptions()
                            .setCurrentPos(CommonUtils.getIndex(imageList, attachBean.getBrowFileUrl()))
                            .setCanSaveImg(true)
                            .setClickToDismiss(true)
                            .addImgList(CommonUtils.getStringList(attachList, "image"))
                    ).execute();
        } else if (attachBean.getFileType().equals("audio")) {
            // A remote URL is preferred; an empty URL falls back to the local file path.
            audioView.showAudioBottomView();
            if (!TextUtils.isEmpty(attachBean.getUrl())) {
                audioView.startAudioFileUrl(attachBean.getUrl());
            } else {
                audioView.startAudioFileUrl(attachBean.getFileSdCardPath());
            }
        }
    }

    /**
     * An unforbidden poster (isForbid 0) opens the info dialog, whose result is wrapped into a
     * ForbidResultBean. An already forbidden one opens the forbid dialog, which hands back the
     * bean itself. Both end in forbidDataList.
     */
    @Override
    public void onClickForbid(EventReplyBean data) {
        if (data.getIsForbid() == 0) {
            CircleForbidInfoDialog circleForbidInfoDialog = new CircleForbidInfoDialog(this, data);
            circleForbidInfoDialog.setOnForbidListener(result -> {
                ForbidResultBean forbidResultBean = new ForbidResultBean(result);
                forbidDataList(forbidResultBean);
            });
            circleForbidInfoDialog.show();
        } else {
            CircleForbidDialog circleForbidDialog = new CircleForbidDialog(this, data);
            circleForbidDialog.setOnForbidListener(forbidResultBean -> forbidDataList(forbidResultBean));
            circleForbidDialog.show();
        }
    }

    private void forbidDataList(ForbidResultBean forbidResultBean) {
        if (eventReplyBeanList != null) {
            for (int i = 0; i < eventReplyBeanList.size(); i++) {
                EventReplyBean replyBean = this.eventReplyBeanList.get(i);
                // Every loaded post by the same user gets the new forbid fields, not only the
                // tapped one, and then the whole list is redrawn.
                if (replyBean.getUserId() == forbidResultBean.getUserId()) {
                    replyBean.setIsForbid(forbidResultBean.getIsForbid());
                    replyBean.setOperId(forbidResultBean.getOperId());
                    replyBean.setEndTime(forbidResultBean.getEndTime());
                    replyBean.setForbidId(forbidResultBean.getId());
                    replyBean.setOperName(forbidResultBean.getOperName());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Product clicks have no effect on this screen.
     */
    @Override
    public void onClickProduct(EventReplyBean data) {
    }


    /**
     * Asks for confirmation; only the confirm button starts the deletion of currentComment.
     */
    public void showDeleteCommentDialog() {
        final MaterialDialog mMaterialDialog = new MaterialDialog(this);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage("是否要删除该评论");
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteReplyComment();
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

    public void deleteReplyComment() {
        if (deleteBigEventTopicCommentEntry == null) {
            deleteBigEventTopicCommentEntry = new DeleteBigEventTopicCommentEntry(this, this);
        }
        // The comment id comes from currentComment, set in onDeleteComment.
        String commentId = currentComment.getId() + "";
        showProgressDialog(this, "正在删除评论，请稍后...");
        String userId = getUserModule().getUserId() + "";
        deleteBigEventTopicCommentEntry.deleteBigEventTopic(commentId, userId);
    }

    /**
     * On success, decrements the post's comment count and removes currentComment from its reply
     * list, then rebinds the full list.
     */
    @Override
    public void onDeleteCommentFinish(String code, String msg) {
        dismissProgressDialog();
        if (code.equals("0")) {
            CommonUtils.showShortToast(this, "删除成功");
            int postion = eventReplyBeanList.indexOf(currentReply);
            if (postion < 0) {
                return;
            }
            int commentCount = eventReplyBeanList.get(postion).getReplyCount() - 1;
            eventReplyBeanList.get(postion).setReplyCount(commentCount);
            adapter.notifyItemChanged(adapter.getAdapterPosition(postion));
            int index = eventReplyBeanList.get(postion).getReplyList().indexOf(currentComment);
            eventReplyBeanList.get(postion).getReplyList().remove(index);
            adapter.setDataList(eventReplyBeanList);
        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }

    /**
     * Confirmation for deleting currentReply. Audio stops first so a clip from the deleted post
     * does not keep playing.
     */
    public void showDeleteReplyDialog() {
        final MaterialDialog mMaterialDialog = new MaterialDialog(this);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage("是否要删除该回复");
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopAudio();
                deleteBigEventTopicReply();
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

    /**
     * Sends the delete for currentReply, showing a progress dialog until onDeleteFinish.
     */
    public void deleteBigEventTopicReply() {
        if (deleteBigEventTopicEntry == null) {
            deleteBigEventTopicEntry = new DeleteBigEventTopicEntry(this, this);
        }
        String topicId = currentReply.getId() + "";
        showProgressDialog(this, "正在删除回复，请稍后...");
        String userId = getUserModule().getUserId() + "";
        deleteBigEventTopicEntry.deleteBigEventTopic(topicId, userId);
    }

    @Override
    public void onDeleteFinish(String code, String msg) {
        dismissProgressDialog();
        if (code.equals("0")) {
            CommonUtils.showShortToast(this, "删除成功");
            Log.v("test", "发送暂停音频的事件");
            EventBus.getDefault().post(new AudioPauseEventMessage(1));
            // The post is removed locally, and the post counter drops by one. closeAcitivity
            // reports that count to the caller.
            eventReplyBeanList.remove(currentReply);
            adapter.setDataList(eventReplyBeanList);
            topicNum--;
            ((TextView) findViewById(R.id.comment_text)).setText("帖子 " + topicNum);
        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }

    /**
     * Scrolls the vertical list so that row n is visible, at the top when it is already on screen.
     */
    public void moveToPosition(LinearLayoutManager linearLayoutManager, RecyclerView mRecyclerView, int n) {
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        // Rows above or below the visible range are only brought into view; no offset is applied.
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // getChildAt takes an index among on-screen children. For example, first=4, last=9,
            // n=6 gives child 2, and scrolling by its top moves row 6 to the top.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    /**
     * Runs on the main thread. A what of 0 carries the index of the image now shown in the
     * browser, so the matching thumbnail is scrolled into view while the browser is still open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateEventBus(BrowseImageEventMessage message) {//处理订阅方法
        Log.v("test", "接受到EventMessage消息");
        if (message.getWhat() == 0) {
            attachPos = message.getIndex();
            scrollToPosition(attachPos);
        }
    }

    /**
     * 滑动到帖子内第attachPos个图片位置，实现滚动效果
     *
     * @param attachPos 帖子内图片的位置
     */
    public void scrollToPosition(int attachPos) {
        // Prepares the return transition: it finds the row at adapterPos, scrolls its attachment
        // strip to image attachPos, and delays the transition until the strip has been laid out.
        RecycleCommonViewHolder viewHolder = null;
        try {
            int adapterPos = this.adapterPos;//帖子位置
            if (adapterPos < 0)
                return;

            //使用RecyclerView的findViewHolderForAdapterPosition()方法找到指定Item的ViewHolder，即图片的ViewHolder
            viewHolder = (RecycleCommonViewHolder) recyclerView.findViewHolderForAdapterPosition(adapterPos);
            // Cached for onMapSharedElements, which searches this row for the thumbnail.
            this.viewHolder = viewHolder;

            if (viewHolder == null || viewHolder.getRecyclerView(R.id.attach_recycler_view) == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a row holder and strip were found, since the early returns above skip
        // it.
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.viewHolder.getRecyclerView(R.id.attach_recycler_view).getLayoutManager();
        if (this.viewHolder != null && layoutManager != null) {
            //找到当前帖子中的图片中显示的第一个图片位置，和最后一个图片位置
            int firstItem = layoutManager.findFirstVisibleItemPosition();
            int lastItem = layoutManager.findLastVisibleItemPosition();
            Log.v("test", "attachPos:" + attachPos + ",firstItem:" + firstItem + ",lastItem:" + lastItem);
            // Positions are compared against the strip's visible range, the same way
            // moveToPosition does for the vertical list.
            if (attachPos <= firstItem) {//第position个图片位置小于第一个显示的图片的位置
                //如果当前项小于首个项显示滚动到头部
                Log.v("test", "滚动：scrollToPosition，position" + attachPos);
                this.viewHolder.getRecyclerView(R.id.attach_recycler_view).scrollToPosition(attachPos);
            } else if (attachPos <= lastItem) {//第position个图片位置大于firstItem，且小于lastItem，直接只调用有图片页面的滚动方法
                //如果当前项在当前显示的项之间那么按该项右边的距离滚动
                int right = this.viewHolder.getRecyclerView(R.id.attach_recycler_view).getChildAt(attachPos - firstItem).getRight();
                Log.v("test", "滚动：scrollBy，right" + right);
                this.viewHolder.getRecyclerView(R.id.attach_recycler_view).scrollBy(0, right);
            } else {//第position个图片位置大于lastItem，就滑动到最后没有滑入界面的图片List位置
                //如果当前项大于最后一项那么直接滚动到该项
                Log.v("test", "滚动：scrollToPosition，position" + attachPos);
                this.viewHolder.getRecyclerView(R.id.attach_recycler_view).scrollToPosition(attachPos);
            }

            //设置执行动画
            imageAniming = true;
            //延迟Activity的转换
            supportPostponeEnterTransition();
            // The transition stays postponed until the next pre-draw, so the shared element is
            // found at its scrolled position. The listener removes itself so this runs once.
            this.viewHolder.getRecyclerView(R.id.attach_recycler_view).getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    Log.v("test", "onPreDraw");
                    // Removed before relayout and resume, so the following draw does not trigger
                    // it again.
                    ClassDynamicActivity.this.viewHolder.getRecyclerView(R.id.attach_recycler_view).getViewTreeObserver().removeOnPreDrawListener(this);
                    ClassDynamicActivity.this.viewHolder.getRecyclerView(R.id.attach_recycler_view).requestLayout();

                    //继续执行activity转换
                    supportStartPostponedEnterTransition();
                    return true;
                }
            });
        }
    }

    /**
     * Finds the URL of image attachPos in the tapped post, or null when there is no such image.
     */
    public String getAttachUrl() {
        List<AttachBean> list = new ArrayList<>();

        //如果帖子的位置是事件的位置，那么就代表图片是在头部，否则图片是在内容部分
        int adapterPos = this.adapterPos;
        // -2 is the marker that showHead passes for header attachments; any other value is a row
        // in the reply adapter.
        if (adapterPos == -2)//图片在头部，使用帖子内图片集合
            list = eventBriefBean.getAttachBeanList();
        else {
            //内容部分图片用帖子的位置在回复列表中找getItem(),然后再拿出该回复的图片List
            EventReplyBean data = (EventReplyBean) adapter.getItem(adapterPos);
            list = data.getAttachBeanList();
        }
        // Filtered to image attachments so attachPos lines up with the browser's image list. For
        // example, index 2 means the third image, whatever audio items sit between.
        list = CommonUtils.getAttachBeanTypeList(list, "image");
        if (list != null && attachPos < list.size()) {
            attachBean = list.get(attachPos);
            return attachBean.getUrl();
        }
        return null;
    }

    /**
     * When the image browser returns with an ImageIndex extra, the strip is scrolled to that image
     * before the shared elements are mapped. This only happens if an image tap was recorded.
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        if (resultCode == RESULT_OK && adapterPos != -1) {
            //获取返回时传递过来的数据
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.containsKey("ImageIndex")) {
                attachPos = bundle.getInt("ImageIndex");
                scrollToPosition(attachPos);
            }
        }
    }

    /**
     * Closing the bottom audio bar is how playback is stopped everywhere on this screen.
     */
    private void stopAudio() {
        audioView.closeAudioBottomView();
    }

    /**
     * Leaving the screen stops playback.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopAudio();
    }

    /**
     * The first small-keyboard report after the listener is attached is ignored, so the comment
     * bar is not hidden before it was shown.
     */
    boolean firstShow = true;

    /**
     * Treats the keyboard as closed when the gap between screen height and view height is under 50
     * pixels. For example, 1920 - 1900 = 20, so the comment bar is hidden after the first such
     * report.
     */
    @Override
    public void onSizeChanged(boolean keyboardShow, int total, int currentHeight, int hasBarHeight, int noBarHeight) {
        int keyboardHeight = screenHeight - noBarHeight;

        if (keyboardHeight < 50 && noBarHeight != 0) {
            if (firstShow) {
                firstShow = false;
            } else {
                hideCommentView();
            }
        }
    }
}
