package com.cyrevel.wisdom.zxxy;

import android.support.v7.widget.RecyclerView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.structure.dialog.CircleForbidInfoDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Replies to the user's posts (the circle's reply tip): a muted user sees the mute notice, not the input. */
public class ClassDynamicReplyActivityTest extends AppTest {

    @Test
    public void mutedUserSeesTheNoticeInsteadOfTheInput() {
        login("{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\",\"privileges\":\"{\\\"replyTopic\\\":1}\"}");
        server.answer("event/getTopicTipList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"pageNo\":1,\"records\":["
                + "{\"id\":11,\"eventId\":5,\"userId\":\"40\",\"userName\":\"小明\",\"topic\":\"我读完了\"}]}}");
        server.answer("event/getClassBigEventForbid", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"id\":3,\"isForbid\":0,\"operName\":\"t1\",\"endTime\":\"2026-12-20\"}}");
        ClassDynamicReplyActivity activity = Robolectric.buildActivity(ClassDynamicReplyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("2", server.last("event/getTopicTipList").params.get("type"));
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);

        list.getChildAt(0).findViewById(R.id.comment_view).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof CircleForbidInfoDialog);
        assertFalse(activity.findViewById(R.id.comment_edit_view).isShown());
        assertEquals("5", server.last("event/getClassBigEventForbid").params.get("eventId"));
    }
}
