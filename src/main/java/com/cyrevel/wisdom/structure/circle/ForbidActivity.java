/*
 * Shows the forbid list for one event id taken from the launching intent, and lets the user lift a
 * single entry after confirming in a dialog. SmartRefreshRecyclerViewTool drives the list: start()
 * begins loading through onQuery, which wraps the server's flat list as one page and hands it to
 * onGetData, and onFinish dismisses the loading indicator. A successful removal sets isHasRevert,
 * so closing with the back key or the left title button returns RESULT_OK to the caller of
 * jumpActivity. If nothing was removed, no result is set.
 */
package com.cyrevel.wisdom.structure.circle;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseListResponse;
import com.lornevik.http.response.BasePageListBean;
import com.lornevik.http.response.BaseResponse;
import com.cyrevel.utils.SmartRefreshRecyclerViewTool;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ForbidInfoBean;
import com.cyrevel.wisdom.structure.base.DataBindingAdapter;
import com.cyrevel.wisdom.structure.dialog.EnsureDialog;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @path com.cyrevel.wisdom.structure.circle
 * @className ForbidActivity
 * @description 禁言列表&解禁
 */
public class ForbidActivity extends BaseActivity implements SmartRefreshRecyclerViewTool.OnQueryListener {

    /**
     * Owns the refresh layout, list, empty view and adapter. It is created in initData, so it is
     * null before that.
     */
    private SmartRefreshRecyclerViewTool<ForbidInfoBean> smartRefreshRecyclerViewTool;

    /**
     * Read from the "data" extra, defaulting to 0 when absent, and sent to the list request
     * unchanged.
     */
    private int eventId = 0;
    /**
     * Set after any successful removal; closeActivity uses it to decide whether to report
     * RESULT_OK.
     */
    private boolean isHasRevert;

    /**
     * The caller receives RESULT_OK for requestCode only if at least one entry was removed before
     * closing.
     */
    public static void jumpActivity(Activity activity, int eventId, int requestCode) {
        Intent intent = new Intent(activity, ForbidActivity.class);
        intent.putExtra("data", eventId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forbid);
        // eventId must be set before initData, whose start() begins loading through onQuery.
        getExtra();
        initView();
        initData();
    }

    private void initData() {
        smartRefreshRecyclerViewTool = new SmartRefreshRecyclerViewTool<>();
        smartRefreshRecyclerViewTool.setOnQueryListener(this);
        smartRefreshRecyclerViewTool.bindView((SmartRefreshLayout) findViewById(R.id.refreshLayout),
                (RecyclerView) findViewById(R.id.recyclerView)
                , (RelativeLayout) findViewById(R.id.emptyView));
        smartRefreshRecyclerViewTool.bindAdapter(new DataBindingAdapter<>(this, R.layout.item_forbid));
        // Maps a view id inside each row to a handler. Here only the remove button is mapped, and
        // it receives the row's bean and position.
        final HashMap<Integer, DataBindingAdapter.OnClickListener<ForbidInfoBean>> onClickListenerHashMap = new HashMap<>();
        onClickListenerHashMap.put(R.id.tv_remove_forbid, (view, i, bean) -> {
            new EnsureDialog(ForbidActivity.this, "提示", "是否解除学生" + bean.getUserName() + "的禁言", "解禁", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the positive button removes; cancelling leaves the list untouched.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        removeForbid(bean, i);
                    }
                }
            }).show();
        });
        smartRefreshRecyclerViewTool.adapter.setPartOnClickListeners(onClickListenerHashMap);
        // The indicator stays up until onFinish dismisses it.
        showLoading();
        smartRefreshRecyclerViewTool.start();
    }

    /**
     * Sends the cancel request for this entry's id. On success it deletes the bean from the
     * adapter list and animates removal at the position captured when the row was tapped.
     */
    final void removeForbid(final ForbidInfoBean forbidInfoBean, final int position) {
        showLoading();
        RetrofitRequest.getInstance().getNormalRetrofit().cancelClassBigEventForbid(forbidInfoBean.getId()).enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                dismissLoading();
                isHasRevert = true;
                // Removes by object rather than index, so the dropped bean is the one the dialog
                // named.
                smartRefreshRecyclerViewTool.adapter.getDataList().remove(forbidInfoBean);
                smartRefreshRecyclerViewTool.adapter.notifyItemRemoved(position);
                // Shows the empty view when the last entry goes, because no reload follows a
                // removal.
                if (smartRefreshRecyclerViewTool.adapter.getDataList().size() == 0) {
                    findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // On failure only the indicator is hidden; the row stays and isHasRevert is
                // unchanged.
                dismissLoading();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through closeActivity so the result is set before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.titleText)).setText("禁言列表");
    }

    private void getExtra() {
        eventId = getIntent().getIntExtra("data", 0);
    }

    @OnClick({R.id.leftBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                closeActivity();
                break;
        }
    }

    private void closeActivity() {
        // With no removal no result is set, so the caller sees RESULT_CANCELED.
        if (isHasRevert) setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onQuery(int page, int size) {
        // page and size are ignored; the request fetches the whole list for the current user and
        // this event.
        RetrofitRequest.getInstance().getNormalRetrofit().getClassBigEventForbidList(WisDomApplication.getInstance().getUserModule().getUserId(), eventId).enqueue(new BaseCallback<BaseListResponse<ForbidInfoBean>>() {
            @Override
            public void onSuccess(BaseListResponse<ForbidInfoBean> response) {
                // Clears existing rows so a refresh replaces them rather than appending.
                if (smartRefreshRecyclerViewTool.adapter.getDataList() != null) {
                    smartRefreshRecyclerViewTool.adapter.getDataList().clear();
                }
                ArrayList<ForbidInfoBean> data = response.getData();
                // The list is presented as page 1 of 1 total pages, so there is no further page to
                // load.
                BasePageListBean<ForbidInfoBean> basePageListBean = new BasePageListBean<>();
                basePageListBean.setPageNo(1);
                basePageListBean.setPages(1);
                basePageListBean.setRecords(data);
                smartRefreshRecyclerViewTool.onGetData(basePageListBean);
            }

            @Override
            public void onFailed(int code, String message) {
                // Passes the error code to the tool, which owns the error display.
                smartRefreshRecyclerViewTool.onGetError(code);
            }
        });
    }

    @Override
    public void onFinish() {
        dismissLoading();
    }
}
