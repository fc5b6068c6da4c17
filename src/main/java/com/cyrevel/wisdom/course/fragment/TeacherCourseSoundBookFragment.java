/*
 * Shows the player screen for one sound item of a course resource: its name, subtitle text, a seek
 * bar with elapsed and total time, play, previous, next and mode buttons, a download button and a
 * collect button. Playback itself happens elsewhere. Button presses and seek releases go out
 * through SoundBookFragmentListener, and the host pushes state back through setResourceSoundBean,
 * controlMusicPlayMode, controlPlayButton and updateAudioSeekBar. Downloads go through the shared
 * ApplicationDownLoadManager, and collecting toggles a server mark through
 * ProductSubCollectionEntry. View updates from the host setters are skipped until onCreateView has
 * bound the views.
 */
package com.cyrevel.wisdom.course.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.bean.ResourceDownloadBean;
import com.cyrevel.wisdom.entry.ProductSubCollectionEntry;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.audiorecord.AudioService;
import com.cyrevel.wisdom.zxxy.download.ApplicationDownLoadManager;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileBean;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileListener;

public class TeacherCourseSoundBookFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, DownLoadFileListener, ProductSubCollectionEntry.ProductSubCollectionListener {
    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.root_view)
    AutoFrameLayout rootView;
    @BindView(R.id.song_name)
    TextView songName;
    @BindView(R.id.audio_seekbar)
    SeekBar audioSeekbar;
    @BindView(R.id.current_time)
    TextView currentTime;
    @BindView(R.id.total_time)
    TextView totalTime;
    @BindView(R.id.play_song)
    ImageView playSong;
    @BindView(R.id.pre_song)
    ImageView preSong;
    @BindView(R.id.next_song)
    ImageView nextSong;
    @BindView(R.id.play_mode)
    ImageView playMode;
    @BindView(R.id.collect_button)
    ImageView collectButton;
    @BindView(R.id.lyrics_text)
    TextView lyricsText;
    @BindView(R.id.download_button)
    SimpleDraweeView downloadButton;
    @BindView(R.id.function_view)
    AutoRelativeLayout functionView;


    /**
     * Parent resource. Its id is the folder key for the local file path and becomes the pid of
     * download records.
     */
    private ResourceBean resourceBean;
    /**
     * The sound item now shown. setResourceSoundBean replaces it when the track changes, and
     * onSaveFinish updates its markStatus in place.
     */
    private ResourceCatalogSubBean resourceSoundBean;
    /**
     * Assigned in initViews and used only by the download branch of onViewClick.
     */
    private SDFileManager sdFileManager;

    private SoundBookFragmentListener listener;
    /**
     * Last total length passed to updateAudioSeekBar. It stays -1 until the first update, and
     * onProgressChanged scales by it.
     */
    private int duration = -1;
    /**
     * Drawn only when the view is built or controlMusicPlayMode runs. The value -1 matches none of
     * the modes, which leaves the layout's default icon.
     */
    private int playSongMode = -1;
    /**
     * Defaults to true when the argument is absent. False hides functionView in initViews, and
     * nothing shows it again.
     */
    private boolean functionViewVisible = true;

    /**
     * The keys written here must match those read back in onCreate. The play mode is not part of
     * the arguments, so call setPlaySongMode before the view is created to get the right icon.
     */
    public static TeacherCourseSoundBookFragment newInstance(ResourceBean resourceBean, ResourceCatalogSubBean resourceSoundBean, boolean functionViewVisible) {
        TeacherCourseSoundBookFragment fragment = new TeacherCourseSoundBookFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ResourceBean", resourceBean);
        bundle.putParcelable("ResourceSoundBean", resourceSoundBean);
        bundle.putBoolean("FunctionViewVisible", functionViewVisible);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * An empty public constructor lets the framework recreate the fragment, which then gets its
     * data back from the arguments bundle.
     */
    public TeacherCourseSoundBookFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Each key is read only when present, so a missing argument leaves the field default in
        // place. Both beans must be supplied, because later code reads them without null checks.
        if (bundle != null && bundle.containsKey("ResourceBean")) {
            resourceBean = bundle.getParcelable("ResourceBean");
        }

        if (bundle != null && bundle.containsKey("ResourceSoundBean")) {
            resourceSoundBean = bundle.getParcelable("ResourceSoundBean");
        }
        if (bundle != null && bundle.containsKey("FunctionViewVisible")) {
            functionViewVisible = bundle.getBoolean("FunctionViewVisible");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_course_sound_book_layout, null, false);
        ButterKnife.bind(this, view);
        // Registered on the app-wide download manager until onDestroyView, as the callbacks reach
        // getActivity() and the view fields.
        ApplicationDownLoadManager.getInstance().registerListener(this);
        // Order matters here. Views are bound before bindClick and initViews, and initViews sets
        // sdFileManager before any click can use it.
        bindClick();
        initViews();
        // This repeats the subtitle and download-icon work of initViews and also fills in the name
        // and the collect state.
        setResourceSoundBeanData();
        return view;
    }

    public void setListener(SoundBookFragmentListener listener) {
        this.listener = listener;
    }

    public void setPlaySongMode(int playSongMode) {
        this.playSongMode = playSongMode;
    }

    /**
     * If called before the view exists, only the field changes, and onCreateView later shows the
     * new bean.
     */
    public void setResourceSoundBean(ResourceCatalogSubBean resourceSoundBean) {
        this.resourceSoundBean = resourceSoundBean;
        setResourceSoundBeanData();
    }

    private void initViews() {
        // Guard for calls made before the views are bound.
        if (playMode == null)
            return;
        sdFileManager = WisDomApplication.getInstance().getSDFileManager();
        // 0: single, 1: whole list, 2: random
        if (playSongMode == AudioService.PlayMode.REPEAT_SINGLE) {
            playMode.setImageResource(R.drawable.sound_single_button);
        } else if (playSongMode == AudioService.PlayMode.REPEAT) {
            playMode.setImageResource(R.drawable.sound_all_button);
        } else if (playSongMode == AudioService.PlayMode.SHUFFLE) {
            playMode.setImageResource(R.drawable.sound_random_button);
        }

        // English text wins over Chinese text. If both are empty, a fixed placeholder is shown.
        if (!TextUtils.isEmpty(CommonUtils.nullToString(resourceSoundBean.getTexten()))) {
            lyricsText.setText(CommonUtils.nullToString(resourceSoundBean.getTexten()));
        } else if (!TextUtils.isEmpty(CommonUtils.nullToString(resourceSoundBean.getTextch()))) {
            lyricsText.setText(CommonUtils.nullToString(resourceSoundBean.getTextch()));
        } else {
            lyricsText.setText("该章节没有字幕");
        }
        if (!functionViewVisible) {
            functionView.setVisibility(View.GONE);
        }

        setDownloadButton();
    }

    private void setDownloadButton() {
        // The icon reflects only whether a file exists at the path keyed by resourceBean id and
        // the sound URL. The download branch writes to that same path through the record's pid.
        if (checkFileExist(resourceBean.getId() + "", resourceSoundBean.getMpUrl())) {
            ImageLoader.loadDrawable(downloadButton, R.drawable.sound_downloaded);
        } else {
            ImageLoader.loadDrawable(downloadButton, R.drawable.sound_download_button);
        }
    }

    /**
     * Public so other code can test any item. rootId and fileUrl together pick the path through
     * the app's SDFileManager.
     */
    public boolean checkFileExist(String rootId, String fileUrl) {
        String path = WisDomApplication.getInstance().getSDFileManager().getResourceFilePath(rootId, fileUrl);
        return FileUtils.fileExists(path);
    }

    private void setResourceSoundBeanData() {
        // collectButton serves as the sign that the views are bound.
        if (collectButton == null)
            return;
        songName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run once, on the next layout pass. The
                // name is set then, not at call time.
                songName.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                songName.setText(resourceSoundBean.getSourceName());
                songName.requestFocus();
            }
        });

        if (!TextUtils.isEmpty(CommonUtils.nullToString(resourceSoundBean.getTexten()))) {
            lyricsText.setText(CommonUtils.nullToString(resourceSoundBean.getTexten()));
        } else if (!TextUtils.isEmpty(CommonUtils.nullToString(resourceSoundBean.getTextch()))) {
            lyricsText.setText(CommonUtils.nullToString(resourceSoundBean.getTextch()));
        } else {
            lyricsText.setText("该章节没有字幕");
        }


        // markStatus 1 means collected. Any other value shows the uncollected icon.
        if (resourceSoundBean.getMarkStatus() == 1) {
            collectButton.setImageResource(R.drawable.resource_collect_selected);
        } else {
            collectButton.setImageResource(R.drawable.resource_sub_collect_image);
        }

        setDownloadButton();

    }

    /**
     * All buttons share this fragment's onClick. The seek bar reports through the SeekBar
     * callbacks further down.
     */
    public void bindClick() {
        backArrow.setOnClickListener(this);
        playSong.setOnClickListener(this);
        preSong.setOnClickListener(this);
        nextSong.setOnClickListener(this);
        playMode.setOnClickListener(this);
        audioSeekbar.setOnSeekBarChangeListener(this);
        downloadButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);

        // swallow touches so they do not reach views underneath
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks are handed to the base class's onClickViewAnimal. The per-button actions live in
        // the onViewClick override below.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        // Each playback button only forwards to the listener, so with no listener set the press
        // does nothing.
        switch (view.getId()) {
            case R.id.back_arrow:
                if (listener != null) {
                    listener.onHideSoundBookFragment();
                }
                break;
            case R.id.play_song:
                if (listener != null) {
                    listener.onPlayButtonClick();
                }
                break;
            case R.id.pre_song:
                if (listener != null) {
                    listener.onPreSongClick();
                }
                break;
            case R.id.next_song:
                if (listener != null) {
                    listener.onNextSongClick();
                }
                break;
            case R.id.play_mode:
                if (listener != null) {
                    listener.onPlayModeChange();
                }
                break;
            case R.id.download_button:
                // The file is already on disk, so only the icon is refreshed and no job starts.
                if (checkFileExist(resourceBean.getId() + "", resourceSoundBean.getMpUrl())) {
                    setDownloadButton();
                } else {
                    // The manager is looked up by URL so that a job already running for this sound
                    // is not started twice.
                    DownLoadFileBean downLoadFileBean = ApplicationDownLoadManager.getInstance().checkDownloadUrl(resourceSoundBean.getMpUrl());
                    if (downLoadFileBean == null) {
                        // No job is known for this URL. Build a record from the current sound, aim
                        // it at the same pid-plus-URL path that checkFileExist tests, and start
                        // it.
                        ResourceDownloadBean resourceDownloadBean = initDownloadBean();
                        String filePath = sdFileManager.getResourceFilePath(resourceDownloadBean.getPid() + "", resourceDownloadBean.getResourceUrl());
                        downLoadFileBean = new DownLoadFileBean(resourceDownloadBean.getResourceUrl(), resourceDownloadBean.getResourceName(), filePath);
                        downLoadFileBean.setResourceBean(resourceBean);
                        downLoadFileBean.setResourceDownloadBean(resourceDownloadBean);
                        ApplicationDownLoadManager.getInstance().startDownLoadJob(getActivity(), downLoadFileBean);
                    } else {
                        // state 2: download in progress
                        if (downLoadFileBean.getDownLoadState() == 2) {
                            CommonUtils.showShortToast(getActivity(), "正在下载，请稍后...");
                        } else {
                            // Any state other than 2, for example a job that is not running, gets
                            // a fresh DownLoadFileBean and a new start, the same as the no-job
                            // case.
                            ResourceDownloadBean resourceDownloadBean = initDownloadBean();
                            String filePath = sdFileManager.getResourceFilePath(resourceDownloadBean.getPid() + "", resourceDownloadBean.getResourceUrl());
                            downLoadFileBean = new DownLoadFileBean(resourceDownloadBean.getResourceUrl(), resourceDownloadBean.getResourceName(), filePath);
                            downLoadFileBean.setResourceBean(resourceBean);
                            downLoadFileBean.setResourceDownloadBean(resourceDownloadBean);
                            ApplicationDownLoadManager.getInstance().startDownLoadJob(getActivity(), downLoadFileBean);
                        }
                    }
                }
                break;
            case R.id.collect_button:
                saveProductSubCollection();
                break;
        }
    }

    /**
     * Copies the current sound's fields into a download record. pid comes from the parent
     * resourceBean, and exist is re-checked on disk at call time. The local variable shadows the
     * field, so the field reads use this.
     */
    public ResourceDownloadBean initDownloadBean() {
        ResourceDownloadBean resourceSoundBean = new ResourceDownloadBean();
        resourceSoundBean.setId(this.resourceSoundBean.getId());
        resourceSoundBean.setResourceName(this.resourceSoundBean.getPname());
        resourceSoundBean.setResourceUrl(this.resourceSoundBean.getMpUrl());
        resourceSoundBean.setCatalogId(this.resourceSoundBean.getCatalogId());
        resourceSoundBean.setCatalogName(this.resourceSoundBean.getCatalogName());
        resourceSoundBean.setDuration(this.resourceSoundBean.getDuration());
        resourceSoundBean.setTexten(this.resourceSoundBean.getTexten());
        resourceSoundBean.setTextch(this.resourceSoundBean.getTextch());
        resourceSoundBean.setPid(resourceBean.getId());
        resourceSoundBean.setExist(checkFileExist(resourceBean.getId() + "", this.resourceSoundBean.getMpUrl()));
        return resourceSoundBean;
    }

    /**
     * Unlike setPlaySongMode, the mode is stored only when the view exists, so before binding the
     * whole call is dropped.
     */
    public void controlMusicPlayMode(int playSongMode) {
        if (playMode != null) {
            this.playSongMode = playSongMode;
            if (playSongMode == AudioService.PlayMode.REPEAT_SINGLE) {
                playMode.setImageResource(R.drawable.sound_single_button);
            } else if (playSongMode == AudioService.PlayMode.REPEAT) {
                playMode.setImageResource(R.drawable.sound_all_button);
            } else if (playSongMode == AudioService.PlayMode.SHUFFLE) {
                playMode.setImageResource(R.drawable.sound_random_button);
            }
        }
    }

    /**
     * True shows the pause image and false the play image. The call is ignored before binding.
     */
    public void controlPlayButton(boolean playing) {
        if (playSong != null) {
            if (playing) {
                playSong.setImageResource(R.drawable.resource_sound_pause_image);
            } else {
                playSong.setImageResource(R.drawable.resource_sound_play_image);
            }
        }
    }

    /**
     * Progress is scaled to thousandths of the duration: position 30000 of 120000 gives 250. A
     * zero or negative duration skips the bar but still updates both time labels.
     */
    public void updateAudioSeekBar(int position, int duration) {
        this.duration = duration;
        if (audioSeekbar != null && duration > 0) {
            audioSeekbar.setProgress((int) (position * 1f / duration * 1000));
        }
        if (currentTime != null) {
            currentTime.setText(CommonUtils.stringFormatterTime(position));
            totalTime.setText(CommonUtils.stringFormatterTime(this.duration));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending collect request and drops the entry, so the next collect creates a
        // new one. Unregistering stops download callbacks once the views are gone.
        if (productSubCollectionEntry != null) {
            productSubCollectionEntry.cancelEntry();
            productSubCollectionEntry = null;
        }
        ApplicationDownLoadManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for host updates as well as drags, since fromUser is not checked. It turns progress
        // back into time: progress 250 with duration 120000 gives 30000.
        if (currentTime != null) {
            currentTime.setText(CommonUtils.stringFormatterTime(progress * duration / 1000));
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // getActivity is null once the fragment is detached, so the thumb swap is skipped then.
        if (getActivity() != null) {
            seekBar.setThumbOffset(15);
            seekBar.setThumb(getActivity().getResources().getDrawable(com.cyrevel.wisdom.zxxy.R.drawable.bottom_thumb_pressed));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeking happens only on release, and only while attached. The listener receives the
        // SeekBar itself, not a position.
        if (getActivity() != null) {
            seekBar.setThumbOffset(0);
            seekBar.setThumb(getActivity().getResources().getDrawable(com.lornevik.play.R.drawable.bottom_thumb_normal));

            if (listener != null) {
                listener.onSeekToSpecifiedPosition(seekBar);
            }
        }
    }


    /**
     * Progress ticks and pauses produce no change on this screen.
     */
    @Override
    public void onDownLoadLoading(String url, long count, long current, long speed) {

    }

    @Override
    public void onDownLoadStart(String url) {
        // The url is not compared with this sound's URL, so this toast follows any download the
        // manager reports while the fragment is registered.
        CommonUtils.showShortToast(getActivity(), "开始下载");
    }

    @Override
    public void onDownLoadPause(String url) {

    }

    @Override
    public void onDownLoadFailure(String url, String msg) {
        // Like the start toast, this is shown for any failed download reported while the fragment
        // is registered.
        CommonUtils.showShortToast(getActivity(), "下载失败");
    }

    @Override
    public void onDownLoadSuccess(String url) {
        // Success re-checks the disk, so the icon changes only if this sound's own file now
        // exists.
        CommonUtils.showShortToast(getActivity(), "下载成功");
        setDownloadButton();
    }


    /**
     * Implemented by the host that owns playback. Each method stands for one control on this
     * screen.
     */
    public interface SoundBookFragmentListener {
        void onHideSoundBookFragment();

        void onPlayButtonClick();

        void onPreSongClick();

        void onNextSongClick();

        void onPlayModeChange();

        void onSeekToSpecifiedPosition(SeekBar seekBar);
    }

    /**
     * Toggles the mark: markStatus 0 sends a save and any other value sends a removal. The entry
     * is created once and reused, and the dialog shown here is dismissed in onSaveFinish.
     */
    public void saveProductSubCollection() {
        if (productSubCollectionEntry == null) {
            productSubCollectionEntry = new ProductSubCollectionEntry(getActivity(), this);
        }
        int sourceId = resourceSoundBean.getId();
        String userId = getUserModule().getUserId() + "";
        boolean isSave = resourceSoundBean.getMarkStatus() == 0;
        showProgressDialog("正在提交数据，请稍后...");
        productSubCollectionEntry.saveProductSubCollection(sourceId + "", userId, "sound", isSave);
    }

    /**
     * Created on first use by saveProductSubCollection, then cancelled and cleared in
     * onDestroyView.
     */
    private ProductSubCollectionEntry productSubCollectionEntry;

    @Override
    public void onSaveFinish(String errorCode, String msg, boolean isCollect) {
        // Once the views are unbound, the whole result is skipped, including dismissing the
        // dialog.
        if (collectButton != null) {
            dismissProgressDialog();
            // An errorCode of "0" means success, and then isCollect from the response, not the
            // request, decides the new markStatus and icon. Any other code leaves the state
            // unchanged and shows msg.
            if (errorCode.equals("0")) {
                if (isCollect) {
                    resourceSoundBean.setMarkStatus(1);
                    collectButton.setImageResource(R.drawable.resource_collect_selected);
                } else {
                    resourceSoundBean.setMarkStatus(0);
                    collectButton.setImageResource(R.drawable.resource_sub_collect_image);
                }
            } else {
                CommonUtils.showShortToast(getActivity(), msg);
            }

        }
    }
}
