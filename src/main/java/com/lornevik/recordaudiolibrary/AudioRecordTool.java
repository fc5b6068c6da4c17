/*
 * Records microphone audio on a background thread. start launches a thread that first waits for
 * any previous recording thread, then record opens the file and AudioRecord and reads until stop
 * clears isRecording or a newer thread replaces recordThread, and finally converts and reports.
 * The volatile isRecording and recordThread are the state shared between caller and worker, and
 * every listener call is posted to the main thread.
 */
package com.lornevik.recordaudiolibrary;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 用 AudioRecord 录制 16 位 PCM（8kHz 双声道，与 PcmToWav 的默认值一致）到给定的 .pcm 文件；
 * convertToWav 为 true 时结束后在同名 .wav 路径生成 wav。回调都在主线程：录音秒数、分贝、完成/出错。
 */
public class AudioRecordTool {

    public interface OnRecordListener {
        void onComplete(String pcmPath);

        void onError(String pcmPath, IOException e);
    }

    public interface OnRecordTimeListener {
        void onRecordTime(int seconds);
    }

    public interface OnDecibelListener {
        void onDecibel(double decibel);
    }

    private final String pcmPath;
    private boolean convertToWav;
    private volatile boolean isRecording;
    private volatile Thread recordThread;
    private OnRecordListener onRecordListener;
    private OnRecordTimeListener onRecordTimeListener;
    private OnDecibelListener onDecibelListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AudioRecordTool(String pcmPath) {
        this.pcmPath = pcmPath;
    }

    public boolean getConvertToWav() {
        return convertToWav;
    }

    public void setConvertToWav(boolean convertToWav) {
        this.convertToWav = convertToWav;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    public void setOnRecordTimeListener(OnRecordTimeListener onRecordTimeListener) {
        this.onRecordTimeListener = onRecordTimeListener;
    }

    public void setOnDecibelListener(OnDecibelListener onDecibelListener) {
        this.onDecibelListener = onDecibelListener;
    }

    public void start() {
        if (isRecording) {
            return;
        }
        isRecording = true;
        // Joining the previous thread first means a quick stop and start never has two threads
        // writing the file or holding the microphone at once; if interrupted while waiting, the
        // new thread gives up without recording.
        final Thread previous = recordThread;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (previous != null) {
                    try {
                        previous.join();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                record();
            }
        });
        recordThread.start();
    }

    /**
     * Only clears the flag; the worker notices at its next loop check, after the current read
     * returns, then closes the file and posts onComplete.
     */
    public void stop() {
        isRecording = false;
    }

    private void record() {
        int sample = PcmToWav.DEFAULT_SAMPLE;
        // getMinBufferSize returns a negative error code for unsupported settings, and the max
        // with 2048 also keeps the buffer at least 2048 bytes.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(sample, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT), 2048);
        AudioRecord audioRecord = null;
        FileOutputStream out = null;
        try {
            File file = new File(pcmPath);
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sample, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioRecord.startRecording();
            byte[] buffer = new byte[bufferSize];
            long start = System.currentTimeMillis();
            int lastSecond = -1;
            // The identity check ends an older thread's loop as soon as start has installed a
            // newer one.
            while (isRecording && recordThread == Thread.currentThread()) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    postDecibel(decibel(buffer, read));
                }
                // Elapsed whole seconds; the listener is posted once per change (0, 1, 2, …), not
                // once per buffer.
                final int second = (int) ((System.currentTimeMillis() - start) / 1000);
                if (second != lastSecond) {
                    lastSecond = second;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onRecordTimeListener != null) {
                                onRecordTimeListener.onRecordTime(second);
                            }
                        }
                    });
                }
            }
            // Closing before conversion puts all bytes on disk before the wav step reads them, and
            // nulling out keeps finally from closing twice.
            out.close();
            out = null;
            if (convertToWav) {
                // The wav path swaps ".pcm" for ".wav", so /a/rec.pcm becomes /a/rec.wav.
                PcmToWav.makePCMFileToWAVFile(pcmPath, pcmPath.replace(".pcm", ".wav"));
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onRecordListener != null) {
                        onRecordListener.onComplete(pcmPath);
                    }
                }
            });
        } catch (final Exception e) {
            // Only the current thread clears the flag, so a failing older thread cannot stop a
            // newer recording.
            if (recordThread == Thread.currentThread()) {
                isRecording = false;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onRecordListener != null) {
                        // Non-IO failures, such as startRecording throwing on an uninitialized
                        // AudioRecord, are wrapped so the listener always receives an IOException.
                        onRecordListener.onError(pcmPath, e instanceof IOException ? (IOException) e : new IOException(e));
                    }
                }
            });
        } finally {
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (Exception ignored) {
                }
                audioRecord.release();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Average power of 16-bit little-endian samples in decibels, 10·log10 of the mean square;
     * samples of magnitude 100 give 40, full scale 32767 gives about 90.3, and silence or an empty
     * read gives 0.
     */
    private static double decibel(byte[] buffer, int read) {
        long sum = 0;
        int count = read / 2;
        for (int i = 0; i + 1 < read; i += 2) {
            // The low byte is masked unsigned while the shifted high byte keeps its sign, so the
            // bytes 0x00, 0xFF give -256.
            short v = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
            sum += (long) v * v;
        }
        if (count == 0 || sum == 0) {
            return 0;
        }
        return 10 * Math.log10((double) sum / count);
    }

    private void postDecibel(final double db) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onDecibelListener != null) {
                    onDecibelListener.onDecibel(db);
                }
            }
        });
    }
}
