/*
 * Tests the launcher's first-run privacy dialog and where the last welcome page sends each saved
 * user. Confirming the dialog hides it and records in UserSharedPreferences that it was shown, so
 * a second launch shows none. With that flag set beforehand, tapLastPage launches the activity,
 * jumps the banner to its last page, taps it and returns the class of the activity started next.
 */
package com.cyrevel.wisdom.zxxy;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.config.LoginActivity;
import com.cyrevel.wisdom.login.ChooseRoleActivity;
import com.cyrevel.wisdom.preferences.UserSharedPreferences;
import com.cyrevel.wisdom.structure.dialog.PersonProtectionDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher: the privacy notice on a first start, then the welcome pages route by the saved user. */
public class AdvertisingViewPagerActivityTest extends AppTest {

    @Test
    public void firstStartShowsThePrivacyNoticeUntilAccepted() {
        Robolectric.buildActivity(AdvertisingViewPagerActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PersonProtectionDialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_ensure).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(UserSharedPreferences.hasShowPersonProtect());

        // Clears the recorded latest dialog, so that the null check sees only the second launch.
        ShadowDialog.reset();
        Robolectric.buildActivity(AdvertisingViewPagerActivity.class).setup();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void lastWelcomePageRoutesByTheSavedUser() {
        // Presets the flag so the privacy dialog does not appear during routing.
        UserSharedPreferences.saveHasShowPersonProtect(true);
        // With no saved user, the launcher goes to login.
        assertEquals(LoginActivity.class.getName(), tapLastPage());
        login("{\"userId\":\"7\",\"userType\":\"unKnow\"}");
        // An unknown user type goes to role choice, while a teacher or student goes home whatever
        // isAuthorize holds.
        assertEquals(ChooseRoleActivity.class.getName(), tapLastPage());
        login("{\"userId\":\"7\",\"userType\":\"teacher\",\"isAuthorize\":1}");
        assertEquals(HomeActivity.class.getName(), tapLastPage());
        login("{\"userId\":\"8\",\"userType\":\"student\",\"isAuthorize\":0}");
        assertEquals(HomeActivity.class.getName(), tapLastPage());
    }

    private String tapLastPage() {
        AdvertisingViewPagerActivity activity = Robolectric.buildActivity(AdvertisingViewPagerActivity.class).setup().get();
        // The ViewPager sits somewhere inside convenientBanner, so it is found by a search of the
        // view tree.
        ViewPager pager = find(activity.convenientBanner, ViewPager.class);
        // Item 2 is the last welcome page, and false skips the scroll animation.
        pager.setCurrentItem(2, false);
        idle();
        // ViewPager also keeps the neighbouring pages as children, so the page tapped is the one
        // whose open button is visible.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.findViewById(R.id.open_button).getVisibility() == View.VISIBLE) {
                page.performClick();
            }
        }
        // The launcher must close itself after routing.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Depth-first, pre-order search that returns the first view of the given type, the view itself
     * included, or null if there is none.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
