/*
 * Merges a list of PCM files into one WAV file on an AsyncTask background thread and reports the
 * outcome to an optional listener on the main thread. Success is judged only by whether a file
 * exists at the target path afterwards.
 */
package com.lornevik.recordaudiolibrary;

import android.os.AsyncTask;

import java.io.File;
import java.util.List;

public class MergePcmToWavAsync {
    private OnMergeListener onMergeListener;

    public MergePcmToWavAsync(OnMergeListener onMergeListener) {
        this.onMergeListener = onMergeListener;
    }

    public void start(List<String> pcmList, String wavPath) {
        new AsyncTask<Object, Integer, String>() {

            @Override
            protected String doInBackground(Object... params) {
                // Arguments arrive in the order given to execute: the list first, then the target
                // path.
                List<String> pcmList = (List<String>) params[0];
                String wavPath = (String) params[1];
                // A failed merge deletes any partial output, so onPostExecute finds no file and
                // reports onMergeError.
                if (!PcmToWav.mergePCMFilesToWAVFile(pcmList, wavPath)) {
                    if (new File(wavPath).exists()) {
                        new File(wavPath).delete();
                    }
                }
                return wavPath;
            }

            @Override
            protected void onPostExecute(String wavPath) {
                super.onPostExecute(wavPath);
                if (onMergeListener != null) {
                    if (new File(wavPath).exists()) {
                        onMergeListener.onMergeSuccess(wavPath);
                    } else {
                        onMergeListener.onMergeError();
                    }
                }
            }
        }.execute(pcmList, wavPath);
    }

    public interface OnMergeListener {
        public void onMergeSuccess(String wavPath);

        public void onMergeError();
    }
}
