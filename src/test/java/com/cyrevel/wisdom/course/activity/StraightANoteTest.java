/*
 * Drives a student from the savant-notes list into one note's detail screen and on to playback,
 * with canned answers for the list and detail requests. Each screen is built from the exact intent
 * the previous screen started, so the hand-over extras are what get tested. Both lists are filled
 * asynchronously, so the test polls their adapters before touching rows. The detail list flattens
 * the one chapter and its one lesson into two adapter items.
 */
package com.cyrevel.wisdom.course.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A savant note opened from the home's savant-notes list: its chapters listed and one played. */
public class StraightANoteTest extends AppTest {

    /** The list's row at this position, scrolled to and laid out. */
    private static View row(RecyclerView list, int position) {
        // Scrolling, measuring and laying out in a fixed 1000 by 2000 box makes the RecyclerView
        // bind a holder for the position; without the layout pass,
        // findViewHolderForAdapterPosition returns null and the caller fails.
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The cast fails if the id names a view that is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void noteFromTheListShowsItsChaptersAndPlaysOne() {
        login("{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\"}");
        server.answer("product3/searchProductList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"records\":["
                + "{\"id\":5,\"productName\":\"状元笔记\",\"productType\":\"savant\",\"chargeType\":\"free\"}]}}");
        server.answer("product/getProductDetail", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"id\":5,\"productName\":\"状元笔记\","
                + "\"productType\":\"savant\",\"chargeType\":\"free\",\"catalogList\":[{\"catalogId\":1,\"catalogName\":\"第一章\",\"subList\":["
                + "{\"id\":51,\"catalogId\":1,\"sourceName\":\"分数加法\",\"standby1\":\"通分\",\"attachUrl\":\"http://files.example/51.mp3\"}]}]}}");
        StraightANoteListActivity notes = Robolectric.buildActivity(StraightANoteListActivity.class).setup().get();
        RecyclerView list = notes.findViewById(R.id.resource_recycler_view);
        // The search request finishes off the main path, so the test waits for the one canned
        // record before clicking.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("savant", server.last("product3/searchProductList").params.get("productType"));
        row(list, 0).findViewById(R.id.resource_view).performClick();
        Intent open = shadowOf(notes).getNextStartedActivity();
        assertEquals(StraightANoteDetailActivity.class.getName(), open.getComponent().getClassName());

        StraightANoteDetailActivity note = Robolectric.buildActivity(StraightANoteDetailActivity.class, open).setup().get();
        RecyclerView chapters = note.findViewById(R.id.recycler_view);
        // Two items: the chapter header at position 0 and its single lesson at position 1, as read
        // below.
        await(() -> chapters.getAdapter().getItemCount() == 2);
        assertEquals("5", server.last("product/getProductDetail").params.get("productId"));
        assertEquals("第一章", text(row(chapters, 0), R.id.title_name));
        View lesson = row(chapters, 1);
        assertEquals("分数加法", text(lesson, R.id.resource_name));
        // The lesson's standby1 value is shown after the 知识要点: prefix.
        assertEquals("知识要点:通分", text(lesson, R.id.resource_tab1));
        lesson.findViewById(R.id.item_view).performClick();
        Intent play = shadowOf(note).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), play.getComponent().getClassName());
        // The lesson's attachUrl reaches the player as the parcelled ResourceBean's link URL.
        assertEquals("http://files.example/51.mp3", ((ResourceBean) play.getParcelableExtra("ResourceBean")).getLinkUrl());
        click(note.findViewById(R.id.btn_back));
        assertTrue(note.isFinishing());
    }
}
