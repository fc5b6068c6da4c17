/*
 * Lists the locally downloaded videos of one resource, grouped by catalog, and lets the user play
 * one, delete one with a long press, or open the download page. The resource comes from the
 * "ResourceBean" extra and must be present, because setResourceData reads it during onCreate.
 * getResourceDeatilFromDatabase rebuilds the catalog list from the download table on every
 * onResume and after every deletion. Confirming the delete dialog removes the item's file and
 * database row, then reloads the list.
 */
package com.cyrevel.wisdom.course.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.adapter.MicroClassPlayListAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.bean.ResourceDownloadBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Description:本地的微视频列表播放
 */

public class
LocalMircoVideoActivity extends BaseActivity implements View.OnClickListener{
    ImageView backArrow;
    AutoRelativeLayout iconView;
    TextView downloadMoreButton;
    TextView resourceName;
    SimpleDraweeView resourceIcon;
    RecyclerView recyclerView;
    private MicroClassPlayListAdapter adapter;
    private ResourceBean resourceBean;
    private  boolean isLocal=false;
    private List<ResourceCatalogBean> localCatalogList = new ArrayList<>();
    private int examId=-1;
    private String sourceId="";
    private SDFileManager sdFileManager;
    /**
     * The last item tapped; the adapter marks it as playing.
     */
    private ResourceCatalogSubBean currentPlayingMicro;
    private DbUtils dbUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_micro_video_layout);
        ButterKnife.bind(this);
        // Must run before initView, because setResourceData reads resourceBean.
        getBundleExtras();
        initView(savedInstanceState);
        bindClick();
    }

    private void bindClick() {
        backArrow.setOnClickListener(this);
        downloadMoreButton.setOnClickListener(this);
        iconView.setOnClickListener(this);
    }

    private void initView(Bundle savedInstanceState) {
        startAudioStopService();
        setResourceData();
        // The file manager and database come from the application instance; loading and deleting
        // both depend on them.
        sdFileManager = WisDomApplication.getInstance().getSDFileManager();
        dbUtils = WisDomApplication.getInstance().getDbUtils();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MicroClassPlayListAdapter(this, new MicroClassPlayListAdapter.MicroVideoPlayListener() {
            @Override
            public void onItemClick(ResourceCatalogSubBean bean) {
                // Records and highlights the tapped item, then opens the player with both the
                // resource and the chosen item in the bundle.
                currentPlayingMicro = bean;
                adapter.setPlayingPosition(currentPlayingMicro);
                Bundle bundle = new Bundle();
                bundle.putParcelable("ResourceBean", resourceBean);
                bundle.putParcelable("ResourceCatalogSubBean", currentPlayingMicro);
                openActivity(PlayLocalResourceVideoActivity.class, bundle);
            }

            @Override
            public void onMircoPractice(ResourceCatalogSubBean bean) {
            }

            @Override
            public void onItemLongClick(ResourceCatalogSubBean bean) {
                if (bean != null) {
                    showPermissionDialog(LocalMircoVideoActivity.this, bean);
                }
            }
        });
        adapter.setShowMenuButton(false);
        recyclerView.setAdapter(adapter);
    }

    private void setResourceData() {
        resourceName.setText(resourceBean.getProductName());
        ImageLoader.loadImage(resourceIcon, resourceBean.getProductIcon());
    }

    /**
     * Reads every download row whose pid is this resource's id, ordered by catalog_id, and groups
     * the rows into catalogs: each row becomes a video item added to the catalog with the same id,
     * or to a new catalog. Example: rows with catalog ids 3, 3 and 5 give two catalogs, the first
     * holding two videos. The result is also stored on resourceBean, so the bundle passed to the
     * player carries it.
     */
    private void getResourceDeatilFromDatabase() {
        localCatalogList.clear();
        List<ResourceDownloadBean>list=new ArrayList<>();
        try{
            Selector selector= Selector.from(ResourceDownloadBean.class);
            selector.where("pid","=",resourceBean.getId());
            selector.orderBy("catalog_id",false);
            list= dbUtils.findAll(selector);
            for(int i = 0; i < list.size(); i++){
                ResourceDownloadBean downloadBean=list.get(i);
                ResourceCatalogSubBean microBean=new ResourceCatalogSubBean();
                microBean.setId(downloadBean.getId());
                microBean.setSourceName(downloadBean.getResourceName());
                microBean.setProductUrl(downloadBean.getResourceUrl());
                // hasSameCatagory searches localCatalogList, so grouping depends on this method
                // filling that field directly.
                int catalogIndex = hasSameCatagory(downloadBean.getCatalogId());
                if (-1 != catalogIndex) {
                    localCatalogList.get(catalogIndex).getMicroList().add(microBean);
                } else {
                    ResourceCatalogBean catalogBean = new ResourceCatalogBean();
                    catalogBean.setCatalogId(downloadBean.getCatalogId());
                    catalogBean.setCatalogName(downloadBean.getCatalogName());
                    catalogBean.getMicroList().add(microBean);
                    localCatalogList.add(catalogBean);
                }
            }
        }catch(Exception e){
            // Any failure discards the partly built groups and leaves an empty list.
            localCatalogList=new ArrayList<>();
        }
        if (localCatalogList == null || localCatalogList.size() == 0) {
            // An empty result passes new empty lists rather than the shared field.
            resourceBean.setCatalogList(new ArrayList<ResourceCatalogBean>());
            adapter.setDataList(new ArrayList<ResourceCatalogBean>());
        } else {
            resourceBean.setCatalogList(localCatalogList);
            adapter.setDataList(localCatalogList);
        }
    }

    /**
     * Returns the index of the first catalog whose id equals the argument, or -1 when there is
     * none or the list is empty.
     */
    public int hasSameCatagory(int id) {
        if (localCatalogList == null || localCatalogList.size() == 0) {
            return -1;
        }
        for (int i = 0; i < localCatalogList.size(); i++) {
            if (localCatalogList.get(i).getCatalogId() == id) {
                return i;
            }
        }
        return -1;
    }

    public void getBundleExtras() {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("ResourceBean")) {
                resourceBean = extras.getParcelable("ResourceBean");
            }
        }
        // IsLocal is read only when its key is present; otherwise it stays false.
        if (extras != null&&extras.containsKey("IsLocal")) {
            isLocal = extras.getBoolean("IsLocal");
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapper returns the application context's service when "audio" is requested; all
        // other service names go to the normal lookup.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if ("audio".equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()){
            case R.id.back_arrow:
                finish();
                break;
            case R.id.download_more_button:
                if(resourceBean.getCopyright()!=1){
                    Bundle downloadBundle = new Bundle();
                    downloadBundle.putParcelable("ResourceBean", resourceBean);
                    openActivity(TeacherCourseDownLoadActivity.class, downloadBundle);
                }
                break;
            case R.id.resource_icon_view:
                // Opens the whole resource rather than a single video item.
                ProductOperationUtils.openProductResource(this,resourceBean,false,false);
                break;
        }
    }

    /**
     * Confirming runs the delete before closing the dialog; cancelling only closes it.
     */
    public void showPermissionDialog(Context context, final ResourceCatalogSubBean bean) {
        final MaterialDialog mMaterialDialog = new MaterialDialog(context);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage("是否要删除该资源");
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteResourceSubBean(bean);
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

    public void deleteResourceSubBean(ResourceCatalogSubBean bean) {
        // The file path is built from the resource id and the item's URL, and the file is deleted
        // only if it exists.
        String resourceFilePath=sdFileManager.getResourceFilePath(resourceBean.getId()+"",bean.getProductUrl());
        if(FileUtils.fileExists(resourceFilePath)){
            CommonUtils.deleteCacheFile(resourceFilePath);
        }
        try{
            // The row must match both the item id and this resource's pid; database errors are
            // ignored and the list is reloaded either way, so the screen shows what the table
            // still holds.
            WhereBuilder builder= WhereBuilder.b("id", "=", bean.getId()).and("pid","=",resourceBean.getId());
            dbUtils.delete(ResourceDownloadBean.class,builder);
        }catch(Exception e){
        }
        getResourceDeatilFromDatabase();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes the list show rows added or removed while the activity
        // was in the background.
        getResourceDeatilFromDatabase();
    }
}
