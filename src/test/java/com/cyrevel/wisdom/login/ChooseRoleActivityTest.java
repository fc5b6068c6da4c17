/*
 * Drives the role-choosing screen for a user whose userType is unKnow. Confirming before a role is
 * picked sends nothing. Picking the teacher view and confirming posts auth/chooseRole, opens the
 * home screen and stores the new type. The canned reply is registered before the activity is built
 * because the request only goes out on the confirm click.
 */
package com.cyrevel.wisdom.login;

import android.content.Intent;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.zxxy.HomeActivity;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChooseRoleActivityTest extends AppTest {

    @Test
    public void chosenRoleIsSentAndSavedThenTheHomeOpens() {
        login("{\"userId\":\"7\",\"userCode\":\"zs\",\"userType\":\"unKnow\",\"schoolCode\":\"s1\",\"isAuthorize\":1}");
        server.answer("auth/chooseRole", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{}}");
        Intent fromLogin = new Intent(app(), ChooseRoleActivity.class).putExtra("FromLoginActivity", true);
        ChooseRoleActivity activity = Robolectric.buildActivity(ChooseRoleActivity.class, fromLogin).setup().get();
        click(activity.findViewById(R.id.confirm_button));
        // A confirm with no role picked must never reach the server, so no auth/chooseRole request
        // is recorded.
        assertNull(server.last("auth/chooseRole"));

        click(activity.findViewById(R.id.choose_teacher_view));
        click(activity.findViewById(R.id.confirm_button));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // the home learns that the user has just logged in, as from the log-in screen (a school student is welcomed)
        assertTrue(home.getBooleanExtra("FromLoginActivity", false));
        assertEquals("teacher", server.last("auth/chooseRole").params.get("userType"));
        // schoolId is filled from the logged-in user's schoolCode s1, not from the chosen role.
        assertEquals("s1", server.last("auth/chooseRole").params.get("schoolId"));
        // Clearing the in-memory user module makes the next read come back through getUserModule,
        // so the check reads the role as saved.
        app().clearUserModule();
        assertEquals("teacher", app().getUserModule().getUserType());
    }
}
