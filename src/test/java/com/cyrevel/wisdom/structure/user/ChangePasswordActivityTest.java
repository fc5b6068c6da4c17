/*
 * Tests the change-password screen. A valid form sends the new password as its MD5Util code,
 * together with the logged-in user's userCode, and closes the screen. A too-short or mismatched
 * new password is refused with a toast and sends no request.
 */
package com.cyrevel.wisdom.structure.user;

import android.widget.EditText;

import com.cyrevel.utils.MD5Util;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ChangePasswordActivityTest extends AppTest {

    /**
     * Builds a new screen, fills the old, new and repeated password boxes and presses confirm.
     * Each call makes its own activity, so a test can call it several times in a row.
     */
    private ChangePasswordActivity fill(String oldPwd, String newPwd, String again) {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.old_psd_edit_text)).setText(oldPwd);
        ((EditText) activity.findViewById(R.id.new_psd_edit_text)).setText(newPwd);
        ((EditText) activity.findViewById(R.id.new_password_ag_text)).setText(again);
        click(activity.findViewById(R.id.confirm_button));
        return activity;
    }

    @Test
    public void changesThePasswordAndCloses() {
        login("{\"userId\":\"7\",\"userCode\":\"zs\",\"userType\":\"teacher\"}");
        // The success reply for this path uses resultCode 200, unlike the 0 used for other paths
        // in these tests.
        server.answer("oauth/updatePwd", "{\"resultCode\":\"200\",\"message\":\"\"}");
        ChangePasswordActivity activity = fill("old123", "new1234", "new1234");
        await(() -> activity.isFinishing());
        // The new password is expected as its MD5 code, not as the typed text.
        assertEquals(MD5Util.getMD5Code("new1234"), server.last("oauth/updatePwd").params.get("newPwd"));
        assertEquals("zs", server.last("oauth/updatePwd").params.get("userCode"));
    }

    @Test
    public void rejectsShortOrMismatchedPasswords() {
        login("{\"userId\":\"7\",\"userCode\":\"zs\",\"userType\":\"teacher\"}");
        // new12 has 5 characters, below the 6 to 20 range, so the length toast appears.
        fill("old123", "new12", "new12");
        await(() -> "密码长度必须在6-20之间".equals(ShadowToast.getTextOfLatestToast()));
        // new1234 has 7 characters and passes the length rule, so here the mismatch with new4321
        // is the check that fires.
        fill("old123", "new1234", "new4321");
        await(() -> "确认密码与新密码不一致".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused form sent an update request.
        assertNull(server.last("oauth/updatePwd"));
    }
}
