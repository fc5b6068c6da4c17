/*
 * Shows a ranked list for one book, fetched from the server and drawn by MicroCourseRankAdapter.
 * The book id and product type arrive as Intent extras from openActivity and are read once in
 * onCreate. mType holds the current ranking kind and is sent with every request. The radio group
 * switches mType between TYPE_MUL and TYPE_EVAL and queries again, so mType must be set before
 * query runs, because both the request and the adapter's columns read it. Back, from the button or
 * the hardware key, just finishes the activity.
 */
package com.cyrevel.wisdom.structure.source.weike.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseListResponse;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.structure.source.weike.adapter.MicroCourseRankAdapter;
import com.cyrevel.wisdom.structure.source.weike.bean.RankBean;
import com.cyrevel.wisdom.zxxy.R;

public class MicroCourseRankingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tv_title)
    TextView mTVTitle;
    @BindView(R.id.rank_config_rg)
    RadioGroup mRadioGroup;
    @BindView(R.id.rank_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycle_empty)
    RecycleEmptyView mEmptyView;
    private MicroCourseRankAdapter mAdapter;
    private String mProductType;
    private String mType;

    /**
     * These are the ranking kinds passed to the server request and to
     * MicroCourseRankAdapter.setType. The adapter only compares against TYPE_MUL, so any other
     * value gets the evaluation columns.
     */
    public static final String TYPE_MUL = "comRank";
    public static final String TYPE_EVAL = "evalRang";

    /**
     * The extra keys here must match the ones read in getExtra.
     */
    public static void openActivity(Context context, int bookId, String productType) {
        Intent intent = new Intent(context, MicroCourseRankingActivity.class);
        intent.putExtra("book_id", bookId);
        intent.putExtra("product_type", productType);
        context.startActivity(intent);
    }


    private int mBookId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_course_rank);
        // Binding must come before getExtra, initView and initData, since initView and query touch
        // the bound views.
        ButterKnife.bind(this);
        getExtra();
        initView();
        initData();
    }

    private void getExtra() {
        Intent intent = getIntent();
        // A missing book id falls back to 0; a missing product type stays null and goes to the
        // request as is.
        mBookId = intent.getIntExtra("book_id", 0);
        String productType = intent.getStringExtra("product_type");
        mProductType = productType;
    }

    private void initData() {
        mType = MicroCourseRankingActivity.TYPE_MUL;
        query();
    }

    private void query() {
        // Shows the loading state until the callback replaces it with the list or the empty state.
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        RetrofitRequest.getInstance().getNormalRetrofit().getSourceEvalRankingList(mBookId, mProductType, mType).enqueue(new BaseCallback<BaseListResponse<RankBean>>() {
            @Override
            public void onSuccess(BaseListResponse<RankBean> rankBeanBaseListResponse) {
                mEmptyView.setVisibility(View.GONE);
                mEmptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleSpace);
                // The adapter is created on the first success and reused afterwards. Setting it on
                // the RecyclerView again after the data change makes the rows bind afresh with the
                // new type and data.
                if (mAdapter == null) {
                    mAdapter = new MicroCourseRankAdapter(MicroCourseRankingActivity.this);
                }
                mAdapter.setType(mType);
                mAdapter.setDataList(rankBeanBaseListResponse.getData());
                mRecyclerView.setAdapter(mAdapter);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Before any success there is no adapter to clear, so only the empty view is
                // shown.
                if (mAdapter != null) {
                    mAdapter.setDataList(null);
                    mAdapter.notifyDataSetChanged();
                }
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
            }
        });
    }

    private void initView() {
        mTVTitle.setText(R.string.circle_ranking);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeActivity();
                break;
        }
    }

    private void closeActivity() {
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                closeActivity();
                // Consumes the back key so that it only finishes the activity; other keys go to
                // the default handling.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each switch updates mType first, so the new request and the adapter use the same kind.
        if (checkedId == R.id.radio_rank_1) {
            mType = MicroCourseRankingActivity.TYPE_MUL;
            query();
        } else if (checkedId == R.id.radio_rank_2) {
            mType = MicroCourseRankingActivity.TYPE_EVAL;
            query();
        }
    }

}
