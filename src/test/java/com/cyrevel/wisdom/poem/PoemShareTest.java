/*
 * Checks the result screen after a recitation. It saves the score when shown, and on the share tab
 * it records a share for QQ only once that package is installed. The WeChat button launches a
 * share intent aimed at ShareImgUI once that package is installed. Package presence is faked
 * through Robolectric's shadow package manager, so each button is clicked once before and once
 * after installing.
 */
package com.cyrevel.wisdom.poem;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Parcelable;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.PoemInfoBean;
import com.cyrevel.wisdom.bean.SpeechValuationBean;
import com.cyrevel.wisdom.zxxy.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.cyrevel.wisdom.poem.PoemTest.POEM;
import static com.cyrevel.wisdom.poem.PoemTest.STUDENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class PoemShareTest extends AppTest {

    @Test
    public void aGoodResultIsSavedAndSharedToQQ() {
        login(STUDENT);
        // The evaluation result is built by hand and parcelled with PoemTest's POEM, so no
        // recording or scoring runs in this test.
        SpeechValuationBean result = new SpeechValuationBean();
        result.setEvaluationText("床前明月光");
        result.setSpeechEvaluationScore(85);
        result.setWebVoicePath("http://cdn/poem.wav");
        Intent intent = new Intent().putExtra("PoemInfoBean", (Parcelable) new Gson().fromJson(POEM, PoemInfoBean.class))
                .putExtra("SpeechValuationBean", (Parcelable) result);
        // The reply's code R1 must come back as the puid of the later share record, which ties the
        // share to this saved result.
        server.answer("poetry/saveUserPoetryInfo", "{\"resultCode\":\"0\",\"message\":\"\",\"code\":\"R1\",\"dayNum\":3,"
                + "\"shareUrl\":\"http://share/R1\",\"createTime\":\"2026-12-14 10:00:00\"}");
        server.answer("poetry/saveUserSharePoetryInfo", "{\"resultCode\":\"0\",\"message\":\"\"}");
        RehearsePoemResultActivity shown = Robolectric.buildActivity(RehearsePoemResultActivity.class, intent).setup().get();
        click(shown.findViewById(R.id.tab_view3));
        // The assertions that follow rely on the save having been sent with score 85 and POEM's id
        // 21 by the time the share fragment exists.
        await(() -> shown.getSupportFragmentManager().findFragmentByTag("ShareMinePoemFragment") != null);
        assertEquals("85", server.last("poetry/saveUserPoetryInfo").params.get("score"));
        assertEquals("21", server.last("poetry/saveUserPoetryInfo").params.get("poetryId"));

        // 没装 QQ：不记分享
        click(shown.findViewById(R.id.share_to_qq));
        assertEquals("您还未安装QQ", ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // After installPackage the package manager reports QQ as present, so the second click
        // passes the install check and the share is recorded.
        shadowOf(shown.getPackageManager()).installPackage(qq);
        click(shown.findViewById(R.id.share_to_qq));
        await(() -> server.last("poetry/saveUserSharePoetryInfo") != null);
        assertEquals("R1", server.last("poetry/saveUserSharePoetryInfo").params.get("puid"));
        assertEquals("u1", server.last("poetry/saveUserSharePoetryInfo").params.get("userId"));

        // 微信：SDK 问包管理器，没装不分享，装了发到微信
        click(shown.findViewById(R.id.share_to_wechat));
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(shown.getPackageManager()).installPackage(weChat);
        click(shown.findViewById(R.id.share_to_wechat));
        await(() -> shadowOf(shown).peekNextStartedActivity() != null);
        // The started activity wraps the real share intent in EXTRA_INTENT; that inner intent is
        // the one aimed at the image share component.
        Intent share = shadowOf(shown).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", share.getComponent().getClassName());
    }
}
