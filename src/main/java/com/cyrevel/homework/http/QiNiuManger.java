/*
 * Uploads local files to Qiniu cloud storage and reports progress and outcome to a caller's
 * UploadListener. The public uploadFile first fetches an access token and a domain URL from the
 * app server, and the private overload then generates a storage key and starts the upload. Three
 * maps share state across the callbacks: file path to key, key to UploadBean, and key to listener.
 * They are filled before the upload starts and cleared on completion, so a repeated call for a
 * path still in flight attaches the new listener instead of starting a second upload.
 */
package com.cyrevel.homework.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseResponse;
import com.cyrevel.http.ServerSetting;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.structure.http.RetrofitService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONObject;

public class QiNiuManger {
    private UploadManager uploadManager;
    private HashMap<String, UploadBean> uploadBeanHash;
    private HashMap<String, String> uploadBeanKeyHash;//<filePath,key>
    private HashMap<String, UploadListener> uploadListenerHash;
    private static final String TAG = "qiniuManger";
    private static QiNiuManger qiNiuManger;

    /**
     * The instance is created on the first call, and init runs right after construction, so the
     * maps and the UploadManager exist before any upload method is used.
     */
    public static QiNiuManger getInstance() {
        if (qiNiuManger == null) {
            qiNiuManger = new QiNiuManger();
            qiNiuManger.init();
        }
        return qiNiuManger;
    }

    private QiNiuManger() {

    }

    private void init() {
        // Files above the 1 MB put threshold are sent in 512 KB chunks. ServerSetting.qiniuConfig
        // receives the builder before build is called and can change it.
        Configuration config = ServerSetting.qiniuConfig(new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .zone(FixedZone.zone0))       // 设置七牛云所在区域 (zxxy.server 设了就传到那里)
                .build();

        uploadManager = new UploadManager(config);
        uploadBeanHash = new HashMap<>();
        uploadBeanKeyHash = new HashMap<>();
        uploadListenerHash = new HashMap<>();
    }

    public void uploadFile(String filePath, final UploadListener uploadListener) {
        File file = new File(filePath);
        if (!file.exists()) {
            uploadListener.onUploadError(filePath, "没有找到文件");
            return;
        }
        // A path already in this map has an upload in flight. The new listener replaces the old
        // one for that key and at once gets the bean's stored percent, and no new token is
        // requested.
        if (uploadBeanKeyHash.containsKey(filePath)) {
            String key = uploadBeanKeyHash.get(filePath);
            UploadBean uploadBean = uploadBeanHash.get(key);
            if (uploadListener != null) {
                uploadListenerHash.put(key, uploadListener);
                uploadListener.onUploading(uploadBean.getPercent());
            }
        } else {
            requestToken(filePath, uploadListener);
        }
    }

    private void requestToken(final String filePath, final UploadListener uploadListener) {

        RetrofitService normalRetrofit = com.lornevik.http.request.RetrofitRequest.getInstance().getNormalRetrofit();
        if (uploadListener != null) {
            uploadListener.onUploadStart(filePath);
        }

        // The token request runs asynchronously. onUploadStart has already fired, so on failure
        // the listener gets an error message that carries the server code.
        normalRetrofit.getQiNiuAccessToken().enqueue(new BaseCallback<BaseResponse<BaseQiNiuResponse>>() {
            @Override
            public void onSuccess(BaseResponse<BaseQiNiuResponse> response) {
                String accessToken = response.getData().getAccessToken();
                String domainUrl = response.getData().getDomainUrl();
                QiNiuManger.this.uploadFile(filePath, accessToken, domainUrl, uploadListener);
            }

            @Override
            public void onFailed(int code, String msg) {

                if (uploadListener != null) {
                    uploadListener.onUploadError(filePath, "图片上传失败!(" + code + ")");
                }
            }
        });
    }

