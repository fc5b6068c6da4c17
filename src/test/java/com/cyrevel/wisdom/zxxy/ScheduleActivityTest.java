/*
 * Runs ScheduleActivity against a scripted server. The timetable arrives as a JSON string inside
 * data.content, keyed by weekday times 100 plus lesson number. For example key 305 fills course35,
 * and editing course12, Monday lesson 2, is saved under key 102. Each save sends the whole table
 * as a content parameter, and the tests read that JSON back from the recorded request. The tests
 * cover a successful edit and a rename that keeps the colour, and a failed save that clears a new
 * cell and drops it from later saves. They also check that a failed rename leaves the old lesson
 * in place.
 */
package com.cyrevel.wisdom.zxxy;

import android.widget.EditText;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The timetable, as the mine screens open it: cells from the server, one cell edited and the whole table saved. */
public class ScheduleActivityTest extends AppTest {

    @Test
    public void timetableShowsAndSavesAnEditedCell() throws Exception {
        // The logged-in userId 31 is what the fetch request must carry.
        login("{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\"}");
        // The content value is itself a JSON string, so its quotes are escaped twice.
        server.answer("user/getClassSchedule", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"content\":\"{\\\"305\\\":{\\\"text\\\":\\\"数学\\\",\\\"color\\\":\\\"ff0000\\\"}}\"}}");
        server.answer("user/saveClassSchedule", "{\"resultCode\":\"0\",\"message\":\"\"}");
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        // Waits for the reply to fill course35 from key 305 before any cell is tapped.
        await(() -> "数学".contentEquals(((TextView) activity.findViewById(R.id.course35)).getText()));
        assertEquals("31", server.last("user/getClassSchedule").params.get("userId"));

        activity.findViewById(R.id.course12).performClick();
        idle();
        // Tapping a cell selects it, and the label names its weekday and lesson.
        assertEquals("当前选择周一第2课时", ((TextView) activity.findViewById(R.id.time_chosen)).getText().toString());
        ((EditText) activity.findViewById(R.id.course_name)).setText("语文");
        // The blue button's colour is saved as 358cf3, as checked below.
        activity.findViewById(R.id.blue_color).performClick();
        activity.findViewById(R.id.save_button).performClick();
        // The cell only shows the new name after the save reply has been handled, so the test
        // waits for the request first and then for the cell.
        await(() -> server.last("user/saveClassSchedule") != null);
        await(() -> "语文".contentEquals(((TextView) activity.findViewById(R.id.course12)).getText()));

        // Key 305 still comes back in the content, which shows the save sends the untouched cells
        // as well as the edited one.
        JSONObject content = new JSONObject(server.last("user/saveClassSchedule").params.get("content"));
        assertEquals("语文", content.getJSONObject("102").getString("text"));
        assertEquals("358cf3", content.getJSONObject("102").getString("color"));
        assertEquals("数学", content.getJSONObject("305").getString("text"));

        // renaming a lesson keeps its colour
        activity.findViewById(R.id.course35).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.course_name)).setText("物理");
        // No colour is picked this time.
        activity.findViewById(R.id.save_button).performClick();
        await(() -> "物理".contentEquals(((TextView) activity.findViewById(R.id.course35)).getText()));
        // The cell is saved with its earlier colour ff0000.
        assertEquals("ff0000", new JSONObject(server.last("user/saveClassSchedule").params.get("content")).getJSONObject("305").getString("color"));
    }

    @Test
    public void failedSaveRollsTheCellBackAndShowsTheMessage() throws Exception {
        login("{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\"}");
        // An empty content string starts the table with no lessons.
        server.answer("user/getClassSchedule", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"content\":\"\"}}");
        server.answer("user/saveClassSchedule", "{\"resultCode\":\"-1\",\"message\":\"保存失败\"}");
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        await(() -> server.last("user/getClassSchedule") != null);
        // Lets the fetch reply be applied before the first tap, so it cannot overwrite the edit.
        idle();
        activity.findViewById(R.id.course11).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.course_name)).setText("英语");
        activity.findViewById(R.id.save_button).performClick();
        await(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed save the new cell goes back to empty.
        assertEquals("", ((TextView) activity.findViewById(R.id.course11)).getText().toString());
        activity.findViewById(R.id.course11).performClick();
        idle();
        // The rolled-back cell can still be selected, and shows the same Monday lesson 1 label.
        assertEquals("当前选择周一第1课时", ((TextView) activity.findViewById(R.id.time_chosen)).getText().toString());
        // Cancel closes the editor without sending anything.
        activity.findViewById(R.id.cancel_button).performClick();
        idle();

        // the failed cell is dropped from the table that the next save sends
        server.answer("user/saveClassSchedule", "{\"resultCode\":\"0\",\"message\":\"\"}");
        activity.findViewById(R.id.course12).performClick();
        idle();
        // Saves course12 without typing a name, just to trigger a second save of the whole table.
        activity.findViewById(R.id.save_button).performClick();
        // Two saves in total, the failed one and this one, must have been recorded before the
        // content is read.
        await(() -> server.calls().stream().filter(c -> c.path.endsWith("user/saveClassSchedule")).count() == 2);
        // Key 101, the cell whose save failed, is no longer part of the table.
        assertFalse(server.last("user/saveClassSchedule").params.get("content").contains("101"));
    }

    @Test
    public void failedSaveOfALessonKeepsTheLesson() throws Exception {
        login("{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\"}");
        server.answer("user/getClassSchedule", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"content\":\"{\\\"305\\\":{\\\"text\\\":\\\"数学\\\",\\\"color\\\":\\\"ff0000\\\"}}\"}}");
        // Every save fails here, so the rename below must not replace the lesson.
        server.answer("user/saveClassSchedule", "{\"resultCode\":\"-1\",\"message\":\"保存失败\"}");
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        await(() -> "数学".contentEquals(((TextView) activity.findViewById(R.id.course35)).getText()));
        activity.findViewById(R.id.course35).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.course_name)).setText("物理");
        activity.findViewById(R.id.save_button).performClick();
        await(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.course35).performClick();
        idle();
        // Selecting the cell again shows the name it had before the failed rename.
        assertEquals("数学", ((EditText) activity.findViewById(R.id.course_name)).getText().toString());
    }
}
