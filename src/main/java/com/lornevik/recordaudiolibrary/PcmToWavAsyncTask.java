/*
 * Runs the PCM-to-WAV conversion off the main thread with an AsyncTask and reports the result to
 * an optional listener on the main thread. doInBackground deletes a partial output when conversion
 * fails. onPostExecute can then treat the existence of the output file as the success signal.
 */
package com.lornevik.recordaudiolibrary;

import android.os.AsyncTask;

import java.io.File;

public class PcmToWavAsyncTask {
    private OnTransListener onTransListener;

    public PcmToWavAsyncTask(OnTransListener onTransListener) {
        this.onTransListener = onTransListener;
    }

    /**
     * 将pcm文件转为wav文件
     */
    public void start(String pcmPath, String wavPath) {
        // Shorthand that passes true for deleteFile.
        start(pcmPath, wavPath, true);
    }

    /**
     * 将pcm文件转为wav文件, 通过回调返回wav路径
     */
    public void start(String pcmPath, String wavPath, boolean deleteFile) {
        new AsyncTask<Object, Integer, String>() {
            @Override
            protected String doInBackground(Object... objects) {
                String pcmPath = (String) objects[0];
                String wavPath = (String) objects[1];
                boolean transSuccess = PcmToWav.makePCMFileToWAVFile(pcmPath, wavPath);
                // Deleting the leftover output here is what makes the existence check in
                // onPostExecute report onTransError.
                if (!transSuccess && new File(wavPath).exists()) {
                    new File(wavPath).delete();
                }
                return wavPath;
            }

            @Override
            protected void onPostExecute(String wavPath) {
                super.onPostExecute(wavPath);
                // With a null listener the conversion still runs, but nobody is told the outcome.
                if (onTransListener != null) {
                    if (new File(wavPath).exists()) {
                        onTransListener.onTransSuccess(wavPath);
                    } else {
                        onTransListener.onTransError(wavPath);
                    }
                }

            }
        }.execute(pcmPath, wavPath, deleteFile);
    }

    public interface OnTransListener {
        void onTransSuccess(String wavPath);

        void onTransError(String errorWavPath);
    }

}
