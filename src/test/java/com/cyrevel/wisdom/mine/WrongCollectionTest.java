package com.cyrevel.wisdom.mine;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.cyrevel.wisdom.student.activity.StudentHomeworkTest.STUDENT;
import static com.cyrevel.wisdom.student.activity.StudentHomeworkTest.ok;
import static com.cyrevel.wisdom.student.activity.StudentHomeworkTest.topic;
import static org.junit.Assert.assertEquals;

public class WrongCollectionTest extends AppTest {

    @Test
    public void wrongBookListsTheLatestMistakesOfTheChosenSubject() {
        login(STUDENT);
        server.answer("selftest/getNewMistakeList", ok("[" + topic(1, "singleChoice", "{\"optionId\":\"11\",\"optionContent\":\"A\"}") + ","
                + topic(2, "judgement", "{\"optionId\":\"21\"}") + "]"));
        WrongCollectionActivity activity = Robolectric.buildActivity(WrongCollectionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("英语", ((TextView) activity.findViewById(R.id.select_discipline)).getText().toString());
        assertEquals("English", server.last("selftest/getNewMistakeList").params.get("disciplineCode"));
        assertEquals("s1", server.last("selftest/getNewMistakeList").params.get("userId"));
    }

    @Test
    public void noMistakesLeftIsPraisedAndAnErrorShowsTheMessage() {
        login(STUDENT);
        server.answer("selftest/getNewMistakeList", "{\"resultCode\":\"-2\",\"message\":\"全部答对\",\"data\":[]}");
        WrongCollectionActivity activity = Robolectric.buildActivity(WrongCollectionActivity.class).setup().get();
        await(() -> "全部答对".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("你太棒啦！全部答对了！", ((TextView) activity.findViewById(R.id.empty_description)).getText().toString());
    }
}
