package com.cyrevel.wisdom;

import android.os.Looper;
import android.view.View;

import com.cyrevel.http.ServerSetting;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.preferences.UserSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.SchoolServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the school-server stand-in runs for each test and the app's server setting
 * points at it; a test logs a user in as the log-in screen leaves it, and waits for the app's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected SchoolServer server;

    @Before
    public void startServer() throws Exception {
        // click animations (nineoldandroids) that an earlier test left running would hold up this test's clicks
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        server = new SchoolServer();
        System.setProperty(ServerSetting.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        // the answers still on their way reach this test's screens, not the next test's
        int seen = -1;
        for (int i = 0; i < 20 && server.calls().size() != seen; i++) {
            seen = server.calls().size();
            try {
                Thread.sleep(100);
                idle();
            } catch (InterruptedException | RuntimeException e) {
                break;
            }
        }
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    protected WisDomApplication app() {
        return WisDomApplication.getInstance();
    }

    /** Saves the user as the log-in screen does, with the privacy notice accepted. */
    protected void login(String userJson) {
        UserSharedPreferences.catchUserBean(app(), userJson);
        UserSharedPreferences.saveHasShowPersonProtect(true);
        app().clearUserModule();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads), at most 10 s. */
    protected void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * Clicks as a user does: the app's buttons first play a 200 ms click animation (BaseActivity.onClickViewAnimal)
     * and act when it ends, so the main looper's clock is moved on past it.
     */
    protected void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
