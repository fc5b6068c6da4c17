/*
 * Shows one class event's topic board: a header describing the event, an optional horizontal strip
 * for switching between several events, and a paged list of replies with their comments, praises,
 * attachments and mute state. Intent extras are read first, then initViews builds the header and
 * both lists and requests page 1; each page result flows through showData and setTitleData, which
 * refresh the shared counters accessNum and topicCount. User actions arrive through adapter and
 * fragment callbacks that store their target in currentReply or currentComment before a dialog or
 * network entry runs. The matching on...Finish callback later reads those same fields to patch the
 * list in place without a reload. Posting is gated by forbidState, which is filled asynchronously
 * by checkForbidState and queryForbidInfo.
 */
package com.cyrevel.wisdom.structure.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lornevik.adapter.PullToLoadAdapter;
import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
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
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.SourceOpenUtils;
import com.cyrevel.wisdom.adapter.CircleChooseClassAdapter;
import com.cyrevel.wisdom.adapter.ClassDynamicReply2Adapter;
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
import com.cyrevel.wisdom.entry.DeleteBigEventTopicCommentEntry;
import com.cyrevel.wisdom.entry.DeleteBigEventTopicEntry;
import com.cyrevel.wisdom.entry.GetClassBigEventDetailEntry;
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
 * Implements the listener interfaces of the reply fragment, the reply adapter and the request
 * entries, so each of those components reports its results back into this activity through the
 * callbacks below.
 */
