package com.cyrevel.wisdom.zxxy;

import android.content.Intent;
import android.view.View;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.config.LoginActivity;
import com.cyrevel.wisdom.preferences.UserSharedPreferences;
import com.cyrevel.wisdom.structure.user.ChangePasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTest {

    @Test
    public void mineOpensSettingsAndChangePasswordAndLogOutReturnsToLogin() {
        login("{\"userId\":\"7\",\"userCode\":\"zs\",\"userName\":\"张三\",\"userType\":\"teacher\",\"isAuthorize\":1}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.home_bottom_view4));
        View mine = home.fragments.get(2).getView();

        click(mine.findViewById(R.id.re_zhgl));
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        mine.findViewById(R.id.re_cancel).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());

        server.answer("user/deleteUserDeviceInfo", "{\"resultCode\":\"0\",\"message\":\"\"}");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        click(setting.findViewById(R.id.tv_quit));
        await(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(server.last("user/deleteUserDeviceInfo").params.get("deviceId"));
        assertTrue(UserSharedPreferences.getUserModuleJsonStr(app()).isEmpty());
        assertTrue(!app().getUserModule().isLogin());
    }
}
