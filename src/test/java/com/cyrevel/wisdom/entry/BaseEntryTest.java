/*
 * Checks the request layer of the *Entry classes: the common parameters and token added to form
 * and multipart requests, and how server answers map to callback codes. Every check reads what
 * server recorded for the last call to a path. The token is recomputed with
 * TokenManger.createToken over the remaining parameters once accessKey and token are removed. The
 * result array is shared by all callbacks and reset between the stages of the last test.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.cyrevel.utils.TokenManger;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.im.QueryDaoEntryCallBack;
import com.cyrevel.wisdom.im.QueryDaoListPageEntryCallBack;
import com.lornevik.http.client.RetrofitHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The request layer of the *Entry classes against the server stand-in. */
public class BaseEntryTest extends AppTest {

    /**
     * Callback slots: 0 code, 1 message, 2 data, 3 "pageSize/pageNumber".
     */
    private final String[] result = new String[5];

    @Test
    public void sendsTheCommonParametersSignedWithTheToken() throws Exception {
        login("{\"userId\":\"42\",\"userType\":\"teacher\"}");
        server.answer("school-mobile/auth/chooseRole", "{\"resultCode\":\"0\",\"message\":\"ok\"}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback stores only the code; await then polls until it arrives.
        new ChooseRoleEntry(activity, (code, msg) -> result[0] = code).chooseRole("s1", "42", "teacher");
        await(() -> result[0] != null);

        assertEquals("0", result[0]);
        // Copied into a mutable map because accessKey and token are removed before the token is
        // recomputed.
        Map<String, String> sent = new HashMap<>(server.last("school-mobile/auth/chooseRole").params);
        assertEquals("teacher", sent.get("userType"));
        assertEquals("android", sent.get("appType"));
        assertEquals("42", sent.get("operatorId"));
        assertEquals("com.cyrevel.zsxy", sent.remove("accessKey"));
        String token = sent.remove("token");
        assertNotNull(token);
        // The token is computed over every sent parameter except accessKey and token themselves,
        // so any added parameter changes it.
        assertEquals(TokenManger.createToken(sent), token);
    }

    @Test
    public void aMultipartFormIsSignedOverItsFields() throws Exception {
        login("{\"userId\":\"42\",\"userType\":\"teacher\"}");
        server.answer("school-mobile/file/save", "{\"resultCode\":\"0\",\"message\":\"ok\"}");
        MultipartBody form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("classId", "5").build();
        // Only a classId field is added here; operatorId and token in the recorded body must come
        // from the call factory of RetrofitHttpClient.
        RetrofitHttpClient.build("http://school.example/school-mobile/").getRetrofit().callFactory()
                .newCall(new Request.Builder().url("http://school.example/school-mobile/file/save").post(form).build()).execute().close();

        Map<String, String> sent = new HashMap<>();
        // Matches each part's name, skips its remaining header lines and the blank line, and takes
        // the next line as the value; for example name="classId", a blank line, then 5 gives
        // classId=5.
        Matcher field = Pattern.compile("name=\"([^\"]+)\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)").matcher(server.last("school-mobile/file/save").body);
        while (field.find()) {
            sent.put(field.group(1), field.group(2));
        }
        assertEquals("42", sent.get("operatorId"));
        String token = sent.remove("token");
        assertEquals(TokenManger.createToken(sent), token);
    }

    @Test
    public void parsesPagedListsEmptyListsAndErrors() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QueryDaoListPageEntryCallBack page = (code, message, data, size, number) -> {
            result[0] = code;
            result[1] = message;
            result[2] = data;
            result[3] = size + "/" + number;
        };
        server.answer("school-mobile/list/page",
                "{\"resultCode\":\"0\",\"message\":\"\",\"data\":[{\"id\":1}],\"pageSize\":10,\"pageNumber\":2}");
        new BaseEntry(activity, page).getUrl("http://api.example/school-mobile/", "list/page", new HashMap<>(), "data", 0);
        await(() -> result[0] != null);
        assertEquals("0", result[0]);
        assertEquals("[{\"id\":1}]", result[2]);
        // pageSize and pageNumber from the answer reach the callback as 10 and 2.
        assertEquals("10/2", result[3]);

        result[0] = null;
        server.answer("school-mobile/list/empty", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":[]}");
        new BaseEntry(activity, page).getUrl("http://api.example/school-mobile/", "list/empty", new HashMap<>(), "data", 0);
        await(() -> result[0] != null);
        // An empty data list is reported as code -2 even though the server answered resultCode 0.
        assertEquals("-2", result[0]);

        result[0] = null;
        server.answer("school-mobile/item/fail", "{\"resultCode\":\"-1\",\"message\":\"no such class\"}");
        QueryDaoEntryCallBack item = (code, message, data) -> {
            result[0] = code;
            result[1] = message;
        };
        // A failing resultCode and its message are passed to the callback unchanged.
        new BaseEntry(activity, item).postUrl("http://api.example/school-mobile/", "item/fail", new HashMap<>(), "data");
        await(() -> result[0] != null);
        assertEquals("-1", result[0]);
        assertEquals("no such class", result[1]);
    }
}
