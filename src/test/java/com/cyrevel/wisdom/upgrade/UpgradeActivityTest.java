/*
 * Drives the update check from the home screen through to the upgrade dialog. A logged-in
 * teacher's home screen queues the automatic check. That service is then run by hand against a
 * scripted answer that names a newer forced version, and the upgrade page it opens is built and
 * its dialog clicked. The same page is also opened directly for an optional upgrade and for
 * UpdateState 2, to compare how each one ends.
 */
package com.cyrevel.wisdom.upgrade;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.service.CheckAppUpdateService;
import com.cyrevel.wisdom.zxxy.HomeActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpgradeActivityTest extends AppTest {

    /** The upgrade page as CheckAppUpdateService opens it for a newer version. */
    private static Intent newerVersion(String json) {
        // Builds the extras the check service would pass, so the page can be opened without a
        // request. The Gson result is cast to Parcelable so that the Parcelable overload of
        // putExtra is chosen.
        return new Intent().putExtra("UpdateState", CheckAppUpdateService.UPDATE_MANUAL)
                .putExtra("AppUpdateInfo", (android.os.Parcelable) new Gson().fromJson(json, AppUpdateInfo.class));
    }

    @Test
    public void homeChecksForUpdatesAndTheUpgradeDialogKeepsAForcedUpgrade() {
        login("{\"userId\":\"7\",\"userCode\":\"zs\",\"userType\":\"teacher\",\"isAuthorize\":1}");
        server.answer("auth/getLatestVersionInfo", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":"
                + "{\"appVersion\":\"9.0.0\",\"appDesc\":\"修复了问题\",\"forceUpgrade\":1}}");
        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent check = null;
        // Drains every queued service start. If more than one automatic check was queued, the last
        // one wins.
        for (Intent service; (service = shadowOf(app()).getNextStartedService()) != null; ) {
            if (CheckAppUpdateService.class.getName().equals(service.getComponent().getClassName())
                    && service.getIntExtra("UpdateState", -1) == CheckAppUpdateService.UPDATE_AUTO) {
                check = service;
            }
        }
        // Robolectric does not run started services by itself, so the queued intent is delivered
        // here with flags 0 and start id 1.
        Robolectric.buildService(CheckAppUpdateService.class, check).create().startCommand(0, 1);
        // The version check finishes asynchronously, so the test waits until an activity start has
        // been recorded.
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent upgrade = shadowOf(app()).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals("com.cyrevel.wisdom.zxxy", server.last("auth/getLatestVersionInfo").params.get("clientPackage"));
        assertEquals("1.1.0", server.last("auth/getLatestVersionInfo").params.get("clientVersion"));

        UpgradeActivity forced = Robolectric.buildActivity(UpgradeActivity.class, upgrade).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复了问题", ((TextView) dialog.findViewById(R.id.upgrade_des)).getText().toString());
        // With forceUpgrade 1, cancel only shows a toast and leaves the page open.
        dialog.findViewById(R.id.cancel_button).performClick();
        assertEquals("必须更新到新版本后才能继续使用", ShadowToast.getTextOfLatestToast());
        assertFalse(forced.isFinishing());

        UpgradeActivity optional = Robolectric.buildActivity(UpgradeActivity.class,
                newerVersion("{\"appVersion\":\"9.0.0\",\"appDesc\":\"新功能\",\"forceUpgrade\":0}")).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        // With forceUpgrade 0, the same button closes the page.
        assertTrue(optional.isFinishing());

        // UpdateState 2 with no AppUpdateInfo makes the page finish during setup.
        UpgradeActivity current = Robolectric.buildActivity(UpgradeActivity.class,
                new Intent().putExtra("UpdateState", 2)).setup().get();
        assertTrue(current.isFinishing());
    }
}
