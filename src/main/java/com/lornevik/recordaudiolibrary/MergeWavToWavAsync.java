/*
 * Merges several WAV files into one, all in an AsyncTask background task. Each input is first
 * converted to a PCM file, and those PCM files are then merged into a WAV at the target path. The
 * output's sample rate and channel count come from the first input. The listener receives success
 * or error on the main thread, depending on whether the target file exists.
 */
package com.lornevik.recordaudiolibrary;

import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MergeWavToWavAsync {
    private OnMergeListener onMergeListener;

    public MergeWavToWavAsync(OnMergeListener onMergeListener) {
        this.onMergeListener = onMergeListener;
    }

    public void start(List<String> wavList, String wavPath) {
        new AsyncTask<Object, Integer, String>() {

            @Override
            protected String doInBackground(Object... params) {
                List<String> wavList = (List<String>) params[0];
                String wavPath = (String) params[1];
                List<String> pcmList = new ArrayList<>();
                for (int i = 0; i < wavList.size(); i++) {
                    String wav = wavList.get(i);
                    // Replaces the last four characters with .pcm, so take1.wav becomes take1.pcm
                    // beside the input; inputs whose conversion fails are left out of the merge.
                    String pcm = wav.substring(0, wav.length() - 4) + ".pcm";
                    boolean converted = WavToPcm.makeWAVFileToPCMFile(wav, pcm);
                    if (converted) {
                        pcmList.add(pcm);
                    }
                }
                // These defaults stay in effect if reading the first file's header throws
                // IOException.
                int sampleRate = PcmToWav.DEFAULT_SAMPLE;
                short channels = PcmToWav.DEFAULT_CHANNELS;
                try {
                    sampleRate = WavTools.getSamplesPerSec(wavList.get(0));
                    channels = WavTools.getChannels(wavList.get(0));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A failed merge removes any partial output, so the existence check in
                // onPostExecute reports an error.
                if (!PcmToWav.mergePCMFilesToWAVFile(pcmList, wavPath, sampleRate, channels)) {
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
        }.execute(wavList, wavPath);
    }

    public interface OnMergeListener {
        public void onMergeSuccess(String wavPath);

        public void onMergeError();
    }
}
