// Stand-in for the stkouyu speech evaluation SDK (com.stkouyu, native cloud engine, not on Maven Central): class SkEgnManager.
package com.stkouyu;

import android.content.Context;

import com.stkouyu.listener.OnRecordListener;
import com.stkouyu.setting.EngineSetting;
import com.stkouyu.setting.RecordSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * The evaluation engine. There is no microphone or cloud engine here: startRecord only opens a
 * session, and stopRecord (like existsAudioTrans) evaluates the audio file named by the
 * RecordSetting; a setting with no file records to a new file in the engine's folder (the app's
 * cache), whose path getLastRecordPath gives. 16-bit PCM WAV files, or raw 16 kHz mono PCM when the audio type is "pcm", can be
 * read; anything else, or a missing file, gives a result with only an "error" field.
 *
 * The scores are measured from loudness, not from pronunciation: the span from the first to the
 * last voiced 20 ms frame is cut into one slice per unit of the reference text (a Chinese
 * character or an English word); a unit scores the share of voiced frames in its slice. Accuracy
 * is the mean unit score, integrity the share of units scoring 50 or more, fluency 100 less 10 per
 * pause over 0.5 s, overall the mean of the three.
 */
public class SkEgnManager {

    private static final int FRAME_MS = 20;
    /** Frame RMS (16-bit scale) from which a frame counts as voiced, about -36 dBFS. */
    private static final double VOICED_RMS = 500;
    private static final int PAUSE_FRAMES = 500 / FRAME_MS;

    private static SkEgnManager instance;

    private RecordSetting pendingSetting;
    private OnRecordListener pendingListener;
    private String lastRecordPath;
    private File recordDir;

    private SkEgnManager() {
    }

    public static synchronized SkEgnManager getInstance(Context context) {
        if (instance == null) {
            instance = new SkEgnManager();
        }
        if (instance.recordDir == null && context != null) {
            instance.recordDir = new File(context.getCacheDir(), "skegn");
        }
        return instance;
    }

    /** Gives a setting without a file one in the engine's folder. */
    private void placeRecord(RecordSetting setting) {
        if (setting.getRecordPath() == null && recordDir != null) {
            recordDir.mkdirs();
            setting.setRecordFilePath(recordDir.getPath());
            setting.setRecordName(System.currentTimeMillis() + ".wav");
        }
    }

    /** Nothing to connect to; the keys are not used. */
    public void initCloudEngine(String appKey, String secretKey, String provider, EngineSetting setting) {
    }

    public synchronized void startRecord(RecordSetting setting, OnRecordListener listener) {
        placeRecord(setting);
        pendingSetting = setting;
        pendingListener = listener;
        lastRecordPath = setting.getRecordPath();
        // Nothing is captured here, unlike the SDK, which records the microphone into the file.
        // The setting's file must already hold the audio when stopRecord evaluates it, and this
        // stub never calls onRecording.
        listener.onRecordStart();
    }

    public void stopRecord() {
        RecordSetting setting;
        OnRecordListener listener;
        synchronized (this) {
            setting = pendingSetting;
            listener = pendingListener;
            pendingSetting = null;
            pendingListener = null;
        }
        if (listener != null) {
            listener.onRecordEnd(evaluate(setting));
        }
    }

    public void existsAudioTrans(RecordSetting setting, OnRecordListener listener) {
        synchronized (this) {
            placeRecord(setting);
            lastRecordPath = setting.getRecordPath();
        }
        listener.onRecordEnd(evaluate(setting));
    }

    public synchronized String getLastRecordPath() {
        return lastRecordPath;
    }

    private static String evaluate(RecordSetting setting) {
        String path = setting.getRecordPath();
        try {
            if (path == null || !new File(path).isFile()) {
                return error("no audio file: " + path);
            }
            Audio audio = readAudio(new File(path), setting.getAudioType());
            if (audio == null) {
                return error("cannot decode " + setting.getAudioType() + " audio: " + path);
            }
            return score(setting.getRefText(), path, audio.samples, audio.sampleRate);
        } catch (IOException | JSONException e) {
            return error(e.toString());
        }
    }

    /** Mono 16-bit samples and their rate. */
    private static final class Audio {
        short[] samples;
        int sampleRate = 16000;
    }

