/*
 * Converts one WAV recording to MP3 in the cache folder, on a new thread through
 * SimpleLame.convertmp3. When the conversion call returns, the thread posts the MP3 path to the
 * Handler. handleMessage then clears isTransformation and reports the path to the listener. Set
 * the listener before startTransformation; if the WAV is missing, nothing starts and the listener
 * is never called.
 */
package com.cyrevel.wisdom.zxxy.audiorecord;

import android.os.Handler;
import android.os.Message;

import com.cloud.classroom.audiorecord.lame.SimpleLame;
import com.cloud.classroom.audiorecord.lame.SimpleLameCallBack;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;

import java.io.File;

/**
 * 格式转码
 */
public class AudioTransformation implements Handler.Callback {

    private String loaclCachefolder = "";
    private String oraginlWavPath = "";
    private boolean isTransformation = false;    //是否正在转码
    private AudioTransformationListener mAudioTransformationListener;
    /**
     * Created on the constructing thread's Looper, so the listener runs on that thread.
     */
    private Handler mHandler = new Handler(this);

    public void setAudioTransformationListener(AudioTransformationListener mAudioTransformationListener) {
        this.mAudioTransformationListener = mAudioTransformationListener;
    }

    public boolean isTransformation() {
        return isTransformation;
    }

    public interface AudioTransformationListener {
        public void OnAudioTransformationFinish(String mp3file);
    }

    public AudioTransformation(String loaclCachefolder, String oraginlWavAudioUrl) {
        this.loaclCachefolder = loaclCachefolder;
        this.oraginlWavPath = oraginlWavAudioUrl;
    }

    /**
     * 开始转码
     */
    public void startTransformation() {
        if (FileUtils.fileExists(oraginlWavPath)) {
            // The output name is derived from the WAV file, but the file is placed in
            // loaclCachefolder.
            String mp3Name = CommonUtils.transformationWavToMp3Name(oraginlWavPath);
            String localMp3Path = loaclCachefolder + File.separator + mp3Name;

            // Set before the thread starts and cleared only in handleMessage.
            isTransformation = true;
            transformationAudioFile(oraginlWavPath, localMp3Path);
        }
    }

    /**
     * 转码
     *
     * @param localWavAudioUrl Wav路径
     * @param localMp3Path     要转到的Mp3路径
     */
    private void transformationAudioFile(final String localWavAudioUrl, final String localMp3Path) {

        new Thread(new Runnable() {

            @Override
            public void run() {
                SimpleLame.convertmp3(localWavAudioUrl, localMp3Path, new SimpleLameCallBack() {

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onError(String e) {
                    }
                });
                Message msg = new Message();
                msg.obj = localMp3Path;
                // what stays 0; handleMessage treats any message as the end of the conversion.
                mHandler.sendMessage(msg);
            }
        }).start();

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Cleared even when no listener is set.
        isTransformation = false;
        if (mAudioTransformationListener != null) {
            String targetfile = (String) msg.obj;
            // If the output file is missing, the listener gets an empty path.
            if (FileUtils.fileExists(targetfile)) {
                mAudioTransformationListener.OnAudioTransformationFinish(targetfile);
            } else {
                mAudioTransformationListener.OnAudioTransformationFinish("");
            }
        }
        return false;
    }

}
