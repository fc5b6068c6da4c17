/*
 * Builds a home screen made of an auto-scrolling banner, a four-column icon grid, two
 * course-module sections, a whole-book-reading section, a search bar with a hot-word hint and an
 * optional Lottie action button. onCreateView sizes views from the screen width, wires listeners
 * and starts three network loads (icons, banners, hot words). Their callbacks fill shared fields
 * (iconCatalogList, bannerList, hotWordList, homeIconBean) that click handlers and onResume read
 * later. Pull-to-refresh reloads banners and icons and asks the three presenters to reload. Each
 * banner image reports a color, and these colors drive a gradient behind the banner that follows
 * page scrolling.
 */
package com.cyrevel.wisdom.fragment;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseListResponse;
import com.lornevik.http.response.BasePageListBean;
import com.lornevik.http.response.BasePageListResponse;
import com.lornevik.utils.ColorUtils;
import com.lornevik.utils.GsonUtils;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.FullyGridLayoutManager;
import com.cyrevel.ui.MyScrollView;
import com.cyrevel.ui.NetworkImageHolderView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.ui.utils.ScreenUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.HomeIconBean;
import com.cyrevel.wisdom.bean.HomeIconCatalogBean;
import com.cyrevel.wisdom.bean.HotWordBean;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.course.activity.KbReadingListActivity;
import com.cyrevel.wisdom.course.activity.MicroClassListActivity;
import com.cyrevel.wisdom.course.activity.ResourceSearchActivity;
import com.cyrevel.wisdom.course.activity.ResourceTypeFilterActivity;
import com.cyrevel.wisdom.course.activity.StraightANoteListActivity;
import com.cyrevel.wisdom.entry.GetHotWordListEntry;
import com.cyrevel.wisdom.poem.PoemMainActivity;
import com.cyrevel.wisdom.presenter.HomeCourseModuleViewPresenter;
import com.cyrevel.wisdom.presenter.WholeBookReadingPresenter;
import com.cyrevel.wisdom.structure.action.ActionClockActivity;
import com.cyrevel.wisdom.structure.home.adapter.HomeIconAdapter;
import com.cyrevel.wisdom.structure.home.tool.HomeTool;
import com.cyrevel.wisdom.structure.lottie.LottieControl;
import com.cyrevel.wisdom.structure.wholebookreading.WholeBookReadingActivity;
import com.cyrevel.wisdom.zxxy.LittleToolsActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.audiorecord.MP3FileBean;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener, GetHotWordListEntry.GetHotWordListListener {

    ConvenientBanner convenientBanner;
    SimpleDraweeView poemImage, topRightImage;
    RecyclerView resourceTypeRecyclerView;
    RelativeLayout mRLBanner, mRLActionBar, mRLJinPin;
    LottieAnimationView mLottieAnimView;
    AutoRelativeLayout titleBar, searchBar;
    View kwModuleView, ktModuleView, wholeBookReadingView, titleBarBg, mBGView2;
    SmartRefreshLayout refreshLayout;
    MyScrollView scrollView;
    ImageView topLeftImage;
    TextView searchText;
    /**
     * Banner items currently shown. It is replaced by a successful response whose JSON differs
     * from it, or on failure by the cache or an empty list.
     */
    private List<ResourceBean> bannerList = new ArrayList<>();
    /**
     * Icon catalogs from the last icon response or the cache. getIconListByType searches it by
     * mode type.
     */
    private List<HomeIconCatalogBean> iconCatalogList = new ArrayList<>();
    /**
     * Items behind the grid. Grid clicks index into it by adapter position, so it must stay equal
     * to the adapter's data list.
     */
    private List<HomeIconBean> topIconList = new ArrayList<>();

    private WholeBookReadingPresenter wholeBookReadingPresenter;
    private HomeCourseModuleViewPresenter kwPresenter;
    private HomeCourseModuleViewPresenter ktPresenter;

    private GetHotWordListEntry getHotWordListEntry;

    private MP3FileBean mMP3FileBean;

    private HomeIconAdapter resourceTypeAdapter;

    /**
     * Set true on the first pull-to-refresh and never reset here. From then on, every banner
     * response, success or failure, calls finishRefresh.
     */
    private boolean isRefresh = false;
    /**
     * True only after setAction has handed an animation to the Lottie view. onResume and onPause
     * use it to decide whether to play or pause.
     */
    private boolean isLottieAnimLoad;
    /**
     * Screen width in pixels, read in onCreateView before any sizing helper runs. All layout sizes
     * are derived from it.
     */
    private int screenWidth = -1;
    /**
     * Per-page background and text colors, indexed by banner position. They are reallocated to
     * bannerList's size each time showBannerList runs.
     */
    private int[] colors, textColors;
    /**
     * One-shot flags. The banner is resized from the first reported image size only, and the first
     * page's color is applied only once. showBannerList does not clear either flag.
     */
    private boolean hasInitBanner, hasSetGradientFirst;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Width must be known before initView, because initBanner, initActionSize and
        // initViewHeight all compute sizes from screenWidth.
        screenWidth = ScreenUtils.getScreenSize(getActivity(), false)[0];
        View rootView = inflater.inflate(R.layout.fragment_home_layout, null, false);
        ButterKnife.bind(this, rootView);
        // initView must run before initData, since the response callbacks use the adapter,
        // presenters and Lottie view that initView creates or configures.
        initView();
        initData();
        bindClick();
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fitSystemWindows(view, R.id.rel_action_bar, R.id.rel_banner);
    }

    /**
     * Fires three independent asynchronous requests. Their responses can arrive in any order and
     * each one updates only its own part of the screen.
     */
    private void initData() {
        getHomeIconList();
        getBanner();
        getHotWordList();
    }

    /**
     * Index of the hot word currently shown in the search bar. It stays -1 until a hot-word list
     * arrives and is passed to the search screen as "RandomNumber".
     */
    private int randomNum = -1;
    private List<HotWordBean> hotWordList = new ArrayList<>();

    /**
     * The banner spans the full width. Its height is the width less two doubled horizontal
     * margins, times radio, and it sits below the title bar by title_height.
     */
    private void initBanner(float radio) {
        int hor_width = getResources().getDimensionPixelOffset(R.dimen.hor_width_normal) * 2;
        int title_height = getResources().getDimensionPixelOffset(R.dimen.title_bar_height_2);
        initViewSide(convenientBanner, radio, hor_width, hor_width, title_height, 0);
    }

    /**
     * The first "act" icon, kept so that a Lottie click can open the clock screen with its remark
     * as the "url" extra. It stays null when there are no act icons.
     */
    private HomeIconBean homeIconBean;

    private void initView() {
        // Starts with a fixed ratio. initBannerSize may replace it once, with the real ratio of
        // the first loaded banner image.
        initBanner(0.48526f);

        // Hidden until setAction loads an animation. Its size is still set here so that it appears
        // with the right size.
        mLottieAnimView.setVisibility(View.GONE);
        int hor_width = getResources().getDimensionPixelOffset(R.dimen.hor_width_normal_2);
        initActionSize(mLottieAnimView, 0.3478260934352875, hor_width, 0, hor_width, 0);

        // The poem image gets width screenWidth and height screenWidth * 0.38. For example, 1080
        // px wide gives 410 px high.
        initViewHeight(poemImage, 0.38, AutoUtils.transformValue(20), AutoUtils.transformValue(20));
        ImageLoader.loadDrawable(poemImage, R.drawable.home_poem_image);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 4);
        resourceTypeRecyclerView.setLayoutManager(manager);
        resourceTypeAdapter = new HomeIconAdapter(getActivity());
        resourceTypeAdapter.setType(HomeIconAdapter.TYPE_JP, 4);
        // Maps an icon's tcode to a screen. Four codes have fixed screens; any other code opens
        // the type filter screen with the whole bean as a parcelable.
        resourceTypeAdapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                HomeIconBean homeIconBean = topIconList.get(pos);
                switch (homeIconBean.getTcode()) {
                    case "reading":
                        openActivity(KbReadingListActivity.class);
                        break;
                    case "savant":
                        openActivity(StraightANoteListActivity.class);
                        break;
                    case "microclass":
                        openActivity(MicroClassListActivity.class);
                        break;
                    case "tool":
                        openActivity(LittleToolsActivity.class);
                        break;
                    default:
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("HomeIconBean", homeIconBean);
                        openActivity(ResourceTypeFilterActivity.class, bundle);
                        break;
                }
            }
        });
        resourceTypeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        resourceTypeRecyclerView.setAdapter(resourceTypeAdapter);
        // The presenters take the host activity as BaseActivity, so this fragment must be attached
        // to a BaseActivity subclass. The last argument distinguishes the kt module (0) from the
        // kw module (1).
        wholeBookReadingPresenter = new WholeBookReadingPresenter((BaseActivity) getActivity(), wholeBookReadingView);
        ktPresenter = new HomeCourseModuleViewPresenter((BaseActivity) getActivity(), ktModuleView, 0);
        kwPresenter = new HomeCourseModuleViewPresenter((BaseActivity) getActivity(), kwModuleView, 1);


        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY, int oldX) {
                // Fades the title bar background in over the first 475 scaled units of scroll. For
                // example, scrollY at half of scrollMaxY gives alpha 0.5, beyond the limit gives
                // 1, and a negative scroll gives 0.
                double scrollMaxY = AutoUtils.transformValue(475);
                double alphaV = 0;
                if (scrollY <= scrollMaxY && scrollY >= 0) {
                    alphaV = scrollY / scrollMaxY;
                } else if (scrollY > scrollMaxY) {
                    alphaV = 1;
                }
                titleBarBg.setAlpha((float) alphaV);
            }
        });
        refreshLayout.setRefreshHeader(new DeliveryHeader(getActivity())); //设置刷新头部
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()));//设置加载尾部
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Marks that the banner callback must close the refresh header. Only getBanner
                // calls finishRefresh, so the header closes when the banner response arrives,
                // whatever the other loads do.
                isRefresh = true;
                getBanner();
                getHomeIconList();
                wholeBookReadingPresenter.getHomeDataList();
                ktPresenter.getHomeDataList();
                kwPresenter.getHomeDataList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                // The title bar is shown only while the header is fully retracted, so it never
                // overlaps the pulled-down header.
                if (offset == 0) {
                    titleBar.setVisibility(View.VISIBLE);
                } else {
                    titleBar.setVisibility(View.GONE);
                }
            }
        });
        // Users whose authorize flag is not 1 lose the kt module, the icon grid, its container and
        // the poem entry. The banner, kw module and whole-book section stay visible.
        if (getUserModule().getIsAuthorize() != 1) {
            ktModuleView.setVisibility(View.GONE);
            resourceTypeRecyclerView.setVisibility(View.GONE);
            mRLJinPin.setVisibility(View.GONE);
            poemImage.setVisibility(View.GONE);
        }
    }


    /**
     * The view's parent must use LinearLayout params, or the cast fails. Width is the screen less
     * both side margins and height is width * radio. For example, 1080 with margins 40 and 40 and
     * a ratio of 0.5 gives 1000 x 500.
     */
    private void initActionSize(View view, double radio, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = screenWidth - left - right;
        layoutParams.height = (int) (layoutParams.width * radio);
        layoutParams.topMargin = top;
        layoutParams.leftMargin = left;
        layoutParams.rightMargin = right;
        layoutParams.bottomMargin = bottom;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Only these four views send clicks to this fragment. Other ids handled in onViewClick must be
     * wired elsewhere.
     */
    public void bindClick() {
        searchBar.setOnClickListener(this);
        topRightImage.setOnClickListener(this);
        poemImage.setOnClickListener(this);
        mLottieAnimView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Goes through the base class's onClickViewAnimal instead of calling onViewClick directly.
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.tv_more_whole_book_reading:
                startActivity(new Intent(getActivity(), WholeBookReadingActivity.class));
                break;
            case R.id.search_bar_view:
                Bundle bundle = new Bundle();
                // Passes the whole hot-word list and the index currently displayed, which is -1 if
                // no words have loaded yet.
                bundle.putParcelableArrayList("HotWordList", (ArrayList) hotWordList);
                bundle.putInt("RandomNumber", randomNum);
                openActivity(ResourceSearchActivity.class, bundle);
                break;
            case R.id.top_right_image:
                // Re-reads the application's current audio item at click time, since it may have
                // changed since onResume. Nothing happens if no audio item is set.
                mMP3FileBean = WisDomApplication.getInstance().getMP3FileBean();
                if (mMP3FileBean != null) {
                    ProductOperationUtils.openProductResource(getActivity(), mMP3FileBean.getProductResourceBean(), false, false);
                }
                break;
            case R.id.poem_image:
                openActivity(PoemMainActivity.class);
                break;
            case R.id.lottie_anim_view:
                // If no act icon has loaded, homeIconBean is null and the click is ignored.
                if (homeIconBean != null) {
                    Intent intent = new Intent(getActivity(), ActionClockActivity.class);
                    intent.putExtra("url", homeIconBean.getRemark());
                    openActivity(intent);
                }
                break;
        }
    }


    private void getHomeIconList() {
        RetrofitRequest.getInstance().getNormalRetrofit().queryHomeIcon("").enqueue(new BaseCallback<BaseListResponse<HomeIconCatalogBean>>() {
            @Override
            public void onSuccess(BaseListResponse<HomeIconCatalogBean> data) {
                iconCatalogList = data.getData();
                HomeTool.cacheIcon(iconCatalogList);
                setHomeIconList();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // A failure is ignored while catalogs are already in memory. Otherwise it falls
                // back to the cache, and only if the cache is empty too does it show the error
                // toast.
                if (iconCatalogList == null || iconCatalogList.size() == 0) {
                    iconCatalogList = HomeTool.getCacheIcon();
                    if (iconCatalogList == null || iconCatalogList.size() == 0) {
                        CommonUtils.showShortToast(getActivity(), errMsg);
                    } else {
                        setHomeIconList();
                    }
                }
            }
        });
    }

    private void setHomeIconList() {
        // Empty top, kt and kw lists leave the previous content in place. The act list is always
        // applied, so an empty one hides the Lottie view.
        List<HomeIconBean> topList = getIconListByType("top");
        if (topList != null && topList.size() != 0) {
            topIconList = topList;
            resourceTypeAdapter.setDataList(topIconList);
        }
        List<HomeIconBean> ktList = getIconListByType("kt");
        if (ktList != null && ktList.size() != 0) {
            ktPresenter.setTypeIconList(ktList);
        }
        List<HomeIconBean> kwList = getIconListByType("kw");
        if (kwList != null && kwList.size() != 0) {
            kwPresenter.setTypeIconList(kwList);
        }
        List<HomeIconBean> actList = getIconListByType("act");
        setAction(actList);
        setBottomIcon(iconCatalogList);
    }

    private void setBottomIcon(List<HomeIconCatalogBean> iconCatalogList) {
    }

    private void setAction(List<HomeIconBean> actList) {
        if (actList == null || actList.size() == 0) {
            mLottieAnimView.setVisibility(View.GONE);
            isLottieAnimLoad = false;
        } else {
            LottieControl control = new LottieControl(getActivity());
            // Only the first act icon is used: its normal icon is loaded as the animation, and the
            // bean is kept for the click handler.
            control.setLottieAnimView(mLottieAnimView).load(actList.get(0).getNormalIcon());
            isLottieAnimLoad = true;
            homeIconBean = actList.get(0);
        }
    }

    /**
     * Returns the data of the first catalog whose mode type equals type, or a new empty list when
     * none matches. It can return null if that catalog's data is null, which is why callers check
     * for null.
     */
    private List<HomeIconBean> getIconListByType(String type) {
        List<HomeIconBean> list = new ArrayList<>();
        for (HomeIconCatalogBean bean : iconCatalogList) {
            if (bean.getModeType().equals(type)) {
                list = bean.getData();
                break;
            }
        }
        return list;
    }


    private void getBanner() {
        RetrofitRequest.getInstance().getNormalRetrofit().getBannerList(null).enqueue(new BaseCallback<BasePageListResponse<BasePageListBean<ResourceBean>>>() {
            @Override
            public void onSuccess(BasePageListResponse<BasePageListBean<ResourceBean>> data) {
                // Finishes the refresh before parsing, so the header closes even if the list later
                // turns out unchanged.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
                ArrayList<ResourceBean> list = data.getData().getRecords();
                HomeTool.cacheBanner(list);
                // Compares old and new lists by their JSON form. The banner is rebuilt only when
                // the content differs, so an identical response leaves the carousel and its colors
                // as they are.
                if (bannerList == null || !TextUtils.equals(GsonUtils.objectToJson(bannerList), GsonUtils.objectToJson(list))) {
                    bannerList = list;
                    showBannerList();
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
                // For any error code other than -2, the cache is used only if nothing is shown
                // yet. For -2, the list is cleared. Either way showBannerList runs, rebuilding the
                // carousel.
                if (!TextUtils.equals(errCode + "", "-2")) {
                    if (bannerList == null || bannerList.size() == 0) {
                        bannerList = HomeTool.getCacheBanner();
                    }
                } else {
                    bannerList = new ArrayList<>();
                }
                showBannerList();
            }
        });
    }


    private void showBannerList() {
        // The color arrays are sized to the list before pages are created, because each holder
        // writes into them by page position.
        colors = new int[bannerList.size()];
        textColors = new int[bannerList.size()];
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView(new NetworkImageHolderView.OnGetImgListener() {
                    @Override
                    public void onGetBannerImgSize(int width, int height) {
                        // Height over width of a loaded image. For example, a 1000 x 500 image
                        // gives 0.5, which initBannerSize applies to the banner only the first
                        // time.
                        float radio = (float) height / (float) (width);
                        initBannerSize(radio);
                    }

                    @Override
                    public void onGetBannerImgColor(int position, int bgColor, int textColor) {
                        colors[position] = bgColor;
                        textColors[position] = textColor;
                        setGradientColorFirst();
                    }
                });
            }
        }, bannerList)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Copies productId into id before opening, so the item is opened by its
                        // product id.
                        ResourceBean resourceBean = bannerList.get(position);
                        resourceBean.setId(resourceBean.getProductId());
                        ProductOperationUtils.openProductResource(getActivity(), resourceBean, false, false);
                    }
                });

        convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, int positionOffsetPixels) {
                // The background color follows the swipe continuously instead of jumping when a
                // page is selected.
                setGradientColorForScroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(final int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //开始自动翻页
        convenientBanner.startTurning(5000);
    }

    private void setGradientColorFirst() {
        // A color of 0 means page 0's color has not been reported yet, so the first report from
        // any other page does nothing until page 0 reports.
        if (!hasSetGradientFirst && colors[0] != 0) {
            hasSetGradientFirst = true;
            setBannerColor(colors[0]);
        }
    }

    private void setGradientColorForScroll(int position, float positionOffset) {
        // The position is reduced modulo the page count and blends toward the next page, wrapping
        // to 0 after the last. For example, with 3 pages, position 5 gives start 2 and end 0.
        int startPosition = position % bannerList.size();
        int endPosition;
        if (startPosition >= bannerList.size() - 1) {
            endPosition = 0;
        } else {
            endPosition = startPosition + 1;
        }
        // positionOffset runs from 0 to 1 as the swipe moves from the start page toward the end
        // page.
        int color = ColorUtils.getCurrentColor(positionOffset, colors[startPosition], colors[endPosition]);
        setBannerColor(color);
    }

    private void setBannerColor(int color) {
        // Builds a bottom-to-top gradient from the same color, with alpha 204 at the bottom, 216
        // in the middle and the color's own alpha at the top.
        int bottomColor = android.support.v4.graphics.ColorUtils.setAlphaComponent(color, 204);
        int middleColor = android.support.v4.graphics.ColorUtils.setAlphaComponent(color, 216);
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{bottomColor, middleColor, color});
        mRLBanner.setBackgroundDrawable(drawable);
    }


    private void initBannerSize(float radio) {
        // Only the first reported image size resizes the banner. Later images, even with other
        // ratios, keep that size.
        if (!hasInitBanner) {
            initBanner(radio);
            hasInitBanner = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the auto-turning that onPause stopped, but only when there are pages to turn.
        if (bannerList != null && bannerList.size() != 0) {
            convenientBanner.startTurning(5000);
        }
        // The audio indicator images are shown only while the application holds a current audio
        // item. Otherwise both are hidden.
        mMP3FileBean = WisDomApplication.getInstance().getMP3FileBean();
        if (mMP3FileBean != null) {
            topRightImage.setVisibility(View.VISIBLE);
            topLeftImage.setVisibility(View.VISIBLE);
            ImageLoader.loadDrawable(topRightImage, R.drawable.sound_playing_gif);
        } else {
            topRightImage.setVisibility(View.GONE);
            topLeftImage.setVisibility(View.GONE);
        }
        if (hotWordList != null && hotWordList.size() != 0) {
            // Picks a new hot word on each resume, so the search hint changes when the user
            // returns.
            randomNum = CommonUtils.getRandom(0, hotWordList.size());
            searchText.setText(hotWordList.get(randomNum).getWord());
        }
        // Resumes the animation only if it was loaded, is visible and is not already running. This
        // mirrors the checks in onPause.
        if (mLottieAnimView.getVisibility() == View.VISIBLE && !mLottieAnimView.isAnimating() && isLottieAnimLoad) {
            mLottieAnimView.playAnimation();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
        if (mLottieAnimView != null && mLottieAnimView.getVisibility() == View.VISIBLE && mLottieAnimView.isAnimating() && isLottieAnimLoad) {
            mLottieAnimView.pauseAnimation();
        }
    }

    /**
     * 设置item大小
     *
     * @param view         view
     * @param ratio        高宽比
     * @param marginLeft   左外边距
     * @param marginRight  右外边距
     * @param marginTop    上外边距
     * @param marginBottom 下外边距
     * @return 返回高度+上下外边距
     */
    public int initViewSide(View view, double ratio, int marginLeft, int marginRight, int marginTop, int marginBottom) {
        int itemHeight = 0;
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            // Builds new params instead of changing the old ones, so any other properties of the
            // old params are dropped. Width is always the full screen, and the side margins only
            // shrink the height calculation.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = screenWidth;
            // For example, screenWidth 1080, margins 60 and 60, ratio 0.5 and top margin 100 give
            // height 480 and a return value of 580.
            layoutParams.height = (int) ((screenWidth - marginLeft - marginRight) * ratio);
            layoutParams.topMargin = marginTop;
            layoutParams.bottomMargin = marginBottom;
            view.setLayoutParams(layoutParams);
            itemHeight = layoutParams.height + layoutParams.topMargin + layoutParams.bottomMargin;
        } else if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = screenWidth;
            layoutParams.height = (int) ((screenWidth - marginLeft - marginRight) * ratio);
            layoutParams.topMargin = marginTop;
            layoutParams.bottomMargin = marginBottom;
            view.setLayoutParams(layoutParams);
            itemHeight = layoutParams.height + layoutParams.topMargin + layoutParams.bottomMargin;
        }
        // Returns 0 and leaves the view untouched when its params are neither LinearLayout nor
        // RelativeLayout params.
        return itemHeight;
    }

    /**
     * 只设置高宽
     *
     * @param view         view
     * @param ratio        高宽比
     * @param topMargin    上外边距
     * @param bottomMargin 下外边距
     */
    public void initViewHeight(View view, double ratio, int topMargin, int bottomMargin) {
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = screenWidth;
            // Height uses the full screen width with no margin subtracted. As in initViewSide,
            // other parent types are left unchanged.
            layoutParams.height = (int) (screenWidth * ratio);
            layoutParams.topMargin = topMargin;
            layoutParams.bottomMargin = bottomMargin;
            view.setLayoutParams(layoutParams);
        } else if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = screenWidth;
            layoutParams.height = (int) (screenWidth * ratio);
            layoutParams.topMargin = topMargin;
            layoutParams.bottomMargin = bottomMargin;
            view.setLayoutParams(layoutParams);
        }
    }


    public void getHotWordList() {
        // The entry object is created lazily and reused, so repeated calls share one listener
        // registration with this fragment.
        if (getHotWordListEntry == null) {
            getHotWordListEntry = new GetHotWordListEntry(getActivity(), this);
        }
        getHotWordListEntry.getHotWordlList();
    }

    @Override
    public void onGetListFinish(String result, String msg, List<HotWordBean> arrayList) {
        // Only a result of "0" with a non-empty list replaces the words and the hint. Any other
        // outcome keeps the previous list and hint.
        if (result.equals("0")) {
            if (arrayList != null && arrayList.size() != 0) {
                hotWordList = arrayList;
                randomNum = CommonUtils.getRandom(0, hotWordList.size());
                searchText.setText(hotWordList.get(randomNum).getWord());
            }
        }
    }

    /**
     * Reloads only the two course modules and the whole-book section. Banners, icons and hot words
     * stay as they are. The null checks allow a call before onCreateView has created the
     * presenters.
     */
    public void changeRegion() {
        if (ktPresenter != null) {
            ktPresenter.getHomeDataList();
        }
        if (kwPresenter != null) {
            kwPresenter.getHomeDataList();
        }
        if (wholeBookReadingPresenter != null) {
            wholeBookReadingPresenter.getHomeDataList();
        }
    }
}
