/*
 * Shows a plain-text book in a full-screen reader, one chapter at a time. onCreate reads the
 * intent extras, checks the file and calls initView, which wires the controls and starts
 * praseTxtBook. That method parses the chapter list on a worker thread and posts message 1. The
 * handler then calls openBookCatalogPage, which runs openTxtBook on another worker thread to load
 * and paginate one chapter and post message 2 or -1. mTxtCatalog, mCurrentPageNum and
 * mDefaultFontSize are written on worker threads and read on the main thread. Bookmarks are rows
 * in the xUtils database, keyed by user, file and chapter.
 */
package com.cyrevel.wisdom.zxxy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.cyrevel.ui.SeekBarPopupWindow;
import com.cyrevel.ui.TxtFontStylePopupWindow;
import com.cyrevel.ui.TxtReadView;
import com.cyrevel.utils.BookPageFactory;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.LogUtil;
import com.cyrevel.utils.ReadFileUtil;
import com.cyrevel.wisdom.adapter.TxtReadViewAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.BookMarkBean;
import com.cyrevel.wisdom.bean.TxtCatalogBean;
import com.cyrevel.wisdom.fragment.TxtBookMoreInfoFragment;

import java.io.File;
import java.util.ArrayList;

public class ReadTextActivity extends BaseActivity implements Handler.Callback,
        TxtBookMoreInfoFragment.OnBookMoreInfoFragmentClickListener,
        TxtFontStylePopupWindow.OnTxtFontItemClickListener, TxtReadView.OnPageReadViewClickListener {
    /**
     * Intent extra keys read by getBundleExtras; the file path is required, because the name and
     * id are read only when the path key is present.
     */
    public final static String FilePath = "filepath";
    public final static String FileId = "fileid";
    public final static String FileName = "filename";

    private static final String TAG = ReadTextActivity.class.getSimpleName();
    private TxtReadView mTxtReadView;
    /**
     * The chapter now on screen, with its content loaded and paginated; it stays null until the
     * first message 2 arrives.
     */
    private TxtCatalogBean mTxtCatalog;
    /**
     * Replaced as a whole by the parsing thread in praseTxtBook; chapters are found here by their
     * index, not by their list position.
     */
    private ArrayList<TxtCatalogBean> mTxtCatalogList = new ArrayList<>();

    private TextView bookName;
    private RelativeLayout mLoadingCommon;
    private TextView mLoadingText;
    private RelativeLayout mControlView;
    private ImageView mTitleBack;
    private ImageView mBookLight;
    private ImageView mTxtFontStyle;
    private ImageView mBookMark;  // 加入书签

    private ImageView mLightSwitch; // 白天和黑夜模式开关

    private ImageView mOpenBookMoreInfo; //打开目录,笔记

    private TextView mPageNumberView;
    private TextView currentPageNumber;
    private SeekBar mPageSlider;
    private ReadFileUtil mReadFileUtil;

    // 目录，笔记
    private LinearLayout mBookMoreInfoView;
    private TxtBookMoreInfoFragment mBookMoreInfoFragment;

    private String userId = "";
    private String fileId = "";
    private String filePath = "";
    private String fileName = "";

    /**
     * Zero-based page within the current chapter; the slider and the page label show it plus one.
     */
    private int mCurrentPageNum = 0;
    // 亮度
    private SeekBarPopupWindow mActivityLight;
    // 字体大小
    private TxtFontStylePopupWindow mTxtFontStylePopu;
    // 数据库操作
    private DbUtils dbUtils;

    private BookPageFactory pagefactory;
    /**
     * Font size in dp, kept between 18 and 32 by OnTxtFontItemClick and converted to pixels in
     * openTxtBook.
     */
    private int mDefaultFontSize = 18;
    private int screenWidth = 0;
    private int screenHeight = 0;

    private TxtReadViewAdapter mTxtReadViewAdapter;
    /**
     * True from the moment a chapter load starts until message 2 or -1 is handled; onLastPage and
     * onFirstPage ignore swipes past a chapter edge while it is set.
     */
    private boolean isLoadingTxtCatalog = false;

    /**
     * Created with the activity on the main thread, so messages from the worker threads are
     * handled on the UI thread in handleMessage.
     */
    private Handler mHandler = new Handler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.readtext_layout);
        startAudioStopService();
        screenHeight = CommonUtils.getDisplayMetricsHeight(this);
        screenWidth = CommonUtils.getDisplayMetricsWidth(this);
        // Appending "" turns the id into a String, because it becomes part of the bookmark keys.
        userId = getUserModule().getUserId() + "";
        getBundleExtras();
        if (checkFileExists()) {
            setTitle(fileName);
        } else {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setTitle("提示");
            dialog.setMessage("指定的文件不存在");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            dialog.show();

        }
        // initView runs in both branches, so parsing starts even while the missing-file dialog is
        // shown.
        initView();
    }

    // 检查文件是否存在
    private boolean checkFileExists() {
        // When no name came with the intent, the file's own name is used as the title and the book
        // name.
        File file = new File(filePath);
        if (file.exists()) {
            if (fileName.equals("")) {
                fileName = file.getName();
            }
            return true;
        }
        return false;
    }

    /**
     * Without extras, or without the path key, all three fields keep their initial empty strings.
     */
    private void getBundleExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(FilePath)) {
                filePath = bundle.getString(FilePath);
                fileName = bundle.getString(FileName);
                fileId = bundle.getString(FileId);
                filePath = CommonUtils.nullToString(filePath);
                fileName = CommonUtils.nullToString(fileName);
                fileId = CommonUtils.nullToString(fileId);
            }
        }
    }

    private void initView() {
        // Shared database handle from the application object; it is used only for the bookmark
        // lookups and toggles below.
        dbUtils = WisDomApplication.getInstance().getDbUtils();
        mTxtReadView = (TxtReadView) findViewById(R.id.txt_read_view);
        mTxtReadView.setPageReadViewListener(this);
        bookName = (TextView) findViewById(R.id.book_name);
        bookName.setText(fileName);
        mLoadingCommon = (RelativeLayout) findViewById(R.id.loading_view);
        mLoadingText = (TextView) findViewById(R.id.loading_text);

        mControlView = (RelativeLayout) findViewById(R.id.menu_view);
        mTitleBack = (ImageView) findViewById(R.id.title_back);
        mBookLight = (ImageView) findViewById(R.id.activity_light); // 亮度

        mTxtFontStyle = (ImageView) findViewById(R.id.txt_font); //  调节字体大小
        mBookMark = (ImageView) findViewById(R.id.book_mark); // 添加书签
        mOpenBookMoreInfo = (ImageView) findViewById(R.id.open_menu); // 打开全部目录

        mLightSwitch = (ImageView) findViewById(R.id.lightswitch); // 白天/黑夜模式
        mPageSlider = (SeekBar) findViewById(R.id.pageSlider);

        mPageNumberView = (TextView) findViewById(R.id.pageNumber);
        currentPageNumber = (TextView) findViewById(R.id.currentpageNumber);

        mBookMoreInfoView = (LinearLayout) findViewById(R.id.bookmoreinfoview);

        mActivityLight = new SeekBarPopupWindow(this, R.drawable.book_mark_activty_light_min,
                R.drawable.book_mark_activty_light_max);

        mTxtFontStylePopu = new TxtFontStylePopupWindow(this, mDefaultFontSize,
                R.drawable.book_mark_activty_light_max);

        mTxtFontStylePopu.setListener(this);

        mTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTxtFontStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTxtFontStylePopu.show(mBookLight, 100);
            }
        });

        mOpenBookMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBookMoreInfoView.setVisibility(View.VISIBLE);
                // The fragment is built once, with the chapter list as it stands at the first
                // click; later clicks only ask it to show its bookmark view.
                if (mBookMoreInfoFragment == null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    mBookMoreInfoFragment = TxtBookMoreInfoFragment.newInstance(mTxtCatalogList, userId, filePath, fileId);
                    fragmentTransaction.add(R.id.bookmoreinfo, mBookMoreInfoFragment);
                    fragmentTransaction.commitAllowingStateLoss();

                } else {
                    mBookMoreInfoFragment.showBookMark();
                }
            }
        });

        mBookLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivityLight.show(mBookLight, 100);
            }
        });

        mBookMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // mTxtCatalog is set only after a chapter has opened, so the bookmark button
                    // relies on message 2 having been handled.
                    int index = mTxtCatalog.getIndex();
                    // The bookmark id is userId, fileId and the chapter index joined by "_"; for
                    // example "7", "42" and 3 give "7_42_3". One bookmark is kept per chapter, and
                    // clicking toggles it on or off.
                    BookMarkBean mBookMarkBean = dbUtils.findById(BookMarkBean.class, userId + "_" + fileId + "_" + index);
                    if (mBookMarkBean != null) {
                        dbUtils.delete(mBookMarkBean);
                        mBookMark.setImageResource(R.drawable.bookmark_unchecked);
                    } else {
                        // The chapter index is also the bookmark's label; the chapter, page and font
                        // are what OnBookMarkBean reopens the bookmark at.
                        mBookMarkBean = new BookMarkBean(userId + "_" + fileId + "_" + index, userId + "", fileId, filePath,
                                index + "", "");
                        mBookMarkBean.setTxtfont(mDefaultFontSize + "");
                        mBookMarkBean.setCatalogNum(index + "");
                        mBookMarkBean.setPageNUM(mCurrentPageNum + "");
                        dbUtils.save(mBookMarkBean);
                        mBookMark.setImageResource(R.drawable.bookmark_checked);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // After a toggle the menu closes, so the new icon is seen again only when
                // onCenterClick reopens the menu and looks the bookmark up again.
                if (mControlView.getVisibility() == View.VISIBLE) {
                    mControlView.setVisibility(View.GONE);
                    mBookMoreInfoView.setVisibility(View.GONE);
                    mOpenBookMoreInfo.setVisibility(View.GONE);
                }
            }
        });

        mLightSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pagefactory is created in openTxtBook, so this switch relies on a chapter having
                // been opened first.
                if (pagefactory.isTurnOnLight()) {
                    pagefactory.turnOnLight(false);
                    mTxtReadView.setLightState(false);
                } else {
                    pagefactory.turnOnLight(true);
                    mTxtReadView.setLightState(true);
                }
                mControlView.setVisibility(View.GONE);
                mOpenBookMoreInfo.setVisibility(View.GONE);
                // The current page is rendered again so the new day or night state shows right
                // away.
                mTxtReadView.notifyDataSetChanged(mCurrentPageNum);
            }
        });

        mPageSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mBookMoreInfoView.setVisibility(View.GONE);
                if (mControlView.getVisibility() == View.VISIBLE) {
                    mControlView.setVisibility(View.GONE);
                }
                // Slider progress is one-based: for example, progress 5 gives page index 4.
                int progress = mPageSlider.getProgress();
                mCurrentPageNum = progress - 1;
                showPage(mCurrentPageNum);
                mTxtReadView.notifyDataSetChanged(mCurrentPageNum);
            }
        });

        // 打开书籍
        praseTxtBook();
    }

    /**
     * Runs on a worker thread started by openBookCatalogPage; it never touches views and reports
     * back only through mHandler.
     */
    private void openTxtBook(int mCatalogNumber, int mPageNum) {
        if (pagefactory == null) {
            // The factory is built once; every opening lays the chapter out at the current font
            // size, which the font buttons and a bookmark change.
            pagefactory = new BookPageFactory(screenWidth, screenHeight,
                    CommonUtils.dip2px(this, mDefaultFontSize));
        }
        // The size is set again on each call, so a changed mDefaultFontSize takes effect without
        // building a new factory.
        pagefactory.setFontSize(CommonUtils.dip2px(this, mDefaultFontSize));
        try {
            System.gc();
            // getCataLogPageBeanList paginates the loaded chapter and returns its page count,
            // which the branches below use to bound the requested page.
            TxtCatalogBean txtCatalog = getCataLogCacheBuffer(mCatalogNumber);
            int totalPageNum = pagefactory.getCataLogPageBeanList(txtCatalog);
            mTxtCatalog = txtCatalog;
            // 翻页方式
            if (mPageNum < 0) {
                if (mPageNum == -100) {
                    mCurrentPageNum = totalPageNum - 1;
                } else {
                    mCurrentPageNum = 0;
                }
            } else if (mPageNum >= totalPageNum) {
                mCurrentPageNum = totalPageNum - 1;
            } else {
                mCurrentPageNum = mPageNum;
            }
            // mTxtCatalog and mCurrentPageNum are written before this message is sent, so
            // handleMessage reads the new chapter and page.
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = -1;
            mHandler.sendMessage(msg);

        }

    }

    /**
     * The chapter list is read off the UI thread; the loading view stays up until message 1
     * arrives and handleMessage hides it.
     */
    private void praseTxtBook() {
        mReadFileUtil = new ReadFileUtil(filePath);
        mLoadingCommon.setVisibility(View.VISIBLE);
        mLoadingText.setText("正在努力为你加载书籍中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                mTxtCatalogList = mReadFileUtil.getTxtCatalog();
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Finds the chapter whose index matches by a linear scan of the list, then asks ReadFileUtil
     * to load its text from the chapter's row number.
     */
    private TxtCatalogBean getCataLogCacheBuffer(int mCatalogNumber) {
        TxtCatalogBean mTxtCatalogBean = null;
        for (TxtCatalogBean bean : mTxtCatalogList) {
            if (bean.getIndex() == mCatalogNumber) {
                mTxtCatalogBean = bean;
                break;
            }
        }
        // No chapter with that index gives null, which openTxtBook passes straight to the page
        // factory.
        if (mTxtCatalogBean == null) {
            return null;
        }
        // 加载章节内容
        return mReadFileUtil.getContentFromRowNum(mTxtCatalogBean);
    }

    @Override
    public void closeMenu() {
        mControlView.setVisibility(View.GONE);
        mBookMoreInfoView.setVisibility(View.GONE);
    }

    @Override
    public void OnOutlineItem(TxtCatalogBean mTxtCatalogBean) {
        mBookMoreInfoView.setVisibility(View.GONE);
        if (mControlView.getVisibility() == View.VISIBLE) {
            mControlView.setVisibility(View.GONE);
        }
        // A chapter picked from the outline always opens at its first page.
        openBookCatalogPage(mTxtCatalogBean.getIndex(), 0);
    }


    @Override
    public void OnBookMarkBean(BookMarkBean mBookMarkBean) {
        mBookMoreInfoView.setVisibility(View.GONE);

        if (mControlView.getVisibility() == View.VISIBLE) {
            mControlView.setVisibility(View.GONE);
        }
        // If parsing fails, the chapter falls back to 0; the page keeps whatever was parsed before
        // the failure, and the font keeps whatever was set.
        int mCatalogNum = 0;
        int mPageNum = 0;
        try {
            mDefaultFontSize = Integer.parseInt(mBookMarkBean.getTxtfont());
            int catalogNum = Integer.parseInt(mBookMarkBean.getCatalogNum());
            mPageNum = Integer.parseInt(mBookMarkBean.getPageNUM());
            // 章节号只在页码也解析成功后才采用
            mCatalogNum = catalogNum;
        } catch (Exception e) {
            e.printStackTrace();
        }
        openBookCatalogPage(mCatalogNum, mPageNum);
    }

    @Override
    public void OnTxtFontItemClick(int index) {
        mControlView.setVisibility(View.GONE);
        mBookMoreInfoView.setVisibility(View.GONE);
        mOpenBookMoreInfo.setVisibility(View.GONE);
        switch (index) {
            case 0:
                // 字体减小
                if (mDefaultFontSize <= 18) {
                    Toast.makeText(this, "已经是最小字体了", Toast.LENGTH_SHORT).show();
                    return;
                }
                mDefaultFontSize--;
                break;
            case 1:
                // 字体增大
                if (mDefaultFontSize > 32) {
                    Toast.makeText(this, "已经是最大字体了", Toast.LENGTH_SHORT).show();
                    return;
                }
                mDefaultFontSize++;
                break;
        }
        if (mDefaultFontSize < 18) {
            mDefaultFontSize = 18;
        }
        if (mDefaultFontSize > 32) {
            mDefaultFontSize = 32;
        }
        // The same page index is asked for again; if the new font yields fewer pages, openTxtBook
        // clamps it, so index 20 in a chapter that now has 18 pages opens index 17.
        openBookCatalogPage(mTxtCatalog.getIndex(), mCurrentPageNum);
    }

    /**
     * Updates the label and the slider from a zero-based index: index 4 shows 第5页 and sets the
     * progress to 5.
     */
    private void showPage(int pageIndex) {
        LogUtil.v(TAG, "第" + pageIndex + "页");
        currentPageNumber.setText("第" + (pageIndex + 1) + "页");
        mPageSlider.setProgress(pageIndex + 1);
    }

    /*
     * 打开某一章的某一页：页码为 -100 时打开该章最后一页，其他负数打开第一页
     * 章节内容在子线程中加载
     */
    private void openBookCatalogPage(final int mCatalogNumber, final int mPageNum) {
        // The flag is set on the UI thread before the worker starts, so a swipe in the meantime
        // cannot start a second load.
        isLoadingTxtCatalog = true;
        mLoadingCommon.setVisibility(View.VISIBLE);
        mLoadingText.setText("正在努力加载第" + (mCatalogNumber + 1) + "章");
        new Thread(new Runnable() {
            @Override
            public void run() {
                openTxtBook(mCatalogNumber, mPageNum);
            }
        }).start();
    }

    /**
     * Every message hides the loading view unless the screen is already destroyed. Message 1 means
     * the catalog list has been parsed, and chapter 0 is then opened at page 0. Message 2 means a
     * chapter is paginated and ready to render.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // onDestroy sets mTxtReadView to null, so messages from worker threads that finish after
        // the screen closes are dropped here.
        if (mTxtReadView == null) {
            return true;
        }
        mLoadingCommon.setVisibility(View.GONE);
        if (msg != null) {
            switch (msg.what) {
                case -1:
                    Toast.makeText(this, "打开电子书失败", Toast.LENGTH_SHORT).show();
                    isLoadingTxtCatalog = false;
                    break;
                case 1:
                    mCurrentPageNum = 0;
                    mTxtReadView.setVisibility(View.VISIBLE);
                    // The parsed list is in place, so the first chapter can now be opened at page
                    // 0.
                    openBookCatalogPage(0, mCurrentPageNum);
                    break;
                case 2:
                    // The slider max equals the page count, which matches the one-based progress
                    // used by showPage.
                    mPageSlider.setMax(mTxtCatalog.getTotalPageNum());
                    mPageNumberView.setText("共" + mTxtCatalog.getTotalPageNum() + "页");
                    showPage(mCurrentPageNum);
                    // The adapter is built once and reused, and it is handed each newly loaded
                    // chapter.
                    if (mTxtReadViewAdapter == null) {
                        mTxtReadViewAdapter = new TxtReadViewAdapter(this, pagefactory);
                    }
                    mTxtReadViewAdapter.setTxtCatalog(mTxtCatalog);
                    mTxtReadView.setAdapter(mTxtReadViewAdapter);
                    mTxtReadView.notifyDataSetChanged(mCurrentPageNum);
                    isLoadingTxtCatalog = false;
                    break;
            }
        }
        // Returning false leaves the message to the handler's own handleMessage as well.
        return false;
    }

    @Override
    public void onCenterClick() {
        // 设置控制面板是否显示
        if (mControlView.getVisibility() == View.GONE) {
            // The slider holds the current page one-based, so subtracting one gives the zero-based
            // index that showPage expects.
            mCurrentPageNum = mPageSlider.getProgress() - 1;
            showPage(mCurrentPageNum);
            BookMarkBean mBookMarkBean;
            try {
                // The icon is refreshed from the database each time the menu opens, using the same
                // userId_fileId_chapter key as the bookmark button.
                mBookMarkBean = dbUtils.findById(BookMarkBean.class, userId + "_" + fileId + "_" + mTxtCatalog.getIndex());
                if (mBookMarkBean != null) {
                    mBookMark.setImageResource(R.drawable.bookmark_checked);
                } else {
                    mBookMark.setImageResource(R.drawable.bookmark_unchecked);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }

            // A chapter with no pages hides the slider but keeps its space in the layout.
            if (mTxtCatalog.getTotalPageNum() == 0) {
                mPageSlider.setVisibility(View.INVISIBLE);
            } else {
                mPageSlider.setVisibility(View.VISIBLE);
            }

            mControlView.setVisibility(View.VISIBLE); // 显示菜单
            mOpenBookMoreInfo.setVisibility(View.VISIBLE);
        } else if (mControlView.getVisibility() == View.VISIBLE) {
            mControlView.setVisibility(View.GONE);
            mBookMoreInfoView.setVisibility(View.GONE);
            mOpenBookMoreInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLastPage() {
        // Swipes past a chapter edge are ignored while a chapter is still loading, so loads do not
        // overlap.
        if (isLoadingTxtCatalog) {
            return;
        }
        int mCatalogNumber = mTxtCatalog.getIndex();
        // Moving forward opens the next chapter index at its first page; after the last chapter
        // only a toast shows.
        if (mTxtCatalog.isLastCatalog()) {
            CommonUtils.showShortToast(this, "已经是最后一页了");
        } else {
            mCatalogNumber++;
            openBookCatalogPage(mCatalogNumber, 0);
        }
    }

    @Override
    public void onFirstPage() {
        if (isLoadingTxtCatalog) {
            return;
        }
        int mCatalogNumber = mTxtCatalog.getIndex();
        if (mCatalogNumber == 0) {
            CommonUtils.showShortToast(this, "已经是第一页了");
        } else {
            mCatalogNumber--;
            openBookCatalogPage(mCatalogNumber, -100); // 打开上一章的最后一页
        }
    }

    @Override
    public void onChangePage(int index) {
        if (mControlView.getVisibility() == View.VISIBLE) {
            mControlView.setVisibility(View.GONE);
            mBookMoreInfoView.setVisibility(View.GONE);
            mOpenBookMoreInfo.setVisibility(View.GONE);
        }
        // The view reports one-based page numbers; page 3, for example, is stored as index 2.
        mCurrentPageNum = index - 1;
        showPage(mCurrentPageNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTxtReadViewAdapter != null) {
            mTxtReadViewAdapter.destory();
        }
        // Setting these to null makes any handler messages still queued from worker threads return
        // early in handleMessage.
        mTxtReadViewAdapter = null;
        mTxtReadView = null;
    }
}
