package com.cyrevel.wisdom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevel.homework.http.QiNiuManger;
import com.cyrevel.http.ServerSetting;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.preferences.UserSharedPreferences;
import com.cyrevel.wisdom.zxxy.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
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
        // nothing destroys an earlier test's screens, so their EventBus subscriptions would take this test's events (and
        // send their requests to this test's server): each test gets a fresh default bus
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // the message screens' Qiniu uploads are set up once, for the server of that time: each test sets them up anew
        Field qiNiu = QiNiuManger.class.getDeclaredField("qiNiuManger");
        qiNiu.setAccessible(true);
        qiNiu.set(null, null);
        server = new SchoolServer();
        System.setProperty(ServerSetting.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        // the answers still on their way reach this test's screens, not the next test's: the looper runs until no
        // request is on its way twice in a row (an answer's handler may send the next request)
        for (int quiet = 0, i = 0; quiet < 2 && i < 500; i++) {
            try {
                Thread.sleep(20);
                boolean busy = requestOnItsWay();
                idle();
                quiet = busy ? 0 : quiet + 1;
            } catch (InterruptedException | RuntimeException e) {
                break;
            }
        }
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    /**
     * True while a request of the app's HTTP clients is on its way: OkHttp names the thread that runs a call after
     * the call's address ("OkHttp http...") until the answer has been handed to the main looper.
     */
    private static boolean requestOnItsWay() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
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

    /**
     * Runs the main looper until the condition holds and the answers to the requests sent so far are in (requests
     * answer on other threads), at most 10 s.
     */
    protected void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            boolean busy = requestOnItsWay();
            shadowOf(Looper.getMainLooper()).idle();
            if (!busy && condition.getAsBoolean()) {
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

    /**
     * In a loaded homework task list (HomeWorkMainActivity, TeacherHomeWorkMainActivity): picks 近7天 in the date
     * filter, then 选择日期 and 取消 in the date dialog, and pulls the list down. The label still reads 近7天; hands back
     * the dataNum that the reload sent to the path.
     */
    protected String reloadAfterACancelledCustomDate(Activity main, String path) {
        TextView label = main.findViewById(R.id.select_date);
        click(label);
        ListView dates = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.remark_list);
        dates.performItemClick(dates.getChildAt(1), 1, 0); // 近7天 (row 0 is the title)
        await(() -> "7".equals(server.last(path).params.get("dataNum")));
        click(label);
        dates.performItemClick(dates.getChildAt(5), 5, 0); // 选择日期, then 取消
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("近7天", label.getText().toString());
        View list = main.findViewById(R.id.tasklist_recyclerview);
        int asked = server.calls().size();
        long now = SystemClock.uptimeMillis();
        float[] ys = {100, 150, 1000, 1000};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, ys[i], 0));
        }
        await(() -> server.calls().size() > asked);
        return server.last(path).params.get("dataNum");
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
