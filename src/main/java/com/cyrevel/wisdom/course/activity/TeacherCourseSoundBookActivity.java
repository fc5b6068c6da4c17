/*
 * Shows one audio book resource and plays its tracks through a bound AudioService. Each resume
 * reloads the resource detail from the server and flattens its catalogs into soundList. Three tabs
 * show the introduction page, the track list and the remarks, and there is also a mini player and
 * an expandable player fragment. Play lists go to the service through its binder, while pause,
 * stop and resume go as action intents. Playback events come back through
 * mOnPlaybackStateChangeListener. The flags loadingFinish, needInitMP3File and needPlay cover the
 * race between the detail request and the service connection, so whichever finishes second does
 * the pending work.
 */
package com.cyrevel.wisdom.course.activity;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.CircleProgressBar;
import com.cyrevel.ui.PaidResourceDialog;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.DataTransUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.bean.ResourceDownloadBean;
import com.cyrevel.wisdom.bean.TimingPlayBean;
import com.cyrevel.wisdom.circle.ShareToCircleActivity;
import com.cyrevel.wisdom.course.fragment.ResourceIntroductionWebFragment;
import com.cyrevel.wisdom.course.fragment.ResourceRemarkFragment;
import com.cyrevel.wisdom.course.fragment.SoundPlayListFragment;
import com.cyrevel.wisdom.course.fragment.TeacherCourseSoundBookFragment;
import com.cyrevel.wisdom.entry.GetResourceDetailEntry;
import com.cyrevel.wisdom.entry.SaveProductLoverEntry;
import com.cyrevel.wisdom.presenter.ResourcePurchasePresenter;
import com.cyrevel.wisdom.zxxy.MemberCenterActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.TimingPlayActivity;
import com.cyrevel.wisdom.zxxy.audiorecord.AudioService;
import com.cyrevel.wisdom.zxxy.audiorecord.MP3FileBean;
import com.cyrevel.wisdom.zxxy.audiorecord.OnPlaybackStateChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance receives every callback: the detail request, the track list, view clicks, the
 * player fragment and the bookshelf request, so they all share the fields below.
 */
public class TeacherCourseSoundBookActivity extends BaseActivity implements GetResourceDetailEntry.ResourceDetailListener, SoundPlayListFragment.SoundPlayListListener, View.OnClickListener, TeacherCourseSoundBookFragment.SoundBookFragmentListener, SaveProductLoverEntry.SaveProductLoveryListener {


    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call, so no
     * method that touches them may run earlier.
     */
    @BindView(R.id.resource_icon)
    SimpleDraweeView resourceIcon;
    @BindView(R.id.resource_name)
    TextView resourceName;
    @BindView(R.id.download_view)
    AutoRelativeLayout downloadView;
    @BindView(R.id.bookshelf_add_image)
    ImageView bookshelfAddImage;
    @BindView(R.id.bookshelf_add_text)
    TextView bookshelfAddText;
    @BindView(R.id.bookshelf_add_view)
    AutoRelativeLayout bookshelfAddView;

