/*
 * Drives the error-report screen for one exercise along both of its paths. With an empty reason,
 * the agree button only raises a toast and nothing reaches the server. With a reason, it posts
 * product/saveExerciseCorrecting, and the screen closes once the server's message has been shown.
 */
package com.cyrevel.ui;

import android.content.Intent;
import android.widget.EditText;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ObjectiveErrorCorrectActivityTest extends AppTest {

    @Test
    public void reportingAWrongQuestionSendsTheTypeAndReason() {
        login("{\"userId\":\"s1\",\"userType\":\"student\"}");
        // The answer is registered before the screen is built, so the first matching request gets
        // it; its message is the toast that await waits for below.
        server.answer("product/saveExerciseCorrecting", "{\"resultCode\":\"0\",\"message\":\"感谢反馈\"}");
        Intent intent = new Intent(app(), ObjectiveErrorCorrectActivity.class).putExtra("ExerciseId", "E42");
        ObjectiveErrorCorrectActivity activity = Robolectric.buildActivity(ObjectiveErrorCorrectActivity.class, intent).setup().get();

        // No reason: nothing is sent.
        activity.findViewById(R.id.agree_button).performClick();
        // Runs the main looper so that the toast or request queued by the click has happened
        // before the checks read them.
        idle();
        assertEquals("请输入错误原因!", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("product/saveExerciseCorrecting"));

        ((EditText) activity.findViewById(R.id.error_reason)).setText("答案应为B");
        activity.findViewById(R.id.agree_button).performClick();
        await(() -> "感谢反馈".equals(ShadowToast.getTextOfLatestToast()));
        SchoolServer.Call call = server.last("product/saveExerciseCorrecting");
        // The ExerciseId extra given to the screen comes back unchanged as the exerciseId
        // parameter.
        assertEquals("E42", call.params.get("exerciseId"));
        // The test never picks a type, so "1" is what the screen sends when nothing else is
        // chosen.
        assertEquals("1", call.params.get("typeId"));
        assertEquals("答案应为B", call.params.get("content"));
        assertTrue(activity.isFinishing());
    }
}
