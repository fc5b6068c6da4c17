package com.cyrevel.wisdom.student.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import static org.robolectric.Shadows.shadowOf;

public class StudentDoOralHomeworkTest extends AppTest {

    @Test
    public void oralHomeworkFromTheLearnTabsListIsWrittenAndHandedIn() {
        login(StudentHomeworkTest.STUDENT);
        server.answer("homework/getTaskDetail", StudentHomeworkTest.ok("{\"id\":6,\"taskType\":\"oral\",\"title\":\"背诵\",\"disciplineCode\":\"Chinese\",\"disciplineName\":\"语文\",\"studentRecordInfo\":{\"id\":60,\"recordStatus\":0}}"));
        server.answer("homework/saveRecordInfo", StudentHomeworkTest.ok("null"));
        StudentDoOralHomeworkActivity activity = open();

        click(activity.findViewById(R.id.submit_button));
        assertEquals("请先完成作业后，再提交", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.enter_content_editText)).setText("已背熟");
        click(activity.findViewById(R.id.submit_button));
        StudentHomeworkTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        await(() -> server.last("homework/saveRecordInfo") != null);
        Map<String, String> p = server.last("homework/saveRecordInfo").params;
        assertEquals("已背熟", p.get("content"));
        assertEquals("6", p.get("taskId"));
    }

    @Test
    public void oralHomeworkWithoutAStudentRecordYetIsHandedIn() {
        login(StudentHomeworkTest.STUDENT);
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
        click(activity.findViewById(R.id.img_back_arrow));
        assertTrue(activity.isFinishing());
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
        await(() -> server.last("homework/getTaskDetail") != null);
        click(activity.findViewById(R.id.img_back_arrow));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void writtenHomeworkLeftByItsBackArrowIsNoLongerHeldByTheDownloadManager() throws Exception {
        login(StudentHomeworkTest.STUDENT);
        server.answer("homework/getTaskDetail", StudentHomeworkTest.ok("{\"id\":7,\"taskType\":\"written\",\"studentRecordInfo\":{\"id\":70,\"recordStatus\":0}}"));
        Intent intent = new Intent().putExtra("HomeworkTaskInfoBean",
                (Parcelable) new Gson().fromJson("{\"id\":7,\"taskType\":\"written\",\"studentRecordInfo\":{\"id\":70}}", HomeworkTaskInfoBean.class));
        ActivityController<StudentDoWrittenHomeworkActivity> controller = Robolectric.buildActivity(StudentDoWrittenHomeworkActivity.class, intent).setup();
        StudentDoWrittenHomeworkActivity activity = controller.get();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.student_homework_container) != null);
        Fragment answer = activity.getSupportFragmentManager().findFragmentById(R.id.student_homework_container);
        assertTrue(TeacherCorrectHomeworkTest.downLoadListeners().contains(answer));

        click(activity.findViewById(R.id.img_back_arrow));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(TeacherCorrectHomeworkTest.downLoadListeners().contains(answer));
    }

    @Test
    public void aCancelledCustomDateKeepsTheShownPresetOnTheNextRefresh() {
        login(StudentHomeworkTest.STUDENT);
        server.answer("homework/getStudentTaskInfoList", StudentHomeworkTest.ok("{\"pageNo\":1,\"records\":[]}"));
        HomeWorkMainActivity main = Robolectric.buildActivity(HomeWorkMainActivity.class).setup().get();
        await(() -> server.last("homework/getStudentTaskInfoList") != null);
        TextView label = main.findViewById(R.id.select_date);
        click(label);
        ListView dates = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.remark_list);
        dates.performItemClick(dates.getChildAt(1), 1, 0); // 近7天 (row 0 is the title)
        await(() -> "7".equals(server.last("homework/getStudentTaskInfoList").params.get("dataNum")));
        click(label);
        dates.performItemClick(dates.getChildAt(5), 5, 0); // 选择日期, then 取消
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("近7天", label.getText().toString());
        // pull the list down to reload it
        View list = main.findViewById(R.id.tasklist_recyclerview);
        int asked = server.calls().size();
        long now = SystemClock.uptimeMillis();
        float[] ys = {100, 150, 1000, 1000};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, ys[i], 0));
        }
        await(() -> server.calls().size() > asked);
        assertEquals("7", server.last("homework/getStudentTaskInfoList").params.get("dataNum"));
    }

    @Test
    public void handedInWrittenHomeworkLeftByItsBackArrowIsNoLongerHeldByTheDownloadManager() throws Exception {
        login(StudentHomeworkTest.STUDENT);
        server.answer("homework/getTaskDetail", StudentHomeworkTest.ok("{\"id\":7,\"taskType\":\"written\",\"studentRecordInfo\":{\"id\":70,\"recordStatus\":1,\"content\":\"我的作文\"}}"));
        Intent intent = new Intent().putExtra("HomeworkTaskInfoBean",
                (Parcelable) new Gson().fromJson("{\"id\":7,\"taskType\":\"written\",\"studentRecordInfo\":{\"id\":70}}", HomeworkTaskInfoBean.class));
        ActivityController<StudentDoWrittenHomeworkActivity> controller = Robolectric.buildActivity(StudentDoWrittenHomeworkActivity.class, intent).setup();
        StudentDoWrittenHomeworkActivity activity = controller.get();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.student_homework_container) != null);
        Fragment answer = activity.getSupportFragmentManager().findFragmentById(R.id.student_homework_container);
        assertTrue(answer instanceof WrittenHomeworkLookFragment);
        assertTrue(TeacherCorrectHomeworkTest.downLoadListeners().contains(answer));

        click(activity.findViewById(R.id.img_back_arrow));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(TeacherCorrectHomeworkTest.downLoadListeners().contains(answer));
    }

    @Test
    public void oralHomeworkLeftByItsBackArrowIsNoLongerHeldByTheDownloadManager() throws Exception {
        login(StudentHomeworkTest.STUDENT);
        server.answer("homework/getTaskDetail", StudentHomeworkTest.ok("{\"id\":6,\"taskType\":\"oral\",\"studentRecordInfo\":{\"id\":60,\"recordStatus\":0}}"));
        Intent intent = new Intent().putExtra("HomeworkTaskInfoBean",
                (Parcelable) new Gson().fromJson("{\"id\":6,\"taskType\":\"oral\",\"studentRecordInfo\":{\"id\":60}}", HomeworkTaskInfoBean.class));
        ActivityController<StudentDoOralHomeworkActivity> controller = Robolectric.buildActivity(StudentDoOralHomeworkActivity.class, intent).setup();
        StudentDoOralHomeworkActivity activity = controller.get();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.student_homework_container) != null);
        Fragment answer = activity.getSupportFragmentManager().findFragmentById(R.id.student_homework_container);
        assertTrue(TeacherCorrectHomeworkTest.downLoadListeners().contains(answer));

        click(activity.findViewById(R.id.img_back_arrow));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(TeacherCorrectHomeworkTest.downLoadListeners().contains(answer));
    }

    /** Opens the task as the list of the learn tab's homework does (HomeWorkMainActivity.onItemClick). */
    private StudentDoOralHomeworkActivity open() {
        Intent intent = new Intent().putExtra("HomeworkTaskInfoBean",
                (Parcelable) new Gson().fromJson("{\"id\":6,\"taskType\":\"oral\",\"studentRecordInfo\":{\"id\":60}}", HomeworkTaskInfoBean.class));
        StudentDoOralHomeworkActivity activity = Robolectric.buildActivity(StudentDoOralHomeworkActivity.class, intent).setup().get();
        await(() -> activity.findViewById(R.id.enter_content_editText) != null);
        return activity;
    }
}
