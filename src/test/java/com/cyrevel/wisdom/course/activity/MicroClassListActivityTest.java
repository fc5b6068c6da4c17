/*
 * Checks MicroClassListActivity's two outcomes for product3/searchProductList. A list of
 * microclass records fills the RecyclerView, and tapping one opens the video screen. A non-zero
 * resultCode shows the server's message and the empty text instead.
 */
package com.cyrevel.wisdom.course.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MicroClassListActivityTest extends AppTest {

    static final String STUDENT = "{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\"}";

    @Test
    public void listsMicroLessonsAndOpensOne() {
        login(STUDENT);
        server.answer("product3/searchProductList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"records\":["
                + "{\"id\":1,\"productName\":\"分数的意义\",\"productType\":\"microclass\",\"chargeType\":\"free\"},{\"id\":2,\"productName\":\"小数乘法\",\"productType\":\"microclass\",\"chargeType\":\"charge\",\"salePrice\":990}]}}");
        MicroClassListActivity activity = Robolectric.buildActivity(MicroClassListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter fills only after the answer arrives; a count of 2 means both records were
        // read.
        await(() -> list.getAdapter().getItemCount() == 2);
        // The list asks only for productType microclass.
        assertEquals("microclass", server.last("product3/searchProductList").params.get("productType"));
        // Without a layout pass the RecyclerView has no view holders; measuring it and laying it
        // out in a 1000 by 2000 box creates them, so position 1 can be found.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Position 1 is the charge record, and tapping its resource_view starts
        // TeacherCourseMircoVideoActivity directly.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.resource_view).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherCourseMircoVideoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void serverErrorShowsMessage() {
        login(STUDENT);
        server.answer("product3/searchProductList", "{\"resultCode\":\"-1\",\"message\":\"服务器忙\"}");
        MicroClassListActivity activity = Robolectric.buildActivity(MicroClassListActivity.class).setup().get();
        await(() -> "服务器忙".equals(ShadowToast.getTextOfLatestToast()));
        // On an error answer, the empty text is shown as well as the toast.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text).getVisibility());
    }
}
