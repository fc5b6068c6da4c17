/*
 * Lets a teacher review one submitted homework record, reply to it with text, images, video, audio
 * or documents, and grade it as not passed, passed or excellent. onCreate reads the message and
 * work records from the Intent, binds the views, sets up the attachment tool and calls queryData.
 * queryData fetches the record detail, puts the record ahead of its replies and hands that list to
 * the adapter. Each reply goes out through correctUrl (attachments) or correctText (typed text). A
 * successful reply or excellent call runs queryData again, which replaces the work field with the
 * server copy and recomputes the grading bar through bottomViewInit.
 */
package com.cyrevel.homework.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.HomeViewModel;
import com.cyrevel.homework.bean.MessageClockModel;
import com.cyrevel.homework.bean.MessageModel;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseResponseNew;
import com.cyrevel.homework.http.QiNiuManger;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.homework.utils.AttachTool;
import com.cyrevel.homework.utils.FileUtils;
import com.cyrevel.homework.utils.MediaResBean;
import com.cyrevel.homework.utils.OnAddAudioListener;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.homework.utils.OnUploadListener;
import com.cyrevel.homework.utils.ToastUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.structure.http.PopParamsUtils;
import com.cyrevel.wisdom.zxxy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.http.DownLoadManager;
import me.goldze.mvvmhabit.http.download.ProgressCallBack;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The adapter reports row actions back here through onRecyclerItemClick, using the position
 * argument as an action code rather than a row index.
 */
