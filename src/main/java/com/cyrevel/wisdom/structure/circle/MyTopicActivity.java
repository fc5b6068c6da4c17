/*
 * Shows a paged list of topic replies for the user id in the launching intent. The title comes
 * from a string resource when that id matches the logged-in user, and from the passed user name
 * otherwise. The activity is the TopicView for TopicPresenter: queryData marks the adapter LOADING
 * and asks the presenter for a page, and results arrive through onGetTopicData or setNoData.
 * mCurrentPage holds the last page received. Pull-to-refresh resets it to 0 and requests page 1,
 * and when page 1 arrives the existing rows are cleared instead of appended to.
 */
package com.cyrevel.wisdom.structure.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornevik.adapter.PullToLoadAdapter;
import com.lornevik.http.response.BasePageListBean;
import com.cyrevel.wisdom.adapter.ClassDynamicReply2Adapter;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.EventReplyBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class MyTopicActivity extends AppCompatActivity implements TopicView, SwipeRefreshLayout.OnRefreshListener, PullToLoadAdapter.OnProgressListener,
        PullToLoadAdapter.OnCompleteListener {

    @BindView(R.id.img_empty)
    ImageView mIVEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.titleText)
    TextView mTVTitle;

    private TopicPresenter mTopicPresenter;
    private ClassDynamicReply2Adapter mAdapter;
    /**
     * Read from the "user_id" extra; passed to the presenter and compared with the logged-in
     * user's id to choose the title.
     */
    private String mUserId;
    /**
     * Number of the most recently received page; 0 means nothing has arrived since start or the
     * last refresh.
     */
    private int mCurrentPage;
    private String mUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_topic);
        ButterKnife.bind(this);
        // Extras must be read before initView, which builds the title from them, and before
        // initData, which passes mUserId on.
        getExtra();
        initView();
        initData();
    }

    private void getExtra() {
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("user_id");
        mUserName = intent.getStringExtra("user_name");
    }

    private void initData() {
        mCurrentPage = 0;
        mTopicPresenter = new TopicPresenter(this);
        mTopicPresenter.setUserId(mUserId);
        mAdapter = new ClassDynamicReply2Adapter(this, mTopicPresenter);
        mAdapter.setOnCompleteListener(this);
        mAdapter.setOnProgressListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Requests page 1, since mCurrentPage was just set to 0.
        queryData(mCurrentPage + 1);
    }

    private void queryData(int page) {
        mAdapter.setStatus(PullToLoadAdapter.RecyclerStatus.LOADING);
        mTopicPresenter.querySelfTopic(page);
    }

    /**
     * SwipeRefreshLayout刷新时自动执行
     */
    @Override
    public void onRefresh() {
        // Resetting to 0 makes setNoData treat an empty answer as "no data" rather than an error.
        mCurrentPage = 0;
        queryData(mCurrentPage + 1);
    }

    @Override
    public void nextPage() {

    }

    @Override
    public void tryAgain() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onGetTopicData(BasePageListBean<EventReplyBean> eventReplyBeanList) {
        // Taken from the response before showData runs, so page 1 clears the old rows there.
        mCurrentPage = eventReplyBeanList.getPageNo();
        showData(eventReplyBeanList.getRecords());
        mAdapter.setStatus(PullToLoadAdapter.RecyclerStatus.READY);
        if(mCurrentPage == 1){
            mSwipeLayout.setRefreshing(false);
        }
        // For example, pageNo 3 with nextPageNo 3 means there is no further page, so the adapter
        // shows COMPLETE instead of READY.
        if (mCurrentPage == eventReplyBeanList.getNextPageNo()) {//没有更多数据了
            mAdapter.setStatus(PullToLoadAdapter.RecyclerStatus.COMPLETE);
        }
    }

    /**
     * Appends records to the adapter's own list and sets it back. On page 1 the list is emptied
     * first, so a refresh replaces everything. The empty image is always hidden here.
     */
    public void showData(ArrayList<EventReplyBean> records) {
        mAdapter.setStatus(PullToLoadAdapter.RecyclerStatus.READY);
        mIVEmpty.setVisibility(View.GONE);
        mSwipeLayout.setRefreshing(false);
        List<EventReplyBean> data = mAdapter.getEventReplyBeanList();
        if (mCurrentPage == 1) data.clear();
        data.addAll(records);
        mAdapter.setDataList(data);
    }

    @Override
    public void setNoData() {
        mIVEmpty.setVisibility(View.GONE);
        // At page 0, an empty list shows the empty image with status NONE, while leftover rows get
        // COMPLETE. Once any page has arrived, a no-data report sets ERROR.
        if (mCurrentPage == 0) {
            if (mAdapter == null || mAdapter.getEventReplyBeanList() == null || mAdapter.getEventReplyBeanList().size() <= 0) {
                mIVEmpty.setVisibility(View.VISIBLE);
                mAdapter.setStatus(PullToLoadAdapter.RecyclerStatus.NONE);
            } else {
                mAdapter.setStatus(PullToLoadAdapter.RecyclerStatus.COMPLETE);
            }
        } else {
            mAdapter.setStatus(PullToLoadAdapter.RecyclerStatus.ERROR);
        }
        mAdapter.notifyDataSetChanged();
        mSwipeLayout.setRefreshing(false);
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeLayout.setOnRefreshListener(this);
        // TextUtils.equals treats two nulls as equal, so a missing extra matches only when the
        // current user id is also null.
        if(TextUtils.equals(WisDomApplication.getInstance().getUserModule().getUserId(),mUserId)){
            mTVTitle.setText(R.string.my_topic);
        }else{
            mTVTitle.setText(mUserName+"的帖子");
        }
    }


    @OnClick({R.id.leftBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                closeActivity();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both the back key and the left button end here; no result is set.
     */
    private void closeActivity() {
        finish();
    }

}
