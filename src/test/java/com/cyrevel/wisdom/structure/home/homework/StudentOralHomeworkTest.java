/*
 * Opens OralActivity with the extras the student task list gives for a written task, and answers
 * getTaskDetail with the student's record. The editor appears only once the detail has loaded, so
 * each test idles the main looper in 20 ms steps until the edit text exists. The tests then fill
 * it and press commit. They check the confirm text, which depends on how many times the work was
 * handed in. They also check the saveRecordInfo parameters and the finish result, and that the
 * upload listeners the screen registered in the application are removed on destroy.
 */
package com.cyrevel.wisdom.structure.home.homework;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.student.activity.StudentHomeworkTest;
import com.cyrevel.wisdom.zxxy.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudentOralHomeworkTest extends AppTest {

    @Test
    public void writtenTaskIsHandedInFromTheTaskList() {
        login(StudentHomeworkTest.STUDENT);
        // Record 70 with commitNum 0, so the confirm dialog offers up to 3 changes before the
        // teacher replies.
        server.answer("homework/getTaskDetail", StudentHomeworkTest.ok("{\"id\":7,\"title\":\"作文\",\"taskType\":\"written\",\"disciplineCode\":\"Chinese\",\"disciplineName\":\"语文\","
                + "\"studentRecordInfo\":{\"id\":70,\"recordStatus\":0,\"commitNum\":0}}"));
        server.answer("homework/saveRecordInfo", "{\"resultCode\":\"0\",\"message\":\"\"}");
        HomeworkTaskInfoBean task = new Gson().fromJson("{\"id\":7,\"title\":\"作文\",\"taskType\":\"written\"}", HomeworkTaskInfoBean.class);
        // 学生作业列表点书面作业时的 extras (StudentHomeworkTaskListFragment → OralActivity.openActivity)
        Intent intent = new Intent().putExtra("title", "我的作业").putExtra("studentId", "s1")
                .putExtra("HomeworkTaskInfoBean", (Parcelable) task);
        OralActivity oral = Robolectric.buildActivity(OralActivity.class, intent).setup().get();
        await(() -> {
            // Moves the main looper's clock on 20 ms per poll so delayed posts of the screen can
            // run.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return oral.findViewById(R.id.enter_content_edit_text) != null;
        });
        assertEquals("我的作业", ((TextView) oral.findViewById(R.id.tv_action_bar_title)).getText().toString());
        assertEquals("s1", server.last("homework/getTaskDetail").params.get("studentId"));

        assertEquals(View.VISIBLE, oral.findViewById(R.id.tv_commit).getVisibility());
        ((EditText) oral.findViewById(R.id.enter_content_edit_text)).setText("我的作文");
        click(oral.findViewById(R.id.tv_commit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("老师批复前，您最多可以修改3次，请确认是否提交？", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        click(dialog.findViewById(R.id.bt_positive));
        await(() -> server.last("homework/saveRecordInfo") != null);
        Map<String, String> p = server.last("homework/saveRecordInfo").params;
        assertEquals("s1", p.get("userId"));
        // id is the record id 70 from the detail, taskId the task 7 from the extras, and
        // recordStatus 1 marks the work as handed in.
        assertEquals("70", p.get("id"));
        assertEquals("7", p.get("taskId"));
        assertEquals("我的作文", p.get("content"));
        assertEquals("1", p.get("recordStatus"));
        // After the save answer arrives the screen finishes itself with RESULT_OK for the task
        // list.
        await(oral::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(oral).getResultCode());
    }

    /** Leaving the hand-in screen by its back arrow: its attachment list no longer hears uploads, nor is kept for them. */
    @Test
    public void attachmentsOfALeftHandInAreNoLongerHeldByTheApp() {
        login(StudentHomeworkTest.STUDENT);
        server.answer("homework/getTaskDetail", StudentHomeworkTest.ok("{\"id\":7,\"taskType\":\"written\",\"studentRecordInfo\":{\"id\":70,\"recordStatus\":0}}"));
        Intent intent = new Intent().putExtra("title", "我的作业").putExtra("studentId", "s1")
                .putExtra("HomeworkTaskInfoBean", (Parcelable) new Gson().fromJson("{\"id\":7,\"taskType\":\"written\"}", HomeworkTaskInfoBean.class));
        ActivityController<OralActivity> controller = Robolectric.buildActivity(OralActivity.class, intent).setup();
        OralActivity oral = controller.get();
        await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return oral.findViewById(R.id.enter_content_edit_text) != null;
        });
        // Loading the detail registers at least one upload listener in the application.
        assertFalse(app().getUpLoadFileListeners().isEmpty());

        click(oral.findViewById(R.id.img_back));
        assertTrue(oral.isFinishing());
        // Finishing alone does not run onDestroy, so the lifecycle is driven to destroy before the
        // listeners are checked.
        controller.pause().stop().destroy();
        assertTrue(app().getUpLoadFileListeners().isEmpty());
    }

    @Test
    public void handInNeedsContentAndAllowsThreeTries() {
        login(StudentHomeworkTest.STUDENT);
        // Handed in once (recordStatus 1, commitNum 1) and not yet corrected (isCorrect 0), so
        // handing in again is allowed.
        server.answer("homework/getTaskDetail", StudentHomeworkTest.ok("{\"id\":7,\"taskType\":\"written\","
                + "\"studentRecordInfo\":{\"id\":70,\"recordStatus\":1,\"isCorrect\":0,\"commitNum\":1,\"content\":\"旧作文\"}}"));
        Intent intent = new Intent().putExtra("title", "我的作业").putExtra("studentId", "s1")
                .putExtra("HomeworkTaskInfoBean", (Parcelable) new Gson().fromJson("{\"id\":7,\"taskType\":\"written\"}", HomeworkTaskInfoBean.class));
        OralActivity oral = Robolectric.buildActivity(OralActivity.class, intent).setup().get();
        await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return oral.findViewById(R.id.enter_content_edit_text) != null;
        });
        // 未批复时可以再交, 但要有内容
        click(oral.findViewById(R.id.tv_commit));
        // Committing with the editor empty is refused with a toast although the record already
        // holds earlier content.
        assertEquals("请先完成作业,才能提交!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) oral.findViewById(R.id.enter_content_edit_text)).setText("新作文");
        click(oral.findViewById(R.id.tv_commit));
        // With commitNum 1 of 3 used, the dialog warns of overwriting and counts 3 - 1 = 2 changes
        // left.
        assertEquals("本次提交将覆盖上次提交内容，请确认是否提交？\n（老师批复前，您还可以修改2次）",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
    }
}