    /**
     * The same three tabs appear in two rows, the in-page row and the top bar, and both rows are
     * kept in step by controlTabText.
     */
    @BindView(R.id.tab1_text)
    TextView tab1Text;
    @BindView(R.id.tab2_text)
    TextView tab2Text;
    @BindView(R.id.tab3_text)
    TextView tab3Text;
    @BindView(R.id.resource_tab_image)
    ImageView resourceTabImage;
    @BindView(R.id.purchase_view)
    AutoRelativeLayout purchaseView;
    @BindView(R.id.resource_price)
    TextView resourcePrice;
    @BindView(R.id.purchase_button)
    TextView purchaseButton;
    @BindView(R.id.remark_button)
    TextView remarkButton;

    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.top_tab1_text)
    TextView topTab1Text;
    @BindView(R.id.top_tab2_text)
    TextView topTab2Text;
    @BindView(R.id.top_tab3_text)
    TextView topTab3Text;
    @BindView(R.id.play_song)
    ImageView playSong;
    @BindView(R.id.song_name)
    TextView songName;
    /**
     * Progress runs on a 0 to 1000 scale, as set by onPlayProgressUpdate and onCompletion.
     */
    @BindView(R.id.audio_seekbar)
    CircleProgressBar audioSeekbar;
    @BindView(R.id.timing_play_view)
    AutoRelativeLayout timingPlayView;
    @BindView(R.id.current_audio_view)
    AutoRelativeLayout currentAudioView;
    @BindView(R.id.topTabView)
    AutoRelativeLayout topTabView;
    /**
     * Shows the resource icon, rotates while a track plays, and opens the player fragment when
     * tapped.
     */
    @BindView(R.id.resource_circle_icon)
    SimpleDraweeView resourceCircleIcon;
    /**
     * The position in each array equals the tabState value: 0 intro, 1 track list, 2 remarks.
     */
    private TextView[] tabTexts;
    private TextView[] topTabTexts;

    private FragmentManager fm;
    private ResourceIntroductionWebFragment resourceIntroductionFragment;
    private SoundPlayListFragment soundPlayListFragment;
    private ResourceRemarkFragment resourceRemarkFragment;
    private SDFileManager sdFileManager;


    private DbUtils dbUtils;
    private boolean isLocal = false;
    /**
     * Starts as the intent extra, is replaced by the server detail on success, and is replaced by
     * the service's bean in initMP3FileBean. It must never be null, because many handlers read it
     * without checks.
     */
    private ResourceBean resourceBean;
    /**
     * Holds the track treated as current. It is set by list taps, the previous and next buttons,
     * the play button and the service's new-track callbacks.
     */
    private ResourceCatalogSubBean currentSoundBean;
    /**
     * Catalogs rebuilt from downloaded rows by getResourceDeatilFromDatabase, grouped through
     * hasSameCatagory.
     */
    private List<ResourceCatalogBean> localCatalogList = new ArrayList<>();

    /**
     * Holds the tracks of every catalog in catalog order. This same list goes to the list fragment
     * and to the service as the play list, and indexes sent to the service refer to it.
     */
    private ArrayList<ResourceCatalogSubBean> soundList = new ArrayList<>();
    /**
     * Set when onSoundPlay runs before the binder is connected. onServiceConnected then replays
     * currentSoundBean once.
     */
    private boolean needPlay = false;
    private ResourcePurchasePresenter resourcePurchasePresenter;
    /**
     * Starts at 1 to match the track list fragment that initView adds first.
     */
    private int tabState = 1;
    /**
     * False from getResourceDetail until its callback. While it is false, onServiceConnected
     * defers the sync with the service through needInitMP3File.
     */
    private boolean loadingFinish = true;
    /**
     * Set when the service connects during a detail load. onGetResourceDetailFinish then runs
     * initMP3FileBean after soundList is built, so URL lookups can find tracks.
     */
    private boolean needInitMP3File = false;
    private GetResourceDetailEntry getResourceDetailEntry;
    /**
     * Comes from the TimingPlayBean extra. It is cleared in onSoundPlay only after a play request
     * reaches the service, so until then each detail reload tries the chosen track again.
     */
    private TimingPlayBean timingPlaySetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_course_sound_book_layout);
        // These window flags turn the screen on, keep it on, and let the page show above the lock
        // screen while it is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        wakeUpAndUnlock();
        ButterKnife.bind(this);
        // Must run before initView, because setResourceBeanData there reads resourceBean from the
        // extras.
        getBundleExtras();

        initView(savedInstanceState);
        bindClicks();
        // Binds rather than starts. The connection arrives later on the main thread, so until then
        // mMP3ServiceBinder is null and handlers must check it.
        startService();

    }


    /**
     * The detail is reloaded on every resume, so purchase and VIP flags changed in the purchase or
     * member screens show up when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getResourceDetail();
    }

    /**
     * Builds the tab arrays, fills the header from the intent's bean, and puts the track list
     * fragment in place.
     */
    private void initView(Bundle savedInstanceState) {
        tabTexts = new TextView[]{tab1Text, tab2Text, tab3Text};
        topTabTexts = new TextView[]{topTab1Text, topTab2Text, topTab3Text};

        resourcePurchasePresenter = new ResourcePurchasePresenter(this);
        setResourceBeanData();
        sdFileManager = WisDomApplication.getInstance().getSDFileManager();

        fm = getSupportFragmentManager();

        // On a fresh start the list fragment is added here. After a recreation the fragment
        // manager restores it, so it is found by tag and given this activity as listener again,
        // because the restored instance lacks the listener set before.
        if (savedInstanceState == null) {
            if (soundPlayListFragment == null) {
                soundPlayListFragment = SoundPlayListFragment.newInstance();
                soundPlayListFragment.setListener(this);
            }
            fm.beginTransaction().add(R.id.tab_fragment_container, soundPlayListFragment, "SoundPlayListFragment").commitAllowingStateLoss();
        } else {
            soundPlayListFragment = (SoundPlayListFragment) fm.findFragmentByTag("SoundPlayListFragment");
            if (soundPlayListFragment != null) {
                soundPlayListFragment.setListener(this);
            }
        }
    }

    /**
     * The same icon goes into the header and into the rotating disc of the mini player.
     */
    private void setResourceBeanData() {
        resourceName.setText(resourceBean.getProductName());
        ImageLoader.loadImage(resourceIcon, resourceBean.getProductIcon());
        ImageLoader.loadImage(resourceCircleIcon, resourceBean.getProductIcon());
    }


    /**
     * Every view registered here reaches onClick, and each handled id has its case in onViewClick.
     */
    private void bindClicks() {
        downloadView.setOnClickListener(this);
        backArrow.setOnClickListener(this);
        bookshelfAddView.setOnClickListener(this);
        playSong.setOnClickListener(this);
        resourceCircleIcon.setOnClickListener(this);

        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
        tab3Text.setOnClickListener(this);
        topTab1Text.setOnClickListener(this);
        topTab2Text.setOnClickListener(this);
        topTab3Text.setOnClickListener(this);

        remarkButton.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);
        timingPlayView.setOnClickListener(this);
    }

    /**
     * Rebuilds the catalog tree from downloaded rows of this resource (pid equals the resource
     * id), sorted by catalog_id. Each row becomes one track holding its id, name and URL.
     */
    private void getResourceDeatilFromDatabase() {
        List<ResourceDownloadBean> resourceDownloadBeanList = new ArrayList<>();
        try {
            Selector selector = Selector.from(ResourceDownloadBean.class);
            selector.where("pid", "=", resourceBean.getId());
            selector.orderBy("catalog_id", false);
            resourceDownloadBeanList = dbUtils.findAll(selector);

            for (int i = 0; i < resourceDownloadBeanList.size(); i++) {
                ResourceDownloadBean downloadBean = resourceDownloadBeanList.get(i);
                ResourceCatalogSubBean microEntity = new ResourceCatalogSubBean();
                microEntity.setId(downloadBean.getId());
                microEntity.setSourceName(downloadBean.getResourceName());
                microEntity.setMpUrl(downloadBean.getResourceUrl());

                // Rows whose catalog was already seen join that catalog, and other rows open a new
                // one. For example, rows with catalog ids 3, 3, 5 give two catalogs, the first
                // with two tracks.
                int catalogIndex = hasSameCatagory(downloadBean.getCatalogId());
                if (-1 != catalogIndex) {
                    //存在相同章节
                    localCatalogList.get(catalogIndex).getMicroList().add(microEntity);
                } else {
                    //不存在相同章节
                    ResourceCatalogBean catalogEntity = new ResourceCatalogBean();
                    catalogEntity.setCatalogId(downloadBean.getCatalogId());
                    catalogEntity.setCatalogName(downloadBean.getCatalogName());
                    catalogEntity.getMicroList().add(microEntity);
                    localCatalogList.add(catalogEntity);
                }
            }

        } catch (Exception e) {
            // Any failure throws away the partial grouping, and the empty list makes the block
            // below do nothing.
            localCatalogList = new ArrayList<>();
        }

        if (localCatalogList != null && localCatalogList.size() != 0) {
            resourceBean.setCatalogList(localCatalogList);
            if (soundPlayListFragment != null) {
                soundPlayListFragment.setSoundList(soundList, isNeedPay());
                soundPlayListFragment.setResId(resourceBean.getId());
            }
            // Every catalog built above holds at least one track, so the first catalog's first
            // track exists here.
            songName.setText(localCatalogList.get(0).getMicroList().get(0).getSourceName());
        }
    }

    /**
     * Finds by linear search the index of the first local catalog with this id. It returns -1 when
     * the list is null, empty or has no match.
     */
    public int hasSameCatagory(int catalogId) {
        if (localCatalogList == null || localCatalogList.size() == 0) {
            return -1;
        }
        for (int i = 0; i < localCatalogList.size(); i++) {
            if (localCatalogList.get(i).getCatalogId() == catalogId) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Each key is optional and a missing one keeps the field's default. ResourceBean is required
     * in practice, because setResourceBeanData dereferences it in onCreate.
     */
    public void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("ResourceBean")) {
            resourceBean = bundle.getParcelable("ResourceBean");
        }
        if (bundle != null && bundle.containsKey("IsLocal")) {
            isLocal = bundle.getBoolean("IsLocal");
        }
        if (bundle != null && bundle.containsKey("TimingPlayBean")) {
            timingPlaySetting = bundle.getParcelable("TimingPlayBean");
        }
    }

    /**
     * Reuses one request object. It shows a progress dialog and clears loadingFinish until
     * onGetResourceDetailFinish, and the id is sent as a decimal string.
     */
    public void getResourceDetail() {
        if (getResourceDetailEntry == null) {
            getResourceDetailEntry = new GetResourceDetailEntry(this, this);
        }
        int resourceId = resourceBean.getId();
        String type = resourceBean.getProductType();
        showProgressDialog(this, "正在加载数据，请稍后...");
        loadingFinish = false;
        getResourceDetailEntry.getResourceDetail(resourceId + "", type);
    }

    @Override
    public void onGetResourceDetailFinish(String code, String msg, ResourceBean resourceBean) {
        // Set on success and on failure alike. A failed load still leaves needInitMP3File pending
        // until a later successful reload.
        loadingFinish = true;
        dismissProgressDialog();
        // Code "0" means success. Any other code only shows the server message, and the screen
        // keeps its old data.
        if (code.equals("0")) {
            this.resourceBean = resourceBean;
            setResourceBeanData();
            // soundList must be rebuilt before the list fragment receives it just below, and
            // before the pending service sync looks tracks up in it.
            initCatalogSongList();
            // A markStatus of 1 means the resource is on the bookshelf. saveProductLover toggles
            // it from this value.
            if (resourceBean.getMarkStatus() == 1) {
                bookshelfAddImage.setImageResource(R.drawable.bookshelf_added);
                bookshelfAddText.setText("已加书架");
            } else {
                bookshelfAddImage.setImageResource(R.drawable.bookshelf_add);
                bookshelfAddText.setText("加入书架");
            }
            if (soundPlayListFragment != null) {
                soundPlayListFragment.setSoundList(soundList, isNeedPay());
                soundPlayListFragment.setResId(resourceBean.getId());
            }
            if (resourceBean.getCatalogList() != null && resourceBean.getCatalogList().size() != 0) {
                // Only the first catalog is checked for tracks. An empty first catalog leaves the
                // name as it is.
                if (resourceBean.getCatalogList().get(0).getMicroList() != null && resourceBean.getCatalogList().get(0).getMicroList().size() != 0) {
                    songName.setText(resourceBean.getCatalogList().get(0).getMicroList().get(0).getSourceName());
                }
            }
            // Runs after resourceBean is replaced, so the badge and purchase bar follow the fresh
            // charge type and flags.
            controlTabText();
            if (needInitMP3File) {
                needInitMP3File = false;
                // needInitMP3File is set only in onServiceConnected, after the binder is assigned.
                initMP3FileBean((MP3FileBean) mMP3ServiceBinder.getCurrentPlayMP3FileBean().getParcelable("MP3FileBean"));
            }
            if (timingPlaySetting != null) {
                playChosenCatalog();
            }

        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }

    /**
     * Plays the track stored in the timing setting, going through onSoundPlay, so its paid checks
     * and play-mode setup apply.
     */
    private void playChosenCatalog() {
        if (timingPlaySetting.getSoundCatalog() != null) {
            onSoundPlay(timingPlaySetting.getSoundCatalog());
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
            case R.id.remark_button:
                Bundle bundle = new Bundle();
                bundle.putParcelable("ResourceBean", resourceBean);
                // Request code 121. Its result reaches the remark fragment through
                // onActivityResult.
                openActivityForResult(RemarkingResourceActivity.class, bundle, 121);
                break;
            case R.id.purchase_button:
                // Resources with charge type "charge" open the purchase page. Any other type opens
                // the member center.
                if (TextUtils.equals(resourceBean.getChargeType(), "charge")) {
                    purchaseResource();
                } else {
                    openActivity(MemberCenterActivity.class);
                }

                break;
            case R.id.tab1_text:
            case R.id.top_tab1_text:
                // Each tab case returns early when the tab is already selected, so no redundant
                // fragment transaction is committed.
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
                showSoundPlayListFragment();
                scrollToTop();
                break;
            case R.id.tab3_text:
            case R.id.top_tab3_text:
                if (tabState == 2) {
                    return;
                }
                tabState = 2;
                controlTabText();
                showResourceRemarkFragment();
                scrollToTop();
                break;
            case R.id.download_view:
                boolean hasPermission = false;
                // Download is refused only for VIP-only content (isVip1 is 1) when VIP is not
                // paid. For example, isVip1 1 and payVip 0 open the member center with a toast.
                if ((resourceBean.getIsVip1() == 1 && resourceBean.getPayVip() != 1)) {

                } else {
                    hasPermission = true;
                }
                if (!hasPermission) {
                    openActivity(MemberCenterActivity.class);
                    CommonUtils.showShortToast(this, "VIP内容，请先购买VIP使用");
                    return;
                }
                bundle = new Bundle();
                bundle.putParcelable("ResourceBean", resourceBean);
                openActivity(TeacherCourseDownLoadActivity.class, bundle);
                break;
            case R.id.back_arrow:
                // Releasing before finish stops and unbinds the service only when it is stopped or
                // paused, so a playing track goes on after the page closes.
                releaseMP3ServiceBinder();
                finish();
                break;
            case R.id.bookshelf_add_view:
                saveProductLover();
                break;
            case R.id.play_song:
                if (mMP3ServiceBinder == null) {
                    return;
                }
                // Stopped starts a new play list at the first track. Paused resumes the current
                // track through a PLAY intent to the service. Playing pauses. Any other state is
                // ignored.
                int currentplayMP3FileState = mMP3ServiceBinder.getCurrentPlayMP3FileState();
                if (currentplayMP3FileState == AudioService.State.Stopped) {
                    if (soundList != null && soundList.size() > 0) {
                        // When stopped, the list always restarts from its first track, even when a
                        // track was chosen before.
                        currentSoundBean = soundList.get(0);
                    }
                    if (currentSoundBean == null) {
                        return;
                    }

                    // Pairs the track with its resource. The index 0 sent with it matches the
                    // first track chosen above.
                    MP3FileBean mp3FileBean = new MP3FileBean(currentSoundBean, resourceBean);
                    if (mMP3ServiceBinder != null) {
                        mMP3ServiceBinder.setCurrentPlayList(soundList, mp3FileBean, 0);
                    }
                    // The disc starts rotating as soon as play is requested. The play icon itself
                    // changes only through the service callbacks.
                    startCircleRotateAnim();
                } else if (currentplayMP3FileState == AudioService.State.Paused) {
                    if (currentSoundBean == null) {
                        if (soundList != null && soundList.size() > 0) {
                            currentSoundBean = soundList.get(0);
                        }
                    }

                    if (currentSoundBean == null) {
                        return;
                    }

                    MP3FileBean mp3FileBean = new MP3FileBean(currentSoundBean, resourceBean);
                    // Resuming goes through a PLAY action intent aimed at this package, not
                    // through the binder. The track bean travels as the "MP3FileBean" extra.
                    Intent audioPlayintent = new Intent();
                    audioPlayintent.setAction("com.cyrevel.audiorecord.action.PLAY");
                    audioPlayintent.setPackage(getPackageName());
                    audioPlayintent.putExtra("MP3FileBean", mp3FileBean);
                    startService(audioPlayintent);
                    startCircleRotateAnim();
                } else if (currentplayMP3FileState == AudioService.State.Playing) {
                    // Pausing is also sent as an intent. The disc stops here, while the icon waits
                    // for onMP3Paused.
                    startAudioPauseService();
                    stopCircleRotateAnim();
                }

                break;
            case R.id.timing_play_view:
                bundle = new Bundle();
                bundle.putParcelable("ResourceBean", resourceBean);
                openActivity(TimingPlayActivity.class, bundle);
                break;
            case R.id.resource_circle_icon:
                // The player fragment opens only once a track is current.
                if (currentSoundBean == null) {
                    return;
                }
                showSoundBookFragment(currentSoundBean);
                break;
            case R.id.img_share:
                ShareToCircleActivity.jumpActivity(this, resourceBean);
                break;
            default:
                break;
        }
    }

    /**
     * Clears both tab rows, then marks tabState in each row. On the list tab (1), the pay badge
     * and purchase bar follow the charge type and the mini player shows. The remark button shows
     * only on the remark tab (2).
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

        if (tabState == 1) {
            switch (resourceBean.getChargeType()) {
                case "free":
                    resourceTabImage.setVisibility(View.GONE);
                    purchaseView.setVisibility(View.GONE);
                    break;
                case "charge":
                    resourceTabImage.setVisibility(View.VISIBLE);
                    resourceTabImage.setImageResource(R.drawable.resource_pay_tab_image);

                    // Paid content shows the purchase bar with its price until it is bought.
                    if (resourceBean.getSalePrice() == 0 || resourceBean.getPurchase1() == 1) {
                        purchaseView.setVisibility(View.GONE);
                    } else {
                        purchaseView.setVisibility(View.VISIBLE);
                        resourcePrice.setText(DataTransUtils.getPriceBuilder(resourceBean));
                    }

                    break;
                case "vip":
                    resourceTabImage.setVisibility(View.VISIBLE);
                    resourceTabImage.setImageResource(R.drawable.is_vip_image);

                    if (resourceBean.getPayVip() == 1) {
                        purchaseView.setVisibility(View.GONE);
                    } else {
                        purchaseView.setVisibility(View.VISIBLE);
                        resourcePrice.setText(DataTransUtils.getPriceBuilder(resourceBean));
                    }
                    break;
            }
            remarkButton.setVisibility(View.GONE);
            currentAudioView.setVisibility(View.VISIBLE);
        } else if (tabState == 2) {
            purchaseView.setVisibility(View.GONE);
            remarkButton.setVisibility(View.VISIBLE);
            currentAudioView.setVisibility(View.GONE);
        } else {
            purchaseView.setVisibility(View.GONE);
            remarkButton.setVisibility(View.GONE);
            currentAudioView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the other two fragments, then adds the intro fragment once under its tag, or shows it
     * again. Looking it up by tag reuses an instance restored after recreation, and a new one is
     * built with the resourceBean held at that moment.
     */
    private void showIntroductionFragment() {
        FragmentTransaction transaction = fm.beginTransaction();
        if (soundPlayListFragment != null) {
            transaction.hide(soundPlayListFragment);
        }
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
     * Uses the same hide, then add-or-show pattern as the intro tab, keyed by the tag that
     * initView used for this fragment.
     */
    private void showSoundPlayListFragment() {
        FragmentTransaction transaction = fm.beginTransaction();
        if (resourceIntroductionFragment != null) {
            transaction.hide(resourceIntroductionFragment);
        }
        if (resourceRemarkFragment != null) {
            transaction.hide(resourceRemarkFragment);
        }
        soundPlayListFragment = (SoundPlayListFragment) fm.findFragmentByTag("SoundPlayListFragment");
        if (soundPlayListFragment == null) {
            soundPlayListFragment = SoundPlayListFragment.newInstance();
        }
        if (!soundPlayListFragment.isAdded()) {
            transaction.add(R.id.tab_fragment_container, soundPlayListFragment, "SoundPlayListFragment");
        } else {
            transaction.show(soundPlayListFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Uses the same hide, then add-or-show pattern. This fragment receives the results forwarded
     * by onActivityResult.
     */
    private void showResourceRemarkFragment() {
        FragmentTransaction transaction = fm.beginTransaction();
        if (resourceIntroductionFragment != null) {
            transaction.hide(resourceIntroductionFragment);
        }
        if (soundPlayListFragment != null) {
            transaction.hide(soundPlayListFragment);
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

    public void scrollToTop() {
        //do nothing
    }


    /**
     * Matches by id rather than by reference, and returns the position of the first track whose id
     * equals currentSoundBean's, or -1. The caller must make sure currentSoundBean is non-null.
     */
    private int getCurrentIndexInPlayList(ArrayList<ResourceCatalogSubBean> subBeans) {
        for (ResourceCatalogSubBean subCatalogEntity : subBeans) {
            if (currentSoundBean.getId() == subCatalogEntity.getId()) {
                return subBeans.indexOf(subCatalogEntity);
            }
        }
        return -1;
    }

    /**
     * Clears the list and fills it again instead of replacing it, so the instance given out before
     * stays current. For example, catalogs of 2 and 3 tracks give 5 entries, and index 2 is the
     * first track of the second catalog.
     */
    private void initCatalogSongList() {
        soundList.clear();
        for (ResourceCatalogBean catalogEntity : resourceBean.getCatalogList()) {
            soundList.addAll(catalogEntity.getMicroList());
        }
    }


    /**
     * Builds the player fragment once, reading the play mode from the binder, so the service must
     * already be connected. Later calls on a hidden fragment show it again and pass it the
     * requested track. On first creation the track goes in through newInstance.
     */
    private void showSoundBookFragment(ResourceCatalogSubBean resourceSoundBean) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (teacherCourseSoundBookFragment == null) {
            teacherCourseSoundBookFragment = TeacherCourseSoundBookFragment.newInstance(resourceBean, resourceSoundBean, true);
            teacherCourseSoundBookFragment.setPlaySongMode(mMP3ServiceBinder.getCurrentPlayMode());
            teacherCourseSoundBookFragment.setListener(this);
        }
        if (!teacherCourseSoundBookFragment.isAdded()) {
            transaction.add(R.id.sound_fragment_container, teacherCourseSoundBookFragment);
        }
        if (teacherCourseSoundBookFragment.isHidden()) {
            transaction.show(teacherCourseSoundBookFragment);
            teacherCourseSoundBookFragment.setResourceSoundBean(resourceSoundBean);
        }

        transaction.commitAllowingStateLoss();
    }


    //显示支付view
    private boolean isShowPayVip() {
        boolean isShowPayVip = false;
        switch (resourceBean.getChargeType()) {
            case "charge":
                if (resourceBean.getPurchase1() == 1 || resourceBean.getSalePrice() == 0) {
                    isShowPayVip = true;
                }
                break;
            case "vip":
                if (resourceBean.getPayVip() == 1) {
                    isShowPayVip = true;
                }
                break;
            case "free":
            default:
                isShowPayVip = true;
                break;
        }
        return !isShowPayVip;
    }

    /**
     * When the service is playing another resource, it is stopped and this screen does not take
     * over its state. Otherwise, in states Preparing and Playing, the name, current track, list
     * highlight and player fragment are synced to the service track.
     */
    private void initMP3FileBean(MP3FileBean mp3FileBean) {
        // Compares resource ids to tell whether the service's track belongs to this resource.
        if (resourceBean.getId() != mp3FileBean.getProductResourceBean().getId()) {
            if (mMP3ServiceBinder != null) {
                mMP3ServiceBinder.setUserActionState(true);
            }
            startAudioStopService();
            return;
        }
        int currentPlayMP3FileState = mMP3ServiceBinder.getCurrentPlayMP3FileState();
        if (currentPlayMP3FileState == AudioService.State.Playing || currentPlayMP3FileState == AudioService.State.Preparing) {
            startCircleRotateAnim();
            ResourceCatalogSubBean resourceSoundBean = mp3FileBean.getResourceCatalogSubBean();
            songName.setText(resourceSoundBean.getSourceName());
            // Adopts the service's copy of the resource, so the fields read later come from the
            // bean that was played.
            resourceBean = mp3FileBean.getProductResourceBean();

            // The track is matched by URL, so currentSoundBean becomes the object held in
            // soundList. That lets later id and index lookups find it.
            String mpUrl = mp3FileBean.getResourceCatalogSubBean().getMpUrl();
            if (!TextUtils.isEmpty(mpUrl)) {
                ResourceCatalogSubBean subBean = getResourceSoundBeanFromList(mpUrl);
                if (subBean != null) {
                    if (soundPlayListFragment != null) {
                        soundPlayListFragment.setPlayingPosition(subBean);
                    }
                    currentSoundBean = subBean;
                }
            }
            if (teacherCourseSoundBookFragment != null) {
                teacherCourseSoundBookFragment.setResourceSoundBean(mp3FileBean.getResourceCatalogSubBean());
            }
        }
        // The disc icon follows the service's resource even when it is neither playing nor
        // preparing.
        ImageLoader.loadImage(resourceCircleIcon, mp3FileBean.getProductResourceBean().getProductIcon());
    }


    /////////////////////////////////////////////////////////////////////音频服务
    private AudioService.MusicPlaybackLocalBinder mMP3ServiceBinder;
    /**
     * Holds the binding to AudioService. Its callbacks run on the main thread.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.v("test", "onServiceConnected");
            mMP3ServiceBinder = (AudioService.MusicPlaybackLocalBinder) service;
            // Auto-advance is switched off while payment is still needed. For example, an unpaid
            // "vip" resource gives setAutoPlayNext(false).
            mMP3ServiceBinder.setAutoPlayNext(!isShowPayVip());
            Log.v("test", "判断mMP3ServiceBinder中是否有MP3对象");
            // The sync runs only when the application holds an MP3FileBean, which
            // releaseMP3ServiceBinder clears.
            if (WisDomApplication.getInstance().getMP3FileBean() != null) {
                if (mMP3ServiceBinder.getCurrentPlayMP3FileBean() != null) {
                    MP3FileBean mp3FileBean = mMP3ServiceBinder.getCurrentPlayMP3FileBean().getParcelable("MP3FileBean");
                    if (mp3FileBean != null) {
                        // If the detail is still loading, the sync waits until soundList is built.
                        if (loadingFinish) {
                            initMP3FileBean(mp3FileBean);
                        } else {
                            needInitMP3File = true;
                        }
                        Log.v("test", "MP3对象地址：" + mp3FileBean.getMp3PlayUrl());
                    } else {
                        Log.v("test", "MP3对象为空");
                    }

                }
            }

            // The listener is registered on each connection, and onDestroy or
            // releaseMP3ServiceBinder remove it again.
            if (mOnPlaybackStateChangeListener != null) {
                mMP3ServiceBinder.registerOnPlaybackStateChangeListener(mOnPlaybackStateChangeListener);
            }
            // Replays a play request that arrived before the connection.
            if (needPlay) {
                needPlay = false;
                if (currentSoundBean != null) {
                    onSoundPlay(currentSoundBean);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v("test", "onServiceDisconnected");
            if (mMP3ServiceBinder != null) {
                if (mOnPlaybackStateChangeListener != null) {
                    mMP3ServiceBinder.unregisterOnPlaybackStateChangeListener(mOnPlaybackStateChangeListener);
                }
            }
        }
    };
    private TeacherCourseSoundBookFragment teacherCourseSoundBookFragment;

    /**
     * Binding through the application context ties the connection to the application rather than
     * to this page. stopService unbinds on the same context. BIND_AUTO_CREATE creates the service
     * if none is running.
     */
    public void startService() {
        Log.v("test", "startService");
        WisDomApplication.getInstance().bindService(new Intent(WisDomApplication.getInstance(), AudioService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Finds the first track whose URL equals the given one, or returns null. TextUtils.equals
     * treats two nulls as equal.
     */
    public ResourceCatalogSubBean getResourceSoundBeanFromList(String url) {
        for (ResourceCatalogSubBean sound : soundList) {
            if (TextUtils.equals(sound.getMpUrl(), url)) {
                return sound;
            }
        }
        return null;
    }


    private OnPlaybackStateChangeListener mOnPlaybackStateChangeListener = new OnPlaybackStateChangeListener() {

        @Override
        public void onPrepared(MP3FileBean mp3FileBean, String mMp3Url) {
            // The variable holds the track's display name, which goes to the mini player title.
            String playUrl = mp3FileBean.getResourceCatalogSubBean().getSourceName();
            songName.setText(playUrl);
        }

        @Override
        public void onMP3Played(MP3FileBean mp3FileBean, String mMp3Url) {
            playSong.setImageResource(R.drawable.resource_sound_pause_image);
            if (teacherCourseSoundBookFragment != null) {
                teacherCourseSoundBookFragment.controlPlayButton(true);
            }
        }

        @Override
        public void onPlayProgressUpdate(String mMp3Url, int currentPlayTime, int totalPlayTime) {
            Log.v("test", "onPlayProgressUpdate");
            Log.v("test", "url：" + mMp3Url);
            if (!TextUtils.isEmpty(mMp3Url)) {
                if (audioSeekbar != null) {
                    if (totalPlayTime > 0) {
                        // Maps the time ratio onto the 0 to 1000 scale. For example, 45000 of
                        // 180000 gives 250. The guard skips the update when the total is 0, which
                        // avoids a zero divisor.
                        audioSeekbar.setProgress((int) ((double) ((float) (currentPlayTime) / (float) (totalPlayTime) * 1000f)));
                    }
                }
                // This line runs for any non-empty URL, including when the guard above skipped the
                // progress update.
                audioSeekbar.setEnabled(true);
                playSong.setImageResource(R.drawable.resource_sound_pause_image);
            }

            if (teacherCourseSoundBookFragment != null) {
                teacherCourseSoundBookFragment.controlPlayButton(true);
                teacherCourseSoundBookFragment.updateAudioSeekBar(currentPlayTime, totalPlayTime);
            }

        }

        @Override
        public void onSeekComplete(MP3FileBean mp3FileBean, String mMp3Url) {

        }

        @Override
        public void onMP3Paused(MP3FileBean mp3FileBean, String mMp3Url) {
            playSong.setImageResource(R.drawable.resource_sound_play_image);
            if (teacherCourseSoundBookFragment != null) {
                teacherCourseSoundBookFragment.controlPlayButton(false);
            }
        }

        @Override
        public void onCompletion(MP3FileBean mp3FileBean, String mMp3Url) {
            playSong.setImageResource(R.drawable.resource_sound_play_image);
            if (teacherCourseSoundBookFragment != null) {
                teacherCourseSoundBookFragment.controlPlayButton(false);
                // Passing the duration as both values fills the fragment's bar, matching the mini
                // bar set to 1000 below.
                teacherCourseSoundBookFragment.updateAudioSeekBar((int) mp3FileBean.getMP3Duration(), (int) mp3FileBean.getMP3Duration());
            }

            audioSeekbar.setProgress(1000);
        }

        @Override
        public void onStartPrepared(MP3FileBean mp3FileBean, String mMp3Url) {

        }

        @Override
        public void onError(MP3FileBean mp3FileBean, String mMp3Url, String msg) {

        }

        @Override
        public void onMP3Stopped(MP3FileBean mp3FileBean, String mMp3Url) {
            playSong.setImageResource(R.drawable.resource_sound_play_image);
            if (teacherCourseSoundBookFragment != null) {
                teacherCourseSoundBookFragment.controlPlayButton(false);
            }
        }

        @Override
        public void onPlayModeChanged(int mode) {
            if (teacherCourseSoundBookFragment != null) {
                teacherCourseSoundBookFragment.controlMusicPlayMode(mode);
            }
        }

        @Override
        public void onPlayNewMP3(MP3FileBean mp3FileBean) {
            String mpUrl = mp3FileBean.getResourceCatalogSubBean().getMpUrl();
            if (!TextUtils.isEmpty(mpUrl)) {
                ResourceCatalogSubBean subBean = getResourceSoundBeanFromList(mpUrl);
                if (subBean != null) {
                    if (soundPlayListFragment != null) {
                        soundPlayListFragment.setPlayingPosition(subBean);
                    }
                    currentSoundBean = subBean;
                }
            }

            if (teacherCourseSoundBookFragment != null) {
                teacherCourseSoundBookFragment.setResourceSoundBean(mp3FileBean.getResourceCatalogSubBean());
            }
        }

        @Override
        public void onChangePlayAudioList(MP3FileBean mp3FileBean, ArrayList<ResourceCatalogSubBean> mPlayList) {

        }

    };

    /**
     * The player fragment's button reuses play_song's click, so both buttons share the same state
     * logic in onViewClick.
     */
    @Override
    public void onPlayButtonClick() {
        playSong.performClick();
    }

    /**
     * Steps back one track, or goes to the first track when there is no current track, the current
     * one is first, or it is not found. The service gets the index of the chosen track.
     */
    @Override
    public void onPreSongClick() {
        int currentIndex = 0;
        if (currentSoundBean != null) {
            // indexOf returns -1 when the track is missing, which falls to the else branch and the
            // first track.
            currentIndex = soundList.indexOf(currentSoundBean);
            if (currentIndex > 0 && currentIndex <= soundList.size() - 1) {
                currentSoundBean = soundList.get(currentIndex - 1);
            } else {
                currentSoundBean = soundList.get(0);
            }
        } else {
            currentIndex = 0;
            // soundList must be non-empty here, or get(0) throws.
            currentSoundBean = soundList.get(0);
        }
        MP3FileBean mp3FileBean = new MP3FileBean(currentSoundBean, resourceBean);
        if (mMP3ServiceBinder != null) {
            mMP3ServiceBinder.setCurrentPlayList(soundList, mp3FileBean, soundList.indexOf(currentSoundBean));
        }
    }

    /**
     * Steps forward one track and wraps to the first after the last. Paid checks run before the
     * service gets the index of the chosen track.
     */
    @Override
    public void onNextSongClick() {
        int currentIndex = 0;
        if (currentSoundBean != null) {
            // Uses the id-based lookup. For example, in a list of 4 at index 3 the next track is
            // index 0.
            currentIndex = getCurrentIndexInPlayList(soundList);
            if (currentIndex >= 0 && currentIndex < soundList.size() - 1) {
                currentSoundBean = soundList.get(currentIndex + 1);
            } else {
                currentSoundBean = soundList.get(0);
            }
        } else {
            currentSoundBean = soundList.get(0);
        }

        // When the paid check refuses, currentSoundBean has already moved to the new track, and
        // nothing is sent to the service.
        if (!canVideoPlay()) {
            return;
        }

        MP3FileBean mp3FileBean = new MP3FileBean(currentSoundBean, resourceBean);
        if (mMP3ServiceBinder != null) {
            mMP3ServiceBinder.setCurrentPlayList(soundList, mp3FileBean, soundList.indexOf(currentSoundBean));
        }
    }

    @Override
    public void onPlayModeChange() {
        if (mMP3ServiceBinder != null) {
            mMP3ServiceBinder.changePlayMode();
        }
    }

    /**
     * Hides rather than removes the fragment, so showSoundBookFragment can show it again through
     * its isHidden branch.
     */
    @Override
    public void onHideSoundBookFragment() {
        if (teacherCourseSoundBookFragment != null) {
            if (teacherCourseSoundBookFragment.isVisible()) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.hide(teacherCourseSoundBookFragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onSeekToSpecifiedPosition(SeekBar seekBar) {
        if (mMP3ServiceBinder == null) {
            return;
        }
        MP3FileBean mp3FileBean = mMP3ServiceBinder.getCurrentPlayMP3FileBean().getParcelable("MP3FileBean");
        if (mp3FileBean == null) {
            return;
        }
        if (TextUtils.isEmpty(mp3FileBean.getMp3PlayUrl())) {
            return;
        }
        if (mMP3ServiceBinder != null && mp3FileBean != null) {
            // The target is progress times duration divided by max, multiplied first so integer
            // division loses less. For example, 30 of 100 on a 200000 duration gives 60000.
            mMP3ServiceBinder.seekToSpecifiedPosition(seekBar.getProgress() * (int) mp3FileBean.getMP3Duration() / seekBar.getMax());
        }
    }

    @Override
    public void onSoundPlay(ResourceCatalogSubBean resourceSoundBean) {

        // Tracks with no URL are ignored and change no state.
        if (resourceSoundBean == null || TextUtils.isEmpty(resourceSoundBean.getMpUrl())) {
            return;
        }

        currentSoundBean = resourceSoundBean;
        // The index is taken before the paid check, and it is -1 when the track is not in
        // soundList.
        int currentIndex = getCurrentIndexInPlayList(soundList);
        if (!canVideoPlay()) {
            return;
        }

        MP3FileBean mp3FileBean = new MP3FileBean(resourceSoundBean, resourceBean);
        mp3FileBean.setResourceCatalogSubBean(resourceSoundBean);
        if (mMP3ServiceBinder != null) {
            mMP3ServiceBinder.setCurrentPlayList(soundList, mp3FileBean, currentIndex);
            if (timingPlaySetting != null) {
                // A timing setting with play mode 1 wants REPEAT_SINGLE. Any other setting wants
                // a mode that is not REPEAT_SINGLE. changePlayMode steps through the service's three
                // modes, so it is called until REPEAT_SINGLE is reached.
                if (timingPlaySetting.getPlayMode() == 1) {
                    while (mMP3ServiceBinder.getCurrentPlayMode() != AudioService.PlayMode.REPEAT_SINGLE) {
                        mMP3ServiceBinder.changePlayMode();
                    }
                } else {
                    if (mMP3ServiceBinder.getCurrentPlayMode() == AudioService.PlayMode.REPEAT_SINGLE) {
                        mMP3ServiceBinder.changePlayMode();
                    }
                }
                // Cleared once the request reaches the service, so later detail reloads do not
                // replay the timed track.
                timingPlaySetting = null;
            }
            startCircleRotateAnim();
        } else {
            // The request is kept for onServiceConnected, which replays currentSoundBean.
            needPlay = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v("test", "onDestroy");

        // Cancels an in-flight detail request, so its callback does not touch the views after
        // destroy.
        if (getResourceDetailEntry != null) {
            getResourceDetailEntry.cancelEntry();
            getResourceDetailEntry = null;
        }
        releaseMP3ServiceBinder();
        // The binder is still held only when releaseMP3ServiceBinder kept it, that is when the
        // service is not stopped or paused. Only the listener is dropped, so playback continues.
        if (mMP3ServiceBinder != null) {
            mMP3ServiceBinder.unregisterOnPlaybackStateChangeListener(mOnPlaybackStateChangeListener);
            mMP3ServiceBinder = null;
        }
        // Turns the lock screen back on, since wakeUpAndUnlock disabled it.
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
        if (rotateAnim != null) {
            rotateAnim.removeAllListeners();
            rotateAnim.cancel();
            rotateAnim = null;
        }
    }

    /**
     * Stops and unbinds the service only in states Stopped and Paused. Playing in other states
     * keeps running after the screen closes.
     */
    public void releaseMP3ServiceBinder() {
        if (mMP3ServiceBinder != null) {
            int mp3FileState = mMP3ServiceBinder.getCurrentPlayMP3FileState();
            if (mp3FileState == AudioService.State.Stopped || mp3FileState == AudioService.State.Paused) {
                Log.v("test", "释放mMP3ServiceBinder");
                // saveUserAction runs before the stop intent and the unbind.
                mMP3ServiceBinder.saveUserAction();
                startAudioStopService();
                stopService();
                // Clearing the application's bean makes the next onServiceConnected skip the sync.
                WisDomApplication.getInstance().setMP3FileBean(null);
                mMP3ServiceBinder.unregisterOnPlaybackStateChangeListener(mOnPlaybackStateChangeListener);
                // Nulling the binder keeps a second call from unbinding twice, which Android
                // rejects for a connection that is no longer registered.
                mMP3ServiceBinder = null;
            }
        }
    }


    /**
     * Sends a PAUSE command as a started-service intent aimed at this package. The UI changes when
     * onMP3Paused arrives.
     */
    public void startAudioPauseService() {
        Log.v("test", "startAudioPauseService");
        Intent intent = new Intent();
        intent.setAction("com.cyrevel.audiorecord.action.PAUSE");
        intent.setPackage(getPackageName());
        startService(intent);
    }


    @Override
    public void startAudioStopService() {
        Log.v("test", "startAudioStopService");
        Intent intent = new Intent();
        intent.setAction("com.cyrevel.audiorecord.action.STOP");
        intent.setPackage(getPackageName());
        startService(intent);
    }


    public void stopService() {
        Log.v("test", "stopService");
        // Unbinds before stopping, on the application context that made the binding in
        // startService.
        WisDomApplication.getInstance().getApplicationContext().unbindService(mServiceConnection);
        WisDomApplication.getInstance().getApplicationContext().stopService(new Intent(this, AudioService.class));
    }

    private SaveProductLoverEntry saveProductLoverEntry;

    /**
     * Toggles the bookshelf state: markStatus 0 asks to add the resource, any other value asks to
     * remove it. The resource and user ids are sent as strings.
     */
    private void saveProductLover() {
        if (saveProductLoverEntry == null) {
            saveProductLoverEntry = new SaveProductLoverEntry(this, this);
        }
        boolean isCollect = resourceBean.getMarkStatus() == 0;
        String resId = resourceBean.getId() + "";
        showProgressDialog(this, "请稍后...");
        saveProductLoverEntry.saveProductLover(resId, getUserModule().getUserId() + "", isCollect);
    }

    @Override
    public void onSaveProductLoveryFinish(String code, String msg, boolean isCollect) {
        dismissProgressDialog();
        if (code.equals("0")) {
            // isCollect echoes the request. markStatus changes only on success, so the next tap
            // still toggles from the true state.
            if (isCollect) {
                resourceBean.setMarkStatus(1);
                bookshelfAddImage.setImageResource(R.drawable.bookshelf_added);
                bookshelfAddText.setText("已加书架");
            } else {
                resourceBean.setMarkStatus(0);
                bookshelfAddImage.setImageResource(R.drawable.bookshelf_add);
                bookshelfAddText.setText("加入书架");
            }
        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }


    /**
     * Created on first use and reused. onDestroy cancels it and drops it.
     */
    private ObjectAnimator rotateAnim;

    public void startCircleRotateAnim() {
        if (rotateAnim == null) {
            // Makes one full turn every 12000 ms and repeats. The linear interpolator keeps the
            // speed constant.
            rotateAnim = ObjectAnimator.ofFloat(resourceCircleIcon, "rotation", 0F, 360F);
            rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnim.setRepeatMode(ValueAnimator.INFINITE);
            rotateAnim.setDuration(12000);
            rotateAnim.setInterpolator(new LinearInterpolator());
        }
        // Starting only when it is not running keeps repeated play requests from snapping the disc
        // back to 0 degrees.
        if (!rotateAnim.isRunning()) {
            rotateAnim.start();
        }
    }

    public void stopCircleRotateAnim() {
        if (rotateAnim != null) {
            // end() jumps to the end value instead of freezing the current angle, and the next
            // start begins again from 0.
            rotateAnim.end();
        }

    }

    private KeyguardManager.KeyguardLock keyguardLock;

    /**
     * Disables the lock screen through a KeyguardLock kept in a field, so onDestroy can re-enable
     * it. ACQUIRE_CAUSES_WAKEUP turns the screen on when the wake lock is acquired, and it is
     * released right away, so only the wake-up is kept.
     */
    public void wakeUpAndUnlock() {
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // 解锁
        keyguardLock = km.newKeyguardLock("unLock");
        keyguardLock.disableKeyguard();
        // 获取电源管理器对象
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
        // 点亮屏幕
        wl.acquire();
        // 释放
        wl.release();
    }

    /**
     * Every result goes to the remark fragment, including request 121 from the remark button.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resourceRemarkFragment != null) {
            resourceRemarkFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Picks the amount in this order: the special price during a promotion, else the VIP price for
     * a VIP user, else the sale price. For example, isPromotion 0 and isVip 1 send vipPrice. The
     * URL opens in the purchase page as a "single" purchase.
     */
    public void purchaseResource() {
        String userCode = getUserModule().getUserCode() + "";
        String resCode = resourceBean.getId() + "";
        String disCount = "";
        if (resourceBean.getIsPromotion() == 1) {
            disCount = resourceBean.getSpecialPrice() + "";
        } else {
            if (getUserModule().getIsVip() == 1) {
                disCount = resourceBean.getVipPrice() + "";
            } else {
                disCount = resourceBean.getSalePrice() + "";
            }
        }
        String url = resourcePurchasePresenter.getResourcePurchaseUrl(userCode, resCode, "single", "", "", disCount);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        openActivity(ResourcePurchaseActivity.class, bundle);
    }

    /**
     * Returns false once the resource is bought, has a sale price of 0, or VIP is paid. The charge
     * type plays no part, so a "free" resource with a price and none of these flags returns true.
     */
    public boolean isNeedPay() {
        boolean isNeedPay = true;
        if (resourceBean.getPurchase1() == 1 || resourceBean.getSalePrice() == 0 || resourceBean.getPayVip() == 1) {
            isNeedPay = false;
        }
        return isNeedPay;
    }

    /**
     * Returns false when there is no current track. The first track always passes, unpaid "vip"
     * content opens the member center, and a priced, unbought "charge" resource shows the paid
     * dialog. "free" and unknown types pass.
     */
    public boolean canVideoPlay() {
        if (currentSoundBean == null) {
            return false;
        }
        switch (resourceBean.getChargeType()) {
            case "vip":
                if (resourceBean.getPayVip() != 1 && !isVideoFirst()) {
                    openActivity(MemberCenterActivity.class);
                    CommonUtils.showShortToast(this, "VIP内容，请先购买VIP使用");
                    return false;
                }
                break;
            case "free":

                break;
            case "charge":
                if (!isVideoFirst() && resourceBean.getPurchase1() != 1 && resourceBean.getSalePrice() != 0) {
                    showPaidResourceDialog();
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * Compares by id with the first track of the first catalog. currentSoundBean must be non-null,
     * which canVideoPlay checks before calling.
     */
    public boolean isVideoFirst() {
        return resourceBean.getCatalogList() != null
                && resourceBean.getCatalogList().size() != 0
                && resourceBean.getCatalogList().get(0).getMicroList() != null
                && resourceBean.getCatalogList().get(0).getMicroList().size() != 0
                && resourceBean.getCatalogList().get(0).getMicroList().get(0).getId() == currentSoundBean.getId();
    }

    /**
     * A new dialog is built on each call, so isShowing is false before show. Being non-cancelable,
     * it is not closed by the back key.
     */
    public void showPaidResourceDialog() {
        PaidResourceDialog paidResourceDialog = new PaidResourceDialog(this);
        paidResourceDialog.setCancelable(false);
        if (!paidResourceDialog.isShowing()) {
            paidResourceDialog.show();
        }
    }
}
