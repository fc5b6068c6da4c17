/*
 * Drives the student self-test screens under Robolectric against scripted endpoint replies. The
 * tests cover picking a test model, book and chapter from the self-test tab, answering and handing
 * in a choice test, and handing in an oral evaluation whose recording is then uploaded and posted
 * to the ranking. Each test first logs in as StudentHomeworkTest.STUDENT and builds its JSON with
 * that class's ok() and topic(), so the fixtures share one shape. Requests are checked afterwards
 * through server.last, whose params hold what the screen sent to an endpoint. The oral tests share
 * handInAnOralEvaluation, which returns the activity controller so a test can still drive the
 * screen's lifecycle after hand-in.
 */
package com.cyrevel.wisdom.student.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrevel.ui.SelfTestResultBriefDialog;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.SelfTestingBean;
import com.cyrevel.wisdom.homework.fragment.DoXSOralFragment;
import com.cyrevel.wisdom.presenter.EvalAudioMergerPresenter;
import com.cyrevel.wisdom.teacher.homework.fragment.StudentHomeworkSelfTestFragment;
import com.cyrevel.wisdom.structure.dialog.GuideDialog;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileBean;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileManager;
import com.cyrevel.wisdom.zxxy.upload.UploadService;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelfTestingTest extends AppTest {

    @Test
    public void selfTestTabOpensAChapterTestOfTheFirstBook() {
        login(StudentHomeworkTest.STUDENT);
        // Two models come back, and only the first, with tcode selfTest, carries a discipline
        // list; its code Math is what the book request must send.
        server.answer("selftest/getSelfTestModelTypeList", StudentHomeworkTest.ok("[{\"title\":\"同步自测\",\"tcode\":\"selfTest\",\"disciplineList\":[{\"disciplineCode\":\"Math\"}]},"
                + "{\"title\":\"优化测试\",\"tcode\":\"optimizationTest\"}]"));
        server.answer("product/getBookList", StudentHomeworkTest.ok("[{\"bookId\":3,\"productName\":\"数学一上\"}]"));
        server.answer("product/getBookCatalogDetail", StudentHomeworkTest.ok("[{\"catalogId\":1,\"catalogName\":\"第一单元\",\"subList\":[{\"id\":11,\"catalogName\":\"1-5的认识\"}]}]"));
        // This reply is not wrapped by ok(): examId sits at the top level, and its 31 is what the
        // later fetch by id must send.
        server.answer("selftest/saveExaminationSelfInfo", "{\"resultCode\":\"0\",\"message\":\"\",\"examId\":31}");
        server.answer("selftest/getExaminationSelfInfoById", StudentHomeworkTest.ok("{\"id\":31,\"itemList\":["
                + StudentHomeworkTest.topic(1, "singleChoice", "{\"optionId\":\"11\"}") + "]}"));
        // The tab's fragment is hosted in a bare FragmentActivity, so the activity its row click
        // starts can be read from this host's shadow.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, StudentHomeworkSelfTestFragment.newInstance()).commitNow();
        RecyclerView models = host.findViewById(R.id.recycler_view);
        // Wait for both model rows before laying the list out, because the rows arrive only after
        // the reply is handled.
        await(() -> models.getAdapter().getItemCount() == 2);
        // A RecyclerView creates its child views during layout, so this measure and layout pass is
        // what lets getChildAt(0) return the first model's row.
        models.measure(0, 0);
        models.layout(0, 0, 1000, 2000);
        models.getChildAt(0).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(StudentSelfTestingActivity.class.getName(), intent.getComponent().getClassName());

        // The captured intent is replayed into a new chooser activity, which is how the launch is
        // followed here.
        StudentSelfTestingActivity chooser = Robolectric.buildActivity(StudentSelfTestingActivity.class, intent).setup().get();
        RecyclerView catalogs = chooser.findViewById(R.id.catalog_recycler_view);
        // Two items come from one unit and its single sub-chapter, because the catalog reply holds
        // unit 1 with one entry in its subList.
        await(() -> catalogs.getAdapter().getItemCount() == 2);
        assertEquals("Math", server.last("product/getBookList").params.get("disciplineCode"));
        assertEquals("3", server.last("product/getBookCatalogDetail").params.get("bookId"));
        // Binding a holder by hand for position 1 gives that row without laying out the catalog
        // list; the text check that follows proves position 1 is the sub-chapter, not the unit.
        RecyclerView.ViewHolder row = catalogs.getAdapter().createViewHolder(catalogs, catalogs.getAdapter().getItemViewType(1));
        catalogs.getAdapter().bindViewHolder(row, 1);
        assertEquals("1-5的认识", ((TextView) row.itemView.findViewById(R.id.catalog_name_text)).getText().toString());
        row.itemView.findViewById(R.id.catalog_view).performClick();
        // Peek rather than get, so the wait does not consume the intent that
        // getNextStartedActivity reads next.
        await(() -> shadowOf(chooser).peekNextStartedActivity() != null);
        Intent test = shadowOf(chooser).getNextStartedActivity();
        assertEquals(DoSelfTestingActivity.class.getName(), test.getComponent().getClassName());
        // The exam source equals the tcode of the model tapped on the tab.
        assertEquals("selfTest", test.getStringExtra("examSource"));
        // The sub-chapter's id 11 is saved as the exam's object, and the returned examId 31 is
        // then used to fetch that exam.
        assertEquals("11", server.last("selftest/saveExaminationSelfInfo").params.get("objectId"));
        assertEquals("31", server.last("selftest/getExaminationSelfInfoById").params.get("examId"));
    }

    @Test
    public void selfTestShowsTheGuideAndSubmitsTheChosenOption() {
        login(StudentHomeworkTest.STUDENT);
        // The toast after a successful save is a fixed prefix plus this reply's message, which
        // gives the toast text expected further down.
        server.answer("selftest/saveSelfItemUserInfo", "{\"resultCode\":\"0\",\"message\":\"得分100\",\"star\":3,\"rightRate\":100}");
        // One single-choice question in which option 11 is marked wrong and option 12 right, so
        // choosing 12 must show up in the answer sent.
        SelfTestingBean bean = new Gson().fromJson("{\"id\":31,\"catalogId\":7,\"status\":0,\"itemList\":["
                + StudentHomeworkTest.topic(1, "singleChoice", "{\"optionId\":\"11\",\"isCorrect\":\"0\"},{\"optionId\":\"12\",\"isCorrect\":\"1\"}")
                + "]}", SelfTestingBean.class);
        Intent intent = new Intent(app(), DoSelfTestingActivity.class).putExtra("SelfTestingBean", (android.os.Parcelable) bean)
                .putExtra("examSource", "selfTest").putExtra("SourceId", "5");
        DoSelfTestingActivity activity = Robolectric.buildActivity(DoSelfTestingActivity.class, intent).setup().get();
        // a one-question test shows the commit guide at once
        assertTrue(ShadowDialog.getLatestDialog() instanceof GuideDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // Submitting with no option checked must stop before any request, so the save endpoint has
        // no recorded call.
        activity.onViewClick(activity.findViewById(R.id.submit_button));
        assertEquals("您的题目还没做完", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("selftest/saveSelfItemUserInfo"));

        // Option index 1 is option 12; it is checked on the bean object that was put in the
        // intent, and submit is tried again.
        bean.getItemList().get(0).getOptionList().get(1).setCheckState(true);
        activity.onViewClick(activity.findViewById(R.id.submit_button));
        // The result dialog is awaited because the save reply is handled after the click returns.
        await(() -> ShadowDialog.getLatestDialog() instanceof SelfTestResultBriefDialog);
        // The toast joins the success prefix with the reply's message, so the text ends in the
        // message scripted above.
        assertEquals("提交成功，得分100", ShadowToast.getTextOfLatestToast());
        SchoolServer.Call call = server.last("selftest/saveSelfItemUserInfo");
        // examId comes from the bean's id 31.
        assertEquals("31", call.params.get("examId"));
        // The answer param is a JSON string; it is also the assertion's message, so a failure
        // shows what was sent.
        assertTrue(call.params.get("answer"), call.params.get("answer").contains("\"answer\":\"12\""));
    }

    /** Hands in a one-sentence oral evaluation (chapter 7) that scores 5 stars; its result dialog shows. */
    private ActivityController<DoSelfTestingActivity> handInAnOralEvaluation() throws Exception {
        login(StudentHomeworkTest.STUDENT);
        // Both replies are scripted up front: the answer save is used during hand-in, and the
        // ranking save is used later by the caller's upload step.
        server.answer("selftest/saveSelfItemUserInfo", "{\"resultCode\":\"0\",\"message\":\"得分100\",\"star\":5,\"rightRate\":100}");
        server.answer("homework/saveOralEvaluation", "{\"resultCode\":\"0\",\"message\":\"\"}");
        // An oralSentence topic with no options; replacing the optionList key inserts the sentence
        // to read and its evaluation state just before it, which works because topic() writes that
        // key once.
        SelfTestingBean bean = new Gson().fromJson("{\"id\":32,\"catalogId\":7,\"status\":0,\"itemList\":["
                + StudentHomeworkTest.topic(1, "oralSentence", "").replace("\"optionList\"", "\"speechValuationBean\":{\"texten\":\"good morning\",\"evalState\":1},\"optionList\"")
                + "]}", SelfTestingBean.class);
        Intent intent = new Intent(app(), DoSelfTestingActivity.class).putExtra("SelfTestingBean", (android.os.Parcelable) bean)
                .putExtra("examSource", "evaluation").putExtra("SourceId", "5");
        // The controller is kept, not only the activity, so callers can pause, stop and destroy
        // the screen after hand-in.
        ActivityController<DoSelfTestingActivity> controller = Robolectric.buildActivity(DoSelfTestingActivity.class, intent).setup();
        DoSelfTestingActivity activity = controller.get();
        ShadowDialog.getLatestDialog().dismiss(); // 交卷指引
        // speak records on the oral page, writes 1.5 s of audio and reports the recording uploaded
        // at this URL, which the hand-in then carries as mp3Url.
        StudentHomeworkTest.speak(StudentHomeworkTest.page(activity, DoXSOralFragment.class), "http://cdn/sentence.mp3");

        activity.onViewClick(activity.findViewById(R.id.submit_button));
        await(() -> ShadowDialog.getLatestDialog() instanceof SelfTestResultBriefDialog);
        return controller;
    }

    @Test
    public void oralSelfTestIsScoredHandedInAndItsRecordingSavedToTheRanking() throws Exception {
        DoSelfTestingActivity activity = handInAnOralEvaluation().get();
        // The answer param is a JSON array with one entry per question, and each entry's answer is
        // again an array whose first object holds the recording's URL.
        JSONObject spoken = new JSONArray(server.last("selftest/saveSelfItemUserInfo").params.get("answer")).getJSONObject(0);
        assertEquals("http://cdn/sentence.mp3", spoken.getJSONArray("answer").getJSONObject(0).getString("mp3Url"));
        assertEquals("evaluation", server.last("selftest/saveSelfItemUserInfo").params.get("examSource"));

        // 进入结果：录音转码上传后分享到排行榜
        click(ShadowDialog.getLatestDialog().findViewById(R.id.self_test_check_answer));
        // A one-slot array holds the found path because a lambda can capture only effectively
        // final locals.
        String[] mp3 = new String[1];
        // Each pass takes the next started service; the wait ends only when an intent carrying the
        // upload list extra has a file path ending in .mp3, so other started services are passed
        // over.
        await(() -> {
            Intent upload = shadowOf(activity).getNextStartedService();
            if (upload != null && upload.hasExtra(UploadService.EXTRA_UPLOADLIST_DATA)) {
                mp3[0] = ((UpLoadFileBean) upload.getParcelableExtra(UploadService.EXTRA_UPLOADLIST_DATA)).getFilePath();
            }
            return mp3[0] != null && mp3[0].endsWith(".mp3");
        });
        // Reporting the .mp3 path as uploaded to this URL is what leads to the ranking save
        // awaited next.
        new UpLoadFileManager().setUpLoadFileScuess("http://cdn/chapter7.mp3", mp3[0]);
        await(() -> server.last("homework/saveOralEvaluation") != null);
        SchoolServer.Call rank = server.last("homework/saveOralEvaluation");
        // catalogId 7 comes from the bean handed in, and attachUrl is the upload URL just
        // reported.
        assertEquals("7", rank.params.get("catalogId"));
        assertEquals("http://cdn/chapter7.mp3", rank.params.get("attachUrl"));
        assertEquals("100", rank.params.get("score"));
    }

    /** Leaving the result of an oral evaluation while its recording uploads: the app's uploads no longer hold the screen. */
    @Test
    public void oralEvaluationLeftWhileItsRecordingUploadsIsNoLongerHeldByTheUploads() throws Exception {
        ActivityController<DoSelfTestingActivity> controller = handInAnOralEvaluation();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.self_test_check_answer));
        // Waiting until an upload service has started makes sure the merger presenter is
        // registered before the first listener check.
        await(() -> shadowOf(controller.get()).getAllStartedServices().stream().anyMatch(s -> s.hasExtra(UploadService.EXTRA_UPLOADLIST_DATA)));
        assertTrue(app().getUpLoadFileListeners().stream().anyMatch(l -> l instanceof EvalAudioMergerPresenter));

        // The full pause, stop and destroy sequence runs the screen's teardown; after it, no
        // EvalAudioMergerPresenter may remain among the app's upload listeners.
        controller.pause().stop().destroy();
        assertFalse(app().getUpLoadFileListeners().stream().anyMatch(l -> l instanceof EvalAudioMergerPresenter));
    }
}
