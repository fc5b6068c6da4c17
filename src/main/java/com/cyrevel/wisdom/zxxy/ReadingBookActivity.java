/*
 * Shows a downloaded picture book as swipeable pages and plays audio for the touchable sections of
 * each page, with a continuous mode and a repeat mode. Book data is loaded from
 * ReadingBookPreferences by the product id in the launching intent, and the same page list feeds
 * the ViewPager, the touch layer and the horizontal thumbnail list. Touching a section, or either
 * reading mode, ends in playPageSection, which plays the local audio file or starts a download
 * whose success callback resumes playback. The player's completion callback then moves on to the
 * next section, the next page, or back to the start of the repeat range. The Handler messages 1 to
 * 4 run delayed bar animations and step over pages that have no sections, while readingState,
 * repeatReadPreparing and pageChangeFromUser keep these paths in step.
 */
package com.cyrevel.wisdom.zxxy;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornevik.utils.ToastUtils;
import com.cyrevel.ui.MyViewPager;
import com.cyrevel.ui.ReadIngBookAnimal;
import com.cyrevel.ui.ReadingBookBottomView;
import com.cyrevel.ui.ReadingBookFrameLayout;
import com.cyrevel.ui.utils.ScreenUtils;
import com.cyrevel.utils.BrightnessUtil;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.utils.LogUtil;
import com.cyrevel.utils.ReadBookResolutionTransfor;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.adapter.ReadViewPageAdapter;
import com.cyrevel.wisdom.adapter.ReadingBookBriefListRecyclerAdapter;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ReadingBookBean;
import com.cyrevel.wisdom.bean.ReadingPageBean;
import com.cyrevel.wisdom.bean.ReadingPageSectionBean;
import com.cyrevel.wisdom.bean.ReadingRepeatPrepareBean;
import com.cyrevel.wisdom.bean.ReadingUnitBean;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.fragment.ReadingBookUnitFragment;
import com.cyrevel.wisdom.preferences.ReadingBookPreferences;
import com.cyrevel.wisdom.zxxy.audiorecord.PlayAudioManager;
import com.cyrevel.wisdom.zxxy.download.ApplicationDownLoadManager;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileBean;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReadingBookActivity extends BaseActivity implements ReadingBookUnitFragment.OnClickReadingBookUnitListener, ReadingBookFrameLayout.OnTouchDownReadingPageSectionListener,
        ViewPager.OnPageChangeListener, Handler.Callback, View.OnClickListener,
        FragmentManager.OnBackStackChangedListener, DownLoadFileListener, PlayAudioManager.AudioPlayListener, RecycleCommonAdapter.OnItemClickListener {

    @Bind(R.id.reading_top_layout)
    RelativeLayout readingTopLayout;
    @Bind(R.id.reading_back)
    TextView readingBack;
    @Bind(R.id.speaking_light)
    TextView speakingLight;
    @Bind(R.id.reading_book_catalog)
    FrameLayout readingBookCatalog;
    @Bind(R.id.reading_book_name)
    TextView readBookName;
    @Bind(R.id.reading_bottom_layout)
    LinearLayout readingBottomLayout;
    @Bind(R.id.reading_light_seekBar)
    SeekBar lightSeekBar;
    @Bind(R.id.reading_content)
    TextView readingContent;
    /**
     * Root container that initScreenHeight sizes to the measured screen width and height, so
     * section rectangles scaled to that size line up with the page image.
     */
    @Bind(R.id.mainView)
    FrameLayout rootiew;
    @Bind(R.id.reading_light_layout)
    RelativeLayout readingLightLayout;
    @Bind(R.id.reading_view_pager)
    MyViewPager switchPageView;
    @Bind(R.id.activity_imageview)
    ImageView activityImageView;
    /**
     * Touch layer over the page; setPageParams hands it the current page so it can report a
     * touched section or a plain page tap back to this activity.
     */
    @Bind(R.id.onTouchView)
    ReadingBookFrameLayout onTouchView;
    @Bind(R.id.repeat_message_layout)
    TextView repeatTip;
    /**
     * Overlay that is only filled during repeat-mode selection; initClickableArea puts one
     * outlined ImageView over each section of the shown page.
     */
    @Bind(R.id.clickable_area_view)
    FrameLayout clickableView;
    /**
     * Bottom menu whose callbacks switch between continuous reading, repeat reading and stopped;
     * message 1 shows it and message 2 hides it, opposite to the top and bottom bars.
     */
    @Bind(R.id.reading_bottom_function)
    ReadingBookBottomView readingFunction;
    @Bind(R.id.reading_book_brief)
    RecyclerView recyclerView;

    private ReadingBookBean readingBookBean;//书本信息
    private ReadingPageBean readingPageBean;//单页信息
    private ReadViewPageAdapter readViewPageAdapter;
    private ResourceBean resourceBean;
    /**
     * Every playback callback checks this value: onCompletion only chains to further sections when
     * it is not -1, and audio or download errors reset it to -1.
     */
    private int readingState = -1;//连续阅读和复读标记,连续为0,复读为1,-1表示无
    private PlayAudioManager playRecord;
    /**
     * Cleared whenever the user leaves the current section, so a download that finishes late does
     * not start playback for a section no longer shown.
     */
    private boolean isNeedPlay = true;
    private ReadingPageSectionBean readingPageSectionBean;//单页片段信息
    /**
     * Highlight rectangle for activityImageView; it is replaced in getReadingBookResource by the
     * scaled full-screen rectangle when the first page has sections.
     */
    private RectF desginRectF = new RectF(0, 0, 50, 50);
    private SDFileManager sdFileManager;
    private ReadBookResolutionTransfor readBookResolutionTransfor;
    /**
     * Messages go to handleMessage on the main thread; the message numbers 1 to 4 are the only
     * ones used.
     */
    private Handler handler = new Handler(this);
    private int width = -1;
    private int height = -1;
    private int virtualHeight = -1;
    /**
     * Set to false just before the code turns the page itself, so onPageSelected starts the first
     * section of the new page; onPageSelected sets it back to true once it has done that.
     */
    private boolean pageChangeFromUser = true; //true代表用户翻的页面,false代表程序自动翻的页面
    private int startPage = 0;
    private ReadingBookBriefListRecyclerAdapter briefAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * True while the bar slide animation runs; message 4, sent 400 ms after 1 or 2, clears it, and
     * onPageClick ignores taps until then.
     */
    private boolean animalPlaying = false;
    /**
     * Time in milliseconds taken in onResume; onPause subtracts it to get the reading time to log.
     */
    private double openTime = 0;
    private int currentPage = 0;
    /**
     * Repeat-selection step: 0 waits for the first section, 1 waits for the last section, and -1
     * means no selection is in progress, so a touch plays its section normally.
     */
    private int repeatReadPreparing = -1;//复读模式的第一步,选择第一个片段
    private ReadingRepeatPrepareBean prepareBean = null; //复读模式下的片段准备类

    /**
     * Order matters: width and height must be known before the resolution transformer and
     * initScreenHeight use them, views must be bound before initView, and initView must create
     * briefAdapter before getBundleExtras fills it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.v("activity", "ReadingBookActivity，onCreate");
        width = ScreenUtils.getScreenSize(this, false)[0];
        height = ScreenUtils.getScreenSize(this, false)[1];
        startAudioStopService();
        readBookResolutionTransfor = new ReadBookResolutionTransfor(width, height);
        playRecord = new PlayAudioManager(this);
        playRecord.setAudioPlayListener(this);
        setContentView(R.layout.activity_reading_book);
        ButterKnife.bind(this);
        initScreenHeight();
        sdFileManager = WisDomApplication.getInstance().getSDFileManager();
        // Registered before any page loads so downloads started by playPageSection report back
        // here; onDestroy unregisters it.
        ApplicationDownLoadManager.getInstance().registerListener(this);
        initView();
        getBundleExtras();
        // Starts the window at a fixed brightness of 200 on the 0 to 255 scale that the seek bar
        // also uses.
        BrightnessUtil.changeActivityBrightness(this, 200);
    }

    /**
     * Wires click and touch listeners, the brightness seek bar, the reading mode menu and the
     * thumbnail list; it does not need book data, so it can run before getBundleExtras.
     */
    private void initView() {
        lightSeekBar.setMax(255);
        readingContent.setOnClickListener(this);
        speakingLight.setOnClickListener(this);
        readingBack.setOnClickListener(this);
        readingLightLayout.setOnClickListener(this);
        readingBack.setText(getString(R.string.back));
        onTouchView.setOnTouchDownReadingPageSectionListener(this);
        switchPageView.setOnPageChangeListener(this);
        lightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int barProgress = lightSeekBar.getProgress();
                // Values below 50 are ignored, so the seek bar cannot dim the window below 50;
                // moving it to 30 leaves the previous brightness in place.
                if (barProgress >= 50) {
                    BrightnessUtil.changeActivityBrightness(ReadingBookActivity.this, barProgress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        readingFunction.setListener(new ReadingBookBottomView.ReadingFunctionListener() {
            @Override
            public void continousReading() {
                readingState = 0;
                switchPageView.setScrollAble(false);
                // A page without sections has nothing to play, so the code turns to the next page
                // and sends message 3 after 500 ms, which keeps stepping forward while pages have
                // no sections.
                if (readingPageBean == null || readingPageBean.getPageSectionList() == null ||
                        readingPageBean.getPageSectionList().size() <= 0) {
                    int currentItem = switchPageView.getCurrentItem();
                    int next = currentItem + 1;
                    if (next <= readingBookBean.getPageList().size() - 1) {
                        pageChangeFromUser = false;
                        switchPageView.setCurrentItem(next);
                        handler.sendEmptyMessageDelayed(3, 500);
                    }
                } else {
                    if (readingPageSectionBean == null) {
                        onReadingPageSectionClick(readingPageBean.getPageSectionIndex(0));
                    } else {
                        onReadingPageSectionClick(readingPageSectionBean);
                    }
                }
            }

            @Override
            public void repeatedReading() {
                readingState = 1;//复读模式
                repeatReadPreparing = 0;

                playRecord.stop();
                repeatTip.setText("第1步:请点击选择复读起始区域");
                repeatTip.setVisibility(View.VISIBLE);

                activityImageView.setVisibility(View.INVISIBLE);

                clickableView.setVisibility(View.VISIBLE);
                initClickableArea();
            }

            @Override
            public void stopReading() {
                playRecord.stop();

                isNeedPlay = false;
                readingState = -1;
                repeatReadPreparing = -1;
                activityImageView.setVisibility(View.INVISIBLE);
                if (repeatTip.getVisibility() != View.GONE) {
                    repeatTip.setVisibility(View.GONE);
                }
                if (clickableView.getVisibility() != View.GONE) {
                    clickableView.removeAllViews();
                    clickableView.setVisibility(View.GONE);
                }
                switchPageView.setScrollAble(true);
                prepareBean = null;
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        briefAdapter = new ReadingBookBriefListRecyclerAdapter(this);
        briefAdapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(briefAdapter);
    }

    /**
     * Needs the "ResourceBean" extra; the resource id is the key both for the saved book data and
     * for the last page read, which onDestroy stores. Without book data the user is told to
     * download again and the activity closes.
     */
    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("ResourceBean")) {
            resourceBean = bundle.getParcelable("ResourceBean");
            readBookName.setText(CommonUtils.nullToString(resourceBean.getProductName()));
            startPage = ReadingBookPreferences.getReadPage(this, "" + resourceBean.getId());
            getReadingBookResource("" + resourceBean.getId());
            if (readingBookBean != null) {
                briefAdapter.setBookParams(getDisplayMetrics(), "" + readingBookBean.getBookId());
                briefAdapter.setData(readingBookBean.getPageList());
            } else {
                ToastUtils.show("下载内容已经被清除,请重新下载!");
                finish();
            }

        }
    }

    /**
     * Loads the stored book, sorts pages by page number and numbers the sections of each page from
     * 0. onCompletion relies on that numbering, since it plays index + 1 on the same page.
     */
    private void getReadingBookResource(String productId) {
        readingBookBean = ReadingBookPreferences.getReadingBookInfo(this, productId);
        if (readingBookBean == null) {
            Log.v("test", "readingBookBean为空");
            return;
        } else {
            Log.v("test", "readingBookBean不为空");
        }
        if (readingBookBean.getPageList().size() > 0) {
            readingBookBean.sortPageNumber();
            for (ReadingPageBean pageBean : readingBookBean.getPageList()) {
                // section indexes are counted within each page
                int section = 0;
                for (ReadingPageSectionBean pageSectionBean : pageBean.getPageSectionList()) {
                    pageSectionBean.setIndex(section);
                    section++;
                }
            }
            readViewPageAdapter = new ReadViewPageAdapter(this, "" + readingBookBean.getBookId(), readingBookBean.getPageList(), getDisplayMetrics());
            switchPageView.setAdapter(readViewPageAdapter);
            // Brings a saved page that is out of range back to page 0; for example, with 10 pages
            // a stored page of 12 or -1 becomes 0.
            if (readingBookBean.getPageList().size() <= startPage || startPage < 0) {
                startPage = 0;
            }
            switchPageView.setCurrentItem(startPage);

            // Set here as well as in onPageSelected, because the ViewPager may not report a
            // selection for the first item it shows.
            readingPageBean = readingBookBean.getPageList().get(startPage);
            onTouchView.setPageParams(readingPageBean, readBookResolutionTransfor);

            if (readingPageBean.getPageSectionList() != null &&
                    readingPageBean.getPageSectionList().size() > 0) {
                // When the opening page has sections, the bars are hidden after 3 seconds through
                // message 1, and the highlight is first sized to cover the whole screen.
                handler.sendEmptyMessageDelayed(1, 3000);
                desginRectF = readBookResolutionTransfor.getDesginRectF(0, 0, width, height);
                setImageViewSpirit(desginRectF, activityImageView);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        openTime = System.currentTimeMillis();
    }

    /**
     * Logs a reading session only when its length is more than 60 seconds and less than a day; for
     * example, a resume at 1000 ms and a pause at 91000 ms give (91000 - 1000) / 1000 = 90
     * seconds, which is logged, while 30 seconds is not.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.v("activity", "ReadingBookActivity，onPause");
        double closeTime = System.currentTimeMillis();
        int readTime = (int) ((closeTime - openTime) / 1000);
        if (60 < readTime && readTime < 24 * 60 * 60) {
            saveUserActionInfo("openBook", "" + resourceBean.getId(), resourceBean.getProductType(), "" + readTime);
        }
    }

    /**
     * Saves the current page under the resource id so the next opening starts there, then stops
     * audio and drops pending messages 1 to 3 so none runs after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.v("activity", "ReadingBookActivity，onDestroy");
        ReadingBookPreferences.catchReadPage(this, "" + resourceBean.getId(), switchPageView.getCurrentItem());
        ApplicationDownLoadManager.getInstance().unregisterListener(this);
        playRecord.stop();
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
    }

    /**
     * Shows the unit list in the catalog container and puts it on the back stack, so Back removes
     * it and onBackStackChanged hides the container once the stack is empty.
     */
    private void showUnitFragment(List<ReadingUnitBean> unitlist) {
        readingBookCatalog.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        getFragmentManager().addOnBackStackChangedListener(this);
        transaction.replace(R.id.reading_book_catalog, ReadingBookUnitFragment.newInstance((ArrayList<ReadingUnitBean>) unitlist));
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Called by the unit fragment; the book maps the chosen unit to a page index, and the
     * ViewPager change then runs onPageSelected for that page.
     */
    @Override
    public void OnClickUnit(ReadingUnitBean readingUnitBean) {
        if (readingBookBean != null) {
            int readingPage = readingBookBean.getReadingPage(readingUnitBean);
            switchPageView.setCurrentItem(readingPage);
        }
    }

    /**
     * While a repeat range is being picked, the first touch stores the start page and section and
     * the second stores the end; prepareSorting is called on the bean before playback begins at
     * the start. Any other touch plays its section, and a touch outside every section (null) stops
     * the reading mode and hides the highlight.
     */
    @Override
    public void onReadingPageSectionClick(ReadingPageSectionBean pageSection) {
        if (repeatReadPreparing != -1 && pageSection != null) {
            if (repeatReadPreparing == 0) {
                prepareBean = new ReadingRepeatPrepareBean();
                prepareBean.setFirstPage(readingPageBean);
                prepareBean.setFirstSection(pageSection);
                repeatReadPreparing = 1;

                activityImageView.setVisibility(View.VISIBLE);
                setImageViewSpirit(readBookResolutionTransfor.getTargetRectF(pageSection.getRectF()), activityImageView);
                repeatTip.setText("第2步:请点击选择复读终点区域");
            } else if (repeatReadPreparing == 1) {
                repeatReadPreparing = -1;

                repeatTip.setVisibility(View.GONE);
                prepareBean.setSecondPage(readingPageBean);
                prepareBean.setSecondSection(pageSection);
                prepareBean.prepareSorting();
                switchPageView.setScrollAble(false);

                clickableView.removeAllViews();
                clickableView.setVisibility(View.GONE);

                startFromFirstClick();
            }
        } else {
            readingPageSectionBean = null;
            if (pageSection == null) {
                isNeedPlay = false;
                readingState = -1;
                activityImageView.setVisibility(View.INVISIBLE);
            } else {
                playPageSection(pageSection);
            }
        }
    }

    /**
     * Highlights the section and stops the current audio. The audio file is looked for at
     * downloadPath/bookId/audio/fileName; if it exists it plays now, otherwise a download keyed by
     * the section id starts and onDownLoadSuccess plays it when it finishes, as long as this
     * section is still current.
     */
    public void playPageSection(ReadingPageSectionBean pageSection) {
        activityImageView.setVisibility(View.VISIBLE);

        playRecord.stop();
        isNeedPlay = true;
        readingPageSectionBean = pageSection;
        setImageViewSpirit(readBookResolutionTransfor.getTargetRectF(pageSection.getRectF()), activityImageView);
        String fileName = CommonUtils.getUrlContrainFileName(pageSection.getAudioUrl());
        String path = sdFileManager.getDownLoadPath() + File.separator + readingBookBean.getBookId()
                + File.separator + "audio" + File.separator + fileName;
        String filePath = FileUtils.getResourceFilePath(path);
        if (FileUtils.fileExists(filePath)) {
            playPageSectionSound(filePath);
        } else {
            DownLoadFileBean downLoadFileBean = new DownLoadFileBean(pageSection.getAudioUrl(), pageSection.getSectionId(), filePath);
            ApplicationDownLoadManager.getInstance().startDownLoadJob(this, downLoadFileBean);
        }
    }

    /**
     * Turns to the page holding the first chosen section and plays it; onCompletion calls this
     * again when the last chosen section ends, which makes the range repeat.
     */
    public void startFromFirstClick() {
        if (prepareBean != null) {
            int index = readingBookBean.getPageList().indexOf(prepareBean.getFirstPage());
            switchPageView.setCurrentItem(index);
            playPageSection(prepareBean.getFirstSection());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Any page change stops audio and clears the highlight. It then points readingPageBean and the
     * touch layer at the new page, redraws the selection overlay if a repeat range is being
     * picked, and, only when the code turned the page itself during a reading mode, plays section
     * 0 of the new page.
     */
    @Override
    public void onPageSelected(int position) {
        playRecord.stop();
        isNeedPlay = false;
        activityImageView.setVisibility(View.INVISIBLE);
        readingPageSectionBean = null;
        if (readingBookBean != null && position < readingBookBean.getPageList().size()) {
            currentPage = position;
            readingPageBean = readingBookBean.getPageList().get(position);
            onTouchView.setPageParams(readingPageBean, readBookResolutionTransfor);
            if (readingState == 1 && repeatReadPreparing != -1) {//复读模式
                initClickableArea();
            }
            if (readingState != -1 && !pageChangeFromUser && readingPageBean != null && readingPageBean.getPageSectionList() != null
                    && readingPageBean.getPageSectionList().size() > 0) {
                onReadingPageSectionClick(readingPageBean.getPageSectionIndex(0));
                pageChangeFromUser = true;
            }
        }
    }

    /**
     * Each overlay view copies the scaled size and offset of its section. In the second selection
     * step on the start page, the highlight is put back on the chosen start section, because
     * onPageSelected hid it.
     */
    private void initClickableArea() {
        clickableView.removeAllViews();
        if (readingPageBean != null && readingPageBean.getPageSectionList() != null && readingPageBean.getPageSectionList().size() > 0) {
            for (ReadingPageSectionBean sectionBean : readingPageBean.getPageSectionList()) {
                ImageView imageView = new ImageView(this);
                imageView.setBackgroundResource(R.drawable.readbook_clickable_area_bg);
                RectF targetRectF = readBookResolutionTransfor.getTargetRectF(sectionBean.getRectF());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.width = (int) (targetRectF.right - targetRectF.left);
                params.height = (int) (targetRectF.bottom - targetRectF.top);
                params.leftMargin = (int) targetRectF.left;
                params.topMargin = (int) targetRectF.top;
                imageView.setLayoutParams(params);
                clickableView.addView(imageView);
            }

            if (repeatReadPreparing == 1 && prepareBean.getFirstPage() != null && readingPageBean.getPageNumber() == prepareBean.getFirstPage().getPageNumber()
                    && prepareBean.getFirstSection() != null) {
                activityImageView.setVisibility(View.VISIBLE);
                setImageViewSpirit(readBookResolutionTransfor.getTargetRectF(prepareBean.getFirstSection().getRectF()), activityImageView);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Converts a scaled rectangle into size and margins; for example, (10, 20, 110, 70) gives
     * width 100, height 50, left margin 10 and top margin 20.
     */
    protected void setImageViewSpirit(RectF rectF, ImageView spirit) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.width = (int) (rectF.right - rectF.left);
        params.height = (int) (rectF.bottom - rectF.top);
        params.leftMargin = (int) rectF.left;
        params.topMargin = (int) rectF.top;
        spirit.setLayoutParams(params);
    }

    /**
     * A tap on the page toggles the bars: message 1 when the top bar is visible, otherwise message
     * 2. Taps are ignored during a reading mode and while the previous animation is still running.
     */
    @Override
    public void onPageClick() {
        if (readingState != -1) {
            return;
        }
        if (animalPlaying) {
            return;
        }
        if (readingTopLayout.getVisibility() == View.VISIBLE) {
            handler.sendEmptyMessageDelayed(1, 100);
        } else {
            handler.sendEmptyMessageDelayed(2, 100);
        }
    }

    /**
     * Pending messages 1 to 4 are removed first so only the message being handled takes effect;
     * each branch that animates sends message 4 again to end the animation lock after 400 ms.
     */
    @Override
    public boolean handleMessage(Message msg) {
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        switch (msg.what) {
            case 1:
                animalPlaying = true;
                ReadIngBookAnimal.viewVisiable(readingTopLayout, "top", false, width, height);
                ReadIngBookAnimal.viewVisiable(readingBottomLayout, "bottom", false, width, height);
                handler.sendEmptyMessageDelayed(4, 400);
                readingFunction.setVisibility(View.VISIBLE);
                break;
            case 2:
                animalPlaying = true;
                ReadIngBookAnimal.viewVisiable(readingTopLayout, "top", true, width, height);
                ReadIngBookAnimal.viewVisiable(readingBottomLayout, "bottom", true, width, height);
                if (briefAdapter != null) {
                    // When the bars appear, the thumbnail list is scrolled to the current page.
                    moveToPosition(linearLayoutManager, recyclerView, currentPage);
                }
                handler.sendEmptyMessageDelayed(4, 400);
                readingFunction.setVisibility(View.GONE);
                break;
            // Keeps stepping forward, one second apart, while the reading mode is on and the page
            // shown has no sections; a page with sections is started by onPageSelected instead,
            // which ends the chain.
            case 3:
                if (readingState != -1) {
                    handler.removeMessages(3);
                    if (readingPageBean.getPageSectionList().size() <= 0) {
                        int currentItem = switchPageView.getCurrentItem();
                        int next = currentItem + 1;
                        if (next <= readingBookBean.getPageList().size() - 1) {
                            pageChangeFromUser = false;
                            switchPageView.setCurrentItem(next);
                            handler.sendEmptyMessageDelayed(3, 1000);
                        }
                    }
                }
                break;
            case 4:
                animalPlaying = false;
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reading_back:
                if (playRecord != null) {
                    playRecord.stop();
                }
                finish();
                break;
            // Opening the brightness panel first sets the seek bar to the current window
            // brightness, rounded to an int, so dragging starts from the real value.
            case R.id.speaking_light:
                if (readingLightLayout.getVisibility() == View.GONE) {
                    float activityBrightness = BrightnessUtil.getActivityBrightness(this);
                    lightSeekBar.setProgress(Math.round(activityBrightness));
                    readingLightLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.reading_content:
                if (readingBookBean != null) {
                    handler.removeMessages(1);
                    handler.removeMessages(2);
                    // Hides the bars through message 1 before opening the unit list over the page.
                    handler.sendEmptyMessageDelayed(1, 100);
                    showUnitFragment(readingBookBean.getUnitList());
                }
                break;
            case R.id.reading_light_layout:
                if (readingLightLayout.getVisibility() == View.VISIBLE) {
                    readingLightLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackStackChanged() {
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            readingBookCatalog.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDownLoadStart(String url) {

    }

    @Override
    public void onDownLoadLoading(String url, long total, long current, long speed) {
    }

    /**
     * A failed download during a reading mode stops the mode, so playback does not wait for audio
     * that will not arrive.
     */
    @Override
    public void onDownLoadFailure(String url, String strMsg) {
        if (readingState != -1) {
            Log.v("test", "下载失败:stop");
            playRecord.stop();
            isNeedPlay = false;
            readingState = -1;
            activityImageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDownLoadPause(String url) {
    }

    @Override
    public void onDownLoadSuccess(String url) {
        // Plays only if the finished URL is the audio of the section still selected and playback
        // is still wanted; downloads for earlier sections are ignored.
        if (isNeedPlay && readingPageSectionBean != null && readingPageSectionBean.getAudioUrl().equals(url)) {
            String fileNmae = CommonUtils.getUrlContrainFileName(readingPageSectionBean.getAudioUrl());
            String path = sdFileManager.getDownLoadPath() + File.separator + readingBookBean.getBookId()
                    + File.separator + "audio" + File.separator + fileNmae;
            if (FileUtils.fileExists(path)) {
                String resourceNewFilePath = FileUtils.getResourceNewFilePath(path);
                playPageSectionSound(resourceNewFilePath);
            } else {
                if (readingState != -1) {
                    Log.v("test", "下载失败:stop");
                    playRecord.stop();
                    isNeedPlay = false;
                    readingState = -1;
                    activityImageView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Stops any playback before loading the new path; completion and errors come back through the
     * AudioPlayListener callbacks below.
     */
    private void playPageSectionSound(String path) {
        playRecord.stop();
        playRecord.setAudioPath(path);
        playRecord.initPlay();
    }

    @Override
    public void onStartPrepared(String audioPath) {
        Log.v("test", "onStartPrepared");
    }

    @Override
    public void onPrepared(String audioPath, int duration, int currentduration) {
        Log.v("test", "onPrepared");
    }

    /**
     * Finds the finished section on the current page by its audio path. In repeat mode, the end of
     * the range jumps back to its start; otherwise the next section plays, and after a page's last
     * section the code turns the page itself so onPageSelected starts its first section, with
     * message 3 sent as a backup for pages without sections.
     */
    @Override
    public void onCompletion(String audioPath) {
        Log.v("test", "onCompletion:" + audioPath);
        if (readingState != -1) {
            ReadingPageSectionBean pageSectionBean = readingPageBean.getPageSectionIndex(audioPath, readingBookBean.getBookId() + File.separator + "audio");
            if (pageSectionBean != null) {
                if (readingState == 1 && prepareBean != null && prepareBean.isSecondSection(readingPageBean, pageSectionBean)) {
                    startFromFirstClick();
                } else {
                    int index = pageSectionBean.getIndex();
                    int next = index + 1;
                    if (next <= readingPageBean.getPageSectionList().size() - 1) {
                        onReadingPageSectionClick(readingPageBean.getPageSectionIndex(next));
                    } else {
                        int currentItem = switchPageView.getCurrentItem();
                        int nextPageItem = currentItem + 1;
                        if (nextPageItem <= readingBookBean.getPageList().size() - 1) {
                            pageChangeFromUser = false;
                            switchPageView.setCurrentItem(nextPageItem);
                            handler.sendEmptyMessageDelayed(3, 500);
                        }
                    }
                }

            }
        }
    }

    /**
     * Any playback error during a reading mode resets to plain browsing with the highlight hidden.
     */
    @Override
    public void onError(String audioPath, String errorEvent) {
        Log.v("test", "onError");
        if (readingState != -1) {
            Log.v("test", "onError:stop");
            playRecord.stop();
            isNeedPlay = false;
            readingState = -1;
            activityImageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSeekComplete(String audioPath) {

    }

    @Override
    public void onMediaPause(String audioPath) {
        Log.v("test", "onMediaPause");
    }

    @Override
    public void onMediaPlay(String audioPath) {
        Log.v("test", "onMediaPlay");
    }

    /**
     * A thumbnail tap turns to that page; onPageSelected handles the rest.
     */
    @Override
    public void onItemClick(View view, int position) {
        switchPageView.setCurrentItem(position);
    }

    /**
     * When n is at or before the first visible item, or after the last one, scrollToPosition
     * brings it into view. When it is already visible, the list scrolls by the top offset of that
     * child, found at index n - firstItem among the visible children.
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    /**
     * Gives the root container the exact screen size from ScreenUtils, the same width and height
     * used to build the resolution transformer.
     */
    public void initScreenHeight() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.width = width;
        params.height = height;
        params.leftMargin = 0;
        params.topMargin = 0;
        rootiew.setLayoutParams(params);
    }

}