public class CircleDetail2Activity extends BaseActivity implements View.OnClickListener, ClassDynamicReplyFragment.ClassDynamicReplyListener,
        StudentClassDynamicReplyListAdapter.ReplyItemListener, DeleteBigEventTopicEntry.DeleteBigEventTopicListener, SaveTopicPraiseEntry.SaveTopicPraiseListener,
        SaveTopicReplyEntry.SaveTopicReplyListener, DeleteBigEventTopicCommentEntry.DeleteBigEventTopicCommentListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code for the mute-management screen; onActivityResult reloads page 1 only when that
     * screen returns RESULT_OK with this code.
     */
    private static final int REQUEST_FORBID = 1001;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.class_recycler_view)
    RecyclerView classRecyclerView;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.reply_image)
    ImageView mIVReply;
    @BindView(R.id.toolbar2)
    View mToolBar;
    @BindView(R.id.comment_edit)
    EditText commentEditText;
    @BindView(R.id.rel_comment)
    RelativeLayout mRLComment;
    @BindView(R.id.comment_edit_view)
    RelativeLayout commentSpace;
    @BindView(R.id.send_button)
    View mSend;
    @BindView(R.id.audio_view)
    PlayAudioRecordBottomControl audioView;
    @BindView(R.id.ll_title)
    LinearLayout mLLTitle;
    @BindView(R.id.swip_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.comment_empty_view)
    RecycleEmptyView emptyView;
    /**
     * These header views are not bound by ButterKnife because they live inside whichever title
     * layout initCircleTitleView inflates; they are looked up again each time that method rebuilds
     * the header.
     */
    private SimpleDraweeView circleLogo;
    private TextView circleName, circleContent, circleTag;
    private TextView circleDescription;
    private SimpleDraweeView titleBackground;
    @BindView(R.id.circle_title_view)
    FrameLayout circleTitleView;

    private SaveTopicReplyEntry saveTopicReplyEntry;
    private SaveTopicPraiseEntry saveTopicPraiseEntry;
    private DeleteBigEventTopicEntry deleteBigEventTopicEntry;
    private DeleteBigEventTopicCommentEntry deleteBigEventTopicCommentEntry;
    private GetClassBigEventDetailEntry getClassBigEventDetailEntry;
    private QueryUserInfoByIdEntry queryUserInfoByIdEntry;

    /**
     * Drawable resource id taken from the "default_icon" extra and loaded into circleLogo by
     * setTitleData for circles that are not one of the built-in topics; it stays 0 when the extra
     * is absent.
     */
    private int defaultIcon;
    private ClassDynamicReply2Adapter mAdapter;
    private ClassDynamicReplyFragment classDynamicReplyFragment;

    private LinearLayoutManager linearLayoutManager;
    private RecycleCommonViewHolder viewHolder;
    private CircleChooseClassAdapter classAdapter;

    /**
     * Stays true for the four built-in topics that have fixed header text; initCircleTitleView
     * sets it to false for any other topic, after which setTitleData also fills the logo, name and
     * description from eventBriefBean.
     */
    private boolean isCircle = true;
    private int commentState = -1;//-1 没有评论，0 评论主题，1评论评论
    /**
     * Direction of the pending praise toggle, chosen in onPriseReply from the reply's current
     * state and read in onSavePraiseFinish to add or subtract one from the count.
     */
    private boolean isPraise = true;

    private EventBriefBean eventBriefBean;

    /**
     * Target of the action in flight, set before a dialog or request starts and read back in the
     * finish callbacks; those callbacks look it up with indexOf and return early if the list no
     * longer holds a matching item, for example after a reload.
     */
    private EventReplyBean currentReply;
    private EventCommentBean currentComment;
    /**
     * Adapter position of the row whose image attachment was last opened, or -1 before any; the
     * shared-element mapping, scrollToPosition, getAttachUrl and onActivityReenter all depend on
     * it.
     */
    private int adapterPos = -1;
    /**
     * Index of the image currently shown in the viewer, counted among that row's image attachments
     * only; updated from BrowseImageEventMessage or the reenter result.
     */
    private int attachPos = -1;
    private AttachBean attachBean;
    private boolean imageAniming = false;

    /**
     * Events passed in the "ClassEvents" extra; when it holds at least one entry, the first
     * becomes eventBriefBean and the class strip is shown.
     */
    private List<EventBriefBean> classEvents = new ArrayList<>();
    private String TAG = "circleDetailAct";
    /**
     * Total post count from the server, handed back to the caller as "count" on close; deleting a
     * reply decrements it locally and floors it at 0.
     */
    private int topicCount;
    private int accessNum;
    /**
     * Number of the last page loaded, where 0 means none; every reload sets it to 0 and then
     * requests mCurrentPage + 1, i.e. page 1, so showData replaces the list instead of appending.
     */
    private int mCurrentPage = 0;
    /**
     * canSend refuses to send in states -1 and 0; teachers are set straight to 1 without a
     * request.
     */
    private int forbidState = -1;//-1 未查询  1 通过  0 禁言
    private ForbidResultBean forbidResultBean;

    /**
     * Set in onDestroy and checked by openReplyFragment and setTitleData, so callbacks that arrive
     * after destruction do not commit fragments or touch header views.
     */
    boolean isDestroy = false;

    /**
     * Call order matters: views must be bound before initViews uses them, and getBundleExtras must
     * run before initViews because initCircleTitleView dereferences eventBriefBean and queryPage
     * needs its id; initData runs afterwards so the mute query knows the event. The EventBus
     * registration made here delivers BrowseImageEventMessage and is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail_layout_2);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        getBundleExtras();
        initViews();
        initData();
        bindClick();
    }

    private void initData() {
        // Only the mute state is loaded here; the first page of replies is already requested at
        // the end of initViews.
        checkForbidState();
    }

    /**
     * Teachers are treated as never muted, so no request is made; a student needs an event id for
     * the query, so without an event the state stays -1 and canSend queries on the first send
     * attempt.
     */
    private void checkForbidState() {
        if (WisDomApplication.getInstance().getUserModule().isTeacher()) {
            forbidState = 1;
        } else {
            if (eventBriefBean != null) {
                queryForbidInfo();
            } else {
                forbidState = -1;
            }
        }
    }

    private void updateForbidState() {
        // Shows the loading indicator before querying; both success and failure callbacks of
        // queryForbidInfo dismiss it.
        showLoading();
        queryForbidInfo();
    }

    /**
     * On success the returned bean is stored for canSend's dialog and its isForbid value becomes
     * forbidState (1 allowed, 0 muted). On failure, code -2 is taken as allowed, and any other
     * code resets the state to -1 so the next send attempt queries again.
     */
    private void queryForbidInfo() {
        RetrofitRequest.getInstance().getNormalRetrofit()
                .getClassBigEventForbid(eventBriefBean.getId(), WisDomApplication.getInstance()
                        .getUserModule().getUserId()).enqueue(new BaseCallback<BaseResponse<ForbidResultBean>>(false) {
            @Override
            public void onSuccess(BaseResponse<ForbidResultBean> baseResponse) {
                forbidResultBean = baseResponse.getData();
                forbidState = forbidResultBean.getIsForbid();
                dismissLoading();
            }

            @Override
            public void onFailed(int code, String message) {
                // Compares the string forms, so only an integer code of exactly -2 matches.
                if (("-2" + "").equals(code + "")) {
                    forbidState = 1;
                } else {
                    forbidState = -1;
                }
                dismissLoading();
            }
        });
    }

    /**
     * Gate for every reply or comment action. With state -1 it shows a toast, starts a new query
     * and refuses, so the user retries once the result arrives. With state 0 it copies the mute
     * details into the given reply bean, creating one when null, shows the mute info dialog and
     * refuses. Any other state allows sending. The passed bean is modified in place.
     */
    private boolean canSend(EventReplyBean eventReplyBean) {
        if (forbidState == -1) {
            ToastUtils.show("查询回帖权限中..");
            updateForbidState();
            return false;
        } else if (forbidState == 0) {
            if (eventReplyBean == null) {
                eventReplyBean = new EventReplyBean();
            }
            eventReplyBean.setIsForbid(0);
            eventReplyBean.setForbidId(forbidResultBean.getIsForbid());
            eventReplyBean.setOperName(forbidResultBean.getOperName());
            eventReplyBean.setEndTime(forbidResultBean.getEndTime());
            new CircleForbidInfoDialog(this, eventReplyBean).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * "ClassEvents" is read after "EventBriefBean", so when both extras are present the first
     * class event wins. accessNum is only taken from the single-event extra; with only
     * "ClassEvents" it stays 0 until the first page reports it. initAttachBeanList is called on
     * whichever bean is chosen before it is used.
     */
    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("EventBriefBean")) {
            eventBriefBean = bundle.getParcelable("EventBriefBean");
            eventBriefBean.initAttachBeanList();
            accessNum = eventBriefBean.getAccessNum();
        }

        if (bundle != null && bundle.containsKey("default_icon")) {
            defaultIcon = bundle.getInt("default_icon");
        }
        if (bundle != null && bundle.containsKey("ClassEvents")) {
            classEvents = bundle.getParcelableArrayList("ClassEvents");
            if (classEvents != null && classEvents.size() != 0) {
                eventBriefBean = classEvents.get(0);
                eventBriefBean.initAttachBeanList();
            }
        }
    }

    /**
     * 初始化
     */
    private void initViews() {
        // The menu opens mute management and the reply button opens the post editor; each is shown
        // only when the user module grants the matching circle privilege.
        if (!getUserModule().getCirclePrivilege("forbiddenWords")) {
            findViewById(R.id.img_menu).setVisibility(View.GONE);
        }
        if (getUserModule().getCirclePrivilege("replyTopic")) {
            mIVReply.setVisibility(View.VISIBLE);
        } else {
            mIVReply.setVisibility(View.GONE);
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        mRLComment.setOnClickListener(this);
        // The offset is 0 when the bar is fully expanded and grows negative as it collapses; the
        // toolbar fades in in proportion to the title height, e.g. height 200 and offset -50 give
        // alpha 0.25. Pull-to-refresh is enabled only within 2 pixels of full expansion, so a
        // downward swipe first expands the bar and only then refreshes.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                int x = recyclerView.getScrollX();
                Log.i(TAG, "onOffsetChanged: " + i + "  " + x);
                int distanceY = mLLTitle.getHeight();
                int alphaOffset = Math.abs(i);
                mToolBar.setAlpha((float) alphaOffset / distanceY);

                if (alphaOffset <= 2) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        emptyView.setEmptyImg(R.drawable.img_no_data);
        emptyView.setEmptyText("空空如也，现在去发帖！");
        initCircleTitleView();
        // The class strip is shown only when there is at least one event to choose between.
        if (classEvents == null || classEvents.size() == 0) {
            classRecyclerView.setVisibility(View.GONE);
        } else {
            classRecyclerView.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classRecyclerView.setLayoutManager(linearLayoutManager);
        classAdapter = new CircleChooseClassAdapter(this);
        // Switching events stops audio, swaps eventBriefBean, resets the counters and empties the
        // list before page 1 of the new event loads, so rows of two events never mix. The header
        // layout is not rebuilt here, so its layout type and isCircle remain those chosen for the
        // first event; setTitleData only refreshes the counters and, for non-built-in circles, the
        // name and description.
        classAdapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                stopAudio();
                eventBriefBean = classEvents.get(position);
                eventBriefBean.initAttachBeanList();
                classAdapter.setSelectIndex(position);

                topicCount = 0;
                accessNum = 0;
                if (mAdapter != null) {
                    // Removing the list from itself empties it in place, keeping the same list
                    // instance the adapter holds.
                    mAdapter.getEventReplyBeanList().removeAll(mAdapter.getEventReplyBeanList());
                    mAdapter.notifyDataSetChanged();
                }
                setTitleData();
                mCurrentPage = 0;
                queryPage(mCurrentPage + 1);
            }
        });
        classRecyclerView.setItemAnimator(new DefaultItemAnimator());
        classRecyclerView.setAdapter(classAdapter);
        classAdapter.setData(classEvents);
        classAdapter.setSelectIndex(0);
        this.linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(this.linearLayoutManager);
        // When returning from the image viewer, onActivityReenter stores the shown image's path;
        // here the row at adapterPos is searched for the view tagged with that path under
        // key_glide and mapped to the first transition name, so the return animation lands on the
        // matching thumbnail. The path is cleared after one use so later transitions fall back to
        // the default mapping.
        ActivityCompat.setExitSharedElementCallback(this, new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                super.onMapSharedElements(names, sharedElements);
                if (!TextUtils.isEmpty(lastImgPath)) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(adapterPos);
                    if (holder != null) {
                        View view = ViewUtils.findViewByKeyTag(holder.itemView, R.id.key_glide, lastImgPath);
                        if (view != null) {
                            sharedElements.put(names.get(0), view);
                        }
                    }
                    lastImgPath = null;
                }
            }
        });
        mAdapter = new ClassDynamicReply2Adapter(CircleDetail2Activity.this, CircleDetail2Activity.this);
        mAdapter.bindRecyclerView(recyclerView);
        // Called when the user scrolls past the last page; only shows a toast.
        mAdapter.setOnCompleteListener(new PullToLoadAdapter.OnCompleteListener() {
            @Override
            public void onComplete() {
                ToastUtils.show("没有更多了!");
            }
        });
        // Both load-more and retry request the page after the last loaded one; mCurrentPage only
        // advances on success, so a retry asks for the same page that failed.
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
        recyclerView.setAdapter(mAdapter);
        queryPage(mCurrentPage + 1);
    }

    /**
     * Requests 10 replies per page and does nothing without an event. On success the server's
     * pageNo becomes mCurrentPage and the records go to showData. On failure with nothing loaded
     * yet, the empty view appears; if rows from before a refresh are still present they are kept
     * and the list is marked complete; a failure on a later page sets ERROR so the adapter can
     * offer tryAgain.
     */
    private void queryPage(int pageNo) {
        if (null == eventBriefBean) {
            return;
        }
        String userId = getUserModule().getUserId();
        int eventId = eventBriefBean.getId();
        // Marks the list as loading before the request so the adapter does not ask for another
        // page meanwhile.
        mAdapter.setStatus(PullToLoadAdapter.RecyclerStatus.LOADING);
        RetrofitRequest.getInstance().getNormalRetrofit().getClassBigEventTopic(userId, eventId, pageNo, 10).enqueue(new BaseCallback<BasePageListResponse<BasePageListBean<EventReplyBean>>>() {
            @Override
            public void onSuccess(BasePageListResponse<BasePageListBean<EventReplyBean>> response) {
                BasePageListBean<EventReplyBean> pageListBean = response.getData();
                accessNum = pageListBean.getAccessNum();
                topicCount = pageListBean.getTopicNum();
                mCurrentPage = pageListBean.getPageNo();
                showData(pageListBean.getRecords());
                mAdapter.setStatus(PullToLoadAdapter.RecyclerStatus.READY);
                // Only a refresh or reload starts from page 1, so the refresh spinner is stopped
                // only then.
                if(mCurrentPage==1){
                    swipeRefreshLayout.setRefreshing(false);
                }
                // READY is set first so ordinary pages stay loadable; when the server's nextPageNo
                // equals the page just loaded, e.g. pageNo 3 and nextPageNo 3, the list is treated
                // as finished and marked COMPLETE.
                if (mCurrentPage == pageListBean.getNextPageNo()) {
                    mAdapter.setStatus(PullToLoadAdapter.RecyclerStatus.COMPLETE);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (mCurrentPage == 0) {
                    if (mAdapter == null || mAdapter.getEventReplyBeanList() == null || mAdapter.getEventReplyBeanList().size() <= 0) {
                        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                        emptyView.setVisibility(View.VISIBLE);
                        mAdapter.setStatus(PullToLoadAdapter.RecyclerStatus.NONE);
                    } else {
                        mAdapter.setStatus(PullToLoadAdapter.RecyclerStatus.COMPLETE);
                    }
                } else {
                    mAdapter.setStatus(PullToLoadAdapter.RecyclerStatus.ERROR);
                }
                mAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Relies on mCurrentPage already holding the page just received: page 1 replaces the list,
     * later pages append. The empty view is hidden whenever a page arrives, and the header
     * counters are refreshed from the values queryPage just stored.
     */
    private void showData(ArrayList<EventReplyBean> records) {
        emptyView.setVisibility(View.GONE);
        List<EventReplyBean> beans = mAdapter.getEventReplyBeanList();
        if (mCurrentPage == 1) {
            beans.clear();
        }
        beans.addAll(records);
        // The adapter's own list was modified in place and is handed back to it so it redraws.
        mAdapter.setDataList(beans);
        setTitleData();
    }

    //绑定监听器
    public void bindClick() {
        // The comment bar's click listener is set in initViews; clicking it or the empty view
        // hides the comment input.
        backArrow.setOnClickListener(this);
        mSend.setOnClickListener(this);
        mIVReply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                closeActivity();
                break;
            case R.id.rel_comment:
                hideCommentView();
                break;
            case R.id.comment_empty_view:
                hideCommentView();
                break;
            case R.id.send_button:
                // Rejects input that is empty after trimming; saveTopicReply reads and trims the
                // field again itself.
                String content = commentEditText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    CommonUtils.showShortToast(this, "请输入评论内容");
                } else {
                    saveTopicReply(content);
                }
                break;
            case R.id.img_menu:
                // Opens mute management for this event; a RESULT_OK return is handled in
                // onActivityResult by reloading page 1.
                ForbidActivity.jumpActivity(CircleDetail2Activity.this, eventBriefBean.getId(), REQUEST_FORBID);
                break;
            case R.id.reply_image:
                // canSend receives no reply bean here, so it builds one if it has to show the mute
                // dialog; any playing audio is paused through an AudioPauseEventMessage before the
                // editor opens.
                if (canSend(null)) {
                    EventBus.getDefault().post(new AudioPauseEventMessage(1));
                    openReplyFragment();
                }
                break;
        }
    }

    /**
     * Both the back arrow and the back key end here, so the caller always receives the current
     * topicCount as "count" with RESULT_OK.
     */
    private void closeActivity() {
        EventBus.getDefault().post(new AudioPauseEventMessage(1));
        Intent intent = new Intent();
        intent.putExtra("count", topicCount);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 打开快速回复的Fragment
     */
    public void openReplyFragment() {
        // The menu is hidden while the reply fragment covers the screen and restored by
        // onBackToActivity. A new fragment is created each time and added to the back stack; the
        // commit tolerates state loss and is skipped once the activity is destroyed.
        findViewById(R.id.img_menu).setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        classDynamicReplyFragment = ClassDynamicReplyFragment.newInstance(eventBriefBean);
        classDynamicReplyFragment.setListener(this);
        ft.add(R.id.fragment_container, classDynamicReplyFragment);
        ft.addToBackStack(null);
        try {
            if (isDestroy) return;
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marked after the base class teardown so that any later network callback sees the flag
        // and leaves the views alone.
        isDestroy = true;
        EventBus.getDefault().unregister(this);
        if (getClassBigEventDetailEntry != null) {
            getClassBigEventDetailEntry.cancelEntry();
            getClassBigEventDetailEntry = null;
        }
        if (queryUserInfoByIdEntry != null) {
            queryUserInfoByIdEntry.cancelEntry();
            queryUserInfoByIdEntry = null;
        }
    }

    @Override
    public void onBackToActivity(boolean isReload) {
        if (!getUserModule().getCirclePrivilege("forbiddenWords")) {
            findViewById(R.id.img_menu).setVisibility(View.GONE);
        } else {
            findViewById(R.id.img_menu).setVisibility(View.VISIBLE);
        }
        fragmentContainer.setVisibility(View.GONE);
        if (classDynamicReplyFragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(classDynamicReplyFragment);
            ft.commitAllowingStateLoss();
            classDynamicReplyFragment = null;
        }
        if (isReload) {
            mCurrentPage = 0;
            queryPage(mCurrentPage + 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the mute screen triggers a reload; the result is then also
        // forwarded to any open reply fragment so requests it started through this activity reach
        // it.
        if (RESULT_OK == resultCode && requestCode == REQUEST_FORBID) {
            queryPage(1);
        }
        if (classDynamicReplyFragment != null) {
            classDynamicReplyFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDeleteReply(EventReplyBean eventReplyBean) {
        // The user module decides from the reply's author whether deletion is allowed; when it is
        // not, nothing happens. The target is stored before the confirmation dialog opens because
        // the dialog's button only calls deleteBigEventTopicReply.
        if (eventReplyBean != null && getUserModule().canDeleteTopic(eventReplyBean.getUserId())) {
            currentReply = eventReplyBean;
            showDeleteReplyDialog();
        }
    }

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

    public void saveTopicPraise() {
        // The entry is created lazily on first use and reused for later praises.
        if (saveTopicPraiseEntry == null) {
            saveTopicPraiseEntry = new SaveTopicPraiseEntry(CircleDetail2Activity.this, this);
        }
        String bigTopicId = currentReply.getId() + "";
        String userId = getUserModule().getUserId() + "";
        showProgressDialog(CircleDetail2Activity.this, "正在提交数据，请稍后...");
        saveTopicPraiseEntry.saveTopicPraise(bigTopicId, userId);
    }

    @Override
    public void onSavePraiseFinish(String code, String msg) {
        dismissProgressDialog();
        if (code.equals("0")) {
            int index = mAdapter.getEventReplyBeanList().indexOf(currentReply);
            if (index < 0) {
                return;
            }
            int praiseCount;
            if (isPraise) {
                mAdapter.getEventReplyBeanList().get(index).setIsPraise(1);
                praiseCount = mAdapter.getEventReplyBeanList().get(index).getPraiseCount() + 1;
            } else {
                mAdapter.getEventReplyBeanList().get(index).setIsPraise(0);
                praiseCount = mAdapter.getEventReplyBeanList().get(index).getPraiseCount() - 1;
            }
            mAdapter.getEventReplyBeanList().get(index).setPraiseCount(praiseCount);
            mAdapter.notifyItemChanged(mAdapter.getAdapterPosition(index));
        } else {
            CommonUtils.showShortToast(CircleDetail2Activity.this, msg);
        }
    }

    @Override
    public void onCommentReply(EventReplyBean eventReplyBean) {
        if (canSend(eventReplyBean)) {
            commentState = 0;
            currentReply = eventReplyBean;
            commentEditText.setHint("评论");
            showCommentView();
        }
    }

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
     * Shows the input bar, focuses the field and opens the keyboard, then closes the audio player
     * bar if it is showing.
     */
    public void showCommentView() {
        if (mRLComment.getVisibility() != View.VISIBLE) {
            mRLComment.setVisibility(View.VISIBLE);
        }
        commentEditText.requestFocus();
        CommonUtils.showSoftKeyboard(this, commentEditText);

        if (audioView.getVisibility() != View.GONE) {
            audioView.closeAudioBottomView();
        }
    }

    /**
     * Uses the decor view's window token so the keyboard hides whichever view currently holds
     * focus.
     */
    public void hideCommentView() {
        if (mRLComment.getVisibility() != View.GONE) {
            mRLComment.setVisibility(View.GONE);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

    }

    /**
     * Needs currentReply set by onCommentReply or onCommentPerson. A target user id and name are
     * sent only in state 1 when the comment being answered belongs to someone else; otherwise both
     * stay empty strings.
     */
    public void saveTopicReply(String content) {
        if (saveTopicReplyEntry == null) {
            saveTopicReplyEntry = new SaveTopicReplyEntry(CircleDetail2Activity.this, this);
        }
        String bigTopicId = currentReply.getId() + "";
        String commentUserId = getUserModule().getUserId() + "";
        String commentUserName = getUserModule().getUserName();
        String toUserId = "";
        String toUserName = "";

        if (commentState == 1 && currentComment != null) {
            if (!TextUtils.equals(currentComment.getUserId(), getUserModule().getUserId())) {
                toUserId = currentComment.getUserId() + "";
                toUserName = currentComment.getUserName();
            }
        }
        String comment = commentEditText.getText().toString().trim();
        showProgressDialog(CircleDetail2Activity.this, "正在提交数据，请稍后...");
        saveTopicReplyEntry.saveTopicReply(bigTopicId, commentUserId, commentUserName, toUserId, toUserName, comment);

    }

    @Override
    public void onSaveReplyFinish(String code, String msg, EventCommentBean eventCommentBean) {
        dismissProgressDialog();
        int position;
        if (code.equals("0")) {
            int index = mAdapter.getEventReplyBeanList().indexOf(currentReply);
            if (index < 0 || mAdapter.getEventReplyBeanList().size() < index) {
                return;
            }

            int count = mAdapter.getEventReplyBeanList().get(index).getReplyCount() + 1;
            mAdapter.getEventReplyBeanList().get(index).setReplyCount(count);
            mAdapter.notifyItemChanged(mAdapter.getAdapterPosition(index));

            mAdapter.getEventReplyBeanList().get(index).getReplyList().add(eventCommentBean);
            position = mAdapter.getAdapterPosition(index) + mAdapter.getEventReplyBeanList().get(index).getReplyList().size();

            if (count != 0) {
                mAdapter.notifyItemChanged(position - 1);
            }
            mAdapter.notifyItemInserted(position);
            commentEditText.setText("");
            hideCommentView();
            moveToPosition(linearLayoutManager, recyclerView, position);
        } else {
            CommonUtils.showShortToast(CircleDetail2Activity.this, msg);
        }
    }

    @Override
    public void onDeleteComment(EventReplyBean eventReplyBean, EventCommentBean eventCommentBean) {
        if (eventCommentBean != null) {
            if (!TextUtils.equals(eventCommentBean.getUserId(), getUserModule().getUserId())) {
                return;
            }
            currentReply = eventReplyBean;
            currentComment = eventCommentBean;
            showDeleteCommentDialog();
        }
    }

    @Override
    public void onAttachClick(int pos, View view, AttachBean attachBean, List<AttachBean> beanList) {
        if (attachBean.getFileType().equals("image")) {
            adapterPos = pos;
            this.attachBean = attachBean;
            ArrayList<String> imgUrlList = CommonUtils.getStringList(beanList, "image");
            ImageSelector.with(this)
                    .options(new ShowImgOptions()
                            .setCurrentPos(CommonUtils.getIndex(imgUrlList, attachBean.getBrowFileUrl()))
                            .setCanSaveImg(true)
                            .setClickToDismiss(true)
                            .addImgList(CommonUtils.getStringList(beanList, "image")))
                    .execute();
        } else if (attachBean.getFileType().equals("audio")) {
            audioView.showAudioBottomView();
            if (!TextUtils.isEmpty(attachBean.getUrl())) {
                audioView.startAudioFileUrl(attachBean.getUrl());
            } else {
                audioView.startAudioFileUrl(attachBean.getFileSdCardPath());
            }
        }
    }

    @Override
    public void onClickProduct(EventReplyBean replyBean) {
        SourceOpenUtils.openSourceActivity(this, replyBean);
    }

    @Override
    public void onClickForbid(EventReplyBean data) {
        if (data.getIsForbid() == 0) {
            CircleForbidInfoDialog forbidInfoDialog = new CircleForbidInfoDialog(this, data);
            forbidInfoDialog.setOnForbidListener(userId -> forbidDataList(new ForbidResultBean(userId)));
            forbidInfoDialog.show();
        } else {
            CircleForbidDialog forbidDialog = new CircleForbidDialog(this, data);
            forbidDialog.setOnForbidListener(forbidResultBean -> forbidDataList(forbidResultBean));
            forbidDialog.show();
        }
    }

    /**
     * Copies the mute result onto every loaded reply by the same user, so all rows of that author
     * change together, then redraws the whole list.
     */
    private void forbidDataList(ForbidResultBean forbidResultBean) {
        if (mAdapter.getEventReplyBeanList() != null) {
            for (int i = 0; i < mAdapter.getEventReplyBeanList().size(); i++) {
                EventReplyBean ereplyBean = mAdapter.getEventReplyBeanList().get(i);
                if (TextUtils.equals(ereplyBean.getUserId(), forbidResultBean.getUserId())) {
                    ereplyBean.setIsForbid(forbidResultBean.getIsForbid());
                    ereplyBean.setOperId(forbidResultBean.getOperId());
                    ereplyBean.setEndTime(forbidResultBean.getEndTime());
                    ereplyBean.setForbidId(forbidResultBean.getId());
                    ereplyBean.setOperName(forbidResultBean.getOperName());
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void showDeleteCommentDialog() {
        // The dialog only confirms; the comment to delete is the one stored in currentComment by
        // onDeleteComment.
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

    /**
     * Requires currentComment to be set; the id is sent together with the current user's id.
     */
    public void deleteReplyComment() {
        if (deleteBigEventTopicCommentEntry == null) {
            deleteBigEventTopicCommentEntry = new DeleteBigEventTopicCommentEntry(CircleDetail2Activity.this, this);
        }
        String commentTopicId = currentComment.getId() + "";
        showProgressDialog(CircleDetail2Activity.this, "正在删除评论，请稍后...");
        deleteBigEventTopicCommentEntry.deleteBigEventTopic(commentTopicId, getUserModule().getUserId() + "");
    }

    @Override
    public void onDeleteCommentFinish(String code, String msg) {
        dismissProgressDialog();
        if (code.equals("0")) {
            CommonUtils.showShortToast(CircleDetail2Activity.this, "删除成功");
            int index = mAdapter.getEventReplyBeanList().indexOf(currentReply);
            if (index < 0) {
                return;
            }
            int count = mAdapter.getEventReplyBeanList().get(index).getReplyCount() - 1;
            mAdapter.getEventReplyBeanList().get(index).setReplyCount(count);
            mAdapter.notifyItemChanged(mAdapter.getAdapterPosition(index));
            int commentPos = mAdapter.getEventReplyBeanList().get(index).getReplyList().indexOf(currentComment);
            if (commentPos >= 0) {
                mAdapter.getEventReplyBeanList().get(index).getReplyList().remove(commentPos);
            }
            mAdapter.setDataList(mAdapter.getEventReplyBeanList());
            setTitleData();
        } else {
            CommonUtils.showShortToast(CircleDetail2Activity.this, msg);
        }
    }

    public void showDeleteReplyDialog() {
        // Confirming stops the audio bar before deleting, since the reply being removed may own
        // the attachment that is playing.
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

    public void deleteBigEventTopicReply() {
        if (deleteBigEventTopicEntry == null) {
            deleteBigEventTopicEntry = new DeleteBigEventTopicEntry(CircleDetail2Activity.this, this);
        }
        String bigTopicId = currentReply.getId() + "";
        showProgressDialog(CircleDetail2Activity.this, "正在删除回复，请稍后...");
        deleteBigEventTopicEntry.deleteBigEventTopic(bigTopicId, getUserModule().getUserId() + "");
    }

    @Override
    public void onDeleteFinish(String code, String msg) {
        dismissProgressDialog();
        if (code.equals("0")) {
            CommonUtils.showShortToast(CircleDetail2Activity.this, "删除成功");
            Log.v("test", "发送暂停音频的事件");
            EventBus.getDefault().post(new AudioPauseEventMessage(1));
            mAdapter.getEventReplyBeanList().remove(currentReply);
            mAdapter.setDataList(mAdapter.getEventReplyBeanList());
            topicCount--;
            if (topicCount < 0) {
                topicCount = 0;
            }
            setTitleData();
        } else {
            CommonUtils.showShortToast(CircleDetail2Activity.this, msg);
        }

    }

    /**
     * Three cases: a target above the first visible row is brought in by scrollToPosition, a
     * visible target is aligned to the top by scrolling the distance of its child's top edge, and
     * a target below the screen is brought in by scrollToPosition. For example, with first visible
     * 10 and target 12, the offset is the top of child 2.
     */
    public void moveToPosition(LinearLayoutManager mLinearLayoutManager, RecyclerView mRecyclerView, int n) {
        if (mLinearLayoutManager == null || mRecyclerView == null) {
            return;
        }
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    //大图浏览切换图片时同步附件列表位置
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateEventBus(BrowseImageEventMessage eventMessage) {
        // Only messages with what 0 are handled; their index is the image now shown in the viewer,
        // and the attachment strip of the opened row follows it.
        Log.v("test", "接受到EventMessage消息");
        if (eventMessage.getWhat() == 0) {
            attachPos = eventMessage.getIndex();
            scrollToPosition(attachPos);
        }
    }

    /**
     * Finds the holder of row adapterPos and its attachment list, returning early when either is
     * missing. The index is then compared with the first and last visible attachments to choose
     * between scrollToPosition and scrollBy. The enter transition is postponed until the next
     * pre-draw of that list, so the return animation uses the thumbnail's new place; the listener
     * removes itself so it runs only once.
     */
    public void scrollToPosition(int attachPos) {
        try {
            if (adapterPos < 0) {
                return;
            }
            viewHolder = (RecycleCommonViewHolder) recyclerView.findViewHolderForAdapterPosition(adapterPos);
            if (viewHolder == null || viewHolder.getRecyclerView(R.id.attach_recycler_view) == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) (viewHolder.getRecyclerView(R.id.attach_recycler_view).getLayoutManager());
        if (viewHolder != null && mLinearLayoutManager != null) {
            int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
            int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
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
     * Position 0 stands for the event's own attachments and any other position for the reply at
     * that adapter position. Returns the URL of image number attachPos among the image attachments
     * and stores it in attachBean, or null when attachPos is past the end.
     */
    public String getAttachUrl() {
        List<AttachBean> attachBeanList = new ArrayList<>();
        eventBriefBean.initAttachBeanList();
        if (adapterPos == 0) {
            attachBeanList = eventBriefBean.getAttachBeanList();
        } else {
            EventReplyBean eventReplyBean = (EventReplyBean) mAdapter.getItem(adapterPos);
            attachBeanList = eventReplyBean.getAttachBeanList();
        }
        ArrayList<AttachBean> imageAttachList = CommonUtils.getAttachBeanTypeList(attachBeanList, "image");
        if (imageAttachList != null && attachPos < imageAttachList.size()) {
            attachBean = imageAttachList.get(attachPos);
            return attachBean.getUrl();
        }
        return null;
    }

    /**
     * Set by onActivityReenter and consumed once by the exit shared-element callback.
     */
    private String lastImgPath;

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        // Called when returning from the image viewer: the shown image index is kept only when a
        // row was recorded, and the image path is always kept for the shared-element mapping.
        super.onActivityReenter(resultCode, data);

        if (resultCode == RESULT_OK && adapterPos != -1) {
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.containsKey("ImageIndex")) {
                attachPos = bundle.getInt("ImageIndex");
            }
        }
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                lastImgPath = bundle.getString("img_path");
            }
        }
    }

    /**
     * Four built-in topic names get the self layout with fixed background, tag and description
     * text; any other topic gets the school layout and is filled from eventBriefBean through
     * setTitleData. It requires eventBriefBean to be non-null and rebuilds the header from scratch
     * each time.
     */
    public void initCircleTitleView() {
        circleTitleView.removeAllViews();
        View titleView;
        if (eventBriefBean.getTopic().equals("学霸请回答") || eventBriefBean.getTopic().equals("文句储存罐")
                || eventBriefBean.getTopic().equals("荣誉勋章墙") || eventBriefBean.getTopic().equals("家校交流圈")) {
            titleView = LayoutInflater.from(this).inflate(R.layout.circle_self_title_layout, circleTitleView, false);
        } else {
            titleView = LayoutInflater.from(this).inflate(R.layout.circle_school_title_layout, circleTitleView, false);
        }
        circleTitleView.addView(titleView);

        titleBackground = titleView.findViewById(R.id.title_background);
        circleLogo = titleView.findViewById(R.id.circle_logo);
        circleName = titleView.findViewById(R.id.circle_name);
        circleContent = titleView.findViewById(R.id.circle_content);
        circleTag = titleView.findViewById(R.id.circle_tag);
        circleDescription = titleView.findViewById(R.id.circle_description);
        if (eventBriefBean.getTopic().equals("学霸请回答")) {
            ImageLoader.loadDrawable(titleBackground, R.drawable.circle_self_bg1);
            circleName.setText(eventBriefBean.getTopic());
            circleTag.setText("说困扰 解难题");
            // Placeholder counters, overwritten by setTitleData once the first page arrives
            // through showData.
            circleContent.setText("浏览：50  帖子：6");
            circleDescription.setText(Html.fromHtml("　　我们总有被难题困住的时候，像在大海上孤立无援的孤岛。\n" +
                    "面对各种各样的难题，我们有时不好意思对同学和父母老师提起，\n" +
                    "害怕会耽误别人时间，会暴露自己的缺点，会看到失望的的眼神…… <br>\n" +
                    "　　如果你也有这样来自<font color='#44acf0'>作业、同学、老师、父母、生活</font>等各方面的“难题”或困扰，\n" +
                    "赶快写下来，这里有许多人和你一起分担，帮你解决问题。<br>\n" +
                    "　　孤岛也汇聚鱼群，太平洋从此不再伤心。\n"));
        } else if (eventBriefBean.getTopic().equals("文句储存罐")) {
            ImageLoader.loadDrawable(titleBackground, R.drawable.circle_self_bg2);
            circleName.setText(eventBriefBean.getTopic());
            circleTag.setText("阅读天地 记名句");
            circleContent.setText("浏览：50  帖子：6");
            circleDescription.setText(Html.fromHtml("　　我看过很多的书，但是却不能说出它们的名字， 我读过很多动人的句子，但是却记不起它具体的内容。 <br>\n" +
                    "　　你是否也有这样的困扰: <br>　　平时看了很多书，\n" +
                    "可每到写作文和文摘时，就抓耳挠腮，完全记不起书名和里面的精彩片段？ <br>\n" +
                    "　　如果<font color='#44acf0'>把看的书和其中的精彩篇章拍下来</font>，\n" +
                    "就完全不会有这样的困扰了！\n" +
                    "喜欢阅读的你赶快开始记录你的<font color='#44acf0'>阅读轨迹吧</font>！\n"));
        } else if (eventBriefBean.getTopic().equals("荣誉勋章墙")) {
            ImageLoader.loadDrawable(titleBackground, R.drawable.circle_self_bg3);
            circleName.setText(eventBriefBean.getTopic());
            circleTag.setText("晒奖状 晒荣誉");
            circleContent.setText("浏览：50  帖子：6");
            circleDescription.setText(Html.fromHtml("　　真正让人骄傲的从来不是表面的辉煌，\n" +
                    "而是背后流淌的汗水和眉眼间透露的坚持。\n" +
                    "无论是奖状还是证书，都包含着你的汗水和进步。<br>\n" +
                    "　　独特的你一定有很多<font color='#44acf0'>值得铭记的荣誉</font>，\n" +
                    "赶快晒出来，让我们共同分享你的喜悦和成长。\n" +
                    "越努力，越幸运。<br>\n" +
                    "　　希望我们的努力和进步可以带来更多的荣誉！\n"));
        } else if (eventBriefBean.getTopic().equals("家校交流圈")) {
            ImageLoader.loadDrawable(titleBackground, R.drawable.circle_self_bg4);
            circleName.setText(eventBriefBean.getTopic());
            circleTag.setText("家校沟通 晒经验");
            circleContent.setText("浏览：50  帖子：6");
            circleDescription.setText(Html.fromHtml("　　家长和老师们有一颗相同的心：" +
                    "<font color='#44acf0'>希望学生/孩子健康快乐，卓越优秀</font>。<br>\n" +
                    "　　然而在实现这一目标的过程中却会产生很多分歧和困惑，\n" +
                    "更有新手妈妈和老师面对孩子出现的问题束手无策。<br>\n" +
                    "　　谁也不是天生的父母和老师，\n" +
                    "在这里，<font color='#44acf0'>提出你的疑惑，分享教育技巧和趣事</font>。<br>\n" +
                    "　　拉近距离，我们携手共助孩子成长。\n"));
        } else {
            isCircle = false;
            setTitleData();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through closeActivity so the caller receives the count; returning true marks
        // the key as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called from network callbacks, so it first checks isDestroy. The counter line is always
     * refreshed; logo, name and description are filled only for non-built-in circles, whose header
     * is not fixed text.
     */
    public void setTitleData() {
        if (isDestroy) return;
        circleContent.setText("浏览：" + accessNum + "  帖子：" + topicCount);
        if (!isCircle) {
            if (circleLogo != null) {
                Glide.with(this).load(defaultIcon).into(circleLogo);
            }
            circleName.setText(eventBriefBean.getTopic());
            circleDescription.setText(eventBriefBean.getContent());
        }
    }

    @Override
    protected void onPause() {
        // Closing the audio bar on pause keeps playback from continuing while the activity is
        // hidden.
        super.onPause();
        stopAudio();
    }

    private void stopAudio() {
        audioView.closeAudioBottomView();
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes showData clear the list when page 1 arrives; the old rows stay
        // visible until then and are kept if the request fails.
        mCurrentPage = 0;
        queryPage(mCurrentPage + 1);
    }
}
