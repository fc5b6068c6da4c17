/*
 * Robolectric tests that drive the teacher's homework correction screens. Each test logs in,
 * registers JSON answers for homework endpoints on server, and builds the screen with the intent
 * extras its caller passes. It then clicks views and checks the request parameters server
 * recorded, along with toasts, dialogs and the activity result. Written work is corrected in
 * OralActivity, oral-object work in TeacherCorrectOralObjectHomeworkActivity and image marking in
 * TeacherCorrectWrittenHomeworkActivity. Two tests also check that ApplicationDownLoadManager
 * stops reaching a destroyed screen. The two open helpers share setup, and drawn advances the main
 * looper so lists bind before their rows are read.
 */
package com.cyrevel.wisdom.teacher.homework;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.adapter.AttachmentRecyclerAdapter;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.structure.home.homework.OralActivity;
import com.cyrevel.wisdom.teacher.homework.activity.TeacherCorrectOralObjectHomeworkActivity;
import com.cyrevel.wisdom.teacher.homework.activity.TeacherCorrectWrittenHomeworkActivity;
import com.cyrevel.wisdom.widget.StarView2;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.download.ApplicationDownLoadManager;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileBean;
import com.cyrevel.wisdom.zxxy.download.DownLoadService;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileBean;
import com.cyrevel.wisdom.zxxy.upload.UploadService;
import com.cyrevel.wisdom.zxxy.upload.UploadServiceTest;
import com.google.gson.Gson;
import com.lornevik.utils.ParcelableUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.cyrevel.wisdom.student.activity.StudentHomeworkTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeacherCorrectHomeworkTest extends AppTest {

    /** Lets a frame pass (lists bind their items when they are laid out). */
    static Activity drawn(Activity activity) {
        // Advancing the paused main looper's clock by 20 ms runs the tasks that fall due,
        // including layout. It returns the same activity so it can be chained inside an await
        // condition.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return activity;
    }

    @Test
    public void writtenHomeworkIsPassedWithRemark() {
        // Every test logs in first, so requests carry the teacher's identity; the pass test later
        // expects userId "t1" in the saved correction.
        login(TeacherHomeworkTest.TEACHER);
        // The record id 70 in studentRecordInfo is what the pass request must echo back as
        // recordId. recordStatus 1 with isCorrect 0 makes the work pending correction.
        server.answer("homework/getTaskDetail", TeacherHomeworkTest.ok("{\"id\":7,\"title\":\"作文\",\"taskType\":\"written\",\"disciplineCode\":\"Chinese\","
                + "\"studentRecordInfo\":{\"id\":70,\"recordStatus\":1,\"isCorrect\":0,\"userId\":\"s1\",\"content\":\"我的作文\"}}"));
        server.answer("homework/saveCorrectInfo", TeacherHomeworkTest.ok("null"));
        Gson gson = new Gson();
        HomeworkTaskInfoBean task = gson.fromJson("{\"id\":7,\"title\":\"作文\",\"taskType\":\"written\"}", HomeworkTaskInfoBean.class);
        HKStudentBean student = gson.fromJson("{\"userId\":\"s1\",\"userName\":\"小明\",\"recordStatus\":1}", HKStudentBean.class);
        // 检查页点待批学生时的 extras (OralActivity.openActivity)
        Intent intent = new Intent().putExtra("HKStudentBean", (Parcelable) student)
                .putExtra("HKStudentBeanList", new ArrayList<HKStudentBean>())
                .putExtra("HomeworkTaskInfoBean", (Parcelable) task);
        // setup() runs create, start and resume, so the detail request for the opened student is
        // sent here.
        OralActivity oral = Robolectric.buildActivity(OralActivity.class, intent).setup().get();
        // The condition calls drawn on each poll, so the looper keeps moving until the edit box
        // exists.
        await(() -> drawn(oral).findViewById(R.id.enter_content_edit_text) != null);
        assertEquals("s1", server.last("homework/getTaskDetail").params.get("studentId"));

        ((EditText) oral.findViewById(R.id.enter_content_edit_text)).setText("写得好");
        // Passing saves with recordStatus "3", the remark typed above and the record id from the
        // detail answer. The empty HKStudentBeanList leaves no next student, so the screen
        // finishes with RESULT_OK instead of loading another.
        click(oral.findViewById(R.id.pass));
        await(() -> server.last("homework/saveCorrectInfo") != null);
        Map<String, String> p = server.last("homework/saveCorrectInfo").params;
        assertEquals("70", p.get("recordId"));
        assertEquals("3", p.get("recordStatus"));
        assertEquals("写得好", p.get("content"));
        assertEquals("t1", p.get("userId"));
        // 没有下一个学生: 关闭并通知检查页刷新
        await(oral::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(oral).getResultCode());
    }

    /** A teacher opens 小明's written homework, with 小红 queued next. */
    private OralActivity openWrittenWorkWithANextStudent() {
        login(TeacherHomeworkTest.TEACHER);
        // This detail answer has no userId inside studentRecordInfo, so only the intent's student
        // id ("s1") identifies whose work is loaded.
        server.answer("homework/getTaskDetail", TeacherHomeworkTest.ok("{\"id\":7,\"title\":\"作文\",\"taskType\":\"written\","
                + "\"studentRecordInfo\":{\"id\":70,\"recordStatus\":1,\"isCorrect\":0,\"content\":\"我的作文\"}}"));
        server.answer("homework/saveCorrectInfo", TeacherHomeworkTest.ok("null"));
        Gson gson = new Gson();
        ArrayList<HKStudentBean> next = new ArrayList<>();
        // A single queued student, "s2", is what the pass click moves on to.
        next.add(gson.fromJson("{\"userId\":\"s2\",\"userName\":\"小红\",\"recordStatus\":1}", HKStudentBean.class));
        Intent intent = new Intent().putExtra("HKStudentBean", (Parcelable) gson.fromJson("{\"userId\":\"s1\",\"userName\":\"小明\"}", HKStudentBean.class))
                .putExtra("HKStudentBeanList", next)
                .putExtra("HomeworkTaskInfoBean", (Parcelable) gson.fromJson("{\"id\":7,\"taskType\":\"written\"}", HomeworkTaskInfoBean.class));
        OralActivity oral = Robolectric.buildActivity(OralActivity.class, intent).setup().get();
        await(() -> drawn(oral).findViewById(R.id.enter_content_edit_text) != null);
        return oral;
    }

    @Test
    public void starsGoWithTheCorrectionAndTheNextStudentStartsAtZero() {
        OralActivity oral = openWrittenWorkWithANextStudent();
        StarView2 stars = oral.findViewById(R.id.star_view_correct);
        // Children are zero-based, so clicking the child at index 3 selects the fourth star; the
        // saved correction then carries score "4".
        click(stars.getChildAt(3));
        click(oral.findViewById(R.id.pass));
        // the next student's correction starts at 0 stars
        await(() -> "s2".equals(server.last("homework/getTaskDetail").params.get("studentId")) && stars.getStarNum() == 0);
        assertEquals("4", server.last("homework/saveCorrectInfo").params.get("score"));
    }

    @Test
    public void failedLoadOfTheNextStudentClosesTheScreen() {
        OralActivity oral = openWrittenWorkWithANextStudent();
        // This replaces the detail answer after the first student has loaded, so only the next
        // student's load gets resultCode "-1".
        server.answer("homework/getTaskDetail", "{\"resultCode\":\"-1\",\"message\":\"加载失败\"}");
        ((EditText) oral.findViewById(R.id.enter_content_edit_text)).setText("写得好");
        click(oral.findViewById(R.id.pass));
        // 下一个学生加载失败: 关闭页面, 不把上一个学生的作业留着再批一次
        await(oral::isFinishing);
        // The failed request really was for "s2". This shows the screen closed after trying to
        // move on, not before.
        assertEquals("s2", server.last("homework/getTaskDetail").params.get("studentId"));
        assertEquals(Activity.RESULT_OK, shadowOf(oral).getResultCode());
    }

    @Test
    public void remarkIsPickedFromTheSchoolsComments() {
        login(TeacherHomeworkTest.TEACHER);
        server.answer("homework/getTaskDetail", TeacherHomeworkTest.ok("{\"id\":7,\"title\":\"作文\",\"taskType\":\"written\",\"disciplineCode\":\"Chinese\","
                + "\"studentRecordInfo\":{\"id\":70,\"recordStatus\":1,\"isCorrect\":0,\"userId\":\"s1\",\"content\":\"我的作文\"}}"));
        // Three library comments: one "good" and two "nogood". The second tab must therefore list
        // exactly two rows, in this order.
        server.answer("homework/getTeacherCommentsList", TeacherHomeworkTest.ok("[{\"comments\":\"书写工整\",\"commentType\":\"good\"},"
                + "{\"comments\":\"注意错别字\",\"commentType\":\"nogood\"},{\"comments\":\"多读多写\",\"commentType\":\"nogood\"}]"));
        Gson gson = new Gson();
        HomeworkTaskInfoBean task = gson.fromJson("{\"id\":7,\"title\":\"作文\",\"taskType\":\"written\",\"disciplineCode\":\"Chinese\"}", HomeworkTaskInfoBean.class);
        HKStudentBean student = gson.fromJson("{\"userId\":\"s1\",\"userName\":\"小明\",\"recordStatus\":1}", HKStudentBean.class);
        Intent intent = new Intent().putExtra("HKStudentBean", (Parcelable) student)
                .putExtra("HKStudentBeanList", new ArrayList<HKStudentBean>())
                .putExtra("HomeworkTaskInfoBean", (Parcelable) task);
        OralActivity oral = Robolectric.buildActivity(OralActivity.class, intent).setup().get();
        // The wait is on tv_model, the button that opens the comment picker.
        await(() -> drawn(oral).findViewById(R.id.tv_model) != null);

        ((EditText) oral.findViewById(R.id.enter_content_edit_text)).setText("写得好 ");
        // 评语库：两个页签，换到“待改进”，点第二条，接在批语后另起一行
        oral.findViewById(R.id.tv_model).performClick();
        await(() -> shadowOf(oral.getApplication()).getLatestPopupWindow() != null);
        PopupWindow picker = shadowOf(oral.getApplication()).getLatestPopupWindow();
        // The comment list request is sent when the picker opens, and its schoolCode parameter is
        // checked here.
        assertEquals("s1", server.last("homework/getTeacherCommentsList").params.get("schoolCode"));
        View content = picker.getContentView();
        // tab_text2 switches the list to the "nogood" comments.
        content.findViewById(R.id.tab_text2).performClick();
        RecyclerView remarks = content.findViewById(R.id.common_recycle_view);
        assertEquals(2, remarks.getAdapter().getItemCount());
        // The popup's RecyclerView is never laid out, so a holder is created and bound by hand.
        // Binding position 1 gives the second "nogood" comment.
        RecyclerView.ViewHolder second = remarks.getAdapter().createViewHolder(remarks, 0);
        remarks.getAdapter().bindViewHolder(second, 1);
        second.itemView.findViewById(R.id.root_view).performClick();
        // The typed "写得好 " ends in a space, yet the result is "写得好\n多读多写". The trailing space is
        // dropped before the chosen comment is added on a new line, and the picker closes after
        // the pick.
        assertEquals("写得好\n多读多写", ((EditText) oral.findViewById(R.id.enter_content_edit_text)).getText().toString());
        assertEquals(false, picker.isShowing());
    }

    @Test
    public void oralObjectHomeworkGetsStarsForEveryTopic() throws Exception {
        login(TeacherHomeworkTest.TEACHER);
        // Two topics under one model give the "1/2" position and two entries in the saved items.
        // Their studentOralModel ids 901 and 902 are what items must report.
        server.answer("homework/getTaskDetail", TeacherHomeworkTest.ok("{\"id\":8,\"taskType\":\"oralObject\",\"studentRecordInfo\":{\"id\":80,\"recordStatus\":1},"
                + "\"oralModelList\":[{\"modelName\":\"朗读\",\"itemlist\":["
                + "{\"id\":91,\"topic\":\"Hello\",\"studentOralModel\":{\"id\":901,\"star\":0}},"
                + "{\"id\":92,\"topic\":\"Bye\",\"studentOralModel\":{\"id\":902,\"star\":0}}]}]}"));
        server.answer("homework/saveCorrectOralModelRecordInfo", TeacherHomeworkTest.ok("null"));
        TeacherCorrectOralObjectHomeworkActivity correct = openOralObjectCorrection().get();
        TextView position = correct.findViewById(R.id.topic_position);
        // "1/2" appears once the detail has loaded and the first of two topics is shown.
        await(() -> "1/2".equals(position.getText().toString()));
        assertEquals("小明", ((TextView) correct.findViewById(R.id.title)).getText().toString());

        // 未评星不能进入下一题, 也不能提交
        click(correct.findViewById(R.id.next_arrow_image));
        assertEquals("请先选择评分，再进入下一题", ShadowToast.getTextOfLatestToast());
        click(correct.findViewById(R.id.submit_button));
        assertEquals("还有题目没有批改，请批改完后再提交", ShadowToast.getTextOfLatestToast());

        // star4 sets 4 on topic 901, which unlocks the next arrow. star5 then sets 5 on topic 902.
        click(correct.findViewById(R.id.star4));
        click(correct.findViewById(R.id.next_arrow_image));
        assertEquals("2/2", position.getText().toString());
        click(correct.findViewById(R.id.star5));
        click(correct.findViewById(R.id.submit_button));
        await(() -> server.last("homework/saveCorrectOralModelRecordInfo") != null);
        Map<String, String> p = server.last("homework/saveCorrectOralModelRecordInfo").params;
        assertEquals("80", p.get("recordId"));
        // items is a JSON array string whose entries keep topic order: index 0 holds id 901 with
        // star 4, and index 1 holds star 5.
        JSONArray items = new JSONArray(p.get("items"));
        assertEquals(901, items.getJSONObject(0).getInt("id"));
        assertEquals(4, items.getJSONObject(0).getInt("star"));
        assertEquals(5, items.getJSONObject(1).getInt("star"));
    }

    /** Leaving the screen by its back arrow: its correction box is no longer told of downloads, nor kept for them. */
    @Test
    public void correctionBoxOfALeftScreenIsNoLongerHeldByTheDownloadManager() throws Exception {
        login(TeacherHomeworkTest.TEACHER);
        server.answer("homework/getTaskDetail", TeacherHomeworkTest.ok("{\"id\":8,\"taskType\":\"oralObject\",\"studentRecordInfo\":{\"id\":80,\"recordStatus\":1},"
                + "\"oralModelList\":[{\"modelName\":\"朗读\",\"itemlist\":[{\"id\":91,\"topic\":\"Hello\",\"studentOralModel\":{\"id\":901,\"star\":0}}]}]}"));
        ActivityController<TeacherCorrectOralObjectHomeworkActivity> controller = openOralObjectCorrection();
        TeacherCorrectOralObjectHomeworkActivity correct = controller.get();
        // The correction box is the fragment in teacher_correct_container. It registers with the
        // download manager while the screen is open.
        await(() -> correct.getSupportFragmentManager().findFragmentById(R.id.teacher_correct_container) != null);
        Fragment box = correct.getSupportFragmentManager().findFragmentById(R.id.teacher_correct_container);
        assertTrue(downLoadListeners().contains(box));

        // The back arrow only starts finishing. Running pause, stop and destroy on the controller
        // is what lets the fragment unregister before the list is read again.
        click(correct.findViewById(R.id.back_arrow_image));
        assertTrue(correct.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(downLoadListeners().contains(box));
    }

    /** Opens 小明's oral-object task 8 with the check page's extras (TeacherCheckTaskDetailFragment.onStudentClick). */
    private static ActivityController<TeacherCorrectOralObjectHomeworkActivity> openOralObjectCorrection() {
        Gson gson = new Gson();
        Intent intent = new Intent()
                .putExtra("HomeworkTaskInfoBean", (Parcelable) gson.fromJson("{\"id\":8,\"taskType\":\"oralObject\"}", HomeworkTaskInfoBean.class))
                .putExtra("HKStudentBean", (Parcelable) gson.fromJson("{\"userId\":\"s1\",\"userName\":\"小明\",\"recordStatus\":1}", HKStudentBean.class))
                .putParcelableArrayListExtra("StudentList", new ArrayList<HKStudentBean>());
        return Robolectric.buildActivity(TeacherCorrectOralObjectHomeworkActivity.class, intent).setup();
    }

    /** The listeners that the app-wide download manager tells of every download. */
    public static List<?> downLoadListeners() throws Exception {
        // Reads the manager's private listener list by field name. Renaming that field makes
        // getDeclaredField throw NoSuchFieldException.
        Field listeners = ApplicationDownLoadManager.class.getDeclaredField("downLoadFileListenerArrayList");
        listeners.setAccessible(true);
        return (List<?>) listeners.get(ApplicationDownLoadManager.getInstance());
    }

    @Test
    public void studentImageGetsATextRemark() throws Exception {
        login(TeacherHomeworkTest.TEACHER);
        // The AttachBean is built with an empty first argument and type "image", and its url
        // points at a file on server.
        AttachBean image = new AttachBean("", "image");
        image.setUrl(server.url() + "/files/page1.jpg");
        ArrayList<AttachBean> images = new ArrayList<>();
        images.add(image);
        // 批改时点学生作业里的图片 (OralReviseFragment)
        Bundle extra = new Bundle();
        extra.putInt("position", 0);
        ParcelableUtils.putParcelableList(extra, images, "AttachBean");
        // ImageOperate true opens the image with the marking tools enabled, starting from position
        // 0 of the passed list.
        extra.putBoolean("ImageOperate", true);
        TeacherCorrectWrittenHomeworkActivity mark = Robolectric.buildActivity(TeacherCorrectWrittenHomeworkActivity.class,
                new Intent().putExtras(extra)).setup().get();
        // 批改录音最长十分钟 (10 * 60 * 1000 ms)：到时自动结束，录音随即上传
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(mark.findViewById(R.id.paint_tool9));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开始录音").performClick();
        // One second short of ten minutes, recording has not ended, so no upload service has
        // started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10).minusSeconds(1));
        assertNull(shadowOf(mark).getNextStartedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent upload = shadowOf(mark).getNextStartedService();
        String recorded = ((UpLoadFileBean) upload.getParcelableExtra(UploadService.EXTRA_UPLOADLIST_DATA)).getFilePath();
        // The recorded file is named "mediafile_" plus 14 digits and ".mp3". The path is the
        // assertion message so a mismatch shows the actual name.
        assertTrue(recorded, new File(recorded).getName().matches("mediafile_\\d{14}\\.mp3"));
        // 录音上传到七牛（替身），返回的地址即语音批注
        UploadServiceTest.answerToken(server);
        Files.write(new File(recorded).toPath(), new byte[]{1}); // Robolectric's recorder writes nothing
        // Runs UploadService directly with the captured intent: startCommand with flags 0 and
        // start id 1. Its result is what makes audio_button visible.
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
        await(() -> mark.findViewById(R.id.audio_button).getVisibility() == View.VISIBLE);
        // paint_tool10 opens the text-remark dialog, and confirming stores "字迹工整" on the image.
        click(mark.findViewById(R.id.paint_tool10));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.teacher_correct_edit)).setText("字迹工整");
        click(dialog.findViewById(R.id.confirm_button));
        // 改过的图片，返回时问是否保存：保存 / 不保存
        click(mark.findViewById(R.id.back_arrow));
        assertEquals("不保存", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bt_negative)).getText().toString());
        click(mark.findViewById(R.id.save_image));
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(mark).getResultCode());
        // The result extras carry the same AttachBean list key. Entry 0 now holds the text remark
        // and the uploaded audio URL, matched on its "t1_" prefix, 8 word characters and 14
        // digits.
        ArrayList<AttachBean> back = ParcelableUtils.getParcelableList(shadowOf(mark).getResultIntent().getExtras(), "AttachBean");
        assertEquals("字迹工整", back.get(0).getCorrectText());
        assertTrue(back.get(0).getCorrectAudioUrl(), back.get(0).getCorrectAudioUrl().matches("http://files.example/t1_\\w{8}_\\d{14}\\.mp3"));
    }

    /** 批改时点开学生作业里的文档，关掉批改页后下载才失败：已关掉的学生作业页不再收到下载的消息 */
    @Test
    public void downloadEndingAfterTheCorrectionClosedLeavesTheStudentsPageAlone() throws Exception {
        login(TeacherHomeworkTest.TEACHER);
        // The answer is a JSON string whose attachUrl is itself a JSON array encoded as a string.
        // JSONObject.quote embeds it once more inside the detail answer.
        String answer = new JSONObject().put("text", "hello").put("attachUrl", new JSONArray().put(new JSONObject()
                .put("type", "document").put("url", server.url() + "/files/notes.doc").put("title", "朗读笔记")).toString()).toString();
        server.answer("homework/getTaskDetail", TeacherHomeworkTest.ok("{\"id\":8,\"taskType\":\"oralObject\",\"studentRecordInfo\":{\"id\":80,\"recordStatus\":1},"
                + "\"oralModelList\":[{\"modelName\":\"朗读\",\"itemlist\":["
                + "{\"id\":91,\"topic\":\"Hello\",\"studentOralModel\":{\"id\":901,\"star\":0,\"answer\":" + JSONObject.quote(answer) + "}}]}]}"));
        ActivityController<TeacherCorrectOralObjectHomeworkActivity> controller = openOralObjectCorrection();
        TeacherCorrectOralObjectHomeworkActivity correct = controller.get();
        TextView position = correct.findViewById(R.id.topic_position);
        await(() -> "1/1".equals(position.getText().toString()));
        RecyclerView files = correct.findViewById(R.id.student_homework_container).findViewById(R.id.attach_recycler_view);
        drawn(correct);
        // Clicking the document's icon starts DownLoadService with a DownLoadFileBean under the
        // "com.cyrevel.download.filebean" key.
        files.getChildAt(0).findViewById(R.id.attachment_image).performClick();
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), start.getComponent().getClassName());
        DownLoadFileBean job = start.getParcelableExtra("com.cyrevel.download.filebean");
        AttachBean notes = ((AttachmentRecyclerAdapter) files.getAdapter()).getAttachList().get(0);
        // Records the file state before the screen is destroyed, so later manager events can be
        // compared against it.
        int state = notes.getFileState();
        controller.pause().stop().destroy();
        // 下载服务随后报的开始与失败 (DownLoadBroadcast)
        ApplicationDownLoadManager.getInstance().setDownLoadFileStart(job, job.getDownloadURL());
        ApplicationDownLoadManager.getInstance().setDownLoadFileError(job, job.getDownloadURL());
        assertEquals(state, notes.getFileState());
    }
}
