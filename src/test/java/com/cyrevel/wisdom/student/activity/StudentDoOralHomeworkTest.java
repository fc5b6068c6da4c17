/*
 * Exercises the student's oral and written homework screens, opened the way the learn tab's list
 * opens them, with each task's detail served from a scripted reply. The oral tests cover an empty
 * hand-in being refused, a confirmed hand-in, a task with no student record, and a draft that
 * survives leaving by the back arrow. The back-arrow tests go through leftByBackArrow, which
 * checks that the answer fragment is a download listener while the screen is open, and the caller
 * then checks that it is gone after the screen is destroyed. One more test reloads the learn tab's
 * homework list after a custom date is cancelled.
 */
package com.cyrevel.wisdom.student.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.fragment.WrittenHomeworkLookFragment;
import com.cyrevel.wisdom.teacher.homework.TeacherCorrectHomeworkTest;
import com.cyrevel.wisdom.zxxy.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StudentDoOralHomeworkTest extends AppTest {

    @Test
    public void oralHomeworkFromTheLearnTabsListIsWrittenAndHandedIn() {
        login(StudentHomeworkTest.STUDENT);
        // The record has status 0 and id 60, so the task opens for answering.
        server.answer("homework/getTaskDetail", StudentHomeworkTest.ok("{\"id\":6,\"taskType\":\"oral\",\"title\":\"背诵\",\"disciplineCode\":\"Chinese\",\"disciplineName\":\"语文\",\"studentRecordInfo\":{\"id\":60,\"recordStatus\":0}}"));
        server.answer("homework/saveRecordInfo", StudentHomeworkTest.ok("null"));
        StudentDoOralHomeworkActivity activity = open();

        // Submitting before any text is typed must be refused with a toast.
        click(activity.findViewById(R.id.submit_button));
        assertEquals("请先完成作业后，再提交", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.enter_content_editText)).setText("已背熟");
        click(activity.findViewById(R.id.submit_button));
        // The hand-in goes through a confirm dialog, and its button is found by its label anywhere
        // in the dialog's view tree.
        StudentHomeworkTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        await(() -> server.last("homework/saveRecordInfo") != null);
        Map<String, String> p = server.last("homework/saveRecordInfo").params;
        assertEquals("已背熟", p.get("content"));
        // taskId is the detail's id 6.
        assertEquals("6", p.get("taskId"));
    }

    @Test
    public void oralHomeworkWithoutAStudentRecordYetIsHandedIn() {
        login(StudentHomeworkTest.STUDENT);
        // The detail reply has no studentRecordInfo, so the save below is expected to send an
        // empty id param.
        server.answer("homework/getTaskDetail", StudentHomeworkTest.ok("{\"id\":6,\"taskType\":\"oral\",\"disciplineCode\":\"Chinese\",\"disciplineName\":\"语文\"}"));
        server.answer("homework/saveRecordInfo", StudentHomeworkTest.ok("null"));
        StudentDoOralHomeworkActivity activity = open();
        ((EditText) activity.findViewById(R.id.enter_content_editText)).setText("已背熟");
        click(activity.findViewById(R.id.submit_button));
        StudentHomeworkTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        await(() -> server.last("homework/saveRecordInfo") != null);
        assertEquals("", server.last("homework/saveRecordInfo").params.get("id"));
    }

    @Test
    public void backArrowLeavesAndKeepsTheDraft() {
        login(StudentHomeworkTest.STUDENT);
        server.answer("homework/getTaskDetail", StudentHomeworkTest.ok("{\"id\":6,\"taskType\":\"oral\",\"studentRecordInfo\":{\"id\":60,\"recordStatus\":0}}"));
        StudentDoOralHomeworkActivity activity = open();
        ((EditText) activity.findViewById(R.id.enter_content_editText)).setText("背了一半");
        // The back arrow only marks this instance as finishing; the typed draft must outlive it.
        click(activity.findViewById(R.id.img_back_arrow));
        assertTrue(activity.isFinishing());
        // A fresh activity for the same task must show the text typed into the first one.
        StudentDoOralHomeworkActivity again = open();
        assertEquals("背了一半", ((EditText) again.findViewById(R.id.enter_content_editText)).getText().toString());
    }

    @Test
    public void writtenHomeworkFromTheLearnTabsListOpensAndItsBackArrowLeaves() {
        login(StudentHomeworkTest.STUDENT);
        server.answer("homework/getTaskDetail", StudentHomeworkTest.ok("{\"id\":7,\"taskType\":\"written\",\"studentRecordInfo\":{\"id\":70,\"recordStatus\":0}}"));
        // as HomeWorkMainActivity.onItemClick opens a written task
        Intent intent = new Intent().putExtra("HomeworkTaskInfoBean",
                (Parcelable) new Gson().fromJson("{\"id\":7,\"taskType\":\"written\",\"studentRecordInfo\":{\"id\":70}}", HomeworkTaskInfoBean.class));
        StudentDoWrittenHomeworkActivity activity = Robolectric.buildActivity(StudentDoWrittenHomeworkActivity.class, intent).setup().get();
        // Wait for the detail request before leaving, so the back arrow is tried on a screen that
        // has loaded.
        await(() -> server.last("homework/getTaskDetail") != null);
        click(activity.findViewById(R.id.img_back_arrow));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void writtenHomeworkLeftByItsBackArrowIsNoLongerHeldByTheDownloadManager() throws Exception {
        Fragment answer = leftByBackArrow(StudentDoWrittenHomeworkActivity.class, 7, "written", "{\"id\":70,\"recordStatus\":0}");
        // After teardown, the answer fragment must no longer be among the download listeners.
        assertFalse(TeacherCorrectHomeworkTest.downLoadListeners().contains(answer));
    }

    @Test
    public void aCancelledCustomDateKeepsTheShownPresetOnTheNextRefresh() {
        login(StudentHomeworkTest.STUDENT);
        server.answer("homework/getStudentTaskInfoList", StudentHomeworkTest.ok("{\"pageNo\":1,\"records\":[]}"));
        HomeWorkMainActivity main = Robolectric.buildActivity(HomeWorkMainActivity.class).setup().get();
        // The list's first load is awaited so the helper starts from a loaded list; the value it
        // reads from the refreshed request must be 7.
        await(() -> server.last("homework/getStudentTaskInfoList") != null);
        assertEquals("7", reloadAfterACancelledCustomDate(main, "homework/getStudentTaskInfoList"));
    }

    @Test
    public void handedInWrittenHomeworkLeftByItsBackArrowIsNoLongerHeldByTheDownloadManager() throws Exception {
        // recordStatus 1 with stored content opens the read-only look fragment instead of an
        // answer form, and that fragment must also be dropped from the listeners.
        Fragment answer = leftByBackArrow(StudentDoWrittenHomeworkActivity.class, 7, "written", "{\"id\":70,\"recordStatus\":1,\"content\":\"我的作文\"}");
        assertTrue(answer instanceof WrittenHomeworkLookFragment);
        assertFalse(TeacherCorrectHomeworkTest.downLoadListeners().contains(answer));
    }

    @Test
    public void oralHomeworkLeftByItsBackArrowIsNoLongerHeldByTheDownloadManager() throws Exception {
        Fragment answer = leftByBackArrow(StudentDoOralHomeworkActivity.class, 6, "oral", "{\"id\":60,\"recordStatus\":0}");
        assertFalse(TeacherCorrectHomeworkTest.downLoadListeners().contains(answer));
    }

    /**
     * Opens the student's task id of the type on its screen, with the given student record, as the learn tab's list
     * does; its answer box listens for downloads. Leaves the screen by its back arrow and hands back the box.
     */
    private Fragment leftByBackArrow(Class<? extends FragmentActivity> screen, int id, String type, String record) throws Exception {
        login(StudentHomeworkTest.STUDENT);
        // The detail reply is built from the task id, the type and the given record JSON, so the
        // record decides which answer fragment opens.
        server.answer("homework/getTaskDetail", StudentHomeworkTest.ok("{\"id\":" + id + ",\"taskType\":\"" + type + "\",\"studentRecordInfo\":" + record + "}"));
        // The list item's record id is the task id with a 0 appended as text, for example 7 gives
        // 70, which matches the record ids the callers pass.
        Intent intent = new Intent().putExtra("HomeworkTaskInfoBean",
                (Parcelable) new Gson().fromJson("{\"id\":" + id + ",\"taskType\":\"" + type + "\",\"studentRecordInfo\":{\"id\":" + id + "0}}", HomeworkTaskInfoBean.class));
        ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(screen, intent).setup();
        FragmentActivity activity = controller.get();
        // The answer fragment is added only after the detail reply arrives, so wait until the
        // container holds one.
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.student_homework_container) != null);
        Fragment answer = activity.getSupportFragmentManager().findFragmentById(R.id.student_homework_container);
        // It must be registered while the screen is up; the callers check that it is gone after
        // teardown.
        assertTrue(TeacherCorrectHomeworkTest.downLoadListeners().contains(answer));
        click(activity.findViewById(R.id.img_back_arrow));
        assertTrue(activity.isFinishing());
        // isFinishing only shows that finish() was called; the controller still has to pause, stop
        // and destroy the activity for its teardown to run.
        controller.pause().stop().destroy();
        return answer;
    }

    /** Opens the task as the list of the learn tab's homework does (HomeWorkMainActivity.onItemClick). */
    private StudentDoOralHomeworkActivity open() {
        // Task 6 with record 60 matches the ids used by this class's detail replies.
        Intent intent = new Intent().putExtra("HomeworkTaskInfoBean",
                (Parcelable) new Gson().fromJson("{\"id\":6,\"taskType\":\"oral\",\"studentRecordInfo\":{\"id\":60}}", HomeworkTaskInfoBean.class));
        StudentDoOralHomeworkActivity activity = Robolectric.buildActivity(StudentDoOralHomeworkActivity.class, intent).setup().get();
        // Callers read and type into the edit box, so wait until it exists.
        await(() -> activity.findViewById(R.id.enter_content_editText) != null);
        return activity;
    }
}
