/*
 * Checks that the micro-lesson ranking screen loads the ranking for the book id it was opened
 * with, and reloads it with another sort key when the second tab is chosen. The screen is started
 * through its openActivity helper from a plain Activity, and the Intent that helper starts is
 * replayed to build the screen under test.
 */
package com.cyrevel.wisdom.structure.source.weike.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MicroCourseRankingActivityTest extends AppTest {

    static final String STUDENT = "{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\"}";

    @Test
    public void listsTheRankingAndSwitchesToEvaluations() {
        login(STUDENT);
        server.answer("product2/getSourceEvalRankingList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":["
                + "{\"sourceName\":\"分数的意义\",\"className\":\"三年级一班\",\"clickNum\":30},{\"sourceName\":\"小数乘法\",\"className\":\"三年级二班\",\"clickNum\":12}]}");
        // 微课详情页的排行按钮
        Activity micro = Robolectric.buildActivity(Activity.class).setup().get();
        // Book id 5 given here comes back as the bookId request parameter, the string "5".
        MicroCourseRankingActivity.openActivity(micro, 5, "microclass");
        MicroCourseRankingActivity activity = Robolectric.buildActivity(MicroCourseRankingActivity.class, shadowOf(micro).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rank_list);
        // The two ranking records in the reply become two rows once the adapter is set.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("5", server.last("product2/getSourceEvalRankingList").params.get("bookId"));
        // The first load sorts by TYPE_MUL.
        assertEquals(MicroCourseRankingActivity.TYPE_MUL, server.last("product2/getSourceEvalRankingList").params.get("sortBy"));

        ((RadioButton) activity.findViewById(R.id.radio_rank_2)).setChecked(true);
        // Checking radio_rank_2 sends a new ranking request with sortBy TYPE_EVAL; the await polls
        // the last request until it carries that key.
        await(() -> MicroCourseRankingActivity.TYPE_EVAL.equals(server.last("product2/getSourceEvalRankingList").params.get("sortBy")));
    }
}
