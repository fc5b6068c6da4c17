/*
 * Does for WAV-to-PCM what PcmToWavAsyncTask does for the other direction. WavToPcm runs in
 * doInBackground, and a PCM file is deleted when it returns false. onPostExecute, on the main
 * thread, then calls onTransSuccess or onTransError depending on whether the PCM file exists.
 */
package com.lornevik.recordaudiolibrary;

import android.os.AsyncTask;

import java.io.File;

public class WavToPcmAsyncTask {
    private OnTransListener onTransListener;



    public WavToPcmAsyncTask(OnTransListener onTransListener) {
        this.onTransListener = onTransListener;
    }

    /**
     * 将wav文件转为pcm文件
     */
    public void start(String wavPath, String pcmPath) {
        new AsyncTask<Object, Integer, String>() {
            @Override
            protected String doInBackground(Object... objects) {
                String wavPath = (String) objects[0];
                String pcmPath = (String) objects[1];
                boolean transSuccess = WavToPcm.makeWAVFileToPCMFile(wavPath, pcmPath);
                // When the source WAV is missing, WavToPcm returns before touching the output. In
                // that case, a PCM file left over from an earlier run is removed here, so the
                // listener is still told of the error.
                if (!transSuccess && new File(pcmPath).exists()) {
                    new File(pcmPath).delete();
                }
                return pcmPath;
            }

            @Override
            protected void onPostExecute(String pcmPath) {
                super.onPostExecute(pcmPath);
                if (onTransListener != null) {
                    if (new File(pcmPath).exists()) {
                        onTransListener.onTransSuccess(pcmPath);
                    } else {
                        onTransListener.onTransError(pcmPath);
                    }
                }
            }
        }.execute(wavPath, pcmPath);
    }

    public interface OnTransListener {
        void onTransSuccess(String pcmPath);

        void onTransError(String errorPcmPath);
    }
}
