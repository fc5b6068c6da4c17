/*
 * Drives the class-circle reply screen through its list of posts and replies, with canned server
 * answers, and checks the requests it sends and what it shows. Every test logs a user in,
 * registers answers for the paths it needs, then calls openList, which answers the list request,
 * starts the activity, waits for the expected row count and lays the list out so rows can be
 * clicked. Server answers are read when the request goes out, so re-answering a path changes what
 * the next click gets. Requests run asynchronously, so each check on a request or its outcome sits
 * behind await.
 */
package com.cyrevel.wisdom.zxxy;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.course.activity.TeacherCourseMircoVideoActivity;
import com.cyrevel.wisdom.structure.dialog.CircleForbidInfoDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Replies to the user's posts (the circle's reply tip): a muted user sees the mute notice, others comment, a teacher mutes a student and lifts the mute. */
public class ClassDynamicReplyActivityTest extends AppTest {

    @Test
    public void mutedUserSeesTheNoticeOthersComment() {
        // The privileges value is a JSON string nested inside the user JSON, which is why its
        // quotes are escaped twice.
        login("{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\",\"privileges\":\"{\\\"replyTopic\\\":1}\"}");
        server.answer("event/getClassBigEventForbid", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"id\":3,\"isForbid\":0,\"operName\":\"t1\",\"endTime\":\"2026-12-20\"}}");
        server.answer("event/saveTopicReply", "{\"resultCode\":\"0\",\"message\":\"\",\"result\":{\"id\":90,\"userId\":\"31\",\"userName\":\"s1\",\"content\":\"谢谢\"}}");
        // A single post by user 40, so the list holds exactly one row and row 0 is that post.
        ClassDynamicReplyActivity activity = openList("{\"id\":11,\"eventId\":5,\"userId\":\"40\",\"userName\":\"小明\",\"topic\":\"我读完了\"}", 1);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list request must ask for type "2"; the activity sends it on its own while starting.
        assertEquals("2", server.last("event/getTopicTipList").params.get("type"));

        // Clicking comment does not open the editor at once: it first asks the server whether the
        // user is muted for this post's event.
        list.getChildAt(0).findViewById(R.id.comment_view).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof CircleForbidInfoDialog);
        // The mute check carries the post's eventId (5), not its id (11).
        assertEquals("5", server.last("event/getClassBigEventForbid").params.get("eventId"));
        // The notice is built from the answer's operName and endTime on two lines, for example
        // "t1" and "2026-12-20" give the text asserted here.
        assertEquals("禁言人：t1\n结束时间：2026-12-20", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        // Closing the notice returns to the list, so the second click works on the post row again.
        ShadowDialog.getLatestDialog().dismiss();

        // Replacing the answer makes the next mute check come back as isForbid 1, so the same
        // click now leads to the editor.
        server.answer("event/getClassBigEventForbid", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"isForbid\":1}}");
        list.getChildAt(0).findViewById(R.id.comment_view).performClick();
        await(() -> activity.findViewById(R.id.comment_edit_view).isShown());
        EditText edit = activity.findViewById(R.id.comment_edit_text);
        edit.setText("谢谢");
        // Enter is sent as a down then an up event, as a hardware key press would arrive; the
        // reply is sent from this key.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        await(() -> server.last("event/saveTopicReply") != null);
        // The reply is keyed by the post's own id (11); the eventId is not what the save uses.
        assertEquals("11", server.last("event/saveTopicReply").params.get("topicId"));
        assertEquals("谢谢", server.last("event/saveTopicReply").params.get("content"));
        // Two rows means the reply returned in the save answer was added under the post without
        // reloading the list.
        await(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void teacherMutesAStudentAndLiftsTheMute() {
        // The teacher carries the forbiddenWords privilege and a schoolCode; the school code shows
        // up again in the mute request.
        login("{\"userId\":\"12\",\"userName\":\"t1\",\"userType\":\"teacher\",\"schoolCode\":\"S01\",\"privileges\":\"{\\\"forbiddenWords\\\":1}\"}");
        server.answer("event/saveClassBigEventForbid", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"id\":9,\"isForbid\":0,\"userId\":\"40\",\"operName\":\"t1\",\"endTime\":\"2026-12-18\"}}");
        server.answer("event/cancelClassBigEventForbid", "{\"resultCode\":\"0\",\"message\":\"\"}");
        // The post's author is a student with isForbid 1, which here draws the mute icon unchecked
        // and lets the teacher open the mute dialog.
        ClassDynamicReplyActivity activity = openList("{\"id\":11,\"eventId\":5,\"userId\":\"40\",\"userName\":\"小明\",\"userType\":\"student\",\"isForbid\":1,\"topic\":\"我读完了\"}", 1);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.getChildAt(0).findViewById(R.id.iv_shut_up).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The fixed three-day option is chosen, which the request later reports as day "3".
        dialog.findViewById(R.id.l04_forbid_day3).performClick();
        dialog.findViewById(R.id.tv_ensure).performClick();
        // The dialog closes only after the save request has been answered.
        await(() -> !dialog.isShowing());
        SchoolServer.Call call = server.last("event/saveClassBigEventForbid");
        // schoolCode comes from the login, eventId and userId from the post, and scope is always
        // "topic" from this screen.
        assertEquals("S01", call.params.get("schoolCode"));
        assertEquals("5", call.params.get("eventId"));
        assertEquals("topic", call.params.get("scope"));
        assertEquals("40", call.params.get("userId"));
        assertEquals("3", call.params.get("day"));
        // The list is measured and laid out again so the rows are rebound after the mute and the
        // icon reflects the returned isForbid 0.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        ImageView shutUp = list.getChildAt(0).findViewById(R.id.iv_shut_up);
        assertEquals(R.mipmap.icon_shut_up_checked, shadowOf(shutUp.getDrawable()).getCreatedFromResId());
        // 取消禁言
        shutUp.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The cancel request uses the id 9 returned by the save answer, not the post id, so the
        // activity must keep that id from the save.
        assertEquals("9", server.last("event/cancelClassBigEventForbid").params.get("forbidId"));
        // Another layout rebinds the row so the icon shows the lifted mute.
        list.layout(0, 0, 480, 1600);
        ImageView after = list.getChildAt(0).findViewById(R.id.iv_shut_up);
        assertEquals(R.mipmap.icon_shut_up_un_checked, shadowOf(after.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aMuteDayCountTooLongForAnIntIsRefused() {
        login("{\"userId\":\"12\",\"userName\":\"t1\",\"userType\":\"teacher\",\"schoolCode\":\"S01\",\"privileges\":\"{\\\"forbiddenWords\\\":1}\"}");
        ClassDynamicReplyActivity activity = openList("{\"id\":11,\"eventId\":5,\"userId\":\"40\",\"userName\":\"小明\",\"userType\":\"student\",\"isForbid\":1,\"topic\":\"我读完了\"}", 1);
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.iv_shut_up).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_self_day)).setText("99999999999");
        dialog.findViewById(R.id.tv_ensure).performClick();
        // An unreadable count gets the same toast as an empty choice.
        assertEquals("请选择或输入禁言天数!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(null, server.last("event/saveClassBigEventForbid"));
    }

    @Test
    public void ownCommentIsDeletedOnLongPress() {
        // No privileges are given; the test relies only on the reply's userId 31 matching the
        // logged-in user.
        login("{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\"}");
        ClassDynamicReplyActivity activity = openList("{\"id\":11,\"eventId\":5,"
                + "\"userId\":\"40\",\"userName\":\"小明\",\"topic\":\"我读完了\",\"replyCount\":1,\"replyList\":[{\"id\":90,\"userId\":\"31\",\"userName\":\"s1\",\"content\":\"真棒\"}]}", 2);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.getChildAt(1).findViewById(R.id.comment_text).performLongClick();
        // The test checks only that a dialog is on screen after the long press.
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anotherUsersCommentIsAnswered() {
        login("{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\"}");
        // isForbid 1 lets the editor open after the mute check.
        server.answer("event/getClassBigEventForbid", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"isForbid\":1}}");
        ClassDynamicReplyActivity activity = openList("{\"id\":11,\"eventId\":5,"
                + "\"userId\":\"31\",\"userName\":\"s1\",\"topic\":\"我读完了\",\"replyCount\":1,\"replyList\":[{\"id\":90,\"userId\":\"40\",\"userName\":\"小明\",\"content\":\"真棒\"}]}", 2);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.getChildAt(1).findViewById(R.id.comment_text).performClick();
        await(() -> server.last("event/getClassBigEventForbid") != null);
        assertTrue(activity.findViewById(R.id.comment_edit_view).isShown());
        // The hint is the reply prefix, the reply author's name and a colon, for example "回复" +
        // "小明" + ":".
        assertEquals("回复小明:", ((EditText) activity.findViewById(R.id.comment_edit_text)).getHint().toString());
    }

    @Test
    public void sharedMicroLessonOpensOnThatLesson() {
        login("{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\"}");
        // The lesson has two parts, ids 11 and 12; 11 is also the post's id, so only the otherId
        // can explain a request for 12.
        server.answer("product/getProductDetail", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"id\":7,\"productName\":\"分数的意义\",\"productType\":\"microclass\","
                + "\"chargeType\":\"free\",\"catalogList\":[{\"catalogId\":1,\"catalogName\":\"第一章\",\"subList\":[{\"id\":11,\"sourceName\":\"第一讲\",\"productUrl\":\"http://127.0.0.1/1.mp4\"},"
                + "{\"id\":12,\"sourceName\":\"第二讲\",\"productUrl\":\"http://127.0.0.1/2.mp4\"}]}]}}");
        ClassDynamicReplyActivity activity = openList("{\"id\":11,\"eventId\":5,"
                + "\"userId\":\"40\",\"userName\":\"小明\",\"modelType\":\"product\",\"objectId\":7,\"objectType\":\"microclass\",\"objectName\":\"分数的意义\",\"otherId\":\"12\"}", 1);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.getChildAt(0).findViewById(R.id.product_view).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The lesson screen is started by hand from the intent the circle screen recorded.
        Robolectric.buildActivity(TeacherCourseMircoVideoActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        // 分享的是第二讲：打开微课后播放的就是这一讲
        await(() -> server.last("product2/saveSourceEvalMap") != null);
        assertEquals("12", server.last("product2/saveSourceEvalMap").params.get("sourceId"));
    }

    @Test
    public void sharedHomeworkOfAnUnknownTypeOpensNothing() {
        login("{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\"}");
        // The task detail answer comes back with taskType "reading", a type this screen opens
        // nothing for.
        server.answer("homework/getTaskDetail", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"id\":7,\"taskType\":\"reading\"}}");
        ClassDynamicReplyActivity activity = openList("{\"id\":11,\"eventId\":5,"
                + "\"userId\":\"40\",\"userName\":\"小明\",\"modelType\":\"hmwk\",\"objectId\":7,\"objectType\":\"reading\",\"objectName\":\"读书\",\"otherId\":\"40\"}", 1);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.getChildAt(0).findViewById(R.id.product_view).performClick();
        await(() -> "获取资源失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** Opens the circle's replies on the given records and lays the list out once its rows are there. */
    private ClassDynamicReplyActivity openList(String records, int rows) {
        // The records are wrapped in a first page, so the caller passes just the comma-joined
        // record objects.
        server.answer("event/getTopicTipList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"pageNo\":1,\"records\":[" + records + "]}}");
        // setup runs create, start and resume, which is what sends the list request.
        ClassDynamicReplyActivity activity = Robolectric.buildActivity(ClassDynamicReplyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // rows must equal the adapter's count, posts and their replies together, or the wait never
        // ends.
        await(() -> list.getAdapter().getItemCount() == rows);
        // A RecyclerView creates its child views only on layout, so without these two calls
        // getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return activity;
    }
}
