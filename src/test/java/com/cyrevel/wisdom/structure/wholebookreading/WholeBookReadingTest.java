/*
 * Covers the main whole-book reading journeys under Robolectric: list to detail, listening to
 * tracks, paging picture books, dubbing, shelf toggling, comment praise, teacher replies and
 * scored reading aloud. It also holds the STUDENT and BOOK JSON and the ok envelope that
 * WholeBookMineTest imports. Every test logs in, registers canned answers per request path, builds
 * activities in turn from the intents each one starts, and checks request bodies through
 * server.last or request params. fromDetail and fromTasks are the two routes out of the detail
 * screen: one taps a source button, the other opens a sub-item of the reading-aloud task.
 */
package com.cyrevel.wisdom.structure.wholebookreading;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.oraleva.st.SpeechAudio;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileManager;
import com.cyrevel.wisdom.zxxy.upload.UploadService;
import com.google.gson.Gson;
import com.stkouyu.SkEgnManager;

import org.junit.Test;

import java.io.File;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WholeBookReadingTest extends AppTest {
    /**
     * u1 is the id checked in request bodies. Replacing "student" with "teacher" changes only
     * userType, since that word occurs nowhere else here.
     */
    static final String STUDENT = "{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\",\"isAuthorize\":1}";
    /**
     * Values traced through the tests: bookId 12 is sent as the string "12", productCode B12 keys
     * the shelf call, sound sourceId 5 becomes productId 5, huibenId 6 becomes bookId 6, and
     * collectStatus 0 gives the put-on-shelf label.
     */
    static final String BOOK = "{\"id\":3,\"bookId\":12,\"productCode\":\"B12\",\"productName\":\"西游记\",\"author\":\"吴承恩\",\"score\":4.5,"
            + "\"collectStatus\":0,\"catalogList\":[{\"catalogId\":\"c1\",\"catalogName\":\"名著\"}],"
            + "\"sourceList\":[{\"productType\":\"sound\",\"sourceId\":5},{\"productType\":\"huiben\",\"huibenId\":6}]}";

    /**
     * Wraps data in a success envelope with resultCode "0". The failure case in the shelf test
     * writes its own envelope with "-1" and a message.
     */
    static String ok(String data) {
        return "{\"resultCode\":\"0\",\"message\":\"\",\"data\":" + data + "}";
    }

    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void listOpensDetailWithTasks() {
        login(STUDENT);
        server.answer("book/getHomeBookReadSearchList", ok("{\"productBookGrades\":[],\"bookCatalogs\":[],\"productTypes\":[]}"));
        // One record, so the list should show exactly one row.
        server.answer("book/getProductBookPackageList", ok("{\"pageNo\":1,\"records\":[" + BOOK + "]}"));
        WholeBookReadingActivity list = Robolectric.buildActivity(WholeBookReadingActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycle_view);
        await(() -> recycler.getAdapter().getItemCount() == 1);
        layout(recycler);
        assertEquals("西游记", ((TextView) recycler.getChildAt(0).findViewById(R.id.tv_book_name)).getText().toString());
        recycler.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(WholeBookReadingDetailActivity.class.getName(), next.getComponent().getClassName());

        server.answer("book/getProductBookPackageByCode", ok(BOOK));
        server.answer("book/getProductBookExercisesSummaryList", ok("[{\"id\":1,\"modelType\":\"subject\",\"modelName\":\"第一回练习\"}]"));
        WholeBookReadingDetailActivity detail = Robolectric.buildActivity(WholeBookReadingDetailActivity.class, next).setup().get();
        await(() -> "西游记".equals(((TextView) detail.findViewById(R.id.tv_book_name)).getText().toString()));
        // The detail screen sends BOOK's numeric bookId as a string.
        assertTrue(server.last("book/getProductBookExercisesSummaryList").body.contains("\"bookId\":\"12\""));
        // 有练习时显示“练习”页签，第二页是练习
        assertEquals(View.VISIBLE, detail.findViewById(R.id.radio_group).getVisibility());
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.view_pager)).getAdapter().getCount());
        // collectStatus 0 in BOOK gives the put-on-shelf label.
        assertEquals("放入书架", ((TextView) detail.findViewById(R.id.tv_collect)).getText().toString());
    }

    /**
     * The summary answer is empty, so the detail screen has no task page. The given source button
     * appears only after loading, so the method waits for it before clicking.
     */
    private Intent fromDetail(int button) {
        server.answer("book/getProductBookPackageByCode", ok(BOOK));
        server.answer("book/getProductBookExercisesSummaryList", ok("[]"));
        Intent intent = new Intent().putExtra("ResourcePackageBean", new Gson().fromJson(BOOK, ResourcePackageBean.class));
        WholeBookReadingDetailActivity detail = Robolectric.buildActivity(WholeBookReadingDetailActivity.class, intent).setup().get();
        await(() -> detail.findViewById(button).getVisibility() == View.VISIBLE);
        detail.findViewById(button).performClick();
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void listenPlaysTheFirstTrackAndLogsIt() {
        login(STUDENT);
        // Two tracks inside one catalog; the screen shows the first and moves to the second on
        // next.
        server.answer("product/getProductDetail", ok("{\"catalogList\":[{\"subList\":["
                + "{\"id\":51,\"pname\":\"第一回 灵根育孕\",\"mpUrl\":\"http://127.0.0.1/1.mp3\",\"duration\":60},"
                + "{\"id\":52,\"pname\":\"第二回 悟彻菩提\",\"mpUrl\":\"http://127.0.0.1/2.mp3\",\"duration\":60}]}]}"));
        server.answer("book/saveProductBookReadLog", ok("{}"));
        // Both URLs are registered so the shadow player can prepare the second track as well.
        for (String url : new String[]{"http://127.0.0.1/1.mp3", "http://127.0.0.1/2.mp3"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        Intent next = fromDetail(R.id.tv_sound);
        assertEquals(BookLineListenActivity.class.getName(), next.getComponent().getClassName());
        BookLineListenActivity listen = Robolectric.buildActivity(BookLineListenActivity.class, next).setup().get();
        await(() -> "第一回 灵根育孕".equals(((TextView) listen.findViewById(R.id.tv_info)).getText().toString()));
        // productId is read from the query params; 5 is the sourceId of BOOK's sound source.
        assertEquals("5", server.last("product/getProductDetail").params.get("productId"));
        assertTrue(server.last("book/saveProductBookReadLog").body.contains("\"sourceId\":\"5\""));
        listen.findViewById(R.id.iv_play_next).performClick();
        // Checked at once after the click, with no wait.
        assertEquals("第二回 悟彻菩提", ((TextView) listen.findViewById(R.id.tv_info)).getText().toString());
    }

    @Test
    public void readShowsThePicturePagesOfTheBook() {
        login(STUDENT);
        // isSilent 1 with two image-only pages: progress reads 1 of 2 and the play-sound checkbox
        // stays hidden.
        server.answer("book/queryBookDetailById", ok("{\"id\":6,\"isSilent\":1,\"bookContents\":["
                + "{\"id\":1,\"bookId\":6,\"imageUrl\":\"http://127.0.0.1/p1.png\"},{\"id\":2,\"bookId\":6,\"imageUrl\":\"http://127.0.0.1/p2.png\"}]}"));
        Intent next = fromDetail(R.id.tv_huiben);
        assertEquals(BookLineReadActivity.class.getName(), next.getComponent().getClassName());
        BookLineReadActivity read = Robolectric.buildActivity(BookLineReadActivity.class, next).setup().get();
        await(() -> "1/2".equals(((TextView) read.findViewById(R.id.tv_progress)).getText().toString()));
        // The picture book is requested by huibenId 6, not by the book's own id 12.
        assertEquals("6", server.last("book/queryBookDetailById").params.get("bookId"));
        assertEquals(View.GONE, read.findViewById(R.id.checkbox_play_sound).getVisibility());
        ((ViewPager) read.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Moving the pager to index 1 updates the progress to 2 of 2.
        assertEquals("2/2", ((TextView) read.findViewById(R.id.tv_progress)).getText().toString());
        // 缩略图条从下方移上来
        View thumbnails = read.findViewById(R.id.recycler_view);
        // The thumbnail strip starts pushed down; after the tap it animates up to a translation of
        // 0.
        assertTrue(thumbnails.getTranslationY() > 0);
        click(read.findViewById(R.id.iv_thumbnail_show));
        // Advances the main looper's clock by 600 ms so the animation runs to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0f, thumbnails.getTranslationY(), 0f);
        // 有声绘本：打开就读第一页
        server.answer("book/queryBookDetailById", ok("{\"id\":6,\"bookContents\":[{\"id\":1,\"bookId\":6,\"mp3Url\":\"http://127.0.0.1/p1.mp3\"}]}"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/p1.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        Robolectric.buildActivity(BookLineReadActivity.class, next).setup();
        await(() -> player[0] != null && player[0].isPlaying());
    }

    /** 详情的任务页：点“朗读”，在子项对话框里选 subType，返回打开的页面 */
    private Intent fromTasks(String subType, String topics) {
        server.answer("book/getProductBookPackageByCode", ok(BOOK));
        server.answer("book/getProductBookExercisesSummaryList", ok("[{\"modelType\":\"readingAloud\",\"modelName\":\"朗读\",\"sub\":true,"
                + "\"subList\":[{\"modelType\":\"" + subType + "\",\"modelName\":\"子项\",\"totalNum\":1}]}]"));
        server.answer("book/getProductBookExercisesList", ok(topics));
        Intent open = new Intent().putExtra("ResourcePackageBean", new Gson().fromJson(BOOK, ResourcePackageBean.class));
        WholeBookReadingDetailActivity detail = Robolectric.buildActivity(WholeBookReadingDetailActivity.class, open).setup().get();
        await(() -> detail.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WholeBookReadingExamFragment));
        Fragment tasks = detail.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WholeBookReadingExamFragment).findFirst().get();
        RecyclerView exams = tasks.getView().findViewById(R.id.recycler_view);
        await(() -> exams.getAdapter().getItemCount() == 1);
        layout(exams);
        exams.getChildAt(0).findViewById(R.id.content_view).performClick();
        RecyclerView subs = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        layout(subs);
        subs.getChildAt(0).findViewById(R.id.content_view).performClick();
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void dubRecordsAPageAndCommitsTheMergedAudio() {
        login(STUDENT);
        // Two pages without media, enough for the dub screen to load.
        server.answer("book/queryBookDetailById", ok("{\"id\":6,\"bookContents\":[{\"id\":1,\"bookId\":6},{\"id\":2,\"bookId\":6}]}"));
        server.answer("book/saveProductBookRecord", ok("{}"));
        Intent intent = fromTasks("oralDubbing", "[{\"id\":77}]");
        assertEquals(BookDubActivity.class.getName(), intent.getComponent().getClassName());

        BookDubActivity dub = Robolectric.buildActivity(BookDubActivity.class, intent).setup().get();
        TextView record = dub.findViewById(R.id.tv_record);
        await(() -> "开始录音".equals(record.getText().toString()));
        // Committing before any recording is refused with the 50% toast.
        dub.findViewById(R.id.tv_commit).performClick();
        assertEquals("配音完成50%以上才可以提交!", ShadowToast.getTextOfLatestToast());

        // RECORD_AUDIO is granted before the record tap.
        shadowOf(dub.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        dub.findViewById(R.id.iv_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // 3 秒倒计时后开始录音
        assertTrue(dub.getAudioRecordTool().isRecording());
        // The second tap stops recording, and the label switches to the re-record text.
        dub.findViewById(R.id.iv_record).performClick();
        await(() -> "重新录音".equals(record.getText().toString()));

        dub.findViewById(R.id.tv_commit).performClick();
        await(() -> shadowOf(dub).peekNextStartedService() != null);
        // Commit starts UploadService; the save waits until the upload is reported below.
        assertEquals(UploadService.class.getName(), shadowOf(dub).getNextStartedService().getComponent().getClassName());
        new UpLoadFileManager().setUpLoadFileScuess("http://cdn/dub.wav", "merged");
        await(() -> server.last("book/saveProductBookRecord") != null);
        String body = server.last("book/saveProductBookRecord").body;
        // The URL in the saved body has its slashes escaped as \/, so the check matches that form.
        assertTrue(body, body.contains("\"attach\":\"http:\\/\\/cdn\\/dub.wav\"") && body.contains("\"exerciseId\":77"));
    }

    /** Leaving the dub screen by its back arrow: the app's uploads no longer hold it, so no later upload commits a dub. */
    @Test
    public void dubScreenLeftByItsBackArrowNoLongerHearsUploads() {
        login(STUDENT);
        server.answer("book/queryBookDetailById", ok("{\"id\":6,\"bookContents\":[{\"id\":1,\"bookId\":6}]}"));
        Intent intent = fromTasks("oralDubbing", "[{\"id\":77}]");
        // Baseline listener count, taken after fromTasks so only the dub screen's own effect is
        // measured.
        int listeners = app().getUpLoadFileListeners().size();
        ActivityController<BookDubActivity> controller = Robolectric.buildActivity(BookDubActivity.class, intent).setup();
        BookDubActivity dub = controller.get();
        await(() -> "开始录音".equals(((TextView) dub.findViewById(R.id.tv_record)).getText().toString()));

        dub.findViewById(R.id.iv_back).performClick();
        // The back arrow only marks the activity finishing; the controller then drives it to
        // destroy before the count is checked.
        assertTrue(dub.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(listeners, app().getUpLoadFileListeners().size());
    }

    @Test
    public void detailWithoutTasksTogglesTheShelfAndShowsARefusal() {
        login(STUDENT);
        server.answer("book/getProductBookPackageByCode", ok(BOOK));
        server.answer("book/getProductBookExercisesSummaryList", ok("[]"));
        Intent intent = new Intent().putExtra("ResourcePackageBean", new Gson().fromJson(BOOK, ResourcePackageBean.class));
        WholeBookReadingDetailActivity detail = Robolectric.buildActivity(WholeBookReadingDetailActivity.class, intent).setup().get();
        TextView collect = detail.findViewById(R.id.tv_collect);
        await(() -> "放入书架".equals(collect.getText().toString()));
        // An empty summary hides the tab group and leaves a single pager page, unlike the two
        // pages in listOpensDetailWithTasks.
        assertEquals(View.GONE, detail.findViewById(R.id.radio_group).getVisibility());
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.view_pager)).getAdapter().getCount());

        // Both answers are swapped in before the click: the save succeeds and the reloaded book
        // has collectStatus 1, so the label flips to remove.
        server.answer("book/saveProductBookCollect", ok("{}"));
        server.answer("book/getProductBookPackageByCode", ok(BOOK.replace("\"collectStatus\":0", "\"collectStatus\":1")));
        collect.performClick();
        await(() -> "移除书架".equals(collect.getText().toString()));
        assertTrue(server.last("book/saveProductBookCollect").body.contains("\"productCode\":\"B12\""));

        // A failure envelope with resultCode -1: its message is shown as a toast and the label
        // keeps its last state.
        server.answer("book/saveProductBookCollect", "{\"resultCode\":\"-1\",\"message\":\"书架已满\"}");
        collect.performClick();
        await(() -> "书架已满".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("移除书架", collect.getText().toString());
    }

    @Test
    public void praisingABookCommentShowsTheNewCount() {
        login(STUDENT);
        // One comment with praiseNum 2 and praised false, so a praise should raise the shown count
        // to 3.
        server.answer("book/getProductBookCommentList", ok("{\"pageNo\":1,\"pages\":1,\"records\":["
                + "{\"id\":9,\"userName\":\"小红\",\"content\":\"好看\",\"praiseNum\":2,\"praised\":false,\"productCode\":\"B12\"}]}"));
        server.answer("book/saveProductBookPraise", ok("{}"));
        server.answer("book/getProductBookPackageByCode", ok(BOOK));
        server.answer("book/getProductBookExercisesSummaryList", ok("[]"));
        Intent intent = new Intent().putExtra("ResourcePackageBean", new Gson().fromJson(BOOK, ResourcePackageBean.class));
        WholeBookReadingDetailActivity detail = Robolectric.buildActivity(WholeBookReadingDetailActivity.class, intent).setup().get();
        // The comment list may not exist until its page is set up, so the null check comes before
        // reading the adapter.
        await(() -> detail.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        RecyclerView comments = detail.findViewById(R.id.recycler_view);
        layout(comments);
        idle(); // 数据绑定在下一帧写入
        View praise = comments.getChildAt(0).findViewById(R.id.iv_praise);
        // The count is taken as the second child of the praise icon's parent, which ties the test
        // to that row layout.
        TextView count = (TextView) ((android.view.ViewGroup) praise.getParent()).getChildAt(1);
        assertEquals("2", count.getText().toString());
        praise.performClick();
        await(() -> server.last("book/saveProductBookPraise") != null);
        // Let the count update run before reading it.
        idle();
        assertEquals("3", count.getText().toString());
    }

    @Test
    public void listenAndReadCloseWhenTheBookHasNoSuchSource() {
        login(STUDENT);
        // A book with an empty sourceList. Both screens finish on creation with their own toast.
        Intent intent = new Intent().putExtra("ResourcePackageBean", new Gson().fromJson("{\"bookId\":12,\"sourceList\":[]}", ResourcePackageBean.class));
        BookLineListenActivity listen = Robolectric.buildActivity(BookLineListenActivity.class, intent).setup().get();
        assertTrue(listen.isFinishing());
        assertEquals("未查询到数据,请稍候再试!", ShadowToast.getTextOfLatestToast());
        BookLineReadActivity read = Robolectric.buildActivity(BookLineReadActivity.class, intent).setup().get();
        assertTrue(read.isFinishing());
        assertEquals("绘本未找到", ShadowToast.getTextOfLatestToast());
        // No requests at all, so both screens stop before contacting the server.
        assertTrue(server.calls().isEmpty());
    }

    @Test
    public void aTeacherTappingReadingAloudSeesTheRecordings() {
        login(STUDENT.replace("student", "teacher"));
        // For a teacher, the oralChinese sub-item opens the record list, whereas for a student the
        // same route opens ReadingAloudActivity.
        Intent intent = fromTasks("oralChinese", "[{\"id\":88,\"title\":\"朗读第一回\"}]");
        assertEquals(WholeBookRecordActivity.class.getName(), intent.getComponent().getClassName());
        // 老师回复一条还没有回复的朗读
        server.answer("book/getProductBookSubModelList", ok("{\"pageNo\":1,\"pages\":1,\"count\":1,\"records\":[{\"id\":5,\"userName\":\"小红\"}]}"));
        server.answer("book/saveProductBookSubModelRely", ok("{}"));
        WholeBookRecordActivity records = Robolectric.buildActivity(WholeBookRecordActivity.class, intent).setup().get();
        RecyclerView list = records.getSupportFragmentManager().findFragmentById(R.id.fl_whole_book_record).getView().findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        idle();
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_reply).getVisibility());
        click(list.getChildAt(0).findViewById(R.id.iv_reply));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edit_content)).setText("读得好");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        await(() -> server.last("book/saveProductBookSubModelRely") != null);
        // The text typed into the dialog is sent as teacherReply.
        assertTrue(server.last("book/saveProductBookSubModelRely").body.contains("\"teacherReply\":\"读得好\""));
    }

    @Test
    public void readingAloudIsScoredShownAndCommitted() throws Exception {
        login(STUDENT);
        server.answer("book/saveProductBookRecord", ok("{}"));
        Intent intent = fromTasks("oralChinese", "[{\"id\":88,\"title\":\"朗读第一回\",\"topic\":\"春眠不觉晓\"}]");
        assertEquals(ReadingAloudActivity.class.getName(), intent.getComponent().getClassName());
        ReadingAloudActivity aloud = Robolectric.buildActivity(ReadingAloudActivity.class, intent).setup().get();
        idle();
        assertEquals("春眠不觉晓", ((TextView) aloud.findViewById(R.id.tv_content)).getText().toString());
        // Committing before the reading is done is refused with a toast.
        aloud.findViewById(R.id.tv_menu).performClick();
        assertEquals("请先完成全部朗读再提交", ShadowToast.getTextOfLatestToast());

        // Recording starts; the synthetic audio is written to the engine's current record path
        // before the second tap stops it and scoring runs.
        aloud.findViewById(R.id.iv_record).performClick();
        // 读了两个字，停顿（第三个字没读），再读后两个字
        SpeechAudio.write(new File(SkEgnManager.getInstance(aloud).getLastRecordPath()), 1000, 600, 1000);
        aloud.findViewById(R.id.iv_record).performClick();
        idle();
        // The specialist button appears after scoring. Its dialog lists one missed word and hides
        // the unclear-word line.
        assertEquals(View.VISIBLE, aloud.findViewById(R.id.tv_specialist).getVisibility());
        aloud.findViewById(R.id.tv_specialist).performClick();
        assertEquals("遗漏词汇: 不", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pro_text_line1)).getText().toString());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.pro_text_line3).getVisibility()); // 没有吐词不清的字

        // 从朗读记录页“重新作答”来的：提交后记录页重新加载
        server.answer("book/getProductBookSubModelList", ok("{\"pageNo\":1,\"pages\":1,\"count\":0,\"records\":[]}"));
        Robolectric.buildActivity(WholeBookRecordActivity.class, intent).setup();
        await(() -> server.last("book/getProductBookSubModelList") != null);
        aloud.findViewById(R.id.tv_menu).performClick();
        await(() -> shadowOf(aloud).peekNextStartedService() != null);
        // Reporting the upload for the engine's record path lets the save go on. Its body carries
        // topic 88, score 82 and the oralChinese item type.
        new UpLoadFileManager().setUpLoadFileScuess("http://cdn/aloud.wav", SkEgnManager.getInstance(aloud).getLastRecordPath());
        await(() -> server.last("book/saveProductBookRecord") != null);
        String body = server.last("book/saveProductBookRecord").body;
        assertTrue(body, body.contains("\"exerciseId\":88") && body.contains("\"score\":82") && body.contains("\"itemType\":\"oralChinese\""));
        await(() -> server.calls().stream().filter(call -> call.path.endsWith("getProductBookSubModelList")).count() == 2);
    }

    @Test
    public void readingAloudRecordedAfterTheScreenIsRecreatedCanBeCommitted() throws Exception {
        login(STUDENT);
        Intent intent = fromTasks("oralChinese", "[{\"id\":88,\"title\":\"朗读第一回\",\"topic\":\"春眠不觉晓\"}]");
        ActivityController<ReadingAloudActivity> controller = Robolectric.buildActivity(ReadingAloudActivity.class, intent).setup();
        // The screen is recreated before anything is recorded; recording and commit on the new
        // instance must still reach the upload service.
        ReadingAloudActivity aloud = controller.recreate().get();
        idle();
        aloud.findViewById(R.id.iv_record).performClick();
        SpeechAudio.write(new File(SkEgnManager.getInstance(aloud).getLastRecordPath()), 1000, 600, 1000);
        aloud.findViewById(R.id.iv_record).performClick();
        idle();
        aloud.findViewById(R.id.tv_menu).performClick();
        await(() -> shadowOf(aloud).peekNextStartedService() != null);
    }
}
