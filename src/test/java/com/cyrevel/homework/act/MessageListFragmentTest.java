/*
 * Robolectric tests for MessageListFragment, hosted in a bare FragmentActivity. As a teacher, they
 * check the list, the add button, queryType 2 and the type filter. They also check the remaining
 * count on a health clock-in row. As a student, they check the tag view, queryType 4 and the
 * server-error toast. A final test checks that an empty later page stops loading more. The class
 * also holds the TEACHER and STUDENT login fixtures and the ok() success envelope, which the other
 * chat and message tests import.
 */
package com.cyrevel.homework.act;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.homework.bean.MessageScreenSubModel;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.zxxy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageListFragmentTest extends AppTest {

    /**
     * The teacher fixture has isAuthorize 1 and school s1. The chat tests check s1 in their
     * request parameters.
     */
    static final String TEACHER = "{\"userId\":\"t1\",\"userName\":\"王老师\",\"userType\":\"teacher\",\"schoolCode\":\"s1\",\"isAuthorize\":1}";
    static final String STUDENT = "{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\",\"classCode\":\"c1\","
            + "\"studentInfo\":{\"classCode\":\"c1\",\"className\":\"一班\",\"grade\":\"1\",\"gradeName\":\"一年级\"}}";

    /**
     * ok() wraps data, unescaped, in a result-code-200 envelope with an empty message, so data
     * must itself be valid JSON. For example, ok("null") yields a data field of null.
     */
    static String ok(String data) {
        return "{\"resultCode\":200,\"message\":\"\",\"data\":" + data + "}";
    }

    /**
     * message() builds one list record whose msgCode is "m" followed by the id, for example "m1"
     * for id 1.
     */
    static String message(int id, String type, String name) {
        return "{\"id\":" + id + ",\"msgType\":\"" + type + "\",\"msgName\":\"" + name + "\",\"msgCode\":\"m" + id + "\",\"createBy\":\"t1\","
                + "\"createName\":\"王老师\",\"startTime\":\"2026-12-01 08:00\",\"msgDesc\":\"说明\",\"weekDays\":[\"1\",\"2\"],\"classInfoDTOList\":[]}";
    }

    private MessageListFragment open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageListFragment fragment = MessageListFragment.newInstance();
        // commitNow attaches the fragment synchronously, so getView() is already non-null when
        // open() returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void teacherSeesMessagesAndFiltersByType() {
        login(TEACHER);
        server.answer("message/getMyMessageList", ok("{\"records\":[" + message(1, "notice", "春游通知") + "," + message(2, "clock", "读书打卡") + "],\"total\":2}"));
        server.answer("message/getMessageInfoConditionTypeList", ok("{\"msgTypeList\":[{\"MsgType\":\"notice\",\"MsgTypeDesc\":\"通知\"}],"
                + "\"classTypeList\":[],\"creatorTypeList\":[]}"));
        MessageListFragment fragment = open();
        RecyclerView list = fragment.getView().findViewById(R.id.rcv_base);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.addImage).getVisibility());
        // The teacher's list request carries queryType 2.
        assertTrue(server.last("message/getMyMessageList").body.contains("\"queryType\":2"));

        // 筛选：选中"通知"后提交，请求带上 msgTypeList
        // the screen button does nothing until the filter options have come
        await(() -> fragment.getView().findViewById(R.id.screenBtn).performClick()
                && ShadowDialog.getLatestDialog() instanceof MessageScreenDiglog);
        MessageScreenDiglog dialog = (MessageScreenDiglog) ShadowDialog.getLatestDialog();
        RecyclerView options = dialog.findViewById(R.id.rcv_base);
        @SuppressWarnings("unchecked")
        ArrayList<MessageScreenSubModel> rows = getRows(options);
        for (MessageScreenSubModel row : rows) {
            if (row.getType() == 1) {
                row.setSelect(true);
            }
        }
        dialog.findViewById(R.id.submitBtn).performClick();
        await(() -> server.last("message/getMyMessageList").body.contains("msgTypeList"));
        // The selected row sends the MsgType "notice" from the condition answer.
        assertTrue(server.last("message/getMyMessageList").body.contains("\"msgTypeList\":[\"notice\"]"));
    }

    @Test
    public void healthClockRowShowsItsOwnRemainingCount() {
        login(TEACHER);
        // status, receiverNum 30 and clockerNum 26 are spliced in at the start of the record's
        // JSON object.
        String health = message(1, "healthClock", "健康打卡").replace("{\"id\"", "{\"status\":1,\"receiverNum\":30,\"clockerNum\":26,\"id\"");
        server.answer("message/getMyMessageList", ok("{\"records\":[" + health + "],\"total\":1}"));
        MessageListFragment fragment = open();
        RecyclerView list = fragment.getView().findViewById(R.id.rcv_base);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // 30 receivers minus 26 who clocked in gives the 4 shown in the label.
        assertEquals("4人未打卡", ((TextView) list.getChildAt(0).findViewById(R.id.clockNumLab)).getText().toString());
    }

    @Test
    public void studentTagsAndServerError() {
        login(STUDENT);
        server.answer("message/getMyMessageList", "{\"resultCode\":500,\"message\":\"服务器忙\"}");
        MessageListFragment fragment = open();
        await(() -> ShadowToast.showedToast("服务器忙"));
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.addImage).getVisibility());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.studentTagView).getVisibility());
        // The student's list request carries queryType 4 instead of the teacher's 2.
        assertTrue(server.last("message/getMyMessageList").body.contains("\"queryType\":4"));
    }

    @Test
    public void anEmptyLaterPageEndsLoadingMore() {
        login(TEACHER);
        server.answer("message/getMyMessageList", ok("{\"records\":[" + message(1, "notice", "春游通知") + "],\"total\":1}"));
        MessageListFragment fragment = open();
        RecyclerView list = fragment.getView().findViewById(R.id.rcv_base);
        await(() -> list.getAdapter().getItemCount() == 1);
        // 上拉加载第 2 页，它是空的：列表不变，再上拉也不再请求
        server.answer("message/getMyMessageList", ok("{\"records\":[]}"));
        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.smart_refresh);
        pullUp(refresh);
        // The pull-up asks for page 2 of the list.
        await(() -> server.last("message/getMyMessageList").body.contains("\"pageNum\":2"));
        // The number of recorded calls is taken before the second pull, so that any further
        // request would show up as an increase.
        int asked = server.calls().size();
        pullUp(refresh);
        // An always-true await is used to let pending work run before the count is compared.
        await(() -> true);
        assertEquals(asked, server.calls().size());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * The loop sends one event more than there are y values. Event 0 is DOWN at y 1000, events 1
     * and 2 are MOVEs to 950 and 100, and event 3 is UP, which reuses the last y of 100 through
     * Math.min. The result is a 900 px upward drag at x 100.
     */
    private static void pullUp(View refresh) {
        long now = SystemClock.uptimeMillis();
        float[] ys = {1000, 950, 100};
        for (int i = 0; i <= ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, ys[Math.min(i, ys.length - 1)], 0));
        }
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<MessageScreenSubModel> getRows(RecyclerView options) {
        try {
            // The field is looked up by name, so renaming it in the adapter makes this throw,
            // which is reported as an AssertionError.
            java.lang.reflect.Field f = options.getAdapter().getClass().getDeclaredField("screenSubModelArr");
            f.setAccessible(true);
            return (ArrayList<MessageScreenSubModel>) f.get(options.getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
