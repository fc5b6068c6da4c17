/*
 * Shows the detail page for one reading resource that arrives as a ResourceBean intent extra. The
 * page has the cover, name and description, a bookshelf toggle, an online-reading entry, a
 * download button, and three optional lists: practice models, recommended items and related items.
 * onCreate registers with the shared download manager, binds the views, reads the extra, builds
 * the lists, draws the bean it was given and then asks GetResourceDetailEntry for fresh details,
 * whose reply replaces resourceBean and redraws the page. resourceBean is the state shared by
 * every click handler, list adapter and download callback. Download progress arrives through
 * DownLoadFileListener and is shown only when its URL matches the current bean's download URL.
 */
package com.cyrevel.wisdom.course.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lornevik.utils.FileUtils;
import com.lornevik.utils.ToastUtils;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.utils.ZipManager;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.ResourceGridRecyclerAdapter;
import com.cyrevel.wisdom.adapter.ResourcePracticeModelAdapter;
import com.cyrevel.wisdom.adapter.ResourceRecommendRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourcePracticeModelBean;
import com.cyrevel.wisdom.circle.ShareBean;
import com.cyrevel.wisdom.circle.ShareToCircleActivity;
import com.cyrevel.wisdom.entry.GetResourceDetailEntry;
import com.cyrevel.wisdom.entry.SaveProductLoverEntry;
import com.cyrevel.wisdom.preferences.ReadingBookPreferences;
import com.cyrevel.wisdom.student.activity.StudentSelfTestingActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.download.ApplicationDownLoadManager;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileListener;

import java.io.File;

/**
 * 阅读详情
 */
