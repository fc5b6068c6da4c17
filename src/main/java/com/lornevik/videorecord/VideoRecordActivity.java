/*
 * Records a video with the system camera app and copies the result into a file that this activity
 * picks. onCreate resolves the output file and launches the capture intent. onActivityResult
 * streams the returned content uri into that file, then finishes with the file's path or with a
 * cancel result.
 */
package com.lornevik.videorecord;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * 录制视频：交给系统相机录像（时长上限 "record_video_duration" 秒），录好后把视频复制到
 * "record_video_cache_path"（文件或目录路径，String 或 File），以 "data" 返回文件路径。
 */
public class VideoRecordActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;
    private File outFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved on every create, so after recreation a directory path gets a fresh timestamped
        // file name as well.
        outFile = getOutFile(getIntent().getSerializableExtra("record_video_cache_path"));
        // After recreation the capture is already running, and launching it again would open a
        // second camera.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // The limit defaults to 300 seconds when the caller sends none.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, getIntent().getIntExtra("record_video_duration", 300));
        // Quality 1 asks the camera for high quality.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // No app handles ACTION_VIDEO_CAPTURE, so report a cancel instead of failing in
        // startActivityForResult.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private File getOutFile(Serializable cachePath) {
        File file;
        if (cachePath instanceof File) {
            file = (File) cachePath;
        } else if (cachePath != null) {
            file = new File(cachePath.toString());
        } else {
            // The default is a "video" folder in the external cache, or in the internal cache when
            // external storage is unavailable.
            file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "video");
        }
        // Any path not ending in .mp4 is treated as a directory; e.g. /x/rec becomes
        // /x/rec/<millis>.mp4.
        if (!file.getName().endsWith(".mp4")) {
            file = new File(file, System.currentTimeMillis() + ".mp4");
        }
        return file;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        Uri uri = data == null ? null : data.getData();
        // The camera was cancelled or returned no uri.
        if (resultCode != RESULT_OK || uri == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            if (outFile.getParentFile() != null) {
                outFile.getParentFile().mkdirs();
            }
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(outFile);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 (or 0).
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            Intent result = new Intent();
            result.putExtra("data", outFile.getAbsolutePath());
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "视频保存失败", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
