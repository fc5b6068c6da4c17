/*
 * Runs ClassDynamicActivity on canned replies. Each test logs in as user 31, builds an
 * EventBriefBean from JSON and passes it as the EventBriefBean extra. The list shows a post
 * followed by one row per comment, so adapter counts track posts plus comments, and rows are
 * reached by measuring and laying out the RecyclerView. The tests cover listing, commenting, audio
 * playback, posting, a user's own comment, a praise racing a pull-to-refresh and the event-code
 * path. The last test checks MyTopicActivity when its page request fails.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.EventBriefBean;
import com.cyrevel.wisdom.structure.circle.MyTopicActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The class dynamic of an event, as a campaign or the class circle opens it: posts listed, a post commented. */
public class ClassDynamicActivityTest extends AppTest {

    @Test
    public void postsShowAndAPostIsCommented() {
        login("{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\"}");
        // accessNum 3 becomes the 浏览 3 label. attachUrl is itself a JSON array inside a string,
        // hence the double escaping, and its audio URL is the one registered with the media player
        // further down.
        server.answer("event/getClassBigEventTopic", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"pageNo\":1,\"topicNum\":1,\"accessNum\":3,"
                + "\"records\":[{\"id\":11,\"userId\":\"40\",\"userName\":\"小明\",\"topic\":\"我读完了\",\"replyCount\":0,"
                + "\"attachUrl\":\"[{\\\"type\\\":\\\"audio\\\",\\\"url\\\":\\\"http://f.example/b.mp3\\\"}]\"}]}}");
        server.answer("user/getUserById", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"userId\":\"12\",\"userName\":\"t1\"}}");
        // The new comment comes back under result rather than data. Once applied it adds a row,
        // taking the count from 1 to 2.
        server.answer("event/saveTopicReply", "{\"resultCode\":\"0\",\"message\":\"\",\"result\":{\"id\":90,\"userId\":\"31\",\"userName\":\"s1\",\"content\":\"真棒\"}}");
        // id 5 is what the topic request must send as eventId, and the header shows the topic
        // wrapped in #.
        EventBriefBean event = new Gson().fromJson("{\"id\":5,\"userId\":\"12\",\"topic\":\"读书月\"}", EventBriefBean.class);
        Intent intent = new Intent(WisDomApplication.getInstance(), ClassDynamicActivity.class)
                .putExtra("EventBriefBean", event).putExtra("FromActive", true);
        ClassDynamicActivity activity = Robolectric.buildActivity(ClassDynamicActivity.class, intent).setup().get();
        assertEquals("#读书月#", ((TextView) activity.findViewById(R.id.event_header_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("5", server.last("event/getClassBigEventTopic").params.get("eventId"));
        assertEquals("浏览 3", ((TextView) activity.findViewById(R.id.look_text)).getText().toString());
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals("我读完了", ((TextView) list.getChildAt(0).findViewById(R.id.reply_content)).getText().toString());

        // Tapping the post's comment_view opens the comment box; the first send goes out empty and
        // must only toast.
        list.getChildAt(0).findViewById(R.id.comment_view).performClick();
        activity.findViewById(R.id.send_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the click animation ends first
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.comment_edit_text)).setText("真棒");
        activity.findViewById(R.id.send_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the click animation ends first
        await(() -> list.getAdapter().getItemCount() == 2);
        SchoolServer.Call call = server.last("event/saveTopicReply");
        assertEquals("11", call.params.get("topicId"));
        assertEquals("真棒", call.params.get("content"));
        // Commenting from the post's own comment_view sends an empty replyUserId.
        assertEquals("", call.params.get("replyUserId"));
        // 帖子的录音在底部播放条播放；点"发帖"时它停下
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://f.example/b.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        click(list.getChildAt(0).findViewById(R.id.attach_image));
        ImageView play = activity.findViewById(R.id.audio_play_button);
        // Icons are compared by the resource they were created from: pause while playing, play
        // once stopped.
        assertEquals(R.drawable.bottom_audio_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        click(activity.findViewById(R.id.reply_view));
        assertEquals(R.drawable.bottom_audio_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        // 发帖：空的帖子不发出去，写了字的才发
        server.answer("event/saveClassBigEventTopic", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{}}");
        click(activity.findViewById(R.id.reply_button));
        assertEquals("请填写回复内容，或添加附件", ShadowToast.getTextOfLatestToast());
        // The empty post must produce no request at all, not just a toast.
        assertNull(server.last("event/saveClassBigEventTopic"));
        ((EditText) activity.findViewById(R.id.enter_content_edit_text)).setText("我也读完了");
        click(activity.findViewById(R.id.reply_button));
        await(() -> server.last("event/saveClassBigEventTopic") != null);
        assertEquals("我也读完了", server.last("event/saveClassBigEventTopic").params.get("topic"));
        click(activity.findViewById(R.id.back_arrow_icon));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ownCommentIsNotRepliedToAndIsDeletedOnLongPress() {
        login("{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\"}");
        server.answer("event/getClassBigEventTopic", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"pageNo\":1,\"topicNum\":1,\"records\":[{\"id\":11,"
                + "\"userId\":\"40\",\"userName\":\"小明\",\"topic\":\"我读完了\",\"replyCount\":1,\"replyList\":[{\"id\":90,\"userId\":\"31\",\"userName\":\"s1\",\"content\":\"真棒\"}]}]}}");
        // 活动的事件按 event/getClassBigEventById 原样传来，附件只在 attachUrl 里；头部照样显示图片
        EventBriefBean event = new Gson().fromJson("{\"id\":5,\"userId\":\"12\",\"topic\":\"读书月\","
                + "\"attachUrl\":\"[{\\\"type\\\":\\\"image\\\",\\\"url\\\":\\\"http://f.example/a.png\\\"}]\"}", EventBriefBean.class);
        ClassDynamicActivity activity = Robolectric.buildActivity(ClassDynamicActivity.class, new Intent(WisDomApplication.getInstance(),
                ClassDynamicActivity.class).putExtra("EventBriefBean", event).putExtra("FromActive", true)).setup().get();
        assertTrue(activity.findViewById(R.id.event_item_view).findViewById(R.id.attach_image).isShown());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // One post plus its one reply gives two rows. Row 1 is the comment by user 31, the
        // logged-in user.
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        TextView own = list.getChildAt(1).findViewById(R.id.comment_text);
        own.performClick();
        // Tapping one's own comment leaves the plain 评论 hint instead of addressing a reply; a long
        // press on it then opens a dialog.
        assertEquals("评论", ((EditText) activity.findViewById(R.id.comment_edit_text)).getHint().toString());
        own.performLongClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPraiseAnsweredAfterAPullToRefreshLeavesTheReloadedList() throws Exception {
        login("{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\"}");
        server.answer("event/getClassBigEventTopic", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"pageNo\":1,\"topicNum\":1,\"records\":[{\"id\":11,"
                + "\"userId\":\"40\",\"userName\":\"小明\",\"topic\":\"我读完了\",\"praiseCount\":2}]}}");
        server.answer("event/saveTopicPraise", "{\"resultCode\":\"0\",\"message\":\"\"}");
        EventBriefBean event = new Gson().fromJson("{\"id\":5,\"userId\":\"12\",\"topic\":\"读书月\"}", EventBriefBean.class);
        ClassDynamicActivity activity = Robolectric.buildActivity(ClassDynamicActivity.class, new Intent(WisDomApplication.getInstance(),
                ClassDynamicActivity.class).putExtra("EventBriefBean", event).putExtra("FromActive", true)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // The praise view is taken from the row laid out before the refresh, so the later click
        // comes from the old list.
        View praise = list.getChildAt(0).findViewById(R.id.praise_view);
        // 下拉刷新；刷新的回答先到，点赞还在路上
        int asked = server.calls().size();
        View refresh = activity.findViewById(R.id.refreshLayout);
        long now = SystemClock.uptimeMillis();
        // DOWN at y 100, MOVEs to 150 and 1000, UP at 1000: a 900 px downward pull, all with the
        // same event time.
        float[] ys = {100, 150, 1000, 1000};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, ys[i], 0));
        }
        // Polls at most 100 × 20 ms, about two seconds, for the refresh request to go out.
        for (int i = 0; i < 100 && server.calls().size() == asked; i++) Thread.sleep(20);
        assertTrue(server.calls().size() > asked);
        // The pause gives the refresh reply time to arrive before the praise is sent.
        Thread.sleep(300);
        praise.performClick();
        await(() -> server.last("event/saveTopicPraise") != null);
        assertEquals("11", server.last("event/saveTopicPraise").params.get("topicId"));
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // After re-layout the row still reads the reloaded praiseCount 2, so the praise answer did
        // not alter the list that replaced the one it was sent from.
        assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.praise_text)).getText().toString());
    }

    @Test
    public void anEventCodeWithoutTopicsLoadsNothing() {
        login("{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\"}");
        server.answer("event/getTopicsByEventCode", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":[]}");
        // An id of -1 with an eventCode and no FromActive extra leads the screen to
        // event/getTopicsByEventCode. Its empty array must stop any topic-page request.
        EventBriefBean event = new Gson().fromJson("{\"id\":-1,\"eventCode\":\"e1\",\"userId\":\"12\",\"topic\":\"读书月\"}", EventBriefBean.class);
        Robolectric.buildActivity(ClassDynamicActivity.class, new Intent(WisDomApplication.getInstance(), ClassDynamicActivity.class)
                .putExtra("EventBriefBean", event)).setup();
        await(() -> server.last("event/getTopicsByEventCode") != null);
        // Idling lets any follow-up request be issued before asserting that none was.
        idle();
        assertNull(server.last("event/getClassBigEventTopic"));
    }

    @Test
    public void aFailedTopicPageShowsTheEmptyImage() {
        login("{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\"}");
        // A non-zero resultCode makes the page request fail, and the empty image must then be
        // shown.
        server.answer("event/getSelfTopic", "{\"resultCode\":\"-1\",\"message\":\"服务器错误\"}");
        MyTopicActivity activity = Robolectric.buildActivity(MyTopicActivity.class, new Intent(WisDomApplication.getInstance(),
                MyTopicActivity.class).putExtra("user_id", "31").putExtra("user_name", "s1")).setup().get();
        await(() -> server.last("event/getSelfTopic") != null);
        assertTrue(activity.findViewById(R.id.img_empty).isShown());
    }
}
