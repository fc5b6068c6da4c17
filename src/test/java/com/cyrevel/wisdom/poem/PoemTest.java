/*
 * Covers the poem module: the day list and the textbook poem list, opening a rehearsal, recording
 * through SkEgnManager, upload and scoring, the result screen, check-in records and search
 * history. Timing matters. Taps wait out a delay by advancing the main looper, the record button
 * ignores presses less than a second apart, and recording starts after a countdown. So helpers
 * sleep real time and idle the looper in slices. STUDENT, POEM and ok are package-visible so
 * PoemShareTest reuses them.
 */
package com.cyrevel.wisdom.poem;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevel.oraleva.st.SpeechAudio;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.PoemBriefBean;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileManager;
import com.google.gson.Gson;
import com.stkouyu.SkEgnManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PoemTest extends AppTest {
    static final String STUDENT = "{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\",\"isAuthorize\":1}";
    static final String POEM = "{\"id\":21,\"poetryTitle\":\"静夜思\",\"dynasty\":\"唐\",\"author\":\"李白\",\"content\":\"床前明月光\"}";

    /**
     * Wraps a payload in the success envelope; for example, ok("[]") gives
     * {"resultCode":"0","message":"","data":[]}.
     */
    static String ok(String data) {
        return "{\"resultCode\":\"0\",\"message\":\"\",\"data\":" + data + "}";
    }

    /** 点击：控件的点击动画结束后才处理 */
    private static void tap(View view) {
        // The 600 ms looper idle is the budget for that delay; work posted later than that has not
        // run when tap returns.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** 点录音键：倒计时 3、2、1 后开始录音，等到计时 1 秒 */
    private static void startRecording(View record) throws InterruptedException {
        Thread.sleep(1000); // 防连点：与上一次点击相隔一秒以上
        tap(record);
        TextView time = record.getRootView().findViewById(R.id.record_time);
        // Polls at most 200 times in 50 ms looper steps, up to 10 s of looper time, until the
        // timer reads 00:01. Hitting the limit ends the loop quietly, leaving later assertions to
        // notice.
        for (int i = 0; i < 200 && !"00:01".equals(time.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void poemListOpensRehearsalWhoseRecordingIsScoredAndShown() throws Exception {
        login(STUDENT);
        // Three empty day records only make the day list load; the test checks the request's
        // userId, not the rows.
        server.answer("poetry/getUserPoetryDayList", ok("[{},{},{}]"));
        server.answer("poetry/getProductPoetryList", ok("{\"records\":[" + POEM + "]}"));
        server.answer("poetry/getProductPoetryInfo", ok(POEM));
        server.answer("log/saveUserEvalutionRecord", ok("{}"));
        PoemMainActivity main = Robolectric.buildActivity(PoemMainActivity.class).setup().get();
        await(() -> server.last("poetry/getUserPoetryDayList") != null);
        assertEquals("u1", server.last("poetry/getUserPoetryDayList").params.get("userId"));

        tap(main.findViewById(R.id.tab_view2));
        RecyclerView list = main.findViewById(R.id.poem_recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Opening the second tab loads the poem list with poetryType kb.
        assertEquals("kb", server.last("poetry/getProductPoetryList").params.get("poetryType"));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Clicking a row's root_view starts the rehearsal; that started intent is then used to
        // build RehearsePoemActivity, so its extras carry over.
        list.getChildAt(0).findViewById(R.id.root_view).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RehearsePoemActivity.class.getName(), next.getComponent().getClassName());

        RehearsePoemActivity rehearse = Robolectric.buildActivity(RehearsePoemActivity.class, next).setup().get();
        await(() -> rehearse.getSupportFragmentManager().findFragmentByTag("poemBodyFragment") != null);
        assertEquals("21", server.last("poetry/getProductPoetryInfo").params.get("poetryId"));
        tap(rehearse.findViewById(R.id.tab_view2));
        // The audio and storage permissions are granted before the record tap, so the press goes
        // straight to the countdown and recording.
        shadowOf(rehearse.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        View record = rehearse.findViewById(R.id.record_image);
        startRecording(record);
        // The engine's current record path is read so the test can write its own audio into that
        // file.
        String recordPath = SkEgnManager.getInstance(rehearse).getLastRecordPath();
        // The hidden title bar confirms the countdown ended and recording began.
        assertEquals(View.INVISIBLE, rehearse.findViewById(R.id.title_bar).getVisibility()); // 录音中
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 孩子朗读了 2 秒：录音文件里是连续的声音
        SpeechAudio.write(new File(recordPath), 2000);
        // Another real second clears the repeat-press guard so the stop tap is accepted.
        Thread.sleep(1000);
        tap(record);

        // A started service marks the upload step. The test then reports upload success itself
        // with a URL and the local path, which leads on to the result screen and the evaluation
        // log.
        await(() -> shadowOf(rehearse).peekNextStartedService() != null);
        new UpLoadFileManager().setUpLoadFileScuess("http://cdn/poem.wav", recordPath);
        Intent result = shadowOf(rehearse).getNextStartedActivity();
        assertEquals(RehearsePoemResultActivity.class.getName(), result.getComponent().getClassName());
        await(() -> server.last("log/saveUserEvalutionRecord") != null);
        // The score is logged as a float string, and 100.0 is asserted for the steady two-second
        // sample written above.
        assertEquals("100.0", server.last("log/saveUserEvalutionRecord").params.get("score"));

        RehearsePoemResultActivity shown = Robolectric.buildActivity(RehearsePoemResultActivity.class, result).setup().get();
        // The score text is checked by prefix only, so whatever follows 100 is not pinned.
        assertTrue(((TextView) shown.findViewById(R.id.overall_score)).getText().toString().startsWith("100"));
    }

    @Test
    public void recordingCannotStopTooSoonNorBeLeft() throws Exception {
        login(STUDENT);
        server.answer("poetry/getProductPoetryInfo", ok(POEM));
        Intent intent = new Intent().putExtra("PoemBriefBean", (Parcelable) new Gson().fromJson(POEM, PoemBriefBean.class));
        RehearsePoemActivity rehearse = Robolectric.buildActivity(RehearsePoemActivity.class, intent).setup().get();
        await(() -> rehearse.getSupportFragmentManager().findFragmentByTag("poemBodyFragment") != null);
        tap(rehearse.findViewById(R.id.tab_view2));
        shadowOf(rehearse.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        View record = rehearse.findViewById(R.id.record_image);
        startRecording(record);
        Thread.sleep(1000);
        tap(record);
        // Stopping about a second after the timer shows 00:01, with no audio written, is refused
        // as too short.
        assertEquals("评测时间太短", ShadowToast.getTextOfLatestToast());
        tap(rehearse.findViewById(R.id.back_arrow));
        assertEquals("正在录音", ShadowToast.getTextOfLatestToast());
        // Recording is still on after that refusal, so the back arrow only shows a toast and the
        // activity stays open.
        assertFalse(rehearse.isFinishing());
    }

    @Test
    public void checkInRecordsAndSearchOpenFromTheMainScreen() {
        login(STUDENT);
        server.answer("poetry/getUserPoetryDayList", ok("[]"));
        // Two records arrive inside a records page object, and the records list must show both.
        server.answer("poetry/getUserPoetryList", ok("{\"records\":[{\"dayNum\":1,\"poetryTitle\":\"静夜思\",\"score\":90},"
                + "{\"dayNum\":2,\"poetryTitle\":\"春晓\",\"score\":80}]}"));
        PoemMainActivity main = Robolectric.buildActivity(PoemMainActivity.class).setup().get();
        tap(main.findViewById(R.id.sign_records_text));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PoemRecordsActivity.class.getName(), next.getComponent().getClassName());
        PoemRecordsActivity records = Robolectric.buildActivity(PoemRecordsActivity.class, next).setup().get();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("u1", server.last("poetry/getUserPoetryList").params.get("userId"));

        // Robolectric only records started activities, so main is still usable here; each
        // getNextStartedActivity call removes the intent it returns.
        tap(main.findViewById(R.id.search_image));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(PoemSearchActivity.class.getName(), next.getComponent().getClassName());
        PoemSearchActivity search = Robolectric.buildActivity(PoemSearchActivity.class, next).setup().get();
        assertTrue(search.getSupportFragmentManager().getFragments().get(0) instanceof PoemSearchFragment);
    }

    @Test
    public void searchedWordIsKeptInTheHistory() {
        login(STUDENT);
        server.answer("poetry/getProductPoetryList", ok("{\"records\":[" + POEM + "]}"));
        PoemSearchActivity search = Robolectric.buildActivity(PoemSearchActivity.class).setup().get();
        EditText edit = search.findViewById(R.id.search_view_edit);
        edit.setText("静夜思");
        // Pressing Enter on the field runs the search with the typed text sent as content.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await(() -> server.last("poetry/getProductPoetryList") != null);
        assertEquals("静夜思", server.last("poetry/getProductPoetryList").params.get("content"));
        // 搜过的词记入搜索历史，再搜同一个词不重复
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView history = search.findViewById(R.id.history_recycler_view);
        assertEquals(1, history.getAdapter().getItemCount());
    }
}
