package com.cyrevel.wisdom.student.activity;

import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The growth world, as the student's mine screen opens it: level and progress from the score info. */
public class StudentGrowthWorldActivityTest extends AppTest {

    @Test
    public void growthWorldShowsLevelAndProgress() {
        login("{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\"}");
        server.answer("user/getUserScoreInfo", "{\"resultCode\":\"0\",\"message\":\"\",\"userScoreInfo\":"
                + "{\"title\":\"小树苗\",\"topic\":\"Lv2\",\"currScore\":37,\"maxScore\":120,\"scoreRank\":1}}");
        server.answer("user/getUserScoreList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"records\":[]}}");
        StudentGrowthWorldActivity activity = Robolectric.buildActivity(StudentGrowthWorldActivity.class).setup().get();
        TextView level = activity.findViewById(R.id.achievement_level);
        await(() -> "小树苗 Lv2".contentEquals(level.getText()));
        assertEquals("30.0%", ((TextView) activity.findViewById(R.id.progress_bar_text)).getText().toString());
        assertEquals("student", server.last("user/getUserScoreInfo").params.get("userType"));
    }
}
