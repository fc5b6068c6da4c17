/*
 * Connects a TopicView screen to a TopicModel that pages through one user's topic replies, and
 * handles the forbid action from the reply list adapter. The constructor treats the view as the
 * Context and builds the model with this presenter. querySelfTopic then asks the model for a page,
 * using the user id set earlier. Loaded pages and failures go back to the view through
 * onGetTopicData and setNoData. Of the reply-list callbacks, only onClickForbid does anything: it
 * picks one of two dialogs from the item's forbid flag.
 */
package com.cyrevel.wisdom.structure.circle;

import android.content.Context;
import android.view.View;

import com.lornevik.http.response.BasePageListBean;
import com.cyrevel.wisdom.adapter.StudentClassDynamicReplyListAdapter;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.EventCommentBean;
import com.cyrevel.wisdom.bean.EventReplyBean;
import com.cyrevel.wisdom.bean.ForbidResultBean;
import com.cyrevel.wisdom.structure.dialog.CircleForbidDialog;
import com.cyrevel.wisdom.structure.dialog.CircleForbidInfoDialog;
import com.cyrevel.wisdom.structure.dialog.LoadingDialog;

import java.util.List;

public class TopicPresenter implements StudentClassDynamicReplyListAdapter.ReplyItemListener {
    private LoadingDialog mLoadingDialog;
    private TopicModel topicModel;
    private TopicView topicView;
    private Context context;
    private String mUserId;
    private int mCurrentPage;

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    /**
     * The view must also be a Context, such as an Activity, or the cast throws ClassCastException.
     * That Context is shared by the model and by both forbid dialogs.
     */
    public TopicPresenter(TopicView view) {
        context = (Context) view;
        this.topicView = view;
        topicModel = new TopicModel(context, this);
    }

    /**
     * The user id passed here is whatever setUserId stored last, which is null until setUserId is
     * called, so call setUserId first.
     */
    public void querySelfTopic(int currentPage) {
        topicModel.query(currentPage, mUserId);
    }

    public void onGetTopicData(BasePageListBean<EventReplyBean> dataBeans) {
        topicView.onGetTopicData(dataBeans);
    }

    public void onGetTopicDataError() {
        topicView.setNoData();
    }

    @Override
    public void onCommentReply(EventReplyBean replyBean) {

    }

    @Override
    public void onClickForbid(EventReplyBean item) {
        // A forbid flag of 0 opens CircleForbidInfoDialog; any other value opens
        // CircleForbidDialog for the same item.
        if (item.getIsForbid() == 0) {
            final CircleForbidInfoDialog dialog = new CircleForbidInfoDialog(context,item);
            dialog.setOnForbidListener(result -> {
            });
            dialog.show();
        } else {
            CircleForbidDialog dialog = new CircleForbidDialog(context,item);
            dialog.setOnForbidListener(new CircleForbidDialog.Companion.OnForbidListener() {
                @Override
                public void onForbidSuccess(ForbidResultBean result) {

                }
            });
            dialog.show();
        }
    }

    @Override
    public void onDeleteReply(EventReplyBean item) {

    }

    @Override
    public void onAttachClick(int itemIndex, View view, AttachBean attachBean, List<AttachBean> attachBeanList) {

    }

    @Override
    public void onCommentPerson(EventReplyBean replyBean, EventCommentBean commentBean) {

    }

    @Override
    public void onPriseReply(EventReplyBean reply) {

    }

    @Override
    public void onDeleteComment(EventReplyBean replyBean, EventCommentBean commentBean) {

    }

    @Override
    public void onClickProduct(EventReplyBean replyBean) {

    }
}
