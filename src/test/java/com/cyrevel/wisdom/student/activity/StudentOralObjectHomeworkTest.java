/*
 * Tests the oral-object homework flow a student reaches from the homework list. The activity loads
 * the task with getTaskDetail and shows a topic counter. The student answers each topic in one
 * shared edit text, moving on with the next arrow. Submitting needs every topic answered and a
 * confirm in a dialog. Only then does saveOralModelRecordInfo carry the record, the task and one
 * item per topic, after which the screen finishes with RESULT_OK.
 */
package com.cyrevel.wisdom.student.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.zxxy.R;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StudentOralObjectHomeworkTest extends AppTest {

    @Test
    public void oralObjectHomeworkIsAnsweredTopicByTopicAndHandedIn() throws Exception {
        // Logs in as the shared student from StudentHomeworkTest, whose id the requests below are
        // expected to carry as s1.
        login(StudentHomeworkTest.STUDENT);
        // One model holding two topics, 91 and 92, so the counter reads 1/2 on the first and 2/2
        // on the last; record id 80 is what the save must send back as recordId.
        server.answer("homework/getTaskDetail", StudentHomeworkTest.ok("{\"id\":8,\"taskType\":\"oralObject\",\"studentRecordInfo\":{\"id\":80,\"recordStatus\":0},"
                + "\"oralModelList\":[{\"modelName\":\"朗读\",\"itemlist\":["
                + "{\"id\":91,\"topic\":\"Hello\",\"studentOralModel\":{\"id\":-1}},"
                + "{\"id\":92,\"topic\":\"Bye\",\"studentOralModel\":{\"id\":-1}}]}]}"));
        // The save answers with null data, and the test still expects the screen to finish with
        // RESULT_OK.
        server.answer("homework/saveOralModelRecordInfo", StudentHomeworkTest.ok("null"));
        // 学生作业列表点口语作业时的 extras (StudentHomeworkTaskListFragment.onItemClick)
        Intent intent = new Intent().putExtra("HomeworkTaskInfoBean",
                (Parcelable) new Gson().fromJson("{\"id\":8,\"taskType\":\"oralObject\"}", HomeworkTaskInfoBean.class));
        DoOralObjectHomeworkActivity activity = Robolectric.buildActivity(DoOralObjectHomeworkActivity.class, intent).setup().get();
        TextView position = activity.findViewById(R.id.topic_position);
        // The counter appears only once the detail response has been drawn, so the test waits on
        // it before touching anything.
        await(() -> "1/2".equals(position.getText().toString()));
        assertEquals("s1", server.last("homework/getTaskDetail").params.get("studentId"));

        // 本题未做不能进入下一题
        click(activity.findViewById(R.id.next_arrow_image));
        // The arrow is refused while the first topic has no text, and the toast asks for this
        // topic to be finished before the next one.
        assertEquals("请先完成本题，再进入下一题", ShadowToast.getTextOfLatestToast());
        EditText answer = activity.findViewById(R.id.enter_content_editText);
        answer.setText("hello");
        // With text entered the arrow moves on, taking the counter from 1/2 to 2/2.
        click(activity.findViewById(R.id.next_arrow_image));
        assertEquals("2/2", position.getText().toString());
        // Submitting while the second topic is still empty gives the unfinished toast, and no save
        // request is made.
        click(activity.findViewById(R.id.submit_button));
        assertEquals("您的题目还没做完", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("homework/saveOralModelRecordInfo"));

        // The same edit text serves every topic, so after the move this text becomes the second
        // topic's answer.
        answer.setText("bye");
        click(activity.findViewById(R.id.submit_button));
        // Submitting now opens a dialog; the save is sent only after its confirm button is
        // pressed.
        StudentHomeworkTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        await(() -> server.last("homework/saveOralModelRecordInfo") != null);
        Map<String, String> p = server.last("homework/saveOralModelRecordInfo").params;
        assertEquals("s1", p.get("userId"));
        // recordId is the studentRecordInfo id 80 from the detail, while taskId is the task's own
        // id 8.
        assertEquals("80", p.get("recordId"));
        assertEquals("8", p.get("taskId"));
        // items keeps topic order: entry 0 is topic 91 answered hello, entry 1 carries bye.
        JSONArray items = new JSONArray(p.get("items"));
        assertEquals(91, items.getJSONObject(0).getInt("modelId"));
        assertEquals("hello", items.getJSONObject(0).getJSONObject("answer").getString("text"));
        assertEquals("bye", items.getJSONObject(1).getJSONObject("answer").getString("text"));
        // The activity finishes only after the save, and it reports RESULT_OK to its caller.
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
