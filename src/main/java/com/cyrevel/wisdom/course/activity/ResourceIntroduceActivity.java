/*
 * Shows the detail screen for one resource. It reads a ResourceBean from the launch extras and
 * fills the header with icon, name, stars and bookshelf state. It then asks GetResourceDetailEntry
 * for fresh detail and redraws when onGetResourceDetailFinish returns. Two tab rows share tabState
 * and switch between an introduction web fragment and a remark fragment. The download view opens
 * or installs a file already on disk, launches an installed app, or starts a job with
 * ApplicationDownLoadManager, whose callbacks update downloadText when the URL matches. Bookshelf
 * taps toggle markStatus through SaveProductLoverEntry.
 */
package com.cyrevel.wisdom.course.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.artifex.mupdf.PDFViewActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.circle.ShareToCircleActivity;
import com.cyrevel.wisdom.course.fragment.ResourceIntroductionWebFragment;
import com.cyrevel.wisdom.course.fragment.ResourceRemarkFragment;
import com.cyrevel.wisdom.course.fragment.TeacherResourceIntroduceFragment;
import com.cyrevel.wisdom.entry.GetResourceDetailEntry;
import com.cyrevel.wisdom.entry.SaveProductLoverEntry;
import com.cyrevel.wisdom.preferences.ReadingBookPreferences;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.ReadTextActivity;
import com.cyrevel.wisdom.zxxy.download.ApplicationDownLoadManager;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileBean;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileListener;

/**
 * The activity is its own click, detail, bookshelf and download listener, so every network or
 * download callback lands on this instance and reads whatever resourceBean holds at that moment.
 */
public class ResourceIntroduceActivity extends BaseActivity implements View.OnClickListener, GetResourceDetailEntry.ResourceDetailListener, SaveProductLoverEntry.SaveProductLoveryListener, DownLoadFileListener {

    /**
     * The views below are filled by ResourceIntroduceActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, and they stay null until then.
     */
    ImageView backArrow;
    SimpleDraweeView resourceIcon;
    TextView resourceName;
    ImageView bookshelfAddImage;
    TextView bookshelfAddText;
    AutoRelativeLayout bookshelfAddView;
    TextView tab1Text;
    TextView tab2Text;
    TextView remarkButton;
    ImageView star1;
    ImageView star2;
    ImageView star3;
    ImageView star4;
    ImageView star5;
    AutoRelativeLayout topTabView;
    TextView topTab1Text;
    TextView topTab2Text;
    TextView downloadText;
    ImageView downloadImage;
    AutoRelativeLayout downloadView;
    ImageView mIVShare;

    private FragmentManager fm;
    private TeacherResourceIntroduceFragment introduceFragment;
    private ResourceRemarkFragment resourceRemarkFragment;
    private ResourceIntroductionWebFragment resourceIntroductionFragment;
    private ResourceBean resourceBean;
    /**
     * tabState is used as an index into tabTexts and topTabTexts in controlTabText, so it must
     * stay 0 or 1.
     */
    private int tabState = 0;//0 简介  1.评论
    private GetResourceDetailEntry getResourceDetailEntry;
    private SaveProductLoverEntry saveProductLoverEntry;
    private SDFileManager sdFileManager;

