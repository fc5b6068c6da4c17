/*
 * Starts a SchoolServer, optionally serving paths and the saved user from a folder, and points the
 * app at it through the ServerSetting system property. It then builds the starting activity and
 * pumps the main looper so replies arriving on other threads are applied. The activity window, and
 * then any dialog still showing, is laid out at a fixed 1080x1920, and each visible non-empty text
 * is printed in tree order. The last window printed is drawn into build/screen.png. Finally every
 * request the server received is listed. All setup happens before buildActivity, so the first
 * screen already finds the saved user, the privacy flag and the server URL.
 */
package com.cyrevel.wisdom.zxxy;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevel.http.ServerSetting;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.preferences.UserSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.SchoolServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (android/run.sh): starts the server stand-in and the app at its launcher under
 * Robolectric, then prints the texts on the screen and writes it to build/screen.png.
 * -Dzxxy.data=DIR      the stand-in answers each path from DIR/&lt;path&gt;.json; DIR/user.json, if there,
 *                      is the logged-in user (as the log-in screen saves it)
 * -Dzxxy.accepted=true the privacy notice was accepted before
 * -Dzxxy.activity=CLS  start at another screen than the launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the device the screen is drawn for: 1080x1920 pixels
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Launch {

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        SchoolServer server = new SchoolServer();
        String data = System.getProperty("zxxy.data");
        if (data != null) {
            // Every request path is then answered from the matching JSON file under this folder.
            server.serveFolder(new File(data));
            File user = new File(data, "user.json");
            if (user.isFile()) {
                // The user JSON is saved the same way the log-in screen saves it, before any
                // activity exists, so the first screen starts logged in.
                UserSharedPreferences.catchUserBean(WisDomApplication.getInstance(),
                        new String(Files.readAllBytes(user.toPath()), StandardCharsets.UTF_8));
                WisDomApplication.getInstance().clearUserModule();
            }
        }
        // Boolean.getBoolean is true only when the property is present and equals "true", so
        // leaving it out saves false.
        UserSharedPreferences.saveHasShowPersonProtect(Boolean.getBoolean("zxxy.accepted"));
        // Must be set before the activity is built, because that activity's first requests are
        // sent as soon as it starts.
        System.setProperty(ServerSetting.PROPERTY, server.url());
        // The cast is unchecked, so a class that exists but is not an Activity passes this point
        // and fails only when buildActivity uses it; a missing class throws ClassNotFoundException
        // here.
        Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(
                System.getProperty("zxxy.activity", AdvertisingViewPagerActivity.class.getName()));
        Activity activity = Robolectric.buildActivity(start).setup().get();
        // lets the stand-in's answers, which come on other threads, reach the screen
        for (int i = 0; i < 100; i++) {
            // 100 rounds of idling plus a 20 ms sleep give the replies about two seconds in total;
            // anything slower is not printed or drawn.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View screen = activity.getWindow().getDecorView();
        // The latest dialog may already have been dismissed, which is why it is printed only while
        // isShowing is true.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== " + activity.getClass().getSimpleName());
        layout(screen);
        print(screen, "  ");
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog " + dialog.getClass().getSimpleName());
            // Replacing screen with the dialog's window means the PNG shows the dialog rather than
            // the activity behind it.
            screen = dialog.getWindow().getDecorView();
            layout(screen);
            print(screen, "  ");
        }
        // 1080x1920 is the configured 360x640 dp at xxhdpi, which scales by 3, so the bitmap
        // matches the laid-out window exactly.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if no build
        // folder exists there.
        try (FileOutputStream out = new FileOutputStream("build/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to build/screen.png; requests:");
        // Each call records the method, path and parameters the app sent, in the order the server
        // received them.
        for (SchoolServer.Call call : server.calls()) {
            System.out.println("  " + call.method + " " + call.path + " " + call.params);
        }
        server.stop();
    }

    private static void layout(View screen) {
        // EXACTLY specs force the root to fill the whole screen whatever its own layout parameters
        // ask for.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
    }

    /**
     * Walks the tree depth first and prints TextViews with non-empty text. Returning at any
     * non-VISIBLE view skips its whole subtree, for both INVISIBLE and GONE. The indent is passed
     * through unchanged, so the output is a flat list in layout order.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
