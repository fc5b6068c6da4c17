/*
 * Shows a paged ranking of users for one event, ranked by praise or by reply count, with the top
 * entry also shown in a separate card above the list. Loading starts in onCreate and is driven
 * afterwards by pull-to-refresh, load-more and the rank-type radio group, all of which call query
 * with the next page number. query keeps only the latest request alive and ignores responses from
 * superseded ones; on success it advances mCurrentPage and appends rows to the adapter's list. The
 * adapter's type string is shared state: it selects what the server ranks by and how each row is
 * labelled.
 */
package com.cyrevel.wisdom.structure.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BasePageListBean;
import com.lornevik.http.response.BasePageListResponse;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.structure.base.listener.OnItemClickListener;
import com.cyrevel.wisdom.structure.dialog.Loading2Dialog;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

import retrofit2.Call;

public class CircleRankingActivity extends BaseActivity implements OnRefreshLoadMoreListener, RadioGroup.OnCheckedChangeListener, OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView mTVTitle;
    @BindView(R.id.cv_first)
    CardView mCVFirst;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    RecycleEmptyView mEmptyView;
    @BindView(R.id.smart_fresh_layout)
    SmartRefreshLayout mFreshLayout;
    private CircleRankAdapter mAdapter;
    /**
     * Read from the launching intent; passed unchanged to every ranking request.
     */
    private String mEventId;
    private String mType;
    /**
     * Number of pages loaded so far; 0 means nothing has loaded yet, and the next request asks for
     * mCurrentPage + 1.
     */
    private int mCurrentPage;
    /**
     * Created on the first rank-type change and reused; dismissed when a response or failure
     * arrives.
     */
    private Loading2Dialog loading2Dialog;
    /**
     * Starts the screen for one event; the ID is read back in getExtra.
     */
    public static void jumpActivity(Context context, String eventId) {
        Intent intent = new Intent(context, CircleRankingActivity.class);
        intent.putExtra("event_id", eventId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circke_rank);
        ButterKnife.bind(this);
        // Must run before initData, which copies mType into the adapter.
        getExtra();
        initView();
        initData();
    }

    private void getExtra() {
        // Praise ranking is the default until the user switches type.
        mType = "praise";
        mEventId = getIntent().getStringExtra("event_id");
    }

    private void initData() {
        mCurrentPage = 0;
        // Starts from an empty list that query fills; the adapter is created only once, and every
        // later load reuses its list.
        mAdapter = new CircleRankAdapter(this, new ArrayList<>());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setType(mType);
        mRecyclerView.setAdapter(mAdapter);
        query(mCurrentPage + 1);
    }

    /**
     * The most recent request; compared against in the callbacks and cancelled on the next query
     * or on destroy.
     */
    Call<BasePageListResponse<BasePageListBean<CircleRankBean>>> responseCall;

    /**
     * Requests one page of 10 rows for the adapter's current type. The local call is captured by
     * the callback so a response can check it is still the latest, since cancel does not stop a
     * callback that is already running.
     */
    private void query(int pageNum) {
        if (responseCall != null) {
            responseCall.cancel();
        }
        final Call<BasePageListResponse<BasePageListBean<CircleRankBean>>> call = RetrofitRequest.getInstance().getNormalRetrofit().getEventTopicTop(getUserModule().getUserId(), mEventId, mAdapter.getType(), pageNum, 10);
        responseCall = call;
        responseCall.enqueue(new BaseCallback<BasePageListResponse<BasePageListBean<CircleRankBean>>>() {
            @Override
            public void onSuccess(BasePageListResponse<BasePageListBean<CircleRankBean>> response) {
                // Drops results of a request replaced by a newer one, so a late page from the old
                // type cannot be mixed into the new list.
                if (call != responseCall) {
                    return;
                }
                if (loading2Dialog != null) {
                    loading2Dialog.dismiss();
                }
                // Both are finished because the same method serves refresh and load-more.
                mFreshLayout.finishLoadMore();
                mFreshLayout.finishRefresh();
                if (response.getData() != null) {
                    ArrayList<CircleRankBean> list = response.getData().getList();
                    if (list != null && list.size() > 0) {
                        CircleRankBean circleRankBean = list.get(0);
                        // The page counter advances only when rows actually arrive, so an empty
                        // page leaves it unchanged.
                        mCurrentPage++;
                        // First page: clear old rows and show the top entry in the header card,
                        // bound as position -1.
                        if (mCurrentPage == 1) {
                            mAdapter.getDataList().clear();
                            mCVFirst.setVisibility(View.VISIBLE);
                            // The top entry is also added to the list below, so it appears both in
                            // the card and in the first row.
                            mAdapter.showItemData(new CircleRankAdapter.ViewHolder(mCVFirst), -1, circleRankBean, mAdapter.getType());
                        }
                        ArrayList<CircleRankBean> dataList = mAdapter.getDataList();
                        int len = dataList.size();
                        dataList.addAll(list);
                        if (mCurrentPage == 1) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Later pages notify only the appended range, e.g. 10 existing rows
                            // plus 10 new ones notify positions 10 to 19.
                            mAdapter.notifyItemRangeInserted(len, list.size());
                        }
                    }
                }
                // Clears the empty-state display after any successful response, even one with no
                // rows.
                mEmptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleSpace);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                if (call != responseCall) {
                    return;
                }
                if (loading2Dialog != null) {
                    loading2Dialog.dismiss();
                }
                mFreshLayout.finishLoadMore();
                mFreshLayout.finishRefresh();
                // With nothing loaded, a failure shows the empty state and hides the header card;
                // otherwise the rows already shown stay.
                if (mCurrentPage == 0) {
                    mEmptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                    mCVFirst.setVisibility(View.GONE);
                } else {
                    // -2: no more data
                    if (errorCode == -2) {
                        mFreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }


    private void initView() {
        mFreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mFreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mTVTitle.setText(R.string.circle_ranking);
        ((RadioGroup) findViewById(R.id.rg_rank_type)).setOnCheckedChangeListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFreshLayout.setOnRefreshLoadMoreListener(this);
        initLoadingView();
    }

    private void initLoadingView() {
        // The empty view and header card start hidden until the first response decides what to
        // show.
        mEmptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleSpace);
        mCVFirst.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                closeActivity();
                break;
            default:
                break;
        }
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so it goes through the same closing path as the on-screen button.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                closeActivity();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, Object data, int pos) {
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        query(mCurrentPage + 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 0 makes the next success treat the result as page 1, clearing and redrawing
        // the list.
        mCurrentPage = 0;
        query(mCurrentPage + 1);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (loading2Dialog == null) {
            loading2Dialog = new Loading2Dialog(this);
        }
        loading2Dialog.show();
        // The first option ranks by praise; any other checked ID ranks by replies.
        if (checkedId == R.id.tv_rank_1) {
            mAdapter.setType("praise");
        } else {
            mAdapter.setType("reply");
        }
        // A type change reloads from page 1, since rows of the other ranking cannot be kept.
        mCurrentPage = 0;
        query(mCurrentPage + 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops an in-flight request so its callback does not touch views after the screen is
        // gone.
        if (responseCall != null) {
            responseCall.cancel();
        }
    }
}