    /**
     * These arrays are built in initView, after binding, so they hold the bound views rather than
     * nulls.
     */
    private ImageView[] stars;
    private TextView[] tabTexts;
    private TextView[] topTabTexts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_introduction_layout);
        // The listener is registered before the views are bound. A download callback arriving in
        // between would touch downloadText while it is still null. onDestroy unregisters it.
        ApplicationDownLoadManager.getInstance().registerListener(this);
        // Binding must come before initView and bindClick, because both of them read the bound
        // view fields.
        ButterKnife.bind(this);

        // The extras are read before initView, because initView and the calls it makes read
        // resourceBean's product type and id.
        getBundleExtras();
        initView(savedInstanceState);
        bindClick();
    }

    /**
     * resourceBean is set only when the "ResourceBean" key is present. With no extras or no key it
     * stays null and no toast is shown. The toast appears only when the key exists but holds null.
     */
    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("ResourceBean")) {
            resourceBean = bundle.getParcelable("ResourceBean");
            if (resourceBean == null) {
                CommonUtils.showShortToast(this, "缺少必要参数");
            }
        }
    }

    private void initView(Bundle savedInstanceState) {
        stars = new ImageView[]{star1, star2, star3, star4, star5};
        tabTexts = new TextView[]{tab1Text, tab2Text};
        topTabTexts = new TextView[]{topTab1Text, topTab2Text};
        fm = getSupportFragmentManager();
        // On recreation the fragment manager restores the fragment it had already added under this
        // tag, so only a fresh start adds one here.
        if (savedInstanceState == null) {
            if (resourceIntroductionFragment == null) {
                resourceIntroductionFragment = ResourceIntroductionWebFragment.newInstance(resourceBean);
            }
            // commitAllowingStateLoss lets the commit go through even after state has been saved,
            // at the cost of the change not being kept in that saved state.
            fm.beginTransaction().add(R.id.tab_fragment_container, resourceIntroductionFragment, "ResourceIntroductionWebFragment").commitAllowingStateLoss();
        }

        sdFileManager = WisDomApplication.getInstance().getSDFileManager();
        // For APK resources the share icon is hidden; every other product type keeps it.
        if (TextUtils.equals(resourceBean.getProductType(), "apk")) {
            mIVShare.setVisibility(View.GONE);
        }
        // The header is first drawn from the bean passed in. getResourceDetail then requests fresh
        // data, and onGetResourceDetailFinish redraws the header with it.
        setResourceData();
        getResourceDetail();
    }

    private void setResourceData() {
        ImageLoader.loadImage(resourceIcon, resourceBean.getProductIcon());
        resourceName.setText(resourceBean.getProductName());
        controlStars();
        // A markStatus of 1 shows the shelved state; any other value shows the add-to-shelf state.
        if (resourceBean.getMarkStatus() == 1) {
            bookshelfAddImage.setImageResource(R.drawable.bookshelf_added);
            bookshelfAddText.setText("已加书架");
        } else {
            bookshelfAddImage.setImageResource(R.drawable.bookshelf_add);
            bookshelfAddText.setText("加入书架");
        }
    }

    /**
     * img_share is not registered here; the view binding sets its listener.
     */
    public void bindClick() {
        backArrow.setOnClickListener(this);
        downloadView.setOnClickListener(this);
        bookshelfAddView.setOnClickListener(this);
        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
        topTab1Text.setOnClickListener(this);
        topTab2Text.setOnClickListener(this);
        remarkButton.setOnClickListener(this);

    }

    /**
     * One entry object is reused across calls. The id is sent as a decimal string, so id 42
     * becomes "42". The reply arrives in onGetResourceDetailFinish.
     */
    public void getResourceDetail() {
        if (getResourceDetailEntry == null) {
            getResourceDetailEntry = new GetResourceDetailEntry(this, this);
        }
        int resourceId = resourceBean.getId();
        String productType = resourceBean.getProductType();
        getResourceDetailEntry.getResourceDetail(resourceId + "", productType);
    }

    @Override
    public void onClick(View v) {
        // Hands the click to BaseActivity's onClickViewAnimal; the view ids are handled in the
        // switch in onViewClick.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            // The lower and top tab rows share these cases, so either row selects the same tab,
            // and controlTabText repaints both rows.
            case R.id.tab1_text:
            case R.id.top_tab1_text:
                // Tapping the tab that is already active returns early, so no fragment transaction
                // is repeated.
                if (tabState == 0) {
                    return;
                }
                tabState = 0;
                controlTabText();
                showIntroductionFragment();
                scrollToTop();
                break;
            case R.id.tab2_text:
            case R.id.top_tab2_text:
                if (tabState == 1) {
                    return;
                }
                tabState = 1;
                controlTabText();
                showResourceRemarkFragment();
                scrollToTop();
                break;
            case R.id.remark_button:
                Bundle bundle = new Bundle();
                bundle.putParcelable("ResourceBean", resourceBean);
                // The result for request code 121 comes back through onActivityResult, which
                // forwards it to the remark fragment.
                openActivityForResult(RemarkingResourceActivity.class, bundle, 121);
                break;
            case R.id.download_view:
                dealDownLoadButton();
                break;
            case R.id.bookshelf_add_view:
                //加入书架
                saveProductLover();
                break;
            case R.id.img_share:
                ShareToCircleActivity.jumpActivity(this, resourceBean);
                break;
        }
    }

    /**
     * The body is empty, so the calls made while switching tabs have no effect.
     */
    public void scrollToTop() {

    }


    /**
     * Hides the remark fragment, then looks up the introduction fragment by its tag.
     * showResourceRemarkFragment removes that fragment, so after a switch the lookup finds nothing
     * and a new instance is built from the current resourceBean and added.
     */
    private void showIntroductionFragment() {
        FragmentTransaction transaction = fm.beginTransaction();
        if (resourceRemarkFragment != null) {
            transaction.hide(resourceRemarkFragment);
        }
        resourceIntroductionFragment = (ResourceIntroductionWebFragment) fm.findFragmentByTag("ResourceIntroductionWebFragment");
        if (resourceIntroductionFragment == null) {
            resourceIntroductionFragment = ResourceIntroductionWebFragment.newInstance(resourceBean);
        }
        if (!resourceIntroductionFragment.isAdded()) {
            transaction.add(R.id.tab_fragment_container, resourceIntroductionFragment, "ResourceIntroductionWebFragment");
        } else {
            transaction.show(resourceIntroductionFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * The introduction fragment is removed here rather than hidden, so its state is discarded.
     * Once the remark fragment has been added it is found by tag and only shown again.
     */
    private void showResourceRemarkFragment() {
        FragmentTransaction transaction = fm.beginTransaction();
        if (resourceIntroductionFragment != null) {
            transaction.remove(resourceIntroductionFragment);
        }
        resourceRemarkFragment = (ResourceRemarkFragment) fm.findFragmentByTag("ResourceRemarkFragment");
        if (resourceRemarkFragment == null) {
            resourceRemarkFragment = ResourceRemarkFragment.newInstance(resourceBean);
        }
        if (!resourceRemarkFragment.isAdded()) {
            transaction.add(R.id.tab_fragment_container, resourceRemarkFragment, "ResourceRemarkFragment");
        } else {
            transaction.show(resourceRemarkFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * The checks run in this order: missing bean, then the VIP gate (isVip1 is 1 and payVip is not
     * 1), then product type. Product types other than "ebook" and "apk" do nothing.
     */
    private void dealDownLoadButton() {
        if (resourceBean == null) {
            CommonUtils.showShortToast(this, "该资源不存在");
            return;
        }
        if (resourceBean.getIsVip1() == 1 && resourceBean.getPayVip() != 1) {
            showVipDialog("该资源为VIP会员专属,请先开通VIP会员,是否要开通VIP会员？");
            return;
        }

        if ("ebook".equals(resourceBean.getProductType())) {
            if (TextUtils.isEmpty(resourceBean.getProductUrl())) {
                CommonUtils.showShortToast(this, "资源链接为空");
                return;
            }
            // updateButton uses this same path call, so the label and the tap agree on whether the
            // file is on disk.
            String fileSavePath = sdFileManager.getEBooKSoundPath("", resourceBean.getProductUrl());
            if (FileUtils.fileExists(fileSavePath)) {
                // Only the "txt" and "pdf" suffixes open a reader; an existing file with any other
                // suffix does nothing.
                String ext = FileUtils.getFileSuffix(fileSavePath);
                if (ext.equals("txt")) {
                    Intent intent = new Intent(this, ReadTextActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("filename", resourceBean.getProductName());
                    bundle.putString("filepath", fileSavePath);
                    bundle.putString("fileid", "" + resourceBean.getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (ext.equals("pdf")) {
                    Intent intent = new Intent(this, PDFViewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ResourceBean", resourceBean);
                    bundle.putString("filename", resourceBean.getProductName());
                    bundle.putString("filepath", fileSavePath);
                    bundle.putString("fileid", "" + resourceBean.getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else {
                // onDownLoadSuccess calls dealDownLoadButton again for the same URL, so the file
                // opens or installs once the download finishes.
                DownLoadFileBean downLoadFileBean = new DownLoadFileBean(resourceBean.getProductUrl(), resourceBean.getProductName(), fileSavePath);
                downLoadFileBean.setResourceBean(resourceBean);
                ApplicationDownLoadManager.getInstance().startDownLoadJob(this, downLoadFileBean);
            }
        } else if ("apk".equals(resourceBean.getProductType())) {
            if (TextUtils.isEmpty(resourceBean.getProductUrl())) {
                CommonUtils.showShortToast(this, "资源链接为空");
                return;
            }
            // An installed app is opened in preference to a downloaded APK.
            if (CommonUtils.checkAPPExist(this, resourceBean.getPackageName())) {
                ProductOperationUtils.openProductApplication(this, resourceBean.getPackageName());
            } else {
                String fileSavePath = sdFileManager.getResourceFilePath(resourceBean.getProductUrl());
                if (FileUtils.fileExists(fileSavePath)) {
                    CommonUtils.installApk(this, fileSavePath);
                } else {
                    DownLoadFileBean downLoadFileBean = new DownLoadFileBean(resourceBean.getProductUrl(), resourceBean.getProductName(), fileSavePath);
                    downLoadFileBean.setResourceBean(resourceBean);
                    ApplicationDownLoadManager.getInstance().startDownLoadJob(this, downLoadFileBean);
                }
            }
        }
    }

    /**
     * Follows the same branches as dealDownLoadButton, so the label matches what a tap will do. It
     * shows "点击下载" when nothing is local, "打开" for an existing ebook or an installed app, and "安装"
     * for a downloaded but uninstalled APK. An empty URL hides the label.
     */
    public void updateButton() {
        if (resourceBean == null) {
            return;
        }
        if (TextUtils.isEmpty(resourceBean.getProductUrl())) {
            downloadText.setVisibility(View.INVISIBLE);
            return;
        }
        if ("ebook".equals(resourceBean.getProductType())) {

            String fileSavePath = sdFileManager.getEBooKSoundPath("", resourceBean.getProductUrl());
            if (!FileUtils.fileExists(fileSavePath)) {
                downloadText.setVisibility(View.VISIBLE);
                downloadText.setText("点击下载");
            } else {
                downloadText.setVisibility(View.VISIBLE);
                downloadImage.setImageResource(R.drawable.resource_downloaded_image);
                downloadText.setText("打开");
            }
        } else if ("apk".equals(resourceBean.getProductType())) {
            if (CommonUtils.checkAPPExist(this, resourceBean.getPackageName())) {
                downloadText.setVisibility(View.VISIBLE);
                downloadImage.setImageResource(R.drawable.resource_downloaded_image);
                downloadText.setText("打开");
            } else {
                String fileSavePath = sdFileManager.getResourceFilePath(resourceBean.getProductUrl());
                if (FileUtils.fileExists(fileSavePath)) {
                    downloadImage.setImageResource(R.drawable.resource_downloaded_image);
                    downloadText.setVisibility(View.VISIBLE);
                    downloadText.setText("安装");
                } else {
                    downloadText.setText("点击下载");
                    downloadText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void saveProductLover() {
        if (saveProductLoverEntry == null) {
            saveProductLoverEntry = new SaveProductLoverEntry(this, this);
        }
        // status true asks to add the resource, since markStatus is 0 now, and false asks to
        // remove it. The callback echoes status back so the view can be set to match.
        boolean status = resourceBean.getMarkStatus() == 0 ? true : false;
        String productId = resourceBean.getId() + "";
        // The dialog is dismissed in onSaveProductLoveryFinish on both success and failure.
        showProgressDialog(this, "请稍后...");
        saveProductLoverEntry.saveProductLover(productId, getUserModule().getUserId() + "", status);
    }

    @Override
    public void onSaveProductLoveryFinish(String resultCode, String msg, boolean status) {
        dismissProgressDialog();
        // A resultCode of "0" means success. resultCode must not be null, because equals is called
        // on it.
        if (resultCode.equals("0")) {
            if (status) {
                resourceBean.setMarkStatus(1);
                bookshelfAddImage.setImageResource(R.drawable.bookshelf_added);
                bookshelfAddText.setText("已加书架");
            } else {
                resourceBean.setMarkStatus(0);
                bookshelfAddImage.setImageResource(R.drawable.bookshelf_add);
                bookshelfAddText.setText("加入书架");
            }
        } else {
            downloadText.setVisibility(View.INVISIBLE);
            CommonUtils.showShortToast(this, msg);
        }
    }

    @Override
    public void onGetResourceDetailFinish(String resultCode, String msg, ResourceBean resourceBean) {
        if (resultCode.equals("0")) {
            // The server's bean replaces the field, so later download callbacks compare URLs
            // against this bean.
            this.resourceBean = resourceBean;
            setResourceData();
            // Caches the reading value, keyed by the id as a string.
            ReadingBookPreferences.catchReadingBookInfo(this, resourceBean.getId() + "", resourceBean.getReading());
            updateButton();
            // The bean is pushed into the introduction fragment only on tab 0. On tab 1 that
            // fragment has been removed, and showIntroductionFragment builds a new one from the
            // updated bean.
            if (resourceIntroductionFragment != null && tabState == 0) {
                resourceIntroductionFragment.setResourceBean(this.resourceBean);
            }
        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }

    @Override
    public void onDownLoadFailure(String url, String strMsg) {
        // Download callbacks arrive for every job in the manager, so this URL filter ignores other
        // resources.
        if (url != null && url.equals(resourceBean.getProductUrl())) {
            downloadText.setText("下载失败");
        }
    }

    @Override
    public void onDownLoadLoading(String url, long total, long current, long speed) {
        if (url != null && url.equals(resourceBean.getProductUrl())) {
            downloadText.setVisibility(View.VISIBLE);
            // The percentage is current divided by total, times 100, truncated. For example, 512
            // of 2048 gives 0.25 × 100 = 25, shown as "暂停 (25%)". The float factor avoids long
            // division, which would give 0 for every partial download.
            downloadText.setText("暂停 (" + (int) (current / (total * 1.0f) * 100) + "%)");
        }
    }

    @Override
    public void onDownLoadStart(String url) {
        if (url != null && url.equals(resourceBean.getProductUrl())) {
            downloadText.setVisibility(View.VISIBLE);
            downloadText.setText("开始下载");
        }
    }

    @Override
    public void onDownLoadSuccess(String url) {
        // This label is quickly overwritten by updateButton, which then shows "打开" or "安装".
        if (url != null && url.equals(resourceBean.getProductUrl())) {
            downloadText.setText("下载完成");
            updateButton();
            dealDownLoadButton();
        }
    }

    @Override
    public void onDownLoadPause(String url) {
        if (url != null && url.equals(resourceBean.getProductUrl())) {
            downloadText.setText("下载暂停");
        }
    }

    private void resetStars() {
        for (ImageView image : stars) {
            image.setImageResource(R.drawable.homework_star_unselect);
        }
    }

    private void controlStars() {
        resetStars();
        // getStar must be between 0 and 5, because the stars array has five entries. A value of 3
        // selects star1 through star3.
        for (int i = 0; i < resourceBean.getStar(); i++) {
            stars[i].setImageResource(R.drawable.homework_star_select);
        }
    }

    /**
     * Resets every tab in both rows to a transparent background with grey text, then highlights
     * index tabState in both. The remark button is visible only on the remark tab.
     */
    public void controlTabText() {
        for (int i = 0; i < tabTexts.length; i++) {
            tabTexts[i].setBackgroundColor(Color.parseColor("#00000000"));
            tabTexts[i].setTextColor(Color.parseColor("#9B9B9B"));
            topTabTexts[i].setBackgroundColor(Color.parseColor("#00000000"));
            topTabTexts[i].setTextColor(Color.parseColor("#9B9B9B"));
        }
        tabTexts[tabState].setTextColor(Color.parseColor("#ffffff"));
        tabTexts[tabState].setBackgroundResource(R.drawable.tab_blue_bg);
        topTabTexts[tabState].setTextColor(Color.parseColor("#ffffff"));
        topTabTexts[tabState].setBackgroundResource(R.drawable.tab_blue_bg);
        if (tabState == 0) {
            remarkButton.setVisibility(View.GONE);
        } else if (tabState == 1) {
            remarkButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded by hand so the remark fragment sees the result of request 121,
        // which was started from this activity.
        if (resourceRemarkFragment != null) {
            resourceRemarkFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A closed introduction must not open or install the resource when its download ends.
        ApplicationDownLoadManager.getInstance().unregisterListener(this);
    }

}
