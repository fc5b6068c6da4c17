/*
 * Screen that plays a downloaded video. It reads a ResourceBean and a ResourceCatalogSubBean from
 * the intent extras and builds the local file path from the resource id and the sub item's product
 * url. It then hosts a PlayLocalResourceVideoFragment in its container. Missing extras close the
 * screen with a toast.
 */
package com.cyrevel.wisdom.course.activity;

import android.os.Bundle;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.course.fragment.PlayLocalResourceVideoFragment;
import com.cyrevel.wisdom.zxxy.R;

/**
 * 播放已下载的微课视频：LocalMircoVideoActivity 传入 "ResourceBean" 和要播放的 "ResourceCatalogSubBean"，
 * 视频文件取自该资源的下载目录，由 PlayLocalResourceVideoFragment 播放。
 */
public class PlayLocalResourceVideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_management_control_layout);
        Bundle bundle = getIntent().getExtras();
        ResourceBean resourceBean = bundle == null ? null : (ResourceBean) bundle.getParcelable("ResourceBean");
        ResourceCatalogSubBean subBean = bundle == null ? null : (ResourceCatalogSubBean) bundle.getParcelable("ResourceCatalogSubBean");
        // If either extra is missing, or there are no extras at all, the screen ends before any
        // file path is built.
        if (resourceBean == null || subBean == null) {
            CommonUtils.showShortToast(this, "缺少必要参数");
            finish();
            return;
        }
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second player.
        if (savedInstanceState == null) {
            SDFileManager sdFileManager = WisDomApplication.getInstance().getSDFileManager();
            // The resource id is turned into text by concatenation and, with the product url,
            // picks the file in that resource's download folder.
            String filePath = sdFileManager.getResourceFilePath(resourceBean.getId() + "", subBean.getProductUrl());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, PlayLocalResourceVideoFragment.newInstance(filePath, subBean.getProductUrl()))
                    .commitAllowingStateLoss();
        }
    }
}