    /**
     * The first channel of a 16-bit PCM WAV file, or of raw 16 kHz PCM; null for other data.
     */
    private static Audio readAudio(File file, String audioType) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] data = new byte[(int) in.length()];
            in.readFully(data);
            int offset = 0;
            int length = data.length;
            int channels = 1;
            Audio audio = new Audio();
            if (data.length >= 12 && new String(data, 0, 4, "US-ASCII").equals("RIFF")
                    && new String(data, 8, 4, "US-ASCII").equals("WAVE")) {
                length = -1;
                int pos = 12;
                while (pos + 8 <= data.length) {
                    String id = new String(data, pos, 4, "US-ASCII");
                    int size = le32(data, pos + 4);
                    if (size < 0) {
                        return null;
                    }
                    if (id.equals("fmt ")) {
                        if (le16(data, pos + 8) != 1 || le16(data, pos + 22) != 16) {
                            return null;
                        }
                        channels = le16(data, pos + 10);
                        audio.sampleRate = le32(data, pos + 12);
                    } else if (id.equals("data")) {
                        offset = pos + 8;
                        length = Math.min(size, data.length - offset);
                        break;
                    }
                    long next = (long) pos + 8 + size + (size & 1);
                    if (next > data.length) {
                        break;
                    }
                    pos = (int) next;
                }
                if (length < 0) {
                    return null;
                }
            } else if (!"pcm".equalsIgnoreCase(audioType)) {
                return null;
            }
            if (channels < 1 || audio.sampleRate < 1) {
                return null;
            }
            int frameBytes = 2 * channels;
            audio.samples = new short[length / frameBytes];
            for (int i = 0; i < audio.samples.length; i++) {
                audio.samples[i] = (short) le16(data, offset + i * frameBytes);
            }
            return audio;
        }
    }

    private static String score(String refText, String path, short[] samples, int rate) throws JSONException {
        List<String> units = units(refText == null ? "" : refText);
        int frameLength = Math.max(1, rate * FRAME_MS / 1000);
        int frameCount = samples.length / frameLength;
        boolean[] voiced = new boolean[frameCount];
        int first = -1;
        int last = -1;
        for (int f = 0; f < frameCount; f++) {
            double sum = 0;
            for (int i = f * frameLength; i < (f + 1) * frameLength; i++) {
                sum += (double) samples[i] * samples[i];
            }
            voiced[f] = Math.sqrt(sum / frameLength) >= VOICED_RMS;
            if (voiced[f]) {
                if (first < 0) {
                    first = f;
                }
                last = f;
            }
        }

        JSONArray words = new JSONArray();
        int scoreSum = 0;
        int complete = 0;
        for (int u = 0; u < units.size(); u++) {
            int unitScore = 0;
            if (first >= 0) {
                int span = last - first + 1;
                // With 4 units and voiced frames 10 to 49, span is 40 and unit 1 gets frames 20 up
                // to 29 (from = 10 + 40*1/4 = 20, to = 10 + 40*2/4 = 30, exclusive). When units
                // outnumber the span's frames, to is pushed to from + 1, so neighbouring units can
                // share one frame.
                int from = first + span * u / units.size();
                int to = Math.max(from + 1, first + span * (u + 1) / units.size());
                int count = 0;
                for (int f = from; f < to && f < frameCount; f++) {
                    if (voiced[f]) {
                        count++;
                    }
                }
                // A slice lying wholly in silence scores 0. With no voiced frame at all, every
                // unit scores 0 and fluency stays 0, so overall is 0.
                unitScore = Math.round(100f * count / (to - from));
            }
            scoreSum += unitScore;
            if (unitScore >= 50) {
                complete++;
            }
            words.put(new JSONObject().put("word", units.get(u))
                    .put("scores", new JSONObject().put("overall", unitScore)));
        }
        int pronunciation = units.isEmpty() ? 0 : Math.round((float) scoreSum / units.size());
        int integrity = units.isEmpty() ? 0 : Math.round(100f * complete / units.size());
        int fluency = 0;
        if (first >= 0) {
            int pauses = 0;
            int run = 0;
            for (int f = first; f <= last; f++) {
                run = voiced[f] ? 0 : run + 1;
                // A silent run counts as one pause once it reaches PAUSE_FRAMES (25 frames, 0.5
                // s), however long it goes on. Two runs of 30 silent frames give fluency 80.
                if (run == PAUSE_FRAMES) {
                    pauses++;
                }
            }
            fluency = Math.max(0, 100 - 10 * pauses);
        }
        // For example, pronunciation 80, integrity 75 and fluency 90 give 245 / 3 = 81.67, which
        // rounds to 82.
        int overall = Math.round((pronunciation + integrity + fluency) / 3f);

        JSONObject result = new JSONObject()
                .put("overall", overall)
                .put("pronunciation", pronunciation)
                .put("fluency", fluency)
                .put("integrity", integrity)
                .put("words", words);
        return new JSONObject()
                .put("refText", refText == null ? "" : refText)
                .put("audioUrl", path)
                .put("result", result)
                .toString();
    }

    /** The Chinese characters of the text, or its words when it has none. */
    private static List<String> units(String text) {
        List<String> chinese = new ArrayList<>();
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                chinese.add(String.valueOf(c));
            }
            if (Character.isLetterOrDigit(c) && c < 0x3000 || c == '\'') {
                word.append(c);
            } else if (word.length() > 0) {
                words.add(word.toString());
                word.setLength(0);
            }
        }
        if (word.length() > 0) {
            words.add(word.toString());
        }
        return chinese.isEmpty() ? words : chinese;
    }

    private static String error(String message) {
        try {
            return new JSONObject().put("error", message).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    private static int le16(byte[] b, int pos) {
        return (b[pos] & 0xff) | (b[pos + 1] << 8);
    }

    private static int le32(byte[] b, int pos) {
        return (b[pos] & 0xff) | (b[pos + 1] & 0xff) << 8 | (b[pos + 2] & 0xff) << 16 | (b[pos + 3] & 0xff) << 24;
    }
}
