/*
 * Calls AlarmReceiver directly with a saved timed-play setting and follows what it starts. For a
 * student the alarm starts the student home, which in turn starts the sound book, and the test
 * then walks that home's learn, class and mine tabs. For a teacher the sound book opens straight
 * away. An alarm received two minutes late, or one received while a user without a saved setting
 * is logged in, starts nothing.
 */
package com.cyrevel.wisdom.zxxy.alarm;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.TimingPlayBean;
import com.cyrevel.wisdom.course.activity.StudentCourseCatalogActivity;
import com.cyrevel.wisdom.course.activity.TeacherCourseSoundBookActivity;
import com.cyrevel.wisdom.preferences.TimingPlayCachePreferences;
import com.cyrevel.wisdom.student.activity.StudentGrowthWorldActivity;
import com.cyrevel.wisdom.student.activity.StudentStudyRecordActivity;
import com.cyrevel.wisdom.zxxy.ActiveCenterActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.ScheduleActivity;
import com.cyrevel.wisdom.zxxy.StudentHomeActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The timed play's alarm going off: the sound book opens, for a student through the student home. */
public class TimedPlayAlarmTest extends AppTest {

    /** 每天 7:30 播放《成语故事》，这次响铃在 ago 毫秒前 */
    private void saveSetting(String userId, long ago) {
        // calendarTimeInMillis is now minus ago, the moment the alarm was due: ago 0 means on
        // time, and 2×60×1000 means two minutes late. The setting is stored per userId, so a
        // different logged-in user finds none.
        TimingPlayCachePreferences.catchTimingPlaySetting(app(), userId, new Gson().fromJson("{\"isSwitchOn\":true,"
                + "\"soundBook\":{\"id\":8,\"productName\":\"成语故事\",\"productType\":\"sound\",\"chargeType\":\"free\"},"
                + "\"selectedArray\":[true,true,true,true,true,true,true],\"hour\":7,\"minute\":30,\"playMode\":0,"
                + "\"calendarTimeInMillis\":" + (System.currentTimeMillis() - ago) + "}", TimingPlayBean.class));
    }

    private String opened(android.app.Activity activity) {
        // Takes the next activity that the given activity started; each call consumes one, so
        // successive clicks can each check their own target.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void studentAlarmOpensTheSoundBookThroughTheStudentHomeAndItsTabs() {
        login("{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\",\"classCode\":\"c1\",\"grade\":3}");
        saveSetting("u1", 0);
        // The receiver gets an empty intent, so it has only the stored setting to work from; what
        // it starts is recorded on the application.
        new AlarmReceiver().onReceive(app(), new Intent());
        Intent home = shadowOf(app()).getNextStartedActivity();
        assertEquals(StudentHomeActivity.class.getName(), home.getComponent().getClassName());

        StudentHomeActivity activity = Robolectric.buildActivity(StudentHomeActivity.class, home).setup().get();
        // Once set up, the home itself starts the sound book, carrying the saved book as a
        // ResourceBean.
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherCourseSoundBookActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("成语故事", ((ResourceBean) book.getParcelableExtra("ResourceBean")).getProductName());

        // the learn tab's pictures float without end (nineoldandroids), which would keep a click's wait from ending
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        // 学习：活动中心
        click(activity.fragments.get(0).getView().findViewById(R.id.home_activity_image));
        assertEquals(ActiveCenterActivity.class.getName(), opened(activity));
        // 学习：自学，年级是学生自己的（三年级）；小工具列表滑到底再要第二页
        click(activity.fragments.get(0).getView().findViewById(R.id.home_selfstudy_image));
        // The catalog's grade is the student's grade 3 from the login, shown as 三年级.
        StudentCourseCatalogActivity catalog = Robolectric.buildActivity(StudentCourseCatalogActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("三年级", ((TextView) catalog.findViewById(R.id.grade_choose)).getText().toString());
        // Twenty tool records, ids 0 to 19, make up the first page; the reply is registered before
        // the tools button asks for it.
        StringBuilder tools = new StringBuilder("{\"id\":0,\"pageNo\":1}");
        for (int i = 1; i < 20; i++) tools.append(",{\"id\":").append(i).append(",\"pageNo\":1}");
        server.answer("product/getPackageList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"pageNo\":1,\"records\":[" + tools + "]}}");
        click(catalog.findViewById(R.id.tools_button));
        RecyclerView toolList = catalog.findViewById(R.id.resource_list_recycler_view);
        await(() -> toolList.getAdapter().getItemCount() == 20);
        // A fixed 480×800 layout gives the list real children, and the large scroll reaches its
        // end, which must request pageNo 2.
        toolList.measure(0, 0);
        toolList.layout(0, 0, 480, 800);
        toolList.scrollBy(0, 100000);
        await(() -> "2".equals(server.last("product/getPackageList").params.get("pageNo")));
        // 班级：班级圈
        ViewPager pager = activity.findViewById(R.id.home_viewPager);
        // The class tab is pager page 1, and showing it fetches class events for the logged-in
        // user u1.
        click(activity.findViewById(R.id.home_bottom_class));
        assertEquals(1, pager.getCurrentItem());
        await(() -> server.last("event/getClassBigEvent") != null);
        assertEquals("u1", server.last("event/getClassBigEvent").params.get("userId"));
        // 我的：头像下的名字，成长世界、学习记录、课程表
        click(activity.findViewById(R.id.home_bottom_mine));
        // The mine tab is pager page 2 and fragment index 2; each of its rows opens its own
        // screen, taken off the started-activity queue one by one.
        assertEquals(2, pager.getCurrentItem());
        View mine = activity.fragments.get(2).getView();
        assertEquals("小明", ((TextView) mine.findViewById(R.id.studnet_name)).getText().toString());
        click(mine.findViewById(R.id.growth_world_view));
        assertEquals(StudentGrowthWorldActivity.class.getName(), opened(activity));
        click(mine.findViewById(R.id.study_record_view));
        assertEquals(StudentStudyRecordActivity.class.getName(), opened(activity));
        click(mine.findViewById(R.id.schedule_view));
        assertEquals(ScheduleActivity.class.getName(), opened(activity));
    }

    @Test
    public void teacherAlarmOpensTheSoundBookAndALateOneOrAnotherAccountsNothing() {
        login("{\"userId\":\"t1\",\"userName\":\"王老师\",\"userType\":\"teacher\",\"schoolCode\":\"s1\"}");
        saveSetting("t1", 0);
        new AlarmReceiver().onReceive(app(), new Intent());
        Intent book = shadowOf(app()).getNextStartedActivity();
        assertEquals(TeacherCourseSoundBookActivity.class.getName(), book.getComponent().getClassName());
        // For the teacher the intent carries the whole TimingPlayBean, and its sound book id is
        // the saved 8.
        assertEquals(8, ((TimingPlayBean) book.getParcelableExtra("TimingPlayBean")).getSoundBook().getId());

        // 超过设定时间一分钟才收到的闹钟不再打开
        saveSetting("t1", 2 * 60 * 1000);
        new AlarmReceiver().onReceive(app(), new Intent());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // 换了个没有定时设置的账号，闹钟响了也不打开
        login("{\"userId\":\"t2\",\"userName\":\"李老师\",\"userType\":\"teacher\",\"schoolCode\":\"s1\"}");
        new AlarmReceiver().onReceive(app(), new Intent());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
