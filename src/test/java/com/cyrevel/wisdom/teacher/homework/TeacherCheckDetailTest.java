package com.cyrevel.wisdom.teacher.homework;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.presenter.DoTopicListPresenter;
import com.cyrevel.wisdom.student.activity.DoHomeWorkActivity;
import com.cyrevel.wisdom.teacher.homework.activity.TeacherCheckTaskDetailActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TeacherCheckDetailTest extends AppTest {

    static final String OBJECTIVE_TASK = "{\"id\":8,\"title\":\"单元练习\",\"taskType\":\"objective\",\"classList\":[{\"classCode\":\"c1\",\"className\":\"三(1)班\",\"studentList\":["
            + "{\"userId\":\"s1\",\"userName\":\"小明\",\"recordStatus\":2,\"correctRate\":0.5}]}],"
            + "\"modelList\":[{\"modelName\":\"基础训练\",\"itemlist\":[{\"id\":1,\"pid\":-1,\"itemType\":\"singleChoice\"},{\"id\":2,\"pid\":-1,\"itemType\":\"singleChoice\"}]}]}";

    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void statisticsTabShowsEachTopicsCorrectRateAndOpensTheTopic() {
        login(TeacherHomeworkTest.TEACHER);
        server.answer("homework/getStudentTaskDetailByTeacher", TeacherHomeworkTest.ok(OBJECTIVE_TASK));
        server.answer("homework/getTaskDetailByTeacher", TeacherHomeworkTest.ok(OBJECTIVE_TASK));
        // 统计数据在应答的顶层
        server.answer("homework/queryTaskItemCorrectRate", "{\"resultCode\":\"0\",\"message\":\"\",\"modelList\":[{\"modelName\":\"基础训练\",\"itemlist\":["
                + "{\"id\":1,\"pid\":-1,\"correctRate\":0.5},{\"id\":2,\"pid\":-1,\"correctRate\":1.0}]}]}");
        HomeworkTaskInfoBean item = new Gson().fromJson("{\"id\":8,\"title\":\"单元练习\",\"taskType\":\"objective\",\"modelName\":\"基础训练\"}", HomeworkTaskInfoBean.class);
        Intent intent = new Intent().putExtra("HomeworkTaskInfoBean", (Parcelable) item);
        TeacherCheckTaskDetailActivity detail = Robolectric.buildActivity(TeacherCheckTaskDetailActivity.class, intent).setup().get();
        TextView number = detail.findViewById(R.id.homework_number_text);
        await(() -> "2题".contentEquals(number.getText()));
        assertEquals("基础训练", ((TextView) detail.findViewById(R.id.title)).getText().toString());

        click(detail.findViewById(R.id.homework_detail_tab2));
        await(() -> server.last("homework/queryTaskItemCorrectRate") != null);
        assertEquals("8", server.last("homework/queryTaskItemCorrectRate").params.get("taskId"));
        assertEquals("c1", server.last("homework/queryTaskItemCorrectRate").params.get("classCode"));
        RecyclerView topics = detail.findViewById(R.id.topic_correct_list_recycler_view);
        await(() -> topics.getAdapter().getItemCount() == 3);
        layout(topics);
        assertEquals("基础训练 (每题平均正确率)", ((TextView) topics.getChildAt(0).findViewById(R.id.title_name)).getText().toString());
        assertEquals("2", ((TextView) topics.getChildAt(2).findViewById(R.id.topic_number)).getText().toString());

        // 点第二题：取整份作业后进入做题界面，停在该题
        click(topics.getChildAt(2).findViewById(R.id.item_view));
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(DoHomeWorkActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("TopicIndex", -1));
        assertEquals(8, DoTopicListPresenter.getTaskInfoBean().getId());
    }
}
