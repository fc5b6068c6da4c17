/*
 * Lists the app-wide download jobs and keeps each row's state in step with download events.
 * onCreate registers this activity as a listener with the shared download manager, copies the
 * manager's current jobs into a local list and hands that list to the adapter. Each callback finds
 * the row whose URL matches, updates its state or progress, and refreshes that row; a success
 * removes the row instead. Tapping a failed or started row restarts its job, a long press asks
 * whether to delete the job, and onDestroy unregisters the listener.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.adapter.DownloadManagerRecyclerAdapter;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.zxxy.download.ApplicationDownLoadManager;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileBean;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileListener;
import com.cyrevel.wisdom.zxxy.download.DownLoadState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class DownloadManagerActivity extends BaseActivity implements View.OnClickListener, DownLoadFileListener {

    ImageView backArrow;

    RecyclerView recyclerView;

    RecycleEmptyView emptyView;

    private DownloadManagerRecyclerAdapter adapter;

    /**
     * Rows shown in the list. They are filled from the manager's map in initViews and shrink when
     * a job is deleted or succeeds.
     */
    private List<DownLoadFileBean> downLoadFileBeanList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_download_manager_layout);
        // Registration happens before the adapter exists, so a callback may arrive while adapter
        // is still null; each callback checks for that.
        ApplicationDownLoadManager.getInstance().registerListener(this);

        ButterKnife.bind(this);

        getBundleExtras();
        initViews();
        bindClick();

    }

    private void getBundleExtras() {
    }

    private void initViews() {
        HashMap<String, DownLoadFileBean> downloadFileHashMap = ApplicationDownLoadManager.getInstance().getDownloadFileHashMap();
        // HashMap values come in no fixed order, so the row order need not match the order in
        // which jobs were added.
        if (downloadFileHashMap.size() > 0) {
            downLoadFileBeanList.addAll(downloadFileHashMap.values());
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new DownloadManagerRecyclerAdapter(this);

        adapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                List<DownLoadFileBean> dataList = adapter.getData();
                // Guards against a position past the end of the adapter's data, e.g. pos 3 when
                // there are only 3 rows.
                if (dataList == null || dataList.size() <= pos) {
                    return;
                }
                DownLoadFileBean mDownLoadFileBean = dataList.get(pos);
                // 5: failed, 1: started
                if (mDownLoadFileBean.getDownLoadState() == DownLoadState.error || mDownLoadFileBean.getDownLoadState() == DownLoadState.start) {
                    // Rows in any other state, such as progress or pause, ignore the tap.
                    ApplicationDownLoadManager.getInstance().startDownLoadJob(DownloadManagerActivity.this, mDownLoadFileBean);
                }
            }
        });

        adapter.setOnItemLongClickListener(new RecycleCommonAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int pos) {
                // This reads the activity's own list by position, while the tap handler reads the
                // adapter's data.
                DownLoadFileBean downLoadFileBean = downLoadFileBeanList.get(pos);
                showPermissionDialog(DownloadManagerActivity.this, downLoadFileBean);
            }
        });

        recyclerView.setAdapter(adapter);

        // When there are no jobs, setData is skipped and the adapter keeps its initial data.
        if (downLoadFileBeanList != null && downLoadFileBeanList.size() > 0) {
            adapter.setData(downLoadFileBeanList);
        }

    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back arrow's finish is handled in onViewClick, not here.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.backArrow:
                finish();
                break;
        }
    }


    /**
     * Confirm removes the row from the local list, resets the adapter's data and then deletes the
     * job in the shared manager; cancel only closes the dialog.
     */
    public void showPermissionDialog(Context context, final DownLoadFileBean downLoadFileBean) {

        final MaterialDialog mMaterialDialog = new MaterialDialog(context);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage("是否要移除该下载");
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downLoadFileBean != null) {
                    downLoadFileBeanList.remove(downLoadFileBean);
                    adapter.setData(downLoadFileBeanList);
                    ApplicationDownLoadManager.getInstance().deleteDownLoadJob(downLoadFileBean);

                }
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate, so the shared manager stops calling back
        // into a destroyed activity.
        ApplicationDownLoadManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onDownLoadFailure(String downloadUrl, String strMsg) {
        // Like the other callbacks, this matches rows by URL with TextUtils.equals, which also
        // treats two nulls as equal. Only the first matching row is updated before the loop
        // breaks.
        if (adapter != null) {
            // This local list shadows the field of the same name.
            List<DownLoadFileBean> downLoadFileBeanList = adapter.getData();
            if (downLoadFileBeanList != null) {
                for (int i = 0; i < downLoadFileBeanList.size(); i++) {
                    DownLoadFileBean rowBean = downLoadFileBeanList.get(i);
                    if (TextUtils.equals(rowBean.getDownloadURL(), downloadUrl)) {
                        rowBean.setDownLoadState(DownLoadState.error);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onDownLoadLoading(String downloadUrl, long totalSize, long currentSize, long downSpeedBPS) {
        if (adapter != null) {
            List<DownLoadFileBean> downLoadFileBeanList = adapter.getData();
            if (downLoadFileBeanList != null) {
                for (int i = 0; i < downLoadFileBeanList.size(); i++) {
                    DownLoadFileBean rowBean = downLoadFileBeanList.get(i);
                    if (TextUtils.equals(rowBean.getDownloadURL(), downloadUrl)) {
                        rowBean.setDownLoadState(DownLoadState.progress);
                        // The sizes and the speed are stored on the row as they arrive, for the
                        // adapter to draw when the row is refreshed.
                        rowBean.setFileCurrentSize(currentSize);
                        rowBean.setFileSize(totalSize);
                        rowBean.setSpeed(downSpeedBPS);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }

    }

    @Override
    public void onDownLoadStart(String downloadUrl) {
        if (adapter != null) {
            List<DownLoadFileBean> downLoadFileBeanList = adapter.getData();
            if (downLoadFileBeanList != null) {
                for (int i = 0; i < downLoadFileBeanList.size(); i++) {
                    DownLoadFileBean rowBean = downLoadFileBeanList.get(i);
                    if (TextUtils.equals(rowBean.getDownloadURL(), downloadUrl)) {
                        rowBean.setDownLoadState(DownLoadState.start);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onDownLoadSuccess(String downloadUrl) {
        if (adapter != null) {
            List<DownLoadFileBean> downLoadFileBeanList = adapter.getData();
            if (downLoadFileBeanList != null) {
                for (int i = 0; i < downLoadFileBeanList.size(); i++) {
                    DownLoadFileBean rowBean = downLoadFileBeanList.get(i);
                    if (TextUtils.equals(rowBean.getDownloadURL(), downloadUrl)) {
                        rowBean.setDownLoadState(DownLoadState.success);
                        // "this." selects the field because the local list shadows it. The row
                        // leaves the activity's list and the adapter is told that position i was
                        // removed.
                        this.downLoadFileBeanList.remove(rowBean);
                        adapter.notifyItemRemoved(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * A linear search of the activity's list that returns null when no row has the URL. It calls
     * equals on the row's URL rather than TextUtils.equals, as the callbacks do.
     */
    public DownLoadFileBean getDownLoadFileBeanByUrl(String url) {
        for (DownLoadFileBean rowBean : downLoadFileBeanList) {
            if (rowBean.getDownloadURL().equals(url)) {
                return rowBean;
            }
        }
        return null;
    }

    @Override
    public void onDownLoadPause(String downloadUrl) {
        if (adapter != null) {
            List<DownLoadFileBean> downLoadFileBeanList = adapter.getData();
            if (downLoadFileBeanList != null) {
                for (int i = 0; i < downLoadFileBeanList.size(); i++) {
                    DownLoadFileBean rowBean = downLoadFileBeanList.get(i);
                    if (TextUtils.equals(rowBean.getDownloadURL(), downloadUrl)) {
                        // Pause changes only the state; the progress fields keep their last
                        // values.
                        rowBean.setDownLoadState(DownLoadState.pause);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }
}
