/*
 * Checks which screen ProductOperationUtils.openProductResource starts for each product type. Each
 * case builds a ResourceBean from JSON, calls the method from a bare activity and reads the next
 * intent that activity started. For microclass and sound, the boolean chooses between the course
 * screens and the Local ones. For package, a sourceType of kb or none chooses between the two
 * package screens. An ebook lands on the introduction page whichever way the flag is set.
 */
package com.cyrevel.utils;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.course.activity.LocalMircoVideoActivity;
import com.cyrevel.wisdom.course.activity.LocalSoundBookActivity;
import com.cyrevel.wisdom.course.activity.ResourceIntroduceActivity;
import com.cyrevel.wisdom.course.activity.ResourcePackageIntroduceActivity;
import com.cyrevel.wisdom.course.activity.ResourcePackageKwIntroActivity;
import com.cyrevel.wisdom.course.activity.StraightANoteDetailActivity;
import com.cyrevel.wisdom.course.activity.TeacherCourseMircoVideoActivity;
import com.cyrevel.wisdom.course.activity.TeacherCourseSoundBookActivity;
import com.cyrevel.wisdom.zxxy.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProductOperationUtilsTest extends AppTest {

    static final String STUDENT = "{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\"}";

    /**
     * Built by the test before open is first called; open uses it as the caller and reads the
     * intents it started.
     */
    private Activity activity;

    /**
     * Only the type, an optional sourceType and the flag vary; id 7, the name and productUrl are
     * fixed. A null sourceType leaves the field out of the JSON altogether instead of writing
     * null.
     */
    private Intent open(String type, String sourceType, boolean mine) {
        ResourceBean bean = new Gson().fromJson("{\"id\":7,\"productName\":\"资源\",\"productType\":\"" + type + "\","
                + (sourceType == null ? "" : "\"sourceType\":\"" + sourceType + "\",") + "\"productUrl\":\"http://files.example/book.pdf\"}", ResourceBean.class);
        // mine is passed as both boolean arguments.
        ProductOperationUtils.openProductResource(activity, bean, mine, mine);
        // getNextStartedActivity removes the intent it returns, so each call sees only the intent
        // started by its own open.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachTypeOpensItsScreen() {
        login(STUDENT);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(TeacherCourseMircoVideoActivity.class.getName(), open("microclass", null, false).getComponent().getClassName());
        assertEquals(LocalMircoVideoActivity.class.getName(), open("microclass", null, true).getComponent().getClassName());
        assertEquals(TeacherCourseSoundBookActivity.class.getName(), open("sound", null, false).getComponent().getClassName());
        assertEquals(LocalSoundBookActivity.class.getName(), open("sound", null, true).getComponent().getClassName());
        assertEquals(WebViewActivity.class.getName(), open("link", null, false).getComponent().getClassName());
        assertEquals(StraightANoteDetailActivity.class.getName(), open("savant", null, false).getComponent().getClassName());
        // A sourceType of kb picks the plain package screen.
        assertEquals(ResourcePackageIntroduceActivity.class.getName(), open("package", "kb", false).getComponent().getClassName());
        // With no sourceType, the package goes to the Kw screen, and the intent itself carries
        // SourceType "kw", so that screen is told the kind even though the resource never stated
        // it.
        Intent kw = open("package", null, false);
        assertEquals(ResourcePackageKwIntroActivity.class.getName(), kw.getComponent().getClassName());
        assertEquals("kw", kw.getStringExtra("SourceType"));
        // 电子书：本地没有文件时先到资源介绍页下载
        Intent ebook = open("ebook", null, false);
        assertEquals(ResourceIntroduceActivity.class.getName(), ebook.getComponent().getClassName());
        // The whole bean travels as a parcelable extra; id 7 from the JSON is read back from it.
        assertEquals(7, ((ResourceBean) ebook.getParcelableExtra("ResourceBean")).getId());
        // Setting the flag does not change the ebook's target.
        assertEquals(ResourceIntroduceActivity.class.getName(), open("ebook", null, true).getComponent().getClassName());
    }
}
