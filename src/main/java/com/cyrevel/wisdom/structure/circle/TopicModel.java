/*
 * Fetches one page of a user's topics through the shared Retrofit client and reports the result to
 * the TopicPresenter given at construction. Each query call is asynchronous, and the presenter
 * receives either the page data or an error signal when it completes.
 */
package com.cyrevel.wisdom.structure.circle;

import android.content.Context;

import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BasePageListBean;
import com.lornevik.http.response.BasePageListResponse;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.EventReplyBean;

public class TopicModel {
    private final TopicPresenter topicPresenter;

    public TopicModel(Context context, TopicPresenter topicPresenter) {
        this.topicPresenter = topicPresenter;
    }

    /**
     * Requests page pageIndex with a fixed page size of 10, sending the signed-in user's id along
     * with the userId whose topics are wanted.
     */
    public void query(int pageIndex, String userId) {
        RetrofitRequest.getInstance().getNormalRetrofit().getSelfTopic(WisDomApplication.getInstance().getUserModule().getUserId(), userId, pageIndex, 10)
                .enqueue(new BaseCallback<BasePageListResponse<BasePageListBean<EventReplyBean>>>() {
                    @Override
                    public void onSuccess(BasePageListResponse<BasePageListBean<EventReplyBean>> response) {
                        BasePageListBean<EventReplyBean> data = response.getData();
                        topicPresenter.onGetTopicData(data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // The failure code and message are not passed on; the presenter only
                        // learns that the request failed.
                        topicPresenter.onGetTopicDataError();
                    }
                });
    }
}
