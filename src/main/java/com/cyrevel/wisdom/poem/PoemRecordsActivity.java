/*
 * Shows the user's poem check-in records with pull-to-refresh and load-more paging. Both gestures
 * and the first load call getUserPoetryList. isRefresh is set just before each call, and it tells
 * the shared callback onGetPoetryListFinish whether to stop the refresh or the load-more
 * animation, and whether to replace recordList or add to it. The page to load comes from the page
 * number stored on the last loaded record.
 */
package com.cyrevel.wisdom.poem;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.PoetryRecordListAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.PoetryRecordsBean;
import com.cyrevel.wisdom.entry.GetUserPoetryListEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 诗词打卡记录：分页列出用户每天背诵的古诗及得分
 */
public class PoemRecordsActivity extends BaseActivity implements GetUserPoetryListEntry.GetUserPoetryListListener {

    private SmartRefreshLayout refreshLayout;
    private PoetryRecordListAdapter adapter;
    private GetUserPoetryListEntry getUserPoetryListEntry;
    /**
     * Holds every loaded record in order, and the adapter is always handed this whole list, not
     * just the new page.
     */
    private List<PoetryRecordsBean> recordList = new ArrayList<>();
    /**
     * Each gesture sets this before its request. It stays false for the first load, which then
     * appends to the empty list.
     */
    private boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_records_layout);
        ((TextView) findViewById(R.id.title_text)).setText("打卡记录");
        findViewById(R.id.back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PoetryRecordListAdapter(this);
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                getUserPoetryList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                getUserPoetryList();
            }
        });
        getUserPoetryList();
    }

    /**
     * 刷新或列表为空时取第 1 页，否则取最后一条所在页的下一页
     */
    private void getUserPoetryList() {
        if (getUserPoetryListEntry == null) {
            getUserPoetryListEntry = new GetUserPoetryListEntry(this, this);
        }
        int pageNo = 1;
        if (!isRefresh && recordList.size() != 0) {
            // Example: if the last record carries pageNo 2, load-more requests page 3 with 20
            // rows.
            pageNo = recordList.get(recordList.size() - 1).getPageNo() + 1;
        }
        getUserPoetryListEntry.getUserPoetryList(getUserModule().getUserId() + "", pageNo, 20);
    }

    @Override
    public void onGetPoetryListFinish(String resultCode, String message, List<PoetryRecordsBean> poetryList) {
        if (isRefresh) {
            // On refresh the old records are cleared only when the reply arrives, so they stay
            // visible while the request runs.
            refreshLayout.finishRefresh();
            recordList.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        // A successful reply with no rows also takes the toast branch with the server's message.
        if ("0".equals(resultCode) && poetryList != null && poetryList.size() > 0) {
            recordList.addAll(poetryList);
        } else {
            CommonUtils.showShortToast(this, message);
        }
        // The adapter is reset with the full list every time, including after a failed request.
        adapter.setData(recordList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getUserPoetryListEntry != null) {
            getUserPoetryListEntry.cancelEntry();
            getUserPoetryListEntry = null;
        }
    }
}
