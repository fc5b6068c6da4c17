package com.cyrevel.wisdom.zxxy.download;

import android.app.Activity;
import android.content.Intent;

import com.cyrevel.wisdom.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = DownLoadServiceTest.PlainOrderedBroadcasts.class)
public class DownLoadServiceTest extends AppTest {

    /**
     * Robolectric hands a receiver its pending result when an ordered broadcast is sent, not when it is
     * delivered, so two broadcasts queued for the one DownLoadBroadcast finish the same result twice
     * ("Broadcast already finished"). Nothing in the app aborts or reads a result: send them plainly.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class PlainOrderedBroadcasts extends ShadowContextImpl {
        @Implementation
        protected void sendOrderedBroadcast(Intent intent, String receiverPermission) {
            sendBroadcast(intent, receiverPermission);
        }
    }

    static final String STUDENT = "{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\"}";

    @Test
    public void downloadsTheFileFromTheServer() throws Exception {
        login(STUDENT);
        server.answer("files/book.txt", "第一章 春");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "book.txt");
        DownLoadFileBean bean = new DownLoadFileBean(server.url() + "/files/book.txt", "课文", target.getAbsolutePath());

        final String[] succeeded = new String[1];
        ApplicationDownLoadManager.getInstance().registerListener(new DownLoadFileListener() {
            public void onDownLoadStart(String url) {
            }

            public void onDownLoadLoading(String url, long allBytes, long curBytes, long speed) {
            }

            public void onDownLoadPause(String url) {
            }

            public void onDownLoadSuccess(String url) {
                succeeded[0] = url;
            }

            public void onDownLoadFailure(String url, String msg) {
            }
        });
        ApplicationDownLoadManager.getInstance().startDownLoadJob(activity, bean);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownLoadService.ACTION_START_DOWNLOAD, start.getAction());
        Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1);

        await(() -> target.exists());
        assertEquals("第一章 春", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        await(() -> succeeded[0] != null);
        assertEquals(bean.getDownloadURL(), succeeded[0]);
    }
}
