/*
 * Drives the personal "mine" flows of whole-book reading under Robolectric: the shelf of collected
 * books, task screens reached from a book's detail page, teacher views of class answers, a
 * text-and-picture answer that waits for an upload, dubbing records with praise, and audio replay
 * after a pause. Each test logs in a user and registers canned JSON answers for every path the
 * screens request. It then builds each activity from the intent the previous screen started, and
 * checks both on-screen text and the request bodies kept by server.last. fromTask and fromSummary
 * carry a test from the detail screen's task list to whatever activity a task opens.
 */
package com.cyrevel.wisdom.structure.wholebookreading;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.student.activity.DoSelfTestingActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileManager;
import com.google.gson.Gson;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static com.cyrevel.wisdom.structure.wholebookreading.WholeBookReadingTest.BOOK;
import static com.cyrevel.wisdom.structure.wholebookreading.WholeBookReadingTest.STUDENT;
import static com.cyrevel.wisdom.structure.wholebookreading.WholeBookReadingTest.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WholeBookMineTest extends AppTest {

    /**
     * A RecyclerView creates child views only once it has been measured and laid out, so
     * getChildAt would find no rows without this call; the fixed 1000 by 2000 bounds leave room
     * for the few rows these tests use.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void myShelfListsTheCollectedBooksAndOpensOne() {
        login(STUDENT);
        // The home screen and the mine screen between them request these four paths. The collected
        // list returns one record but reports a count of 30.
        server.answer("book/getProductBookPackageList", ok("{\"pageNo\":1,\"records\":[]}"));
        server.answer("book/getHomeBookReadSearchList", ok("{\"productBookGrades\":[],\"bookCatalogs\":[],\"productTypes\":[]}"));
        server.answer("book/getMyProductBookCollectList", ok("{\"pageNo\":1,\"count\":30,\"records\":[" + BOOK + "]}"));
        server.answer("book/getMyProductBookHomework", ok("{\"count\":0,\"records\":[]}"));
        // The home screen is built only so its option menu can be tapped; the intent it starts is
        // passed unchanged into the mine activity, as in real navigation.
        WholeBookReadingActivity home = Robolectric.buildActivity(WholeBookReadingActivity.class).setup().get();
        click(home.findViewById(R.id.tv_option_menu));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WholeBookReadingMineActivity.class.getName(), intent.getComponent().getClassName());

        WholeBookReadingMineActivity mine = Robolectric.buildActivity(WholeBookReadingMineActivity.class, intent).setup().get();
        assertEquals(2, ((ViewPager) mine.findViewById(R.id.view_pager)).getAdapter().getCount());
        // Page 0 of the two-page mine pager is taken as the shelf fragment.
        RecyclerView shelf = mine.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        // The shelf fills after the collect request returns, so the test waits for the single BOOK
        // row before checking the request body.
        await(() -> shelf.getAdapter().getItemCount() == 1);
        // u1 is the userId from STUDENT, so the shelf query is made for the logged-in user.
        assertTrue(server.last("book/getMyProductBookCollectList").body.contains("\"userId\":\"u1\""));
        // The total comes from the count field (30), not from the one record actually returned.
        assertEquals("共30本", ((TextView) mine.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_total_num)).getText().toString());
        layout(shelf);
        shelf.getChildAt(0).findViewById(R.id.click_view).performClick();
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(WholeBookReadingDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    /**
     * Teacher user with the single class c1; the two-subject test swaps this classInfoList for a
     * three-entry one.
     */
    static final String TEACHER = "{\"userId\":\"t1\",\"userName\":\"王老师\",\"userType\":\"teacher\",\"schoolCode\":\"s1\",\"isAuthorize\":1,"
            + "\"classInfoList\":[{\"classCode\":\"c1\",\"className\":\"一班\"}]}";

    /** 详情的任务页：点一项没有子项的任务，返回打开的页面 */
    private Intent fromTask(String modelType, String topics) {
        // The summary has one entry and no sub flag, so fromSummary skips the sub-item dialog and
        // the task click opens its screen directly.
        return fromSummary("[{\"modelType\":\"" + modelType + "\",\"modelName\":\"任务\",\"totalNum\":1}]", topics);
    }

    /** 任务页有子项时，在子项对话框里点第一项 */
    private Intent fromSummary(String summary, String topics) {
        server.answer("book/getProductBookPackageByCode", ok(BOOK));
        server.answer("book/getProductBookExercisesSummaryList", ok(summary));
        server.answer("book/getProductBookExercisesList", ok(topics));
        // The detail screen reads its book from the ResourcePackageBean extra, built here by Gson
        // from the same BOOK JSON the server returns.
        Intent open = new Intent().putExtra("ResourcePackageBean", new Gson().fromJson(BOOK, ResourcePackageBean.class));
        WholeBookReadingDetailActivity detail = Robolectric.buildActivity(WholeBookReadingDetailActivity.class, open).setup().get();
        // The task fragment is added only after loading, and it is found by type rather than by
        // its position in the fragment list.
        await(() -> detail.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WholeBookReadingExamFragment));
        Fragment tasks = detail.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WholeBookReadingExamFragment).findFirst().get();
        RecyclerView exams = tasks.getView().findViewById(R.id.recycler_view);
        await(() -> exams.getAdapter().getItemCount() == 1);
        layout(exams);
        exams.getChildAt(0).findViewById(R.id.content_view).performClick();
        // A plain substring check chooses the route. A summary containing "sub":true opens a
        // dialog of sub-items, and its first row is clicked.
        if (summary.contains("\"sub\":true")) {
            RecyclerView subs = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
            layout(subs);
            subs.getChildAt(0).findViewById(R.id.content_view).performClick();
        }
        // The next screen may start only after an async request, so peek, which leaves the intent
        // in place, until one appears and then take it.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void teacherSeesWhoAnsweredAndOpensAStudentsAnswers() {
        login(TEACHER);
        Intent intent = fromTask("understand", "[{\"id\":91,\"title\":\"问题一\"}]");
        assertEquals(WholeBookUnderStandTeacherActivity.class.getName(), intent.getComponent().getClassName());
        // Set after the intent is taken but before the teacher screen is built. One student has
        // answered (isAnswer 1) and one has not, so the state label counts one of each.
        server.answer("book/getClassBookExercisesList", ok("[{\"userId\":\"s1\",\"userName\":\"小红\",\"isAnswer\":1},"
                + "{\"userId\":\"s2\",\"userName\":\"小刚\",\"isAnswer\":0}]"));
        WholeBookUnderStandTeacherActivity teacher = Robolectric.buildActivity(WholeBookUnderStandTeacherActivity.class, intent).setup().get();
        Fragment students = teacher.getSupportFragmentManager().getFragments().get(0);
        TextView state = students.getView().findViewById(R.id.tv_state);
        await(() -> "未做:1 | 已做:1".equals(state.getText().toString()));
        assertTrue(server.last("book/getClassBookExercisesList").body.contains("\"classCode\":\"c1\""));
        RecyclerView list = students.getView().findViewById(R.id.recycler_view);
        layout(list);
        // This click must start nothing; if it did, the later peek would return that intent
        // instead of the answer screen.
        list.getChildAt(1).performClick(); // 没做的学生：没有可看的
        list.getChildAt(0).performClick();
        await(() -> shadowOf(teacher).peekNextStartedActivity() != null);
        // Opening s1's answers requests the exercises list again, now with that student's userId.
        assertTrue(server.last("book/getProductBookExercisesList").body.contains("\"userId\":\"s1\""));
        Intent answers = shadowOf(teacher).getNextStartedActivity();
        assertEquals(DoSelfTestingActivity.class.getName(), answers.getComponent().getClassName());
        assertEquals(1, answers.getIntExtra("from", 0));
    }

    @Test
    public void teacherOfTwoSubjectsInOneClassSeesEachClassPageUnderItsOwnName() {
        // Class c1 appears twice with different disciplineCode values, followed by class c2. For
        // c2 to be page 1, both c1 entries must share page 0.
        login(TEACHER.replace("[{\"classCode\":\"c1\",\"className\":\"一班\"}]",
                "[{\"classCode\":\"c1\",\"className\":\"一班\",\"disciplineCode\":\"Chinese\"},"
                + "{\"classCode\":\"c1\",\"className\":\"一班\",\"disciplineCode\":\"Math\"},{\"classCode\":\"c2\",\"className\":\"二班\"}]"));
        Intent intent = fromTask("understand", "[{\"id\":91,\"title\":\"问题一\"}]");
        server.answer("book/getClassBookExercisesList", ok("[]"));
        WholeBookUnderStandTeacherActivity teacher = Robolectric.buildActivity(WholeBookUnderStandTeacherActivity.class, intent).setup().get();
        ViewPager pages = teacher.findViewById(R.id.view_pager);
        assertEquals("二班", pages.getAdapter().getPageTitle(1).toString()); // the second page lists class c2
    }

    @Test
    public void applicationTaskIsAnsweredInTextAndCommitted() {
        login(STUDENT);
        // Topic 93 carries a prompt and is shown on the first page; topic 94 has only an id and is
        // never answered.
        Intent intent = fromTask("application", "[{\"id\":93,\"title\":\"读后感\",\"topic\":\"写一写你最喜欢的人物\"},{\"id\":94}]");
        assertEquals(ReadingOralObjectActivity.class.getName(), intent.getComponent().getClassName());
        server.answer("book/getProductBookRecordList", ok("{\"pageNo\":1,\"records\":[]}"));
        server.answer("book/saveProductBookRecord", ok("{}"));
        ReadingOralObjectActivity oral = Robolectric.buildActivity(ReadingOralObjectActivity.class, intent).setup().get();
        idle();
        View page = oral.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("写一写你最喜欢的人物", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
        TextView commit = page.findViewById(R.id.tv_commit);
        assertEquals("提交", commit.getText().toString());
        // With the input still empty, committing only shows a toast.
        commit.performClick();
        assertEquals("请先回答问题再提交", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.et_input)).setText("孙悟空");
        // 再从相册加一张图片：提交时先上传它
        shadowOf(oral.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(page.findViewById(R.id.iv_image));
        RecyclerView pick = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_bottom_select);
        layout(pick);
        pick.getChildAt(1).performClick();
        String picture = new File(oral.getCacheDir(), "a.jpg").getPath();
        shadowOf(oral).receiveResult(shadowOf(oral).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", new ArrayList<>(Collections.singletonList(picture))));
        // With a picture pending, commit starts an upload service instead of saving at once.
        commit.performClick();
        await(() -> shadowOf(oral).peekNextStartedService() != null);
        // Reporting the upload as successful for that same local path lets the held save go on.
        new UpLoadFileManager().setUpLoadFileScuess("http://cdn/a.jpg", picture);
        // The commit button switches to its redo label only after the save has succeeded.
        await(() -> "重新作答".equals(commit.getText().toString()));
        String body = server.last("book/saveProductBookRecord").body;
        assertTrue(body, body.contains("\"answer\":\"孙悟空\"") && body.contains("\"exerciseId\":93") && body.contains("\"modelType\":\"application\""));
        assertEquals(View.VISIBLE, page.findViewById(R.id.frame_layout).getVisibility());
        // 第二题没作答，不随第一题的上传一起提交
        assertEquals(1, server.calls().stream().filter(call -> call.path.endsWith("saveProductBookRecord")).count());
    }

    /** Paging through three tasks and back, then leaving: each page hears uploads once while shown, and none after. */
    @Test
    public void applicationTaskPagesNoLongerHearUploadsOnceLeft() {
        login(STUDENT);
        // Three topics give three pager pages.
        Intent intent = fromTask("application", "[{\"id\":93},{\"id\":94},{\"id\":95}]");
        server.answer("book/getProductBookRecordList", ok("{\"pageNo\":1,\"records\":[]}"));
        // Baseline of app-wide upload listeners, so the later checks compare against it.
        int listeners = app().getUpLoadFileListeners().size();
        ActivityController<ReadingOralObjectActivity> controller = Robolectric.buildActivity(ReadingOralObjectActivity.class, intent).setup();
        ViewPager pager = controller.get().findViewById(R.id.view_pager);
        // Jump to the last page and back without animation. Expecting exactly two extra listeners
        // means page 2's listener went away when its view was dropped on the return to page 0.
        pager.setCurrentItem(2, false);
        idle();
        pager.setCurrentItem(0, false);
        idle();
        assertEquals(listeners + 2, app().getUpLoadFileListeners().size()); // the first two pages have a view

        // Back arrow first, then the full lifecycle to destroy. The listener count must fall back
        // to the baseline.
        controller.get().findViewById(R.id.img_back).performClick();
        controller.pause().stop().destroy();
        assertEquals(listeners, app().getUpLoadFileListeners().size());
    }

    @Test
    public void finishedDubbingShowsTheClassRecordsToPraise() {
        login(STUDENT);
        // The dubbing sub-item has finishNum equal to totalNum (1 of 1), and this route opens the
        // record list rather than the dub screen.
        Intent intent = fromSummary("[{\"modelType\":\"readingAloud\",\"modelName\":\"朗读\",\"sub\":true,"
                + "\"subList\":[{\"modelType\":\"oralDubbing\",\"modelName\":\"配音\",\"totalNum\":1,\"finishNum\":1}]}]", "[{\"id\":77}]");
        assertEquals(WholeBookRecordActivity.class.getName(), intent.getComponent().getClassName());
        // Two records with count 2, so the header reads two dubbers.
        server.answer("book/getProductBookRecordList", ok("{\"pageNo\":1,\"pages\":1,\"count\":2,\"records\":["
                + "{\"id\":5,\"userName\":\"小红\",\"duration\":\"10\"},{\"id\":6,\"userName\":\"小刚\",\"duration\":\"12\"}]}"));
        server.answer("book/saveProductBookRecordPraise", ok("{}"));
        WholeBookRecordActivity records = Robolectric.buildActivity(WholeBookRecordActivity.class, intent).setup().get();
        TextView total = records.findViewById(R.id.tv_dub_num);
        await(() -> "配音人数:2".equals(total.getText().toString()));
        String query = server.last("book/getProductBookRecordList").body;
        // The record query carries topic 77 and the logged-in user u1.
        assertTrue(query, query.contains("\"exerciseId\":77") && query.contains("\"userId\":\"u1\""));
        assertEquals(View.VISIBLE, records.findViewById(R.id.cv_book_info).getVisibility());
        RecyclerView list = records.getSupportFragmentManager().findFragmentById(R.id.fl_whole_book_record).getView().findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        layout(list);
        idle(); // 数据绑定在下一帧写入
        // Laid out again after idle so the visible rows show the freshly bound names.
        layout(list);
        assertEquals("小红", ((TextView) list.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.iv_praise).performClick();
        await(() -> server.last("book/saveProductBookRecordPraise") != null);
        // The praise targets the first row's record, id 5.
        assertTrue(server.last("book/saveProductBookRecordPraise").body.contains("\"recordId\":5"));
        // Redo-dub leaves the record list for the dub screen.
        click(records.findViewById(R.id.tv_re_dub));
        assertEquals(BookDubActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDubStoppedWhenTheScreenPausesPlaysAgainOnATap() {
        login(STUDENT);
        Intent intent = fromSummary("[{\"modelType\":\"readingAloud\",\"modelName\":\"朗读\",\"sub\":true,"
                + "\"subList\":[{\"modelType\":\"oralDubbing\",\"modelName\":\"配音\",\"totalNum\":1,\"finishNum\":1}]}]", "[{\"id\":77}]");
        server.answer("book/getProductBookRecordList", ok("{\"pageNo\":1,\"pages\":1,\"count\":1,\"records\":[{\"id\":5,\"userName\":\"小红\",\"attach\":\"http://127.0.0.1/d5.mp3\"}]}"));
        // A 60000 ms duration is registered for the record's URL so the shadow player can prepare
        // that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/d5.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        // Captures the created player. EMULATE makes calls made in an invalid state follow
        // emulated device behaviour instead of the shadow's default.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> {
            player[0] = created;
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // as a device does
        });
        ActivityController<WholeBookRecordActivity> screen = Robolectric.buildActivity(WholeBookRecordActivity.class, intent).setup();
        RecyclerView list = screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_whole_book_record).getView().findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        list.getChildAt(0).findViewById(R.id.cv_audio).performClick();
        await(() -> player[0] != null && player[0].isPlaying());
        // Pause then resume stops playback; the second tap on the same row must start it again.
        screen.pause().resume();
        list.getChildAt(0).findViewById(R.id.cv_audio).performClick();
        await(() -> player[0].isPlaying());
    }
}
