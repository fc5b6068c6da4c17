/*
 * Runs RecordingAudioFragment in a bare host activity and checks that its button drives
 * RecorderService. The first tap starts recording, and a second tap before three seconds is
 * refused with a toast while recording goes on. The service is created directly and its binder
 * registered with the application, so binding to RecorderService hands back this same instance.
 */
package com.cyrevel.wisdom.zxxy.audiorecord;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordingAudioFragmentTest extends AppTest {

    /**
     * A minimal activity implementing the fragment's listener; stopped keeps the last path passed
     * to onStopRecord.
     */
    public static class Host extends FragmentActivity implements RecordingAudioFragment.OnRecordAudioListener {
        String stopped;

        @Override
        public void onStopRecord(String audioFilePath) {
            stopped = audioFilePath;
        }

        @Override
        public void onRecordAudioClose() {
        }
    }

    @Test
    public void recordsThroughRecorderServiceAndRefusesTooShort() {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "answer.mp3");
        RecorderService service = Robolectric.buildService(RecorderService.class).create().get();
        // The binder is taken from onBind with the target file path in the filePath extra.
        IBinder binder = service.onBind(new Intent().putExtra("filePath", file.getAbsolutePath()));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), RecorderService.class), binder);

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, RecordingAudioFragment.newInstance(file.getAbsolutePath(), 60000)).commitNow();
        Button button = host.findViewById(R.id.control_button);
        assertEquals("点击按钮开始录音", button.getText().toString());

        button.performClick();
        // Idling the main looper lets the service connection and any posted work arrive before the
        // service is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(service.isRecording());
        assertEquals("点击按钮完成录音", button.getText().toString());

        // 录音不足 3 秒不能结束
        button.performClick();
        // The refused stop leaves the service recording.
        assertEquals("音频时长最少3秒", ShadowToast.getTextOfLatestToast());
        assertTrue(service.isRecording());
    }
}
