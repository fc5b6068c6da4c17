/*
 * Drives the teacher's check screen for one task against canned server answers. It builds
 * TeacherCheckTaskDetailActivity from the brief task bean a list item carries, then waits for the
 * per-student detail to load. It then checks the status summary and the student list, the jump to
 * correction, the remind-all flow, and the result the screen returns on back. WRITTEN_TASK is the
 * shared response, and the second test extends it with a class whose only student has finished.
 */
package com.cyrevel.wisdom.teacher.homework;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.structure.home.homework.OralActivity;
import com.cyrevel.wisdom.structure.study.OneKeyNotificationActivity;
import com.cyrevel.wisdom.teacher.homework.activity.TeacherCheckTaskDetailActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class TeacherCheckHomeworkTest extends AppTest {

    /**
     * One class, c1, with three students whose recordStatus values are 1, 0 and 2, so each appears
     * once in the summary. The second test appends a class by replacing the trailing "]}]}", so
     * that text must stay at the very end of this string.
     */
    static final String WRITTEN_TASK = "{\"id\":7,\"title\":\"作文\",\"taskType\":\"written\",\"classList\":[{\"classCode\":\"c1\",\"className\":\"三(1)班\",\"studentList\":["
            + "{\"userId\":\"s1\",\"userName\":\"小明\",\"recordStatus\":1,\"updateTime\":\"2026-12-01 10:00\"},"
            + "{\"userId\":\"s2\",\"userName\":\"小红\",\"recordStatus\":0},"
            + "{\"userId\":\"s3\",\"userName\":\"小刚\",\"recordStatus\":2,\"updateTime\":\"2026-12-01 11:00\"}]}]}";

    @Test
    public void checkScreenShowsStudentStatesOpensCorrectionAndRemindsAll() {
        login(TeacherHomeworkTest.TEACHER);
        // Both task-detail endpoints get the same JSON, so whichever one the screen calls returns
        // identical students. The student list is checked against the
        // getStudentTaskDetailByTeacher request.
        server.answer("homework/getStudentTaskDetailByTeacher", TeacherHomeworkTest.ok(WRITTEN_TASK));
        server.answer("homework/getTaskDetailByTeacher", TeacherHomeworkTest.ok(WRITTEN_TASK));
        server.answer("homework/pushNoDoHmwkTips", TeacherHomeworkTest.ok("null"));
        // 作业列表项带来的简要信息
        HomeworkTaskInfoBean item = new Gson().fromJson("{\"id\":7,\"title\":\"作文\",\"taskType\":\"written\"}", HomeworkTaskInfoBean.class);
        // The cast makes the call resolve to the Parcelable overload of putExtra, so the bean goes
        // into the intent as a Parcelable.
        Intent intent = new Intent().putExtra("HomeworkTaskInfoBean", (android.os.Parcelable) item);
        TeacherCheckTaskDetailActivity detail = Robolectric.buildActivity(TeacherCheckTaskDetailActivity.class, intent).setup().get();

        TextView states = detail.findViewById(R.id.state_text);
        // Loading is asynchronous, so the test polls. The string is compared exactly: it has a
        // leading space and one "label:count" per status present, so a status with no students is
        // left out (see " 完成:1" in the second test).
        await(() -> " 待批:1 订正:1 未做:1".equals(states.getText().toString()));
        // The id 7 from the intent's bean is sent as the string "7".
        assertEquals("7", server.last("homework/getStudentTaskDetailByTeacher").params.get("taskId"));
        RecyclerView students = detail.findViewById(R.id.student_recycler_view);
        assertEquals(3, students.getAdapter().getItemCount());
        // 点待批学生进入批改
        students.measure(0, 0);
        // A RecyclerView has no child rows until it is measured and laid out. 2000 px of height is
        // enough for all three rows to exist, so getChildAt(0) is the first student.
        students.layout(0, 0, 1000, 2000);
        assertEquals("小明", ((TextView) students.getChildAt(0).findViewById(R.id.student_name)).getText().toString());
        // 批改页须在清单中声明，否则设备上点学生就抛 ActivityNotFoundException
        shadowOf(detail.getApplication()).checkActivities(true);
        click(students.getChildAt(0).findViewById(R.id.item_view));
        // getNextStartedActivity removes the intent it returns, so the call after the remind click
        // sees only the notification intent.
        Intent correct = shadowOf(detail).getNextStartedActivity();
        assertEquals(OralActivity.class.getName(), correct.getComponent().getClassName());
        // The clicked row's student bean is forwarded under "HKStudentBean"; its userId s1 matches
        // the first student in WRITTEN_TASK.
        assertEquals("s1", correct.<HKStudentBean>getParcelableExtra("HKStudentBean").getUserId());

        click(detail.findViewById(R.id.rel_noti));
        Intent remind = shadowOf(detail).getNextStartedActivity();
        assertEquals(OneKeyNotificationActivity.class.getName(), remind.getComponent().getClassName());
        // The notification screen is built from the captured intent, so it receives exactly the
        // extras the check screen passed.
        OneKeyNotificationActivity notify = Robolectric.buildActivity(OneKeyNotificationActivity.class, remind).setup().get();
        click(notify.findViewById(R.id.tv_send_message));
        await(() -> server.last("homework/pushNoDoHmwkTips") != null);
        assertEquals("7", server.last("homework/pushNoDoHmwkTips").params.get("taskId"));
        // Only the status-0 and status-2 students are reminded; the status-1 student is left out.
        // Their ids are joined inside brackets with no spaces.
        assertEquals("[s2,s3]", server.last("homework/pushNoDoHmwkTips").params.get("users"));

        // 批改回来后：音量键不关检查页，返回键关闭并让作业列表刷新
        shadowOf(detail).receiveResult(correct, Activity.RESULT_OK, new Intent());
        detail.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // A volume key must not finish the screen; only back does.
        assertFalse(detail.isFinishing());
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back after a correction leaves RESULT_OK for the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void remindAllShowsOnlyForAClassWithStudentsToRemind() {
        login(TeacherHomeworkTest.TEACHER);
        // Inserts a second class, c2, before the closing "]}", holding one student with
        // recordStatus 3.
        String task = WRITTEN_TASK.replace("]}]}", "]},{\"classCode\":\"c2\",\"className\":\"三(2)班\",\"studentList\":[{\"userId\":\"s4\",\"userName\":\"小丽\",\"recordStatus\":3}]}]}");
        server.answer("homework/getStudentTaskDetailByTeacher", TeacherHomeworkTest.ok(task));
        server.answer("homework/getTaskDetailByTeacher", TeacherHomeworkTest.ok(task));
        HomeworkTaskInfoBean item = new Gson().fromJson("{\"id\":7,\"title\":\"作文\",\"taskType\":\"written\"}", HomeworkTaskInfoBean.class);
        TeacherCheckTaskDetailActivity detail = Robolectric.buildActivity(TeacherCheckTaskDetailActivity.class,
                new Intent().putExtra("HomeworkTaskInfoBean", (android.os.Parcelable) item)).setup().get();
        TextView states = detail.findViewById(R.id.state_text);
        await(() -> " 待批:1 订正:1 未做:1".equals(states.getText().toString()));
        // The first class has students still to remind, so the remind bar is shown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rel_noti).getVisibility());
        // 换到全部完成的班级：没有要提醒的学生
        RecyclerView classes = detail.findViewById(R.id.class_recycler_view);
        classes.measure(0, 0);
        classes.layout(0, 0, 1000, 200);
        // Child 1 of the class list is the appended class c2; tapping its name switches the
        // summary and the students to that class.
        click(classes.getChildAt(1).findViewById(R.id.homework_class_name));
        assertEquals(" 完成:1", states.getText().toString());
        // With only a status-3 student there is no one to remind, so the bar is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.rel_noti).getVisibility());
    }
}
