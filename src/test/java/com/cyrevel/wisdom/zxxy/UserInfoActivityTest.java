/*
 * Exercises the profile screen: reaching it from the home screen's mine tab, showing the logged-in
 * user's fields, and editing the nickname through the modify dialog. The edit is refused when
 * empty and otherwise saved to the server. A second test retries a failed avatar upload. Started
 * activities and services are only recorded, so the tests build each next screen or service by
 * hand from the recorded intent.
 */
package com.cyrevel.wisdom.zxxy;

import android.Manifest;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevel.homework.act.ChatTest;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.zxxy.upload.UploadService;
import com.cyrevel.wisdom.zxxy.upload.UploadServiceTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoActivityTest extends AppTest {

    /**
     * Reads a TextView's text by id; an id that names some other kind of view throws a
     * ClassCastException.
     */
    private static String text(UserInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndSavesAnEditedNickname() {
        login("{\"userId\":\"7\",\"userCode\":\"zs\",\"userName\":\"张三\",\"userEngName\":\"San\",\"userType\":\"student\",\"isAuthorize\":1,"
                + "\"schoolName\":\"一小\",\"className\":\"三(2)班\",\"mobile\":\"13800000000\",\"mobileStatus\":1}");
        server.answer("user/modifyUserInfo", "{\"resultCode\":\"0\",\"message\":\"\"}");
        // 首页"我的"里点用户那一行
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // home_bottom_view4 selects the mine tab, whose fragment sits at index 2. Its re_1 row
        // starts the profile screen, which is then built from that recorded intent.
        click(home.findViewById(R.id.home_bottom_view4));
        click(home.fragments.get(2).getView().findViewById(R.id.re_1));
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("zs", text(activity, R.id.account_text));
        assertEquals("张三", text(activity, R.id.true_name_text));
        assertEquals("三(2)班", text(activity, R.id.class_text));
        assertEquals("13800000000", text(activity, R.id.phone_text));

        click(activity.findViewById(R.id.nickname_view));
        idle();
        EditText edit = activity.findViewById(R.id.modify_info_edit_text);
        // The nickname editor starts from userEngName, San, not from userName.
        assertEquals("San", edit.getText().toString());
        // An emptied field must block the save: the test expects a toast and no modifyUserInfo
        // request.
        edit.setText("");
        click(activity.findViewById(R.id.confirm_button));
        assertTrue(ShadowToast.showedToast("请先输入您要修改的信息")); // the home behind may toast its own empty lists meanwhile
        assertNull(server.last("user/modifyUserInfo"));

        edit.setText("Sam");
        click(activity.findViewById(R.id.confirm_button));
        // After the save, the nickname text, the request's userEngName and the user module all
        // hold the new value.
        await(() -> "Sam".equals(text(activity, R.id.nickname_text)));
        assertEquals("Sam", server.last("user/modifyUserInfo").params.get("userEngName"));
        assertEquals("Sam", app().getUserModule().getUserEngName());
    }

    @Test
    public void aPhotoWhoseUploadFailedIsSentAgainFromChoosePhoto() throws Exception {
        login("{\"userId\":\"7\",\"userCode\":\"zs\",\"userName\":\"张三\",\"userType\":\"student\",\"isAuthorize\":1}");
        UploadServiceTest.answerToken(server);
        // Qiniu takes the file but answers without its key
        server.answer("", "{\"error\":\"no key\"}");
        // Both storage permissions are granted up front so that picking from the album can go
        // ahead.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info.findViewById(R.id.user_photo));
        UserChangeLogoActivity logo = Robolectric.buildActivity(UserChangeLogoActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        // (the user information refresh that the profile screen started is left out)
        shadowOf(app()).clearStartedServices();
        click(logo.findViewById(R.id.choose_button));
        ChatTest.pickFromAlbum(logo, "me.png");
        // The upload service is built from the intent the logo screen recorded and started with
        // flags 0 and start id 1.
        Robolectric.buildService(UploadService.class, shadowOf(logo).getNextStartedService()).create().startCommand(0, 1);
        // The failed upload is reported with the 头像更新失败 toast.
        await(() -> "头像更新失败".equals(ShadowToast.getTextOfLatestToast()));

        // Choosing again after the failure must start the service once more, which the non-null
        // next started service proves.
        click(logo.findViewById(R.id.choose_button));
        assertNotNull("从相册选择 uploads the failed photo again", shadowOf(logo).getNextStartedService());
    }
}
