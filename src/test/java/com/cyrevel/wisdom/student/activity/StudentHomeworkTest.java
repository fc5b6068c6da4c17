/*
 * Tests the student's homework flow end to end under Robolectric: the homework tab list, a task's
 * models, every question type the pager renders, reading passages, handing in answers of each
 * type, little exams and the mistake collection. It also holds the fixtures other test classes
 * call: the STUDENT login, ok() to wrap reply data, topic() and model() to build question JSON,
 * withText to find a view by its text, touch to send motion events, speak to record and upload a
 * spoken answer, and page to reach a fragment's view. Several tests skip the launching screens by
 * setting the task and model through DoTopicListPresenter's static setters and then building
 * DoHomeWorkActivity with no intent, so those setters have to run before the build. Replies are
 * scripted per endpoint, and requests are checked afterwards through server.last.
 */
package com.cyrevel.wisdom.student.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevel.oraleva.st.SpeechAudio;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.bean.MistakeBookBean;
import com.cyrevel.wisdom.bean.MistakeCatalogBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicModelBean;
import com.cyrevel.wisdom.homework.fragment.DoChoiceFragment;
import com.cyrevel.wisdom.homework.fragment.DoClassifyFragment;
import com.cyrevel.wisdom.homework.fragment.DoMatchFragment;
import com.cyrevel.wisdom.homework.fragment.DoOralMathFragment;
import com.cyrevel.wisdom.homework.fragment.DoPinyinFillBlankFragment;
import com.cyrevel.wisdom.homework.fragment.DoSortFragment;
import com.cyrevel.wisdom.homework.fragment.DoXSOralFragment;
import com.cyrevel.wisdom.presenter.DoTopicListPresenter;
import com.cyrevel.wisdom.teacher.homework.fragment.StudentHomeworkMainFragment;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.stkouyu.SkEgnManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import standin.SchoolServer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudentHomeworkTest extends AppTest {

    /**
     * The login user shared by the student tests; its userId s1 is what requests are checked to
     * send as userId or studentId.
     */
    public static final String STUDENT = "{\"userId\":\"s1\",\"userType\":\"student\",\"userName\":\"小明\",\"classCode\":\"301\"}";

    /**
     * data is inserted as raw JSON text, not quoted, so callers pass an array, an object, null or
     * an already quoted string; for example ok("null") gives a reply with resultCode 0 whose data
     * is null.
     */
    public static String ok(String data) {
        return "{\"resultCode\":\"0\",\"message\":\"\",\"data\":" + data + "}";
    }

    /**
     * options is spliced raw between the brackets of optionList, so callers pass comma-joined
     * option objects, or an empty string for no options. The stem is built from the id, which is
     * why a first page reads "1. 第1题". Tests add fields by replacing the "optionList" key, which
     * works because that key appears once in the output.
     */
    public static String topic(int id, String type, String options) {
        return "{\"id\":" + id + ",\"pid\":-1,\"itemType\":\"" + type + "\",\"doingWay\":\"normal\",\"topic\":\"第" + id + "题\",\"optionList\":[" + options + "]}";
    }

    /** One topic of every type the homework pager renders. */
    static String model(int id, String name) {
        // Two options with 11 marked correct and 12 not; blank is a single option carrying its
        // correct answer.
        String choice = "{\"optionId\":\"11\",\"optionContent\":\"A\",\"isCorrect\":\"1\"},{\"optionId\":\"12\",\"optionContent\":\"B\",\"isCorrect\":\"0\"}";
        String blank = "{\"optionId\":\"21\",\"correctAnswer\":\"1\"}";
        // Eleven types at indexes 0 to 10; the indexes tested below single out axisFillBlank (5),
        // classify (7) and oralMath (9).
        String[] types = {"singleChoice", "judgement", "fillBlank", "selectFillBlank", "pinyinBlank", "axisFillBlank",
                "match", "classify", "drag", "oralMath", "oralWord"};
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < types.length; i++) {
            if (i > 0) items.append(',');
            // Because && binds tighter than ||, the two choice options go to index 0 and indexes 6
            // to 8 (singleChoice, match, classify, drag), and every other index gets the single
            // blank option. Topic ids run from 100 to 110.
            String t = topic(100 + i, types[i], i == 0 || i >= 6 && i <= 8 ? choice : blank);
            if (i == 5) { // 轴填空: the image and its blanks come in content
                // content is an escaped JSON string holding an image of 100 by 50 and one blank
                // region given by x, y, w and h, inserted before the optionList key.
                t = t.replace("\"optionList\"", "\"content\":\"{\\\"image\\\":{\\\"url\\\":\\\"a.png\\\",\\\"w\\\":100,\\\"h\\\":50},"
                        + "\\\"data\\\":[{\\\"w\\\":0.2,\\\"h\\\":0.2,\\\"x\\\":0.1,\\\"y\\\":0.1}]}\",\"optionList\"");
            }
            if (i == 9) { // 口算: "?" marks a blank, its answer comes in selectFillBlankoptionList
                // The oralMath topic is rebuilt from scratch, discarding the one made above, with
                // one "1+1=?" option whose single empty student answer matches its one ? and whose
                // correct answer is 2.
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
        // The search is depth-first with parents before children, and the first match wins. Only
        // exact text equality counts, so buttons, being TextView subclasses, are found by their
        // label. It returns null when nothing under root shows the text.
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
        // One record in the list, so the wait below ends at a count of 1.
        server.answer("homework/getStudentTaskInfoList", ok("{\"pageNo\":1,\"records\":[{\"id\":5,\"taskType\":\"objective\",\"title\":\"周末练习\",\"recordStatus\":0,\"disciplineCode\":\"Math\",\"disciplineName\":\"数学\"}]}"));
        server.answer("homework/getTaskDetail", ok("{\"id\":5,\"taskType\":\"objective\",\"title\":\"周末练习\",\"studentRecordInfo\":{\"id\":9,\"modelList\":["
                + "{\"id\":71,\"modelName\":\"计算\",\"modelType\":\"objective\",\"doState\":0,\"itemlist\":["
                + topic(1, "singleChoice", "{\"optionId\":\"11\",\"optionContent\":\"A\"},{\"optionId\":\"12\",\"optionContent\":\"B\"}") + "]}]}}"));
        // This reply is not wrapped by ok(); only its resultCode and message are given.
        server.answer("homework/saveRecordItemInfo", "{\"resultCode\":\"0\",\"message\":\"提交成功\"}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new StudentHomeworkMainFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recycle_student_homework_task_list);
        await(() -> list.getAdapter().getItemCount() == 1);
        // A RecyclerView creates its child views during layout, so this pass is needed before
        // getChildAt(0) returns the task's row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        // The list starts the detail screen for a result, so the intent is read from the
        // for-result queue.
        Intent detailIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        HomeWorkDetailActivity detail = Robolectric.buildActivity(HomeWorkDetailActivity.class, detailIntent).setup().get();
        // The detail's model list fills after its getTaskDetail reply and holds the one model 71.
        await(() -> detail.recycleView.getAdapter().getItemCount() == 1);
        // Calling the item click handler directly, with no view, opens model 0.
        detail.onItemClick(null, 0);
        DoHomeWorkActivity doHomework = Robolectric.buildActivity(DoHomeWorkActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The first question page must exist before its options list is looked up.
        idle();
        // 选 B，交卷并确认
        RecyclerView options = doHomework.findViewById(R.id.choice_option_recycler_view);
        // A holder made and bound by hand for position 1 gives option B without laying out the
        // options list.
        RecyclerView.ViewHolder b = options.getAdapter().createViewHolder(options, options.getAdapter().getItemViewType(1));
        options.getAdapter().bindViewHolder(b, 1);
        b.itemView.findViewById(R.id.item_view).performClick();
        doHomework.onViewClick(doHomework.findViewById(R.id.submit_button));
        // Submit asks for confirmation, and the dialog's confirm button is found by its label.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        await(() -> server.last("homework/saveRecordItemInfo") != null);
        SchoolServer.Call call = server.last("homework/saveRecordItemInfo");
        // taskId 5 is the task's id, recordId 9 the student record's id, userId comes from the
        // login, and answer 12 is option B's id.
        assertEquals("5", call.params.get("taskId"));
        assertEquals("9", call.params.get("recordId"));
        assertEquals("s1", call.params.get("userId"));
        assertTrue(call.params.get("items"), call.params.get("items").contains("\"answer\":\"12\""));
    }

    @Test
    public void homeworkTaskOpensItsModelsAndEveryQuestionTypeRenders() {
        login(STUDENT);
        // Two models, each holding one topic of every type that model() builds.
        server.answer("homework/getTaskDetail", ok("{\"id\":5,\"taskType\":\"objective\",\"title\":\"周末练习\",\"studentRecordInfo\":{\"id\":9,\"modelList\":["
                + model(71, "计算") + "," + model(72, "阅读") + "]}}"));
        HomeworkTaskInfoBean task = new Gson().fromJson("{\"id\":5,\"taskType\":\"objective\",\"title\":\"周末练习\"}", HomeworkTaskInfoBean.class);
        Intent intent = new Intent(app(), HomeWorkDetailActivity.class).putExtra("HomeworkTaskInfoBean", (Parcelable) task);
        final HomeWorkDetailActivity detail = Robolectric.buildActivity(HomeWorkDetailActivity.class, intent).setup().get();
        // One row per model, so two rows.
        await(() -> detail.recycleView.getAdapter().getItemCount() == 2);
        assertEquals("5", server.last("homework/getTaskDetail").params.get("taskId"));

        // Position 1 is model 72, whose name must become the answering screen's title.
        detail.onItemClick(null, 1);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(DoHomeWorkActivity.class.getName(), next.getComponent().getClassName());
        DoHomeWorkActivity doHomework = Robolectric.buildActivity(DoHomeWorkActivity.class, next).setup().get();
        assertEquals("阅读", ((TextView) doHomework.findViewById(R.id.title)).getText().toString());
        // A set, because several fragments can be alive at once; only membership is checked, not
        // which page showed which type.
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 11; i++) {
            doHomework.doHomeworkViewPager.setCurrentItem(i);
            idle();
            // The position text is one-based over the 11 topics, so item 0 shows 1/11 and item 10
            // shows 11/11.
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
    public void readingSubQuestionShowsThePassage() {
        login(STUDENT);
        // A reading topic with a two-entry attachUrl (image and audio, as an escaped JSON string)
        // and two sub-questions, ids 2 and 3.
        String reading = "{\"id\":1,\"pid\":-1,\"itemType\":\"reading\",\"topic\":\"春天来了，小草绿了。\","
                + "\"attachUrl\":\"[{\\\"url\\\":\\\"http://cdn/spring.png\\\",\\\"type\\\":\\\"image\\\"},{\\\"url\\\":\\\"http://cdn/spring.mp3\\\",\\\"type\\\":\\\"audio\\\"}]\",\"subList\":["
                + topic(2, "singleChoice", "{\"optionId\":\"11\",\"optionContent\":\"A\"},{\"optionId\":\"12\",\"optionContent\":\"B\"}") + "," + topic(3, "judgement", "") + "]}";
        // The model holds the reading first and then judgement topic 4.
        server.answer("homework/getTaskDetail", ok("{\"id\":5,\"taskType\":\"objective\",\"title\":\"周末练习\",\"studentRecordInfo\":{\"id\":9,\"modelList\":["
                + "{\"id\":71,\"modelName\":\"阅读\",\"modelType\":\"objective\",\"doState\":0,\"itemlist\":[" + reading + "," + topic(4, "judgement", "") + "]}]}}"));
        HomeworkTaskInfoBean task = new Gson().fromJson("{\"id\":5,\"taskType\":\"objective\",\"title\":\"周末练习\"}", HomeworkTaskInfoBean.class);
        Intent intent = new Intent(app(), HomeWorkDetailActivity.class).putExtra("HomeworkTaskInfoBean", (Parcelable) task);
        final HomeWorkDetailActivity detail = Robolectric.buildActivity(HomeWorkDetailActivity.class, intent).setup().get();
        await(() -> detail.recycleView.getAdapter().getItemCount() == 1);
        detail.onItemClick(null, 0);
        DoHomeWorkActivity doHomework = Robolectric.buildActivity(DoHomeWorkActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        idle();
        // 小题页上方是文章（题号、文字，再是图），下方是小题
        View page = page(doHomework, DoChoiceFragment.class);
        // The passage carries the reading's number 1, and the sub-question is numbered from 1
        // inside its own list.
        assertNotNull(withText(page.findViewById(R.id.reading_recycler_view), "1. 春天来了，小草绿了。"));
        assertNotNull(withText(page.findViewById(R.id.topic_recycler_view), "1. 第2题"));
        // 文章的录音点一下就播放
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://cdn/spring.mp3"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The passage audio's URL is registered with the shadow player just above, with a 3000 ms
        // length and no preparation delay, because Robolectric's shadow player can prepare only
        // sources it has media info for.
        page.findViewById(R.id.topic_audio).performClick();
        idle();
        // Playing swaps the button image to the pause drawable, identified by the resource it was
        // created from.
        assertEquals(R.drawable.audio_play_pause_bt, shadowOf(((ImageView) page.findViewById(R.id.play_bt_image)).getDrawable()).getCreatedFromResId());
        // 文章后的大题是第2题（不按小题展开后的位置编号）
        doHomework.doHomeworkViewPager.setCurrentItem(2);
        idle();
        // Pages 0 and 1 are the two sub-questions, so page 2 shows topic 4.
        assertNotNull(withText(doHomework.doHomeworkViewPager, "2. 第4题"));
    }

    @Test
    public void submitTurnsToTheFirstUnansweredTopic() {
        login(STUDENT);
        // The activity below is built with no intent, so the task and model are set on the
        // presenter's static state first.
        DoTopicListPresenter.setTaskInfoBean(new Gson().fromJson("{\"id\":5,\"taskType\":\"objective\"}", HomeworkTaskInfoBean.class));
        DoTopicListPresenter.setTopicModelBean(new Gson().fromJson("{\"id\":71,\"modelName\":\"计算\",\"modelType\":\"objective\",\"doState\":0,\"itemlist\":["
                + topic(1, "singleChoice", "{\"optionId\":\"11\",\"isCorrect\":\"1\"},{\"optionId\":\"12\",\"isCorrect\":\"0\"}") + ","
                + topic(2, "judgement", "{\"optionId\":\"21\"}") + "]}", TopicModelBean.class));
        DoHomeWorkActivity activity = Robolectric.buildActivity(DoHomeWorkActivity.class).setup().get();
        // Neither topic is answered, so submit shows the unfinished toast and sends nothing.
        activity.onViewClick(activity.findViewById(R.id.submit_button));
        idle();
        assertEquals("您的题目还没做完", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.last("homework/saveRecordItemInfo"));
        // The top arrow leaves the screen.
        click(activity.findViewById(R.id.do_topic_arrow_image));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextOnTheLastWrongTopicStaysOnIt() {
        login(STUDENT);
        // An empty statistics list is scripted for the review mode set by doState 3.
        server.answer("homework/getMistakeItemStatList", ok("[]"));
        DoTopicListPresenter.setTaskInfoBean(new Gson().fromJson("{\"id\":5,\"taskType\":\"objective\"}", HomeworkTaskInfoBean.class));
        // Each topic gets an exerciseId inserted before pid, and only topic 2 also carries
        // optionState 1.
        DoTopicListPresenter.setTopicModelBean(new Gson().fromJson("{\"id\":71,\"modelName\":\"计算\",\"modelType\":\"objective\",\"doState\":3,\"itemlist\":["
                + topic(1, "judgement", "{\"optionId\":\"11\"}").replace("\"pid\"", "\"exerciseId\":\"1\",\"pid\"") + ","
                + topic(2, "judgement", "{\"optionId\":\"21\"}").replace("\"pid\"", "\"exerciseId\":\"2\",\"optionState\":1,\"pid\"") + "]}", TopicModelBean.class));
        DoHomeWorkActivity activity = Robolectric.buildActivity(DoHomeWorkActivity.class).setup().get();
        TextView position = activity.findViewById(R.id.topic_position);
        // Both topics are listed at first.
        await(() -> "1/2".equals(position.getText().toString()));
        // Switching to wrong topics leaves one of the two, as 1/1 shows.
        activity.onViewClick(activity.findViewById(R.id.check_wrong_button));
        assertEquals("1/1", position.getText().toString());
        // Next on the last and only wrong topic must not move past it.
        activity.onViewClick(activity.findViewById(R.id.next_arrow_image)); // as a next-topic event does
        assertEquals("1/1", position.getText().toString());
    }

    /** A touch at (x, y) of the view's own area, handed to the view as its parent would. */
    static void touch(View view, long downTime, int action, float x, float y) {
        // The arguments are downTime, eventTime, action, x, y and metaState; callers reuse one
        // downTime so DOWN, MOVE and UP form one gesture, and the event time is now.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool after dispatch, so the view must not keep it.
        event.recycle();
    }

    /** Taps record on a spoken question's page, reads 1.5 s aloud into the engine's file, taps stop; the upload comes back. */
    static void speak(View page, String webUrl) throws IOException {
        // Microphone and storage permissions are granted on the shadow application before the
        // record tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        View record = page.findViewById(R.id.record_voice_view);
        record.performClick();
        // Advance the main looper 300 ms after the tap, before the engine's last record path is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        String wav = SkEgnManager.getInstance(RuntimeEnvironment.getApplication()).getLastRecordPath();
        // Writes 1500 ms of audio to the path the engine gives for its last recording.
        SpeechAudio.write(new File(wav), 1500);
        record.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Reports the wav file as uploaded at webUrl, the URL the hand-in then sends as mp3Url.
        new UpLoadFileManager().setUpLoadFileScuess(webUrl, wav);
    }

    static View page(FragmentActivity activity, Class<?> type) {
        // Returns the view of the first fragment of the given type that the activity's fragment
        // manager holds, or null if there is none; it is also null for a fragment that has no
        // view.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    @Test
    public void matchClassifySortOralMathsAndSpokenAnswersAreHandedIn() throws Exception {
        login(STUDENT);
        server.answer("homework/saveRecordItemInfo", "{\"resultCode\":\"0\",\"message\":\"提交成功\"}");
        server.answer("log/saveUserEvalutionRecord", ok("{}"));
        DoTopicListPresenter.setTaskInfoBean(new Gson().fromJson("{\"id\":5,\"taskType\":\"objective\",\"studentRecordInfo\":{\"id\":9}}", HomeworkTaskInfoBean.class));
        // The match options use position 1 and 2 for the two sides; classify has three classes;
        // drag has three items in order 一, 二, 三; oralMath, oralWord and pinyinBlank follow, the
        // last with one spelling per blank.
        DoTopicListPresenter.setTopicModelBean(new Gson().fromJson("{\"id\":71,\"modelName\":\"综合\",\"modelType\":\"objective\",\"doState\":0,\"itemlist\":["
                + topic(1, "match", "{\"optionId\":\"a1\",\"optionContent\":\"苹果\",\"position\":\"1\"},{\"optionId\":\"a2\",\"optionContent\":\"香蕉\",\"position\":\"1\"},"
                + "{\"optionId\":\"b1\",\"optionContent\":\"红\",\"position\":\"2\"},{\"optionId\":\"b2\",\"optionContent\":\"黄\",\"position\":\"2\"}") + ","
                + topic(2, "classify", "{\"optionId\":\"k1\",\"optionContent\":\"梨\"},{\"optionId\":\"k2\",\"optionContent\":\"猫\"}")
                        .replace("\"optionList\"", "\"classList\":[{\"classId\":\"c1\",\"className\":\"水果\"},{\"classId\":\"c2\",\"className\":\"动物\"},{\"classId\":\"c3\",\"className\":\"颜色\"}],\"optionList\"") + ","
                + topic(3, "drag", "{\"optionId\":\"d1\",\"optionContent\":\"一\"},{\"optionId\":\"d2\",\"optionContent\":\"二\"},{\"optionId\":\"d3\",\"optionContent\":\"三\"}") + ","
                + topic(4, "oralMath", "{\"optionId\":\"m1\",\"optionContent\":\"1+1=?\",\"studentMathsAnswer\":[\"\"]}")
                        .replace("\"optionList\"", "\"selectFillBlankoptionList\":[{\"answer\":[\"2\"]}],\"optionList\"") + ","
                + topic(5, "oralWord", "").replace("\"optionList\"", "\"speechValuationBean\":{\"texten\":\"good morning\",\"evalState\":1},\"optionList\"") + ","
                + topic(6, "pinyinBlank", "{\"optionId\":\"p1\"},{\"optionId\":\"p2\"}")
                        .replace("\"optionList\"", "\"pinyinBlankOptionList\":[{\"optionSpell\":\"chūn\"},{\"optionSpell\":\"tiān\"}],\"optionList\"")
                + "]}", TopicModelBean.class));
        DoHomeWorkActivity activity = Robolectric.buildActivity(DoHomeWorkActivity.class).setup().get();
        idle();

        // 连线：苹果—红，香蕉—黄
        View match = page(activity, DoMatchFragment.class);
        assertNotNull(withText(match, "1. 第1题"));
        // Clicking apple, red, banana and yellow in this order pairs a1 with b1 and a2 with b2, as
        // the answer check expects.
        for (String option : new String[]{"苹果", "红", "香蕉", "黄"}) {
            // withText returns the inner text view, so climb the parents to the item view that
            // takes the click.
            View item = withText(match, option);
            while (item.getId() != R.id.do_match_item_view) item = (View) item.getParent();
            item.performClick();
        }
        // 交卷：分类题还没做，翻到分类题
        activity.onViewClick(activity.findViewById(R.id.submit_button));
        idle();
        assertEquals("您的题目还没做完", ShadowToast.getTextOfLatestToast());
        // Page 1 is the classify topic, the first one not yet answered, and no save request has
        // gone out.
        assertEquals(1, activity.doHomeworkViewPager.getCurrentItem());
        assertNull(server.last("homework/saveRecordItemInfo"));

        // 分类：梨拖进水果，猫拖进动物
        View classify = page(activity, DoClassifyFragment.class);
        ViewGroup options = classify.findViewById(R.id.option_flow_layout);
        String[] categories = {"水果", "动物"};
        // Option i goes to category i: pear k1 to fruit c1 and cat k2 to animal c2; the third
        // class stays empty and is left out of the answer.
        for (int i = 0; i < 2; i++) {
            View option = options.getChildAt(i);
            long down = SystemClock.uptimeMillis();
            // Press one pixel inside the option's top-left corner, in the flow layout's
            // coordinates.
            touch(options, down, MotionEvent.ACTION_DOWN, option.getLeft() + 1, option.getTop() + 1);
            int[] at = new int[2];
            withText(classify, categories[i]).getLocationOnScreen(at);
            // Release at the category label's screen location plus one pixel.
            touch(options, down, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1);
        }

        // 排序：长按“二”拖到“一”的位置
        activity.doHomeworkViewPager.setCurrentItem(2);
        idle();
        RecyclerView grid = page(activity, DoSortFragment.class).findViewById(R.id.do_sort_grid_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        View first = grid.getChildAt(0);
        View second = grid.getChildAt(1);
        long down = SystemClock.uptimeMillis();
        touch(grid, down, MotionEvent.ACTION_DOWN, second.getLeft() + 1, second.getTop() + 1);
        // One second of looper time passes the platform's default long-press timeout of 500 ms, so
        // the hold turns into a drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 拖过“一”的起点一点，才换位
        float x = first.getLeft();
        float y = first.getTop();
        // Two moves to the first cell's top-left and a release there give the order d2, d1, d3
        // checked later.
        touch(grid, down, MotionEvent.ACTION_MOVE, x, y);
        touch(grid, down, MotionEvent.ACTION_MOVE, x, y);
        touch(grid, down, MotionEvent.ACTION_UP, x, y);
        idle();

        // 口算：用算式键盘填 2
        activity.doHomeworkViewPager.setCurrentItem(3);
        idle();
        View oralMath = page(activity, DoOralMathFragment.class);
        // 题干排好后在“?”处放上输入框
        assertTrue(((ViewGroup) oralMath.findViewById(R.id.editBlankArray)).getChildAt(0).getWidth() > 0);
        // The keyboard's 2 key fills the single ? blank, which is sent as [["2"]].
        withText(oralMath.findViewById(R.id.arithmetic_keyboard_view), "2").performClick();

        // 口语：读 good morning，评分并上传
        activity.doHomeworkViewPager.setCurrentItem(4);
        idle();
        // Page 4 is the oralWord topic; speak records it and reports its upload at word.mp3.
        speak(page(activity, DoXSOralFragment.class), "http://cdn/word.mp3");

        // 拼音填空：只填一空，交卷翻回此题；两空都填才交
        ViewGroup pinyin = page(activity, DoPinyinFillBlankFragment.class).findViewById(R.id.pinyin_fill_blank_view);
        ((EditText) pinyin.getChildAt(1)).setText("春");
        // Only child 1, the first of the pinyin view's two edit boxes at children 1 and 3, has
        // been filled, so this submit must turn to that topic.
        activity.onViewClick(activity.findViewById(R.id.submit_button));
        idle();
        assertEquals("您的题目还没做完", ShadowToast.getTextOfLatestToast());
        // Page 5 is the pinyin topic, the sixth in the model.
        assertEquals(5, activity.doHomeworkViewPager.getCurrentItem());
        ((EditText) pinyin.getChildAt(3)).setText("天");

        // With child 3 filled too, submit reaches the confirm dialog.
        activity.onViewClick(activity.findViewById(R.id.submit_button));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        await(() -> server.last("homework/saveRecordItemInfo") != null);
        // items holds one entry per topic in model order, so index 0 is the match and index 5 the
        // pinyin blanks.
        JSONArray items = new JSONArray(server.last("homework/saveRecordItemInfo").params.get("items"));
        assertEquals("[{\"source\":\"a1\",\"target\":\"b1\"},{\"source\":\"a2\",\"target\":\"b2\"}]", items.getJSONObject(0).getJSONArray("answer").toString());
        assertEquals("[{\"classId\":\"c1\",\"optionId\":[\"k1\"]},{\"classId\":\"c2\",\"optionId\":[\"k2\"]}]", items.getJSONObject(1).getJSONArray("answer").toString());
        assertEquals("[\"d2\",\"d1\",\"d3\"]", items.getJSONObject(2).getJSONArray("answer").toString());
        assertEquals("[[\"2\"]]", items.getJSONObject(3).getJSONArray("answer").toString());
        JSONObject spoken = items.getJSONObject(4).getJSONArray("answer").getJSONObject(0);
        assertEquals("http://cdn/word.mp3", spoken.getString("mp3Url"));
        // The spoken entry carries the score and, as a JSON string, the engine result whose
        // overall is also 100.
        assertEquals(100, spoken.getInt("speechEvaluationScore"));
        assertEquals(100, new JSONObject(spoken.getString("speechEvaluationResult")).getInt("overall"));
        // The pinyin answer is read with getString as the JSON text of the filled blanks in order.
        assertEquals("[\"春\",\"天\"]", items.getJSONObject(5).getString("answer"));
    }

    @Test
    public void oralMathsAnswerOfAQuestionAfterOneWithTwoBlanksShowsInItsOwnBox() {
        login(STUDENT);
        DoTopicListPresenter.setTaskInfoBean(new Gson().fromJson("{\"id\":5,\"taskType\":\"objective\"}", HomeworkTaskInfoBean.class));
        // The first option has two ? blanks with two empty student answers; the second has one ?
        // and a stored answer of 4.
        DoTopicListPresenter.setTopicModelBean(new Gson().fromJson("{\"id\":71,\"modelName\":\"口算\",\"modelType\":\"objective\",\"doState\":0,\"itemlist\":["
                + topic(1, "oralMath", "{\"optionId\":\"m1\",\"optionContent\":\"?+?=3\",\"studentMathsAnswer\":[\"\",\"\"]},"
                        + "{\"optionId\":\"m2\",\"optionContent\":\"2+2=?\",\"studentAnswer\":\"4\",\"studentMathsAnswer\":[\"\"]}")
                        .replace("\"optionList\"", "\"selectFillBlankoptionList\":[{\"answer\":[\"1\",\"2\"]},{\"answer\":[\"4\"]}],\"optionList\"")
                + "]}", TopicModelBean.class));
        DoHomeWorkActivity activity = Robolectric.buildActivity(DoHomeWorkActivity.class).setup().get();
        idle();
        ViewGroup boxes = page(activity, DoOralMathFragment.class).findViewById(R.id.editBlankArray);
        // Three boxes: two for the first option and one for the second.
        assertEquals(3, boxes.getChildCount());
        assertEquals("", ((EditText) boxes.getChildAt(1)).getText().toString());
        // Box 1, the first option's second blank, stays empty and box 2 shows 4, so the stored
        // answer of the second option lands in its own box.
        assertEquals("4", ((EditText) boxes.getChildAt(2)).getText().toString());
    }

    @Test
    public void littleExamShowsItsBriefAndStartsTheExam() {
        login(STUDENT);
        // An exam with examDuration 600 and one model built by model(), hence 11 topics.
        server.answer("homework/getExamTaskDetail", ok("{\"id\":8,\"taskType\":\"exam\",\"title\":\"单元小考\",\"examDuration\":600,\"modelList\":["
                + model(81, "小考") + "]}"));
        HomeworkTaskInfoBean task = new Gson().fromJson("{\"id\":8,\"taskType\":\"exam\",\"title\":\"单元小考\"}", HomeworkTaskInfoBean.class);
        Intent intent = new Intent(app(), LittleExamBriefActivity.class).putExtra("HomeworkTaskInfoBean", (Parcelable) task);
        final LittleExamBriefActivity activity = Robolectric.buildActivity(LittleExamBriefActivity.class, intent).setup().get();
        final TextView info = activity.findViewById(R.id.exam_info);
        // 11 topics from model(), and 600 seconds shown as 10 minutes.
        await(() -> "共11题，限时10分钟".equals(info.getText().toString()));
        // The exam detail is requested for the logged-in student s1.
        assertEquals("s1", server.last("homework/getExamTaskDetail").params.get("studentId"));
        activity.onViewClick(activity.findViewById(R.id.start_button));
        Intent exam = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoHomeWorkActivity.class.getName(), exam.getComponent().getClassName());
        // Starting the exam puts model 81 on the presenter's static model.
        assertEquals(81, DoTopicListPresenter.getTopicModelBean().getId());
        // 时间到自动交卷；被拒时（考试还没有学生记录）提示重新提交并离开
        server.answer("homework/saveRecordItemInfo", "{\"resultCode\":\"1\",\"message\":\"考试已结束\"}");
        DoHomeWorkActivity doExam = Robolectric.buildActivity(DoHomeWorkActivity.class, exam).setup().get();
        // A rejecting save reply (resultCode 1) is scripted just above; 601 s of looper time
        // passes the 600 s limit, so the timed hand-in runs, is rejected, and the screen leaves
        // with the failure toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
        await(doExam::isFinishing);
        assertEquals("提交失败，请重新提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redoingTheMistakesOfAChapterSendsTheNewAnswers() {
        login(STUDENT);
        server.answer("selftest/saveExamUserMistake", "{\"resultCode\":\"0\",\"message\":\"全部答对\",\"star\":5}");
        String ab = "{\"optionId\":\"11\",\"optionContent\":\"A\"},{\"optionId\":\"12\",\"optionContent\":\"B\"}";
        // The reading has mistakeId 50 and one single-choice sub-question with id 2; the refetch
        // returns it together with topic 1.
        String reading = "{\"id\":5,\"mistakeId\":50,\"pid\":-1,\"itemType\":\"reading\",\"topic\":\"短文\",\"subList\":[" + topic(2, "singleChoice", ab) + "]}";
        server.answer("selftest/getMistakeExerciseList", ok("[" + reading + "," + topic(1, "singleChoice", ab) + "]"));
        server.answer("homework/getMistakeItemStatList", ok("[]"));
        server.answer("selftest/deleteExamUserMistake", ok("\"\""));
        Gson gson = new Gson();
        // The screen opens with the single topic 1.
        ArrayList<TopicBean> topics = gson.fromJson("[" + topic(1, "singleChoice", ab) + "]",
                new TypeToken<ArrayList<TopicBean>>() { }.getType());
        // as WrongCollectionPreviewActivity opens it
        Intent intent = new Intent(app(), DoWrongCollectionActivity.class).putParcelableArrayListExtra("WrongCollectionTopicList", topics)
                .putExtra("MistakeBookBean", (Parcelable) gson.fromJson("{\"source\":\"kb\",\"bookId\":3}", MistakeBookBean.class))
                .putExtra("MistakeCatalogBean", (Parcelable) gson.fromJson("{\"catalogId\":7}", MistakeCatalogBean.class));
        DoWrongCollectionActivity activity = Robolectric.buildActivity(DoWrongCollectionActivity.class, intent).setup().get();
        idle();
        // Option B is picked through a holder bound by hand at position 1.
        RecyclerView options = activity.findViewById(R.id.choice_option_recycler_view);
        RecyclerView.ViewHolder b = options.getAdapter().createViewHolder(options, options.getAdapter().getItemViewType(1));
        options.getAdapter().bindViewHolder(b, 1);
        b.itemView.findViewById(R.id.item_view).performClick();
        activity.onViewClick(activity.findViewById(R.id.submit_button));
        // 交卷后按章节重新拉取错题
        await(() -> server.last("selftest/getMistakeExerciseList") != null);
        // The refetch is filtered by catalogId 7 from the MistakeCatalogBean extra.
        assertEquals("7", server.last("selftest/getMistakeExerciseList").params.get("catalogId"));
        // The hand-in carries the picked option 12.
        String answer = server.last("selftest/saveExamUserMistake").params.get("answer");
        assertTrue(answer, answer.contains("\"answer\":\"12\""));
        // 重新拉回两道错题（阅读小题、单选）；在"查看错题"里删掉阅读小题（按错题本的编号，同交卷前），"查看全部"里也不再有它
        TextView position = activity.findViewById(R.id.topic_position);
        // After the refetch the reading's one sub-question and the single choice make two pages.
        await(() -> "1/2".equals(position.getText().toString()));
        activity.onViewClick(activity.findViewById(R.id.check_wrong_button));
        // Delete asks for confirmation before the mistake is removed.
        activity.onViewClick(activity.findViewById(R.id.delete_button));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        await(() -> "1/1".equals(position.getText().toString()));
        // The mistakeId sent is 2, the id of the reading's sub-question, not the reading's
        // mistakeId 50.
        assertEquals("2", server.last("selftest/deleteExamUserMistake").params.get("mistakeId"));
        activity.onViewClick(activity.findViewById(R.id.check_wrong_button));
        // Switching the view again still shows one topic.
        assertEquals("1/1", position.getText().toString());
    }

    @Test
    public void anUnansweredMistakeDoesNotDropTheOthersFromTheHandIn() {
        login(STUDENT);
        server.answer("selftest/saveExamUserMistake", "{\"resultCode\":\"0\",\"message\":\"\",\"star\":3}");
        String ab = "{\"optionId\":\"11\",\"optionContent\":\"A\"},{\"optionId\":\"12\",\"optionContent\":\"B\"}";
        ArrayList<TopicBean> topics = new Gson().fromJson("[" + topic(1, "judgement", "{\"optionId\":\"21\"}") + "," + topic(2, "singleChoice", ab) + "]",
                new TypeToken<ArrayList<TopicBean>>() { }.getType());
        // Only the second topic, option B, is answered before launch; the judgement stays blank.
        topics.get(1).getOptionList().get(1).setCheckState(true);
        Intent intent = new Intent(app(), DoWrongCollectionActivity.class).putParcelableArrayListExtra("WrongCollectionTopicList", topics)
                .putExtra("MistakeBookBean", (Parcelable) new Gson().fromJson("{\"source\":\"kb\",\"bookId\":3}", MistakeBookBean.class))
                .putExtra("MistakeCatalogBean", (Parcelable) new Gson().fromJson("{\"catalogId\":7}", MistakeCatalogBean.class));
        DoWrongCollectionActivity activity = Robolectric.buildActivity(DoWrongCollectionActivity.class, intent).setup().get();
        activity.onViewClick(activity.findViewById(R.id.submit_button));
        await(() -> server.last("selftest/saveExamUserMistake") != null);
        String answer = server.last("selftest/saveExamUserMistake").params.get("answer");
        // Answer 12 must still be sent even though the judgement before it is unanswered.
        assertTrue(answer, answer.contains("\"answer\":\"12\""));
    }

    @Test
    public void wrongCollectionAsksForTheStudentsSources() {
        login(STUDENT);
        // A failed reply, resultCode 1, with a message and empty data.
        server.answer("selftest/getMistakeSourceList", "{\"resultCode\":\"1\",\"message\":\"暂无数据\",\"data\":[]}");
        Robolectric.buildActivity(StudentWrongCollectionActivity.class).setup();
        await(() -> server.last("selftest/getMistakeSourceList") != null);
        assertEquals("s1", server.last("selftest/getMistakeSourceList").params.get("userId"));
        // The failed reply's message is what the toast shows.
        await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wrongCollectionChapterOpensItsQuestions() {
        login(STUDENT);
        server.answer("selftest/getMistakeSourceList", ok("[{\"source\":\"kb\",\"sourceName\":\"数学\"}]"));
        server.answer("selftest/getMistakeBookList", ok("[{\"bookId\":3,\"bookName\":\"一上\"}]"));
        // Two catalogs of the one book; the second has id 7.
        server.answer("selftest/getMistakeCatalogList", ok("[{\"catalogId\":6,\"catalogName\":\"一\"},{\"catalogId\":7,\"catalogName\":\"二\"}]"));
        server.answer("selftest/getMistakeExerciseList", ok("[" + topic(1, "judgement", "") + "]"));
        StudentWrongCollectionActivity activity = Robolectric.buildActivity(StudentWrongCollectionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.catalog_recycler_view);
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Row 1 is catalog 7.
        list.getChildAt(1).findViewById(R.id.catalog_view).performClick();
        // Peek so the wait does not consume the intent read below.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("7", server.last("selftest/getMistakeExerciseList").params.get("catalogId"));
        // No dialog may still be showing when the question list opens: either none was shown or
        // the latest one is hidden again.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoWrongCollectionActivity.class.getName(), next.getComponent().getClassName());
        // The one topic from the exercise-list reply is passed on.
        assertEquals(1, next.<TopicBean>getParcelableArrayListExtra("WrongCollectionTopicList").size());
        assertEquals(7, next.<MistakeCatalogBean>getParcelableExtra("MistakeCatalogBean").getCatalogId());
    }

    @Test
    public void wrongCollectionBookSheetOpenedAfterTheModuleSheetWasClosedByBackChoosesTheTappedBook() {
        login(STUDENT);
        server.answer("selftest/getMistakeSourceList", ok("[{\"source\":\"kb\",\"sourceName\":\"数学\"}]"));
        server.answer("selftest/getMistakeBookList", ok("[{\"bookId\":3,\"bookName\":\"一上\"},{\"bookId\":4,\"bookName\":\"一下\"}]"));
        server.answer("selftest/getMistakeCatalogList", ok("[{\"catalogId\":6,\"catalogName\":\"一\"}]"));
        StudentWrongCollectionActivity activity = Robolectric.buildActivity(StudentWrongCollectionActivity.class).setup().get();
        await(() -> server.last("selftest/getMistakeCatalogList") != null);
        // the module sheet, closed by Back (the window closes itself)
        click(activity.findViewById(R.id.choose_grade_and_discipline_view));
        // Dismissing the module sheet's popup directly closes it without a choice, as Back would.
        shadowOf(activity.getApplication()).getLatestPopupWindow().dismiss();
        click(activity.findViewById(R.id.choose_book_view));
        // The latest popup is now the book sheet.
        RecyclerView books = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.discipline_recycler_view);
        // Row 1 is the second book, id 4.
        RecyclerView.ViewHolder row = books.getAdapter().createViewHolder(books, books.getAdapter().getItemViewType(1));
        books.getAdapter().bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.homework_condition_adapter_text).performClick();
        // The catalogs are requested again for the tapped book's id 4, and the book label shows
        // that book's name.
        await(() -> "4".equals(server.last("selftest/getMistakeCatalogList").params.get("bookId")));
        assertEquals("一下", ((TextView) activity.findViewById(R.id.choose_book_text)).getText().toString());
    }
}
