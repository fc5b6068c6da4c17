/*
 * Shows one micro-course resource: a video player on top and, below it, three tabs for the
 * introduction, the catalog of micro videos and the remarks, plus bookshelf, download, purchase
 * and ranking controls. The resource arrives in the intent extras and is replaced by the server
 * copy each time the activity resumes. That reload refreshes the price bar, the bookshelf button
 * and the catalog fragment, and can start a timed or shared micro. Catalog clicks go through
 * onVideoPlay, which closes the previous micro's session (progress cache and duration log) and
 * then checks access by charge type before playing a local file or the remote URL. Practice clicks
 * open a teacher's record list, or for other users chain paper creation, question loading and the
 * test screen. The shared state is resourceBean, the current micro and tabPosition, and
 * getBundleExtras must run before initView because initView reads resourceBean.
 */
package com.cyrevel.wisdom.course.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseResponse;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.PaidResourceDialog;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.DataTransUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.adapter.MicroClassPlayListAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.bean.ResourceDownloadBean;
import com.cyrevel.wisdom.bean.SelfTestingBean;
import com.cyrevel.wisdom.bean.TimingPlayBean;
import com.cyrevel.wisdom.circle.ShareBean;
import com.cyrevel.wisdom.circle.ShareToCircleActivity;
import com.cyrevel.wisdom.course.fragment.MicroClassPlayListFragment;
import com.cyrevel.wisdom.course.fragment.ResourceIntroductionWebFragment;
import com.cyrevel.wisdom.course.fragment.ResourceRemarkFragment;
import com.cyrevel.wisdom.entry.GetExaminationSelfInfoByIdEntry;
import com.cyrevel.wisdom.entry.GetResourceDetailEntry;
import com.cyrevel.wisdom.entry.ProductSubCollectionEntry;
import com.cyrevel.wisdom.entry.SaveExaminationSelfInfoEntry;
import com.cyrevel.wisdom.entry.SaveProductLoverEntry;
import com.cyrevel.wisdom.presenter.ResourcePurchasePresenter;
import com.cyrevel.wisdom.service.SaveMicroLogService;
import com.cyrevel.wisdom.structure.normal.fragment.PlayVideoFragment3;
import com.cyrevel.wisdom.structure.source.weike.activity.MicroCourseEvalListActivity;
import com.cyrevel.wisdom.structure.source.weike.activity.MicroCourseRankingActivity;
import com.cyrevel.wisdom.student.activity.DoSelfTestingActivity;
import com.cyrevel.wisdom.zxxy.MemberCenterActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.SelfTestRecordsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to the request entries, the player and catalog fragments and the catalog menu adapter,
 * all wired to this instance. Each entry reports through an onXxxFinish callback: result "0"
 * applies the returned data, and any other result shows the message as a toast, except in the
 * questions callback.
 */