public class MessageHWCorrectActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R.id.rcv_base)
    RecyclerView rcvBase;
    @BindView(R.id.fileRecycler)
    RecyclerView fileRecycler;
    @BindView(com.example.tpns.R.id.action_bar_title)
    TextView action_bar_title;
    @BindView(R.id.txtET)
    EditText txtET;
    @BindView(R.id.addFileBtn)
    ImageView addFileBtn;
    @BindView(R.id.fileAddView)
    LinearLayout fileAddView;
    @BindView(R.id.bottomView)
    RelativeLayout bottomView;
    @BindView(R.id.addImageView)
    LinearLayout addImageView;
    @BindView(R.id.addVideoView)
    LinearLayout addVideoView;
    @BindView(R.id.addAudioView)
    LinearLayout addAudioView;
    @BindView(R.id.addFileView)
    LinearLayout addFileView;
    @BindView(R.id.correctView)
    RelativeLayout correctView;
    @BindView(R.id.noPassLab)
    TextView noPassLab;
    @BindView(R.id.passLab)
    TextView passLab;
    @BindView(R.id.excellentLab)
    TextView excellentLab;
    private MessageHWCorrectAdapter myAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Rebuilt on each successful queryData: index 0 is the work record itself, followed by its
     * replies in server order.
     */
    private ArrayList<MessageClockModel> replyList = new ArrayList<>();
    private MessageModel messageModel;
    /**
     * Both records come from the Intent extras "messageModel" and "work"; queryData,
     * bottomViewInit and the reply builders dereference them, so opening the screen without either
     * extra ends in a NullPointerException.
     */
    private MessageClockModel work;
    private UserModule userBean;
    private AttachTool attachTool;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must precede ButterKnife.bind, which looks the annotated views up in the
        // inflated layout; initView must also run before queryData's callback, which uses
        // myAdapter.
        setContentView(R.layout.activity_message_hw_correct);
        ButterKnife.bind(this);
        messageModel = getIntent().getParcelableExtra("messageModel");
        work = getIntent().getParcelableExtra("work");
        action_bar_title.setText("作业批改");
        initView();
        queryData();
        bottomViewInit();
        // Posts the update_read_num event on the shared RxBus without waiting for any subscriber.
        RxBus.getDefault().post(new HomeViewModel.ObservableBean("update_read_num"));
        ViewUtils.setViewStyle(txtET, "#ffffff", 9, "#999999", 1);
        ViewUtils.setViewBGColor(noPassLab, "#FFCC00", 100);
        ViewUtils.setViewBGColor(passLab, "#34C759", 100);
        ViewUtils.setViewBGColor(excellentLab, "#44ACF0", 100);
        attachToolInit();
        // Only the send action on the text box triggers a reply; returning false leaves the event
        // to the default IME handling as well.
        txtET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (v.getId() == R.id.txtET && actionId == EditorInfo.IME_ACTION_SEND) {
                    replyAction();
                }
                return false;
            }
        });
        // Toggles the attachment picker row between visible and gone.
        addFileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fileAddView.getVisibility() == View.VISIBLE) {
                    fileAddView.setVisibility(View.GONE);

                } else {
                    fileAddView.setVisibility(View.VISIBLE);
                }
            }
        });
        addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachTool.addImage();
            }
        });
        addAudioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachTool.addAudio();
            }
        });
        addFileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachTool.getDoc();
            }
        });
        addVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachTool.addVideo();
            }
        });
        // Tapping the bottom panel hides it; onRecyclerItemClick with code 1002 shows it again.
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomView.setVisibility(View.GONE);
            }
        });
        // Not passed sends 0 and passed sends 1 to teacherPassWork; excellent uses a separate
        // request.
        noPassLab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeworkPass(0);
            }
        });
        passLab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeworkPass(1);
            }
        });
        excellentLab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWorkExcellent();
            }
        });
    }

    /**
     * Chooses the grading buttons from workStatus: 0 or 2 hides the whole bar, 1 shows not passed
     * and passed, and any other value, such as 3, shows only excellent. It runs once on create
     * with the Intent copy of work and again after each queryData with the server copy.
     */
    private void bottomViewInit() {
        if (work.getWorkStatus() == 0 || work.getWorkStatus() == 2) {
            correctView.setVisibility(View.GONE);
        } else {
            correctView.setVisibility(View.VISIBLE);
            if (work.getWorkStatus() == 1) {
                noPassLab.setVisibility(View.VISIBLE);
                passLab.setVisibility(View.VISIBLE);
                excellentLab.setVisibility(View.GONE);
            } else {
                noPassLab.setVisibility(View.GONE);
                passLab.setVisibility(View.GONE);
                excellentLab.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Configures AttachTool for at most 9 attachments laid out three per row. The item width
     * subtracts 120 px of margin from the screen width, so a 1080 px screen gives (1080 - 120) / 3
     * = 320 px per item.
     */
    private void attachToolInit() {
        attachTool = new AttachTool(this);
        attachTool.setMaxNum(9);
        int screenWidth = WisDomApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        int toolWidth = screenWidth - 60 * 2;
        attachTool.setItemWidth((toolWidth) / 3);
        // Runs after AttachTool finishes uploading. Each uploaded file is classified by its local
        // path and becomes its own teacherCheckWork request. A path matching none of the four
        // checks is not sent.
        attachTool.setOnUploadListener(new OnUploadListener() {
            @Override
            public void onUploadComplete(ArrayList<MediaResBean> dataList) {
                Log.i("attachJson", attachTool.getAttachJson());
                for (MediaResBean bean : dataList) {
                    JsonObject object = new JsonObject();

                    if (FileUtils.isImage(bean.getLocalPath())) {
                        object.addProperty("type", "image");
                        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight
                        // without allocating pixels, so the image size can be sent cheaply.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(bean.getLocalPath(), options);
                        int w = options.outWidth;
                        int h = options.outHeight;
                        object.addProperty("width", w);
                        object.addProperty("height", h);
                        object.addProperty("url", bean.getUrl());
                        correctUrl(object.toString());

                    }
                    if (FileUtils.isVideo(bean.getLocalPath())) {
                        object.addProperty("type", "video");
                        object.addProperty("url", bean.getUrl());
                        // Video replies go out later and asynchronously, because replyVideoAction
                        // first uploads a cover frame; the other types are sent inside this loop.
                        replyVideoAction(object, bean.getLocalPath());
                    }
                    if (FileUtils.isAudio(bean.getLocalPath())) {
                        object.addProperty("type", "audio");
                        object.addProperty("url", bean.getUrl());
                        // Audio playTime is in milliseconds (MediaPlayer.getDuration), whereas
                        // replyVideoAction sends video playTime in seconds.
                        object.addProperty("playTime", getLocalAudioDuration(bean.getLocalPath()));
                        correctUrl(object.toString());
                    }
                    if (FileUtils.isOffice(bean.getLocalPath())) {
                        object.addProperty("type", "file");
                        object.addProperty("url", bean.getUrl());
                        object.addProperty("name", FileUtils.getFileName(bean.getLocalPath()));
                        correctUrl(object.toString());
                    }
                }
                // Clearing after the loop keeps the next upload from resending these files.
                attachTool.cleanDataList();
            }
        });
        attachTool.initView(fileRecycler);
        attachTool.setShowDelete(true);
        attachTool.initAdd();
        // A finished audio recording is uploaded at once, because it does not come back through
        // onActivityResult.
        attachTool.setOnAddAudioListener(new OnAddAudioListener() {
            @Override
            public void onAddAudioComplete() {
                attachTool.upload();
            }
        });
    }


    /**
     * Request code 10086 with RESULT_OK uploads the edited image. Codes 18100 through 18300 are
     * deliberately not passed on. Any other result with data is handed to AttachTool and then
     * uploaded, which ends in the onUploadComplete listener above.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086) {
            if (resultCode == RESULT_OK) {
                correctImage();
            }
            return;
        }
        if (requestCode >= 18100 && requestCode <= 18300) {

            return;
        }
        if (data == null) return;
        attachTool.onActivityResult(requestCode, resultCode, data);
        attachTool.upload();
    }

    /**
     * Only an exactly empty string is skipped; text made only of spaces is still sent.
     */
    private void replyAction() {
        if (txtET.getText().toString().equals("")) {
            return;
        }
        correctText(txtET.getText().toString());
    }

    /**
     * Local path of the edited image that correctImage uploads after request 10086 returns.
     */
    private String editImagePath;

    /**
     * Uploads editImagePath through QiNiuManger and, on success, sends an image reply carrying
     * only type and url, without the width and height the attachment path adds. Upload errors send
     * nothing.
     */
    private void correctImage() {
        QiNiuManger.getInstance().uploadFile(editImagePath, new QiNiuManger.UploadListener() {
            @Override
            public void onUploadSuccess(String filePath, String key, String imageUrl) {
                JsonObject object = new JsonObject();
                object.addProperty("type", "image");
                object.addProperty("url", imageUrl);
                correctUrl(object.toString());
            }

            @Override
            public void onUploadError(String filePath, String errInfo) {
            }

            @Override
            public void onUploadStart(String filePath) {
            }

            @Override
            public void onUploading(double progress) {
            }
        });

    }

    /**
     * Builds the reply payload: class and grade fields from work, sender fields from the current
     * user, msgCode from the message, parentCode set to the work's record code, and workId.
     * addPOPParams adds the common request parameters, and the result is posted as
     * application/json. A success reloads the list; a failure is dropped silently.
     */
    private void correctUrl(String info) {
        JsonObject object = new JsonObject();
        object.addProperty("classCode", work.getClassCode());
        object.addProperty("className", work.getClassName());
        object.addProperty("grade", work.getGrade());
        object.addProperty("gradeName", work.getGradeName());
        object.addProperty("userLogo", getUser_Bean().getUserLogo());
        object.addProperty("userId", getUser_Bean().getUserId());
        object.addProperty("userName", getUser_Bean().getUserName());
        object.addProperty("userType", getUser_Bean().getUserType());
        object.addProperty("msgCode", messageModel.getMsgCode());
        object.addProperty("parentCode", work.getRecordCode());
        object.addProperty("workId", work.getWorkId());
        // The attachment object is sent as a string inside the payload, e.g. workUrl =
        // "{\"type\":\"file\",\"url\":\"...\",\"name\":\"a.docx\"}", so the receiver has to parse
        // JSON nested in a string field.
        object.addProperty("workUrl", info);
        String correctInfo = PopParamsUtils.addPOPParams(object).toString();
        RetrofitRequest.getInstance().getYflNormalRetrofit()
                .teacherCheckWork(RequestBody.create(MediaType.parse("application/json"), correctInfo))
                .enqueue(new BaseCallback<BaseResponseNew>() {
                    @Override
                    public void onSuccess(BaseResponseNew baseResponseNew) {
                        queryData();

                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {

                    }
                });

    }

    /**
     * On success, returns result code 100 to the caller and closes the screen.
     */
    private void homeworkPass(int pass) {
        RetrofitRequest.getInstance().getYflNormalRetrofit()
                .teacherPassWork(pass,work.getWorkId())
                .enqueue(new BaseCallback<BaseResponseNew>() {
                    @Override
                    public void onSuccess(BaseResponseNew baseResponseNew) {
                         Intent intent = new Intent();
                         setResult(100);
                         finish();
                        queryData();

                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {

                    }
                });

    }

    /**
     * On success, reloads the record so bottomViewInit can recompute the buttons from the new
     * status.
     */
    private void setWorkExcellent() {
        RetrofitRequest.getInstance().getYflNormalRetrofit()
                .setWorkExcellent(work.getWorkId())
                .enqueue(new BaseCallback<BaseResponseNew>() {
                    @Override
                    public void onSuccess(BaseResponseNew baseResponseNew) {
                        queryData();

                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {

                    }
                });

    }

    /**
     * Sends the same payload as correctUrl, with workText in place of workUrl.
     */
    private void correctText(String text) {
        JsonObject object = new JsonObject();
        object.addProperty("classCode", work.getClassCode());
        object.addProperty("className", work.getClassName());
        object.addProperty("grade", work.getGrade());
        object.addProperty("gradeName", work.getGradeName());
        object.addProperty("userLogo", getUser_Bean().getUserLogo());
        object.addProperty("userId", getUser_Bean().getUserId());
        object.addProperty("userName", getUser_Bean().getUserName());
        object.addProperty("userType", getUser_Bean().getUserType());
        object.addProperty("msgCode", messageModel.getMsgCode());
        object.addProperty("parentCode", work.getRecordCode());
        object.addProperty("workId", work.getWorkId());
        object.addProperty("workText", text);

        String correctInfo = PopParamsUtils.addPOPParams(object).toString();
        RetrofitRequest.getInstance().getYflNormalRetrofit()
                .teacherCheckWork(RequestBody.create(MediaType.parse("application/json"), correctInfo))
                .enqueue(new BaseCallback<BaseResponseNew>() {
                    @Override
                    public void onSuccess(BaseResponseNew baseResponseNew) {
                        // The input is cleared only after the server accepts the reply, so text
                        // from a failed send stays in the box for another try.
                        txtET.setText("");
                        queryData();
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * Grabs the frame at 1 ms (frameTime 1 × 1000 = 1000 µs), uploads it as the cover, then adds
     * faceUrl and a playTime in seconds before sending. If no frame could be written, the video
     * reply is dropped without notice.
     */
    private void replyVideoAction(JsonObject obj, String path) {
        String imgPath = getVideoFrame(path, 1);
        if (imgPath == null) {
            return;
        }
        QiNiuManger.getInstance().uploadFile(imgPath, new QiNiuManger.UploadListener() {
            @Override
            public void onUploadSuccess(String filePath, String key, String imageUrl) {
                obj.addProperty("faceUrl", imageUrl);
                int duration = getLocalVideoDuration(path);
                obj.addProperty("playTime", duration);
                correctUrl(obj.toString());
            }

            @Override
            public void onUploadError(String filePath, String errInfo) {
            }

            @Override
            public void onUploadStart(String filePath) {
            }

            @Override
            public void onUploading(double progress) {
            }
        });
    }

    /**
     * Returns whole seconds by integer division, e.g. 65432 ms gives 65. Any exception, including
     * a missing file or absent duration metadata making parseInt fail, yields 0.
     */
    public static int getLocalVideoDuration(String videoPath) {
        int duration = 0;

        try {

            MediaMetadataRetriever mmr = new MediaMetadataRetriever();

            mmr.setDataSource(videoPath);

            duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;// 播放时长单位为毫秒

            mmr.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 视频宽度

            mmr.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 视频高度


        } catch (Exception e) {

            e.printStackTrace();

        }
        return duration;
    }

    /**
     * Returns milliseconds, or 0 if the source cannot be set or prepared; prepare() runs
     * synchronously on the calling thread.
     */
    public static int getLocalAudioDuration(String url) {
        int duration = 0;
        MediaPlayer mediaPlayer;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
            return duration;
        } catch (Exception e) {
            e.printStackTrace();
            return duration;
        }
    }

    /**
     * frameTime is in milliseconds and is multiplied by 1000 because getFrameAtTime takes
     * microseconds. OPTION_CLOSEST returns the frame nearest that time rather than the nearest
     * sync frame. The result is the shared file written by bitmap2File, or null when no frame was
     * decoded.
     */
    public static String getVideoFrame(String videoPath, long frameTime) {

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        retriever.setDataSource(videoPath);

        Bitmap bitmap = retriever.getFrameAtTime(frameTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST);

        return bitmap2File(bitmap);

    }

    /**
     * Always writes to the same file under external storage, deleting any earlier one first. A
     * later call replaces the frame an earlier call returned. On an IOException, or when there is
     * no bitmap, it returns null.
     */
    public static String bitmap2File(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        File appDir = new File(path, "erweima");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, "test" + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // Quality 100 keeps the most detail for the uploaded cover at the cost of file size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }


    /**
     * The adapter reports image taps (1001) and attach requests (1002) back through this
     * activity's onRecyclerItemClick.
     */
    private void initView() {
        myAdapter = new MessageHWCorrectAdapter(this);
        rcvBase.setLayoutManager(new LinearLayoutManager(this));
        rcvBase.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(this);
    }

    /**
     * Loads the record by its record code and the message code. On success, work is replaced by
     * the server copy, and a null reply list is treated as empty.
     */
    private void queryData() {
        RetrofitRequest.getInstance().getYflNormalRetrofit().getWorkInfoDetail(work.getRecordCode(), messageModel.getMsgCode()).enqueue(new BaseCallback<BaseResponseNew<MessageClockModel>>() {
            @Override
            public void onSuccess(BaseResponseNew<MessageClockModel> baseResponseNew) {
                work = baseResponseNew.getData();
                replyList = work.getReplyList();
                if (replyList == null){
                    replyList =new ArrayList<>();
                }
                // Putting the record itself at index 0 shows the original submission above its
                // replies.
                replyList.add(0, work);
                // replyCode ends as the record code of the last entry whose userType is "student",
                // or "" if none is. For example, [submission by student, teacher reply, student
                // reply R] gives R's code.
                String replyCode = "";
                for (MessageClockModel model : replyList) {
                    if (model.getUserType().equals("student")) {
                        replyCode = model.getRecordCode();
                    }

                }
                myAdapter.setNewData(replyList, replyCode);
                bottomViewInit();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        });
    }


    public void onViewClicked() {
        finish();
    }

    /**
     * Code 1001 means data is an image URL to open. Code 1002 opens the bottom panel with the
     * picker row shown. Other codes are ignored.
     */
    @Override
    public void onRecyclerItemClick(RecyclerView.Adapter adapter, Object data, int position) {
        if (position == 1001) {
            downloadImage((String) data);
        }
        if (position == 1002) {

            bottomView.setVisibility(View.VISIBLE);
            fileAddView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The target path is the SD file manager directory plus the file name taken from the URL; an
     * existing file there is reused without downloading.
     */
    private void downloadImage(String url) {
        final String destFileName = FileUtils.getUrlContrainFileName(url);

        final String downLoadPath = WisDomApplication.getInstance().getSDFileManager().getFilePath();
        final String path = downLoadPath + File.separator + destFileName;
        if (FileUtils.fileExists(path)) {
            onChooseImages(path);
        } else {
            DownLoadManager.getInstance().load(url, new ProgressCallBack<ResponseBody>(downLoadPath, destFileName) {
                @Override
                public void onStart() {
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onSuccess(ResponseBody responseBody) {
                    String path = downLoadPath + File.separator + destFileName;
                    onChooseImages(path);
                }

                @Override
                public void progress(final long progress, final long total) {
                    // Shows the raw byte count as a toast on each progress callback.
                    ToastUtils.show(progress + "");
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.show("下载失败: " + e.getMessage());
                }
            });
        }
    }

    private void onChooseImages(String path) {
    }

}
