/*
 * Drives LoginActivity against answered oauth and school endpoints and checks where each log-in
 * ends up. answerUser sets the three answers a log-in needs: oauth/login with a userId, the user's
 * details from oauth/getUserInfoById, and the school member card. The userType in those details
 * decides the next screen: HomeActivity for a teacher, ChooseRoleActivity for unKnow. A failed
 * oauth/login shows the server's message and starts nothing. The register form reaches the same
 * role choice once it has fetched a code.
 */
package com.cyrevel.wisdom.config;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cyrevel.utils.MD5Util;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.preferences.AccountLoginPreferences;
import com.cyrevel.wisdom.login.ChooseRoleActivity;
import com.cyrevel.wisdom.zxxy.HomeActivity;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /**
     * Builds a fresh screen every time and clicks through the animation helper, so the button's
     * action has run when this returns; callers still have to await the answers.
     */
    private LoginActivity loginWith(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.account_edit_text)).setText(account);
        ((EditText) activity.findViewById(R.id.password_text)).setText(password);
        click(activity.findViewById(R.id.login_button));
        return activity;
    }

    private void answerUser(String user) {
        // resultCode is the number 200 here, while the other endpoints answer with the string "0";
        // the test expects the screen to carry on with both shapes.
        server.answer("oauth/login", "{\"resultCode\":200,\"message\":\"\",\"data\":{\"userId\":\"7\"}}");
        server.answer("oauth/getUserInfoById", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":" + user + "}");
        server.answer("school/getSchoolMemberCard", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"cardType\":\"3\"}}");
    }

    @Test
    public void accountLoginOpensTheSchoolHome() {
        answerUser("{\"userId\":\"7\",\"userCode\":\"zs\",\"userType\":\"teacher\",\"isAuthorize\":1,\"myLevel\":\"3\"}");
        LoginActivity activity = loginWith("zs", "secret1");
        // peek leaves the intent in place, so the next line can take it with
        // getNextStartedActivity.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("FromLoginActivity", false));
        // The password is sent as MD5Util's hash of the typed text, not the text itself.
        assertEquals(MD5Util.getMD5Code("secret1"), server.last("oauth/login").params.get("userPwd"));
        // The member card request carries cardType "3".
        assertEquals("3", server.last("school/getSchoolMemberCard").params.get("cardType"));
        // The typed account is stored in AccountLoginPreferences after the log-in.
        assertEquals("zs", AccountLoginPreferences.getAccount(activity));
    }

    @Test
    public void userWithoutRoleChoosesOneAndServerErrorsAreShown() {
        answerUser("{\"userId\":\"7\",\"userCode\":\"zs\",\"userType\":\"unKnow\",\"myLevel\":\"3\"}");
        LoginActivity activity = loginWith("zs", "secret1");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ChooseRoleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The second attempt gets this later oauth/login answer; the user details answers
        // registered earlier stay as they were.
        server.answer("oauth/login", "{\"resultCode\":500,\"message\":\"密码错误\",\"data\":null}");
        LoginActivity again = loginWith("zs", "wrong00");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The second attempt uses its own screen, so a null next intent shows that this failed
        // attempt started nothing.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void registeredUserWithoutRoleChoosesOne() {
        // auth/getCode answers with identifier id9, which the register request has to send back.
        server.answer("auth/getCode", "{\"resultCode\":\"0\",\"message\":\"\",\"identifier\":\"id9\"}");
        server.answer("auth/mobileRegister", "{\"resultCode\":\"0\",\"message\":\"\"}");
        answerUser("{\"userId\":\"7\",\"userCode\":\"13800000000\",\"userType\":\"unKnow\",\"myLevel\":\"3\"}");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity.findViewById(R.id.register_button));
        // The register click puts a fragment into fragment_container, and the form's fields are
        // found in that fragment's view, not the activity's.
        View form = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        ((EditText) form.findViewById(R.id.account_edit_text)).setText("13800000000");
        click(form.findViewById(R.id.send_identify_code));
        // The code is requested before the form is filled, because its identifier goes out with
        // the registration.
        await(() -> server.last("auth/getCode") != null);
        ((EditText) form.findViewById(R.id.identify_code_edit_text)).setText("1234");
        ((EditText) form.findViewById(R.id.password_text)).setText("secret1");
        ((EditText) form.findViewById(R.id.nickname_edit_text)).setText("小明");
        click(form.findViewById(R.id.confirm_button));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("id9", server.last("auth/mobileRegister").params.get("identifier"));
        assertEquals(ChooseRoleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
