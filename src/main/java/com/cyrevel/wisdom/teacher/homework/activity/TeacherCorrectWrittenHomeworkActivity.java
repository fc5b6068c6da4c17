/*
 * Lets a teacher step through homework image attachments passed in the launching intent, mark up
 * the current one on a drawing board, and attach a recorded audio note and a text note. Unsaved
 * work is held in tempAudio, tempText, isRotate and the board's undo steps. save copies audio and
 * text into the current bean and, when the image itself changed, renders the board to a jpg and
 * uploads it. The upload callbacks store the returned url and then run the navigation remembered
 * in jumpTag. Finishing returns every changed bean to the caller under "AttachBean"; with
 * ImageOperate false the toolbar is hidden and saving downloads the current picture instead.
 */
package com.cyrevel.wisdom.teacher.homework.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lornevik.utils.FileUtils;
import com.lornevik.utils.ImageUtils;
import com.lornevik.utils.ParcelableUtils;
import com.lornevik.utils.PermissionUtils;
import com.lornevik.utils.ToastUtils;
import com.cyrevel.ui.DrawingBoardConstants;
import com.cyrevel.ui.DrawingBoardImageView;
import com.cyrevel.utils.BitMapUtil;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.RichMediaToolsUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.presenter.BrowseImageDownLoadPresenter;
import com.cyrevel.wisdom.structure.dialog.CorrectTextDialog;
import com.cyrevel.wisdom.structure.dialog.Loading2Dialog;
import com.cyrevel.wisdom.structure.dialog.SelfEnsureDialog;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.audiorecord.PlayAudioManager;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileListener;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileManager;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Serves as its own click, upload and audio-playback listener, so all three kinds of callbacks
 * arrive on this instance and share its fields.
 */
public class TeacherCorrectWrittenHomeworkActivity extends BaseActivity implements View.OnClickListener, UpLoadFileListener, PlayAudioManager.AudioPlayListener {

    HorizontalScrollView toolBar;
    CheckBox mCBStyle;
    ImageView paintToolRotate;
    ImageView paintToolMove;
    ImageView paintTool1;
    ImageView paintTool2;
    ImageView paintTool3;
    ImageView paintTool4;
    ImageView paintTool5;
    ImageView paintTool6;
    ImageView paintTool7;
    ImageView paintTool8;
    ImageView paintTool9;
    ImageView paintTool10;
    ImageView mIVZan, mIVStar;
    DrawingBoardImageView mDrawingBoardView;
    TextView saveImage;
    ImageView audioButton;
    ImageView textButton;
    ImageView backArrow;
    TextView title;
    ImageView mIVPrevious;
    ImageView mIVNext;
    private PlayAudioManager playAudioManager;
    private RichMediaToolsUtils mRichMediaToolsUtils;
    private UpLoadFileManager upLoadFileManager;
    private BrowseImageDownLoadPresenter downLoadPresenter;
    /**
     * The bean on screen; every navigation step reassigns it to attachBeanList.get(currentPos).
     */
    private AttachBean attachBean;
    /**
     * Read from the "ImageOperate" extra: true enables the drawing tools and the board, false
     * leaves a view-and-download screen.
     */
    private boolean imageOperate;
    /**
     * Index into attachBeanList, taken from the "position" extra or left at 0; it moves by one per
     * jump and stays within the list bounds.
     */
    private int currentPos = 0;
    private ArrayList<AttachBean> attachBeanList;
    private Bitmap zanBitmap;
    private Bitmap starBitmap;
    /**
     * tools, toolSelected and toolUnselect are parallel arrays, and a tool's view tag is its index
     * in all three.
     */
    private ImageView[] tools;
    private int[] toolSelected;
    private int[] toolUnselect;
    /**
     * Counts automatic re-uploads after failures; onUpLoadFailure stops retrying once it reaches
     * 10.
     */
    private int upLoadTimes = 0;
    private long startTime;
    private boolean canClick = true;
    private String TAG = "TeacherCorrect";
    //录音文本请求码
    private static final int Record_Text_Request = 139;
    /**
     * Audio url from a finished upload, not yet copied into the bean; an empty string means no
     * pending audio.
     */
    private String tempAudio = "";
    /**
     * Text from the correction dialog, not yet copied into the bean; an empty string means no
     * pending text.
     */
    private String tempText = "";
    /**
     * Set when the displayed bitmap is rotated and cleared after a jpg upload succeeds; while true
     * the image counts as changed.
     */
    private boolean isRotate;
    /**
     * Beans saved during this session, returned by finishWithResult; contains() checks keep each
     * bean in it once.
     */
    private ArrayList<AttachBean> changeAttachBeanList;
    private static int TAG_JUMP_NO = 0;
    private static int TAG_JUMP_NEXT = 1;
    private static int TAG_JUMP_PREVIOUS = 2;
    private static int TAG_JUMP_FINISH = 3;
    //用于跳转
    private int jumpTag;

