/*
 * Shows the picture of a received message as a popup screen. The message comes from the
 * "QQMessageBean" extra at creation, and again in onNewIntent when a running instance is reused;
 * each time initViews redraws it. The picture loads from a local cache file named after its URL
 * when that file exists, otherwise from the URL. Each initViews call also records the message
 * through NotificationHistoryPreferences. Tapping the background closes the screen; tapping the
 * picture may open linked content and then closes.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qq.xg.push.QQMessageBean;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.preferences.NotificationHistoryPreferences;

import java.io.File;

public class ActivePopupActivity extends BaseActivity implements View.OnClickListener {

    SimpleDraweeView activePic;
    AutoFrameLayout rootView;

    private QQMessageBean qqMessageBean;
    /**
     * Set in onCreate before initViews, which needs it to build the cache path.
     */
    public SDFileManager sdFileManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_active_popup_layout);
        ButterKnife.bind(this);

        getBundleExtras();
        sdFileManager = WisDomApplication.getInstance().getSDFileManager();
        initViews();
        bindClick();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The bean is replaced only when the new intent carries the extra; otherwise the previous
        // message is shown and recorded again.
        Bundle extras = intent.getExtras();
        if(extras !=null){
            if(extras.containsKey("QQMessageBean")){
                qqMessageBean = extras.getParcelable("QQMessageBean");
            }
        }

        initViews();
    }

    private void getBundleExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("QQMessageBean")) {
                qqMessageBean = extras.getParcelable("QQMessageBean");
            }
        }
    }

    private void initViews() {
        if (qqMessageBean != null) {
            if(!TextUtils.isEmpty(qqMessageBean.getImgUrl())){
                // The cache directory joined with a file name that FileUtils derives from the
                // image URL; if no such file exists, the network URL is loaded instead.
                String filePath = sdFileManager.getLoaclCachePath() + File.separator + FileUtils.getUrlContrainFileName(qqMessageBean.getImgUrl());
                if (FileUtils.fileExists(filePath)) {
                    ImageLoader.loadFile(activePic, filePath);
                } else {
                    ImageLoader.loadImage(activePic, qqMessageBean.getImgUrl());
                }
            }
        }

        //记录弹出的消息
        NotificationHistoryPreferences.catchPopedMessage(this,qqMessageBean);
    }

    public void bindClick() {
        rootView.setOnClickListener(this);
        activePic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case com.lornevik.fileselector.R.id.root_view:
                finish();
                break;
            case R.id.active_pic:

                // Only "link" and "package" open content; any other type just closes.
                // A missing qqMessageBean or push type also just closes.
                if(qqMessageBean != null && ("link".equals(qqMessageBean.getPushType()) || "package".equals(qqMessageBean.getPushType()))){
                    ResourceBean resourceBean = new ResourceBean();
                    resourceBean.setProductType(qqMessageBean.getPushType());
                    // The link URL is copied only when non-empty; otherwise the new bean keeps its
                    // default.
                    if(qqMessageBean.getLinkUrl() !=null && !TextUtils.isEmpty(qqMessageBean.getLinkUrl())){
                        resourceBean.setLinkUrl(qqMessageBean.getLinkUrl());
                    }
                    resourceBean.setProductName(qqMessageBean.getTitle());
                    resourceBean.setProductId(qqMessageBean.getObjectId());
                    ProductOperationUtils.openProductResource(this,resourceBean,false,false);
                }
                // Runs for every picture tap, whether or not content was opened.
                finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
