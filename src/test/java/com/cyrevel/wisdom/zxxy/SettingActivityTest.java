/*
 * Checks the settings screens. From HomeActivity the fourth bottom tab opens the mine page; its
 * rows start ChangePasswordActivity and SettingActivity. Quitting from settings sends the device
 * removal request, clears the saved user and the in-memory login, and opens LoginActivity. The
 * feedback test opens CreateYJFKActivity from settings. It checks that empty content is rejected
 * before any request is made, and that a filled form is posted as a JSON body and then the screen
 * finishes.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.config.LoginActivity;
import com.cyrevel.wisdom.preferences.UserSharedPreferences;
import com.cyrevel.wisdom.structure.user.ChangePasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTest {

    @Test
    public void mineOpensSettingsAndChangePasswordAndLogOutReturnsToLogin() {
        login("{\"userId\":\"7\",\"userCode\":\"zs\",\"userName\":\"张三\",\"userType\":\"teacher\",\"isAuthorize\":1}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The fourth bottom tab shows the page whose view holds the account and settings rows used
        // below.
        click(home.findViewById(R.id.home_bottom_view4));
        View mine = home.fragments.get(2).getView();

        click(mine.findViewById(R.id.re_zhgl));
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        mine.findViewById(R.id.re_cancel).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());

        // The quit step needs a reply for the device removal request before it moves on.
        server.answer("user/deleteUserDeviceInfo", "{\"resultCode\":\"0\",\"message\":\"\"}");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        click(setting.findViewById(R.id.tv_quit));
        // The login screen is only started after that request finishes, so the test waits for it.
        await(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The device removal request carries a deviceId.
        assertNotNull(server.last("user/deleteUserDeviceInfo").params.get("deviceId"));
        // Both the saved user JSON and the in-memory login are cleared.
        assertTrue(UserSharedPreferences.getUserModuleJsonStr(app()).isEmpty());
        assertTrue(!app().getUserModule().isLogin());
    }

    @Test
    public void feedbackFromSettingsIsSentWithItsContent() {
        login("{\"userId\":\"7\",\"userCode\":\"zs\",\"userName\":\"张三\",\"userType\":\"teacher\",\"isAuthorize\":1}");
        // This endpoint's scripted success uses resultCode 200 as a number, unlike the string
        // codes elsewhere.
        server.answer("advice/saveUserAdviceInfo", "{\"resultCode\":200,\"message\":\"\"}");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.yjView));
        Intent open = shadowOf(setting).getNextStartedActivity();
        CreateYJFKActivity feedback = Robolectric.buildActivity(CreateYJFKActivity.class, open).setup().get();
        feedback.findViewById(R.id.submitBtn).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Empty content stops the submit before any request reaches the server.
        assertNull(server.last("advice/saveUserAdviceInfo"));

        ((EditText) feedback.findViewById(R.id.et_title)).setText("13800000000");
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.submitBtn).performClick();
        // The feedback screen closes itself after a successful submit.
        await(feedback::isFinishing);
        // Feedback is posted as a JSON body, so it is read from body rather than from params.
        String body = server.last("advice/saveUserAdviceInfo").body;
        assertTrue(body, body.contains("\"content\":\"希望增加夜间模式\"") && body.contains("\"mobile\":\"13800000000\""));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
