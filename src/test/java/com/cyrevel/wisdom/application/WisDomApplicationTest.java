/*
 * Checks what the application's start leaves in place, then sends one request each way through
 * RetrofitUtil.build(). A GET to an answered path hands back the body unchanged. A POST to a path
 * with no answer hands back JSON whose resultCode is -1.
 */
package com.cyrevel.wisdom.application;

import android.content.BroadcastReceiver;
import android.content.Intent;

import com.cyrevel.http.RetrofitStringCallback;
import com.cyrevel.http.RetrofitUtil;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.zxxy.download.DownLoadBroadcast;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileStateBroadcast;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Application's start: its managers, HTTP client, image pipeline and broadcast receivers. */
public class WisDomApplicationTest extends AppTest {

    @Test
    public void startsWithItsManagersClientPipelineAndReceivers() throws Exception {
        WisDomApplication app = app();
        assertTrue(Fresco.hasBeenInitialized());
        assertNotNull(app.getActivityManager());
        assertNotNull(app.getDbUtils());
        // receives looks only at receivers registered on the application, so these pass only if
        // the start registered them with these exact actions.
        assertTrue(receives(UpLoadFileStateBroadcast.class, "com.cyrevel.upload.finish"));
        assertTrue(receives(DownLoadBroadcast.class, "com.cyrevel.download.action.scuess"));

        // The answer sits under school-mobile/ping while the call names only "ping", so the client
        // puts that prefix in front of the path.
        server.answer("school-mobile/ping", "{\"resultCode\":\"0\"}");
        // A one-element array lets the callback lambda store the body; await reads it back on the
        // same main thread.
        final String[] body = new String[1];
        RetrofitUtil.build().getUrl("ping", new HashMap<>(), 0, (RetrofitStringCallback) response -> body[0] = response);
        await(() -> body[0] != null);
        assertEquals("{\"resultCode\":\"0\"}", body[0]);
    }

    @Test
    public void aFailedRequestGivesTheNetworkErrorJson() throws Exception {
        app();
        final String[] body = new String[1];
        // No answer is registered for "nowhere", and the callback still receives a string, the
        // client's error JSON, instead of an exception.
        RetrofitUtil.build().postUrl("nowhere", new HashMap<>(), (RetrofitStringCallback) response -> body[0] = response);
        await(() -> body[0] != null);
        assertEquals("-1", new JSONObject(body[0]).getString("resultCode"));
    }

    /**
     * True only if a single registered receiver is both of the given class and has a filter with
     * the action; matches spread over two receivers do not count.
     */
    private boolean receives(Class<? extends BroadcastReceiver> type, String action) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app()).getRegisteredReceivers()) {
            if (type.isInstance(wrapper.getBroadcastReceiver()) && wrapper.getIntentFilter().hasAction(action)) {
                return true;
            }
        }
        return false;
    }
}
