/*
 * Lists the current user's topic replies in a RecyclerView and lets the user praise, comment on,
 * delete and forbid them from one screen. The list comes from GetTopicTipListEntry; the adapter
 * reports row taps back through ReplyItemListener, and each server action runs through a lazily
 * created entry whose finish callback updates eventReplyBeanList in memory and notifies the
 * adapter instead of reloading. Fields such as currentReply, currentComment, commentState and
 * isPraise are set before a request and read again in its callback, so they hold the state of the
 * latest action. Image attachments open in an image viewer; on return, adapterPos, attachPos and
 * lastImgPath steer the shared element transition back to the tapped thumbnail.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseResponse;
import com.lornevik.imageselect.ImageSelector;
import com.lornevik.imageselect.options.ShowImgOptions;
import com.lornevik.utils.ViewUtils;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.SourceOpenUtils;
import com.cyrevel.wisdom.adapter.ClassDynamicReply2Adapter;
import com.cyrevel.wisdom.adapter.RecycleCommonViewHolder;
import com.cyrevel.wisdom.adapter.StudentClassDynamicReplyListAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.EventCommentBean;
import com.cyrevel.wisdom.bean.EventReplyBean;
import com.cyrevel.wisdom.bean.ForbidResultBean;
import com.cyrevel.wisdom.entry.DeleteBigEventTopicCommentEntry;
import com.cyrevel.wisdom.entry.DeleteBigEventTopicEntry;
import com.cyrevel.wisdom.entry.GetTopicTipListEntry;
import com.cyrevel.wisdom.entry.SaveTopicPraiseEntry;
import com.cyrevel.wisdom.entry.SaveTopicReplyEntry;
import com.cyrevel.wisdom.event.AudioPauseEventMessage;
import com.cyrevel.wisdom.structure.dialog.CircleForbidDialog;
import com.cyrevel.wisdom.structure.dialog.CircleForbidInfoDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

/***
 * 回复
 */

