// Stand-in for mvvmhabit (me.goldze.mvvmhabit, JitPack only) class http.DownLoadManager.
package me.goldze.mvvmhabit.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.goldze.mvvmhabit.http.download.ProgressCallBack;
import okhttp3.Call;
import okhttp3.Callback;
import com.cyrevel.http.ServerSetting;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL with okhttp into the file named by the callback, reporting on the main thread.
 */
public class DownLoadManager {

    private static final DownLoadManager INSTANCE = new DownLoadManager();

    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ServerSetting.INTERCEPTOR).build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DownLoadManager getInstance() {
        return INSTANCE;
    }

    public void load(String downUrl, final ProgressCallBack<ResponseBody> callBack) {
        final Request request;
        try {
            request = new Request.Builder().url(downUrl).build();
        } catch (IllegalArgumentException e) {
            callBack.onError(e);
            return;
        }
        callBack.onStart();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final ResponseBody body = response.body();
                try {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    // This stub writes the file and posts progress itself, while mvvmhabit leaves
                    // the writing to the callback's saveFile and sends progress through RxBus.
                    save(body, callBack);
                } catch (IOException e) {
                    postError(callBack, e);
                    return;
                } finally {
                    response.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(body);
                        callBack.onCompleted();
                    }
                });
            }
        });
    }

    private void save(ResponseBody body, final ProgressCallBack<ResponseBody> callBack) throws IOException {
        File dir = new File(callBack.getDestFileDir());
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        final long total = body.contentLength();
        File file = new File(dir, callBack.getDestFileName());
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long sum = 0;
            long lastStep = -1;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                sum += len;
                // one report per percent, or per 256 KB when the length is unknown
                long step = total > 0 ? sum * 100 / total : sum >> 18;
                if (step == lastStep) {
                    continue;
                }
                lastStep = step;
                final long progress = sum;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.progress(progress, total);
                    }
                });
            }
        }
    }

    private void postError(final ProgressCallBack<ResponseBody> callBack, final Throwable e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(e);
            }
        });
    }
}
