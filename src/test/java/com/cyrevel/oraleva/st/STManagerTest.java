/*
 * Drives the Chivox engine from STManager.initEngine through start and stop on synthetic WAV
 * files, and records what its OnEvaListener reports. The listener appends event names to the
 * shared events list and stores the latest result bean and wav path in fields. The assertions run
 * right after stop without awaiting, so they expect every callback to have fired by the time stop
 * returns. Each test gets a fresh engine from engine(), but the fields persist within a test, so
 * the second test clears them before its next run.
 */
package com.cyrevel.oraleva.st;

import com.cyrevel.oraleva.bean.EvaResultBean;
import com.cyrevel.oraleva.listener.OnEvaListener;
import com.cyrevel.oraleva.manager.Chivox;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class STManagerTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Callbacks are recorded in call order, so the whole sequence can be compared as one string
     * such as "[start, stop, result]".
     */
    private final List<String> events = new ArrayList<>();
    private EvaResultBean result;
    private String resultPath;

    /**
     * Every call builds a new engine and registers the listener that fills events, result and
     * resultPath.
     */
    private Chivox engine() {
        Chivox chivox = new STManager().initEngine(RuntimeEnvironment.getApplication());
        chivox.setEvaListener(new OnEvaListener() {
            public void onStart() {
                events.add("start");
            }

            public void onStop() {
                events.add("stop");
            }

            // Decibel callbacks are ignored so that they never appear in events.
            public void onDecibel(double decibel) {
            }

            public void onEvaResult(String json, EvaResultBean bean, String wavPath) {
                events.add("result");
                result = bean;
                resultPath = wavPath;
            }

            public void onError(String message) {
                events.add("error");
            }
        });
        return chivox;
    }

    @Test
    public void recordingIsScoredFromItsAudioPerCharacter() throws Exception {
        Chivox chivox = engine();
        String wav = new File(dir.getRoot(), "21.wav").getPath();
        // The WAV is written after start and before stop. This shows the engine only needs the
        // file to exist by the time stop is called.
        chivox.start(wav, "春眠不觉晓", Chivox.TYPE_CHINESE_SENT);
        // 读了两个字，停顿 0.6 秒（第三个字没读），再读后两个字
        SpeechAudio.write(new File(wav), 1000, 600, 1000);
        chivox.stop();

        assertEquals("[start, stop, result]", events.toString());
        assertEquals(wav, resultPath);
        // The result is turned into a Gson tree so the score fields can be read by name without
        // depending on the bean's own getters.
        JsonObject scores = new Gson().toJsonTree(result.getResult()).getAsJsonObject();
        assertEquals(82, scores.get("overall").getAsInt());
        assertEquals(77, scores.get("accuracy").getAsInt());
        assertEquals(80, scores.get("integrity").getAsInt());
        assertEquals(90, scores.getAsJsonObject("fluency").get("overall").getAsInt());
        JsonArray details = scores.getAsJsonArray("details");
        assertEquals(5, details.size());
        // Index 2, the third character, falls in the 600 ms of silence and scores 0. The last
        // character lies in the second spoken stretch and scores 100.
        assertEquals("不", details.get(2).getAsJsonObject().get("chn_char").getAsString());
        assertEquals(0, details.get(2).getAsJsonObject().get("score").getAsInt());
        assertEquals(100, details.get(4).getAsJsonObject().get("score").getAsInt());
    }

    @Test
    public void englishWordsAreScoredAndAMissingRecordingGivesNoResult() throws Exception {
        Chivox chivox = engine();
        // Here the 1500 ms tone is written before start, the opposite order from the first test.
        File wav = SpeechAudio.write(new File(dir.getRoot(), "en.wav"), 1500);
        chivox.start(wav.getPath(), "good morning", Chivox.TYPE_ENGLISH_SENT);
        chivox.stop();
        JsonObject scores = new Gson().toJsonTree(result.getResult()).getAsJsonObject();
        assertEquals(100, scores.get("overall").getAsInt());
        // For English the per-word detail names its text under "char" instead of "chn_char".
        assertEquals("morning", scores.getAsJsonArray("details").get(1).getAsJsonObject().get("char").getAsString());

        // 没有录到音：评测结束，没有分数，报错
        events.clear();
        result = null;
        // No file exists at none.wav, so stop must still report stop and then error, never result,
        // and the result field stays null.
        chivox.start(new File(dir.getRoot(), "none.wav").getPath(), "good morning", Chivox.TYPE_ENGLISH_SENT);
        chivox.stop();
        assertEquals("[start, stop, error]", events.toString());
        assertNull(result);
    }
}
