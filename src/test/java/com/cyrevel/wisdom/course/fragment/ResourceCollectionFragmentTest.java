/*
 * Checks how the bookshelf list opens collected resources for a student and for a teacher without
 * VIP. open answers the collection request, hosts a fresh fragment in a BaseActivity and waits for
 * both rows. The click helper lays the list out and runs the main looper, after which any started
 * activity, dialog or toast can be read.
 */
package com.cyrevel.wisdom.course.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.course.activity.TeacherCourseMircoVideoActivity;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ResourceCollectionFragmentTest extends AppTest {

    static final String STUDENT = "{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\"}";
    static final String TEACHER = "{\"userId\":\"t1\",\"userName\":\"王老师\",\"userType\":\"teacher\",\"schoolCode\":\"s1\"}";
    /**
     * Both records carry isVip1 1 with payVip 0; only their productType differs, microclass and
     * ebook.
     */
    static final String LIST = "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"records\":["
            + "{\"id\":1,\"productName\":\"分数微课\",\"productType\":\"microclass\",\"isVip1\":1,\"payVip\":0},"
            + "{\"id\":2,\"productName\":\"VIP电子书\",\"productType\":\"ebook\",\"isVip1\":1,\"payVip\":0}]}}";

    private BaseActivity activity;
    private RecyclerView list;

    private void open() {
        server.answer("product3/getProductLoverList", LIST);
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ResourceCollectionFragment fragment = ResourceCollectionFragment.newInstance();
        // commitNow attaches the fragment at once, so its view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = fragment.getView().findViewById(R.id.resource_list_recycler_view);
        await(() -> list.getAdapter().getItemCount() == 2);
    }

    private void click(int position) {
        list.measure(0, 0);
        // Without a layout pass no view holder is bound and the lookup below returns null.
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Running the main looper lets work posted by the click take effect before the test reads
        // results.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void collectedResourcesOpenByType() {
        login(STUDENT);
        open();
        assertEquals("u1", server.last("product3/getProductLoverList").params.get("userId"));
        // 微课不在列表里查 VIP，由播放页自己查
        click(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherCourseMircoVideoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void vipResourceIsRefusedWithoutVip() {
        login(STUDENT);
        open();
        click(1);
        // The ebook at row 1 is refused: no screen starts and a dialog shows instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog());

        login(TEACHER);
        // Logging in as a teacher and opening again builds a new activity and fragment; a teacher
        // is refused with a toast rather than a dialog.
        open();
        click(1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("该资源为VIP会员专属,认证教师身份,获取VIP资格", ShadowToast.getTextOfLatestToast());
    }
}
