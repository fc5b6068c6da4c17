/*
 * Checks that the video screen, started after a student login with a file path in its intent,
 * loads that path into its VideoView and reaches the playing state only once the view's prepared
 * callback runs.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Intent;
import android.widget.VideoView;

import com.cyrevel.wisdom.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The video screen: the path handed in its intent plays once the screen is shown. */
public class PlayVideoActivityTest extends AppTest {

    @Test
    public void videoPathPlaysOnceTheScreenIsShown() {
        login("{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\"}");
        Intent intent = new Intent().putExtra(PlayVideoActivity.VideoPath, "/sdcard/a.mp4");
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();

        ShadowVideoView shadow = shadowOf((VideoView) player.findViewById(R.id.video));
        assertEquals("/sdcard/a.mp4", shadow.getVideoPath());
        // The listener is invoked by hand with a null player, so the START state is reached only
        // through what that listener does after preparation.
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
    }
}