public class ReadingDetailActivity extends BaseActivity implements View.OnClickListener, GetResourceDetailEntry.ResourceDetailListener,
        SaveProductLoverEntry.SaveProductLoveryListener, DownLoadFileListener {

    /**
     * These view fields are filled by ReadingDetailActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, so they are null before that call, and its unbind sets them back to null.
     */
    SimpleDraweeView resourceIcon;
    TextView resourceName;
    TextView resourceLabel;
    AutoRelativeLayout onlineReadingView;
    ImageView bookshelfAddImage;
    TextView bookshelfAddText;
    AutoRelativeLayout bookshelfAddView;
    AutoRelativeLayout downloadView;
    ImageView downloadImage;
    TextView downLoadText;
    ImageView backArrow;
    TextView tipsText;
    RecyclerView modelRecyclerView;
    AutoLinearLayout practiceView;
    RecyclerView recommendRecyclerView;
    AutoLinearLayout recommendView;
    RecyclerView relativeRecyclerView;
    AutoLinearLayout relativeView;
    RecycleEmptyView emptyView;
    ImageView mIVVipIcon;
    /**
     * Each adapter draws one of the three lists. setResourceData feeds each one the matching list
     * from resourceBean, and the click handlers index back into that same list, so adapter data
     * and resourceBean must stay in step.
     */
    private ResourcePracticeModelAdapter modelAdapter;
    private ResourceRecommendRecyclerAdapter recommendAdapter;
    private ResourceGridRecyclerAdapter relativeAdapter;
    /**
     * The resource on screen: first the bean from the intent extra, then the bean returned by the
     * detail request.
     */
    private ResourceBean resourceBean;
    private SaveProductLoverEntry saveProductLoverEntry;
    private SDFileManager sdFileManager;
    private GetResourceDetailEntry getResourceDetailEntry;
    /**
     * Created lazily by dealDownLoadButton and cleared in its success callback, so the next call
     * builds a new one.
     */
    private ZipManager zipManager;
    /**
     * Rebuilt on every online-reading click from the current resourceBean's URL and name.
     */
    private ResourceBean webReadingBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_detail_layout);
        // The download manager is shared across the application, so this activity is registered
        // for its callbacks until onDestroy removes it.
        ApplicationDownLoadManager.getInstance().registerListener(this);
        // Must run before initView and bindClicks, which use the bound view fields. initView also
        // reads resourceBean without a null check, so it relies on getBundleExtras having found
        // the extra.
        ButterKnife.bind(this);
        getBundleExtras();
        initView(savedInstanceState);
        bindClicks();
    }

    /**
     * Reads the ResourceBean parcelable from the intent. If the key is present but holds null,
     * only a toast is shown and resourceBean stays null; if the key is absent, nothing is shown.
     */
    private void getBundleExtras() {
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

    private void initView(Bundle savedInstanceState) {
        sdFileManager = WisDomApplication.getInstance().getSDFileManager();

        //设置文字样式
        SpannableStringBuilder style = new SpannableStringBuilder("温馨提示：离线下载，点读效果更流畅！");
        // Colours characters 0 to 4, the five-character "温馨提示：" prefix. EXCLUSIVE_INCLUSIVE means
        // text inserted at the end of that range would also take the colour.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#F87860")), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  //设置指定位置文字的颜色
        tipsText.setText(style);

        // With vertical scrolling switched off, this list never scrolls by itself; the same
        // applies to the recommend list below.
        LinearLayoutManager practiceLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        practiceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        modelRecyclerView.setLayoutManager(practiceLayoutManager);
        modelAdapter = new ResourcePracticeModelAdapter(this);
        modelAdapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only users whose isVip equals 1 open the self-test; any other value, including
                // 0, shows the VIP dialog. The position indexes resourceBean.getSourceList(), the
                // same list that modelAdapter was given.
                if (getUserModule().getIsVip() != 1) {
                    toOpenVip();
                } else {
                    ResourcePracticeModelBean resourcePracticeModelBean = resourceBean.getSourceList().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ResourceBean", resourceBean);
                    bundle.putParcelable("ResourcePracticeModelBean", resourcePracticeModelBean);
                    openActivity(StudentSelfTestingActivity.class, bundle);
                }
            }
        });
        modelRecyclerView.setItemAnimator(new DefaultItemAnimator());
        modelRecyclerView.setAdapter(modelAdapter);

        LinearLayoutManager recommendLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recommendLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recommendRecyclerView.setLayoutManager(recommendLayoutManager);
        recommendAdapter = new ResourceRecommendRecyclerAdapter(this);
        recommendAdapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the recommend list of the current resourceBean, which is
                // the list recommendAdapter was last given.
                ResourceBean bean = resourceBean.getRecommendList().get(position);
                ProductOperationUtils.openProductResource(ReadingDetailActivity.this, bean, false, false);
            }
        });
        recommendRecyclerView.setItemAnimator(new DefaultItemAnimator());
        recommendRecyclerView.setAdapter(recommendAdapter);

        // Three columns. Nested scrolling is off so the grid does not take scroll gestures from
        // its parent, and fixed size lets RecyclerView skip re-measuring itself when the adapter's
        // items change.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        relativeRecyclerView.setLayoutManager(gridLayoutManager);
        relativeRecyclerView.setNestedScrollingEnabled(false);
        relativeRecyclerView.setHasFixedSize(true);
        relativeAdapter = new ResourceGridRecyclerAdapter(this, true);
        relativeAdapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ResourceBean bean = resourceBean.getRelativeList().get(position);
                ProductOperationUtils.openProductResource(ReadingDetailActivity.this, bean, false, false);
            }
        });
        relativeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        relativeRecyclerView.setAdapter(relativeAdapter);

        // Draws the bean from the intent right away, then requests full details that replace it
        // when they arrive.
        setResourceData();
        getResourceDetail();
    }

    /**
     * Shared VIP prompt; dealDownLoadButton shows the same text directly.
     */
    private void toOpenVip() {
        showVipDialog("该资源为VIP会员专属,请先开通VIP会员,是否要开通VIP会员？");
    }

    /**
     * Redraws the header and the three sections from resourceBean. markStatus 1 shows the added
     * state and any other value shows the add state. A section is hidden when its list is null or
     * empty, and its adapter is then left untouched, so it may still hold rows from an earlier
     * bean.
     */
    private void setResourceData() {
        ImageLoader.loadImage(resourceIcon, resourceBean.getProductIcon());
        resourceName.setText(resourceBean.getProductName());
        resourceLabel.setText(resourceBean.getProductDesc());
        if (resourceBean.getMarkStatus() == 1) {
            bookshelfAddImage.setImageResource(R.drawable.bookshelf_added);
            bookshelfAddText.setText("已加书架");
        } else {
            bookshelfAddImage.setImageResource(R.drawable.bookshelf_add);
            bookshelfAddText.setText("加入书架");
        }

        if (resourceBean.getSourceList() == null || resourceBean.getSourceList().size() == 0) {
            practiceView.setVisibility(View.GONE);
        } else {
            practiceView.setVisibility(View.VISIBLE);
            modelAdapter.setData(resourceBean.getSourceList());
        }

        if (resourceBean.getRecommendList() == null || resourceBean.getRecommendList().size() == 0) {
            recommendView.setVisibility(View.GONE);
        } else {
            recommendView.setVisibility(View.VISIBLE);
            recommendAdapter.setData(resourceBean.getRecommendList());
        }

        if (resourceBean.getRelativeList() == null || resourceBean.getRelativeList().size() == 0) {
            relativeView.setVisibility(View.GONE);
        } else {
            relativeView.setVisibility(View.VISIBLE);
            relativeAdapter.setData(resourceBean.getRelativeList());
        }
    }

    /**
     * Reuses one entry object across calls and sends the id as a string, e.g. id 42 becomes "42".
     */
    public void getResourceDetail() {
        if (getResourceDetailEntry == null) {
            getResourceDetailEntry = new GetResourceDetailEntry(this, this);
        }
        int id = resourceBean.getId();
        String productType = resourceBean.getProductType();
        // RecycleLoding is the loading look of the empty view; it is hidden again when the detail
        // reply arrives, whether it succeeded or not.
        emptyView.setVisibility(View.VISIBLE);
        // loading state
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        getResourceDetailEntry.getResourceDetail(id + "", productType);
    }

    @Override
    public void onGetResourceDetailFinish(String stateCode, String msg, ResourceBean bean) {
        emptyView.setVisibility(View.GONE);
        if (stateCode.equals("0")) {
            resourceBean = bean;
            setResourceData();
            ReadingBookPreferences.catchReadingBookInfo(this, bean.getId() + "", bean.getReading());
            updateButton();
        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }

    private void bindClicks() {
        backArrow.setOnClickListener(this);
        onlineReadingView.setOnClickListener(this);
        bookshelfAddView.setOnClickListener(this);
        downloadView.setOnClickListener(this);
    }

    /**
     * Clicks on the views wired in bindClicks, and on the share view wired by the binding class,
     * all go to BaseActivity's onClickViewAnimal.
     */
    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    /**
     * Dispatches by view id. back_arrow, online_reading_view, bookshelf_add_view and download_view
     * are wired in bindClicks; img_share is wired only in ReadingDetailActivity_ViewBinding.
     */
    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.img_share:
                new ShareBean();
                ShareToCircleActivity.jumpActivity(this, resourceBean);
                break;
            case R.id.online_reading_view:
                // Wraps the product URL in a new bean of type "link" carrying the product name,
                // and hands that bean to ProductOperationUtils.
                webReadingBean = new ResourceBean();
                webReadingBean.setLinkUrl(resourceBean.getProductUrl());
                webReadingBean.setProductType("link");
                webReadingBean.setProductName(resourceBean.getProductName());
                ProductOperationUtils.openProductResource(this, webReadingBean, false, false);
                break;
            case R.id.bookshelf_add_view:
                saveProductLover();
                break;
            case R.id.download_view:
                Log.v("test", "点击downloadButton调用dealDownLoadButton方法");
                dealDownLoadButton();
                break;
            default:
                break;
        }
    }

    /**
     * Runs both on a download click and after a matching download succeeds. If isVip1 equals 1,
     * payVip must also equal 1; otherwise the VIP dialog is shown and nothing else happens. The
     * ZipManager callback is then prepared once and kept until an unpack succeeds.
     */
    private void dealDownLoadButton() {
        if (resourceBean.getIsVip1() == 1) {
            if (resourceBean.getPayVip() != 1) {
                showVipDialog("该资源为VIP会员专属,请先开通VIP会员,是否要开通VIP会员？");
                return;
            }
        }
        if (zipManager == null) {
            zipManager = new ZipManager(new ZipManager.ZipCallBack() {
                @Override
                public void zipScuess(String pathUrl) {
                    updateButton();
                    zipManager = null;
                }

                @Override
                public void zipFailed(String pathUrl) {
                    // An empty path skips all cleanup and the button refresh. Otherwise the
                    // archive file is deleted, and for a name ending in ".zip" the folder of the
                    // same name without the suffix is deleted too.
                    if (!TextUtils.isEmpty(pathUrl)) {
                        ToastUtils.show("文件异常,解压失败,请重新下载");
                        File file = new File(pathUrl);
                        if (file.exists()) {
                            file.delete();
                        }
                        if (pathUrl.endsWith(".zip")) {
                            // For "/x/book.zip", the length 11 minus 4 leaves "/x/book".
                            String dirPath = pathUrl.substring(0, pathUrl.length() - ".zip".length());
                            File dirFile = new File(dirPath);
                            if (dirFile.exists()) {
                                try {
                                    FileUtils.deleteFile(dirFile);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        updateButton();
                    }
                }
            });
        }
        if (resourceBean == null) {
            CommonUtils.showShortToast(this, "该资源不存在");
            return;
        }
        // Only "reading" products are checked for an empty download URL, which shows a toast.
        if ("reading".equals(resourceBean.getProductType())) {
            if (TextUtils.isEmpty(resourceBean.getDownloadUrl())) {
                CommonUtils.showShortToast(this, "资源链接为空");
            }
        }
    }

    /**
     * Returns early when there is no bean or the views are not bound. A bean without a download
     * URL hides the status text and stops there.
     */
    public void updateButton() {
        if (resourceBean == null || downLoadText == null
                || downloadImage == null) {
            return;
        }
        if (TextUtils.isEmpty(resourceBean.getDownloadUrl())) {
            downLoadText.setVisibility(View.INVISIBLE);
            return;
        }
        if ("reading".equals(resourceBean.getProductType())) {
        }
    }

    /**
     * markStatus 0 means the resource is not on the bookshelf, so the request adds it; any other
     * value asks to remove it. The progress dialog stays up until onSaveProductLoveryFinish
     * dismisses it.
     */
    private void saveProductLover() {
        if (saveProductLoverEntry == null) {
            saveProductLoverEntry = new SaveProductLoverEntry(this, this);
        }
        boolean isLove = resourceBean.getMarkStatus() == 0;
        String productId = resourceBean.getId() + "";
        showProgressDialog(this, "请稍后...");
        saveProductLoverEntry.saveProductLover(productId, getUserModule().getUserId() + "", isLove);
    }

    @Override
    public void onSaveProductLoveryFinish(String stateCode, String msg, boolean isLove) {
        dismissProgressDialog();
        if (stateCode.equals("0")) {
            if (isLove) {
                resourceBean.setMarkStatus(1);
                bookshelfAddImage.setImageResource(R.drawable.bookshelf_added);
                bookshelfAddText.setText("已加书架");
            } else {
                resourceBean.setMarkStatus(0);
                bookshelfAddImage.setImageResource(R.drawable.bookshelf_add);
                bookshelfAddText.setText("加入书架");
            }
        } else {
            downLoadText.setVisibility(View.INVISIBLE);
            CommonUtils.showShortToast(this, msg);
        }
    }

    @Override
    public void onDownLoadFailure(String downLoadUrl, String strMsg) {
        if (resourceBean.getDownloadUrl() != null && resourceBean.getDownloadUrl().equals(downLoadUrl))
            downLoadText.setText("下载失败");
    }

    @Override
    public void onDownLoadLoading(String downLoadUrl, long totalSize, long currentSize, long speed) {
        if (resourceBean.getDownloadUrl() != null && resourceBean.getDownloadUrl().equals(downLoadUrl)) {
            downLoadText.setVisibility(View.VISIBLE);
            // For example, 512 of 2048 bytes gives 0.25 × 100, shown as "下载中 (25%)". A totalSize
            // of 0 divides by float zero: 0 of 0 gives NaN, which casts to 0, and any positive
            // currentSize gives Infinity, which casts to Integer.MAX_VALUE.
            downLoadText.setText("下载中 (" + (int) ((currentSize / (totalSize * 1.0f)) * 100) + "%)");
        }
    }

    @Override
    public void onDownLoadStart(String downLoadUrl) {
        if (resourceBean.getDownloadUrl() != null && resourceBean.getDownloadUrl().equals(downLoadUrl)) {
            downLoadText.setVisibility(View.VISIBLE);
            downLoadText.setText("开始下载");
        }
    }

    @Override
    public void onDownLoadSuccess(String downLoadUrl) {
        if (resourceBean.getDownloadUrl() != null && resourceBean.getDownloadUrl().equals(downLoadUrl)) {
            downLoadText.setText("下载完成");
            updateButton();
            Log.v("test", "下载完成调用dealDownLoadButton方法");
            dealDownLoadButton();
        }
    }

    @Override
    public void onDownLoadPause(String downLoadUrl) {
        if (resourceBean.getDownloadUrl() != null && resourceBean.getDownloadUrl().equals(downLoadUrl)) {
            downLoadText.setText("下载暂停");
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops the shared manager from calling into this finished activity;
        // the detail entry is then cancelled and released.
        super.onDestroy();
        ApplicationDownLoadManager.getInstance().unregisterListener(this);
        if (getResourceDetailEntry != null) {
            getResourceDetailEntry.cancelEntry();
            getResourceDetailEntry = null;
        }
        if (getResourceDetailEntry != null) {
            getResourceDetailEntry.cancelEntry();
            getResourceDetailEntry = null;
        }
    }
}
