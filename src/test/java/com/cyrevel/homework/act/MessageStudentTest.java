/*
 * Robolectric tests of the student side of class messages. Each test logs in as STUDENT, stubs
 * backend paths with server.answer, builds a screen from an intent carrying a MessageModel, then
 * clicks and types and checks both the views and the requests that server.last records. Screens
 * load data asynchronously, so every check that depends on a response goes through await.
 * RecyclerViews are measured and laid out by hand before their rows are read or clicked. Stubs
 * must be registered before the screen that requests them is built, and answering a path again
 * changes what later requests receive.
 */
package com.cyrevel.homework.act;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrevel.homework.bean.MessageModel;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.cyrevel.homework.act.MessageListFragmentTest.STUDENT;
import static com.cyrevel.homework.act.MessageListFragmentTest.message;
import static com.cyrevel.homework.act.MessageListFragmentTest.ok;
import static com.cyrevel.homework.act.MessageTeacherViewTest.withMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The helpers login, server, await and click come from AppTest. server.last(path) returns the
 * latest recorded request to that path, or null if none was made, which is why several tests await
 * it being non-null.
 */
public class MessageStudentTest extends AppTest {

    @Test
    public void studentReadsNoticeAndOpensClockIn() {
        login(STUDENT);
        // This stub is registered before the activity is built because setup() runs onCreate,
        // which issues the detail request.
        server.answer("message/getMsgInfoDetail", ok(message(1, "notice", "春游通知")));
        server.answer("message/readNoticeMsg", ok("null"));
        Stu_MessageContentActivity notice = Robolectric.buildActivity(Stu_MessageContentActivity.class, withMessage(Stu_MessageContentActivity.class, "notice")).setup().get();
        // The read receipt is sent as a query parameter (params), not in the JSON body. The test
        // waits for it first, since it goes out asynchronously after setup.
        await(() -> server.last("message/readNoticeMsg") != null);
        assertEquals("u1", server.last("message/readNoticeMsg").params.get("userId"));
        await(() -> "春游通知".contentEquals(((TextView) notice.findViewById(R.id.titleLab)).getText()));

        // Answering the same path again replaces the earlier stub, so this second activity
        // receives a clock message while the notice test above keeps its own data.
        server.answer("message/getMsgInfoDetail", ok(message(1, "clock", "读书打卡")));
        server.answer("message/readStuMessageInfoDetail", ok("{\"records\":[{\"userId\":\"u1\",\"userName\":\"小明\",\"clockText\":\"读了十页\",\"recordCode\":\"r1\"}]}"));
        Stu_MessageContentActivity clock = Robolectric.buildActivity(Stu_MessageContentActivity.class, withMessage(Stu_MessageContentActivity.class, "clock")).setup().get();
        RecyclerView records = clock.findViewById(R.id.rcvView);
        await(() -> records.getAdapter().getItemCount() == 1);
        // Unlike the notice receipt, the clock-record query sends the student id inside the JSON
        // body.
        assertTrue(server.last("message/readStuMessageInfoDetail").body.contains("\"studentId\":\"u1\""));
        clock.findViewById(R.id.submitBtn).performClick();
        // The submit button on a clock message starts the clock-in screen for a result, so the
        // started intent is read with getNextStartedActivityForResult.
        Intent next = shadowOf(clock).getNextStartedActivityForResult().intent;
        assertEquals(Stu_MessageClockActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void madeUpDayShowsClockedInTheCalendar() {
        login(STUDENT);
        // The isReplacement flag is spliced in by text replacement after the "id":1, field. If
        // message() ever stopped producing exactly that text, the replace would silently leave the
        // payload unchanged.
        String clock = message(1, "clock", "读书打卡").replace("\"id\":1,", "\"id\":1,\"isReplacement\":1,");
        server.answer("message/getMsgInfoDetail", ok(clock));
        server.answer("message/readStuMessageInfoDetail", ok("{\"records\":[]}"));
        server.answer("record/getMyCalendarInfo", ok("[{\"clockDate\":\"2026-12-01\",\"isToday\":0,\"isClock\":0}]"));
        server.answer("record/clockRecord", ok("null"));
        // The intent is built by hand instead of with withMessage, because withMessage always
        // parses a fresh message() that lacks the isReplacement flag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Stu_MessageContentActivity.class).putExtra("messageModel", new Gson().fromJson(clock, MessageModel.class));
        Stu_MessageContentActivity content = Robolectric.buildActivity(Stu_MessageContentActivity.class, intent).setup().get();
        content.findViewById(R.id.calendarBtn).performClick();
        // The calendar button uses a plain startActivity, so its intent comes from
        // getNextStartedActivity and is fed straight into the calendar's controller.
        MessageStudentCalendarActivity calendar = Robolectric.buildActivity(MessageStudentCalendarActivity.class, shadowOf(content).getNextStartedActivity()).setup().get();
        RecyclerView days = calendar.findViewById(R.id.rcv_base);
        await(() -> days.getAdapter().getItemCount() == 1);
        // RecyclerView only creates child views during layout, so without this measure and layout
        // pass getChildAt(0) would return null.
        days.measure(0, 0);
        days.layout(0, 0, 1000, 1000);
        days.getChildAt(0).performClick();
        // This same intent is reused at the receiveResult call below, so the result is matched to
        // the request the calendar made.
        Intent makeUp = shadowOf(calendar).getNextStartedActivityForResult().intent;
        Stu_MessageClockActivity clockIn = Robolectric.buildActivity(Stu_MessageClockActivity.class, makeUp).setup().get();
        ((EditText) clockIn.findViewById(R.id.et_content)).setText("补上");
        clockIn.findViewById(R.id.submitBtn).performClick();
        // isFinishing turning true is the signal that the clock-in request succeeded and the
        // screen closed itself.
        await(clockIn::isFinishing);
        // 补卡之后回到日历，这一天不再是“补卡”
        server.answer("record/getMyCalendarInfo", ok("[{\"clockDate\":\"2026-12-01\",\"isToday\":0,\"isClock\":1,\"isReplacement\":1}]"));
        // The clock-in screen's own result code is handed back to the calendar, which is expected
        // to fetch getMyCalendarInfo again and pick up the replaced stub above.
        shadowOf(calendar).receiveResult(makeUp, shadowOf(clockIn).getResultCode(), null);
        // Layout is redone inside the loop because the rows are rebound only after the reload, and
        // a stale child would still show the old label.
        await(() -> {
            days.measure(0, 0);
            days.layout(0, 0, 1000, 1000);
            return "第1天".contentEquals(((TextView) days.getChildAt(0).findViewById(R.id.textLab)).getText());
        });
    }

    @Test
    public void studentChecksIn() {
        login(STUDENT);
        server.answer("record/clockRecord", ok("null"));
        Stu_MessageClockActivity activity = Robolectric.buildActivity(Stu_MessageClockActivity.class, withMessage(Stu_MessageClockActivity.class, "clock")).setup().get();
        activity.findViewById(R.id.submitBtn).performClick();
        // With empty text the screen only shows a toast, and the assertNull below proves no
        // clockRecord request went out.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("record/clockRecord"));
        ((EditText) activity.findViewById(R.id.et_content)).setText("读了十页");
        activity.findViewById(R.id.submitBtn).performClick();
        await(activity::isFinishing);
        String body = server.last("record/clockRecord").body;
        // The body must carry both the typed text and classCode c1, which comes from the
        // MessageModel that withMessage builds.
        assertTrue(body, body.contains("\"clockText\":\"读了十页\"") && body.contains("\"classCode\":\"c1\""));
    }

    @Test
    public void studentFillsHealthFormAndAnswersSurvey() {
        login(STUDENT);
        // 体温 and eleven optional notes: a form longer than the screen
        StringBuilder questions = new StringBuilder("[{\"subjectName\":\"体温\",\"subjectType\":\"fillup\",\"subjectCode\":\"s1\",\"isRequired\":1}");
        for (int i = 2; i <= 12; i++) {
            questions.append(",{\"subjectName\":\"备注").append(i).append("\",\"subjectType\":\"fillup\",\"subjectCode\":\"s").append(i).append("\"}");
        }
        server.answer("message/getHealthClockSubject", ok(questions + "]"));
        server.answer("record/clockHealthyRecord", ok("null"));
        Stu_MessageHCActivity health = Robolectric.buildActivity(Stu_MessageHCActivity.class, withMessage(Stu_MessageHCActivity.class, "healthClock")).setup().get();
        RecyclerView form = health.findViewById(R.id.rcv_base);
        await(() -> form.getAdapter().getItemCount() == 12);
        // Submitting before anything is typed must name the first unfinished required subject in
        // the toast and must not finish the screen.
        health.findViewById(R.id.submitBtn).performClick();
        assertEquals("体温未完成", ShadowToast.getTextOfLatestToast());
        // EXACTLY specs cap the list at 1000 by 800 px, so not all 12 rows are bound at once.
        // Scrolling then forces row views to be recycled, which an UNSPECIFIED measure might not
        // do.
        form.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        form.layout(0, 0, 1000, 800);
        ((EditText) form.getChildAt(0).findViewById(R.id.editText)).setText("36.5");
        // scrolled down, rows are reused for later notes: typing the last note leaves 体温 as it was
        form.scrollBy(0, 5000);
        ((EditText) form.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.editText)).setText("无");
        health.findViewById(R.id.submitBtn).performClick();
        await(health::isFinishing);
        // The check is that the temperature typed before scrolling reached the body, not the later
        // note.
        assertTrue(server.last("record/clockHealthyRecord").body.contains("\"answer\":\"36.5\""));

        server.answer("message/survey/getSubjectOptionList", ok("[{\"subjectName\":\"喜欢米饭吗\",\"subjectType\":\"single\",\"subjectCode\":\"q1\",\"isRequired\":1,"
                + "\"msgSubjectOptionDTOList\":[{\"optionName\":\"喜欢\",\"optionCode\":\"a1\"},{\"optionName\":\"不喜欢\",\"optionCode\":\"a2\"}]}]"));
        server.answer("message/survey/doSurvey", ok("null"));
        // isEdit true opens the survey in answering mode; this test uses it for the submit step.
        Intent intent = withMessage(Stu_MessageSurveyActivity.class, "survey").putExtra("isEdit", true);
        Stu_MessageSurveyActivity survey = Robolectric.buildActivity(Stu_MessageSurveyActivity.class, intent).setup().get();
        RecyclerView subjects = survey.findViewById(R.id.rcv_base);
        await(() -> subjects.getAdapter().getItemCount() == 1);
        subjects.measure(0, 0);
        subjects.layout(0, 0, 1000, 1000);
        // Each subject row holds its own nested RecyclerView of options, which needs a separate
        // layout pass before its children exist.
        RecyclerView options = subjects.getChildAt(0).findViewById(R.id.recyclerView);
        options.measure(0, 0);
        options.layout(0, 0, 1000, 1000);
        // Child 1 is the second option, 不喜欢, whose optionCode a2 is what the body must carry as
        // the answer.
        options.getChildAt(1).performClick();
        survey.findViewById(R.id.submitBtn).performClick();
        await(survey::isFinishing);
        assertTrue(server.last("message/survey/doSurvey").body.contains("\"answer\":\"a2\""));
    }

    @Test
    public void aSurveyKeepsTheCityAnswerItCarries() {
        login(STUDENT);
        // 调查里的城市题没有选择器：带着答案的照发，没答案的必答题仍能提交
        server.answer("message/survey/getSubjectOptionList", ok("[{\"subjectName\":\"所在城市\",\"subjectType\":\"city\",\"subjectCode\":\"q1\",\"isRequired\":1,\"answer\":\"杭州市\",\"msgSubjectOptionDTOList\":[]},"
                + "{\"subjectName\":\"出生城市\",\"subjectType\":\"city\",\"subjectCode\":\"q2\",\"isRequired\":1}]"));
        server.answer("message/survey/doSurvey", ok("null"));
        Intent intent = withMessage(Stu_MessageSurveyActivity.class, "survey").putExtra("isEdit", true);
        Stu_MessageSurveyActivity survey = Robolectric.buildActivity(Stu_MessageSurveyActivity.class, intent).setup().get();
        // Submit is pressed without touching any row, so whatever is sent comes only from what the
        // screen built from the subject list.
        await(() -> ((RecyclerView) survey.findViewById(R.id.rcv_base)).getAdapter().getItemCount() == 2);
        survey.findViewById(R.id.submitBtn).performClick();
        await(survey::isFinishing);
        String body = server.last("message/survey/doSurvey").body;
        assertTrue(body, body.contains("\"answer\":\"杭州市\"") && body.contains("\"answer\":\"上海市\""));
    }

    @Test
    public void studentHandsInHomework() throws Exception {
        login(STUDENT);
        server.answer("message/getMsgInfoDetail", ok(message(1, "work", "写日记")));
        server.answer("message/work/getStuWorkInfoDetailList", ok("[]"));
        server.answer("message/work/studentCommitWork", ok("null"));
        // This upload-token stub's domainUrl is what makes files.example appear in the commit
        // body, proving the attached image was uploaded and linked.
        server.answer("file/getQiNiuAccessToken", ok("{\"accessToken\":\"ak1:sign1:eyJzY29wZSI6InNjaG9vbCIsImRlYWRsaW5lIjoyMDAwMDAwMDAwfQ==\",\"domainUrl\":\"http://files.example/\"}"));
        Stu_MessageHWContentActivity activity = Robolectric.buildActivity(Stu_MessageHWContentActivity.class, withMessage(Stu_MessageHWContentActivity.class, "work")).setup().get();
        // The screen is used only after its existing-work list has been requested, so the later
        // clicks act on a loaded screen.
        await(() -> server.last("message/work/getStuWorkInfoDetailList") != null);
        // 附一张相册里的图片
        click(activity.findViewById(R.id.iv_image));
        ChatTest.pickFromAlbum(activity, "diary.jpg");
        ((EditText) activity.findViewById(R.id.et_content)).setText("今天去了公园");
        activity.findViewById(R.id.submitBtn).performClick();
        await(() -> server.last("message/work/studentCommitWork") != null);
        String body = server.last("message/work/studentCommitWork").body;
        // msgCode m1 comes from the MessageModel built by withMessage.
        assertTrue(body, body.contains("\"clockText\":\"今天去了公园\"") && body.contains("\"msgCode\":\"m1\"") && body.contains("files.example"));
        // 交上去的图片离开附件条，下回交作业（订正）不再带上它
        await(() -> ((RecyclerView) activity.findViewById(R.id.recyclerViewWork)).getAdapter().getItemCount() == 0);
    }
}
