/*
 * Tests the invite-for-presents share screen. On opening it asks auth/saveInviteInfo for an invite
 * link and shows a loading dialog until the answer arrives. It then refuses to share while the
 * messaging app's package is missing. Once that package is installed, it starts a share to the
 * timeline whose text carries the invite link.
 */
package com.cyrevel.wisdom.student.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudentShareForPresentsActivityTest extends AppTest {

    @Test
    public void invitationGoesToWeChatMomentsOnceWeChatIsInstalled() {
        // The userCode stu01 is the code the stubbed invite link is built around.
        login("{\"userId\":\"u1\",\"userCode\":\"stu01\",\"userName\":\"小明\",\"userType\":\"student\"}");
        server.answer("auth/saveInviteInfo", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":\"http://share.example/invite?code=stu01\"}");
        StudentShareForPresentsActivity activity = Robolectric.buildActivity(StudentShareForPresentsActivity.class).setup().get();
        // The loading dialog closes once saveInviteInfo has answered, so the invite link is in
        // place before any share button is pressed.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());

        click(activity.findViewById(R.id.share_to_wx));
        // With no com.tencent.mm package installed, the share is refused with a not-installed
        // toast.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering com.tencent.mm with the shadow package manager is what lets the next share
        // through.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        click(activity.findViewById(R.id.share_to_wx_circle));
        // The started intent wraps the real share intent in EXTRA_INTENT, as a chooser does, so
        // the target is read from there.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", share.getComponent().getClassName());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The link from the server is followed by an ampersand in the text, so further parameters
        // are appended after the server's query.
        assertTrue(text, text.startsWith("学多多邀请有礼") && text.contains("http://share.example/invite?code=stu01&"));
    }
}