public class ClassDynamicReplyActivity extends BaseActivity implements View.OnClickListener, StudentClassDynamicReplyListAdapter.ReplyItemListener, DeleteBigEventTopicEntry.DeleteBigEventTopicListener, SaveTopicPraiseEntry.SaveTopicPraiseListener, SaveTopicReplyEntry.SaveTopicReplyListener, DeleteBigEventTopicCommentEntry.DeleteBigEventTopicCommentListener, GetTopicTipListEntry.GetTopicTipListListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_empty_view)
    RecycleEmptyView emptyView;
    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.class_dynamic_title)
    TextView classDynamicTitle;
    @BindView(R.id.comment_edit_text)
    EditText commentEditText;
    @BindView(R.id.comment_view)
    AutoRelativeLayout commentView;
    @BindView(R.id.audio_view)
    PlayAudioRecordBottomControl audioView;
    private LinearLayoutManager linearLayoutManager;
    private ClassDynamicReply2Adapter adapter;
    /**
     * Backing list handed to the adapter; the finish callbacks find a reply here with indexOf and
     * convert that list index to a row with adapter.getAdapterPosition, because comment rows sit
     * between reply rows.
     */
    private List<EventReplyBean> eventReplyBeanList = new ArrayList<>();
    private SaveTopicReplyEntry saveTopicReplyEntry;
    private DeleteBigEventTopicEntry deleteBigEventTopicEntry;
    private GetTopicTipListEntry getTopicTipListEntry;
    /**
     * Reply targeted by the pending praise, comment or delete; set by the listener callbacks and
     * read by the matching finish callback.
     */
    private EventReplyBean currentReply;
    private EventCommentBean currentComment;
    /**
     * Stays -1 until the first comment tap; saveTopicReply fills reply-to fields only for state 1.
     */
    private int commentState = -1;//0回复，1个人
    private EventCommentBean eventCommentBean;
    private DeleteBigEventTopicCommentEntry deleteBigEventTopicCommentEntry;
    /**
     * The praise state to apply on success, not the current one: true means the reply becomes
     * praised.
     */
    private boolean isPraise = true;
    private SaveTopicPraiseEntry saveTopicPraiseEntry;
    /**
     * Row of the last tapped image attachment; used to find its ViewHolder on return from the
     * image viewer.
     */
    private int adapterPos = -1;
    /**
     * Image index reported by the viewer on return; -1 until then.
     */
    private int attachPos = -1;
    private RecycleCommonViewHolder viewHolder;
    private boolean imageAniming = false;
    /**
     * 1 for teachers and -1 for other users; the forbid query also sets it when it fails.
     */
    private int forbidState = -1;
    private AttachBean attachBean;
    private View imageView;
    /**
     * Image path from the viewer; consumed once by the exit shared element callback, then cleared.
     */
    private String lastImgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_class_dynamic_reply_layout);
        // Binding must come before initViews and bindClick, which use the bound views.
        ButterKnife.bind(this);
        getBundleExtras();
        initViews();
        bindClick();
        initData();
    }

    private void initData() {
        checkForbidState();
    }

    /**
     * Uses only the user's role; the per-event forbid check happens in queryForbidInfo when a
     * comment is started.
     */
    private void checkForbidState() {
        if (WisDomApplication.getInstance().getUserModule().isTeacher()) {
            forbidState = 1;
        } else {
            forbidState = -1;
        }
    }

    /**
     * Asks the server whether the user is forbidden in this reply's event before the input opens.
     * Success passes the result to canSend; a failure opens the input only for code -2 (via
     * canSend with null); any other failure just ends the loading state, so nothing opens. The
     * loading indicator is dismissed on both paths.
     */
    private void queryForbidInfo(final EventReplyBean eventReplyBean) {
        showLoading();
        RetrofitRequest.getInstance().getNormalRetrofit().getClassBigEventForbid(eventReplyBean.getEventId(), WisDomApplication.getInstance().getUserModule().getUserId()).enqueue(new BaseCallback<BaseResponse<ForbidResultBean>>() {
            @Override
            public void onSuccess(BaseResponse<ForbidResultBean> baseResponse) {
                ForbidResultBean forbidResultBean = baseResponse.getData();
                canSend(eventReplyBean, forbidResultBean);
                dismissLoading();
            }

            @Override
            public void onFailed(int code, String message) {
                // The int code is compared as text, so only the value -2 takes this branch.
                if (("" + code).equals("-2")) {
                    forbidState = 1;
                    canSend(eventReplyBean, null);
                } else {
                    forbidState = -1;
                }
                dismissLoading();
            }
        });
    }

    /**
     * An isForbid of 0 marks the user as forbidden: the forbid details are copied onto the reply
     * bean (a new one if null) and the info dialog shows them instead of the input. A null result
     * or any other value goes straight to toReply, so the input opens.
     */
    private boolean canSend(EventReplyBean eventReplyBean, ForbidResultBean forbidResultBean) {
        if (forbidResultBean != null && forbidResultBean.getIsForbid() == 0) {//已被禁言
            if (eventReplyBean == null) {
                eventReplyBean = new EventReplyBean();
            }
            eventReplyBean.setIsForbid(0);
            eventReplyBean.setForbidId(forbidResultBean.getId());
            eventReplyBean.setOperName(forbidResultBean.getOperName());
            eventReplyBean.setEndTime(forbidResultBean.getEndTime());
            new CircleForbidInfoDialog(this, eventReplyBean).show();
            return false;
        } else {
            toReply(eventReplyBean);
            return true;
        }
    }

    private void initViews() {
        classDynamicTitle.setText(getString(R.string.reply));
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The activity is both context and ReplyItemListener for the adapter, so all row actions
        // arrive in the callbacks below.
        adapter = new ClassDynamicReply2Adapter(this, this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The first load starts here; onGetListFinish receives the result.
        getTopicTipList();
        // When the image viewer returns, the default shared element would be the wrong view, so
        // this maps the first transition name to the thumbnail in row adapterPos whose glide tag
        // equals lastImgPath. If the row is off screen or no view matches, the default mapping
        // stays. lastImgPath is cleared either way so later exits are not redirected.
        ActivityCompat.setExitSharedElementCallback(this, new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                super.onMapSharedElements(names, sharedElements);
                if (!TextUtils.isEmpty(lastImgPath)) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(adapterPos);
                    if (viewHolder != null) {
                        View view = ViewUtils.findViewByKeyTag(viewHolder.itemView, R.id.key_glide, lastImgPath);
                        if (view != null) {
                            sharedElements.put(names.get(0), view);
                        }
                    }
                    lastImgPath = null;
                }
            }
        });
    }


    /**
     * Reuses one entry across calls. The empty view is shown in its loading state and stays until
     * onGetListFinish hides it. The fixed argument 2 is passed as-is.
     */
    private void getTopicTipList() {
        if (getTopicTipListEntry == null) {
            getTopicTipListEntry = new GetTopicTipListEntry(this, this);
        }
        emptyView.setVisibility(View.VISIBLE);
        //恢复显示到初始状态
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        String userId = getUserModule().getUserId() + "";
        getTopicTipListEntry.getTopicTipList(userId, 2);
    }


    /**
     * The tip count from the entry is not used on this screen.
     */
    @Override
    public void onGetTipsNumber(String state, String msg, int noReplyTipNum) {
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        commentEditText.setOnClickListener(this);
        // Only hardware Enter key events are handled; IME action buttons send a null event and
        // fall through to false, so the default handling applies.
        commentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Enter fires both a down and an up event; down is consumed without sending so
                    // one key press submits the reply once.
                    if (event.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    }
                    String text = commentEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        CommonUtils.showShortToast(ClassDynamicReplyActivity.this, "\u8bf7\u8f93\u5165\u8bc4\u8bba\u5185\u5bb9");
                        return true;
                    }
                    saveTopicReply(text);
                    return true;
                }
                return false;
            }
        });

    }


    @Override
    public void onClick(View view) {
        // Clicks go through the base class helper; the per-view handling is in onViewClick.
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                //发送暂停音频的事件
                EventBus.getDefault().post(new AudioPauseEventMessage(1));
                finish();
                break;
            // While the input is open the empty view covers the list, so a tap on it closes the
            // input.
            case R.id.recycler_empty_view:
                hideCommentView();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list request is cancelled so its callback cannot touch views after destruction.
        if (getTopicTipListEntry != null) {
            getTopicTipListEntry.cancelEntry();
            getTopicTipListEntry = null;
        }
    }

    @Override
    public void onDeleteReply(EventReplyBean replyBean) {
        // Only replies the user module allows this user to delete get the confirm dialog; others
        // are ignored without feedback.
        if (replyBean != null && getUserModule().canDeleteTopic(replyBean.getUserId())) {
            currentReply = replyBean;
            showDeleteReplyDialog();
        }
    }

    @Override
    public void onPriseReply(EventReplyBean replyBean) {
        currentReply = replyBean;
        // A reply already praised (1) is un-praised, any other value is praised; the same save
        // call is made either way.
        if (replyBean.getIsPraise() == 1) {
            isPraise = false;
        } else {
            isPraise = true;
        }
        saveTopicPraise();
    }

    public void saveTopicPraise() {
        if (saveTopicPraiseEntry == null) {
            saveTopicPraiseEntry = new SaveTopicPraiseEntry(this, this);
        }
        String replyId = currentReply.getId() + "";
        String userId = getUserModule().getUserId() + "";
        showProgressDialog(this, "\u6b63\u5728\u63d0\u4ea4\u6570\u636e\uff0c\u8bf7\u7a0d\u540e...");
        saveTopicPraiseEntry.saveTopicPraise(replyId, userId);
    }

    /**
     * On code "0" the flag and count are changed locally. Example: a praised reply with count 5
     * and isPraise false becomes unpraised with count 4, and only its row is redrawn. Any other
     * code shows the server message and leaves the list as is.
     */
    @Override
    public void onSavePraiseFinish(String code, String msg) {
        dismissProgressDialog();
        if (code.equals("0")) {
            int pos = eventReplyBeanList.indexOf(currentReply);
            int praiseCount;
            if (isPraise) {
                eventReplyBeanList.get(pos).setIsPraise(1);
                praiseCount = eventReplyBeanList.get(pos).getPraiseCount() + 1;
            } else {
                eventReplyBeanList.get(pos).setIsPraise(0);
                praiseCount = eventReplyBeanList.get(pos).getPraiseCount() - 1;
            }
            eventReplyBeanList.get(pos).setPraiseCount(praiseCount);
            adapter.notifyItemChanged(adapter.getAdapterPosition(pos));
        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }

    @Override
    public void onCommentReply(EventReplyBean replyBean) {
        // The input opens only after the forbid check in queryForbidInfo passes.
        commentState = 0;
        queryForbidInfo(replyBean);
    }

    @Override
    public void onCommentPerson(EventReplyBean replyBean, EventCommentBean commentBean) {
        // The request only gets enqueued here, so the target comment and state are stored before
        // its callback reaches toReply and reads them.
        queryForbidInfo(replyBean);
        eventCommentBean = commentBean;
        commentState = 1;
    }

    private void toReply(EventReplyBean replyBean) {
        // State 0 opens the input for a comment on the reply. Any other state opens it with the
        // hint for answering a person.
        if (commentState == 0) {
            currentReply = replyBean;
            commentEditText.setHint("\u8bc4\u8bba");
            showCommentView();
        } else {
            currentReply = replyBean;
            currentComment = eventCommentBean;
            // With no target comment the hint keeps its previous text.
            if (currentComment != null) {
                // Replying to one's own comment uses the plain comment hint, matching
                // saveTopicReply, which then leaves the reply-to fields empty.
                if (!TextUtils.equals(currentComment.getUserId(), getUserModule().getUserId())) {
                    commentEditText.setHint("\u56de\u590d" + currentComment.getUserName() + ":");
                } else {
                    commentEditText.setHint("\u8bc4\u8bba");
                }
            }
            showCommentView();
        }
    }

    public void showCommentView() {
        Log.v("test", "showCommentView");
        // The empty view is reused in its space state as a backdrop behind the input; a tap on it
        // closes the input again.
        if (emptyView.getVisibility() != View.VISIBLE) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleSpace);
        }
        if (commentView.getVisibility() != View.VISIBLE) {
            commentView.setVisibility(View.VISIBLE);
        }
        commentEditText.requestFocus();
        CommonUtils.showSoftKeyboard(this, commentEditText);
        // The audio bar is closed so it does not stay open under the input.
        if (audioView.getVisibility() != View.GONE) {
            audioView.closeAudioBottomView();
        }
    }

    public void hideCommentView() {
        Log.v("test", "hideCommentView");
        if (emptyView.getVisibility() != View.GONE) {
            emptyView.setVisibility(View.GONE);
        }
        if (commentView.getVisibility() != View.GONE) {
            commentView.setVisibility(View.GONE);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token is used so the keyboard closes whichever view has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public void saveTopicReply(String replyText) {
        if (saveTopicReplyEntry == null) {
            saveTopicReplyEntry = new SaveTopicReplyEntry(this, this);
        }
        // The new comment is stored under the reply's id as the topic id.
        String topicId = currentReply.getId() + "";
        String userId = getUserModule().getUserId() + "";
        String userName = getUserModule().getUserName();

        String replytoUserId = "";
        String replyToUserName = "";
        // Reply-to fields stay empty unless the user is answering a person (state 1) other than
        // themselves; e.g. answering user B's comment sends B's id and name, answering one's own
        // sends two empty strings.
        if (commentState == 1 && currentComment != null) {
            if (!TextUtils.equals(currentComment.getUserId(), getUserModule().getUserId())) {
                replytoUserId = currentComment.getUserId() + "";
                replyToUserName = currentComment.getUserName();
            }
        }
        String content = commentEditText.getText().toString().trim();
        showProgressDialog(this, "\u6b63\u5728\u63d0\u4ea4\u6570\u636e\uff0c\u8bf7\u7a0d\u540e...");
        saveTopicReplyEntry.saveTopicReply(topicId, userId, userName, replytoUserId, replyToUserName, content);
    }


    /**
     * On success the reply's count goes up by one, the new comment is appended to its reply list
     * and a row is inserted right after the reply's existing comments. Example: a reply at adapter
     * position 4 with 2 comments gets a third, so the row goes in at 4 + 3 = 7 and the list
     * scrolls there. The input is cleared and closed.
     */
    @Override
    public void onSaveReplyFinish(String code, String msg, EventCommentBean commentBean) {
        dismissProgressDialog();
        if (code.equals("0")) {
            int pos = eventReplyBeanList.indexOf(currentReply);
            // If the reply is no longer in the list, nothing is updated and the input stays open.
            if (pos < 0 || eventReplyBeanList.size() < pos) {
                return;
            }
            int replyCount = eventReplyBeanList.get(pos).getReplyCount() + 1;
            eventReplyBeanList.get(pos).setReplyCount(replyCount);
            adapter.notifyItemChanged(adapter.getAdapterPosition(pos));
            eventReplyBeanList.get(pos).getReplyList().add(commentBean);
            int position = adapter.getAdapterPosition(pos) + eventReplyBeanList.get(pos).getReplyList().size();
            adapter.notifyItemInserted(position);
            commentEditText.setText("");
            hideCommentView();
            moveToPosition(linearLayoutManager, recyclerView, position);
        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }

    @Override
    public void onDeleteComment(EventReplyBean replyBean, EventCommentBean commentBean) {
        // A null comment is ignored; comments by other users cannot be deleted and get no dialog.
        if (commentBean != null) {
            if (!TextUtils.equals(commentBean.getUserId(), getUserModule().getUserId())) {
                //不允许删除
                return;
            }
            currentReply = replyBean;
            currentComment = commentBean;
            showDeleteCommentDialog();
        }
    }

    @Override
    public void onAttachClick(final int position, final View view, final AttachBean bean, List<AttachBean> attachBeanList) {
        // Images record the row for the return transition and open the viewer on every image of
        // the reply, starting at the tapped one's browse URL index. Audio opens the bottom player,
        // preferring the remote URL and falling back to the local file path. Other file types do
        // nothing.
        if (bean.getFileType().equals("image")) {
            adapterPos = position;
            this.attachBean = bean;
            ArrayList<String> stringList = CommonUtils.getStringList(attachBeanList, "image");
            ImageSelector.with(this)
                    .options(new ShowImgOptions().setCurrentPos(CommonUtils.getIndex(stringList, bean.getBrowFileUrl())).setCanSaveImg(true).setClickToDismiss(true).addImgList(CommonUtils.getStringList(attachBeanList, "image"))).execute();
        } else if (bean.getFileType().equals("audio")) {
            audioView.showAudioBottomView();
            if (!TextUtils.isEmpty(bean.getUrl())) {
                audioView.startAudioFileUrl(bean.getUrl());
            } else {
                audioView.startAudioFileUrl(bean.getFileSdCardPath());
            }
        }
    }

    @Override
    public void onClickProduct(EventReplyBean replyBean) {
        SourceOpenUtils.openSourceActivity(this, replyBean);
    }

    /**
     * An isForbid of 0 means the user is already forbidden, so the info dialog opens; its listener
     * supplies a string that is wrapped into a ForbidResultBean. Otherwise the forbid dialog
     * opens. Both end in forbidDataList.
     */
    @Override
    public void onClickForbid(EventReplyBean data) {
        if (data.getIsForbid() == 0) {
            CircleForbidInfoDialog circleForbidInfoDialog = new CircleForbidInfoDialog(this, data);
            circleForbidInfoDialog.setOnForbidListener(s -> forbidDataList(new ForbidResultBean(s)));
            circleForbidInfoDialog.show();
        } else {
            CircleForbidDialog circleForbidDialog = new CircleForbidDialog(this, data);
            circleForbidDialog.setOnForbidListener(forbidResultBean -> forbidDataList(forbidResultBean));
            circleForbidDialog.show();
        }
    }

    /**
     * A forbid applies to a user, so every reply by that user gets the new forbid fields, not only
     * the tapped one; the whole list is redrawn since several rows may change.
     */
    private void forbidDataList(ForbidResultBean forbidResultBean) {
        if (eventReplyBeanList != null) {
            for (int i = 0; i < eventReplyBeanList.size(); i++) {
                EventReplyBean data = eventReplyBeanList.get(i);
                if (TextUtils.equals(data.getUserId(), forbidResultBean.getUserId())) {
                    data.setIsForbid(forbidResultBean.getIsForbid());
                    data.setOperId(forbidResultBean.getOperId());
                    data.setEndTime(forbidResultBean.getEndTime());
                    data.setForbidId(forbidResultBean.getId());
                    data.setOperName(forbidResultBean.getOperName());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void showDeleteCommentDialog() {
        // The positive button deletes and then dismisses; the negative one only dismisses.
        final MaterialDialog mMaterialDialog = new MaterialDialog(this);
        mMaterialDialog.setTitle("\u63d0\u793a");
        mMaterialDialog.setMessage("\u662f\u5426\u8981\u5220\u9664\u8be5\u8bc4\u8bba");
        mMaterialDialog.setPositiveButton("\u786e\u8ba4", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteReplyComment();
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.setNegativeButton("\u53d6\u6d88", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }

    /**
     * Relies on currentComment having been set by onDeleteComment before the dialog opened.
     */
    public void deleteReplyComment() {
        if (deleteBigEventTopicCommentEntry == null) {
            deleteBigEventTopicCommentEntry = new DeleteBigEventTopicCommentEntry(this, this);
        }
        String commentId = currentComment.getId() + "";
        showProgressDialog(this, "\u6b63\u5728\u5220\u9664\u8bc4\u8bba\uff0c\u8bf7\u7a0d\u540e...");
        deleteBigEventTopicCommentEntry.deleteBigEventTopic(commentId, getUserModule().getUserId() + "");
    }

    /**
     * On success the reply's count drops by one and the comment is removed from its list by index.
     * setDataList is then called with the same list so the adapter rebuilds its rows, since a
     * comment row disappears.
     */
    @Override
    public void onDeleteCommentFinish(String code, String msg) {
        dismissProgressDialog();
        if (code.equals("0")) {
            CommonUtils.showShortToast(this, "\u5220\u9664\u6210\u529f");
            int pos = eventReplyBeanList.indexOf(currentReply);
            int replyCount = eventReplyBeanList.get(pos).getReplyCount() - 1;
            eventReplyBeanList.get(pos).setReplyCount(replyCount);
            adapter.notifyItemChanged(adapter.getAdapterPosition(pos));

            int commentPos = eventReplyBeanList.get(pos).getReplyList().indexOf(currentComment);
            eventReplyBeanList.get(pos).getReplyList().remove(commentPos);
            adapter.setDataList(eventReplyBeanList);
        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }

    public void showDeleteReplyDialog() {
        // Same dialog pattern as the comment dialog, but confirming deletes currentReply.
        final MaterialDialog mMaterialDialog = new MaterialDialog(this);
        mMaterialDialog.setTitle("\u63d0\u793a");
        mMaterialDialog.setMessage("\u662f\u5426\u8981\u5220\u9664\u8be5\u56de\u590d");
        mMaterialDialog.setPositiveButton("\u786e\u8ba4", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteBigEventTopicReply();
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.setNegativeButton("\u53d6\u6d88", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }

    /**
     * Relies on currentReply having been set by onDeleteReply.
     */
    public void deleteBigEventTopicReply() {
        if (deleteBigEventTopicEntry == null) {
            deleteBigEventTopicEntry = new DeleteBigEventTopicEntry(this, this);
        }
        String replyId = currentReply.getId() + "";
        showProgressDialog(this, "\u6b63\u5728\u5220\u9664\u56de\u590d\uff0c\u8bf7\u7a0d\u540e...");
        deleteBigEventTopicEntry.deleteBigEventTopic(replyId, getUserModule().getUserId() + "");
    }

    /**
     * On success the audio pause event is posted, as the back button does, then the reply is
     * removed by equality and the adapter rows are rebuilt from the list.
     */
    @Override
    public void onDeleteFinish(String code, String msg) {
        dismissProgressDialog();
        if (code.equals("0")) {
            CommonUtils.showShortToast(this, "\u5220\u9664\u6210\u529f");
            Log.v("test", "\u53d1\u9001\u6682\u505c\u97f3\u9891\u7684\u4e8b\u4ef6");
            EventBus.getDefault().post(new AudioPauseEventMessage(1));
            eventReplyBeanList.remove(currentReply);
            adapter.setDataList(eventReplyBeanList);
        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }

    /**
     * Reads no extras; the screen is driven only by the list request.
     */
    private void getBundleExtras() {
    }

    /**
     * Scrolls so that row n comes into view. Rows at or above the first visible one, and rows
     * below the last, use scrollToPosition; a visible row is scrolled up by its child's top offset
     * so it lands at the top. Example: first 3, last 8, n 5 takes child index 5 - 3 = 2 and
     * scrolls by its top.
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

    @Override
    public void onGetListFinish(String code, String msg, List<EventReplyBean> eventReplyBeans) {
        // The loading view is hidden whatever the result.
        emptyView.setVisibility(View.GONE);
        if (code.equals("0")) {
            if (eventReplyBeans != null && eventReplyBeans.size() != 0) {
                // New replies are appended, not swapped in, so rows from earlier loads stay.
                eventReplyBeanList.addAll(eventReplyBeans);
                adapter.setDataList(eventReplyBeanList);
            } else {
                CommonUtils.showShortToast(this, "\u6682\u65e0\u66f4\u591a\u56de\u590d");
            }
        } else {
            // Code -2 gets no toast; other failures show the server message.
            if (!code.equals("-2")) {
                CommonUtils.showShortToast(this, msg);
            }
        }
    }

    /**
     * Called on return from the image viewer with the image index it reports. It finds row
     * adapterPos and its horizontal attachment list, scrolls it so that image is laid out, and
     * postpones the enter transition until the next pre-draw so the shared element view exists
     * when the transition maps it. The listener removes itself, so the transition is resumed once.
     */
    public void scrollToPosition(int attachPos) {
        viewHolder = (RecycleCommonViewHolder) recyclerView.findViewHolderForAdapterPosition(adapterPos);
        // If the row is off screen no ViewHolder exists; nothing scrolls and the transition is not
        // postponed.
        LinearLayoutManager layoutManager = viewHolder == null ? null : (LinearLayoutManager) viewHolder.getRecyclerView(R.id.attach_recycler_view).getLayoutManager();
        if (viewHolder != null && layoutManager != null) {
            int firstItem = layoutManager.findFirstVisibleItemPosition();
            int lastItem = layoutManager.findLastVisibleItemPosition();
            Log.v("test", "attachPos:" + attachPos + ",firstItem:" + firstItem + ",lastItem:" + lastItem);
            if (attachPos <= firstItem) {
                Log.v("test", "\u6eda\u52a8\uff1ascrollToPosition\uff0cposition" + attachPos);
                viewHolder.getRecyclerView(R.id.attach_recycler_view).scrollToPosition(attachPos);
            } else if (attachPos <= lastItem) {
                int right = viewHolder.getRecyclerView(R.id.attach_recycler_view).getChildAt(attachPos - firstItem).getRight();
                Log.v("test", "\u6eda\u52a8\uff1ascrollBy\uff0cright" + right);
                viewHolder.getRecyclerView(R.id.attach_recycler_view).scrollBy(0, right);
            } else {
                Log.v("test", "\u6eda\u52a8\uff1ascrollToPosition\uff0cposition" + attachPos);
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
     * Filters the row's attachments to images so attachPos indexes the same list the viewer was
     * given.
     */
    public String getAttachUrl() {
        EventReplyBean studentWorkBean = (EventReplyBean) adapter.getItem(adapterPos);
        List<AttachBean> list = studentWorkBean.getAttachBeanList();
        attachBean = CommonUtils.getAttachBeanTypeList(list, "image").get(attachPos);
        return attachBean.getUrl();
    }

    /**
     * Runs when the image viewer returns with shared elements. ImageIndex drives the scroll that
     * postpones the transition, and img_path is stored for the exit callback set up in initViews,
     * which needs it when the elements are mapped.
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        if(resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.containsKey("ImageIndex")) {
                attachPos = bundle.getInt("ImageIndex");
                scrollToPosition(attachPos);
            }
        }
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                lastImgPath = bundle.getString("img_path");
            }
        }
    }
}
