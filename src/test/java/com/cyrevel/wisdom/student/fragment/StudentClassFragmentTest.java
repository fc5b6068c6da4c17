/*
 * Tests the student's class-circle fragment on its own, inside a bare FragmentActivity. The
 * fragment asks event/getClassBigEvent for the class's events with the logged-in user's id and
 * lists them in a recycler view, each topic wrapped in hash signs. Tapping an event starts
 * ClassDynamicActivity, which carries that event as an EventBriefBean.
 */
package com.cyrevel.wisdom.student.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.EventBriefBean;
import com.cyrevel.wisdom.zxxy.ClassDynamicActivity;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The class circle tab of the student home: the class's events, one opened to its dynamic. */
public class StudentClassFragmentTest extends AppTest {

    @Test
    public void classEventsListAndOpenTheirDynamic() {
        // userId 31 is what the events request is expected to send as userId.
        login("{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\",\"classCode\":\"5\"}");
        server.answer("event/getClassBigEvent", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"pageNo\":1,\"records\":["
                + "{\"id\":5,\"userName\":\"t1\",\"topic\":\"读书月\"},{\"id\":6,\"userName\":\"t1\",\"topic\":\"春游\"}]}}");
        // The tip-count request is also answered, with 0, so the fragment's second call does not
        // fail.
        server.answer("event/getTopicTipList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":0}");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, and the idle that follows lets its start-up
        // requests be posted.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new StudentClassFragment()).commitNow();
        idle();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("31", server.last("event/getClassBigEvent").params.get("userId"));
        // A recycler view creates child rows only after measure and layout; 480 by 1600 leaves
        // room for both events.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // Row 1 is the second record, so its topic 春游 is shown between hash signs.
        assertEquals("#春游#", ((TextView) list.getChildAt(1).findViewById(R.id.event_header_title)).getText().toString());

        list.getChildAt(1).findViewById(R.id.event_item_view).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ClassDynamicActivity.class.getName(), next.getComponent().getClassName());
        // The extra carries the tapped record, id 6, not the first one.
        assertEquals(6, ((EventBriefBean) next.getParcelableExtra("EventBriefBean")).getId());
    }
}
