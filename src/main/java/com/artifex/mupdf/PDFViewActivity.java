/*
 * Shows a local PDF in a horizontally swiping viewer, keeps per-page bookmarks in a database and
 * plays one audio clip per page. Intent extras supply the file path, name and id, then initViews
 * registers for download events, creates the audio player, requests the page sound list and loads
 * the PDF. Page changes drive both the bookmark icon and the audio: the sound list is indexed by
 * the zero-based page number, and a clip is played from local storage or downloaded first. The
 * shared isNeedPlay flag lets only one of the sound-list, download and page-change paths start
 * playback. Handler messages animate the progress bar, and onPause records reading time.
 */
package com.artifex.mupdf;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.shockwave.pdfium.PdfDocument;
import com.cyrevel.http.NetWorkHelper;
import com.cyrevel.ui.SeekBarPopupWindow;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.BookMarkBean;
import com.cyrevel.wisdom.bean.PdfBookSoundBean;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.entry.GetPdfBookSoundList;
import com.cyrevel.wisdom.structure.manager.DataBaseManger;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.audiorecord.PlayAudioManager;
import com.cyrevel.wisdom.zxxy.download.ApplicationDownLoadManager;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileBean;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for page, load, tap, sound-list, audio, download, menu-fragment and
 * Handler callbacks, so every event funnels into the shared fields below.
 */
public class PDFViewActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, GetPdfBookSoundList.PdfBookSoundListener, PlayAudioManager.AudioPlayListener, DownLoadFileListener, BookPdfMoreInfoFragment.OnBookMoreInfoFragmentClickListener, Handler.Callback, OnTapListener {

    private static final String TAG = "PDFViewActivity";

    public static final String SAMPLE_FILE = "sample.pdf";

    @Bind(R.id.pdfView)
    PDFView pdfView;
    @Bind(R.id.bookmarkIcon)
    ImageView bookmarkIcon;
    @Bind(R.id.show_top_bottom)
    FrameLayout showTopBottom;
    @Bind(R.id.titleBar)
    RelativeLayout titleBar;
    @Bind(R.id.bookmoreinfo)
    FrameLayout bookmoreinfo;
    @Bind(R.id.book_more_info_view)
    LinearLayout bookMoreInfoView;
    @Bind(R.id.iv_title_back)
    ImageView titleBack;
    @Bind(R.id.open_menu)
    ImageView openMenu;
    @Bind(R.id.audio_play)
    ImageView audioPlay;
    @Bind(R.id.audio_seekbar)
    SeekBar audioSeekbar;
    @Bind(R.id.current_time)
    TextView currentTime;
    @Bind(R.id.total_time)
    TextView totalTime;
    @Bind(R.id.book_light)
    ImageView bookLight;
    @Bind(R.id.book_mark)
    ImageView bookMark;

    private static final int REQUEST_CODE = 42;

    /**
     * Zero-based index of the page on screen. It is assigned in onPageChanged and used as the
     * default page when loading, as part of the bookmark key and as the index into the sound list.
     */
    Integer pageNumber = 0;

    /**
     * These three start as empty strings and are normalised with nullToString, so they are never
     * null even if the extras lack a key.
     */
    private String filePath = "";

    private String fileId = "";

    private String fileName = "";

    private DbUtils dbUtils;

    /**
     * Timestamp in milliseconds taken in onResume; onPause subtracts it to get the seconds spent
     * reading.
     */
    private double openTime = 0;

    private ResourceBean resourceBean;

    /**
     * Placeholder until initViews replaces it with the logged-in user's id; it becomes the first
     * part of every bookmark key.
     */
    private String userId = "-1";

    private GetPdfBookSoundList mGetPdfBookSoundList;

    /**
     * One entry per page, looked up by zero-based page index in playPageAudio; it stays empty
     * until the server answers.
     */
    private List<PdfBookSoundBean> mPdfSoundList = new ArrayList<>();

    /**
     * One-shot permission to start playback. Page changes and the arrival of the sound list set
     * it, and whichever path actually starts a clip clears it, so a clip is not restarted twice
     * for the same page.
     */
    private boolean isNeedPlay = false;

