/*
 * Tests TeacherPostHomeWorkActivity, where a teacher picks a grade and subject, then students,
 * then content or topics, and posts through homework/saveTaskInfo. The objective and oral-object
 * flows go from students to the topic catalog, select topics, preview them and post. The written
 * flow checks the validation messages and a server refusal, and another test cancels the deadline
 * picker. The form is opened from HomeActivity's add button or built directly with a HomeworkType
 * extra. Each test ends by reading the saveTaskInfo parameters.
 */
package com.cyrevel.wisdom.teacher.homework;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.student.activity.DoHomeWorkActivity;
import com.cyrevel.wisdom.teacher.homework.activity.ObjectiveHomeworkPreviewActivity;
import com.cyrevel.wisdom.teacher.homework.activity.OralObjectiveHomeworkPreviewActivity;
import com.cyrevel.wisdom.teacher.homework.activity.TeacherPostHomeWorkActivity;
import com.cyrevel.wisdom.zxxy.HomeActivity;
import com.cyrevel.wisdom.zxxy.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;


import static com.cyrevel.wisdom.student.activity.StudentHomeworkTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeacherPostHomeworkTest extends AppTest {

    /**
     * The resultCode is inserted unquoted. The data endpoints are answered with 200 and the
     * product and homework endpoints with 0; the flows continue with both.
     */
    private static String ok(int code, String data) {
        return "{\"resultCode\":" + code + ",\"message\":\"\",\"data\":" + data + "}";
    }

    /** The form loads the class list twice, on opening and for the grade and subject first chosen: both answers are in. */
    private void awaitStudentLists() {
        // The count must be exactly 2, so a third load would keep the condition from ever holding.
        await(() -> server.calls().stream().filter(c -> c.path.endsWith("data/queryStudentsByTeacherId")).count() == 2);
    }

    private static View item(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Returns the row at an adapter position once laid out, or null if that row was not
        // created within 2000 px.
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void objectiveHomeworkChoosesTopicsPreviewsAndPosts() throws Exception {
        login(TeacherHomeworkTest.TEACHER);
        // With a single grade and subject the label is gradeName followed by disciplineName:
        // "三年级数学".
        server.answer("data/getGradeDisciplineListByTeacherId", ok(200, "[{\"grade\":3,\"gradeName\":\"三年级\",\"disciplineCode\":\"Math\",\"disciplineName\":\"数学\"}]"));
        server.answer("data/queryStudentsByTeacherId", ok(200, "[{\"classCode\":\"c1\",\"className\":\"三(1)班\",\"grade\":3,"
                + "\"studentList\":[{\"userId\":\"s1\",\"userName\":\"小明\"},{\"userId\":\"s2\",\"userName\":\"小红\"}]}]"));
        server.answer("product/getBookList", ok(0, "[{\"id\":5,\"bookId\":5,\"productName\":\"数学三上\"}]"));
        server.answer("product/getBookCatalogDetail", ok(0, "[{\"id\":1,\"catalogName\":\"第一单元\",\"subList\":[{\"id\":21,\"catalogName\":\"加法\"}]}]"));
        // One model holding two judgement topics, 31 and 32, in catalog 21 of book 5.
        server.answer("product/getExerciseListByCatalogId", ok(0, "[{\"modelType\":\"choice\",\"modelName\":\"选择题,基础\",\"itemlist\":["
                + "{\"id\":31,\"itemType\":\"judgement\",\"catalogId\":21,\"bookId\":5,\"topic\":\"1+1=?\"},{\"id\":32,\"itemType\":\"judgement\",\"catalogId\":21,\"bookId\":5,\"topic\":\"2+2=?\"}]}]"));
        server.answer("homework/saveTaskInfo", ok(0, "null"));

        // 首页作业页的 "+" 选客观练习
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.home_bottom_view2));
        click(home.findViewById(R.id.addHomeworkBtn));
        click(home.findViewById(R.id.objective_view));
        Intent intent = shadowOf(home).getNextStartedActivity();
        TeacherPostHomeWorkActivity post = Robolectric.buildActivity(TeacherPostHomeWorkActivity.class, intent).setup().get();
        RecyclerView students = post.findViewById(R.id.student_recycler_view);
        // The list holds a class row plus student rows, so more than one item means the students
        // have arrived.
        await(() -> students.getAdapter() != null && students.getAdapter().getItemCount() > 1);
        awaitStudentLists();
        assertEquals("三年级数学", ((TextView) post.findViewById(R.id.grade_and_subject)).getText().toString());
        click(item(students, 0).findViewById(R.id.class_student_button)); // 全选

        // For objective work the post button goes on to topic selection, not straight to saving.
        click(post.findViewById(R.id.post_homework_button));
        RecyclerView models = post.findViewById(R.id.topic_catalog_recycler_view);
        await(() -> models.getAdapter().getItemCount() == 1);
        // 只显示本页的选题方式(自主/自动选题)
        assertEquals(View.GONE, post.findViewById(R.id.rg_oral_tab).getVisibility());
        click(item(models, 0).findViewById(R.id.item_view));
        click(post.findViewById(R.id.all_topic_check_state));
        click(post.findViewById(R.id.submit_button));
        // Both topics of the opened model are selected, and submit confirms them as "已选2题".
        assertTrue(((TextView) post.findViewById(R.id.selected_topic_number)).getText().toString().startsWith("已选2题"));

        click(post.findViewById(R.id.selected_topic_number_view));
        Intent preview = shadowOf(post).getNextStartedActivity();
        assertEquals(ObjectiveHomeworkPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // 只有一个题型时预览直接打开做题页
        ObjectiveHomeworkPreviewActivity shown = Robolectric.buildActivity(ObjectiveHomeworkPreviewActivity.class, preview).setup().get();
        assertEquals(DoHomeWorkActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());

        // Posting sends saveTaskInfo; the form finishes after a success answer.
        click(post.findViewById(R.id.go_to_post));
        await(() -> server.last("homework/saveTaskInfo") != null);
        Map<String, String> p = server.last("homework/saveTaskInfo").params;
        assertEquals("objective", p.get("taskType"));
        assertEquals("3", p.get("grade"));
        // 只选了一个题型: 标题取题型名逗号前的部分
        assertTrue(p.get("title").endsWith("日选择题"));
        JSONArray items = new JSONArray(p.get("items"));
        // Each items entry groups one model's selected topics; the two itemIds keep topic order,
        // starting with 31.
        assertEquals(2, items.getJSONObject(0).getJSONArray("itemIds").length());
        assertEquals("31", items.getJSONObject(0).getJSONArray("itemIds").getJSONObject(0).getString("id"));
        JSONArray sentStudents = new JSONArray(p.get("studentJson"));
        // Every student of the selected class is sent, each with its class name.
        assertEquals(2, sentStudents.length());
        assertEquals("s1", sentStudents.getJSONObject(0).getString("userId"));
        assertEquals("三(1)班", sentStudents.getJSONObject(0).getString("className"));
        await(post::isFinishing);
    }

    @Test
    public void objectiveTopicsAreNarrowedToARange() {
        login(TeacherHomeworkTest.TEACHER);
        server.answer("data/getGradeDisciplineListByTeacherId", ok(200, "[{\"grade\":3,\"gradeName\":\"三年级\",\"disciplineCode\":\"Math\",\"disciplineName\":\"数学\"}]"));
        server.answer("data/queryStudentsByTeacherId", ok(200, "[{\"classCode\":\"c1\",\"className\":\"三(1)班\",\"grade\":3,\"studentList\":[{\"userId\":\"s1\",\"userName\":\"小明\"}]}]"));
        server.answer("product/getBookList", ok(0, "[{\"id\":5,\"bookId\":5,\"productName\":\"数学三上\"}]"));
        server.answer("product/getBookCatalogDetail", ok(0, "[{\"id\":1,\"catalogName\":\"第一单元\",\"subList\":[{\"id\":21,\"catalogName\":\"加法\"}]}]"));
        StringBuilder topics = new StringBuilder();
        // Builds twelve topics with ids 31 to 42 and texts "1+1=?" to "12+1=?".
        for (int i = 1; i <= 12; i++) {
            topics.append(i > 1 ? "," : "").append("{\"id\":").append(30 + i).append(",\"itemType\":\"judgement\",\"pid\":-1,\"doingWay\":\"normal\",\"catalogId\":21,\"bookId\":5,\"topic\":\"").append(i).append("+1=?\"}");
        }
        server.answer("product/getExerciseListByCatalogId", ok(0, "[{\"modelType\":\"choice\",\"modelName\":\"选择题,基础\",\"itemlist\":[" + topics + "]}]"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.home_bottom_view2));
        click(home.findViewById(R.id.addHomeworkBtn));
        click(home.findViewById(R.id.objective_view));
        TeacherPostHomeWorkActivity post = Robolectric.buildActivity(TeacherPostHomeWorkActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView students = post.findViewById(R.id.student_recycler_view);
        await(() -> students.getAdapter() != null && students.getAdapter().getItemCount() > 1);
        awaitStudentLists();
        click(item(students, 0).findViewById(R.id.class_student_button));
        click(post.findViewById(R.id.post_homework_button));
        RecyclerView models = post.findViewById(R.id.topic_catalog_recycler_view);
        await(() -> models.getAdapter().getItemCount() == 1);
        click(item(models, 0).findViewById(R.id.item_view));
        RecyclerView shown = post.findViewById(R.id.topic_recycler_view);
        assertEquals(12, shown.getAdapter().getItemCount());

        // 按题号分段：每段10题，选“第11-12题”
        click(post.findViewById(R.id.tv_select));
        android.app.Dialog ranges = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("10题", ((TextView) ((android.view.ViewGroup) ranges.findViewById(R.id.radio_group)).getChildAt(0)).getText().toString());
        RecyclerView options = ranges.findViewById(R.id.recycler_view);
        // Twelve topics give three range options; position 2 is the 11-12 range.
        assertEquals(3, options.getAdapter().getItemCount());
        item(options, 2).performClick();
        assertFalse(ranges.isShowing());
        // Only topics 11 and 12 remain listed after the range is chosen.
        assertEquals(2, shown.getAdapter().getItemCount());
        // 选这两题后预览：按学生看到的题号从 1 起
        click(post.findViewById(R.id.all_topic_check_state));
        click(post.findViewById(R.id.submit_button));
        click(post.findViewById(R.id.selected_topic_number_view));
        ObjectiveHomeworkPreviewActivity preview = Robolectric.buildActivity(ObjectiveHomeworkPreviewActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
        DoHomeWorkActivity page = Robolectric.buildActivity(DoHomeWorkActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        // Topic 11 is shown as question 1 of the homework page.
        await(() -> withText(page.getWindow().getDecorView(), "1. 11+1=?") != null);
    }

    @Test
    public void writtenHomeworkNeedsStudentsAndContentAndShowsServerRefusal() {
        login(TeacherHomeworkTest.TEACHER);
        server.answer("data/getGradeDisciplineListByTeacherId", ok(200, "[{\"grade\":3,\"gradeName\":\"三年级\",\"disciplineCode\":\"Chinese\",\"disciplineName\":\"语文\"},"
                + "{\"grade\":4,\"gradeName\":\"四年级\",\"disciplineCode\":\"Chinese\",\"disciplineName\":\"语文\"}]"));
        server.answer("data/queryStudentsByTeacherId", ok(200, "[{\"classCode\":\"c1\",\"className\":\"三(1)班\",\"studentList\":[{\"userId\":\"s1\",\"userName\":\"小明\"}]}]"));
        // resultCode "1" is a refusal, and its message is shown as a toast.
        server.answer("homework/saveTaskInfo", "{\"resultCode\":\"1\",\"message\":\"班级已毕业\"}");
        TeacherPostHomeWorkActivity post = Robolectric.buildActivity(TeacherPostHomeWorkActivity.class,
                new Intent().putExtra("HomeworkType", "written")).setup().get();
        RecyclerView students = post.findViewById(R.id.student_recycler_view);
        // One class with one student gives a class row and a student row.
        await(() -> students.getAdapter().getItemCount() == 2);
        // 同一学科教两个年级：两项都可选，选了四年级就按四年级发布
        click(post.findViewById(R.id.grade_and_subject));
        RecyclerView grades = shadowOf(post.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.discipline_recycler_view);
        assertEquals(2, grades.getAdapter().getItemCount());
        // Choosing the second entry, grade 4, makes the form load the class list again, hence the
        // wait that follows.
        item(grades, 1).findViewById(R.id.homework_condition_adapter_text).performClick();
        awaitStudentLists();

        click(post.findViewById(R.id.post_homework_button));
        // Students are checked before content, so this message comes first.
        assertEquals("没有选择学生", ShadowToast.getTextOfLatestToast());
        click(item(students, 1).findViewById(R.id.class_student_button));
        click(post.findViewById(R.id.post_homework_button));
        assertEquals("请输入内容或者添加附件", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt reached the server.
        assertEquals(null, server.last("homework/saveTaskInfo"));

        ((EditText) post.findViewById(R.id.content_edit_text)).setText("写一篇日记");
        click(post.findViewById(R.id.post_homework_button));
        await(() -> "班级已毕业".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> p = server.last("homework/saveTaskInfo").params;
        assertEquals("written", p.get("taskType"));
        // The grade sent is the one picked in the popup, not the first entry.
        assertEquals("4", p.get("grade"));
        assertEquals("写一篇日记", p.get("content"));
        // 没填标题时用日期加类型
        assertTrue(p.get("title").endsWith("日书面练习"));
        // A refusal leaves the form open; only the back arrow closes it.
        assertFalse(post.isFinishing());
        click(post.findViewById(R.id.backArrow));
        assertTrue(post.isFinishing());
    }

    @Test
    public void aCancelledDeadlinePickerSendsNoDeadline() {
        login(TeacherHomeworkTest.TEACHER);
        server.answer("data/getGradeDisciplineListByTeacherId", ok(200, "[{\"grade\":3,\"gradeName\":\"三年级\",\"disciplineCode\":\"Chinese\",\"disciplineName\":\"语文\"}]"));
        server.answer("data/queryStudentsByTeacherId", ok(200, "[{\"classCode\":\"c1\",\"className\":\"三(1)班\",\"studentList\":[{\"userId\":\"s1\",\"userName\":\"小明\"}]}]"));
        server.answer("homework/saveTaskInfo", ok(0, "null"));
        TeacherPostHomeWorkActivity post = Robolectric.buildActivity(TeacherPostHomeWorkActivity.class,
                new Intent().putExtra("HomeworkType", "written")).setup().get();
        RecyclerView students = post.findViewById(R.id.student_recycler_view);
        await(() -> students.getAdapter().getItemCount() == 2);
        click(item(students, 0).findViewById(R.id.class_student_button));
        ((EditText) post.findViewById(R.id.content_edit_text)).setText("写一篇日记");
        // 打开截止日期选择后取消：不算选了日期
        click(post.findViewById(R.id.end_date));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        click(post.findViewById(R.id.post_homework_button));
        await(() -> server.last("homework/saveTaskInfo") != null);
        // With no date chosen, finishDate is sent as an empty string.
        assertEquals("", server.last("homework/saveTaskInfo").params.get("finishDate"));
    }

    @Test
    public void oralObjectHomeworkEditsTopicInPreviewAndPosts() throws Exception {
        login(TeacherHomeworkTest.TEACHER);
        server.answer("data/getGradeDisciplineListByTeacherId", ok(200, "[{\"grade\":3,\"gradeName\":\"三年级\",\"disciplineCode\":\"English\",\"disciplineName\":\"英语\"}]"));
        server.answer("data/queryStudentsByTeacherId", ok(200, "[{\"classCode\":\"c1\",\"className\":\"三(1)班\",\"studentList\":[{\"userId\":\"s1\",\"userName\":\"小明\"}]}]"));
        server.answer("product/getOralModelBookList", ok(0, "[{\"id\":6,\"productName\":\"英语三上\"}]"));
        server.answer("product/getOralModelCatalogByBookId", ok(0, "[{\"id\":1,\"catalogName\":\"Unit 1\",\"subList\":[{\"id\":22,\"catalogName\":\"Lesson 1\"}]}]"));
        server.answer("product/getOralModelInfoList", ok(0, "[{\"modelType\":\"read\",\"modelName\":\"朗读\",\"itemlist\":["
                + "{\"id\":41,\"topic\":\"Hello\",\"content\":\"say hello\"},{\"id\":42,\"topic\":\"Bye\",\"content\":\"say bye\"}]}]"));
        server.answer("homework/saveTaskInfo", ok(0, "null"));
        // 首页 "+" 选口头作业, 再切到口头(客观)
        TeacherPostHomeWorkActivity post = Robolectric.buildActivity(TeacherPostHomeWorkActivity.class,
                new Intent().putExtra("HomeworkType", "oral")).setup().get();
        RecyclerView students = post.findViewById(R.id.student_recycler_view);
        await(() -> students.getAdapter().getItemCount() == 2);
        awaitStudentLists();
        click(post.findViewById(R.id.tab2_text));
        click(item(students, 0).findViewById(R.id.class_student_button));
        click(post.findViewById(R.id.post_homework_button));
        RecyclerView models = post.findViewById(R.id.topic_catalog_recycler_view);
        await(() -> models.getAdapter().getItemCount() == 1);
        // 口语选题页只显示口语的选题方式
        assertEquals(View.VISIBLE, post.findViewById(R.id.rg_oral_tab).getVisibility());
        assertEquals(View.GONE, post.findViewById(R.id.rg).getVisibility());
        click(item(models, 0).findViewById(R.id.item_view));
        click(post.findViewById(R.id.all_topic_check_state));
        click(post.findViewById(R.id.submit_button));

        click(post.findViewById(R.id.selected_topic_number_view));
        // The preview is started for a result; that result is handed back to the form below.
        ShadowActivity.IntentForResult open = shadowOf(post).getNextStartedActivityForResult();
        OralObjectiveHomeworkPreviewActivity preview = Robolectric.buildActivity(OralObjectiveHomeworkPreviewActivity.class, open.intent).setup().get();
        RecyclerView topics = preview.findViewById(R.id.recyclerView);
        // Preview topics are numbered from 1 in front of the topic text.
        assertEquals("1. Hello", ((TextView) item(topics, 0).findViewById(R.id.title_text)).getText().toString());
        // Opening a topic's content allows its title to be edited and saved.
        click(item(topics, 0).findViewById(R.id.topic_content_view));
        ((EditText) preview.findViewById(R.id.edit_title)).setText("Good morning");
        click(preview.findViewById(R.id.save_button));
        click(preview.findViewById(R.id.backArrow));
        assertTrue(preview.isFinishing());
        // Hands the preview's result code and intent to the form as the answer to the captured
        // request.
        shadowOf(post).receiveResult(open.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        click(post.findViewById(R.id.go_to_post));
        await(() -> server.last("homework/saveTaskInfo") != null);
        Map<String, String> p = server.last("homework/saveTaskInfo").params;
        // Switching to tab 2 made this an oralObject task.
        assertEquals("oralObject", p.get("taskType"));
        JSONArray items = new JSONArray(p.get("items")).getJSONObject(0).getJSONArray("itemIds");
        // 编辑过的题目留在原位
        assertEquals("Good morning", items.getJSONObject(0).getString("topic"));
        assertEquals("Bye", items.getJSONObject(1).getString("topic"));
    }
}
