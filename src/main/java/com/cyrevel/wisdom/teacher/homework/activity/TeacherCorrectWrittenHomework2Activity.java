/*
 * Shows one homework attachment image and, in editing mode, lets a teacher mark it up on a
 * DrawingBoardImageView with strokes, lines, shapes, text, tick and cross marks and stamp bitmaps,
 * and attach an audio note and a text comment. The launching intent supplies the AttachBean, its
 * list position and the editing flag; in view-only mode the toolbar is hidden and saving downloads
 * the original image instead. Recorded audio and the rendered image both go through the
 * application's UpLoadFileManager, and onUpLoadSuccess uses the remote path suffix to decide
 * whether to store an audio URL or return the updated AttachBean and position to the caller. The
 * text comment is edited in RecordTextActivity and written back into the AttachBean in
 * onActivityResult. A PlayAudioManager, rebuilt as needed, plays the stored audio, and its
 * callbacks swap the audio button between play and pause icons.
 */
package com.cyrevel.wisdom.teacher.homework.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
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
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.RecordTextActivity;
import com.cyrevel.wisdom.zxxy.audiorecord.PlayAudioManager;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileListener;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class TeacherCorrectWrittenHomework2Activity extends BaseActivity implements View.OnClickListener, UpLoadFileListener, PlayAudioManager.AudioPlayListener {

    /**
     * Request code for RecordTextActivity; onActivityResult reads the returned comment only when
     * this code arrives together with RESULT_OK.
     */
    private static final int Record_Text_Request = 0x8B;
    ImageView backArrow;
    TextView title;
    TextView saveImage;
    HorizontalScrollView toolBar;
    ImageView paintToolMove, paintTool1, paintTool2, paintTool3, paintTool4, paintTool5, paintTool6,
            paintTool7, paintTool8, paintTool9, paintTool10, mIVZan, mIVStar;
    DrawingBoardImageView mDrawingBoardView;
    /**
     * Index into tools, toolSelected and toolUnselect for the active drawing tool; it starts at 1,
     * the freehand path tool's index.
     */
    private int currentTool = 1;
    private ImageView[] tools;
    private int[] toolSelected;
    private int[] toolUnselect;
    private int moveX = -1;
    private int moveY = -1;
    private int downX = -1, downY = -1;
    private Bitmap starBitmap, zanBitmap;
    /**
     * Attachment being shown; it stays null if the intent lacks it, and its URL, audio URL and
     * comment text are updated in place, then handed back to the caller after a successful image
     * upload.
     */
    private AttachBean attachBean;
    ImageView audioButton, textButton;
    CheckBox mCBStyle;

    private UpLoadFileManager upLoadFileManager;
    private RichMediaToolsUtils mRichMediaToolsUtils;
    private BrowseImageDownLoadPresenter downLoadPresenter;

    private PlayAudioManager playAudioManager;


    /**
     * Stays -1 unless the caller supplies a position; it is returned unchanged in the result
     * intent so the caller can find the edited item.
     */
    private int attachPos = -1;
    private boolean imageOperate = false;
    /**
     * Count of automatic upload retries for the whole screen, not per file; it is never reset, so
     * once ten retries are used up, any later failure goes straight to the re-upload dialog.
     */
    private int upLoadTimes = 0;

    private String TAG = "TeacherCorrect";
    /**
     * Set when an upload starts and used by onUpLoadSuccess to log the elapsed milliseconds.
     */
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_correct_written_homework_layout);
        ButterKnife.bind(this);
        registUpLoadBaseReceiver(this);

        // Must run before initViews, which reads imageOperate and attachBean to choose the mode
        // and load the image.
        getExtraBundles();
        initViews();

        bindClicks();

    }


    /**
     * Each key is read only when present, so missing extras leave the defaults: attachBean null,
     * attachPos -1 and imageOperate false.
     */
    private void getExtraBundles() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("AttachBean")) {
            attachBean = extras.getParcelable("AttachBean");
        }
        if (extras != null && extras.containsKey("position")) {
            attachPos = extras.getInt("position");
        }
        if (extras != null && extras.containsKey("ImageOperate")) {
            imageOperate = extras.getBoolean("ImageOperate");
        }
    }

    private void initViews() {
        if (imageOperate) {
            toolBar.setVisibility(View.VISIBLE);
            title.setText("图片编辑");
            saveImage.setText("保存");
        } else {
            toolBar.setVisibility(View.GONE);
            title.setText("");
            saveImage.setText("保存图片至本地");
        }
        // In view-only mode the board is disabled, so the loaded image can only be looked at.
        mDrawingBoardView.setEnabled(imageOperate);
        if (attachBean != null) {
            // The board is a Glide target, so the attachment URL is loaded straight into it and
            // becomes the base that annotations are drawn on.
            Glide.with(this).load(attachBean.getUrl()).into(mDrawingBoardView);

            if (!TextUtils.isEmpty(attachBean.getCorrectAudioUrl())) {
                audioButton.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(attachBean.getCorrectText())) {
                textButton.setVisibility(View.VISIBLE);
            }
        }

        // Holds the ten selectable tools, indices 0 to 9; paintTool8 to paintTool10 are one-shot
        // actions (undo, record audio, edit text) and are left out. The order must match both
        // drawable arrays below and the currentTool values set in onViewClick.
        tools = new ImageView[]{paintToolMove, paintTool1, paintTool2, paintTool3, paintTool4, paintTool5, paintTool6,
                paintTool7, mIVZan, mIVStar};
        toolUnselect = new int[]{R.drawable.paint_tool_move, R.drawable.paint_tool1, R.drawable.paint_tool2,
                R.drawable.paint_tool3, R.drawable.paint_tool4, R.drawable.paint_tool5, R.drawable.paint_tool6,
                R.drawable.paint_tool7, R.drawable.paint_tool_zan, R.drawable.paint_tool_star};
        toolSelected = new int[]{R.drawable.paint_tool_selected_move, R.drawable.paint_tool_selected1,
                R.drawable.paint_tool_selected2, R.drawable.paint_tool_selected3, R.drawable.paint_tool_selected4, R.drawable.paint_tool_selected5,
                R.drawable.paint_tool_selected6, R.drawable.paint_tool_selected7, R.drawable.paint_tool_selected_zan, R.drawable.paint_tool_selected_star};

        mDrawingBoardView.setTextSize(getResources().getDimensionPixelSize(R.dimen.middle_text_size));
        mDrawingBoardView.setTextColor(Color.parseColor("#FF0000"));

        upLoadFileManager = WisDomApplication.getInstance().getUpLoadFileManager();

        mRichMediaToolsUtils = new RichMediaToolsUtils(this);
        // Only the first returned path is uploaded, and a null or empty list is ignored; an upload
        // whose remote path ends in .mp3 then becomes the correction audio.
        mRichMediaToolsUtils.setOnGetResListener(new RichMediaToolsUtils.OnGetResListener() {
            @Override
            public void onGetRes(String type, ArrayList<String> paths) {
                if (paths != null && paths.size() > 0) {
                    uploadFile(paths.get(0));
                }
            }
        });
    }


    /**
     * onClick passes each view to the base class's onClickViewAnimal, and the per-id handling
     * lives in onViewClick.
     */
    private void bindClicks() {
        saveImage.setOnClickListener(this);
        backArrow.setOnClickListener(this);
        paintToolMove.setOnClickListener(this);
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
        if (downLoadPresenter != null) {
            downLoadPresenter.onDestroy();
            downLoadPresenter = null;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.save_image:
                // The audio and text buttons are hidden before the board is rendered and uploaded.
                // They reappear only if the re-upload dialog is cancelled; a successful image
                // upload finishes the screen.
                if (imageOperate) {
                    if (!TextUtils.isEmpty(attachBean.getCorrectAudioUrl())) {
                        audioButton.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(attachBean.getCorrectText())) {
                        textButton.setVisibility(View.GONE);
                    }
                    savePictureToFile();
                } else {
                    savePictureToLocal();
                }
                break;
            case R.id.paint_tool_move:
                // Shape type and tool index do not always match. The move tool uses shape SCALE
                // with index 0, and both stamps use shape IMAGE with indices 8 and 9, told apart
                // only by the bitmap passed to setShapeBitmap.
                mDrawingBoardView.setShapeType(DrawingBoardConstants.SHAP.SCALE);
                currentTool = 0;
                setToolSelected(0);
                break;
            case R.id.paint_tool1:
                mDrawingBoardView.setShapeType(DrawingBoardConstants.SHAP.PATHLINE);
                currentTool = 1;
                setToolSelected(1);
                break;
            case R.id.paint_tool2:
                mDrawingBoardView.setShapeType(DrawingBoardConstants.SHAP.LINE);
                currentTool = 2;
                setToolSelected(2);
                break;
            case R.id.paint_tool3:
                mDrawingBoardView.setShapeType(DrawingBoardConstants.SHAP.CIRCLE);
                currentTool = 3;
                setToolSelected(3);
                break;
            case R.id.paint_tool4:
                mDrawingBoardView.setShapeType(DrawingBoardConstants.SHAP.RECT);
                currentTool = 4;
                setToolSelected(4);
                break;
            case R.id.paint_tool5:
                mDrawingBoardView.setShapeType(DrawingBoardConstants.SHAP.EDITTEXT);
                currentTool = 5;
                setToolSelected(5);
                break;
            case R.id.paint_tool6:
                mDrawingBoardView.setShapeType(DrawingBoardConstants.SHAP.TICK);
                currentTool = 6;
                setToolSelected(6);
                break;
            case R.id.paint_tool7:
                mDrawingBoardView.setShapeType(DrawingBoardConstants.SHAP.CROSS);
                currentTool = 7;
                setToolSelected(7);
                break;
            case R.id.paint_tool8:
                // Undo runs only when the board reports a step to undo; otherwise the click does
                // nothing.
                if (mDrawingBoardView.canUndoStep()) {
                    mDrawingBoardView.undoStep();
                }
                break;
            case R.id.paint_tool9:
                // If the permission request returns false, a toast is shown and recording is not
                // started.
                if (!PermissionUtils.requestPermission(this, 4)) {
                    ToastUtils.show(R.string.check_permission_record);
                    return;
                }
                // The finished recording reaches the OnGetResListener set in initViews, which
                // uploads it.
                mRichMediaToolsUtils.recordAudio(600 * 1000);
                break;
            case R.id.paint_tool10://文本解析
                recordText();
                break;
            case R.id.paint_tool_zan:
                // Each stamp bitmap is decoded on first selection and cached, so choosing the
                // stamp again reuses the same bitmap.
                if (zanBitmap == null) {
                    zanBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_edit_zan);
                }
                mDrawingBoardView.setShapeType(DrawingBoardConstants.SHAP.IMAGE);
                mDrawingBoardView.setShapeBitmap(zanBitmap);
                currentTool = 8;
                setToolSelected(8);
                break;
            case R.id.paint_tool_star:
                if (starBitmap == null) {
                    starBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_edit_star);
                }
                mDrawingBoardView.setShapeType(DrawingBoardConstants.SHAP.IMAGE);
                mDrawingBoardView.setShapeBitmap(starBitmap);
                currentTool = 9;
                setToolSelected(9);
                break;

            case R.id.audio_button:
                // The button toggles playback: while playing it stops and releases the player,
                // otherwise it plays the stored audio URL when there is one.
                if (playAudioManager != null && playAudioManager.getState() == PlayAudioManager.STATE_PLAYING) {
                    stopPlayRecord();
                } else {
                    if (!TextUtils.isEmpty(attachBean.getCorrectAudioUrl())) {
                        playVoiceRecord(attachBean.getCorrectAudioUrl());
                    }
                }
                break;
            case R.id.text_button:
                recordText();
                break;
        }
    }

    /**
     * Downloads the original attachment URL, not the marked-up board. The presenter is created
     * once, reused on later clicks and released in onDestroy; nothing happens when the bean or its
     * URL is missing.
     */
    private void savePictureToLocal() {
        if (attachBean != null && !TextUtils.isEmpty(attachBean.getUrl())) {
            if (downLoadPresenter == null) {
                downLoadPresenter = new BrowseImageDownLoadPresenter(this);
            }
            downLoadPresenter.saveCurrentPicture(attachBean.getUrl());
        }
    }

    public void onCheckChange(CompoundButton checkButton, boolean check) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key is swallowed; the screen is left through the back arrow
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here also drops the player, so playback after returning to the screen starts
        // again through initPlay.
        stopPlayRecord();
    }

    /**
     * A manager bound to a different path, or idle, is dropped and rebuilt. Otherwise, preparing
     * does nothing, playing stops and releases the manager, and any other state resumes play. A
     * rebuilt manager starts through initPlay, not play.
     */
    public void playVoiceRecord(String recordPath) {
        if (playAudioManager != null && !playAudioManager.getRecordPath().equals(recordPath)) {
            playAudioManager.stop();
            playAudioManager = null;
        }
        // An idle player is also discarded, so the branch below rebuilds it and goes through
        // initPlay rather than play.
        if (playAudioManager != null && playAudioManager.getState() == PlayAudioManager.STATE_IDLE) {
            playAudioManager.stop();
            playAudioManager = null;
        }
        if (playAudioManager == null) {
            playAudioManager = new PlayAudioManager(this);
            playAudioManager.setAudioPlayListener(this);
            playAudioManager.setAudioPath(recordPath);
            playAudioManager.initPlay();
        } else if (playAudioManager.getState() == PlayAudioManager.STATE_PREPARING) {
            return;
        } else if (playAudioManager.getState() == PlayAudioManager.STATE_PLAYING) {
            playAudioManager.stop();
            playAudioManager = null;
        } else {
            playAudioManager.play();
        }
    }

    protected void stopPlayRecord() {
        if (playAudioManager != null) {
            playAudioManager.stop();
            playAudioManager = null;
        }
    }

    /**
     * Resets all ten tools to their unselected drawable, then highlights only the given index;
     * index must be within 0 to 9.
     */
    public void setToolSelected(int index) {
        for (int i = 0; i < tools.length; i++) {
            tools[i].setImageResource(toolUnselect[i]);
        }
        tools[index].setImageResource(toolSelected[index]);
    }

    /**
     * getEditTextIndex returns the first EditText in this list whose hit rectangle, in parent
     * coordinates, contains (x, y). It returns -1 when none does or the list is empty, and when
     * rectangles overlap, the one added earliest wins.
     */
    private List<EditText> editList = new ArrayList<>();
    private int editTextIndex = -1;
    private boolean isDrag = false;

    private int getEditTextIndex(int x, int y) {
        for (int i = 0; i < editList.size(); i++) {
            Rect rect = new Rect();
            editList.get(i).getHitRect(rect);
            if (rect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned text is stored even when empty; the text button is shown only for non-empty
        // text, so clearing the comment hides it.
        if (resultCode == RESULT_OK && requestCode == Record_Text_Request) {
            Bundle extras = data.getExtras();
            if (extras != null && extras.containsKey("TeacherCorrectText")) {
                String text = extras.getString("TeacherCorrectText");
                if (!TextUtils.isEmpty(text)) {
                    textButton.setVisibility(View.VISIBLE);
                } else {
                    textButton.setVisibility(View.GONE);
                }
                attachBean.setCorrectText(text);
            }
        }
        // Every result, whatever its request code, is also forwarded to the media helper, which is
        // how recordings reach the listener set in initViews.
        mRichMediaToolsUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUpLoadFailure(String filePath, String message) {
        dismissProgressDialog();
        if (upLoadTimes < 10) {
            upLoadTimes++;
            uploadFile(filePath);//尝试重新上传
        } else {
            CommonUtils.showShortToast(this, message);
            showReUploadPermissionDialog(this, filePath);
        }
    }


    @Override
    public void onUpLoadStart(String filePath) {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onUpLoadLoading(String filePath, long count, long current) {
    }

    @Override
    public void onUpLoadSuccess(String filePath, String remoteFilePath) {
        // The local file is deleted after any successful upload, whether recorded audio or the
        // rendered jpg. A remote path ending in neither .mp3 nor .jpg only closes the progress
        // dialog.
        Log.i(TAG, "getResultBitmapTime:UPload " + ((System.currentTimeMillis() - startTime)));
        dismissProgressDialog();
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
        if (remoteFilePath.endsWith(".mp3")) {
            attachBean.setCorrectAudioUrl(remoteFilePath);
            audioButton.setVisibility(View.VISIBLE);
        } else if (remoteFilePath.endsWith(".jpg")) {
            CommonUtils.showShortToast(this, "保存成功");
            attachBean.setUrl(remoteFilePath);
            Bundle bundle = new Bundle();
            bundle.putParcelable("AttachBean", attachBean);
            bundle.putInt("position", attachPos);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onStartPrepared(String recordPath) {

    }

    /**
     * Completion, error and pause all restore the play icon; onPrepared and onMediaPlay switch it
     * to pause.
     */
    @Override
    public void onCompletion(String recordPath) {
        audioButton.setImageResource(R.drawable.written_with_audio_play);
    }

    @Override
    public void onError(String recordPath, String error) {
        audioButton.setImageResource(R.drawable.written_with_audio_play);
    }

    @Override
    public void onMediaPause(String recordPath) {
        audioButton.setImageResource(R.drawable.written_with_audio_play);
    }

    @Override
    public void onMediaPlay(String recordPath) {
        audioButton.setImageResource(R.drawable.written_with_audio_pause);
    }

    @Override
    public void onSeekComplete(String recordPath) {

    }


    @Override
    public void onPrepared(String recordPath, int totalDurationSecond, int durationSecond) {
        audioButton.setImageResource(R.drawable.written_with_audio_pause);
    }

    /**
     * Confirming uploads the same file again without resetting upLoadTimes, so another failure
     * reopens this dialog at once. Cancelling restores the audio and text buttons that the save
     * path hid.
     */
    public void showReUploadPermissionDialog(Context context, final String filePath) {
        final MaterialDialog mMaterialDialog = new MaterialDialog(context);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage("上传失败，是否要重新上传");
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadFile(filePath);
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
     * The progress dialog shown here is closed by onUpLoadFailure or onUpLoadSuccess; a retry
     * calls this again and shows it anew.
     */
    private void uploadFile(String filePath) {
        upLoadFileManager.upLoadFile(this, filePath, "");
        showProgressDialog(this, "正在上传，请稍后...");
    }

    /**
     * The current comment is passed only when non-empty, along with the edit flag; the edited text
     * comes back under the same TeacherCorrectText key.
     */
    private void recordText() {
        Bundle bundle = new Bundle();
        String text = attachBean.getCorrectText();
        if (!TextUtils.isEmpty(text)) {
            bundle.putString("TeacherCorrectText", text);
        }
        bundle.putBoolean("ImageOperate", imageOperate);
        openActivityForResult(RecordTextActivity.class, bundle, Record_Text_Request);
    }


    /**
     * Renders the board (image plus annotations) to a bitmap, writes it to a jpg cache path and
     * uploads it; the render-and-save time is logged, and the cache file is deleted when the
     * upload succeeds.
     */
    private void savePictureToFile() {
        long cacheFilePathTime = System.currentTimeMillis();
        Bitmap resultBitmap = mDrawingBoardView.getResultBitmap();
        String filePath = FileUtils.generateCacheFilePath(2, "jpg");
        BitMapUtil.savePic(resultBitmap, filePath);
        Log.i(TAG, "savePictureToFile: " + (System.currentTimeMillis() - cacheFilePathTime));
        uploadFile(filePath);

    }

}
