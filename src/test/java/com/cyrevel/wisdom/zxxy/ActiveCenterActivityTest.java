/*
 * Loads the campaign list from a scripted recommend-list answer, lays it out by hand and clicks
 * one item's image to get the intent for the introduction page. That page is then built from the
 * intent. It fetches the event by the campaign's product id, and its confirm button either starts
 * the class dynamic with the fetched event or does nothing. Both tests log in as the same student
 * before opening the list.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.EventBriefBean;
import com.cyrevel.wisdom.bean.ResourceBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Campaigns: the list the homes open, a running topic campaign leads to its class dynamic, an ended one does not. */
public class ActiveCenterActivityTest extends AppTest {

    /**
     * The first record is running (isExpire 0) and the second has ended (isExpire 1). openCampaign
     * positions 0 and 1 index into this order.
     */
    private static final String CAMPAIGNS = "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"records\":["
            + "{\"productId\":5,\"productName\":\"读书月\",\"productType\":\"topic\",\"isExpire\":0,\"linkUrl\":\"http://127.0.0.1/a\",\"attachUrl\":\"a\"},"
            + "{\"productId\":6,\"productName\":\"朗读赛\",\"productType\":\"topic\",\"isExpire\":1,\"linkUrl\":\"http://127.0.0.1/b\",\"attachUrl\":\"b\"}]}}";

    /**
     * Clicks, then advances the main looper one second so that whatever the click posted runs
     * before the next assertion.
     */
    private void tap(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the click animation ends first
    }

    private Intent openCampaign(int position) {
        server.answer("product3/getRecommendList", CAMPAIGNS);
        ActiveCenterActivity center = Robolectric.buildActivity(ActiveCenterActivity.class).setup().get();
        RecyclerView list = center.findViewById(R.id.recycler_view);
        // Waits until both records have been bound to the adapter.
        await(() -> list.getAdapter().getItemCount() == 2);
        // Robolectric does not lay views out, so the list is measured and laid out here. Without
        // this, getChildAt has no rows to return. A height of 1600 leaves room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getChildAt(position).findViewById(R.id.active_image).performClick();
        // The click starts the next page from the list activity, so the intent is read from it.
        return shadowOf(center).getNextStartedActivity();
    }

    @Test
    public void runningTopicCampaignOpensItsClassDynamic() {
        login("{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\"}");
        server.answer("event/getClassBigEventById", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"id\":5,\"topic\":\"读书月\"}}");
        Intent intent = openCampaign(0);
        // The recommend-list request carries the logged-in user's type.
        assertEquals("student", server.last("product3/getRecommendList").params.get("userType"));
        assertEquals(ActiveIntroduceActivity.class.getName(), intent.getComponent().getClassName());

        ActiveIntroduceActivity activity = Robolectric.buildActivity(ActiveIntroduceActivity.class, intent).setup().get();
        // the loading dialog closes when the event has arrived
        await(() -> server.last("event/getClassBigEventById") != null && !ShadowDialog.getLatestDialog().isShowing());
        // The event is fetched with the campaign's productId 5 as eventId.
        assertEquals("5", server.last("event/getClassBigEventById").params.get("eventId"));
        tap(activity.findViewById(R.id.active_detail_confirm_button));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassDynamicActivity.class.getName(), next.getComponent().getClassName());
        // The event handed on carries the topic from the event answer, not from the campaign
        // record.
        assertEquals("读书月", ((EventBriefBean) next.getParcelableExtra("EventBriefBean")).getTopic());
    }

    @Test
    public void endedCampaignCannotBeJoined() {
        login("{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\"}");
        server.answer("event/getClassBigEventById", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"id\":6}}");
        Intent intent = openCampaign(1);
        // The ended record is the second one, productId 6.
        assertEquals(6, ((ResourceBean) intent.getParcelableExtra("ResourceBean")).getProductId());

        ActiveIntroduceActivity activity = Robolectric.buildActivity(ActiveIntroduceActivity.class, intent).setup().get();
        TextView confirm = activity.findViewById(R.id.active_detail_confirm_button);
        // The ended label is already set right after setup, before the event answer arrives.
        assertEquals("已结束", confirm.getText().toString());
        await(() -> server.last("event/getClassBigEventById") != null);
        // Letting the event answer be handled first means the null below cannot come from tapping
        // before the page had loaded.
        idle();
        tap(confirm);
        // No page is started for an ended campaign.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
