/*
 * Calls the page's share entry directly with clock-in params and a url-type share payload, then
 * uses the QQ icon on the platform sheet. With QQ missing, only a toast shows and nothing is
 * saved. Once it is installed, the clock-in is saved with the raw params string and the user's id.
 */
package com.cyrevel.wisdom.structure.action;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The clock-in page that the home's animation opens: the page's share call saves the clock-in once a platform is chosen. */
public class ActionClockActivityTest extends AppTest {

    @Test
    public void pageShareSavesTheClockInWhenAPlatformIsChosen() {
        login("{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\"}");
        server.answer("clock/saveUserClockInfo", "{\"resultCode\":\"0\",\"message\":\"\"}");
        Intent intent = new Intent(WisDomApplication.getInstance(), ActionClockActivity.class)
                .putExtra("url", "http://127.0.0.1/clock.html");
        ActionClockActivity activity = Robolectric.buildActivity(ActionClockActivity.class, intent).setup().get();
        // The first argument is stored as given: the saved params must equal this exact JSON text.
        activity.share("{\"day\":3}", "{\"type\":\"url\",\"url\":\"http://127.0.0.1/clock.html\",\"title\":\"打卡\",\"desc\":\"第3天\"}");
        // Idling runs queued main-thread work so the sheet exists before getLatestDialog looks for
        // it.
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.img_qq).performClick();
        assertEquals("还没有安装QQ!", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("clock/saveUserClockInfo"));

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        // The same sheet stays usable after the refused click, so the second click reaches the
        // save.
        sheet.findViewById(R.id.img_qq).performClick();
        await(() -> server.last("clock/saveUserClockInfo") != null);
        assertEquals("{\"day\":3}", server.last("clock/saveUserClockInfo").params.get("params"));
        assertEquals("31", server.last("clock/saveUserClockInfo").params.get("userId"));
    }
}
