/*
 * Robolectric tests of the teacher side of class messages: read status, survey statistics, class
 * calendars, homework correction, ending a clock task and recalling a message. The helper
 * withMessage builds the screen intent for every test here and in MessageStudentTest. The tests
 * follow one pattern: log in as TEACHER, stub paths, build the activity, await the adapter
 * filling, lay out the list by hand, click, and check the recorded request. The correction test
 * chains screens by taking the started intent from one activity's shadow and building the next
 * activity from it.
 */
package com.cyrevel.homework.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrevel.homework.bean.ClassInfoModel;
import com.cyrevel.homework.bean.MessageModel;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import static com.cyrevel.homework.act.MessageListFragmentTest.TEACHER;
import static com.cyrevel.homework.act.MessageListFragmentTest.message;
import static com.cyrevel.homework.act.MessageListFragmentTest.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageTeacherViewTest extends AppTest {

    /**
     * Every message it builds is id 1 with the fixed title 读书打卡, whatever the type. Screens that
     * fetch getMsgInfoDetail show the stubbed title instead, which is why the notice test expects
     * 春游通知 rather than 读书打卡.
     */
    static Intent withMessage(Class<?> screen, String type) {
        MessageModel model = new Gson().fromJson(message(1, type, "读书打卡"), MessageModel.class);
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen).putExtra("messageModel", model);
    }

    @Test
    public void teacherSeesWhoHasNotReadNotice() {
        login(TEACHER);
        server.answer("message/getMsgInfoDetail", ok(message(1, "notice", "春游通知")));
        // One class with two unread students and none done gives the two rows awaited below.
        server.answer("message/readMessageInfoDetail", ok("[{\"classCode\":\"c1\",\"className\":\"一班\","
                + "\"unDoneList\":[{\"userId\":\"u1\",\"userName\":\"小明\"},{\"userId\":\"u2\",\"userName\":\"小红\"}],\"doneList\":[]}]"));
        MessageContentActivity activity = Robolectric.buildActivity(MessageContentActivity.class, withMessage(MessageContentActivity.class, "notice")).setup().get();
        RecyclerView students = activity.findViewById(R.id.recyclerView);
        // The adapter is checked for null first because it is attached only once the class data
        // arrives.
        await(() -> students.getAdapter() != null && students.getAdapter().getItemCount() == 2);
        await(() -> "春游通知".contentEquals(((TextView) activity.findViewById(R.id.titleLab)).getText()));
        // For a notice the first tab is labelled 未读.
        assertEquals("未读", ((TextView) activity.findViewById(R.id.tagBtn1)).getText().toString());
        // The message is identified to readMessageInfoDetail by msgCode m1 in the JSON body, not
        // by the numeric id.
        assertTrue(server.last("message/readMessageInfoDetail").body.contains("\"msgCode\":\"m1\""));
    }

    @Test
    public void teacherSeesSurveyResultsAndClassCalendar() {
        login(TEACHER);
        server.answer("message/survey/surveyResultStatistics", ok("[{\"subjectName\":\"喜欢米饭吗\",\"subjectType\":\"single\","
                + "\"msgSubjectOptionDTOList\":[{\"optionName\":\"喜欢\",\"answererNum\":3},{\"optionName\":\"不喜欢\",\"answererNum\":1}]}]"));
        MessageSurveyResultActivity result = Robolectric.buildActivity(MessageSurveyResultActivity.class, withMessage(MessageSurveyResultActivity.class, "survey")).setup().get();
        RecyclerView subjects = result.findViewById(R.id.rcv_base);
        await(() -> subjects.getAdapter().getItemCount() == 1);

        // The first day has 3 of 10 receivers clocked in, which the row label shows as 3/10.
        server.answer("record/getClassCalendarInfo", ok("[{\"clockDate\":\"2026-12-01\",\"isToday\":0,\"clockerNum\":3,\"receiverNum\":10},"
                + "{\"clockDate\":\"2026-12-02\",\"isToday\":2,\"clockerNum\":0,\"receiverNum\":10}]"));
        ClassInfoModel classInfo = new ClassInfoModel();
        classInfo.setClassCode("c1");
        classInfo.setClassName("一班");
        // The class to show is passed as a ClassInfoModel extra, and its classCode is sent as a
        // query parameter, as asserted below.
        Intent intent = withMessage(MessageClassCalendarActivity.class, "clock").putExtra("classInfoModel", classInfo);
        MessageClassCalendarActivity calendar = Robolectric.buildActivity(MessageClassCalendarActivity.class, intent).setup().get();
        RecyclerView days = calendar.findViewById(R.id.rcv_base);
        await(() -> days.getAdapter().getItemCount() == 2);
        days.measure(0, 0);
        days.layout(0, 0, 1000, 1000);
        assertEquals("3/10", ((TextView) days.getChildAt(0).findViewById(R.id.textLab)).getText().toString());
        assertEquals("c1", server.last("record/getClassCalendarInfo").params.get("classCode"));
    }

    @Test
    public void teacherCorrectsHomeworkAndEndsClock() throws Exception {
        login(TEACHER);
        // The detail has the work itself plus one reply in replyList, so the reply list shows 2
        // rows.
        server.answer("message/work/getWorkInfoDetail", ok("{\"recordCode\":\"r1\",\"workId\":7,\"workStatus\":1,\"userType\":\"student\",\"userName\":\"小明\",\"clockText\":\"我的作业\","
                + "\"replyList\":[{\"recordCode\":\"r2\",\"userType\":\"teacher\",\"userName\":\"王老师\",\"clockText\":\"写得好\"}]}"));
        // 作业消息：待批改列表，点开小明的作业
        server.answer("message/getMsgInfoDetail", ok(message(1, "work", "写日记")));
        server.answer("message/readMessageInfoDetail", ok("[{\"classCode\":\"c1\",\"className\":\"一班\","
                + "\"unCheckList\":[{\"recordCode\":\"r1\",\"userId\":\"u1\",\"userName\":\"小明\",\"clockText\":\"我的作业\"}]}]"));
        MessageHWContentActivity content = Robolectric.buildActivity(MessageHWContentActivity.class, withMessage(MessageHWContentActivity.class, "work")).setup().get();
        RecyclerView works = content.findViewById(R.id.recyclerView);
        await(() -> works.getAdapter() != null && works.getAdapter().getItemCount() == 1);
        works.measure(0, 0);
        works.layout(0, 0, 1000, 1000);
        // Clicking the unchecked work opens the correction screen for a result. Its recordCode r1
        // is what getWorkInfoDetail receives, as checked below.
        works.getChildAt(0).performClick();
        Intent intent = shadowOf(content).getNextStartedActivityForResult().intent;
        assertEquals(MessageHWCorrectActivity.class.getName(), intent.getComponent().getClassName());
        MessageHWCorrectActivity correct = Robolectric.buildActivity(MessageHWCorrectActivity.class, intent).setup().get();
        RecyclerView replies = correct.findViewById(R.id.rcv_base);
        await(() -> replies.getAdapter().getItemCount() == 2);
        assertEquals("r1", server.last("message/work/getWorkInfoDetail").params.get("recordCode"));
        // 批改：相册选两张图片，各自发出后图片条清空
        server.answer("file/getQiNiuAccessToken", ok("{\"accessToken\":\"ak1:sign1:eyJzY29wZSI6InNjaG9vbCIsImRlYWRsaW5lIjoyMDAwMDAwMDAwfQ==\",\"domainUrl\":\"http://files.example/\"}"));
        server.answer("message/work/teacherCheckWork", ok("null"));
        // Two small files are written into the cache dir so their paths exist when the picker
        // result is delivered. Their contents are arbitrary bytes.
        ArrayList<String> picked = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File picture = new File(correct.getCacheDir(), name);
            Files.write(picture.toPath(), "图片数据".getBytes(StandardCharsets.UTF_8));
            picked.add(picture.getPath());
        }
        click(correct.findViewById(R.id.addImageView));
        // The add-image button opens a bottom dialog whose list is laid out by hand, and row 1
        // starts the picker activity.
        RecyclerView pick = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_bottom_select);
        pick.measure(0, 0);
        pick.layout(0, 0, 1000, 1000);
        pick.getChildAt(1).performClick();
        // The picker result is delivered with the paths under the "data" extra as a string list,
        // which is the shape the correction screen reads.
        shadowOf(correct).receiveResult(shadowOf(correct).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", picked));
        // Each picked image is sent in its own teacherCheckWork call, so two images give two
        // calls. server.calls() lists every recorded call in order.
        await(() -> server.calls().stream().filter(call -> call.path.endsWith("teacherCheckWork")).count() == 2);
        assertEquals(0, ((RecyclerView) correct.findViewById(R.id.fileRecycler)).getAdapter().getItemCount());
        // 批改：文字评语发出后输入框清空
        EditText remark = correct.findViewById(R.id.txtET);
        remark.setText("字迹工整");
        // The send action on the keyboard submits the remark, and the cleared field is the signal
        // that it went out.
        remark.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> remark.getText().length() == 0);
        // 批改：合格
        server.answer("message/work/teacherPassWork", ok("null"));
        correct.findViewById(R.id.passLab).performClick();
        await(correct::isFinishing);
        // isPass is sent as "1" and workId as "7", the workId taken from the detail stub.
        assertEquals("1", server.last("message/work/teacherPassWork").params.get("isPass"));
        assertEquals("7", server.last("message/work/teacherPassWork").params.get("workId"));

        server.answer("message/terminateClockMsg", ok("null"));
        MessageClockInfoActivity info = Robolectric.buildActivity(MessageClockInfoActivity.class, withMessage(MessageClockInfoActivity.class, "clock")).setup().get();
        info.findViewById(R.id.endBtn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The test confirms ending the clock task with the dialog's negative button, and then
        // expects terminateClockMsg with msgCode m1.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(info::isFinishing);
        assertEquals("m1", server.last("message/terminateClockMsg").params.get("msgCode"));
    }

    @Test
    public void homeworkTabsAnswerBeforeAnyClassHasLoaded() {
        login(TEACHER);
        server.answer("message/getMsgInfoDetail", ok(message(1, "work", "写日记")));
        // An empty class list means no class has loaded when the tab is clicked below.
        server.answer("message/readMessageInfoDetail", ok("[]"));
        MessageHWContentActivity content = Robolectric.buildActivity(MessageHWContentActivity.class, withMessage(MessageHWContentActivity.class, "work")).setup().get();
        await(() -> server.last("message/readMessageInfoDetail") != null);
        // 还没有班级时点“已批改”：页面不崩，标签切过去
        TextView tab2 = content.findViewById(R.id.tagBtn2);
        tab2.performClick();
        // The tab still switches: its text takes the theme colour from
        // ViewUtils.getThemeParseColor.
        assertEquals(com.lornevik.utils.ViewUtils.getThemeParseColor(), tab2.getCurrentTextColor());
    }

    @Test
    public void teacherOpensStudentClockHistory() {
        login(TEACHER);
        server.answer("message/getMsgInfoDetail", ok(message(1, "clock", "读书打卡")));
        server.answer("message/readMessageInfoDetail", ok("[{\"classCode\":\"c1\",\"className\":\"一班\","
                + "\"unDoneList\":[{\"userId\":\"u1\",\"userName\":\"小明\"}],\"doneList\":[]}]"));
        MessageContentActivity content = Robolectric.buildActivity(MessageContentActivity.class, withMessage(MessageContentActivity.class, "clock")).setup().get();
        RecyclerView students = content.findViewById(R.id.recyclerView);
        await(() -> students.getAdapter() != null && students.getAdapter().getItemCount() == 1);
        students.measure(0, 0);
        students.layout(0, 0, 1000, 1000);
        // For a clock message, clicking a student opens that student's clock history with a plain
        // startActivity.
        students.getChildAt(0).performClick();
        Intent history = shadowOf(content).getNextStartedActivity();
        assertEquals(MessageStudentClockHistoryListActivity.class.getName(), history.getComponent().getClassName());

        // Two calendar days give two rows on the first tab. The second tab switches to the single
        // record from readStuMessageInfoDetail.
        server.answer("record/getMyCalendarInfo", ok("[{\"clockDate\":\"2026-12-01\",\"isToday\":0},{\"clockDate\":\"2026-12-02\",\"isToday\":1}]"));
        server.answer("message/readStuMessageInfoDetail", ok("{\"records\":[{\"userId\":\"u1\",\"userName\":\"小明\",\"clockText\":\"读了十页\",\"recordCode\":\"r1\"}]}"));
        MessageStudentClockHistoryListActivity activity = Robolectric.buildActivity(MessageStudentClockHistoryListActivity.class, history).setup().get();
        // The history screen's action bar title shows the student's name; its view id is in the
        // com.example.tpns R class.
        assertEquals("小明", ((TextView) activity.findViewById(com.example.tpns.R.id.action_bar_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("u1", server.last("record/getMyCalendarInfo").params.get("userId"));
        activity.findViewById(R.id.tagBtn2).performClick();
        await(() -> list.getAdapter().getItemCount() == 1 && server.last("message/readStuMessageInfoDetail") != null);
        String body = server.last("message/readStuMessageInfoDetail").body;
        // The history query carries the student id and class code c1 taken from the clicked row.
        assertTrue(body, body.contains("\"studentId\":\"u1\"") && body.contains("\"classCode\":\"c1\""));
    }

    @Test
    public void onlyCreatorRecallsMessage() {
        login(TEACHER);
        server.answer("message/getMsgInfoDetail", ok(message(1, "notice", "春游通知")));
        server.answer("message/readMessageInfoDetail", ok("[]"));
        server.answer("message/deleteMessage", ok("null"));
        MessageContentActivity activity = Robolectric.buildActivity(MessageContentActivity.class, withMessage(MessageContentActivity.class, "notice")).setup().get();
        await(() -> server.last("message/readMessageInfoDetail") != null);
        activity.findViewById(R.id.moreBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(activity::isFinishing);
        assertTrue(server.last("message/deleteMessage").body.contains("\"id\":1"));

        // 其他老师看不到撤回
        login(TEACHER.replace("\"t1\"", "\"t2\""));
        MessageContentActivity other = Robolectric.buildActivity(MessageContentActivity.class, withMessage(MessageContentActivity.class, "notice")).setup().get();
        assertEquals(android.view.View.GONE, other.findViewById(R.id.moreBtn).getVisibility());
    }
}
