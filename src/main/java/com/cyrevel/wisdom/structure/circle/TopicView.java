package com.cyrevel.wisdom.structure.circle;

import com.lornevik.http.response.BasePageListBean;
import com.cyrevel.wisdom.bean.EventReplyBean;

/**
 * Receives one loaded page of topic replies, or a failed page request, from TopicPresenter.
 */
public interface TopicView {
    void onGetTopicData(BasePageListBean<EventReplyBean> dataBeans);

    void setNoData();
}
