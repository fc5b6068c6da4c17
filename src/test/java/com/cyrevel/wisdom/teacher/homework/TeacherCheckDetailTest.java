/*
 * Tests the teacher's views of a posted homework task. TeacherCheckTaskDetailActivity loads the
 * task's classes and students, and shows a student list plus a statistics tab of per-topic correct
 * rates for the chosen class. Tapping a topic or a student opens the matching detail or answering
 * screen. The tests also cover the oral task's content view with its attachments, a student's
 * correction history, and the toasts shown when requests fail. Each test logs in as the shared
 * teacher and stubs its own server answers before building the screens, then follows the intents
 * these screens start.
 */
package com.cyrevel.wisdom.teacher.homework;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.ClassInfoBean;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.presenter.DoTopicListPresenter;
import com.cyrevel.wisdom.structure.home.homework.OralActivity;
import com.cyrevel.wisdom.structure.home.homework.OralRecordActivity;
import com.cyrevel.wisdom.student.activity.DoHomeWorkActivity;
import com.cyrevel.wisdom.teacher.homework.activity.OralHomeworkDetailActivity;
import com.cyrevel.wisdom.teacher.homework.activity.TeacherCheckTaskDetailActivity;
import com.cyrevel.wisdom.teacher.homework.activity.TeacherObjectiveHomeWorkDetailActivity;
import com.cyrevel.wisdom.zxxy.BrowseImageFileActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeacherCheckDetailTest extends AppTest {

    /**
     * One class c1 with one submitted student at a 0.5 correct rate, and one model of two topics.
     * The text ]}], occurs only once, right after the student list, which is what lets a test
     * splice in a second class.
     */
    static final String OBJECTIVE_TASK = "{\"id\":8,\"title\":\"单元练习\",\"taskType\":\"objective\",\"classList\":[{\"classCode\":\"c1\",\"className\":\"三(1)班\",\"studentList\":["
            + "{\"userId\":\"s1\",\"userName\":\"小明\",\"recordStatus\":2,\"correctRate\":0.5}]}],"
            + "\"modelList\":[{\"modelName\":\"基础训练\",\"itemlist\":[{\"id\":1,\"pid\":-1,\"itemType\":\"singleChoice\"},{\"id\":2,\"pid\":-1,\"itemType\":\"singleChoice\"}]}]}";

    /**
     * Lays out at 1000 by 2000 so the recycler view creates its rows and getChildAt can find them.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void statisticsTabShowsEachTopicsCorrectRateAndOpensTheTopic() {
        login(TeacherHomeworkTest.TEACHER);
        server.answer("homework/getStudentTaskDetailByTeacher", TeacherHomeworkTest.ok(OBJECTIVE_TASK));
        // The same task body answers both the per-student request and the by-teacher task request
        // the screen makes.
        server.answer("homework/getTaskDetailByTeacher", TeacherHomeworkTest.ok(OBJECTIVE_TASK));
        // 统计数据在应答的顶层
        server.answer("homework/queryTaskItemCorrectRate", "{\"resultCode\":\"0\",\"message\":\"\",\"modelList\":[{\"modelName\":\"基础训练\",\"itemlist\":["
                + "{\"id\":1,\"pid\":-1,\"correctRate\":0.5},{\"id\":2,\"pid\":-1,\"correctRate\":1.0}]}]}");
        // The list item carries modelName, which the screen shows as its title.
        HomeworkTaskInfoBean item = new Gson().fromJson("{\"id\":8,\"title\":\"单元练习\",\"taskType\":\"objective\",\"modelName\":\"基础训练\"}", HomeworkTaskInfoBean.class);
        Intent intent = new Intent().putExtra("HomeworkTaskInfoBean", (Parcelable) item);
        TeacherCheckTaskDetailActivity detail = Robolectric.buildActivity(TeacherCheckTaskDetailActivity.class, intent).setup().get();
        TextView number = detail.findViewById(R.id.homework_number_text);
        // The count comes from the two topics in modelList, so the text reads 2题.
        await(() -> "2题".contentEquals(number.getText()));
        assertEquals("基础训练", ((TextView) detail.findViewById(R.id.title)).getText().toString());

        // Tab 2 is the statistics page; opening it queries the rates for the current class.
        click(detail.findViewById(R.id.homework_detail_tab2));
        await(() -> server.last("homework/queryTaskItemCorrectRate") != null);
        assertEquals("8", server.last("homework/queryTaskItemCorrectRate").params.get("taskId"));
        // c1 is the only class, so it is the one the query uses.
        assertEquals("c1", server.last("homework/queryTaskItemCorrectRate").params.get("classCode"));
        RecyclerView topics = detail.findViewById(R.id.topic_correct_list_recycler_view);
        // Three rows: the model's title row, then topics 1 and 2.
        await(() -> topics.getAdapter().getItemCount() == 3);
        layout(topics);
        assertEquals("基础训练 (每题平均正确率)", ((TextView) topics.getChildAt(0).findViewById(R.id.title_name)).getText().toString());
        // Child 2 is the second topic, numbered 2 from one, while its TopicIndex below is 1 from
        // zero.
        assertEquals("2", ((TextView) topics.getChildAt(2).findViewById(R.id.topic_number)).getText().toString());

        // 点第二题：取整份作业后进入做题界面，停在该题
        click(topics.getChildAt(2).findViewById(R.id.item_view));
        // The click first fetches the whole task, so the start is awaited rather than read at
        // once.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(DoHomeWorkActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("TopicIndex", -1));
        // The fetched task is kept by DoTopicListPresenter, where the answering screen reads it.
        assertEquals(8, DoTopicListPresenter.getTaskInfoBean().getId());
    }

    @Test
    public void statisticsFollowTheClassChosen() {
        login(TeacherHomeworkTest.TEACHER);
        // Adds class c2 with one student, so the class list holds two rows.
        String task = OBJECTIVE_TASK.replace("]}],", "]},{\"classCode\":\"c2\",\"className\":\"三(2)班\",\"studentList\":[{\"userId\":\"s2\",\"userName\":\"小红\",\"recordStatus\":3}]}],");
        server.answer("homework/getStudentTaskDetailByTeacher", TeacherHomeworkTest.ok(task));
        server.answer("homework/getTaskDetailByTeacher", TeacherHomeworkTest.ok(task));
        // An empty modelList is enough here, since only the classCode of the query is checked.
        server.answer("homework/queryTaskItemCorrectRate", "{\"resultCode\":\"0\",\"message\":\"\",\"modelList\":[]}");
        HomeworkTaskInfoBean item = new Gson().fromJson("{\"id\":8,\"title\":\"单元练习\",\"taskType\":\"objective\",\"modelName\":\"基础训练\"}", HomeworkTaskInfoBean.class);
        TeacherCheckTaskDetailActivity detail = Robolectric.buildActivity(TeacherCheckTaskDetailActivity.class,
                new Intent().putExtra("HomeworkTaskInfoBean", (Parcelable) item)).setup().get();
        RecyclerView classes = detail.findViewById(R.id.class_recycler_view);
        await(() -> classes.getAdapter().getItemCount() == 2);
        click(detail.findViewById(R.id.homework_detail_tab2));
        await(() -> server.last("homework/queryTaskItemCorrectRate") != null);
        // 统计页上换班级：统计按所选班级重新查询
        layout(classes);
        // Choosing the second class on the statistics page makes the statistics query run again.
        click(classes.getChildAt(1).findViewById(R.id.homework_class_name));
        // The latest query must now carry c2 instead of c1.
        await(() -> "c2".equals(server.last("homework/queryTaskItemCorrectRate").params.get("classCode")));
    }

    @Test
    public void aWrittenScoreThatIsNotAStarCountShowsAsARating() {
        login(TeacherHomeworkTest.TEACHER);
        // A written task whose score is the letter A, not a number.
        String written = "{\"id\":7,\"title\":\"作文\",\"taskType\":\"written\",\"classList\":[{\"classCode\":\"c1\",\"className\":\"三(1)班\",\"studentList\":["
                + "{\"userId\":\"s1\",\"userName\":\"小明\",\"recordStatus\":3,\"score\":\"A\"}]}]}";
        server.answer("homework/getStudentTaskDetailByTeacher", TeacherHomeworkTest.ok(written));
        server.answer("homework/getTaskDetailByTeacher", TeacherHomeworkTest.ok(written));
        HomeworkTaskInfoBean item = new Gson().fromJson("{\"id\":7,\"title\":\"作文\",\"taskType\":\"written\"}", HomeworkTaskInfoBean.class);
        TeacherCheckTaskDetailActivity check = Robolectric.buildActivity(TeacherCheckTaskDetailActivity.class,
                new Intent().putExtra("HomeworkTaskInfoBean", (Parcelable) item)).setup().get();
        RecyclerView students = check.findViewById(R.id.student_recycler_view);
        await(() -> students.getAdapter().getItemCount() == 1);
        layout(students);
        // A score that is not a star count is shown as the text itself over a rating label.
        assertEquals("A\n评分", ((TextView) students.getChildAt(0).findViewById(R.id.homework_state_text)).getText().toString());
    }

    @Test
    public void studentsObjectiveDetailShowsRightAndWrongTopicsAndScore() {
        login(TeacherHomeworkTest.TEACHER);
        server.answer("homework/getStudentTaskDetailByTeacher", TeacherHomeworkTest.ok(OBJECTIVE_TASK));
        server.answer("homework/getTaskDetailByTeacher", TeacherHomeworkTest.ok(OBJECTIVE_TASK));
        // The student's own detail reports 0.75 overall, topic 1 at 1 and topic 2 at 0.5.
        server.answer("homework/getTaskDetail", TeacherHomeworkTest.ok("{\"id\":8,\"taskType\":\"objective\",\"studentRecordInfo\":{\"correctRate\":0.75,\"modelList\":["
                + "{\"modelName\":\"基础训练\",\"correctRate\":0.75,\"itemlist\":[{\"id\":1,\"pid\":-1,\"itemType\":\"singleChoice\",\"studentAnswer\":{\"correctRate\":1}},"
                + "{\"id\":2,\"pid\":-1,\"itemType\":\"multipleChoice\",\"studentAnswer\":{\"correctRate\":0.5}}]}]}}"));
        HomeworkTaskInfoBean item = new Gson().fromJson("{\"id\":8,\"title\":\"单元练习\",\"taskType\":\"objective\",\"modelName\":\"基础训练\"}", HomeworkTaskInfoBean.class);
        TeacherCheckTaskDetailActivity check = Robolectric.buildActivity(TeacherCheckTaskDetailActivity.class,
                new Intent().putExtra("HomeworkTaskInfoBean", (Parcelable) item)).setup().get();
        RecyclerView students = check.findViewById(R.id.student_recycler_view);
        await(() -> students.getAdapter().getItemCount() == 1);
        layout(students);
        // Tapping the student row of an objective task opens the objective detail for that
        // student.
        click(students.getChildAt(0).findViewById(R.id.item_view));
        Intent open = shadowOf(check).getNextStartedActivity();
        assertEquals(TeacherObjectiveHomeWorkDetailActivity.class.getName(), open.getComponent().getClassName());

        // The started intent is handed to a freshly built detail activity, as the real start would
        // do.
        TeacherObjectiveHomeWorkDetailActivity detail = Robolectric.buildActivity(TeacherObjectiveHomeWorkDetailActivity.class, open).setup().get();
        // The title is built from the student's name.
        assertEquals("小明的练习详情", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        RecyclerView topics = detail.findViewById(R.id.homework_detail_list_recycler_view);
        await(() -> topics.getAdapter().getItemCount() == 3);
        // The detail is fetched for the tapped student, s1.
        assertEquals("s1", server.last("homework/getTaskDetail").params.get("studentId"));
        // The detail's 0.75 is shown as 75%, replacing the 0.5 the class list gave this student.
        assertEquals("正确率 75%", ((TextView) detail.findViewById(R.id.homework_correct_rate)).getText().toString());
        layout(topics);
        // The model row repeats the model's 0.75 as an average rate of 75%.
        assertEquals("基础训练  (平均正确率:75%)", ((TextView) topics.getChildAt(0).findViewById(R.id.title_name)).getText().toString());
        ImageView first = topics.getChildAt(1).findViewById(R.id.topic_right_or_wrong);
        ImageView second = topics.getChildAt(2).findViewById(R.id.topic_right_or_wrong);
        assertEquals(R.drawable.topic_right_sign, shadowOf(first.getDrawable()).getCreatedFromResId());
        // A rate of 1 gets the right sign and 0.5 the half-right sign.
        assertEquals(R.drawable.topic_half_right_sign, shadowOf(second.getDrawable()).getCreatedFromResId());

        // 点题目进入做题界面查看该题
        click(second);
        Intent topic = shadowOf(detail).getNextStartedActivity();
        assertEquals(DoHomeWorkActivity.class.getName(), topic.getComponent().getClassName());
        // The second topic opens at TopicIndex 1, along with the class it was answered in.
        assertEquals(1, topic.getIntExtra("TopicIndex", -1));
        assertEquals("c1", topic.<ClassInfoBean>getParcelableExtra("HKClassBean").getClassCode());
    }

    @Test
    public void homeworkNameOpensTheOralTasksContentWithItsAttachments() {
        login(TeacherHomeworkTest.TEACHER);
        // attachUrl is itself a JSON string holding an image and an audio entry, hence the escaped
        // quotes.
        String oral = "{\"id\":9,\"title\":\"朗读课文\",\"taskType\":\"oral\",\"content\":\"读三遍\",\"attachUrl\":"
                + "\"[{\\\"type\\\":\\\"image\\\",\\\"url\\\":\\\"http://f.example/a.jpg\\\"},{\\\"type\\\":\\\"audio\\\",\\\"url\\\":\\\"http://f.example/b.mp3\\\"}]\","
                + "\"classList\":[{\"classCode\":\"c1\",\"className\":\"三(1)班\",\"studentList\":[{\"userId\":\"s1\",\"userName\":\"小明\",\"recordStatus\":0}]}]}";
        server.answer("homework/getStudentTaskDetailByTeacher", TeacherHomeworkTest.ok(oral));
        server.answer("homework/getTaskDetailByTeacher", TeacherHomeworkTest.ok(oral));
        HomeworkTaskInfoBean item = new Gson().fromJson("{\"id\":9,\"title\":\"朗读课文\",\"taskType\":\"oral\"}", HomeworkTaskInfoBean.class);
        TeacherCheckTaskDetailActivity check = Robolectric.buildActivity(TeacherCheckTaskDetailActivity.class,
                new Intent().putExtra("HomeworkTaskInfoBean", (Parcelable) item)).setup().get();
        await(() -> server.last("homework/getTaskDetailByTeacher") != null);
        // Waiting for the request and then idling lets its answer be applied before the name is
        // tapped.
        idle();
        click(check.findViewById(R.id.homework_name_view));
        Intent open = shadowOf(check).getNextStartedActivity();
        assertEquals(OralHomeworkDetailActivity.class.getName(), open.getComponent().getClassName());

        OralHomeworkDetailActivity detail = Robolectric.buildActivity(OralHomeworkDetailActivity.class, open).setup().get();
        // content1 shows the task title and content2 its content text.
        assertEquals("朗读课文", ((TextView) detail.findViewById(R.id.content1)).getText().toString());
        assertEquals("读三遍", ((TextView) detail.findViewById(R.id.content2)).getText().toString());
        RecyclerView attachments = detail.findViewById(R.id.attach_recycler_view);
        assertEquals(2, attachments.getAdapter().getItemCount());
        layout(attachments);
        // 图片在浏览界面打开，音频在底部播放条播放
        click(attachments.getChildAt(0).findViewById(R.id.attachment_image));
        Intent browse = shadowOf(detail).getNextStartedActivity();
        assertEquals(BrowseImageFileActivity.class.getName(), browse.getComponent().getClassName());
        // Only the image goes to the browser, so filePathList holds one path, not two.
        assertEquals(1, ((List<?>) browse.getSerializableExtra("filePathList")).size());
        View player = detail.findViewById(R.id.root_view);
        assertFalse(player.isShown());
        // Registers a 60000 ms track for the audio address, which the shadow media player needs
        // before it accepts that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://f.example/b.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        click(attachments.getChildAt(1).findViewById(R.id.attachment_image));
        // Tapping the audio attachment shows the bottom player.
        assertTrue(player.isShown());
    }

    @Test
    public void tappingTheNameOfATaskWithoutATypeOpensNothing() {
        login(TeacherHomeworkTest.TEACHER);
        // 列表项不带作业类型，详情还没返回时点作业名
        HomeworkTaskInfoBean item = new Gson().fromJson("{\"id\":8,\"title\":\"单元练习\"}", HomeworkTaskInfoBean.class);
        TeacherCheckTaskDetailActivity detail = Robolectric.buildActivity(TeacherCheckTaskDetailActivity.class,
                new Intent().putExtra("HomeworkTaskInfoBean", (Parcelable) item)).setup().get();
        click(detail.findViewById(R.id.homework_name_view));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void correctionRecordsListEverySubmissionWithItsCorrection() {
        login(TeacherHomeworkTest.TEACHER);
        server.answer("homework/getTaskDetail", TeacherHomeworkTest.ok("{\"id\":7,\"title\":\"作文\",\"taskType\":\"written\","
                + "\"studentRecordInfo\":{\"id\":70,\"recordStatus\":1,\"isCorrect\":1,\"commitNum\":2,\"userId\":\"s1\",\"content\":\"改好的作文\"}}"));
        server.answer("homework/getHomeworkCorrectList", TeacherHomeworkTest.ok("["
                + "{\"studentRecordInfo\":{\"content\":\"第一稿\"},\"teacherCorrectInfo\":{\"content\":\"再改改\",\"score\":\"3\"}},"
                + "{\"studentRecordInfo\":{\"content\":\"第二稿\"}}]"));
        HomeworkTaskInfoBean task = new Gson().fromJson("{\"id\":7,\"title\":\"作文\",\"taskType\":\"written\"}", HomeworkTaskInfoBean.class);
        HKStudentBean student = new Gson().fromJson("{\"userId\":\"s1\",\"userName\":\"小明\",\"recordStatus\":1}", HKStudentBean.class);
        OralActivity oral = Robolectric.buildActivity(OralActivity.class, new Intent().putExtra("HKStudentBean", (Parcelable) student)
                .putExtra("HKStudentBeanList", new ArrayList<HKStudentBean>()).putExtra("HomeworkTaskInfoBean", (Parcelable) task)).setup().get();
        // The entry appears only after the detail is drawn, so the test waits until it both exists
        // and is shown.
        await(() -> TeacherCorrectHomeworkTest.drawn(oral).findViewById(R.id.tv_revise_record) != null
                && oral.findViewById(R.id.tv_revise_record).isShown());
        click(oral.findViewById(R.id.tv_revise_record));
        Intent open = shadowOf(oral).getNextStartedActivity();
        assertEquals(OralRecordActivity.class.getName(), open.getComponent().getClassName());

        OralRecordActivity records = Robolectric.buildActivity(OralRecordActivity.class, open).setup().get();
        assertEquals("订正记录", ((TextView) records.findViewById(R.id.tv_action_bar_title)).getText().toString());
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The adapter is set only after the list answers, so null is allowed while waiting.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("70", server.last("homework/getHomeworkCorrectList").params.get("recordId"));
        layout(list);
        TeacherCorrectHomeworkTest.drawn(records);
        assertEquals("第一稿", ((TextView) list.getChildAt(0).findViewById(R.id.tv_student_content)).getText().toString());
        assertEquals("教师批阅", ((TextView) list.getChildAt(0).findViewById(R.id.tv_teacher_title)).getText().toString());
        // The teacher line shows only for a submission that has a correction, so it is visible on
        // row 0 and hidden on row 1.
        assertTrue(list.getChildAt(0).findViewById(R.id.line_teacher).isShown());
        assertFalse(list.getChildAt(1).findViewById(R.id.line_teacher).isShown());
    }

    @Test
    public void statisticsWaitForTheClassListAndErrorsShowTheServersMessage() {
        login(TeacherHomeworkTest.TEACHER);
        HomeworkTaskInfoBean item = new Gson().fromJson("{\"id\":8,\"title\":\"单元练习\",\"taskType\":\"objective\",\"modelName\":\"基础训练\"}", HomeworkTaskInfoBean.class);
        // 班级列表未到：统计页不开
        TeacherCheckTaskDetailActivity waiting = Robolectric.buildActivity(TeacherCheckTaskDetailActivity.class,
                new Intent().putExtra("HomeworkTaskInfoBean", (Parcelable) item)).setup().get();
        // Nothing is stubbed yet, so the class list never arrives and the statistics tab has
        // nothing to query.
        await(() -> server.last("homework/getStudentTaskDetailByTeacher") != null);
        click(waiting.findViewById(R.id.homework_detail_tab2));
        // Opening statistics without the class list gives a try-later toast, and the statistics
        // view is never inflated.
        assertEquals("请稍候再试", ShadowToast.getTextOfLatestToast());
        assertNull(waiting.findViewById(R.id.topic_correct_list_recycler_view));

        server.answer("homework/getStudentTaskDetailByTeacher", TeacherHomeworkTest.ok(OBJECTIVE_TASK));
        // the screen preloads the task for "post again" once the class list is in: unanswered, its error toast could follow the statistics' one
        server.answer("homework/getTaskDetailByTeacher", TeacherHomeworkTest.ok(OBJECTIVE_TASK));
        // Both later requests fail, with messages the screens must show as toasts.
        server.answer("homework/queryTaskItemCorrectRate", "{\"resultCode\":\"1\",\"message\":\"统计尚未生成\"}");
        server.answer("homework/getTaskDetail", "{\"resultCode\":\"1\",\"message\":\"作业已删除\"}");
        TeacherCheckTaskDetailActivity check = Robolectric.buildActivity(TeacherCheckTaskDetailActivity.class,
                new Intent().putExtra("HomeworkTaskInfoBean", (Parcelable) item)).setup().get();
        RecyclerView students = check.findViewById(R.id.student_recycler_view);
        await(() -> students.getAdapter().getItemCount() == 1);
        click(check.findViewById(R.id.homework_detail_tab2));
        // The statistics failure shows the server's message and leaves the statistics list empty.
        await(() -> "统计尚未生成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) check.findViewById(R.id.topic_correct_list_recycler_view)).getAdapter().getItemCount());

        // 学生详情取不到：提示服务器的话，列表为空
        layout(students);
        click(students.getChildAt(0).findViewById(R.id.item_view));
        TeacherObjectiveHomeWorkDetailActivity detail = Robolectric.buildActivity(TeacherObjectiveHomeWorkDetailActivity.class,
                shadowOf(check).getNextStartedActivity()).setup().get();
        await(() -> "作业已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.homework_detail_list_recycler_view)).getAdapter().getItemCount());
        // When the student's detail fails, the rate falls back to the 0.5 from the class list,
        // shown as 50%.
        assertEquals("正确率 50%", ((TextView) detail.findViewById(R.id.homework_correct_rate)).getText().toString());
    }
}
