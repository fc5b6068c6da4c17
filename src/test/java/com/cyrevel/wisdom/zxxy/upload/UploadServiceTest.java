/*
 * Checks the upload path from the app's upload manager through UploadService, with the test server
 * answering both the token request and the upload itself. upload starts the job from a plain
 * activity and runs the started service by hand. The listener keeps the web URL of a success or
 * the message of a failure. answerToken has to be set up before upload. A refused token must end
 * in failure, with no upload request recorded by the server.
 */
package com.cyrevel.wisdom.zxxy.upload;

import android.app.Activity;
import android.content.Intent;

import com.cyrevel.wisdom.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UploadServiceTest extends AppTest {

    /**
     * The userId "u1" here is the prefix the first test expects at the start of the upload key.
     */
    static final String STUDENT = "{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\"}";

    private final String[] result = new String[2];

    /** Keeps what the upload reports (Qiniu's uploads go to the stand-in, as the server setting says). */
    private void listen() {
        app().registerUpLoadStateChangeListener(new UpLoadFileListener() {
            public void onUpLoadStart(String filePath) {
            }

            public void onUpLoadFailure(String filePath, String failMessage) {
                result[1] = failMessage;
            }

            public void onUpLoadSuccess(String filePath, String webUrl) {
                result[0] = webUrl;
            }

            public void onUpLoadLoading(String filePath, long count, long current) {
            }
        });
    }

    /** The school gives a Qiniu upload token: key, signature, and the policy (bucket, deadline) in URL-safe base64. */
    public static String answerToken(SchoolServer server) {
        // The token is two fields and a URL-safe base64 policy joined by colons; getUrlEncoder
        // uses '-' and '_' and keeps '=' padding.
        String token = "ak1:sign1:" + Base64.getUrlEncoder().encodeToString("{\"scope\":\"school\",\"deadline\":2000000000}".getBytes(StandardCharsets.UTF_8));
        // The success URL the listener receives is domainUrl, a slash and the upload key, which
        // the first test strips off again.
        server.answer("xddfile/getQiNiuAccessToken", "{\"resultCode\":\"0\",\"message\":\"\",\"accessToken\":\"" + token + "\",\"domainUrl\":\"http://files.example\"}");
        return token;
    }

    private void upload(File file) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        app().getUpLoadFileManager().upLoadFile(activity, file.getAbsolutePath(), "");
        // The service start is read from the activity's shadow, because upLoadFile is given the
        // activity as its context.
        Intent start = shadowOf(activity).getNextStartedService();
        assertEquals(UploadService.ACTION_ADD_TO_UPLOAD, start.getAction());
        Robolectric.buildService(UploadService.class, start).create().startCommand(0, 1);
    }

    @Test
    public void uploadsTheFileWithTheSchoolsToken() throws Exception {
        login(STUDENT);
        listen();
        String token = answerToken(server);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rec.wav");
        Files.write(file.toPath(), "录音数据".getBytes(StandardCharsets.UTF_8));

        upload(file);
        await(() -> result[0] != null || result[1] != null);
        // the stand-in takes the file and answers with the key that the app gave it
        String body = server.last("").body;
        assertTrue(body, body.contains(token) && body.contains("录音数据"));
        String key = result[0].substring("http://files.example/".length());
        // "\r\n\r\n" + key + "\r\n" matches the key as the whole value of one multipart part: the
        // blank line ends that part's headers and the CRLF ends its value. The key also starts
        // with "u1_" and keeps the ".wav" extension.
        assertTrue(key, key.startsWith("u1_") && key.endsWith(".wav") && body.contains("\r\n\r\n" + key + "\r\n"));
    }

    @Test
    public void refusedTokenFailsWithoutUploading() throws Exception {
        login(STUDENT);
        listen();
        server.answer("xddfile/getQiNiuAccessToken", "{\"resultCode\":\"-1\",\"message\":\"无权限\"}");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rec.wav");
        Files.write(file.toPath(), "录音数据".getBytes(StandardCharsets.UTF_8));

        upload(file);
        await(() -> result[1] != null);
        // The app reports its own fixed message, not the server's "无权限", and server.last("") stays
        // null, so nothing was uploaded after the refusal.
        assertEquals("上传失败,请重新上传!", result[1]);
        assertEquals(null, server.last(""));
    }
}
