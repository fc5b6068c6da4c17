package com.cyrevel.wisdom.student.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.bean.MistakeBookBean;
import com.cyrevel.wisdom.bean.MistakeCatalogBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicModelBean;
import com.cyrevel.wisdom.presenter.DoTopicListPresenter;
import com.cyrevel.wisdom.teacher.homework.fragment.StudentHomeworkMainFragment;
import com.cyrevel.wisdom.zxxy.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.SchoolServer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudentHomeworkTest extends AppTest {

    public static final String STUDENT = "{\"userId\":\"s1\",\"userType\":\"student\",\"userName\":\"小明\",\"classCode\":\"301\"}";

    public static String ok(String data) {
        return "{\"resultCode\":\"0\",\"message\":\"\",\"data\":" + data + "}";
    }

    public static String topic(int id, String type, String options) {
        return "{\"id\":" + id + ",\"pid\":-1,\"itemType\":\"" + type + "\",\"doingWay\":\"normal\",\"topic\":\"第" + id + "题\",\"optionList\":[" + options + "]}";
    }

    /** One topic of every type the homework pager renders. */
    static String model(int id, String name) {
        String choice = "{\"optionId\":\"11\",\"optionContent\":\"A\",\"isCorrect\":\"1\"},{\"optionId\":\"12\",\"optionContent\":\"B\",\"isCorrect\":\"0\"}";
        String blank = "{\"optionId\":\"21\",\"correctAnswer\":\"1\"}";
        String[] types = {"singleChoice", "judgement", "fillBlank", "selectFillBlank", "pinyinBlank", "axisFillBlank",
                "match", "classify", "drag", "oralMath", "oralWord"};
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < types.length; i++) {
            if (i > 0) items.append(',');
            String t = topic(100 + i, types[i], i == 0 || i >= 6 && i <= 8 ? choice : blank);
            if (i == 5) { // 轴填空: the image and its blanks come in content
                t = t.replace("\"optionList\"", "\"content\":\"{\\\"image\\\":{\\\"url\\\":\\\"a.png\\\",\\\"w\\\":100,\\\"h\\\":50},"
                        + "\\\"data\\\":[{\\\"w\\\":0.2,\\\"h\\\":0.2,\\\"x\\\":0.1,\\\"y\\\":0.1}]}\",\"optionList\"");
            }
            if (i == 9) { // 口算: "?" marks a blank, its answer comes in selectFillBlankoptionList
                t = topic(100 + i, types[i], "{\"optionId\":\"21\",\"optionContent\":\"1+1=?\",\"studentMathsAnswer\":[\"\"]}")
                        .replace("\"optionList\"", "\"selectFillBlankoptionList\":[{\"answer\":[\"2\"]}],\"optionList\"");
            }
            if (i == 7) { // 分类: the categories
                t = t.replace("\"optionList\"", "\"classList\":[{\"className\":\"甲\"},{\"className\":\"乙\"}],\"optionList\"");
            }
            items.append(t);
        }
        return "{\"id\":" + id + ",\"modelName\":\"" + name + "\",\"modelType\":\"objective\",\"doState\":0,\"itemlist\":[" + items + "]}";
    }

    /** The first view under {@code root} that shows {@code text}. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void homeworkFromTheTabIsAnsweredAndHandedIn() {
        login(STUDENT);
        server.answer("homework/getStudentTaskInfoList", ok("{\"pageNo\":1,\"records\":[{\"id\":5,\"taskType\":\"objective\",\"title\":\"周末练习\",\"recordStatus\":0,\"disciplineCode\":\"Math\",\"disciplineName\":\"数学\"}]}"));
        server.answer("homework/getTaskDetail", ok("{\"id\":5,\"taskType\":\"objective\",\"title\":\"周末练习\",\"studentRecordInfo\":{\"id\":9,\"modelList\":["
                + "{\"id\":71,\"modelName\":\"计算\",\"modelType\":\"objective\",\"doState\":0,\"itemlist\":["
                + topic(1, "singleChoice", "{\"optionId\":\"11\",\"optionContent\":\"A\"},{\"optionId\":\"12\",\"optionContent\":\"B\"}") + "]}]}}"));
        server.answer("homework/saveRecordItemInfo", "{\"resultCode\":\"0\",\"message\":\"提交成功\"}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new StudentHomeworkMainFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recycle_student_homework_task_list);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        Intent detailIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        HomeWorkDetailActivity detail = Robolectric.buildActivity(HomeWorkDetailActivity.class, detailIntent).setup().get();
        await(() -> detail.recycleView.getAdapter().getItemCount() == 1);
        detail.onItemClick(null, 0);
        DoHomeWorkActivity doHomework = Robolectric.buildActivity(DoHomeWorkActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        idle();
        // 选 B，交卷并确认
        RecyclerView options = doHomework.findViewById(R.id.choice_option_recycler_view);
        RecyclerView.ViewHolder b = options.getAdapter().createViewHolder(options, options.getAdapter().getItemViewType(1));
        options.getAdapter().bindViewHolder(b, 1);
        b.itemView.findViewById(R.id.item_view).performClick();
        doHomework.onViewClick(doHomework.findViewById(R.id.submit_button));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        await(() -> server.last("homework/saveRecordItemInfo") != null);
        SchoolServer.Call call = server.last("homework/saveRecordItemInfo");
        assertEquals("5", call.params.get("taskId"));
        assertEquals("9", call.params.get("recordId"));
        assertEquals("s1", call.params.get("userId"));
        assertTrue(call.params.get("items"), call.params.get("items").contains("\"answer\":\"12\""));
    }

    @Test
    public void homeworkTaskOpensItsModelsAndEveryQuestionTypeRenders() {
        login(STUDENT);
        server.answer("homework/getTaskDetail", ok("{\"id\":5,\"taskType\":\"objective\",\"title\":\"周末练习\",\"studentRecordInfo\":{\"id\":9,\"modelList\":["
                + model(71, "计算") + "," + model(72, "阅读") + "]}}"));
        HomeworkTaskInfoBean task = new Gson().fromJson("{\"id\":5,\"taskType\":\"objective\",\"title\":\"周末练习\"}", HomeworkTaskInfoBean.class);
        Intent intent = new Intent(app(), HomeWorkDetailActivity.class).putExtra("HomeworkTaskInfoBean", (Parcelable) task);
        final HomeWorkDetailActivity detail = Robolectric.buildActivity(HomeWorkDetailActivity.class, intent).setup().get();
        await(() -> detail.recycleView.getAdapter().getItemCount() == 2);
        assertEquals("5", server.last("homework/getTaskDetail").params.get("taskId"));

        detail.onItemClick(null, 1);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(DoHomeWorkActivity.class.getName(), next.getComponent().getClassName());
        DoHomeWorkActivity doHomework = Robolectric.buildActivity(DoHomeWorkActivity.class, next).setup().get();
        assertEquals("阅读", ((TextView) doHomework.findViewById(R.id.title)).getText().toString());
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 11; i++) {
            doHomework.doHomeworkViewPager.setCurrentItem(i);
            idle();
            assertEquals((i + 1) + "/11", doHomework.topicPositionText.getText().toString());
            for (Fragment f : doHomework.getSupportFragmentManager().getFragments()) {
                shown.add(f.getClass().getSimpleName());
            }
        }
        for (String f : new String[]{"DoChoiceFragment", "DoJudgementFragment", "DoFillBlankFragment", "DoSelectFillBlankFragment",
                "DoPinyinFillBlankFragment", "DoAxisFillBlankFragment", "DoMatchFragment", "DoClassifyFragment", "DoSortFragment",
                "DoOralMathFragment", "DoXSOralFragment"}) {
            assertTrue(f + " in " + shown, shown.contains(f));
        }
    }

    @Test
    public void submitTurnsToTheFirstUnansweredTopic() {
        login(STUDENT);
        DoTopicListPresenter.setTaskInfoBean(new Gson().fromJson("{\"id\":5,\"taskType\":\"objective\"}", HomeworkTaskInfoBean.class));
        DoTopicListPresenter.setTopicModelBean(new Gson().fromJson("{\"id\":71,\"modelName\":\"计算\",\"modelType\":\"objective\",\"doState\":0,\"itemlist\":["
                + topic(1, "singleChoice", "{\"optionId\":\"11\",\"isCorrect\":\"1\"},{\"optionId\":\"12\",\"isCorrect\":\"0\"}") + ","
                + topic(2, "judgement", "{\"optionId\":\"21\"}") + "]}", TopicModelBean.class));
        DoHomeWorkActivity activity = Robolectric.buildActivity(DoHomeWorkActivity.class).setup().get();
        activity.onViewClick(activity.findViewById(R.id.submit_button));
        idle();
        assertEquals("您的题目还没做完", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.last("homework/saveRecordItemInfo"));
    }

    @Test
    public void littleExamShowsItsBriefAndStartsTheExam() {
        login(STUDENT);
        server.answer("homework/getExamTaskDetail", ok("{\"id\":8,\"taskType\":\"exam\",\"title\":\"单元小考\",\"examDuration\":600,\"modelList\":["
                + model(81, "小考") + "]}"));
        HomeworkTaskInfoBean task = new Gson().fromJson("{\"id\":8,\"taskType\":\"exam\",\"title\":\"单元小考\"}", HomeworkTaskInfoBean.class);
        Intent intent = new Intent(app(), LittleExamBriefActivity.class).putExtra("HomeworkTaskInfoBean", (Parcelable) task);
        final LittleExamBriefActivity activity = Robolectric.buildActivity(LittleExamBriefActivity.class, intent).setup().get();
        final TextView info = activity.findViewById(R.id.exam_info);
        await(() -> "共11题，限时10分钟".equals(info.getText().toString()));
        assertEquals("s1", server.last("homework/getExamTaskDetail").params.get("studentId"));
        activity.onViewClick(activity.findViewById(R.id.start_button));
        assertEquals(DoHomeWorkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(81, DoTopicListPresenter.getTopicModelBean().getId());
    }

    @Test
    public void redoingTheMistakesOfAChapterSendsTheNewAnswers() {
        login(STUDENT);
        server.answer("selftest/saveExamUserMistake", "{\"resultCode\":\"0\",\"message\":\"全部答对\",\"star\":5}");
        Gson gson = new Gson();
        ArrayList<TopicBean> topics = gson.fromJson("[" + topic(1, "singleChoice", "{\"optionId\":\"11\",\"optionContent\":\"A\"},{\"optionId\":\"12\",\"optionContent\":\"B\"}") + "]",
                new TypeToken<ArrayList<TopicBean>>() { }.getType());
        // as WrongCollectionPreviewActivity opens it
        Intent intent = new Intent(app(), DoWrongCollectionActivity.class).putParcelableArrayListExtra("WrongCollectionTopicList", topics)
                .putExtra("MistakeBookBean", (Parcelable) gson.fromJson("{\"source\":\"kb\",\"bookId\":3}", MistakeBookBean.class))
                .putExtra("MistakeCatalogBean", (Parcelable) gson.fromJson("{\"catalogId\":7}", MistakeCatalogBean.class));
        DoWrongCollectionActivity activity = Robolectric.buildActivity(DoWrongCollectionActivity.class, intent).setup().get();
        idle();
        RecyclerView options = activity.findViewById(R.id.choice_option_recycler_view);
        RecyclerView.ViewHolder b = options.getAdapter().createViewHolder(options, options.getAdapter().getItemViewType(1));
        options.getAdapter().bindViewHolder(b, 1);
        b.itemView.findViewById(R.id.item_view).performClick();
        activity.onViewClick(activity.findViewById(R.id.submit_button));
        // 交卷后按章节重新拉取错题
        await(() -> server.last("selftest/getMistakeExerciseList") != null);
        assertEquals("7", server.last("selftest/getMistakeExerciseList").params.get("catalogId"));
        String answer = server.last("selftest/saveExamUserMistake").params.get("answer");
        assertTrue(answer, answer.contains("\"answer\":\"12\""));
    }

    @Test
    public void wrongCollectionAsksForTheStudentsSources() {
        login(STUDENT);
        server.answer("selftest/getMistakeSourceList", "{\"resultCode\":\"1\",\"message\":\"暂无数据\",\"data\":[]}");
        Robolectric.buildActivity(StudentWrongCollectionActivity.class).setup();
        await(() -> server.last("selftest/getMistakeSourceList") != null);
        assertEquals("s1", server.last("selftest/getMistakeSourceList").params.get("userId"));
        await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
