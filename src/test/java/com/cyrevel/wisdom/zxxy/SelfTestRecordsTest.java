/*
 * Covers the self-test record screens. A teacher picks a student from the class list and opens one
 * of that student's records, with its questions. A teacher with no classes taps the statistics
 * button. A student opens a question from a record and sees the correct rates. The server answers
 * three or four scripted endpoints, and each screen is built from the Intent the previous one
 * started. clickRow makes a row's view holder through the list's own adapter, binds it and clicks
 * one of its views, so the test does not depend on the list having laid out its rows. The asserted
 * texts come from the statData counts and the record and statistic fields.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.student.activity.DoSelfTestingActivity;
import com.cyrevel.wisdom.student.activity.StudentHomeworkTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SelfTestRecordsTest extends AppTest {

    /**
     * A teacher with isAuthorize set to 1; its userId t1 is sent as teacherId.
     */
    static final String TEACHER = "{\"userId\":\"t1\",\"userName\":\"王老师\",\"userType\":\"teacher\",\"schoolCode\":\"s1\",\"isAuthorize\":1}";

    /** Binds row {@code position} of the list and clicks its view {@code id}, as a tap on that row does. */
    static void clickRow(RecyclerView list, int position, int id) {
        // The holder comes from the adapter for this position's view type, so a list with no
        // laid-out children still yields a bindable row.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        // Binding sets that row's data and click listeners, and the click below runs those
        // listeners.
        list.getAdapter().bindViewHolder(row, position);
        View view = row.itemView.findViewById(id);
        view.performClick();
    }

    @Test
    public void teacherOpensAStudentsRecordAndItsQuestions() {
        login(TEACHER);
        // One class with one student, so the student list has a single row.
        server.answer("selftest/getExamSelfStudentList", StudentHomeworkTest.ok("[{\"classCode\":301,\"className\":\"三(1)班\","
                + "\"studentList\":[{\"userId\":\"s1\",\"userName\":\"小明\"}]}]"));
        // statData gives 7 correct of 10 items over 2 attempts; these become 7/10 and the 2-times
        // label checked below.
        server.answer("selftest/getExaminationSelfInfoList", "{\"resultCode\":\"0\",\"message\":\"\","
                + "\"statData\":{\"itemNum\":10,\"correctNum\":7,\"timeNum\":2,\"userDuration\":60},"
                + "\"data\":{\"records\":[{\"id\":31,\"examTitle\":\"1-5的认识\",\"examSource\":\"savantTest\",\"userScore\":70}]}}");
        // The chosen record has two questions, so the detail list will show two rows.
        server.answer("selftest/getExaminationSelfInfoById", StudentHomeworkTest.ok("{\"id\":31,\"itemList\":["
                + StudentHomeworkTest.topic(1, "singleChoice", "{\"optionId\":\"11\"}") + ","
                + StudentHomeworkTest.topic(2, "judgement", "{\"optionId\":\"21\"}") + "]}"));
        // 老师在学霸笔记里点练习时的 extras (StraightANoteDetailActivity)
        Intent intent = new Intent().putExtra("examSource", "savantTest").putExtra("objectId", "5");
        // The intent carries only extras, which the activity reads as the record filter.
        SelfTestRecordsActivity records = Robolectric.buildActivity(SelfTestRecordsActivity.class, intent).setup().get();
        RecyclerView students = records.findViewById(R.id.student_recycler_view);
        // The class list is fetched asynchronously, so the test waits for its single row.
        await(() -> students.getAdapter().getItemCount() == 1);
        assertEquals("t1", server.last("selftest/getExamSelfStudentList").params.get("teacherId"));
        // Tapping the student's photo selects that student and starts loading the student's
        // records.
        clickRow(students, 0, R.id.number_photo);
        idle();

        RecyclerView list = records.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 1);
        // The list request combines the chosen student's userId with objectId and examSource taken
        // from the extras.
        Map<String, String> p = server.last("selftest/getExaminationSelfInfoList").params;
        assertEquals("s1", p.get("userId"));
        assertEquals("5", p.get("objectId"));
        assertEquals("savantTest", p.get("examSource"));
        assertEquals("7/10", ((TextView) records.findViewById(R.id.left_text)).getText().toString());
        assertEquals("2次", ((TextView) records.findViewById(R.id.center_text)).getText().toString());
        clickRow(list, 0, R.id.record_item_view);
        // The record tap starts the next screen after a short delay, so the looper is moved
        // forward 300 ms before the Intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));

        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(SelfTestRecordsDetailActivity.class.getName(), next.getComponent().getClassName());
        SelfTestRecordsDetailActivity detail = Robolectric.buildActivity(SelfTestRecordsDetailActivity.class, next).setup().get();
        RecyclerView topics = detail.findViewById(R.id.homework_detail_list_recycler_view);
        await(() -> topics.getAdapter().getItemCount() == 2);
        // The detail request sends the record's id 31 as examId.
        assertEquals("31", server.last("selftest/getExaminationSelfInfoById").params.get("examId"));
        // The detail title is built from the chosen student's name.
        assertEquals("小明的练习详情", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // A userScore of 70 is shown as a 70% correct rate.
        assertEquals("正确率 70%", ((TextView) detail.findViewById(R.id.homework_correct_rate)).getText().toString());
    }

    @Test
    public void microTestStatisticsTapWithoutAnyClassKeepsTheChooser() {
        login(TEACHER);
        // An empty class list means the statistics tap has no class to show.
        server.answer("selftest/getExamSelfStudentList", StudentHomeworkTest.ok("[]"));
        Intent intent = new Intent().putExtra("examSource", "microTest").putExtra("objectId", "5");
        SelfTestRecordsActivity records = Robolectric.buildActivity(SelfTestRecordsActivity.class, intent).setup().get();
        await(() -> server.last("selftest/getExamSelfStudentList") != null);
        idle();
        records.findViewById(R.id.check_statistic_button).performClick();
        // Any delayed work the tap posted gets 300 ms to run before the fragments are counted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // Still one fragment, the chooser, and nothing pushed on the back stack, so the tap did
        // not replace it.
        assertEquals(1, records.getSupportFragmentManager().getFragments().size());
        assertEquals(0, records.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void studentReviewsAQuestionOfARecordWithItsCorrectRates() {
        // As the logged-in student, no class list is requested and the records load straight away.
        login(StudentHomeworkTest.STUDENT);
        server.answer("selftest/getExaminationSelfInfoList", "{\"resultCode\":\"0\",\"message\":\"\","
                + "\"statData\":{\"itemNum\":1,\"correctNum\":0,\"timeNum\":1,\"userDuration\":60},"
                + "\"data\":{\"records\":[{\"id\":31,\"examTitle\":\"1-5的认识\",\"examSource\":\"savantTest\",\"userScore\":0}]}}");
        // Adds exerciseId 1 to the first question's JSON, so the review screen can ask for that
        // exercise's statistics.
        server.answer("selftest/getExaminationSelfInfoById", StudentHomeworkTest.ok("{\"id\":31,\"status\":1,\"itemList\":["
                + StudentHomeworkTest.topic(1, "singleChoice", "{\"optionId\":\"11\",\"isCorrect\":\"1\"},{\"optionId\":\"12\",\"isCorrect\":\"0\"}")
                .replace("{\"id\":1,", "{\"id\":1,\"exerciseId\":\"1\",") + "]}"));
        // My rate comes out as (3 - 1) / 3, or 67%; the class rate is (10 - 2) / 10, or 80%.
        server.answer("homework/getMistakeItemStatList", StudentHomeworkTest.ok("[{\"exerciseId\":1,\"selfWrongTime\":1,\"selfTotalTime\":3,"
                + "\"wrongTimec\":2,\"totalTimec\":10}]"));
        Intent intent = new Intent().putExtra("examSource", "savantTest").putExtra("objectId", "5");
        SelfTestRecordsActivity records = Robolectric.buildActivity(SelfTestRecordsActivity.class, intent).setup().get();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // The adapter may still be null until the reply arrives, so it is checked before its
        // count.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        clickRow(list, 0, R.id.record_item_view);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        SelfTestRecordsDetailActivity detail = Robolectric.buildActivity(SelfTestRecordsDetailActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        RecyclerView topics = detail.findViewById(R.id.homework_detail_list_recycler_view);
        await(() -> topics.getAdapter().getItemCount() == 1);
        // Tapping the right-or-wrong mark of the only question opens it for review.
        clickRow(topics, 0, R.id.topic_right_or_wrong);

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(DoSelfTestingActivity.class.getName(), next.getComponent().getClassName());
        DoSelfTestingActivity review = Robolectric.buildActivity(DoSelfTestingActivity.class, next).setup().get();
        await(() -> review.findViewById(R.id.wrong_rate_text1) != null);
        // The exercise ids are sent as a JSON array of strings.
        assertEquals("[\"1\"]", server.last("homework/getMistakeItemStatList").params.get("exerciseIds"));
        assertEquals(View.VISIBLE, review.findViewById(R.id.wrong_num_statistic_view).getVisibility());
        assertEquals("我的正确率 67%", ((TextView) review.findViewById(R.id.wrong_rate_text1)).getText().toString());
        assertEquals("班级正确率 80%", ((TextView) review.findViewById(R.id.wrong_rate_text2)).getText().toString());
        // two rates fill the first row; the second row is hidden
        assertEquals(View.GONE, review.findViewById(R.id.second_line_view).getVisibility());
        assertEquals("回答错误", ((TextView) review.findViewById(R.id.answer_result)).getText().toString());
    }
}
