/*
 * Follows a student from a micro-lesson's catalog menu to the evaluation list, and through the
 * evaluation dialog, then checks what is sent to the save path. The product detail reply supplies
 * one lesson, id 11, under one chapter. The evaluation info reply supplies two rated subjects and
 * two labels, which fill the dialog's rating rows and label check boxes. The test scores only the
 * first subject, ticks only the second label and types a comment. It then checks that the save
 * request carries exactly those choices and that the dialog closes.
 */
package com.cyrevel.wisdom.structure.source.weike.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.course.activity.TeacherCourseMircoVideoActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MicroCourseEvalDialogTest extends AppTest {

    @Test
    public void evaluatingAMicroLessonSendsScoresLabelsAndComment() {
        login("{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\"}");
        server.answer("product/getProductDetail", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"id\":5,\"productName\":\"分数的意义\","
                + "\"productType\":\"microclass\",\"chargeType\":\"free\",\"catalogList\":[{\"catalogId\":1,\"catalogName\":\"第一章\","
                + "\"subList\":[{\"id\":11,\"sourceName\":\"第一讲\"}]}]}}");
        server.answer("product2/getSourceCommentList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"pageNo\":1,\"nextPageNo\":1,\"records\":[]}}");
        // evalOptions and evaMarks sit at the top level of this reply rather than under data, and
        // the dialog still builds its two rating rows and two labels from them.
        server.answer("product2/getSourceEvalInfo", "{\"resultCode\":\"0\",\"message\":\"\",\"evalOptions\":[{\"evalSubject\":\"讲解清楚\"},{\"evalSubject\":\"画面清晰\"}],"
                + "\"evaMarks\":[{\"labelName\":\"生动\"},{\"labelName\":\"有趣\"}]}");
        server.answer("product2/saveSourceEvalUserMap", "{\"resultCode\":\"0\",\"message\":\"\"}");
        // 微课页：目录里一讲的菜单点“评价”
        Intent intent = new Intent();
        intent.putExtra("ResourceBean", (android.os.Parcelable) new Gson().fromJson("{\"id\":5,\"productType\":\"microclass\"}", ResourceBean.class));
        TeacherCourseMircoVideoActivity micro = Robolectric.buildActivity(TeacherCourseMircoVideoActivity.class, intent).setup().get();
        // The menu click needs the loaded catalog, so the test waits for the detail request and
        // lets posted work run before calling onClickMenu.
        await(() -> server.last("product/getProductDetail") != null);
        idle();
        // Calling onClickMenu with this lesson bean starts the evaluation list; the bean's id 11
        // is what later appears as sourceId.
        micro.onClickMenu(new Gson().fromJson("{\"id\":11,\"sourceName\":\"第一讲\"}", ResourceCatalogSubBean.class), 0, 2);
        // The list screen is built from the Intent the micro-lesson screen tried to start, so it
        // sees exactly the extras onClickMenu put there.
        MicroCourseEvalListActivity list = Robolectric.buildActivity(MicroCourseEvalListActivity.class, shadowOf(micro).getNextStartedActivity()).setup().get();
        await(() -> server.last("product2/getSourceCommentList") != null);

        list.findViewById(R.id.tv_eval).performClick();
        // The dialog is checked by type and visibility because getLatestDialog returns whichever
        // dialog was shown last.
        await(() -> ShadowDialog.getLatestDialog() instanceof MicroCourseEvalDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView options = dialog.findViewById(R.id.recycler_view);
        // The two rows match the two evalOptions entries, and they exist only once the list has
        // bound them.
        await(() -> options.getChildCount() == 2);
        // Tapping img_energy_4 on the first row gives 讲解清楚 a score of 4, as evalData shows below.
        options.getChildAt(0).findViewById(R.id.img_energy_4).performClick();
        ViewGroup marks = dialog.findViewById(R.id.tag_layout_view);
        assertEquals("有趣", ((CheckBox) marks.getChildAt(1)).getText().toString());
        marks.getChildAt(1).performClick();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("讲得很清楚，例子好懂");
        dialog.findViewById(R.id.tv_commit).performClick();

        await(() -> server.last("product2/saveSourceEvalUserMap") != null);
        Map<String, String> sent = server.last("product2/saveSourceEvalUserMap").params;
        assertEquals("11", sent.get("sourceId"));
        assertEquals("讲得很清楚，例子好懂", sent.get("evalText"));
        // Only touched items are sent: the unticked label 生动 and the unscored subject 画面清晰 are
        // left out, so both arrays hold one element.
        assertEquals("[\"有趣\"]", sent.get("labelData"));
        assertEquals("[{\"evalNum\":4,\"evalSubject\":\"讲解清楚\"}]", sent.get("evalData"));
        // The dialog dismisses itself once the save has been sent.
        await(() -> !dialog.isShowing());
    }
}
