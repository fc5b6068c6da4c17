/*
 * Covers the student's growth world screen in two modes. With no StudentBean extra, it shows the
 * logged-in student's level and progress from user/getUserScoreInfo. With a StudentBean extra, it
 * lists achievements from user/getUserAchievementList.
 */
package com.cyrevel.wisdom.student.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.StudentBean;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The growth world, as the student's mine screen opens it: level and progress from the score info. */
public class StudentGrowthWorldActivityTest extends AppTest {

    @Test
    public void growthWorldShowsLevelAndProgress() {
        login("{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\"}");
        // title and topic are joined with a space into the level text. currScore 37 of maxScore
        // 120 is about 30.8 percent, yet 30.0% is expected, so the shown percent carries no
        // fraction of a whole percent.
        server.answer("user/getUserScoreInfo", "{\"resultCode\":\"0\",\"message\":\"\",\"userScoreInfo\":"
                + "{\"title\":\"小树苗\",\"topic\":\"Lv2\",\"currScore\":37,\"maxScore\":120,\"scoreRank\":1}}");
        server.answer("user/getUserScoreList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"records\":[]}}");
        StudentGrowthWorldActivity activity = Robolectric.buildActivity(StudentGrowthWorldActivity.class).setup().get();
        TextView level = activity.findViewById(R.id.achievement_level);
        await(() -> "小树苗 Lv2".contentEquals(level.getText()));
        assertEquals("30.0%", ((TextView) activity.findViewById(R.id.progress_bar_text)).getText().toString());
        // userType comes from the login JSON.
        assertEquals("student", server.last("user/getUserScoreInfo").params.get("userType"));
    }

    @Test
    public void anAchievementWhoseTargetIsItsStartShowsNoProgress() {
        login("{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\"}");
        // initValue, currValue and targetValue are all 50, so the span to reach is zero. This pins
        // that empty span to 0%. achieveRank 3 is shown as LV3.
        server.answer("user/getUserAchievementList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":"
                + "[{\"achieveCode\":\"wellRead\",\"achieveRank\":3,\"currValue\":50,\"initValue\":50,\"targetValue\":50}]}");
        Intent intent = new Intent().putExtra("StudentBean", (android.os.Parcelable) new Gson().fromJson("{\"userId\":\"31\",\"userName\":\"s1\"}", StudentBean.class));
        StudentGrowthWorldActivity activity = Robolectric.buildActivity(StudentGrowthWorldActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.achievement_recycler_view);
        // Waits for the single achievement row to be laid out, so getChildAt(0) exists.
        await(() -> list.getChildCount() == 1);
        assertEquals("LV3", ((TextView) list.getChildAt(0).findViewById(R.id.achievement_level)).getText().toString());
        assertEquals("0%", ((TextView) list.getChildAt(0).findViewById(R.id.progress_bar_text)).getText().toString());
    }
}