    /**
     * getExtraBundles must run before initViews, because setArrowView and loadImage read
     * attachBeanList, currentPos and attachBean.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_correct_written_homework_layout);
        ButterKnife.bind(this);
        registUpLoadBaseReceiver(this);
        getExtraBundles();
        bindClicks();
        initViews();
    }

    /**
     * Reads the attachment list, the start position and the edit flag from the intent extras.
     */
    private void getExtraBundles() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            attachBeanList = ParcelableUtils.getParcelableList(bundle, "AttachBean");
        }
        if (bundle != null && bundle.containsKey("position")) {
            currentPos = bundle.getInt("position");
        }
        if (bundle != null && bundle.containsKey("ImageOperate")) {
            imageOperate = bundle.getBoolean("ImageOperate");
        }
        if (attachBeanList != null) {
            for (int i = 0; i < attachBeanList.size(); i++) {
                // Clearing every local path makes loadImage start from each bean's url; a path is
                // set again only by a successful jpg upload.
                attachBeanList.get(i).setFileSdCardPath("");
            }
        }
        // A missing list or an out-of-range position makes this line throw, so the caller must
        // supply both.
        attachBean = attachBeanList.get(currentPos);
        changeAttachBeanList = new ArrayList<>();
    }

    /**
     * INVISIBLE rather than GONE keeps the arrows' space in the layout; for example with 3 images
     * at position 2 only the previous arrow shows, and a single image hides both.
     */
    private void setArrowView() {
        if (currentPos == 0) {
            mIVPrevious.setVisibility(View.INVISIBLE);
        } else {
            mIVPrevious.setVisibility(View.VISIBLE);
        }
        if (currentPos + 1 == attachBeanList.size()) {
            mIVNext.setVisibility(View.INVISIBLE);
        } else {
            mIVNext.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        setArrowView();
        if (imageOperate) {
            toolBar.setVisibility(View.VISIBLE);
            title.setText("图片编辑");
            saveImage.setText("保存");
        } else {
            toolBar.setVisibility(View.GONE);
            title.setText("");
            saveImage.setText("保存图片至本地");
        }
        mDrawingBoardView.setEnabled(imageOperate);
        // Tag i must match position i in toolUnselect and toolSelected; paintTool8 to paintTool10
        // (undo, record, text) are actions and are left out, so they never show a selected state.
        tools = new ImageView[]{paintToolRotate, paintToolMove, paintTool1, paintTool2, paintTool3, paintTool4, paintTool5, paintTool6, paintTool7, mIVZan, mIVStar};
        toolUnselect = new int[]{R.drawable.paint_rotate, R.drawable.paint_tool_move, R.drawable.paint_tool1, R.drawable.paint_tool2, R.drawable.paint_tool3, R.drawable.paint_tool4, R.drawable.paint_tool5, R.drawable.paint_tool6, R.drawable.paint_tool7, R.drawable.paint_tool_zan, R.drawable.paint_tool_star};
        toolSelected = new int[]{R.drawable.paint_rotate_selected, R.drawable.paint_tool_selected_move, R.drawable.paint_tool_selected1, R.drawable.paint_tool_selected2, R.drawable.paint_tool_selected3, R.drawable.paint_tool_selected4, R.drawable.paint_tool_selected5, R.drawable.paint_tool_selected6, R.drawable.paint_tool_selected7, R.drawable.paint_tool_selected_zan, R.drawable.paint_tool_selected_star};
        for (int i = 0; i < tools.length; i++) {
            tools[i].setTag(i);
        }
        // Text drawn on the board uses the middle text size and opaque red.
        mDrawingBoardView.setTextSize(getResources().getDimensionPixelSize(R.dimen.middle_text_size));
        mDrawingBoardView.setTextColor(Color.parseColor("#FF0000"));
        upLoadFileManager = WisDomApplication.getInstance().getUpLoadFileManager();
        mRichMediaToolsUtils = new RichMediaToolsUtils(this);
        // Recording results go straight to upload; only the first returned path is used, and the
        // uploaded url comes back in onUpLoadSuccess, where an .mp3 suffix marks it as audio.
        mRichMediaToolsUtils.setOnGetResListener(new RichMediaToolsUtils.OnGetResListener() {
            @Override
            public void onGetRes(String type, ArrayList<String> data) {
                if (data != null && data.size() > 0) {
                    uploadFile(data.get(0));
                }
            }
        });
        loadImage();
    }

    /**
     * In edit mode the save button shows only on the last image (for 4 images, only at position
     * 3); in view mode it always shows.
     */
    private void loadImage() {
        if (attachBeanList != null) {
            if (imageOperate) {
                if (currentPos == attachBeanList.size() - 1) {
                    saveImage.setVisibility(View.VISIBLE);
                } else {
                    saveImage.setVisibility(View.GONE);
                }
            } else {
                saveImage.setVisibility(View.VISIBLE);
            }
        }
        // After a successful jpg upload the bean holds the local file path, so the edited copy is
        // shown instead of downloading the url again.
        if (TextUtils.isEmpty(attachBean.getFileSdCardPath())) {
            Log.i(TAG, "loadImage: " + attachBean.getUrl());
            Glide.with(this).load(attachBean.getUrl()).into(mDrawingBoardView);
        } else {
            Log.i(TAG, "loadImage: " + attachBean.getFileSdCardPath());
            Glide.with(this).load(attachBean.getFileSdCardPath()).into(mDrawingBoardView);
        }
        // Both buttons follow the bean's saved values only; pending tempAudio or tempText are
        // shown by the code that sets them.
        if (!TextUtils.isEmpty(attachBean.getCorrectAudioUrl())) {
            audioButton.setVisibility(View.VISIBLE);
        } else {
            audioButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(attachBean.getCorrectText())) {
            textButton.setVisibility(View.VISIBLE);
        } else {
            textButton.setVisibility(View.GONE);
        }
    }

    /**
     * Every listener is this activity, so all clicks end up in the switch in onViewClick.
     */
    private void bindClicks() {
        mIVPrevious.setOnClickListener(this);
        mIVNext.setOnClickListener(this);
        saveImage.setOnClickListener(this);
        backArrow.setOnClickListener(this);
        paintToolMove.setOnClickListener(this);
        paintToolRotate.setOnClickListener(this);
        paintTool1.setOnClickListener(this);
        paintTool2.setOnClickListener(this);
        paintTool3.setOnClickListener(this);
        paintTool4.setOnClickListener(this);
        paintTool5.setOnClickListener(this);
        paintTool6.setOnClickListener(this);
        paintTool7.setOnClickListener(this);
        paintTool8.setOnClickListener(this);
        paintTool9.setOnClickListener(this);
        paintTool10.setOnClickListener(this);
        mIVStar.setOnClickListener(this);
        mIVZan.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the download presenter that savePictureToLocal may have created.
        if (downLoadPresenter != null) {
            downLoadPresenter.onDestroy();
            downLoadPresenter = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks go to the base class's onClickViewAnimal; the per-view handling is in
        // onViewClick.
        onClickViewAnimal(v);
    }

    /**
     * Any message sets canClick back to true; onUpLoadSuccess clears it and posts message 0 with a
     * 500 ms delay, replacing any earlier one.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            canClick = true;
        }
    };


    /**
     * Time of the last accepted previous or next click, shared by both arrows; 0 means none yet.
     */
    long currentTime = 0;

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.iv_previous:
                // Debounce: after an accepted click at 5000 ms, a click at 5800 is dropped (800 <=
                // 1000), while one at 6100 passes (1100) and becomes the new reference time.
                if (currentTime == 0) {
                    currentTime = System.currentTimeMillis();
                } else {
                    long time = System.currentTimeMillis() - currentTime;
                    if (time <= 1000) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                }
                // An invisible arrow can still be clicked, and such clicks are ignored here.
                if (v.getVisibility() == View.INVISIBLE) {
                    return;
                }
                // Playback belongs to the image being left, so it is stopped first.
                stopPlayRecord();
                // With no undo steps, no pending audio or text and no rotation, the jump happens
                // at once; otherwise save runs first and performs the jump through checkTag once
                // it completes.
                if (!mDrawingBoardView.canUndoStep() && TextUtils.isEmpty(tempAudio)
                        && TextUtils.isEmpty(tempText) && !isRotate) {
                    jumpPrevious();
                    return;
                }
                save(TAG_JUMP_PREVIOUS);
                break;
            case R.id.iv_next:
                if (currentTime == 0) {
                    currentTime = System.currentTimeMillis();
                } else {
                    long time = System.currentTimeMillis() - currentTime;
                    if (time <= 1000) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                }
                Log.i(TAG, "onViewClick: next");
                if (v.getVisibility() == View.INVISIBLE) {
                    return;
                }
                stopPlayRecord();
                if (!mDrawingBoardView.canUndoStep() && TextUtils.isEmpty(tempAudio)
                        && TextUtils.isEmpty(tempText) && !isRotate) {
                    jumpNext();
                    return;
                }
                save(TAG_JUMP_NEXT);
                break;
            case R.id.save_image://保存
                // Edit mode saves and then finishes; view mode only downloads the original image
                // url.
                if (imageOperate) {
                    save(TAG_JUMP_FINISH);
                } else {
                    savePictureToLocal();
                }
                break;
            case R.id.back_arrow:
                backClick();//返回
                break;
            case R.id.paint_tool_move:
                // Shape SCALE is the move tool; the image changes are kept in the view's undo
                // steps.
                mDrawingBoardView.setShapeType(DrawingBoardConstants.SHAP.SCALE);
                setToolSelected((int) v.getTag());
                break;
            case R.id.audio_button://播放录音
                // The button toggles: stop while playing, otherwise play the pending audio, or the
                // bean's saved audio when there is none pending.
                if (playAudioManager != null && playAudioManager.getState() == PlayAudioManager.STATE_PLAYING) {
                    stopPlayRecord();
                } else {
                    String url = "";
                    if (TextUtils.isEmpty(tempAudio)) {
                        url = attachBean.getCorrectAudioUrl();
                    } else {
                        url = tempAudio;
                    }
                    if (!TextUtils.isEmpty(url)) {
                        playVoiceRecord(url);
                    }
                }
                break;
            case R.id.text_button:
            case R.id.paint_tool10://批改文本
                recordText();
                break;
            case R.id.paint_tool9://录音
                // Permission code 4 is checked before recording; on refusal the user only sees a
                // toast.
                if (!PermissionUtils.requestPermission(this, 4)) {
                    ToastUtils.show(R.string.check_permission_record);
                    return;
                }
                // The limit is 10 * 60 * 1000 = 600000 ms; the result reaches the OnGetResListener
                // set in initViews.
                mRichMediaToolsUtils.recordOrGetAudio(10 * 60 * 1000, true, 1);
                break;
            case R.id.paint_tool8:
                // Undo is skipped when the board has no steps, so repeated taps on an empty board
                // do nothing.
                if (mDrawingBoardView.canUndoStep()) {
                    mDrawingBoardView.undoStep();//返回上一步
                }
                break;
            case R.id.paint_tool7:
                mDrawingBoardView.setShapeType(DrawingBoardConstants.SHAP.CROSS);
                setToolSelected((int) v.getTag());
                break;
            case R.id.paint_tool6:
                mDrawingBoardView.setShapeType(DrawingBoardConstants.SHAP.TICK);
                setToolSelected((int) v.getTag());
                break;
            case R.id.paint_tool5:
                mDrawingBoardView.setShapeType(DrawingBoardConstants.SHAP.EDITTEXT);
                setToolSelected((int) v.getTag());
                break;
            case R.id.paint_tool4:
                mDrawingBoardView.setShapeType(DrawingBoardConstants.SHAP.RECT);
                setToolSelected((int) v.getTag());
                break;
            case R.id.paint_tool3:
                mDrawingBoardView.setShapeType(DrawingBoardConstants.SHAP.CIRCLE);
                setToolSelected((int) v.getTag());
                break;
            case R.id.paint_tool2:
                mDrawingBoardView.setShapeType(DrawingBoardConstants.SHAP.LINE);
                setToolSelected((int) v.getTag());
                break;
            case R.id.paint_tool1:
                mDrawingBoardView.setShapeType(DrawingBoardConstants.SHAP.PATHLINE);
                setToolSelected((int) v.getTag());
                break;
            case R.id.paint_tool_rotate:
                // Rotation is refused once any drawing step exists.
                if (mDrawingBoardView.canUndoStep()) {
                    ToastUtils.show("仅支持在图片未编辑的情况下旋转!");
                    return;
                }
                Drawable drawable = mDrawingBoardView.getDrawable();
                // Until Glide has delivered the image the drawable is not a BitmapDrawable, so the
                // user is asked to retry; each tap turns the shown bitmap a further 90 degrees,
                // and isRotate stays true even after four turns.
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        Bitmap rotatedBitmap = ImageUtils.rotate(bitmap, 90);
                        mDrawingBoardView.setImageBitmap(rotatedBitmap);
                        isRotate = true;
                    } else {
                        ToastUtils.show("没有获取到图片,请稍候再试");
                    }
                } else {
                    ToastUtils.show("没有获取到图片,请稍候再试");
                }
                break;
            case R.id.paint_tool_star:
                if (null == starBitmap) {
                    starBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_edit_star);
                }
                // Shape IMAGE stamps the given bitmap; the star and zan bitmaps are decoded once
                // and reused.
                mDrawingBoardView.setShapeType(DrawingBoardConstants.SHAP.IMAGE);
                mDrawingBoardView.setShapeBitmap(starBitmap);
                setToolSelected((int) v.getTag());
                break;
            case R.id.paint_tool_zan:
                if (null == zanBitmap) {
                    zanBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_edit_zan);
                }
                mDrawingBoardView.setShapeType(DrawingBoardConstants.SHAP.IMAGE);
                mDrawingBoardView.setShapeBitmap(zanBitmap);
                setToolSelected((int) v.getTag());
                break;
            default:
                break;
        }
    }

    /**
     * Refuses while the board reports isDown in edit mode and at the last index; otherwise
     * advances one bean and refreshes the image, buttons and arrows.
     */
    private void jumpNext() {
        if (mDrawingBoardView.isDown() && imageOperate) {
            ToastUtils.show("请先停止编辑!");
            return;
        }
        if (currentPos + 1 >= attachBeanList.size()) {
            return;
        }
        attachBean = attachBeanList.get(++currentPos);
        loadImage();
        setArrowView();
    }

    /**
     * Mirror of jumpNext: refused while the board is down in edit mode or at index 0, otherwise
     * moves back one bean.
     */
    private void jumpPrevious() {
        if (mDrawingBoardView.isDown() && imageOperate) {
            ToastUtils.show("请先停止编辑!");
            return;
        }
        if (currentPos == 0) {
            return;
        }
        attachBean = attachBeanList.get(--currentPos);
        loadImage();
        setArrowView();
    }

    /**
     * Back with nothing pending finishes at once; otherwise the dialog's positive button saves and
     * then finishes, and any other choice finishes and drops the pending edits.
     */
    private void backClick() {
        if (!mDrawingBoardView.canUndoStep() && TextUtils.isEmpty(tempText)
                && TextUtils.isEmpty(tempAudio) && !isRotate) {
            finishWithResult();
        } else {
            new SelfEnsureDialog(this, "提示", "图片已修改,是否保存?", "保存", "不保存", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        save(TAG_JUMP_FINISH);
                    } else {
                        finishWithResult();
                    }
                }
            }).show();
        }
    }

    /**
     * Always returns RESULT_OK, even when changeAttachBeanList is empty because nothing was saved.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        ParcelableUtils.putParcelableList(bundle, changeAttachBeanList, "AttachBean");
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Blocked while the board is down, so a stroke in progress is never cut off by a save.
     */
    private void save(int tag) {
        if (mDrawingBoardView.isDown()) {
            ToastUtils.show("请先停止编辑!");
            return;
        }
        // Nothing to save: a finish request still finishes, while a jump request only shows a
        // toast and the jump does not happen.
        if (!mDrawingBoardView.canUndoStep() && TextUtils.isEmpty(tempAudio)
                && TextUtils.isEmpty(tempText) && !isRotate) {
            if (tag == TAG_JUMP_FINISH) {
                finishWithResult();
            } else {
                ToastUtils.show("未修改不用保存!");
            }
            return;
        }
        // Pending audio and text move into the bean and are cleared, so a later save does not
        // apply them again.
        if (!TextUtils.isEmpty(tempAudio)) {
            attachBean.setCorrectAudioUrl(tempAudio);
            tempAudio = "";
        }
        if (!TextUtils.isEmpty(tempText)) {
            attachBean.setCorrectText(tempText);
            tempText = "";
        }
        if (!TextUtils.isEmpty(attachBean.getCorrectAudioUrl())) {
            audioButton.setVisibility(View.VISIBLE);
        } else {
            audioButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(attachBean.getCorrectText())) {
            textButton.setVisibility(View.VISIBLE);
        } else {
            textButton.setVisibility(View.GONE);
        }
        // Stored before branching, because the upload path reads it only later, in
        // onUpLoadSuccess.
        jumpTag = tag;
        // Only audio or text changed: the bean is recorded and the jump runs now, with no image
        // upload.
        if (!mDrawingBoardView.canUndoStep() && !isRotate) {
            ToastUtils.show("保存成功!");
            if (changeAttachBeanList != null && !changeAttachBeanList.contains(attachBean)) {
                changeAttachBeanList.add(attachBean);
            }
            checkTag();
            return;
        }
        // The image changed, so it is rendered and uploaded, and the jump waits for the upload
        // result.
        savePictureToFile();
    }

    /**
     * Runs the jump chosen by the last save and then resets it, so one save triggers at most one
     * jump; save calls it for audio or text only, and onUpLoadSuccess calls it after every upload.
     */
    private void checkTag() {
        Log.i(TAG, "checkTag: ");
        if (jumpTag == TAG_JUMP_NEXT) {
            jumpNext();
        } else if (jumpTag == TAG_JUMP_PREVIOUS) {
            jumpPrevious();
        } else if (jumpTag == TAG_JUMP_FINISH) {
            finishWithResult();
        }
        jumpTag = TAG_JUMP_NO;
    }

    /**
     * Downloads the bean's url; an empty url is ignored, and the presenter is created on first
     * use.
     */
    private void savePictureToLocal() {
        if (attachBean != null && !TextUtils.isEmpty(attachBean.getUrl())) {
            if (null == downLoadPresenter) {
                downLoadPresenter = new BrowseImageDownLoadPresenter(this);
            }
            downLoadPresenter.saveCurrentPicture(attachBean.getUrl());
        }
    }

    public void playVoiceRecord(String url) {
        // A manager bound to another path, or an idle one, is dropped and a new one is made. For
        // an existing manager, preparing is ignored, playing stops playback and releases it, and
        // any other state resumes.
        if (playAudioManager != null && !playAudioManager.getRecordPath().equals(url)) {
            playAudioManager.stop();
            playAudioManager = null;
        }
        if (playAudioManager != null && playAudioManager.getState() == PlayAudioManager.STATE_IDLE) {
            playAudioManager.stop();
            playAudioManager = null;
        }
        // The listener is set before initPlay so that the prepare and play callbacks reach this
        // activity and switch the button icon.
        if (playAudioManager == null) {
            playAudioManager = new PlayAudioManager(this);
            playAudioManager.setAudioPlayListener(this);
            playAudioManager.setAudioPath(url);
            playAudioManager.initPlay();
        } else {
            if (playAudioManager.getState() == PlayAudioManager.STATE_PREPARING) {
                return;
            }
            if (playAudioManager.getState() == PlayAudioManager.STATE_PLAYING) {
                playAudioManager.stop();
                playAudioManager = null;
            } else {
                playAudioManager.play();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPlayRecord();
    }

    /**
     * Stops and drops the player; it runs before navigation, on pause and from the audio toggle,
     * so playback never carries over to another image.
     */
    protected void stopPlayRecord() {
        if (playAudioManager != null) {
            playAudioManager.stop();
            playAudioManager = null;
        }
    }

    @Override
    public void onStartPrepared(String audioPath) {
    }

    @Override
    public void onPrepared(String audioPath, int seekTime, int totalTime) {
        // The pause icon shows while audio is prepared or playing, and the play icon after
        // completion, an error or a pause.
        audioButton.setImageResource(R.drawable.written_with_audio_pause);
    }

    @Override
    public void onCompletion(String audioPath) {
        audioButton.setImageResource(R.drawable.written_with_audio_play);
    }

    @Override
    public void onSeekComplete(String audioPath) {
    }

    @Override
    public void onError(String audioPath, String errorStr) {
        audioButton.setImageResource(R.drawable.written_with_audio_play);
    }

    @Override
    public void onMediaPlay(String audioPath) {
        audioButton.setImageResource(R.drawable.written_with_audio_pause);
    }

    @Override
    public void onMediaPause(String audioPath) {
        audioButton.setImageResource(R.drawable.written_with_audio_play);
    }

    public void onCheckChange(CompoundButton buttonView, boolean isChecked) {
    }

    /**
     * Shows the selected icon on one tool and the unselected icon on all others; for example index
     * 2 highlights paintTool1. index must lie within 0 to 10.
     */
    public void setToolSelected(int index) {
        for (int i = 0; i < tools.length; i++) {
            if (i == index) {
                continue;
            }
            tools[i].setImageResource(toolUnselect[i]);
        }
        tools[index].setImageResource(toolSelected[index]);
    }

    private List<EditText> editList = new ArrayList<>();

    private int getEditTextIndex(int x, int y) {
        for (int i = 0; i < editList.size(); i++) {
            Rect hitRect = new Rect();
            editList.get(i).getHitRect(hitRect);
            if (hitRect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A text result is written straight into the bean rather than tempText, so it takes effect
     * without a save.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == Record_Text_Request) {
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.containsKey("TeacherCorrectText")) {
                String recordText = bundle.getString("TeacherCorrectText");
                if (!TextUtils.isEmpty(recordText)) {
                    textButton.setVisibility(View.VISIBLE);
                } else {
                    textButton.setVisibility(View.GONE);
                }
                attachBean.setCorrectText(recordText);
            }
        }
        // Every result is also passed to RichMediaToolsUtils, whose listener handles recorded
        // audio.
        mRichMediaToolsUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Up to 10 automatic retries: failures 1 to 10 raise upLoadTimes to 10 and upload again, and
     * the 11th shows the message, offers a manual retry and cancels the pending jump.
     */
    @Override
    public void onUpLoadFailure(String fileName, String message) {
        // The loading dialog is closed first because uploadFile opens a new one for the retry.
        dismissLoading();
        if (upLoadTimes < 10) {
            upLoadTimes++;
            uploadFile(fileName);
        } else {
            CommonUtils.showShortToast(this, message);
            showReUploadPermissionDialog(this, fileName);
            jumpTag = TAG_JUMP_NO;
        }
    }

    @Override
    public void onUpLoadLoading(String fileName, long count, long current) {
    }

    @Override
    public void onUpLoadStart(String fileName) {
        startTime = System.currentTimeMillis();
        Log.i(TAG, "onUpLoadStart: ");
    }

    /**
     * The uploaded content is told apart by url suffix: .mp3 becomes pending audio, .jpg replaces
     * the bean's image, and any other suffix only runs checkTag.
     */
    @Override
    public void onUpLoadSuccess(String fileName, String url) {
        canClick = false;
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 500);
        Log.i(TAG, "onUpLoadSuccess: ");
        if (url.endsWith(".mp3")) {
            tempAudio = url;
            audioButton.setVisibility(View.VISIBLE);
        } else if (url.endsWith(".jpg")) {
            // The bean takes the new url and the local file just uploaded, so loadImage shows the
            // saved copy.
            attachBean.setUrl(url);
            attachBean.setFileSdCardPath(fileName);
            // Clearing the board and isRotate means the saved image no longer counts as unsaved.
            mDrawingBoardView.clearAll(true);
            isRotate = false;
            // The image reloads only when the user stays on it; a pending jump loads its target
            // through checkTag instead.
            if (jumpTag == TAG_JUMP_NO) {
                loadImage();
            }
            if (!changeAttachBeanList.contains(attachBean)) {
                changeAttachBeanList.add(attachBean);
            }
            ToastUtils.show("保存成功!");
        }
        checkTag();
        dismissLoading();
    }


    /**
     * Confirm uploads the same path again without raising upLoadTimes; cancel only brings back the
     * audio and text buttons from the bean's saved values.
     */
    public void showReUploadPermissionDialog(Context context, final String path) {
        final MaterialDialog mMaterialDialog = new MaterialDialog(context);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage("上传失败，是否要重新上传");
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadFile(path);
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(attachBean.getCorrectAudioUrl())) {
                    audioButton.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(attachBean.getCorrectText())) {
                    textButton.setVisibility(View.VISIBLE);
                }
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }

    /**
     * Starts the upload and shows a loading dialog that neither back nor a background tap can
     * close; both upload result callbacks call dismissLoading.
     */
    private void uploadFile(String fileName) {
        upLoadFileManager.upLoadFile(this, fileName, "");
        Loading2Dialog dialog = showLoading("正在上传,请稍候...");
        dialog.setCancelable(false);
        dialog.setCanBackClickDismiss(false);
        dialog.setCanClickBGDismiss(false);
    }

    /**
     * The dialog opens with the pending text, or the saved text when there is none; its result
     * goes to tempText and reaches the bean only through save.
     */
    private void recordText() {
        String text = TextUtils.isEmpty(tempText) ? attachBean.getCorrectText() : tempText;
        CorrectTextDialog correctTextDialog = new CorrectTextDialog(this, text, imageOperate);
        correctTextDialog.setOnGetCorrectTextListener(new CorrectTextDialog.Companion.OnGetCorrectTextListener() {
            @Override
            public void onGetCorrect(@org.jetbrains.annotations.Nullable String recordText) {
                tempText = recordText;
                // An empty result leaves the button's visibility as it was.
                if (!TextUtils.isEmpty(recordText)) {
                    textButton.setVisibility(View.VISIBLE);
                }
            }
        });
        correctTextDialog.show();
    }

    /**
     * Renders the board with its marks into one bitmap, writes it to a cache jpg and uploads it;
     * the .jpg url suffix is what onUpLoadSuccess treats as an edited image.
     */
    private void savePictureToFile() {
        Loading2Dialog dialog = showLoading("正在上传,请稍候...");
        dialog.setCancelable(false);
        dialog.setCanBackClickDismiss(false);
        dialog.setCanClickBGDismiss(false);
        // Only used to log how long rendering and writing took.
        long time = System.currentTimeMillis();
        Bitmap bitmap = mDrawingBoardView.getResultBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            String localPath = FileUtils.generateCacheFilePath(2, "jpg");
            BitMapUtil.savePic(bitmap, localPath);
            Log.i(TAG, "savePictureToFile: " + (System.currentTimeMillis() - time));
            uploadFile(localPath);
        } else {
            // The loading dialog opened above is closed here, and the pending jump is cancelled.
            dismissLoading();
            jumpTag = TAG_JUMP_NO;
            if (!changeAttachBeanList.contains(attachBean)) {
                changeAttachBeanList.add(attachBean);
            }
            ToastUtils.show("请重新加载");
        }
    }

}
