package com.cyrevel.wisdom.student.activity;

import android.app.Dialog;
import android.content.Intent;

import com.cyrevel.ui.SelfTestResultBriefDialog;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.SelfTestingBean;
import com.cyrevel.wisdom.structure.dialog.GuideDialog;
import com.cyrevel.wisdom.zxxy.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SelfTestingTest extends AppTest {

    @Test
    public void selfTestShowsTheGuideAndSubmitsTheChosenOption() {
        login(StudentHomeworkTest.STUDENT);
        server.answer("selftest/saveSelfItemUserInfo", "{\"resultCode\":\"0\",\"message\":\"得分100\",\"star\":3,\"rightRate\":100}");
        SelfTestingBean bean = new Gson().fromJson("{\"id\":31,\"catalogId\":7,\"status\":0,\"itemList\":["
                + StudentHomeworkTest.topic(1, "singleChoice", "{\"optionId\":\"11\",\"isCorrect\":\"0\"},{\"optionId\":\"12\",\"isCorrect\":\"1\"}")
                + "]}", SelfTestingBean.class);
        Intent intent = new Intent(app(), DoSelfTestingActivity.class).putExtra("SelfTestingBean", (android.os.Parcelable) bean)
                .putExtra("examSource", "selfTest").putExtra("SourceId", "5");
        DoSelfTestingActivity activity = Robolectric.buildActivity(DoSelfTestingActivity.class, intent).setup().get();
        // a one-question test shows the commit guide at once
        assertTrue(ShadowDialog.getLatestDialog() instanceof GuideDialog);
        ShadowDialog.getLatestDialog().dismiss();

        activity.onViewClick(activity.findViewById(R.id.submit_button));
        assertEquals("您的题目还没做完", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("selftest/saveSelfItemUserInfo"));

        bean.getItemList().get(0).getOptionList().get(1).setCheckState(true);
        activity.onViewClick(activity.findViewById(R.id.submit_button));
        await(() -> ShadowDialog.getLatestDialog() instanceof SelfTestResultBriefDialog);
        assertEquals("提交成功，得分100", ShadowToast.getTextOfLatestToast());
        SchoolServer.Call call = server.last("selftest/saveSelfItemUserInfo");
        assertEquals("31", call.params.get("examId"));
        assertTrue(call.params.get("answer"), call.params.get("answer").contains("\"answer\":\"12\""));
    }
}
