/*
 * Robolectric tests of sharing to a class circle. For a resource, or for a homework task with a
 * student, the three-argument jumpActivity records an intent on a plain caller Activity. The test
 * then builds ShareToCircleActivity from that intent, presses share, waits for the screen to
 * finish, and reads the fields of the saveClassBigEventTopic request. The two-argument
 * jumpActivity instead shows a share sheet: its WeChat button needs the app installed, and its
 * circle button starts the share screen.
 */
package com.cyrevel.wisdom.circle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ShareHomeWorkBean;
import com.cyrevel.wisdom.zxxy.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A resource or a homework shared to a circle, as the resource detail and homework screens open the share screen. */
public class ShareToCircleActivityTest extends AppTest {

    @Test
    public void resourceIsSharedToTheChosenCircle() {
        // classCode 5 here is what later arrives as classId.
        login("{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\",\"schoolCode\":\"9\",\"classCode\":\"5\"}");
        // Both share endpoints are answered with success so whichever the screen sends completes.
        server.answer("event/saveClassBigEventTopic", "{\"resultCode\":\"0\",\"message\":\"\"}");
        server.answer("product2/saveSourceEvalMap", "{\"resultCode\":\"0\",\"message\":\"\"}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceBean resource = new ResourceBean();
        resource.setId(77);
        resource.setProductName("古诗朗读");
        resource.setProductType("sound");
        ShareToCircleActivity.jumpActivity(caller, resource, false);
        Intent intent = shadowOf(caller).getNextStartedActivity();

        // The share screen is built from the intent jumpActivity started on the caller, so it
        // receives the resource exactly as passed.
        ShareToCircleActivity activity = Robolectric.buildActivity(ShareToCircleActivity.class, intent).setup().get();
        assertEquals("古诗朗读", ((TextView) activity.findViewById(R.id.resource_name)).getText().toString());
        ViewGroup circles = activity.findViewById(R.id.tag_layout_view);
        // Two circle choices are shown, and the second, child 1, is the class circle.
        assertEquals(2, circles.getChildCount());
        RadioButton classCircle = (RadioButton) circles.getChildAt(1);
        assertEquals("班级圈", classCircle.getText().toString());
        // The radio button is checked directly rather than clicked.
        classCircle.setChecked(true);
        ((EditText) activity.findViewById(R.id.content_edit_text)).setText("好听");
        activity.findViewById(R.id.share_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the click animation ends first
        // The screen finishes after a successful share, so finishing marks that the request was
        // answered.
        await(activity::isFinishing);

        SchoolServer.Call call = server.last("event/saveClassBigEventTopic");
        // classId 5 comes from the login's classCode, topic from the edit text, objectId 77 from
        // the resource id, and modelType product marks a resource share.
        assertEquals("5", call.params.get("classId"));
        assertEquals("好听", call.params.get("topic"));
        assertEquals("77", call.params.get("objectId"));
        assertEquals("product", call.params.get("modelType"));
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharedHomeworkSendsTheStudentsNameAsJsonTheCircleReads() {
        login("{\"userId\":\"31\",\"userName\":\"t1\",\"userType\":\"student\",\"schoolCode\":\"9\",\"classCode\":\"5\"}");
        server.answer("event/saveClassBigEventTopic", "{\"resultCode\":\"0\",\"message\":\"\"}");
        server.answer("product2/saveSourceEvalMap", "{\"resultCode\":\"0\",\"message\":\"\"}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        HomeworkTaskInfoBean task = new Gson().fromJson("{\"id\":7,\"title\":\"练习\",\"taskType\":\"objective\"}", HomeworkTaskInfoBean.class);
        HKStudentBean student = new Gson().fromJson("{\"userId\":\"41\",\"userName\":\"Tom Lee\",\"correctRate\":0.5,\"updateTime\":\"2020-05-06 08:00\"}", HKStudentBean.class);
        // Here jumpActivity takes the task and the student whose work is shared.
        ShareToCircleActivity.jumpActivity(caller, task, student, false);
        Intent intent = shadowOf(caller).getNextStartedActivity();

        ShareToCircleActivity activity = Robolectric.buildActivity(ShareToCircleActivity.class, intent).setup().get();
        activity.findViewById(R.id.share_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the click animation ends first
        await(activity::isFinishing);

        SchoolServer.Call call = server.last("event/saveClassBigEventTopic");
        // hmwk marks a homework share, as product marks a resource share above.
        assertEquals("hmwk", call.params.get("modelType"));
        // read as the class circle reads a shared homework
        ShareHomeWorkBean shared = new Gson().fromJson(call.params.get("objectUrl"), ShareHomeWorkBean.class);
        // Traced through objectUrl: the student's userName Tom Lee comes back as userName,
        // updateTime 2020-05-06 08:00 as time, and correctRate 0.5 as score.
        assertEquals("Tom Lee", shared.getUserName());
        assertEquals("2020-05-06 08:00", shared.getTime());
        // A delta of 0 asks for exact equality, which holds since 0.5 is exact in a float.
        assertEquals(0.5f, shared.getScore(), 0f);
    }

    @Test
    public void shareSheetNeedsTheAppAndOpensTheCircleShare() {
        login("{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\"}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceBean resource = new ResourceBean();
        resource.setProductName("古诗朗读");
        ShareToCircleActivity.jumpActivity(caller, resource);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.img_wx).performClick();
        // Robolectric has no WeChat installed, so the button only shows this toast and starts
        // nothing.
        assertEquals("还没有安装微信!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(caller).getNextStartedActivity());

        sheet.findViewById(R.id.img_circle).performClick();
        // The circle button starts the share screen and dismisses the sheet.
        assertEquals(ShareToCircleActivity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());
        assertFalse(sheet.isShowing());
    }
}