public class TeacherCourseMircoVideoActivity extends BaseActivity implements GetResourceDetailEntry.ResourceDetailListener
        , MicroClassPlayListFragment.MicroClassPlayListListener, PlayVideoFragment3.PlayMicroVideoListener
        , View.OnClickListener, GetExaminationSelfInfoByIdEntry.ExamSelfInfoByIdListener
        , SaveExaminationSelfInfoEntry.SaveExaminationSelfInfoListener, SaveProductLoverEntry.SaveProductLoveryListener
        , ProductSubCollectionEntry.ProductSubCollectionListener, MicroClassPlayListAdapter.OnClickMenuListener {


    @BindView(R.id.microPicture)
    SimpleDraweeView microPicture;//视频封面图片
    @BindView(R.id.resourcePrice)
    TextView resourcePrice;//资源价格
    @BindView(R.id.collect_button)
    TextView collectButton;//加入书架按钮
    @BindView(R.id.tab1_text)
    TextView tab1Text;//简介栏目
    @BindView(R.id.tab2_text)
    TextView tab2Text;//目录栏目
    @BindView(R.id.tab3_text)
    TextView tab3Text;//评价栏目
    @BindView(R.id.remark_button)
    TextView remarkButton;//点击评价按钮
    @BindView(R.id.download_button)
    TextView downloadButton;//下载按钮
    @BindView(R.id.purchase_button)
    TextView purchaseButton;//购买按钮
    @BindView(R.id.resourceName)
    TextView resourceName;
    @BindView(R.id.resourceDescription)
    TextView resourceDescription;
    @BindView(R.id.detailView)
    AutoFrameLayout detailView;
    @BindView(R.id.top_tab1_text)
    TextView topTab1Text;
    @BindView(R.id.top_tab2_text)
    TextView topTab2Text;
    @BindView(R.id.top_tab3_text)
    TextView topTab3Text;
    @BindView(R.id.topTabView)
    AutoRelativeLayout topTabView;
    @BindView(R.id.backArrow)
    ImageView backArrow;//返回按钮
    @BindView(R.id.copyright_txt)
    TextView copyrightText;//版权字样
    @BindView(R.id.purchaseView)
    AutoRelativeLayout purchaseView;//购买区域
    @BindView(R.id.video_fragment_container)
    FrameLayout videoFragmentView;
    @BindView(R.id.img_rank)
    ImageView mIVRank;

    /**
     * The request entries are created lazily on first use and then reused for every later call of
     * the same kind.
     */
    private GetResourceDetailEntry getResourceDetailEntry;
    private GetExaminationSelfInfoByIdEntry getExaminationSelfInfoByIdEntry;
    private SaveExaminationSelfInfoEntry saveExaminationSelfInfoEntry;
    private SaveProductLoverEntry saveProductLoverEntry;
    private ProductSubCollectionEntry productSubCollectionEntry;


    private ResourcePurchasePresenter resourcePurchasePresenter;
    private MicroClassPlayListFragment microClassPlayListFragment;//目录页
    private ResourceIntroductionWebFragment resourceIntroductionFragment;//简介页
    private ResourceRemarkFragment resourceRemarkFragment;//评论页
    private PlayVideoFragment3 playVideoFragment;//视频页

    private FragmentManager fm;
    private DbUtils dbUtils;

    /**
     * Read from the extras on creation and replaced by the server copy after each successful
     * detail load, so the catalog, prices and mark status come from the latest response.
     */
    private ResourceBean resourceBean;//存储当前的资源
    /**
     * Set only after canVideoPlay accepts a micro. While it is non-null, progress caching and
     * duration logging run when playback switches or the video closes.
     */
    private ResourceCatalogSubBean currentPlayingMicro;//存储当前播放的微课
    /**
     * Holds the micro whose favourite toggle is in flight, so onSaveFinish knows which bean gets
     * the new mark status.
     */
    private ResourceCatalogSubBean currentClickPlayingMicro;//存储当前点击的微课
    /**
     * Its book id becomes the catalogId passed to the test screen once the questions load.
     */
    private ResourceCatalogSubBean practiceMicro;//存储当前练习的微课

    /**
     * Both tab rows are indexed by tabPosition and are always restyled together, so the top row
     * and the inline row show the same selection.
     */
    private TextView[] tabTexts;

    private TextView[] topTabTexts;

    private boolean isLocal = false;//判断是否是本地资源
    private SDFileManager sdFileManager;//文件管理器
    private List<ResourceCatalogBean> localCatalogList = new ArrayList<>();

    private TimingPlayBean timingPlaySetting;//定时播放实体类
    /**
     * Stays -1 until the paper-creation request returns an id.
     */
    private int examId = -1;//存储试卷ID
    /**
     * Set when a paper is requested and passed on to the test screen as SourceId.
     */
    private String sourceId = "";//存储目录的ID
    /**
     * Cleared once the matching micro has been played, so later reloads on resume do not start it
     * again.
     */
    private String otherId;//从分享跳转过来的详情播放的ID
    /**
     * 0 is the introduction, 1 the catalog and 2 the remarks. It starts at 1 because the catalog
     * fragment is the one added on creation.
     */
    private int tabPosition = 1;//栏目位置

    /**
     * The steps run in order: views are bound, the extras supply resourceBean, initView uses both,
     * and only then are the click listeners attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_course_mirco_video_layout);
        ButterKnife.bind(this);
        getBundleExtras();
        initView(savedInstanceState);
        bindClick();
    }

    private void bindClick() {
        collectButton.setOnClickListener(this);
        backArrow.setOnClickListener(this);

        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
        tab3Text.setOnClickListener(this);

        topTab1Text.setOnClickListener(this);
        topTab2Text.setOnClickListener(this);
        topTab3Text.setOnClickListener(this);

        remarkButton.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);
        mIVRank.setOnClickListener(this);
    }

    /**
     * Sets up the tab arrays, the purchase presenter, the texts from the intent's resource, the
     * player and the catalog fragment.
     */
    private void initView(Bundle savedInstanceState) {

        startAudioStopService();

        tabTexts = new TextView[]{tab1Text, tab2Text, tab3Text};

        topTabTexts = new TextView[]{topTab1Text, topTab2Text, topTab3Text};

        resourcePurchasePresenter = new ResourcePurchasePresenter(this);

        // Reads the resource that getBundleExtras took from the intent. The same method runs again
        // with server data in onGetResourceDetailFinish.
        setResourceDownloadPermissionState();//设置下载权限的文字

        // A ranking flag of 1 shows the ranking icon, and 0 or a missing bean hides it. Any other
        // nonzero value leaves the icon at the layout's own visibility.
        if (resourceBean != null && resourceBean.getIsRanking() != 0) {
            if (resourceBean.getIsRanking() == 1) mIVRank.setVisibility(View.VISIBLE);
        } else mIVRank.setVisibility(View.GONE);
        // The player is added before the catalog fragment. showPlayVideoFragment adds it only
        // while the field is still null, which is the case on a fresh instance.
        showPlayVideoFragment();//显示视频Fragment

        sdFileManager = WisDomApplication.getInstance().getSDFileManager();//文件管理器
        fm = getSupportFragmentManager();

        // On recreation the catalog fragment is restored by the FragmentManager and not added
        // again. The restored instance is looked up by tag here and given its listeners.
        if (savedInstanceState == null) {
            if (microClassPlayListFragment == null) {
                microClassPlayListFragment = MicroClassPlayListFragment.newInstance();
                microClassPlayListFragment.setListener(this);
                microClassPlayListFragment.setOnItemMenuClickListener(this);
            }
            // commitAllowingStateLoss lets the transaction go through even after the activity
            // state has been saved, instead of throwing.
            fm.beginTransaction().add(R.id.tab_fragment_container, microClassPlayListFragment, "MicroClassPlayListFragment").commitAllowingStateLoss();
        } else {
            microClassPlayListFragment = (MicroClassPlayListFragment) fm.findFragmentByTag("MicroClassPlayListFragment");
            if (microClassPlayListFragment != null) {
                microClassPlayListFragment.setListener(this);
                microClassPlayListFragment.setOnItemMenuClickListener(this);
            }
        }
        // The download button gets its listener here rather than in bindClick, and its handling
        // lives in onViewClick like the other buttons.
        downloadButton.setOnClickListener(this);


    }

    private void setResourceDownloadPermissionState() {
        resourceName.setText(resourceBean.getProductName());
        resourceDescription.setText(resourceBean.getRemark());

        if (resourceBean.getCopyright() == 1) {
            downloadButton.setText("无法下载");
            downloadButton.setBackgroundResource(R.drawable.micro_class_grey_bg);
            copyrightText.setVisibility(View.VISIBLE);
        } else {
            downloadButton.setText("立即下载");
            downloadButton.setBackgroundResource(R.drawable.micro_class_blue_bg);
            copyrightText.setVisibility(View.GONE);
        }
    }


    private void getResourceDeatilFromDatabase() {//获取资源下载到本地的详细数据
        List<ResourceDownloadBean> resourceDownLoadList = new ArrayList<>();

        try {
            Selector selector = Selector.from(ResourceDownloadBean.class);
            selector.where("pid", "=", resourceBean.getId());
            selector.orderBy("catalog_id", false);
            resourceDownLoadList = dbUtils.findAll(selector);
            for (int i = 0; i < resourceDownLoadList.size(); i++) {

                ResourceDownloadBean downloadBean = resourceDownLoadList.get(i);

                ResourceCatalogSubBean subBean = new ResourceCatalogSubBean();
                subBean.setId(downloadBean.getId());
                subBean.setSourceName(downloadBean.getResourceName());
                subBean.setProductUrl(downloadBean.getResourceUrl());

                int index = hasSameCatagory(downloadBean.getCatalogId());
                if (-1 != index) {
                    localCatalogList.get(index).getMicroList().add(subBean);
                } else {
                    ResourceCatalogBean catalogBean = new ResourceCatalogBean();

                    catalogBean.setCatalogId(downloadBean.getCatalogId());
                    catalogBean.setCatalogName(downloadBean.getCatalogName());
                    catalogBean.getMicroList().add(subBean);

                    localCatalogList.add(catalogBean);
                }
            }
        } catch (Exception e) {
            localCatalogList = new ArrayList<>();
        }

        if (localCatalogList != null && localCatalogList.size() != 0) {
            resourceBean.setCatalogList(localCatalogList);
            if (microClassPlayListFragment != null)
                microClassPlayListFragment.setDataList(localCatalogList);

        }

    }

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

    /**
     * Each key is read only when present. A missing key keeps the field's default: a null
     * resource, isLocal false, no timing setting and no otherId.
     */
    public void getBundleExtras() {

        Bundle bundle = getIntent().getExtras();
        //获取本地库传递的参数
        if (bundle != null && bundle.containsKey("ResourceBean")) {
            resourceBean = bundle.getParcelable("ResourceBean");
        }

        if (bundle != null && bundle.containsKey("IsLocal")) {
            isLocal = bundle.getBoolean("IsLocal");
        }

        if (bundle != null && bundle.containsKey("TimingPlayBean")) {
            timingPlaySetting = bundle.getParcelable("TimingPlayBean");
        }
        if (bundle != null && bundle.containsKey("other_id")) {
            otherId = bundle.getString("other_id");
        }
    }

    /**
     * Requests the resource detail by id and product type. The progress dialog shown here is
     * dismissed in onGetResourceDetailFinish, whether the request succeeds or fails.
     */
    public void getResourceDetail() {
        if (getResourceDetailEntry == null) {
            getResourceDetailEntry = new GetResourceDetailEntry(this, this);
        }
        int id = resourceBean.getId();
        String productType = resourceBean.getProductType();
        showProgressDialog(this, "正在加载数据，请稍后...");
        getResourceDetailEntry.getResourceDetail(id + "", productType);

    }

    @Override
    public void onGetResourceDetailFinish(String result, String message, ResourceBean loadedResourceBean) {
        dismissProgressDialog();
        if (result.equals("0")) {
            resourceBean = loadedResourceBean;
            setResourceDownloadPermissionState();//设置下载权限的文字

            // Unlike initView, this check hides the ranking icon for every value other than 1.
            if (resourceBean.getIsRanking() == 1) mIVRank.setVisibility(View.VISIBLE);
            else mIVRank.setVisibility(View.GONE);

            // A mark status of 1 means the resource is already on the bookshelf, and the button
            // shows that state. Any other value offers to add it.
            if (resourceBean.getMarkStatus() == 1) {
                collectButton.setText("已加书架");
                collectButton.setBackgroundResource(R.drawable.micro_class_blue_bg);
            } else {
                collectButton.setText("加入书架");
                collectButton.setBackgroundResource(R.drawable.model_type_yellow_bg);
            }

            // The cover only changes when there is a first catalog and it has micros.
            if (resourceBean.getCatalogList() != null && resourceBean.getCatalogList().size() != 0
                    && resourceBean.getCatalogList().get(0).getMicroList() != null && resourceBean.getCatalogList()
                    .get(0).getMicroList().size() != 0) {//有微课
                // The cover uses the first micro's icon, or the default drawable when that icon is
                // empty. If there is no first micro, the current cover stays as it is.
                String url = resourceBean.getCatalogList().get(0).getMicroList().get(0).getProductIcon();
                if (!TextUtils.isEmpty(url)) {
                    microPicture.getHierarchy().setActualImageScaleType(
                            ScalingUtils.ScaleType.CENTER_CROP);
                    ImageLoader.loadImage(microPicture, url);
                } else {
                    microPicture.getHierarchy().setActualImageScaleType(
                            ScalingUtils.ScaleType.CENTER_CROP);
                    ImageLoader.loadDrawable(microPicture, R.drawable.default_micro_video_image);
                }
            }

            // The purchase bar is only made visible while the catalog tab is selected. On other
            // tabs its visibility is left unchanged, although for "charge" the price text is still
            // refreshed. A VIP resource hides the bar for paying VIPs. A charged resource hides it
            // when the sale price is 0 or the resource has been bought. A charge type other than
            // the three listed leaves the bar as it is.
            switch (resourceBean.getChargeType()) {
                case "vip":
                    if (resourceBean.getPayVip() == 1) {//VIP用戶
                        purchaseView.setVisibility(View.GONE);
                    } else if (tabPosition == 1) {
                        purchaseView.setVisibility(View.VISIBLE);
                        resourcePrice.setText(DataTransUtils.getPriceBuilder(resourceBean));

                    }
                    break;
                case "charge":
                    if (resourceBean.getSalePrice() == 0 || resourceBean.getPurchase1() == 1) {//免费或者已经购买过
                        purchaseView.setVisibility(View.GONE);
                    } else {
                        resourcePrice.setText(DataTransUtils.getPriceBuilder(resourceBean));
                        if (tabPosition == 1) {
                            purchaseView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case "free":
                    purchaseView.setVisibility(View.GONE);
                    break;

            }

            // The catalog fragment receives the new bean and catalog on every successful load, so
            // its list reflects mark status and purchase changes made on other screens.
            if (microClassPlayListFragment != null) {
                microClassPlayListFragment.setResourceBean(resourceBean);
                microClassPlayListFragment.setDataList(resourceBean.getCatalogList());
            }
            // timingPlaySetting is only assigned from the extras, so it plays its micro after
            // every successful load, including the reload on resume.
            if (timingPlaySetting != null) {
                playChosenCatalog();//播放指定的微课
            }
            // Walks every catalog and micro, comparing each micro id as a string with otherId; for
            // example, otherId "57" matches the micro with id 57. The first match is played and
            // the search returns at once.
            if (otherId != null) {//从分享进入的详情页
                List<ResourceCatalogBean> catalogList = resourceBean.getCatalogList();
                if (catalogList != null) {
                    for (int i = 0; i < catalogList.size(); i++) {
                        List<ResourceCatalogSubBean> microList = catalogList.get(i).getMicroList();
                        if (microList != null) {
                            for (int j = 0; j < microList.size(); j++) {
                                ResourceCatalogSubBean bean = microList.get(j);
                                if ((bean.getId() + "").equals(otherId)) {
                                    otherId = null;
                                    onVideoPlay(bean);
                                    microClassPlayListFragment.notifyDataChange();
                                    return;
                                }
                            }
                        }
                    }
                }

            }
        } else {
            CommonUtils.showShortToast(this, message);
        }

    }

    /**
     * Sets the player's collect icon from the chosen micro's mark status, then goes through
     * onVideoPlay so the same access checks apply.
     */
    private void playChosenCatalog() {//播放指定的微课
        if (timingPlaySetting.getSoundCatalog() == null) {
            return;
        }
        if (playVideoFragment != null) {
            if (timingPlaySetting.getSoundCatalog().getMarkStatus() == 1) {
                playVideoFragment.setCollectState(true);
            } else {
                playVideoFragment.setCollectState(false);
            }
        }

        onVideoPlay(timingPlaySetting.getSoundCatalog());
    }

    /**
     * Asks the server to create a self-test paper for one micro. The resource's book id is sent as
     * the catalog id and the result arrives in onGetExamIdFinish. The user id is sent as a string.
     */
    public void saveExamMircoSelfInfo(ResourceCatalogSubBean resourceMicroBean) {
        if (saveExaminationSelfInfoEntry == null) {
            saveExaminationSelfInfoEntry = new SaveExaminationSelfInfoEntry(this, this);
        }
        showProgressDialog(this, "正在创建试卷，请稍后...");
        sourceId = resourceMicroBean.getId() + "";
        String userId = getUserModule().getUserId() + "";
        int catalogId = resourceBean.getBookId();
        String productName = resourceBean.getProductName();
        String sourceName = resourceMicroBean.getSourceName();
        saveExaminationSelfInfoEntry.saveExaminationSelfInfo(catalogId + "", productName, sourceId + ""
                , sourceName, userId, "microTest");

    }

    @Override
    public void onGetExamIdFinish(String result, String message, int examId) {
        dismissProgressDialog();
        if (result.equals("0")) {
            this.examId = examId;
            getExaminationSelfInfoById();
        } else {
            CommonUtils.showShortToast(this, message);
        }
    }

    private void getExaminationSelfInfoById() {
        if (getExaminationSelfInfoByIdEntry == null) {
            getExaminationSelfInfoByIdEntry = new GetExaminationSelfInfoByIdEntry(this, this);
        }
        showProgressDialog(this, "正在加载习题，请稍后...");
        getExaminationSelfInfoByIdEntry.getExaminationSelfInfoById(examId + "");
    }

    @Override
    public void onGetExamSelfInfoFinish(String result, String message, SelfTestingBean selfTestingBean) {
        dismissProgressDialog();
        if (result.equals("0")) {
            if (selfTestingBean == null || selfTestingBean.getItemList() == null || selfTestingBean.getItemList().size() == 0) {
                CommonUtils.showShortToast(this, message);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("SelfTestingBean", selfTestingBean);
            bundle.putString("SourceId", sourceId);
            bundle.putString("examSource", "microTest");
            // practiceMicro was set in onPracticeClick before the chain started, so it refers to
            // the micro whose practice was requested.
            bundle.putString("catalogId", practiceMicro.getBookId() + "");
            openActivity(DoSelfTestingActivity.class, bundle);
        }

    }

    /**
     * Adds the player once, untagged, into the video container, with the player's own collect
     * button hidden.
     */
    private void showPlayVideoFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (playVideoFragment == null) {
            playVideoFragment = PlayVideoFragment3.newInstance();
            playVideoFragment.setListener(this);
            playVideoFragment.setCollectShow(false);
            transaction.add(R.id.video_fragment_container, playVideoFragment);
            transaction.commitAllowingStateLoss();
        }

    }


    @Override
    public void onFullScreen() {

        if (detailView.getVisibility() == View.GONE) {
            detailView.setVisibility(View.VISIBLE);
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (detailView.getVisibility() == View.VISIBLE) {
            detailView.setVisibility(View.GONE);
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

    }

    @Override
    public void onPlayFinish() {
        saveUserMicroActionInfo();
    }

    @Override
    public void onCloseVideo() {
        if (currentPlayingMicro != null) {
            catchVideoProgress();
            saveUserMicroActionInfo();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getResourceDetailEntry != null) {
            getResourceDetailEntry.cancelEntry();
            getResourceDetailEntry = null;
        }
        if (saveExaminationSelfInfoEntry != null) {
            saveExaminationSelfInfoEntry.cancelEntry();
            saveExaminationSelfInfoEntry = null;
        }

    }


    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        Bundle bundle;
        switch (v.getId()) {

            // Toggles the bookshelf state according to the current mark status.
            case R.id.collect_button://加入书架按钮被点击
                saveProductLover();
                break;

            case R.id.img_rank:
                // Opens the ranking screen with the resource's book id and the "microclass" type.
                MicroCourseRankingActivity.openActivity(this, resourceBean.getBookId(), "microclass");
                break;

            // In full screen the back arrow leaves full screen; otherwise it caches progress and
            // closes the activity.
            case R.id.backArrow://返回按钮被点击
                if (detailView.getVisibility() == View.VISIBLE) {
                    closeActivity();
                } else {
                    onFullScreen();
                }
                break;
            // The top row and the inline row share each tab's handling. Clicking the tab that is
            // already selected returns early, so no fragment transaction runs.
            case R.id.top_tab1_text:
            case R.id.tab1_text://简介栏目被点击
                if (tabPosition == 0) {
                    return;
                }
                tabPosition = 0;
                controlTabText();
                showIntroductionFragment();
                scrollToTop();//回归到顶部
                break;
            case R.id.top_tab2_text:
            case R.id.tab2_text://目录栏目被点击
                if (tabPosition == 1)
                {
                    return;
                }
                tabPosition = 1;
                controlTabText();
                showSoundPlayListFragment();
                scrollToTop();//回归到顶部

                break;
            case R.id.top_tab3_text:
            case R.id.tab3_text://评论栏目被点击
                if (tabPosition == 2) {
                    return;
                }
                tabPosition = 2;
                controlTabText();
                showResourceRemarkFragment();
                scrollToTop();//回归到顶部

                break;
            // Request code 121 marks this remark screen; its result is forwarded to the remark
            // fragment in onActivityResult.
            case R.id.remark_button://点击评价按钮被点击
                bundle = new Bundle();
                bundle.putParcelable("ResourceBean", resourceBean);
                openActivityForResult(RemarkingResourceActivity.class, bundle, 121);
                break;
            case R.id.purchase_button://购买按钮被点击
                // Only a "charge" resource opens the single-item purchase page. Any other charge
                // type sends the user to the member centre.
                if (TextUtils.equals(resourceBean.getChargeType(), "charge")) {
                    purchaseResource();
                } else {
                    openActivity(MemberCenterActivity.class);
                }
                break;
            case R.id.download_button:

                if (resourceBean.getCopyright() == 1)//资源有版权
                    return;
                else {
                    boolean isBuy = false;
                    // Access here depends on the VIP flag, not the charge type. A VIP resource
                    // needs a paying VIP, and a non-VIP resource is always allowed. For example,
                    // isVip1 1 with payVip 0 leads to the member centre and a toast.
                    if (resourceBean.getIsVip1() == 1) {//该资源为VIP
                        if (resourceBean.getPayVip() == 1) {
                            isBuy = true;
                        }
                    } else {
                        isBuy = true;
                    }

                    if (isBuy) {
                        bundle = new Bundle();
                        bundle.putParcelable("ResourceBean", resourceBean);
                        openActivity(TeacherCourseDownLoadActivity.class, bundle);
                    } else {
                        openActivity(MemberCenterActivity.class);
                        CommonUtils.showShortToast(this, "VIP内容，请先购买VIP使用");
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (detailView.getVisibility() == View.GONE) {
                onFullScreen();
            } else {
                closeActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Progress is cached before finish so the current micro's position is kept.
     */
    private void closeActivity() {
        catchVideoProgress();
        finish();
    }


    /**
     * Resets all six tab texts to a transparent background and grey text, then highlights index
     * tabPosition in both rows, which requires tabPosition to be 0, 1 or 2. On the catalog tab the
     * purchase bar follows the same rules as the detail callback. The remark button is visible
     * only on the remarks tab, and the introduction tab hides both the bar and the button.
     */
    public void controlTabText() {
        for (int i = 0; i < tabTexts.length; i++) {
            tabTexts[i].setBackgroundColor(Color.parseColor("#00000000"));
            tabTexts[i].setTextColor(Color.parseColor("#9B9B9B"));

            topTabTexts[i].setBackgroundColor(Color.parseColor("#00000000"));
            topTabTexts[i].setTextColor(Color.parseColor("#9B9B9B"));

        }
        tabTexts[tabPosition].setTextColor(Color.parseColor("#ffffff"));
        tabTexts[tabPosition].setBackgroundResource(R.drawable.tab_blue_bg);

        topTabTexts[tabPosition].setTextColor(Color.parseColor("#ffffff"));
        topTabTexts[tabPosition].setBackgroundResource(R.drawable.tab_blue_bg);

        if (tabPosition == 1) {

            switch (resourceBean.getChargeType()) {
                case "vip":
                    if (resourceBean.getPayVip() == 1) {//VIP用戶
                        purchaseView.setVisibility(View.GONE);
                    } else {
                        purchaseView.setVisibility(View.VISIBLE);
                        resourcePrice.setText(DataTransUtils.getPriceBuilder(resourceBean));

                    }
                    break;
                case "charge":
                    if (resourceBean.getSalePrice() == 0 || resourceBean.getPurchase1() == 1) {//免费或者已经购买过
                        purchaseView.setVisibility(View.GONE);
                    } else {
                        resourcePrice.setText(DataTransUtils.getPriceBuilder(resourceBean));
                        purchaseView.setVisibility(View.VISIBLE);

                    }
                    break;
                case "free":
                    purchaseView.setVisibility(View.GONE);
                    break;

            }
            remarkButton.setVisibility(View.GONE);
        } else if (tabPosition == 2) {
            purchaseView.setVisibility(View.GONE);
            remarkButton.setVisibility(View.VISIBLE);
        } else {
            remarkButton.setVisibility(View.GONE);
            purchaseView.setVisibility(View.GONE);
        }
    }

    public void scrollToTop() {

    }


    /**
     * Hides the other two tab fragments and then shows the introduction. It is looked up by tag,
     * and if absent a new one is built from the current resourceBean. It is added the first time
     * and shown on later visits.
     */
    private void showIntroductionFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (microClassPlayListFragment != null) {
            transaction.hide(microClassPlayListFragment);
        }
        if (resourceRemarkFragment != null) {
            transaction.hide(resourceRemarkFragment);
        }
        resourceIntroductionFragment = (ResourceIntroductionWebFragment) fm.findFragmentByTag("ResourceIntroductionWebFragment");
        if (resourceIntroductionFragment == null)
            resourceIntroductionFragment = ResourceIntroductionWebFragment.newInstance(resourceBean);
        if (!resourceIntroductionFragment.isAdded()) {
            transaction.add(R.id.tab_fragment_container, resourceIntroductionFragment, "ResourceIntroductionWebFragment");
        } else {
            transaction.show(resourceIntroductionFragment);
        }
        transaction.commitAllowingStateLoss();

    }


    /**
     * Leaving the introduction removes it rather than hiding it, so each later visit to that tab
     * builds a new one from the current resource. The catalog fragment is found by tag and is
     * shown if already added.
     */
    private void showSoundPlayListFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (resourceIntroductionFragment != null) {
            transaction.remove(resourceIntroductionFragment);
        }
        if (resourceRemarkFragment != null) {
            transaction.hide(resourceRemarkFragment);
        }
        microClassPlayListFragment = (MicroClassPlayListFragment) fm.findFragmentByTag("MicroClassPlayListFragment");
        if (microClassPlayListFragment == null)
            microClassPlayListFragment = MicroClassPlayListFragment.newInstance();
        if (!microClassPlayListFragment.isAdded()) {
            transaction.add(R.id.tab_fragment_container, microClassPlayListFragment, "MicroClassPlayListFragment");
        } else {
            transaction.show(microClassPlayListFragment);

        }
        transaction.commitAllowingStateLoss();
    }


    /**
     * Removes the introduction and hides the catalog. The remark fragment is found by tag, created
     * with the current resource if missing, and added on its first visit.
     */
    private void showResourceRemarkFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (resourceIntroductionFragment != null) {
            transaction.remove(resourceIntroductionFragment);
        }
        if (microClassPlayListFragment != null) {
            transaction.hide(microClassPlayListFragment);
        }
        resourceRemarkFragment = (ResourceRemarkFragment) fm.findFragmentByTag("ResourceRemarkFragment");
        if (resourceRemarkFragment == null)
            resourceRemarkFragment = ResourceRemarkFragment.newInstance(resourceBean);
        if (!resourceRemarkFragment.isAdded()) {
            transaction.add(R.id.tab_fragment_container, resourceRemarkFragment, "ResourceRemarkFragment");
        } else {
            transaction.show(resourceRemarkFragment);

        }
        transaction.commitAllowingStateLoss();


    }

    /**
     * A mark status of 0 sends an add request (isSave true); any other value sends a remove. The
     * reply, handled in onSaveProductLoveryFinish, updates the bean and the button.
     */
    private void saveProductLover() {
        if (saveProductLoverEntry == null) {
            saveProductLoverEntry = new SaveProductLoverEntry(this, this);
        }
        boolean isSave = (resourceBean.getMarkStatus() == 0 ? true : false);

        String productId = resourceBean.getId() + "";
        showProgressDialog(this, "请稍后...");
        saveProductLoverEntry.saveProductLover(productId, getUserModule().getUserId() + "", isSave);
    }

    @Override
    public void onSaveProductLoveryFinish(String result, String message, boolean isSave) {
        dismissProgressDialog();
        if (result.equals("0")) {
            if (isSave) {
                resourceBean.setMarkStatus(1);
                collectButton.setText("已加书架");
                collectButton.setBackgroundResource(R.drawable.micro_class_blue_bg);

            } else {
                resourceBean.setMarkStatus(0);
                collectButton.setText("加入书架");
                collectButton.setBackgroundResource(R.drawable.model_type_yellow_bg);

            }
        } else {
            CommonUtils.showShortToast(this, message);
        }

    }

    /**
     * 记录当前微课的播放时长，时长在30秒到一天之间时交由服务保存
     */
    public void saveUserMicroActionInfo() {
        // Assumes a micro has been played, because currentPlayingMicro supplies the logged object
        // id.
        String objectId = currentPlayingMicro.getId() + "";
        if (playVideoFragment != null) {
            // The player's duration is recalculated before it is read, so the value covers
            // playback up to this call.
            playVideoFragment.caculatePlayDuration();
            int videoPlayDuration = playVideoFragment.getVideoPlayDuration();
            String videoPlayStartTime = playVideoFragment.getVideoPlayStartTime();
            String userActionContent = playVideoFragment.getUserActionContent();
            Log.v("test", "duration:" + videoPlayDuration
                    + ",startTime:" + videoPlayStartTime + ",content:" + userActionContent);
            // Both bounds are exclusive: a duration of 45 is logged, while 30 or 86400 are not.
            if (30 < videoPlayDuration && 86400 > videoPlayDuration) {
                saveMicroLog(objectId, videoPlayDuration + "", videoPlayStartTime, userActionContent);
            }
            // The player's counters are reset whether or not the duration was logged, so the next
            // micro starts its own session.
            playVideoFragment.resetState();

        }
    }

    /**
     * Hands the four values as string extras to SaveMicroLogService through startService.
     */
    public void saveMicroLog(String objectId, String duration, String startTime, String content) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("objectId", objectId);
        bundle.putString("duration", duration);
        bundle.putString("startTime", startTime);
        bundle.putString("content", content);
        intent.putExtras(bundle);
        intent.setClass(this, SaveMicroLogService.class);
        startService(intent);
    }


    @Override
    public void onVideoPlay(final ResourceCatalogSubBean resourceMicroBean) {


        if (currentPlayingMicro != null) {
            catchVideoProgress();
            saveUserMicroActionInfo();
        }

        // canVideoPlay returns false for a null micro, and for a locked one it shows a VIP or paid
        // dialog. In either case currentPlayingMicro keeps the previous value.
        if (!canVideoPlay(resourceMicroBean))
            return;

        currentPlayingMicro = resourceMicroBean;

        // The cover and back arrow are hidden as soon as access is granted, even if the URL check
        // below then stops playback.
        microPicture.setVisibility(View.GONE);
        backArrow.setVisibility(View.GONE);

        if (resourceMicroBean == null)
            return;

        if (TextUtils.isEmpty(resourceMicroBean.getProductUrl()))
            return;


        // Records a "click" for this micro without waiting for the reply; success and failure are
        // both ignored.
        RetrofitRequest
                .getInstance()
                .getNormalRetrofit()
                .saveSourceEvalMap("click", resourceMicroBean.getId() + "")
                .enqueue(new BaseCallback<BaseResponse>(false) {
                    @Override
                    public void onSuccess(BaseResponse response) {

                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });


        if (playVideoFragment != null) {
            playVideoFragment.setListClickPlay(true);

            if (currentPlayingMicro.getMarkStatus() == 1) {
                playVideoFragment.setCollectState(true);
            } else {
                playVideoFragment.setCollectState(false);
            }


            // A downloaded copy, located by resource id and URL, is preferred. When that file does
            // not exist the remote URL is streamed instead.
            String videoPath = sdFileManager.getResourceFilePath(resourceBean.getId() + "", resourceMicroBean.getProductUrl());

            if (!FileUtils.fileExists(videoPath)) {
                videoPath = resourceMicroBean.getProductUrl();

            }

            // The remote URL is passed as the key in both cases, while the second call supplies
            // the path actually played.
            playVideoFragment.setFilePathWithKey(resourceMicroBean.getProductUrl());
            playVideoFragment.setFilePath(videoPath, true);
            if (microClassPlayListFragment != null) {
                microClassPlayListFragment.setPlayingPosition(resourceMicroBean);
            }

        }
    }

    @Override
    public void onPracticeClick(ResourceCatalogSubBean currentPlayingMicro) {
        // Becomes the practice micro even when access is then denied. Its book id is later read for
        // the test's catalogId.
        practiceMicro = currentPlayingMicro;

        if (!canVideoPlay(currentPlayingMicro))
            return;

        // Teachers open the records of this micro's tests. Every other user type gets a new paper
        // created through the practice chain.
        if (getUserModule().getUserType().equals("teacher")) {//老师来看练习

            Bundle bundle = new Bundle();
            bundle.putString("examSource", "microTest");
            bundle.putString("objectId", currentPlayingMicro.getId() + "");
            openActivity(SelfTestRecordsActivity.class, bundle);
        } else {
            saveExamMircoSelfInfo(currentPlayingMicro);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The remark screen opened with code 121 returns here, and the result is passed to the
        // remark fragment so it can update.
        super.onActivityResult(requestCode, resultCode, data);
        if (resourceRemarkFragment != null) {
            resourceRemarkFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Builds the purchase page URL for a single item. A promotion uses the special price;
     * otherwise a VIP user pays the VIP price and other users the sale price. For example,
     * isPromotion 0 with a non-VIP user sends the sale price as a string. The user code, not the
     * user id, is sent here.
     */
    public void purchaseResource() {
        String userId = getUserModule().getUserCode() + "";
        String productId = resourceBean.getId() + "";
        String price = "";
        if (resourceBean.getIsPromotion() == 1) {
            price = resourceBean.getSpecialPrice() + "";
        } else {
            if (getUserModule().getIsVip() == 1) {
                price = resourceBean.getVipPrice() + "";
            } else {
                price = resourceBean.getSalePrice() + "";
            }
        }
        String url = resourcePurchasePresenter.getResourcePurchaseUrl(userId, productId, "single", "", "", price);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        openActivity(ResourcePurchaseActivity.class, bundle);

    }


    /**
     * 判断微课是否可以播放
     *
     * @param currentPlayingMicro 要播放的微课
     */
    public boolean canVideoPlay(ResourceCatalogSubBean currentPlayingMicro) {

        // The first micro of the first catalog is a free preview in both paid modes. "vip" blocks
        // any other micro unless the user is a paying VIP. "charge" blocks it unless the resource
        // was bought or costs 0. "free" and unknown types always allow playback.
        if (currentPlayingMicro == null)
            return false;
        switch (resourceBean.getChargeType()) {
            case "vip":
                if (resourceBean.getPayVip() != 1 && !isVideoFirst(currentPlayingMicro)) {
                    showVipDialog("该资源为VIP会员专属,请先开通VIP会员,是否要开通VIP会员？");
                    return false;
                }
                break;
            case "charge":
                if (!isVideoFirst(currentPlayingMicro)) {
                    if (resourceBean.getPurchase1() != 1) {
                        if (resourceBean.getSalePrice() != 0) {
                            showPaidResourceDialog();
                            return false;
                        }
                    }
                }
                break;
            case "free":
                break;
        }
        return true;
    }


    public boolean isVideoFirst(ResourceCatalogSubBean currentPlayingMicro) {
        // Returns true only when the catalog list and its first micro list are non-empty and the
        // given micro has the same id as that first micro.
        if (resourceBean.getCatalogList() != null && resourceBean.getCatalogList().size() != 0)
            if (resourceBean.getCatalogList().get(0).getMicroList() != null &&
                    resourceBean.getCatalogList().get(0).getMicroList().size() != 0)
                if (resourceBean.getCatalogList().get(0).getMicroList().get(0).getId() == currentPlayingMicro.getId()) {
                    return true;
                }
        return false;
    }


    public void saveProductSubCollection(ResourceCatalogSubBean currentClickPlayingMicro) {
        // Remembers the micro for onSaveFinish, then sends a save when its mark status is 0 and a
        // removal otherwise, with type "microclass".
        this.currentClickPlayingMicro = currentClickPlayingMicro;
        if (productSubCollectionEntry == null) {
            productSubCollectionEntry = new ProductSubCollectionEntry(this, this);
        }
        int subProductId = currentClickPlayingMicro.getId();
        String userId = getUserModule().getUserId() + "";
        showProgressDialog(this, "正在提交数据，请稍后...");
        productSubCollectionEntry.saveProductSubCollection(subProductId + "", userId, "microclass", (currentClickPlayingMicro.getMarkStatus() == 0 ? true : false));
    }


    @Override
    public void onSaveFinish(String result, String message, boolean isSave) {
        dismissProgressDialog();
        if (result.equals("0")) {

            if (currentClickPlayingMicro != null) {
                if (isSave) {
                    currentClickPlayingMicro.setMarkStatus(1);
                } else {
                    currentClickPlayingMicro.setMarkStatus(0);
                }
            }
            if (microClassPlayListFragment != null) {
                microClassPlayListFragment.notifyDataChange();
            }
        } else {
            CommonUtils.showShortToast(this, message);
        }

    }

    public void catchVideoProgress() {
        // Does nothing until some micro has been played.
        if (playVideoFragment != null && currentPlayingMicro != null) {
            playVideoFragment.cacheProgress();
        }

    }

    @Override
    public void onAudioPlay(boolean isDisconnect) {
    }

    @Override
    public void onCollectResourceSub() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the detail on every resume, including the first, so purchases, remarks or VIP
        // changes made on other screens show up on return.
        getResourceDetail();
    }


    public void showPaidResourceDialog() {
        // Builds a new dialog on each call; with setCancelable(false) it cannot be dismissed by
        // back or by tapping outside.
        PaidResourceDialog paidResourceDialog = new PaidResourceDialog(this);
        paidResourceDialog.setCancelable(false);
        if (!paidResourceDialog.isShowing()) {
            paidResourceDialog.show();
        }
    }

    @Override
    public void onClickMenu(ResourceCatalogSubBean bean, int position, int clickButtonCode) {
        if (canVideoPlay(bean)) {
            if (clickButtonCode == 1) {//收藏
                saveProductSubCollection(bean);
            } else if (clickButtonCode == 2) {//评价
                MicroCourseEvalListActivity.openActivity(this, resourceBean.getId(), bean.getId(), bean.getSourceName());
                bean.setShowMenu(false);
            } else if (clickButtonCode == 3) {//分享
                bean.setShowMenu(false);
                ShareBean shareBean = new ShareBean();
                // The share carries the resource's title, icon and id, with the micro's name as
                // the introduction and the micro's id as otherId.
                shareBean.setIntroduce(bean.getSourceName())
                        .setTitle(resourceBean.getProductName())
                        .setType("microclass")
                        .setModeType("product")
                        .setLogo(resourceBean.getProductIcon())
                        .setId(resourceBean.getId())
                        .setResState(ShareBean.STATE_RES)
                        .setOtherId(bean.getId() + "");
                ShareToCircleActivity.jumpActivity(this, shareBean);
            }
        }
    }
}
