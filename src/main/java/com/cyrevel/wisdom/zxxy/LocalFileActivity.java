/*
 * Lists downloaded resources from the local database in a three-column grid and shows a banner for
 * downloads the shared download manager still holds. showLocalResources fills resourceBeanList and
 * hands that same list to the adapter, so click positions index straight into the field. The
 * activity registers as a download listener in onCreate and unregisters in onDestroy; between the
 * two, progress, success and pause callbacks update the banner through currentDownLoadFileBean.
 * onResume rebuilds the list, the count and the banner, so changes made on other screens show on
 * return. A long press deletes a resource's files and rows unless a download for it is still in
 * the manager's map.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.ResourceGridRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceDownloadBean;
import com.cyrevel.wisdom.structure.utils.ConstantsUtils;
import com.cyrevel.wisdom.zxxy.download.ApplicationDownLoadManager;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileBean;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileListener;
import com.cyrevel.wisdom.zxxy.download.DownLoadState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

public class LocalFileActivity extends BaseActivity implements RecycleCommonAdapter.OnItemClickListener, View.OnClickListener, RecycleCommonAdapter.OnItemLongClickListener, DownLoadFileListener {


    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.local_file_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_empty_view)
    RecycleEmptyView emptyView;

    @BindView(R.id.downloading_view)
    AutoRelativeLayout downloadingView;
    @BindView(R.id.downloading_number)
    TextView downloadingNumber;
    @BindView(R.id.book_name)
    TextView bookName;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.download_state)
    TextView downloadState;

    /**
     * Rows shown in the grid, reassigned on each reload. The adapter receives this same list
     * unless it is null or empty.
     */
    private List<ResourceBean> resourceBeanList = new ArrayList<>();

    private ResourceGridRecyclerAdapter adapter;

    private SDFileManager sdFileManager;

    /**
     * Snapshot of the manager's map values, rebuilt by setDownloadingView. It is cleared each
     * time, so entries never pile up.
     */
    private List<DownLoadFileBean> downLoadFileBeanList = new ArrayList<>();
    /**
     * Last map fetched from the download manager. Each method that reads it fetches it again
     * first.
     */
    private HashMap<String, DownLoadFileBean> hashMap;
    private DbUtils dbUtils;
    /**
     * Download the banner tracks: the first one in progress state, or else the first in the
     * snapshot. onDownLoadLoading only updates the bar for events whose URL matches this one.
     */
    private DownLoadFileBean currentDownLoadFileBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_local_file_layout);
        // Paired with unregisterListener in onDestroy.
        ApplicationDownLoadManager.getInstance().registerListener(this);
        // Binding must come before initView and bindClicks, which use the bound views.
        ButterKnife.bind(this);
        initView();
        bindClicks();
    }

    private void initView() {
        sdFileManager = WisDomApplication.getInstance().getSDFileManager();
        dbUtils = WisDomApplication.getInstance().getDbUtils();
        // Three items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ResourceGridRecyclerAdapter(this, true);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reloads rows from the database. On null or empty, the adapter gets a fresh empty list
     * instead of the field and the empty view is shown. Otherwise the rows replace the adapter
     * data and the empty view is hidden.
     */
    public void showLocalResources() {
        getResourceBeanList();
        if (resourceBeanList == null || resourceBeanList.size() == 0) {
            adapter.setData(new ArrayList<ResourceBean>());
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
        } else {
            adapter.setData(resourceBeanList);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void bindClicks() {
        backArrow.setOnClickListener(this);
        downloadingView.setOnClickListener(this);
    }

    /**
     * Rows are sorted by downloadTime with the descending flag set, so the newest download comes
     * first. Any database error becomes an empty list and shows the empty state instead of
     * crashing.
     */
    private void getResourceBeanList() {
        try {
            resourceBeanList = dbUtils.findAll(Selector.from(ResourceBean.class).orderBy("downloadTime", true));
        } catch (Exception e) {
            resourceBeanList = new ArrayList<>();
        }
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.downloading_view:
                openActivity(DownloadManagerActivity.class);
                break;
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // The position indexes resourceBeanList directly, which lines up because the adapter was
        // given that same list.
        ResourceBean resourceBean = resourceBeanList.get(position);
        // A VIP-flagged resource opens only when its paid flag is also 1. Otherwise students get a
        // dialog offering VIP and other user types get a toast. Non-VIP resources open directly.
        if (resourceBean.getIsVip1() == 1) {
            if (resourceBean.getPayVip() == 1) {
                ProductOperationUtils.openProductResource(this, resourceBean, true,true);
            } else {
                if (getUserModule().getUserType().equals("student")) {
                    showVipDialog("该资源为VIP会员专属,请先开通VIP会员,是否要开通VIP会员？");
                } else {
                    CommonUtils.showShortToast(this, "该资源为VIP会员专属,认证教师身份,获取VIP资格");
                }
            }
        } else {
            ProductOperationUtils.openProductResource(this, resourceBean, true,true);
        }
    }


    @Override
    public void onItemLongClick(View view, int position) {
        ResourceBean resourceBean = resourceBeanList.get(position);
        // Deletion is refused while the manager still tracks a download for this resource; a tips
        // dialog shows instead.
        if (canDeleteFile(resourceBean)) {
            showPermissionDialog(this, "是否要删除该资源", resourceBean);
        } else {
            showTipsDialog(this);
        }
    }

    /**
     * Scans every tracked download and returns false on the first whose resource id equals this
     * one's. An empty map returns true.
     */
    public boolean canDeleteFile(ResourceBean resourceBean) {
        boolean delete = true;
        HashMap<String, DownLoadFileBean> downLoadFileBeanHashMap = ApplicationDownLoadManager.getInstance().getDownloadFileHashMap();
        int size = downLoadFileBeanHashMap.size();
        if (size > 0) {
            Iterator<Map.Entry<String, DownLoadFileBean>> entrySetIterator = downLoadFileBeanHashMap.entrySet().iterator();
            while (entrySetIterator.hasNext()) {
                DownLoadFileBean downLoadFileBean = entrySetIterator.next().getValue();
                if (resourceBean.getId() == downLoadFileBean.getResourceBean().getId()) {
                    return false;
                }
            }
        }
        return delete;
    }

    /**
     * Only the confirm button deletes; cancel just dismisses.
     */
    public void showPermissionDialog(Context context, String message, final ResourceBean resourceBean) {
        final MaterialDialog mMaterialDialog = new MaterialDialog(context);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage(message);
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteResource(resourceBean);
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

    public void showTipsDialog(Context context) {
        final MaterialDialog mMaterialDialog = new MaterialDialog(context);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage("该课本下的资源正在下载，当前无法删除，请稍后再试");
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }

    /**
     * Deletes what the download saved: the resource's own file (a book or PDF), the folder of its
     * tracks or lessons, its row and the rows of its tracks or lessons, then reloads the list.
     */
    private void deleteResource(ResourceBean resourceBean) {
        CommonUtils.deleteFile(sdFileManager.getResourceFilePath(resourceBean.getProductUrl()));
        CommonUtils.deleteCacheFile(sdFileManager.getFolderPath(resourceBean.getId() + ""));
        // Files are removed before the rows. If either row delete throws, the exception is dropped
        // and the reload below still runs.
        try {
            dbUtils.delete(resourceBean);
            dbUtils.delete(ResourceDownloadBean.class, WhereBuilder.b("pid", "=", resourceBean.getId()));
        } catch (Exception e) {
        }
        showLocalResources();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume keeps the grid, count and banner in step with downloads or deletions
        // done on other screens.
        showLocalResources();
        setDownloadingNumber();
        setDownloadingView();
    }

    /**
     * Rebuilds downLoadFileBeanList from the manager's map and picks the banner's download. When
     * the map is empty nothing changes here, including currentDownLoadFileBean; in that case
     * setDownloadingNumber hides the banner.
     */
    public void setDownloadingView() {
        hashMap = ApplicationDownLoadManager.getInstance().getDownloadFileHashMap();
        downLoadFileBeanList.clear();
        if (hashMap.size() > 0) {
            Iterator<Map.Entry<String, DownLoadFileBean>> entrySetIterator = hashMap.entrySet().iterator();
            while (entrySetIterator.hasNext()) {
                DownLoadFileBean downLoadFileBean = entrySetIterator.next().getValue();
                downLoadFileBeanList.add(downLoadFileBean);
            }
            if (downLoadFileBeanList.size() > 0) {
                getDownloadingFile();
                if (currentDownLoadFileBean != null) {
                    setDownloadingFileProgress();
                    bookName.setText("正在下载 " + currentDownLoadFileBean.getResourceBean().getProductName());
                } else {
                    // With nothing in progress, the first snapshot entry is shown. HashMap
                    // iteration order is unspecified, so which download that is can vary.
                    currentDownLoadFileBean = downLoadFileBeanList.get(0);
                    setDownloadingFileProgress();
                    bookName.setText("已停止下载");
                    // Clears the percent text that setDownloadingFileProgress just wrote, leaving
                    // only the bar at the stopped download's fraction.
                    downloadState.setText("");
                }
            }
        }
    }

    /**
     * Shows the banner with the count of tracked downloads, e.g. "3" for three map entries, and
     * hides it when the map is empty.
     */
    public void setDownloadingNumber() {
        hashMap = ApplicationDownLoadManager.getInstance().getDownloadFileHashMap();
        if (hashMap.size() > 0) {
            downloadingView.setVisibility(View.VISIBLE);
            downloadingNumber.setText("" + hashMap.size());
        } else {
            downloadingView.setVisibility(View.GONE);
        }
    }

    public void setDownloadingFileProgress() {
        // Float division gives the fraction before truncating to int: 512 of 2048 bytes is 0.25,
        // so the bar and label show 25. A zero size yields NaN, cast to 0, or Infinity, cast to
        // Integer.MAX_VALUE.
        int progress = (int) ((currentDownLoadFileBean.getFileCurrentSize() / (currentDownLoadFileBean.getFileSize() * 1.0f)) * 100);
        progressBar.setProgress(progress);
        downloadState.setText(progress + "%");
    }

    public void getDownloadingFile() {
        // Reset first so the result stays null when no snapshot entry is in progress state; the
        // loop keeps the first match.
        currentDownLoadFileBean = null;
        for (DownLoadFileBean downLoadFileBean : downLoadFileBeanList) {
            // state 2: currently downloading
            if (downLoadFileBean.getDownLoadState() == DownLoadState.progress) {
                currentDownLoadFileBean = downLoadFileBean;
                break;
            }
        }
    }


    @Override
    public void onDownLoadStart(String url) {

    }

    @Override
    public void onDownLoadLoading(String url, long fileSize, long fileCurrentSize, long downLoadSpeed) {
        // Events for other downloads are ignored, so the bar follows only the tracked one, using
        // the same truncated percentage as setDownloadingFileProgress.
        if (currentDownLoadFileBean != null && currentDownLoadFileBean.getDownloadURL().equals(url)) {
            int progress = (int) ((fileCurrentSize / (fileSize * 1.0f)) * 100);
            progressBar.setProgress(progress);
            downloadState.setText(progress + "%");

        }
    }

    @Override
    public void onDownLoadSuccess(String url) {
        // When the tracked download finishes, the banner picks a new one. In both branches the
        // count is refreshed and the list reloaded, so the finished resource appears.
        if (currentDownLoadFileBean != null && currentDownLoadFileBean.getDownloadURL().equals(url)) {
            setDownloadingView();
            setDownloadingNumber();
        } else {
            setDownloadingNumber();
        }
        showLocalResources();
    }

    @Override
    public void onDownLoadPause(String url) {
        // A pause of the tracked download re-runs the selection, which may move the banner to
        // another in-progress download or show the stopped label.
        if (currentDownLoadFileBean != null && currentDownLoadFileBean.getDownloadURL().equals(url)) {
            setDownloadingView();
            setDownloadingNumber();
        }
    }

    @Override
    public void onDownLoadFailure(String url, String strMsg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApplicationDownLoadManager.getInstance().unregisterListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_OPEN_SOURCE (a sound book opened from the list) with RESULT_OK reloads the
        // list. Every other result is ignored.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // Listing default first does not affect matching; a Java switch checks each case
                // label regardless of order.
                default:
                    break;
                case ConstantsUtils.REQUEST_OPEN_SOURCE:
                    showLocalResources();
                    break;
            }
        }
    }
}
