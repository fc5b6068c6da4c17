/*
 * Robolectric tests for the screens where a teacher writes a message: notice, survey, clock-in and
 * homework. They also cover editing a survey question again and a publish that the server refuses.
 * chooseClass stands in for the user-selection screen by returning one class with one selected
 * student, and subject builds a question as the question editor would return it. Each test fills
 * in the fields, checks the validation toasts, waits for the screen to finish, and then checks the
 * fields in the releaseMessage body and the result code.
 */
package com.cyrevel.homework.act;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrevel.homework.bean.ClassInfoModel;
import com.cyrevel.homework.bean.MessageObjectModel;
import com.cyrevel.homework.bean.MessageOptionModel;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.HomeActivity;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import static com.cyrevel.homework.act.MessageListFragmentTest.TEACHER;
import static com.cyrevel.homework.act.MessageListFragmentTest.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageCreateTest extends AppTest {

    /**
     * 选人页返回一个班，选中一名学生
     */
    private static void chooseClass(Activity activity, int addUserBtn) {
        // The click starts MessageSelectUserActivity for a result, and the captured request is
        // answered directly rather than launched.
        activity.findViewById(addUserBtn).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MessageSelectUserActivity.class.getName(), request.getComponent().getClassName());
        // The student is marked selected, so it counts as a chosen recipient.
        UserModule student = new Gson().fromJson("{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"classCode\":\"c1\",\"grade\":1,\"selected\":true}", UserModule.class);
        ClassInfoModel classInfo = new ClassInfoModel();
        classInfo.setClassCode("c1");
        classInfo.setClassName("一班");
        ArrayList<UserModule> students = new ArrayList<>();
        students.add(student);
        classInfo.setStudentInfoList(students);
        ArrayList<ClassInfoModel> classArr = new ArrayList<>();
        classArr.add(classInfo);
        // The result is delivered with code 9 and a "classArr" parcelable list holding the single
        // class.
        shadow.receiveResult(request, 9, new Intent().putParcelableArrayListExtra("classArr", classArr));
    }

    @Test
    public void teacherPublishesNotice() {
        login(TEACHER);
        server.answer("message/releaseMessage", ok("null"));
        MessageCreateNoticeActivity activity = Robolectric.buildActivity(MessageCreateNoticeActivity.class).setup().get();
        // 标题为空不提交
        activity.findViewById(R.id.submitBtn).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_title)).setText("春游通知");
        ((EditText) activity.findViewById(R.id.et_content)).setText("周五春游");
        activity.findViewById(R.id.submitBtn).performClick();
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        // Neither failed check sends a request.
        assertNull(server.last("message/releaseMessage"));

        chooseClass(activity, R.id.addUserBtn);
        activity.findViewById(R.id.submitBtn).performClick();
        await(activity::isFinishing);
        String body = server.last("message/releaseMessage").body;
        // userId u1 is the student returned by chooseClass.
        assertTrue(body, body.contains("\"msgType\":\"notice\"") && body.contains("\"msgName\":\"春游通知\"") && body.contains("\"userId\":\"u1\""));
        // A successful publish leaves result code 9 on the finished screen.
        assertEquals(9, shadowOf(activity).getResultCode());
    }

    @Test
    public void teacherPublishesSurvey() {
        login(TEACHER);
        server.answer("message/releaseMessage", ok("null"));
        MessageCreateSurveyActivity activity = Robolectric.buildActivity(MessageCreateSurveyActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_title)).setText("午餐调查");
        activity.findViewById(R.id.submitBtn).performClick();
        // A survey with a title but no questions is stopped with this toast.
        assertEquals("请添加题目", ShadowToast.getTextOfLatestToast());

        // 添加单选题：打开题目编辑页，它返回 10 和题目
        activity.findViewById(R.id.addSingleBtn).performClick();
        // The single-choice button opens the question editor with type "single".
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("single", request.getStringExtra("type"));
        // The editor's reply is simulated with result code 10 and the question in the
        // "subjectModel" extra.
        shadowOf(activity).receiveResult(request, 10, new Intent().putExtra("subjectModel", subject("single", "喜欢米饭吗", "喜欢", "不喜欢")));
        chooseClass(activity, R.id.addUserBtn);
        activity.findViewById(R.id.submitBtn).performClick();
        await(activity::isFinishing);
        String body = server.last("message/releaseMessage").body;
        // The body contains the question's name and the name of its last option, which shows that
        // the options are sent too.
        assertTrue(body, body.contains("\"msgType\":\"survey\"") && body.contains("\"subjectName\":\"喜欢米饭吗\"") && body.contains("\"optionName\":\"不喜欢\""));
    }

    /**
     * 题目编辑页返回的一道题
     */
    private static MessageObjectModel subject(String type, String name, String... optionNames) {
        MessageObjectModel subject = new MessageObjectModel();
        subject.setSubjectType(type);
        subject.setSubjectName(name);
        // Every question built here is marked required with the value 1, and its options carry
        // only names.
        subject.setIsRequired(1);
        ArrayList<MessageOptionModel> options = new ArrayList<>();
        for (String optionName : optionNames) {
            MessageOptionModel option = new MessageOptionModel();
            option.setOptionName(optionName);
            options.add(option);
        }
        subject.setMsgSubjectOptionDTOList(options);
        return subject;
    }

    @Test
    public void editedMultipleChoiceKeepsItsLimit() {
        login(TEACHER);
        // No server answer is registered because this test never submits the survey.
        MessageCreateSurveyActivity activity = Robolectric.buildActivity(MessageCreateSurveyActivity.class).setup().get();
        activity.findViewById(R.id.addMultipleBtn).performClick();
        MessageObjectModel subject = subject("multiple", "爱好", "画画", "唱歌", "跑步");
        // optionMax is set separately because subject() leaves it unset.
        subject.setOptionMax(3);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 10, new Intent().putExtra("subjectModel", subject));
        // 点题目再编辑：最多选 3 项不变
        RecyclerView subjects = activity.findViewById(R.id.subjectRecyclerView);
        subjects.measure(0, 0);
        subjects.layout(0, 0, 1000, 1000);
        // Tapping the listed question opens the editor again for a result, and the editor is built
        // from that exact intent so that it receives the question.
        subjects.getChildAt(0).performClick();
        MessageCreateSurveyAddSubjectActivity editor = Robolectric.buildActivity(MessageCreateSurveyAddSubjectActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        // The editor shows the limit of 3 that it was given.
        assertEquals("3", ((TextView) editor.findViewById(R.id.maxNumLab)).getText().toString());
        editor.findViewById(R.id.submitBtn).performClick();
        // Submitting without changes must return the same limit of 3 in the result intent.
        assertEquals(3, ((MessageObjectModel) shadowOf(editor).getResultIntent().getParcelableExtra("subjectModel")).getOptionMax());
    }

    @Test
    public void teacherPublishesClockOnChosenWeekdays() {
        login(TEACHER);
        server.answer("message/releaseMessage", ok("null"));
        // The "clock" msgType extra selects the clock-in form.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MessageCreateClockActivity.class).putExtra("msgType", "clock");
        MessageCreateClockActivity activity = Robolectric.buildActivity(MessageCreateClockActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_title)).setText("读书打卡");
        ((EditText) activity.findViewById(R.id.et_content)).setText("每天读十页");
        chooseClass(activity, R.id.addUserBtn);
        // 频次：周一、周三
        activity.findViewById(R.id.weekView).performClick();
        // The week button opens this dialog type, so the latest dialog can be cast to it.
        MessageCreateSelectWeekDiglog week = (MessageCreateSelectWeekDiglog) ShadowDialog.getLatestDialog();
        RecyclerView days = week.findViewById(R.id.rcv_base);
        days.measure(0, 0);
        days.layout(0, 0, 1000, 1000);
        // Rows 0 and 2 are Monday and Wednesday, as the label check below confirms, and they are
        // sent as msgFrequency [1,3]: position plus one.
        days.getChildAt(0).performClick();
        days.getChildAt(2).performClick();
        week.findViewById(R.id.sendBtn).performClick();
        assertEquals("周一、周三", ((TextView) activity.findViewById(R.id.weekLab)).getText().toString());
        activity.findViewById(R.id.submitBtn).performClick();
        await(activity::isFinishing);
        String body = server.last("message/releaseMessage").body;
        // The start time is expected to be today's date at 00:00:00, formatted at the time the
        // assertion runs.
        assertTrue(body, body.contains("\"msgType\":\"clock\"") && body.contains("\"msgFrequency\":[1,3]")
                && body.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 00:00:00"));
    }

    @Test
    public void teacherPublishesHomeworkFromTheHomesPlusButton() {
        login(TEACHER);
        server.answer("message/releaseMessage", ok("null"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first fragment's addImage button opens the message-type dialog.
        home.fragments.get(0).getView().findViewById(R.id.addImage).performClick();
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_base);
        types.measure(0, 0);
        types.layout(0, 0, 1000, 1000);
        // Position 4 in the type list is labelled 作业 (homework), which is checked before it is
        // clicked.
        assertEquals("作业", ((TextView) types.getChildAt(4).findViewById(R.id.nameLab)).getText().toString());
        types.getChildAt(4).performClick();
        // Choosing homework starts MessageCreateHomeworkActivity for a result, and that activity
        // is built from the captured intent.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MessageCreateHomeworkActivity.class.getName(), intent.getComponent().getClassName());
        MessageCreateHomeworkActivity activity = Robolectric.buildActivity(MessageCreateHomeworkActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_title)).setText("写日记");
        ((EditText) activity.findViewById(R.id.et_content)).setText("写一篇日记");
        chooseClass(activity, R.id.addUserBtn);
        // 可见范围：底部列表里选“相互可见”
        activity.findViewById(R.id.visibleLab).performClick();
        // The visibility choice opens a bottom list, and its item 1 is the "相互可见" option.
        RecyclerView visible = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_bottom_select);
        visible.measure(0, 0);
        visible.layout(0, 0, 1000, 1000);
        assertEquals("相互可见", ((TextView) visible.getChildAt(1)).getText().toString());
        visible.getChildAt(1).performClick();
        assertEquals("相互可见", ((TextView) activity.findViewById(R.id.visibleLab)).getText().toString());
        activity.findViewById(R.id.submitBtn).performClick();
        await(activity::isFinishing);
        String body = server.last("message/releaseMessage").body;
        // Homework is sent as msgType "work", and picking item 1 in the visibility list sets
        // isVisible to 1.
        assertTrue(body, body.contains("\"msgType\":\"work\"") && body.contains("\"msgName\":\"写日记\"") && body.contains("\"isWorkUrl\":1")
                && body.contains("\"isVisible\":1"));
        assertEquals(9, shadowOf(activity).getResultCode());
    }

    @Test
    public void publishRefusedByServerKeepsScreenOpen() {
        login(TEACHER);
        // A 500 result code carries the message that is expected to appear as the toast.
        server.answer("message/releaseMessage", "{\"resultCode\":500,\"message\":\"发布失败\"}");
        MessageCreateNoticeActivity activity = Robolectric.buildActivity(MessageCreateNoticeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_title)).setText("春游通知");
        ((EditText) activity.findViewById(R.id.et_content)).setText("周五春游");
        chooseClass(activity, R.id.addUserBtn);
        activity.findViewById(R.id.submitBtn).performClick();
        await(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the submit button is enabled again and the screen stays open, so the
        // teacher can retry.
        assertTrue(activity.findViewById(R.id.submitBtn).isEnabled());
        assertTrue(!activity.isFinishing());
    }
}
