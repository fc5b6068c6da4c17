/*
 * Shows a resource's downloadable items as a list and lets the user download one item or a chosen
 * batch, tracking each download. On every resume it asks GetResourceDetailEntry for the resource
 * detail. The reply is turned into rows on a background thread, which checks for each item whether
 * its file is already on disk, and the rows return through the Handler to replace
 * resourceDownloadBeanList, the list the adapter draws. Callbacks from ApplicationDownLoadManager
 * find a row by its URL and refresh it. downloadState switches the three bottom buttons between
 * normal mode and multi-select mode.
 */
package com.cyrevel.wisdom.course.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.adapter.TeacherCourseDownloadRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.bean.ResourceDownloadBean;
import com.cyrevel.wisdom.entry.GetResourceDetailEntry;
import com.cyrevel.wisdom.zxxy.LocalFileActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.download.ApplicationDownLoadManager;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileBean;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's row listener, the download manager's listener, the click listener for the
 * three buttons, the detail request's listener and the Handler's callback.
 */
public class TeacherCourseDownLoadActivity extends BaseActivity
        implements TeacherCourseDownloadRecyclerAdapter.DownloadRecyclerListener, DownLoadFileListener, View.OnClickListener, GetResourceDetailEntry.ResourceDetailListener, Handler.Callback {
    @BindView(R.id.download_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.close_button)
    TextView closeButton;
    @BindView(R.id.multi_select_button)
    TextView multiSelectButton;
    @BindView(R.id.download_file_button)
    TextView downloadFileButton;

    private TeacherCourseDownloadRecyclerAdapter teacherCourseDownloadRecyclerAdapter;
    /**
     * Shared with the adapter through setData in handleMessage, so rows changed in place here show
     * up after a notify call; it is only replaced wholesale in handleMessage.
     */
    private List<ResourceDownloadBean> resourceDownloadBeanList = new ArrayList<>();
    private ResourceBean resourceBean;

    private SDFileManager sdFileManager;

    private GetResourceDetailEntry getResourceDetailEntry;

    /**
     * Built in a field initializer, so it is tied to the looper of the thread that creates the
     * activity; handleMessage therefore runs there, not on the worker thread that posts to it.
     */
    private Handler handler = new Handler(this);

    private int downloadState = 0;//0  表示普通状态  1 表示选择状态
    private boolean isAllSelect = false;//当有资源未选中时，点击为全选，当所有资源都选中时，点击为取消全选

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because the binding looks the views up in
        // the window's decor view.
        setContentView(R.layout.activity_teacher_course_download_layout);
        ButterKnife.bind(this);
        // Registered before any request is sent so no download callback is missed; onDestroy
        // unregisters it.
        ApplicationDownLoadManager.getInstance().registerListener(this);//注册下载监听器
        getBundleExtras();
        // initView and bindClicks use the bound views, so both must run after ButterKnife.bind.
        initView();
        bindClicks();
    }

    /**
     * Reads the ResourceBean parcelable passed in the intent; when the key is present but the
     * value is null a toast is shown and resourceBean stays null.
     */
    public void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("ResourceBean")) {
                resourceBean = bundle.getParcelable("ResourceBean");
                if (resourceBean == null) {
                    CommonUtils.showShortToast(this, "缺少必要参数");
                }
            }
        }
    }

    private void initView() {
        sdFileManager = WisDomApplication.getInstance().getSDFileManager();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The activity is passed both as context and as the adapter's DownloadRecyclerListener,
        // which delivers onItemDownload and onItemSelected.
        teacherCourseDownloadRecyclerAdapter = new TeacherCourseDownloadRecyclerAdapter(this, this);
        recyclerView.setAdapter(teacherCourseDownloadRecyclerAdapter);
    }

    private void bindClicks() {
        closeButton.setOnClickListener(this);
        multiSelectButton.setOnClickListener(this);
        downloadFileButton.setOnClickListener(this);
    }

    /**
     * Called from onResume, so the detail and every row's exist flag are fetched again each time
     * the screen comes back, for example after LocalFileActivity.
     */
    public void getResourceDetail() {
        // The entry is created once and reused for later resumes; onDestroy cancels it and sets it
        // to null.
        if (getResourceDetailEntry == null) {
            getResourceDetailEntry = new GetResourceDetailEntry(this, this);
        }
        // The id is sent as a string together with the product type; the progress dialog is closed
        // in onGetResourceDetailFinish.
        int id = resourceBean.getId();
        String productType = resourceBean.getProductType();
        showProgressDialog(this, "正在加载数据，请稍后...");
        getResourceDetailEntry.getResourceDetail(id + "", productType);
    }

    @Override
    public void onGetResourceDetailFinish(String result, String msg, final ResourceBean resourceBean) {
        dismissProgressDialog();
        // A result of "0" is taken as success; any other result only shows msg as a toast.
        if (result.equals("0")) {
            // The fresh detail replaces the field, so later downloads attach this version to their
            // DownLoadFileBean.
            this.resourceBean = resourceBean;
            // The old rows are cleared and drawn empty at once, so stale rows are not shown or
            // clicked while the new list is built.
            resourceDownloadBeanList.clear();
            teacherCourseDownloadRecyclerAdapter.notifyDataSetChanged();
            showProgressDialog(this, "正在加载数据，请稍后...");
            // The rows are built off the UI thread because checkFileExist touches storage once per
            // item.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    initDownloadList();
                }
            }).start();
        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }

    /**
     * Builds a new list from resourceBean and posts it with what 0; for a "microclass" resource
     * with two catalogs of three items each this yields 8 rows, a title row then its items per
     * catalog. A product type other than "microclass" or "sound" posts an empty list.
     */
    public void initDownloadList() {
        List<ResourceDownloadBean> downloadList = new ArrayList<>();
        if (resourceBean.getProductType().equals("microclass")) {
            if (resourceBean.getCatalogList() != null && resourceBean.getCatalogList().size() != 0) {
                for (ResourceCatalogBean resourceCatalogBean : resourceBean.getCatalogList()) {
                    // Catalogs with a null or empty item list add no title row, so no empty
                    // chapter appears.
                    if (resourceCatalogBean.getMicroList() != null && resourceCatalogBean.getMicroList().size() != 0) {
                        ResourceDownloadBean resourceDownloadBean = new ResourceDownloadBean();
                        // Title rows get only a catalog name and no URL; later code relies on the
                        // empty URL to leave them out of downloads and counts.
                        resourceDownloadBean.setIsTitle(true);
                        resourceDownloadBean.setCatalogName(resourceCatalogBean.getCatalogName());
                        downloadList.add(resourceDownloadBean);

                        for (ResourceCatalogSubBean resourceCatalogSubBean : resourceCatalogBean.getMicroList()) {
                            resourceDownloadBean = new ResourceDownloadBean();
                            resourceDownloadBean.setId(resourceCatalogSubBean.getId());
                            resourceDownloadBean.setResourceName(resourceCatalogSubBean.getSourceName());
                            resourceDownloadBean.setResourceUrl(resourceCatalogSubBean.getProductUrl());
                            resourceDownloadBean.setCatalogId(resourceCatalogBean.getCatalogId());
                            resourceDownloadBean.setCatalogName(resourceCatalogBean.getCatalogName());
                            resourceDownloadBean.setDuration(resourceCatalogSubBean.getDuration());
                            resourceDownloadBean.setPid(resourceBean.getId());
                            // The path check uses the resource id as pid plus the item URL, the
                            // same pair onItemDownload uses to build the save path, so a finished
                            // download is found here next time.
                            resourceDownloadBean.setExist(checkFileExist(resourceBean.getId() + "", resourceCatalogSubBean.getProductUrl()));
                            downloadList.add(resourceDownloadBean);
                        }
                    }
                }
            }
        } else if (resourceBean.getProductType().equals("sound")) {
            // Sound items from all catalogs are flattened into one list with no title rows, and
            // their name and URL come from the pname and mp URL fields instead.
            List<ResourceCatalogSubBean> soundList = new ArrayList<>();
            // A null catalog list or a null item list in a catalog is skipped.
            if (resourceBean.getCatalogList() != null) {
                for (ResourceCatalogBean catalogBean : resourceBean.getCatalogList()) {
                    if (catalogBean.getMicroList() != null) {
                        soundList.addAll(catalogBean.getMicroList());
                    }
                }
            }
            for (ResourceCatalogSubBean resourceCatalogSubBean : soundList) {
                ResourceDownloadBean resourceDownloadBean = new ResourceDownloadBean();
                resourceDownloadBean.setId(resourceCatalogSubBean.getId());
                resourceDownloadBean.setResourceName(resourceCatalogSubBean.getPname());
                resourceDownloadBean.setResourceUrl(resourceCatalogSubBean.getMpUrl());
                resourceDownloadBean.setDuration(resourceCatalogSubBean.getDuration());
                resourceDownloadBean.setTexten(resourceCatalogSubBean.getTexten());
                resourceDownloadBean.setTextch(resourceCatalogSubBean.getTextch());
                resourceDownloadBean.setPid(resourceBean.getId());
                resourceDownloadBean.setExist(checkFileExist(resourceBean.getId() + "", resourceCatalogSubBean.getMpUrl()));
                downloadList.add(resourceDownloadBean);
            }
        }
        // The list goes to handleMessage on the handler's thread, which swaps it into the shared
        // list.
        handler.obtainMessage(0, downloadList).sendToTarget();
    }

    /**
     * Resolves the local path for pid and URL through the application's SDFileManager and reports
     * whether that file exists.
     */
    public boolean checkFileExist(String pid, String productUrl) {
        String downLoadPath = WisDomApplication.getInstance().getSDFileManager().getResourceFilePath(pid, productUrl);
        if (FileUtils.fileExists(downLoadPath)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onItemDownload(ResourceDownloadBean downloadBean) {
        if (downloadBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(downloadBean.getResourceUrl())) {
            // Marked as downloading before the job starts so the row shows its state, and
            // selectAllFiles leaves it alone.
            downloadBean.setDownloading(true);
            String downLoadPath = sdFileManager.getResourceFilePath(downloadBean.getPid() + "", downloadBean.getResourceUrl());
            DownLoadFileBean fileBean = new DownLoadFileBean(downloadBean.getResourceUrl(), downloadBean.getResourceName(), downLoadPath);
            // Both the resource and the row are attached to the job so the manager holds what it
            // needs about the item.
            fileBean.setResourceBean(resourceBean);
            fileBean.setResourceDownloadBean(downloadBean);
            ApplicationDownLoadManager.getInstance().startDownLoadJob(this, fileBean);
        }
    }

    @Override
    public void onItemSelected() {//每次有item勾选时，调用该方法来动态更改“确认下载勾选数”
        setDownloadConfirmButton();
    }

    /**
     * Recounts selected downloadable rows and sets the select-all label, isAllSelect and the
     * confirm button from the counts.
     */
    private void setDownloadConfirmButton() {
        int selectedFileCount = 0;//被勾选框的资源个数
        int existFileCount = 0;//已经下载完成的个数（章标题行也不在可下载之列）
        for (ResourceDownloadBean downloadBean : resourceDownloadBeanList) {
            // Only rows with a URL count as selected, so a selected title row adds nothing.
            if (downloadBean.isSelect() && !TextUtils.isEmpty(downloadBean.getResourceUrl())) {
                selectedFileCount++;
            }
            // Finished rows and title rows are both counted as not downloadable.
            if (downloadBean.isExist() || downloadBean.isTitle()) {
                existFileCount++;
            }
        }
        //当被勾选框的资源个数少于未下载的资源个数时，全选按钮时将体现为“全选”，反之则体现为“取消全选”
        if (resourceDownloadBeanList.size() - existFileCount > selectedFileCount) {
            isAllSelect = false;
            closeButton.setText("全选");
        } else {
            isAllSelect = true;
            closeButton.setText("取消全选");
        }

        // A non-zero count is shown in the label and the stronger colour; zero shows the plain
        // label and the pale colour.
        if (selectedFileCount > 0) {
            downloadFileButton.setText("确定下载(" + selectedFileCount + ")");
            downloadFileButton.setBackgroundColor(Color.parseColor("#ea7a4f"));
        } else {
            downloadFileButton.setText("确定下载");
            downloadFileButton.setBackgroundColor(Color.parseColor("#f3bba4"));
        }
    }

    @Override
    public void onDownLoadFailure(String url, String strMsg) {
        // Only the matching row is reset and redrawn; a URL not in the list is ignored silently.
        ResourceDownloadBean downloadBean = getResourceDownloadBean(url);
        if (downloadBean != null) {
            downloadBean.setDownloading(false);
            int index = resourceDownloadBeanList.indexOf(downloadBean);
            teacherCourseDownloadRecyclerAdapter.notifyItemChanged(index);
            CommonUtils.showShortToast(this, "资源下载错误");
        }
    }

    @Override
    public void onDownLoadLoading(String url, long total, long process, long speed) {
        // Each progress report sets downloading again and redraws that one row.
        ResourceDownloadBean downloadBean = getResourceDownloadBean(url);
        if (downloadBean != null) {
            downloadBean.setDownloading(true);
            int index = resourceDownloadBeanList.indexOf(downloadBean);
            teacherCourseDownloadRecyclerAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onDownLoadPause(String url) {

    }

    @Override
    public void onDownLoadStart(String url) {
        // Only redraws the row; the downloading flag was already set in onItemDownload.
        ResourceDownloadBean downloadBean = getResourceDownloadBean(url);

        if (downloadBean != null) {
            int index = resourceDownloadBeanList.indexOf(downloadBean);
            teacherCourseDownloadRecyclerAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onDownLoadSuccess(String url) {
        Log.v("test", "TeacherCourseDownLoadActivity调用onDownLoadSuccess，url:" + url);
        ResourceDownloadBean downloadBean = getResourceDownloadBean(url);
        if (downloadBean != null) {
            // Setting exist keeps the row out of later select-all and batch downloads and counts
            // it as finished.
            downloadBean.setExist(true);
            downloadBean.setDownloading(false);
            int index = resourceDownloadBeanList.indexOf(downloadBean);
            teacherCourseDownloadRecyclerAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Linear search by URL that skips rows with a null or empty URL; with duplicate URLs only the
     * first row is returned, so only it gets updated.
     */
    public ResourceDownloadBean getResourceDownloadBean(String url) {
        for (ResourceDownloadBean resourceDownloadBean : resourceDownloadBeanList) {
            if (resourceDownloadBean.getResourceUrl() != null && !TextUtils.isEmpty(resourceDownloadBean.getResourceUrl())) {
                if (resourceDownloadBean.getResourceUrl().equals(url)) {
                    return resourceDownloadBean;
                }
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // In normal mode this button closes the screen; in multi-select mode it flips between
            // select all and clear all.
            case R.id.close_button:
                if (downloadState == 0) {
                    finish();
                } else {
                    if (isAllSelect) {
                        isAllSelect = false;
                        closeButton.setText("全选");
                    } else {
                        isAllSelect = true;
                        closeButton.setText("取消全选");
                    }
                    selectAllFiles(isAllSelect);
                }
                break;
            // Toggles between the two modes and tells the adapter whether to show selection, then
            // restyles the buttons.
            case R.id.multi_select_button:
                if (downloadState == 0) {
                    downloadState = 1;
                    teacherCourseDownloadRecyclerAdapter.setSelectState(true);
                } else {
                    downloadState = 0;
                    teacherCourseDownloadRecyclerAdapter.setSelectState(false);
                }
                changeDownloadState();
                break;
            // In normal mode this opens the downloaded-files screen; in multi-select mode it
            // starts the selected downloads.
            case R.id.download_file_button:
                if (downloadState == 0) {
                    openActivity(LocalFileActivity.class);
                } else {
                    downLoadFiles();
                }
                break;
        }
    }

    /**
     * Only sets button texts and colours for the current downloadState; it does not notify the
     * adapter.
     */
    public void changeDownloadState() {
        if (downloadState == 0) {//普通模式
            closeButton.setText(getString(R.string.close));

            multiSelectButton.setText(R.string.multi_select);
            multiSelectButton.setTextColor(Color.parseColor("#333333"));

            downloadFileButton.setText(R.string.downloaded_file);
            downloadFileButton.setTextColor(Color.parseColor("#3478f6"));
            downloadFileButton.setBackgroundColor(Color.parseColor("#00000000"));

            // Leaving multi-select clears every selection so the next multi-select starts empty.
            for (ResourceDownloadBean downloadBean : resourceDownloadBeanList) {
                downloadBean.setSelect(false);
            }
        } else {//多选模式
            // Multi-select always starts with "全选" and the pale confirm button, matching no
            // selected rows.
            closeButton.setText("全选");

            multiSelectButton.setText(R.string.cancel);
            multiSelectButton.setTextColor(Color.parseColor("#ea7a4f"));

            downloadFileButton.setText("确定下载");
            downloadFileButton.setTextColor(Color.parseColor("#ffffff"));
            downloadFileButton.setBackgroundColor(Color.parseColor("#f3bba4"));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending detail request so its callback does not reach a destroyed activity.
        if (getResourceDetailEntry != null) {
            getResourceDetailEntry.cancelEntry();
            getResourceDetailEntry = null;
        }
        // Pairs with the registration in onCreate so the manager stops calling this activity.
        ApplicationDownLoadManager.getInstance().unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getResourceDetail();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            dismissProgressDialog();
            resourceDownloadBeanList.clear();
            // The unchecked cast relies on initDownloadList being the only sender of what 0,
            // always with a List of ResourceDownloadBean.
            resourceDownloadBeanList.addAll((List<ResourceDownloadBean>) msg.obj);
            teacherCourseDownloadRecyclerAdapter.setData(resourceDownloadBeanList);
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing
        // here.
        return false;
    }

    /***
     * 全选资源中未下载的文件
     *
     * @param selected
     */
    public void selectAllFiles(boolean selected) {
        for (ResourceDownloadBean downloadBean : resourceDownloadBeanList) {
            // Rows already on disk or downloading keep their current select flag.
            if (downloadBean.isExist() || downloadBean.isDownloading()) {

            } else {
                downloadBean.setSelect(selected);
            }
        }
        // All rows may have changed, so the whole list is redrawn before the button counts are
        // refreshed.
        teacherCourseDownloadRecyclerAdapter.notifyDataSetChanged();
        setDownloadConfirmButton();
    }

    /***
     * 批量下载资源列表中选中的未下载的文件
     */
    private void downLoadFiles() {
        for (ResourceDownloadBean downloadBean : resourceDownloadBeanList) {
            if (downloadBean.isExist()) {

            } else {
                // Each selected row not yet on disk goes through onItemDownload, which still skips
                // rows with no URL.
                if (downloadBean.isSelect()) {
                    onItemDownload(downloadBean);
                }
            }
        }
        // After starting the batch the screen returns to normal mode, and changeDownloadState
        // clears all selections.
        downloadState = 0;
        teacherCourseDownloadRecyclerAdapter.setSelectState(false);
        changeDownloadState();
    }
}