    private void uploadFile(final String filePath, String accessToken, final String domainUrl, final UploadListener uploadListener) {
        final File file = new File(filePath);
        if (!file.exists()) {
            uploadListener.onUploadError(filePath, "未找到文件");
            return;
        }
        // A fresh key is generated for every upload, so two uploads of the same file end up under
        // different keys.
        final String key = getQiNiuKey(filePath);
        UploadBean uploadBean = new UploadBean();
        uploadBean.setFilePath(filePath);
        uploadBean.setKey(key);
        // All three maps are filled before put starts, so the progress and completion callbacks
        // can find the listener by key.
        uploadBeanKeyHash.put(filePath, key);
        uploadListenerHash.put(key, uploadListener);
        uploadBeanHash.put(key, uploadBean);
        uploadManager.put(file, key, accessToken, new UpCompletionHandler() {
            @Override
            public void complete(final String key, final ResponseInfo info, JSONObject response) {
                final UploadListener uploadHashListener = uploadListenerHash.get(key);
                if (uploadHashListener != null) {
                    // On status 200 the public URL is the domain URL followed by the key; for
                    // example, domain "d/" with key "k.jpg" gives "d/k.jpg".
                    if (info.statusCode == 200) {
                        //成功
                        uploadHashListener.onUploadSuccess(filePath, key, domainUrl + key);
                    } else {
                        // The failure is delivered through a Handler bound to the main looper, so
                        // onUploadError runs on the main thread. A Looper is prepared on the
                        // current thread first if it has none.
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                        new Handler(Looper.getMainLooper()) {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                uploadHashListener.onUploadError(filePath, info.error);
                            }
                        }.sendEmptyMessage(0);

                    }
                }
                // Cleanup runs after both success and failure and removes the path entry through
                // the bean's stored path, so a later uploadFile for the same path starts a new
                // upload.
                UploadBean bean = uploadBeanHash.get(key);
                if (bean != null) {
                    String beanFilePath = bean.getFilePath();
                    uploadBeanKeyHash.remove(beanFilePath);
                }
                //完成 移除数据
                uploadBeanHash.remove(key);
                uploadListenerHash.remove(key);
            }
        }, new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        Log.i(TAG, "progress: " + (Looper.myLooper() != null ? Looper.myLooper().toString() : ""));
                        // The listener is looked up by key on every progress call, so a listener
                        // swapped in by a repeated uploadFile receives the later updates.
                        UploadListener listener = uploadListenerHash.get(key);
                        if (listener != null) {
                            listener.onUploading(percent);
                        }
                    }
                }, null));

    }

    public interface UploadListener {
        void onUploadSuccess(String filePath, String key, String imageUrl);

        void onUploadError(String filePath, String error);

        void onUploadStart(String filePath);

        void onUploading(double percent);
    }

    public static String getQiNiuKey(String filePath) {
        return getQiNiuUpLoadFileName(filePath);
    }

    public static String getQiNiuUpLoadFileName(String path) {
        String fileSuffix = getFileSuffix(path);
        // The key has the shape userId_random_timestamp.suffix. The pattern's "sss" pads seconds
        // to three digits, so 7 seconds is written as 007.
        return WisDomApplication.getInstance().getUserModule().getUserId() + "_" + getStringRandom(8) + "_" + new SimpleDateFormat("yyyyMMddHHmmsss").format(new Date()) + "." + fileSuffix;
    }

    public static String getStringRandom(int length) {
        String val = "";
        Random random = new Random();
        //参数length，表示生成几位随机数
        for (int i = 0; i < length; i++) {
            // Each character is a letter or a digit with equal odds. A letter starts at 'A' (65)
            // or 'a' (97) and adds 0 to 25, so 8 characters can mix into strings like aZ3q9Kb1.
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            //输出字母还是数字
            if ("char".equalsIgnoreCase(charOrNum)) {
                //输出是大写字母还是小写字母
                int letterBase = random.nextInt(2) % 2 == 0 ? 65 : 97;
                val += (char) (random.nextInt(26) + letterBase);
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }

    public static String getFileSuffix(String filePath) {
        int i = filePath.lastIndexOf('.');
        if (i == -1) return "*/*";
        return filePath.substring(i + 1, filePath.length()).toLowerCase();
    }

    /**
     * Tracks one in-flight upload under its key. As an inner class, each instance keeps a
     * reference to the manager.
     */
    public class UploadBean {
        private String filePath;
        private String key;
        private double percent;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }
    }
}
