/*
 * Drives the teacher homework list in Robolectric against canned replies. After a teacher login,
 * the list fragment is hosted in a bare activity and its request and rows are checked. A tap then
 * opens the check-detail screen, and a long press only raises a dialog. A second test opens the
 * homework main activity and hands it to a shared helper that reloads after a cancelled custom
 * date.
 */
package com.cyrevel.wisdom.teacher.homework;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.TopicModelBean;
import com.cyrevel.wisdom.teacher.homework.activity.OralObjectiveHomeworkPreviewActivity;
import com.cyrevel.wisdom.teacher.homework.activity.TeacherCheckTaskDetailActivity;
import com.cyrevel.wisdom.teacher.homework.activity.TeacherHomeWorkMainActivity;
import com.cyrevel.wisdom.teacher.homework.fragment.TeacherHomeworkMainFragment;
import com.cyrevel.wisdom.zxxy.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeacherHomeworkTest extends AppTest {
    /**
     * Login payload for both tests; its userId t1 is what the list request must carry as the
     * userId parameter.
     */
    static final String TEACHER = "{\"userId\":\"t1\",\"userName\":\"王老师\",\"userType\":\"teacher\",\"schoolCode\":\"s1\",\"isAuthorize\":1}";

    /**
     * Wraps data in a success envelope with resultCode "0". The data is pasted in raw, so it must
     * already be valid JSON text: ok("[]") ends in "data":[]}.
     */
    static String ok(String data) {
        return "{\"resultCode\":\"0\",\"message\":\"\",\"data\":" + data + "}";
    }

    /**
     * Measures with zero specs, which are unspecified, then lays out at 1000×2000 so the
     * RecyclerView attaches child rows; until then getChildAt returns null.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void homeworkTabListsTasksAndOpensCheckDetail() {
        login(TEACHER);
        server.answer("homework/getTeacherTaskInfoList", ok("{\"pageNo\":1,\"records\":["
                + "{\"id\":7,\"title\":\"背诵古诗\",\"taskType\":\"oral\",\"taskStatus\":0,\"recordStatusVO\":{\"submitNum\":2,\"nodoNum\":3}},"
                + "{\"id\":8,\"title\":\"口算练习\",\"taskType\":\"objective\",\"taskStatus\":0,\"recordStatusVO\":{\"finishNum\":5,\"nodoNum\":1}}]}"));
        // A bare FragmentActivity hosts the fragment. commitNow adds it synchronously, so its view
        // and the recycle_view inside it exist before findViewById.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TeacherHomeworkMainFragment.newInstance()).commitNow();
        RecyclerView list = host.findViewById(R.id.recycle_view);
        // The reply has two records, so the adapter count reaching 2 means the load has been
        // applied.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(server.calls().stream().anyMatch(c -> c.path.endsWith("homework/getTeacherTaskInfoList") && "t1".equals(c.params.get("userId"))));
        layout(list);
        // The oral record has submitNum 2 and its row reads 待批 2; the objective record below is
        // expected to show its finishNum 5 instead.
        assertEquals("待批 2", ((TextView) list.getChildAt(0).findViewById(R.id.task_info_text1)).getText().toString());
        // Binds position 1 into a holder made for its view type, so the second row's text is read
        // straight from the adapter rather than from a laid-out child.
        RecyclerView.ViewHolder second = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().bindViewHolder(second, 1);
        assertEquals("完成 5", ((TextView) second.itemView.findViewById(R.id.task_info_text1)).getText().toString());

        list.getChildAt(0).performClick();
        ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(TeacherCheckTaskDetailActivity.class.getName(), next.intent.getComponent().getClassName());
        // 支持库 Fragment 发起时请求码高位带 Fragment 序号
        assertEquals(105, next.requestCode & 0xffff);

        // 长按：只弹出删除确认，不再打开作业
        shadowOf(host).clearNextStartedActivities();
        View row = list.getChildAt(0);
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Idling the main looper past the long-press timeout lets the pending long-press callback
        // run while the finger is still down; the UP that follows ends the gesture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aCancelledCustomDateKeepsTheShownPresetOnTheNextRefresh() {
        login(TEACHER);
        server.answer("homework/getTeacherTaskInfoList", ok("{\"pageNo\":1,\"records\":[]}"));
        // the task list that the teacher home's homework entry opens (TeacherHomeFragment)
        TeacherHomeWorkMainActivity main = Robolectric.buildActivity(TeacherHomeWorkMainActivity.class).setup().get();
        // Waits for the first list request so the helper starts from a loaded screen; the helper
        // must then return "7" for this path.
        await(() -> server.last("homework/getTeacherTaskInfoList") != null);
        assertEquals("7", reloadAfterACancelledCustomDate(main, "homework/getTeacherTaskInfoList"));
    }
}
