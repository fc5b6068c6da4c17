/*
 * Lists the comments for one source page by page and lets the user add an evaluation. openActivity
 * passes the product id, source id and name as extras; onCreate binds views, reads the extras,
 * sets up the refresh layout and loads page 1. Pull-to-refresh and a successful commit both reset
 * mCurrentPage to 1 and reload, while load-more asks for mCurrentPage + 1. On a successful
 * response, mCurrentPage is replaced by the page number that response carries. The evaluation
 * options are fetched once and cached, and a single dialog instance is reused for every
 * evaluation.
 */
package com.cyrevel.wisdom.structure.source.weike.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import com.cyrevel.wisdom.structure.dialog.LoadingDialog;
import com.cyrevel.wisdom.structure.http.EvalOptionsResponseBean;
import com.cyrevel.wisdom.structure.source.weike.adapter.MicroCourseEvalAdapter;
import com.cyrevel.wisdom.structure.source.weike.bean.EvalBean;
import com.cyrevel.wisdom.zxxy.R;

public class MicroCourseEvalListActivity extends BaseActivity implements OnRefreshLoadMoreListener, MicroCourseEvalDialog.OnCommitSuccessListener {


    /**
     * Assigned by MicroCourseEvalListActivity_ViewBinding during ButterKnife.bind in onCreate.
     */
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    RecycleEmptyView emptyView;
    private LoadingDialog loadingDialog;
    private MicroCourseEvalAdapter mAdapter;
    private int mProductId;
    /**
     * 1-based; holds the last page the server confirmed, or 1 after a reset.
     */
    private int mCurrentPage = 1;
    private int mSourceId;
    private String mSourceType = "microclass";
    private EvalOptionsResponseBean evalOptionsBean;
    private MicroCourseEvalDialog evalDialog;
    private String mSourceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_course_eval_list);
        // Must follow setContentView, since binding searches the window's views, and must precede
        // initView, which uses the bound fields.
        ButterKnife.bind(this);
        // Extras are read before initView because the title text comes from mSourceName.
        getExtra();
        initView();
        initData();
    }

    public static void openActivity(Context context, int productId, int sourceId, String sourceName) {
        Intent intent = new Intent(context, MicroCourseEvalListActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("source_id", sourceId);
        intent.putExtra("source_name", sourceName);
        context.startActivity(intent);
    }

    private void getExtra() {
        mSourceId = getIntent().getIntExtra("source_id", 0);
        mProductId = getIntent().getIntExtra("product_id", 0);
        mSourceName = getIntent().getStringExtra("source_name");
    }

    private void initData() {
        query(mCurrentPage);
    }

    private void query(int current) {
        RetrofitRequest.getInstance().getNormalRetrofit().getSourceCommentList(mSourceId, current, 10)
                .enqueue(new BaseCallback<BasePageListResponse<BasePageListBean<EvalBean>>>() {
                    @Override
                    public void onSuccess(BasePageListResponse<BasePageListBean<EvalBean>> response) {
                        BasePageListBean<EvalBean> pageBean = response.getData();
                        // Because the page number comes from the response, a failed load-more
                        // leaves mCurrentPage unchanged. On page 2, a failed request for page 3
                        // means the next load-more asks for page 3 again.
                        mCurrentPage = pageBean.getPageNo();
                        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleSpace);

                        // The first successful response creates the adapter and gives it the
                        // records list; later responses edit the adapter's list in place.
                        if (mAdapter == null) {
                            mAdapter = new MicroCourseEvalAdapter(MicroCourseEvalListActivity.this);
                            mAdapter.setDataList(pageBean.getRecords());
                            mRecyclerView.setAdapter(mAdapter);
                        } else {
                            // Page 1 replaces the list (after a refresh or after a commit); any
                            // other page is appended. Calling removeAll with the list itself
                            // empties it.
                            if (mCurrentPage == 1) {
                                mRefreshLayout.finishRefresh();
                                mAdapter.getDataList().removeAll(mAdapter.getDataList());
                            }
                            mAdapter.getDataList().addAll(pageBean.getRecords());
                            mAdapter.notifyDataSetChanged();
                        }
                        mRefreshLayout.finishRefresh();
                        // The response is taken as the last page when nextPageNo equals pageNo,
                        // and load-more is turned off. Otherwise the footer is reset for another
                        // load.
                        if (mCurrentPage == pageBean.getNextPageNo()) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }

                    }

                    @Override
                    public void onFailed(int errorType, String errorMessage) {
                        // Only a failure while mCurrentPage is 1 switches to the empty state; data
                        // already shown for later pages stays.
                        if (mCurrentPage == 1) {
                            emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                        }
                        // Both indicators are stopped because the failed request may have come
                        // from either a refresh or a load-more.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    private void initView() {

        // Shows the loading state until the first response replaces it.
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));

        ((TextView) findViewById(R.id.tv_title)).setText(mSourceName);
    }

    /**
     * Called by the binding's click listeners for the close and evaluate views.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                closeActivity();
                break;
            case R.id.tv_eval:
                queryOptions();
                break;
        }
    }


    private void queryOptions() {
        // The options are fetched once per activity. If the request fails, evalOptionsBean stays
        // null and the next tap fetches again.
        if (evalOptionsBean == null) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.show();
            RetrofitRequest.getInstance().getNormalRetrofit().getSourceEvalInfo(mProductId, mSourceType)
                    .enqueue(new BaseCallback<EvalOptionsResponseBean>() {
                        @Override
                        public void onSuccess(EvalOptionsResponseBean response) {
                            loadingDialog.dismiss();
                            evalOptionsBean = response;
                            // The dialog opens only after the options arrive, since setData needs
                            // them.
                            toCommit();
                        }

                        @Override
                        public void onFailed(int errorType, String errorMessage) {
                            loadingDialog.dismiss();
                        }
                    });
        } else {
            toCommit();
        }
    }

    private void toCommit() {
        // One dialog is created lazily and reused; setData on each showing clears its previous
        // input.
        if (evalDialog == null) {
            evalDialog = new MicroCourseEvalDialog(this);
            evalDialog.setOnCommitSuccessListener(this);
            evalDialog.setCanClickBGDismiss(true);
        }
        evalDialog.setData(evalOptionsBean, mProductId, mSourceId);
        evalDialog.show();
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and handled the same way as the close button.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        query(mCurrentPage + 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mCurrentPage = 1;
        query(mCurrentPage);
    }

    @Override
    public void onCommitSuccess() {
        // After a new evaluation is saved, the list reloads from page 1 so the new comment can
        // appear.
        mCurrentPage = 1;
        query(mCurrentPage);
    }
}
