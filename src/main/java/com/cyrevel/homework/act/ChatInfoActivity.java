/*
 * Shows one chat conversation with the user passed in the intent, loading history page by page and
 * sending text, image, audio, video and office-file messages. onCreate binds views, sets up the
 * list and the attachment tool, and fetches the first page; each pull-down refresh increments
 * pageNum and puts an older page in front. Text goes out through replyAction. Attachments are
 * uploaded by AttachTool, and its completion callback turns each uploaded file into a JSON
 * description that replyUrlAction sends; videos first pass through replyVideoAction to upload a
 * frame image. Every successful send appends a local ChatModel to chatArr, the list shared with
 * the adapter, and scrolls to the end.
 */
package com.cyrevel.homework.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.ChatModel;
import com.cyrevel.homework.bean.HomeViewModel;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseListBeanNew;
import com.cyrevel.homework.http.BaseResponseNew;
import com.cyrevel.homework.http.QiNiuManger;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.homework.utils.AttachTool;
import com.cyrevel.homework.utils.FileUtils;
import com.cyrevel.homework.utils.MediaResBean;
import com.cyrevel.homework.utils.OnAddAudioListener;
import com.cyrevel.homework.utils.OnUploadListener;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

public class ChatInfoActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout rcvSmart;
    @BindView(R.id.rcv_base)
    RecyclerView rcvBase;
    private UserModule userBean;
    private ChatInfoAdapter myAdapter;
    /**
     * Messages in display order, oldest first: history pages are inserted at the front, sent
     * messages are appended at the end, and this same list is handed to the adapter after each
     * change.
     */
    private ArrayList<ChatModel> chatArr = new ArrayList<ChatModel>();
    @BindView(R.id.addImageView)
    LinearLayout addImageView;
    @BindView(R.id.addVideoView)
    LinearLayout addVideoView;
    @BindView(R.id.addAudioView)
    LinearLayout addAudioView;
    @BindView(R.id.addFileView)
    LinearLayout addFileView;
    /**
     * Holds the selected attachments and uploads them; it is created in attachToolInit, which must
     * run before any add button or onActivityResult uses it.
     */
    private AttachTool attachTool;
    /**
     * Page of history to request: it starts at 1 for the newest messages, and onRefresh increments
     * it before each further query, so the second request asks for page 2.
     */
    private int pageNum = 1;
    LinearLayoutManager linearLayoutManager;

    @BindView(R.id.fileRecycler)
    RecyclerView fileRecycler;
    @BindView(R.id.action_bar_title)
    TextView action_bar_title;
    @BindView(R.id.txtET)
    EditText txtET;
    @BindView(R.id.addFileBtn)
    ImageView addFileBtn;
    @BindView(R.id.fileAddView)
    LinearLayout fileAddView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_info);
        ButterKnife.bind(this);

        // The conversation partner must be passed as the "userBean" parcelable extra; without it
        // the next line throws.
        userBean = getIntent().getParcelableExtra("userBean");
        action_bar_title.setText(userBean.getUserName());

        // initView has to come first because queryData's callback writes into myAdapter, which
        // initView creates.
        initView();
        queryData();

        RxBus.getDefault().post(new HomeViewModel.ObservableBean("update_read_num"));

        ViewUtils.setViewStyle(txtET, "#ffffff", 9f, "#999999", 1);

        attachToolInit();

        // The keyboard's send action sends the typed text; returning false leaves the editor's
        // default handling of the action in place.
        txtET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (v.getId() == R.id.txtET && actionId == EditorInfo.IME_ACTION_SEND) {
                    replyAction();
                }
                return false;
            }
        });

        // Toggles the attachment panel between shown and gone.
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
    }

    private void attachToolInit() {
        attachTool = new AttachTool(this);
        attachTool.setMaxNum(9);
        // Each thumbnail is a third of the screen width once 120 pixels are taken off, so a
        // 1080-pixel screen gives (1080 - 120) / 3 = 320.
        int imgWidth = WisDomApplication.getInstance().getResources().getDisplayMetrics().widthPixels - 120;
        attachTool.setItemWidth(imgWidth / 3);
        attachTool.setOnUploadListener(new OnUploadListener() {
            @Override
            public void onUploadComplete(ArrayList<MediaResBean> dataList) {
                Log.i("attachJson", attachTool.getAttachJson());
                // Each uploaded file is tested against the four type checks independently, so a
                // path matching none of them sends nothing. Images, audio and office files are
                // sent at once, while videos are sent later, after their frame upload finishes.
                for (MediaResBean bean : dataList) {
                    JsonObject attachObj = new JsonObject();
                    if (FileUtils.isImage(bean.getLocalPath())) {
                        attachObj.addProperty("type", "image");
                        // decode only the bounds to read the image size
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(bean.getLocalPath(), options);
                        // With inJustDecodeBounds set, decodeFile fills only outWidth and
                        // outHeight without allocating pixels; a file that cannot be decoded
                        // leaves them at -1.
                        int width = options.outWidth;
                        int height = options.outHeight;
                        attachObj.addProperty("width", width);
                        attachObj.addProperty("height", height);
                        attachObj.addProperty("url", bean.getUrl());
                        // The attachment JSON, with the POP parameters added, is serialized and
                        // sent as the chatUrl of a message.
                        String params = PopParamsUtils.addPOPParams(attachObj).toString();
                        replyUrlAction(params);

                    }
                    if (FileUtils.isVideo(bean.getLocalPath())) {
                        attachObj.addProperty("type", "video");
                        attachObj.addProperty("url", bean.getUrl());
                        replyVideoAction(attachObj, bean.getLocalPath());
                    }
                    if (FileUtils.isAudio(bean.getLocalPath())) {
                        attachObj.addProperty("type", "audio");
                        attachObj.addProperty("url", bean.getUrl());
                        // playTime here is in milliseconds from MediaPlayer, whereas the video
                        // path stores whole seconds.
                        attachObj.addProperty("playTime", getLocalAudioDuration(bean.getLocalPath()));
                        String params = PopParamsUtils.addPOPParams(attachObj).toString();
                        replyUrlAction(params);
                    }
                    if (FileUtils.isOffice(bean.getLocalPath())) {
                        attachObj.addProperty("type", "file");
                        attachObj.addProperty("url", bean.getUrl());
                        attachObj.addProperty("name", FileUtils.getFileName(bean.getLocalPath()));
                        String params = PopParamsUtils.addPOPParams(attachObj).toString();
                        replyUrlAction(params);
                    }
                }
                // Clears the tool's list after every file has been dispatched, so the next upload
                // covers only new picks.
                attachTool.cleanDataList();
            }
        });
        attachTool.initView(fileRecycler);
        attachTool.setShowDelete(true);
        attachTool.initAdd();
        // A finished audio recording is uploaded at once instead of waiting for onActivityResult.
        attachTool.setOnAddAudioListener(new OnAddAudioListener() {
            @Override
            public void onAddAudioComplete() {
                attachTool.upload();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 99 triggers a refresh, which through onRefresh loads the next older
        // page. Any other result that carries data is handed to the attachment tool and uploaded
        // right away.
        if (resultCode == 99) {
            rcvSmart.autoRefresh();
        } else {
            if (data != null) {
                attachTool.onActivityResult(requestCode, resultCode, data);
                attachTool.upload();
            }
        }
    }

    private void replyAction() {
        // Moving focus to the message list takes it from the text box before the keyboard is
        // hidden; the keyboard is hidden even when there is nothing to send.
        rcvBase.setFocusable(false);
        rcvBase.setFocusableInTouchMode(true);
        rcvBase.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rcvBase.getWindowToken(), 0);
        // Empty text sends nothing; text made only of spaces is still sent.
        if (txtET.getText().toString().equals("")) {
            return;
        }

        // The message names the partner as accepter and the logged-in user from getUser_Bean as
        // sender.
        JsonObject params = new JsonObject();
        params.addProperty("accepterId", userBean.getUserId());
        params.addProperty("accepterLogo", userBean.getUserLogo());
        params.addProperty("accepterName", userBean.getUserName());
        params.addProperty("senderId", getUser_Bean().getUserId());
        params.addProperty("senderLogo", getUser_Bean().getUserLogo());
        params.addProperty("senderName", getUser_Bean().getUserName());
        params.addProperty("chatText", txtET.getText().toString());

        String paramsString = PopParamsUtils.addPOPParams(params).toString();
        Call<BaseResponseNew> call = RetrofitRequest.getInstance().getYflNormalRetrofit().sendMessage(RequestBody.create(MediaType.parse("application/json"), paramsString));
        call.enqueue(new BaseCallback<BaseResponseNew>() {
            @Override
            public void onSuccess(BaseResponseNew response) {
                // The shown message is built from the box's text at the moment the reply arrives,
                // and then the box is cleared. On failure nothing happens, so the text stays for
                // another try.
                ChatModel model = new ChatModel();
                model.setChatText(txtET.getText().toString());
                model.setAccepterId(userBean.getUserId());
                model.setSenderId(getUser_Bean().getUserId());
                model.setSenderLogo(getUser_Bean().getUserLogo());
                model.setSenderName(getUser_Bean().getUserName());
                chatArr.add(model);
                myAdapter.setNewData(chatArr);
                txtET.setText("");
                scrollToBottom();
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }

    /**
     * Sends a message whose chatUrl is the given attachment JSON string; unlike replyAction it has
     * no empty check, and it clears the text box on success as well.
     */
    private void replyUrlAction(String params) {
        rcvBase.setFocusable(false);
        rcvBase.setFocusableInTouchMode(true);
        rcvBase.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rcvBase.getWindowToken(), 0);

        JsonObject param = new JsonObject();
        param.addProperty("accepterId", userBean.getUserId());
        param.addProperty("accepterLogo", userBean.getUserLogo());
        param.addProperty("accepterName", userBean.getUserName());
        param.addProperty("senderId", getUser_Bean().getUserId());
        param.addProperty("senderLogo", getUser_Bean().getUserLogo());
        param.addProperty("senderName", getUser_Bean().getUserName());
        param.addProperty("chatUrl", params);

        String paramsString = PopParamsUtils.addPOPParams(param).toString();
        Call<BaseResponseNew> call = RetrofitRequest.getInstance().getYflNormalRetrofit().sendMessage(RequestBody.create(MediaType.parse("application/json"), paramsString));
        call.enqueue(new BaseCallback<BaseResponseNew>() {
            @Override
            public void onSuccess(BaseResponseNew response) {
                // The local copy keeps the JSON string as chatUrl so the adapter can render the
                // same attachment without reloading.
                ChatModel model = new ChatModel();
                model.setChatUrl(params);
                model.setAccepterId(userBean.getUserId());
                model.setSenderId(getUser_Bean().getUserId());
                model.setSenderLogo(getUser_Bean().getUserLogo());
                model.setSenderName(getUser_Bean().getUserName());
                chatArr.add(model);
                myAdapter.setNewData(chatArr);
                txtET.setText("");
                scrollToBottom();
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }

    /**
     * Videos need a cover image first: a frame is saved to a file and uploaded, and only when that
     * upload succeeds are faceUrl and playTime (in seconds) added and the message sent. If no
     * frame can be read or the upload fails, the video message is not sent.
     */
    private void replyVideoAction(final JsonObject param, final String path) {
        String videoFramPath = getVideoFrame(path, 1);
        if (videoFramPath == null) {
            return;
        }
        QiNiuManger.getInstance().uploadFile(videoFramPath, new QiNiuManger.UploadListener() {
            @Override
            public void onUploadStart(String filePath) {

            }

            @Override
            public void onUploading(double percent) {

            }

            @Override
            public void onUploadSuccess(String filePath, String key, String url) {
                param.addProperty("faceUrl", url);
                int duration = getLocalVideoDuration(path);
                param.addProperty("playTime", duration);


                String paramsString = PopParamsUtils.addPOPParams(param).toString();
                replyUrlAction(paramsString);
            }

            @Override
            public void onUploadError(String filePath, String msg) {
            }
        });
    }

    /**
     * Reads the duration metadata in milliseconds and truncates it to whole seconds, so "125400"
     * gives 125. Any failure, including a missing value that fails parsing, returns 0.
     */
    public static int getLocalVideoDuration(String videoPath) {
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoPath);
            //时长(毫秒)
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            //转换为秒
            int second = Integer.parseInt(duration) / 1000;
            //获取视频的宽度
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            //获取和视频的高度
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            return second;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Prepares a MediaPlayer on the file only to read its length in milliseconds; it returns 0 if
     * the source cannot be set or prepared.
     */
    public static int getLocalAudioDuration(String url) {
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            return mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Grabs the frame nearest to second * 1000 on the retriever's timeline, using OPTION_CLOSEST
     * rather than key frames only. It writes the frame through bitmap2File and returns that path,
     * or null when no frame is available or writing fails.
     */
    public static String getVideoFrame(String videoPath, long second) {

        MediaMetadataRetriever media = new MediaMetadataRetriever();

        media.setDataSource(videoPath);// videoPath 本地视频的路径

        Bitmap bitmap = media.getFrameAtTime(second * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
        if (bitmap == null) {
            return null;
        }

        String filePath = bitmap2File(bitmap);

        return filePath;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to a fixed file in an "erweima" folder on
     * external storage, deleting any earlier file first. Because every call uses the same path, a
     * returned path stays valid only until the next call; an IOException returns null.
     */
    public static String bitmap2File(Bitmap bmp) {

        File file = null;
        String mSaveRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        File dirFile = new File(mSaveRoot, "erweima");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        file = new File(dirFile, "test.jpg");
        if (file.exists()) {
            file.delete();
        }
        try {

            // 获取fileOutputStream

            FileOutputStream fos = new FileOutputStream(file);

            // 压缩bitmap到输出流中

            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();

            fos.close();

        } catch (IOException e) {
            return null;
        }

        return file.getAbsolutePath();
    }

    private void scrollToBottom() {
        // The scroll is delayed 500 ms so the adapter has laid out the new items; the check skips
        // it when the list is empty.
        Handler h = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                if ((chatArr.size() - 1) > -1) {
                    rcvBase.smoothScrollToPosition(chatArr.size() - 1);
                }
            }
        };
        h.postDelayed(r, 500);
    }

    private void initView() {
        myAdapter = new ChatInfoAdapter(this);
        rcvBase.setLayoutManager(new LinearLayoutManager(this));
        rcvBase.setAdapter(myAdapter);
        rcvSmart.setOnLoadMoreListener(this);
        rcvSmart.setOnRefreshListener(this);
        // Load-more is off, because older history arrives through pull-down refresh instead.
        rcvSmart.setEnableLoadMore(false);
        linearLayoutManager = (LinearLayoutManager) rcvBase.getLayoutManager();
        // stackFromEnd keeps a short conversation pinned to the bottom, next to the input box.
        linearLayoutManager.setStackFromEnd(true);
        rcvBase.setLayoutManager(linearLayoutManager);
    }

    /**
     * Requests page pageNum, 10 messages at a time, of the conversation between the partner and
     * the logged-in user.
     */
    private void queryData() {
        JsonObject params = new JsonObject();
        params.addProperty("accepterId", userBean.getUserId());
        params.addProperty("senderId", getUser_Bean().getUserId());
        params.addProperty("pageNum", pageNum);
        params.addProperty("pageSize", 10);

        String paramsString = PopParamsUtils.addPOPParams(params).toString();

        Call<BaseResponseNew<BaseListBeanNew<ChatModel>>> call = RetrofitRequest.getInstance().getYflNormalRetrofit().getChatInfo(RequestBody.create(MediaType.parse("application/json"), paramsString));
        call.enqueue(new BaseCallback<BaseResponseNew<BaseListBeanNew<ChatModel>>>() {
            @Override
            public void onSuccess(BaseResponseNew<BaseListBeanNew<ChatModel>> response) {
                // Each record is inserted at index 0, so a page [x, y] in front of [c, d] gives
                // [y, x, c, d]: the page's order is reversed and it goes before everything loaded
                // so far.
                for (ChatModel model : response.getData().getRecords()) {
                    chatArr.add(0, model);
                }
                myAdapter.setNewData(chatArr);
                rcvSmart.finishRefresh();

                // Only the first page scrolls to the newest message; older pages leave the
                // position alone.
                if (pageNum == 1) {
                    scrollToBottom();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                rcvSmart.finishRefresh();
            }
        });
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh gesture loads the next older page rather than reloading the current one.
        pageNum++;
        queryData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