    /**
     * Built with this activity as its Callback, so every message is handled in handleMessage on
     * the looper of the thread that created the activity.
     */
    private Handler mUpdateHandler = new Handler(this);

    private SDFileManager sdFileManager;

    private PlayAudioManager playRecord;

    /**
     * The clip for the current page. It is set to the first list entry when the list arrives and
     * replaced in playPageAudio; onDownLoadSuccess and the play button read it.
     */
    private PdfBookSoundBean pdfBookSoundBean;

    private SeekBarPopupWindow bookLightPopu;

    /**
     * Created lazily on the first menu open and then reused; later opens only call showBookMark.
     */
    private BookPdfMoreInfoFragment mBookMoreInfoFragment;

    /**
     * Extra keys a caller must use when starting this activity; FilePath must be present for any
     * extras to be read.
     */
    public static final String FilePath = "filepath";
    public static final String FileName = "filename";
    public static final String FileId = "fileid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        ButterKnife.bind(this);
        getBundleExtras();
        initViews();
    }

    /**
     * When the extras are missing or lack FilePath, all fields keep their defaults and
     * resourceBean stays null, which also stops onPause from recording reading time.
     */
    private void getBundleExtras() {
        Bundle bundle = this.getIntent().getExtras();
        Log.i(TAG, "getBundleExtras: ");
        if (bundle != null && bundle.containsKey(FilePath)) {
            Log.i(TAG, "getBundleExtras: 获取数据");
            filePath = bundle.getString(FilePath);
            fileName = bundle.getString(FileName);
            fileId = bundle.getString(FileId);
            filePath = CommonUtils.nullToString(filePath);
            fileName = CommonUtils.nullToString(fileName);
            fileId = CommonUtils.nullToString(fileId);
            resourceBean = bundle.getParcelable("ResourceBean");
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void initViews() {
        startAudioStopService();
        userId = getUserModule().getUserId();
        sdFileManager = WisDomApplication.getInstance().getSDFileManager();
        DataBaseManger.getInstance().initDataBase();
        dbUtils = WisDomApplication.getInstance().getDbUtils();
        ApplicationDownLoadManager.getInstance().registerListener(this);
        playRecord = new PlayAudioManager(this);
        playRecord.setAudioPlayListener(this);
        getPdfSoundList();

        pdfView.setBackgroundColor(Color.LTGRAY);
        bookLightPopu = new SeekBarPopupWindow(PDFViewActivity.this, R.drawable.book_mark_activty_light_min, R.drawable.book_mark_activty_light_max);
        // Stops the audio before closing so the clip does not keep playing after the viewer is
        // gone.
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != playRecord) {
                    playRecord.stop();
                }
                finish();
            }
        });
        // The first tap builds the fragment with the document's table of contents, or an empty
        // list when the PDF has none, and adds it to the bookmoreinfo container. Later taps only
        // show the existing fragment again.
        openMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookMoreInfoView.setVisibility(View.VISIBLE);
                if (mBookMoreInfoFragment == null) {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    pdfView.getDocumentMeta();
                    if (pdfView.getTableOfContents() != null && pdfView.getTableOfContents().size() != 0) {
                        Log.v("test", "TableOfContents不为空");
                        ArrayList data = (ArrayList) pdfView.getTableOfContents();
                        mBookMoreInfoFragment = BookPdfMoreInfoFragment.newInstance(data, "" + userId, filePath, fileId);
                    } else {
                        Log.v("test", "TableOfContents为空");
                        mBookMoreInfoFragment = BookPdfMoreInfoFragment.newInstance(new ArrayList<PdfDocument.Bookmark>(), "" + userId, filePath, fileId);
                    }
                    transaction.add(R.id.bookmoreinfo, mBookMoreInfoFragment);
                    transaction.commit();
                } else {
                    mBookMoreInfoFragment.showBookMark();
                }
            }
        });
        // Replays the current page's clip only if it is already on disk; a clip still downloading
        // gives no feedback here. The toast covers the case where no sound entry has been received
        // yet.
        audioPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pdfBookSoundBean != null) {
                    String localPath = sdFileManager.getEBooKSoundPath("" + pdfBookSoundBean.getProductId(), pdfBookSoundBean.getAttachUrl());
                    if (FileUtils.fileExists(localPath)) {
                        Log.v("pdftest", "点击播放按钮，播放音频");
                        playPageSound(localPath);
                    }
                } else {
                    Toast.makeText(PDFViewActivity.this, "正在读取音频文件", Toast.LENGTH_SHORT).show();
                }
            }
        });
        bookLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bookLightPopu.show(bookLight, 100);
            }
        });
        // Toggles the bookmark for the current page. An existing record is deleted, otherwise a
        // new one is saved with the page index as its bookmark text, which OnBookMarkBean later
        // parses back into a page. The icon is switched to match in both cases.
        bookMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (dbUtils == null) {
                        return;
                    }
                    // The bookmark key is userId, fileId and the zero-based page index joined by
                    // "_", so user "7", file "12" and page 3 give "7_12_3", apart from file "1" page
                    // 23 ("7_1_23"); the same key format is used for lookup, save and delete.
                    BookMarkBean bean = dbUtils.findById(BookMarkBean.class, userId + "_" + fileId + "_" + String.valueOf(pageNumber));
                    if (bean != null) {
                        dbUtils.delete(bean);
                        bookMark.setImageResource(R.drawable.bookmark_unchecked);
                    } else {
                        BookMarkBean bookMarkBean = new BookMarkBean(userId + "_" + fileId + "_" + pageNumber, "" + userId, fileId, filePath, "" + pageNumber, "");
                        dbUtils.save(bookMarkBean);
                        bookMark.setImageResource(R.drawable.bookmark_checked);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

        displayFromFile(filePath);
    }

    /**
     * Opens at the page held in pageNumber (0 on first open), with horizontal swiping, annotations
     * drawn, 10 dp between pages and a scroll handle. Page, tap and load events all come back to
     * this activity.
     */
    private void displayFromFile(String filePath) {
        pdfView.fromFile(new File(filePath))
                .defaultPage(pageNumber)
                .onPageChange(this)
                .onTap(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10) // in dp
                .swipeHorizontal(true)
                .load();
    }

    /**
     * Runs on every page change: it stores the index, refreshes the bookmark icon only while the
     * bars are visible, stops the previous clip and clears its UI. It then sets isNeedPlay so that
     * playPageAudio may start the new page's clip.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        if (mButtonsVisible) {
            try {
                if (dbUtils == null) {
                    return;
                }
                BookMarkBean bean = dbUtils.findById(BookMarkBean.class, userId + "_" + fileId + "_" + page);
                if (bean != null) {
                    bookMark.setImageResource(R.drawable.bookmark_checked);
                } else {
                    bookMark.setImageResource(R.drawable.bookmark_unchecked);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        resetAudioSetting();
        isNeedPlay = true;
        playPageAudio(page);
    }

    /**
     * Clears both time labels and the seek bar so no stale progress from the previous page stays
     * on screen while the next clip prepares.
     */
    private void resetAudioSetting() {
        if (null != playRecord) {
            playRecord.stop();
        }
        currentTime.setText("");
        totalTime.setText("");
        audioSeekbar.setProgress(0);
    }

    /**
     * Only logs the document metadata, the outline tree and the page count; it changes no state.
     */
    @Override
    public void loadComplete(int nbPages) {
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        Log.e(TAG, "title = " + meta.getTitle());
        Log.e(TAG, "author = " + meta.getAuthor());
        Log.e(TAG, "subject = " + meta.getSubject());
        Log.e(TAG, "keywords = " + meta.getKeywords());
        Log.e(TAG, "creator = " + meta.getCreator());
        Log.e(TAG, "producer = " + meta.getProducer());
        Log.e(TAG, "creationDate = " + meta.getCreationDate());
        Log.e(TAG, "modDate = " + meta.getModDate());

        printBookmarksTree(pdfView.getTableOfContents(), "-");
        Log.v("test", "nbPages:" + nbPages);
    }

    /**
     * Walks the outline depth first and adds one "-" to the prefix per level. A chapter on page 0
     * with one child on page 2 logs "- Chapter, p 0" and then "-- Section, p 2".
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {

            Log.e(TAG, String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));

            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    /**
     * 获取pdf读音列表
     */
    private void getPdfSoundList() {
        if (mGetPdfBookSoundList == null) {
            mGetPdfBookSoundList = new GetPdfBookSoundList(PDFViewActivity.this, this);
        }
        mGetPdfBookSoundList.getBookSoundList(fileId);
    }

    /**
     * Only a result of "0" is handled. The list is stored even when it is null or empty, and
     * playPageAudio then does nothing. Because isNeedPlay is set just before the check, the first
     * entry (page 0) is played at once if its file exists. Otherwise it is downloaded when a
     * network is available, and onDownLoadSuccess finishes the job.
     */
    @Override
    public void onGetSoundFinish(String result, String resultMsg, List<PdfBookSoundBean> data) {
        if (result.equals("0")) {
            mPdfSoundList = data;
            if (data == null || data.size() == 0) {
                return;
            }
            isNeedPlay = true;
            pdfBookSoundBean = data.get(0);
            if (pdfBookSoundBean != null) {
                String localPath = sdFileManager.getEBooKSoundPath("" + pdfBookSoundBean.getProductId(), pdfBookSoundBean.getAttachUrl());
                if (FileUtils.fileExists(localPath)) {
                    Log.v("pdftest", "读取音频列表结束，播放第一页音频");
                    if (isNeedPlay) {
                        isNeedPlay = false;
                        playPageSound(localPath);
                    }
                } else {
                    if (!NetWorkHelper.isNetworkAvailable(getApplicationContext())) {
                        Toast.makeText(PDFViewActivity.this, "请先在有网状态下浏览后，才可离线观看>.<", Toast.LENGTH_SHORT).show();
                    } else {
                        DownLoadFileBean downLoadFileBean = new DownLoadFileBean(pdfBookSoundBean.getAttachUrl(), "" + pdfBookSoundBean.getId(), localPath);
                        ApplicationDownLoadManager.getInstance().startDownLoadJob(PDFViewActivity.this, downLoadFileBean);
                    }
                }
            }
        }
    }

    /**
     * Called by the menu fragment; it also hides the top and bottom bars, which refreshes the
     * bookmark icon.
     */
    @Override
    public void closeMenu() {
        hideButtons();
        bookMoreInfoView.setVisibility(View.GONE);
    }

    /**
     * The outline stores the page index as a long; it is cast to int before jumping.
     */
    @Override
    public void OnOutlineItem(PdfDocument.Bookmark link) {
        bookMoreInfoView.setVisibility(View.GONE);
        int pageIndex = (int) link.getPageIdx();
        pdfView.jumpTo(pageIndex);
    }

    /**
     * The bookmark text is the page index saved by the bookmark button. Text that does not parse
     * as a number is caught and logged, and no jump happens.
     */
    @Override
    public void OnBookMarkBean(BookMarkBean link) {
        bookMoreInfoView.setVisibility(View.GONE);
        try {
            int page = Integer.parseInt(link.getBookMark());
            pdfView.jumpTo(page);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends message 2, which fills the seek bar and sets both labels to the full duration.
     */
    @Override
    public void onCompletion(String recordPath) {
        mUpdateHandler.sendEmptyMessage(2);
    }

    @Override
    public void onSeekComplete(String recordPath) {

    }

    /**
     * Drops any pending poll before sending message 0, so only one 200 ms polling loop runs for
     * the newly prepared clip.
     */
    @Override
    public void onPrepared(String recordPath, int duration, int currentduration) {
        mUpdateHandler.removeCallbacksAndMessages(null);
        mUpdateHandler.sendEmptyMessage(0);
    }

    @Override
    public void onStartPrepared(String recordPath) {

    }

    @Override
    public void onError(String recordPath, String strMsg) {

    }

    @Override
    public void onMediaPlay(String recordPath) {

    }

    @Override
    public void onMediaPause(String recordPath) {

    }

    /**
     * The key is compared with the current clip's attach URL, so a download that finishes after
     * the reader has moved to another page is ignored. Playback still needs isNeedPlay to be set.
     */
    @Override
    public void onDownLoadSuccess(String key) {
        if ((pdfBookSoundBean != null) && (pdfBookSoundBean.getAttachUrl().equals(key))) {
            String localPath = sdFileManager.getEBooKSoundPath("" + pdfBookSoundBean.getProductId(), pdfBookSoundBean.getAttachUrl());
            if (FileUtils.fileExists(localPath)) {
                Log.v("pdftest", "音频下载完成，播放音频");
                if (isNeedPlay) {
                    isNeedPlay = false;
                    playPageSound(localPath);
                }
            } else {
                Toast.makeText(PDFViewActivity.this, "音频不存在>.<", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDownLoadFailure(String key, String strMsg) {

    }

    @Override
    public void onDownLoadStart(String key) {

    }

    @Override
    public void onDownLoadLoading(String key, long fileSize, long downLoadPercent, long currentSpeed) {

    }

    @Override
    public void onDownLoadPause(String key) {

    }

    /**
     * Stops any running clip before switching the path; initPlay leads to onPrepared, which starts
     * the progress updates.
     */
    private void playPageSound(String recordPath) {
        playRecord.stop();
        playRecord.setAudioPath(recordPath);
        playRecord.initPlay();
    }

    /**
     * Progress and the current-time label change only when the player reports a positive duration;
     * the seek bar maximum set in message 0 uses the same duration units.
     */
    private void setProgress() {
        if (playRecord == null) {
            return;
        }
        int currentDuration = playRecord.getCurrentduration();
        int totalDuration = playRecord.getDuration();
        playRecord.getRecordPath();
        if (totalDuration > 0) {
            audioSeekbar.setProgress(currentDuration);
            currentTime.setText(CommonUtils.stringFormatterTime(currentDuration));
        }
    }

    /**
     * Message 0 sets up the bar for a newly prepared clip and starts polling with message 1.
     * Message 2 snaps the bar to the end when the clip completes. Message 3 plays the current
     * page's clip if its file exists, and otherwise tells the user it is still downloading.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // Clears queued polls so the loop started below is the only one.
                mUpdateHandler.removeCallbacksAndMessages(null);
                audioPlay.setVisibility(View.VISIBLE);
                audioSeekbar.setVisibility(View.VISIBLE);
                audioSeekbar.setProgress(0);
                audioSeekbar.setMax(playRecord.getDuration());
                currentTime.setText("00:00");
                totalTime.setText(CommonUtils.stringFormatterTime(playRecord.getDuration()));
                mUpdateHandler.sendEmptyMessage(1);
            }
            break;
            case 1: {
                if (playRecord != null) {
                    // Polling continues every 200 ms only while the player reports STATE_PLAYING;
                    // any other state ends the loop until a new message 0 starts it again.
                    if (playRecord.getState() == PlayAudioManager.STATE_PLAYING) {
                        setProgress();
                        mUpdateHandler.sendEmptyMessageDelayed(1, 200);
                    }
                }
            }
            break;
            case 2: {
                audioSeekbar.setMax(playRecord.getDuration());
                audioSeekbar.setProgress(playRecord.getDuration());
                currentTime.setText(CommonUtils.stringFormatterTime(playRecord.getDuration()));
                totalTime.setText(CommonUtils.stringFormatterTime(playRecord.getDuration()));
            }
            break;
            case 3: {
                if (pdfBookSoundBean != null) {
                    String localPath = sdFileManager.getEBooKSoundPath("" + pdfBookSoundBean.getProductId(), pdfBookSoundBean.getAttachUrl());
                    if (FileUtils.fileExists(localPath)) {
                        Log.v("pdftest", "图片加载完成后，播放音频");
                        if (isNeedPlay) {
                            isNeedPlay = false;
                            playPageSound(localPath);
                        }

                    } else {
                        Toast.makeText(this, "正在下载音频文件，请稍后", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;
        }
        return false;
    }

    /**
     * True while the top and bottom bars are shown; onTap flips it through showButtons and
     * hideButtons.
     */
    private boolean mButtonsVisible;

    /**
     * Tries to play the page clip first, whether or not the bars are already visible; this only
     * plays when isNeedPlay is still set. The bars are then shown and the bookmark icon refreshed,
     * unless the database is unavailable.
     */
    void showButtons() {
        playPageAudio(pageNumber);
        if (!mButtonsVisible) {
            mButtonsVisible = true;

            bookmarkIcon.setVisibility(View.GONE);
            showTopBottom.setVisibility(View.VISIBLE);

            if (dbUtils == null) {
                return;
            }
            try {
                BookMarkBean bean = dbUtils.findById(BookMarkBean.class, userId + "_" + fileId + "_" + String.valueOf(pageNumber));
                if (bean != null) {
                    bookMark.setImageResource(R.drawable.bookmark_checked);
                } else {
                    bookMark.setImageResource(R.drawable.bookmark_unchecked);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The bookmark icon is refreshed even when the bars were already hidden, so it matches the
     * database after the menu closes.
     */
    void hideButtons() {
        if (mButtonsVisible) {
            mButtonsVisible = false;
            showTopBottom.setVisibility(View.GONE);
        }
        try {
            if (dbUtils == null) {
                return;
            }
            BookMarkBean bean = dbUtils.findById(BookMarkBean.class, userId + "_" + fileId + "_" + String.valueOf(pageNumber));
            if (bean != null) {
                bookMark.setImageResource(R.drawable.bookmark_checked);
            } else {
                bookMark.setImageResource(R.drawable.bookmark_unchecked);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tap toggles the bars. Returning false does not mark the tap as consumed.
     */
    @Override
    public boolean onTap(MotionEvent e) {
        if (!mButtonsVisible) {
            showButtons();
        } else {
            hideButtons();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        openTime = System.currentTimeMillis();
    }

    /**
     * Saves the current page in the activity's private preferences. Reading time is recorded only
     * when more than 60 seconds and less than a day passed and a resource was given. For example,
     * 125400 ms between resume and pause gives 125.4, truncated to 125 seconds, which is recorded.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (pdfView != null) {
            SharedPreferences.Editor edit = getPreferences(MODE_PRIVATE).edit();
            edit.putInt("pageupgrade.apk", pageNumber);
            edit.commit();
        }

        double closeTime = System.currentTimeMillis();
        int timeInt = (int) ((closeTime - openTime) / 1000);
        if((60 < timeInt) && (timeInt < 24 * 60 * 60) && (resourceBean != null)){
            saveUserActionInfo("openBook", "" + resourceBean.getId(), resourceBean.getProductType(), "" + timeInt);
        }
    }

    /**
     * The download manager is a singleton, so this activity must unregister or it would keep
     * receiving callbacks after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApplicationDownLoadManager.getInstance().unregisterListener(this);
    }

    /**
     * The page number is used directly as the list index: with three entries, page 5 returns at
     * once. Entries without an attach URL are skipped. A file on disk plays only if isNeedPlay is
     * set, and a missing file is downloaded when a network is available.
     */
    void playPageAudio(int pageNum) {
        if (mPdfSoundList != null && mPdfSoundList.size() != 0) {
            if (pageNum >= mPdfSoundList.size()) {
                return;
            }
            pdfBookSoundBean = mPdfSoundList.get(pageNum);
            if ((pdfBookSoundBean == null) || (TextUtils.isEmpty(pdfBookSoundBean.getAttachUrl()))) {
                return;
            }
            String localPath = sdFileManager.getEBooKSoundPath("" + pdfBookSoundBean.getProductId(), pdfBookSoundBean.getAttachUrl());
            if (FileUtils.fileExists(localPath)) {
                if (isNeedPlay) {
                    isNeedPlay = false;
                    playPageSound(localPath);
                }
            } else {
                if (!NetWorkHelper.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(PDFViewActivity.this, "请先在有网状态下浏览后，才可离线观看>.<", Toast.LENGTH_SHORT).show();
                } else {
                    DownLoadFileBean downLoadFileBean = new DownLoadFileBean(pdfBookSoundBean.getAttachUrl(), "" + pdfBookSoundBean.getId(), localPath);
                    ApplicationDownLoadManager.getInstance().startDownLoadJob(PDFViewActivity.this, downLoadFileBean);
                }
            }
        }
    }
}
