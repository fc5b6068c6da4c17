package com.cyrevel.wisdom.zxxy;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyrevel.homework.act.MessageListFragment;
import com.cyrevel.ui.NoScrollViewPager;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.course.fragment.ResourceCollectionFragment;
import com.cyrevel.wisdom.fragment.HomeFragment;
import com.cyrevel.wisdom.teacher.fragment.MineFragment;
import com.cyrevel.wisdom.teacher.fragment.MineToCFragment;
import com.cyrevel.wisdom.teacher.homework.fragment.StudentHomeworkMainFragment;
import com.cyrevel.wisdom.teacher.homework.fragment.TeacherHomeworkMainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class HomeActivityTest extends AppTest {

    private static final String CARD = ",\"schoolCardInfo\":{\"cardType\":\"3\",\"clsrmTraining\":\"{\\\"look\\\":1,\\\"free\\\":1}\"}";

    private static void assertTabs(List<Fragment> fragments, Class<?>... types) {
        assertEquals(types.length, fragments.size());
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], fragments.get(i).getClass());
        }
    }

    @Test
    public void theThreeHomesOpenWithTheirTabs() {
        login("{\"userId\":\"7\",\"userCode\":\"zs\",\"userType\":\"teacher\",\"isAuthorize\":1" + CARD + "}");
        Intent fromLogin = new Intent(app(), HomeActivity.class).putExtra("FromLoginActivity", true);
        HomeActivity teacher = Robolectric.buildActivity(HomeActivity.class, fromLogin).setup().get();
        assertTabs(teacher.fragments, MessageListFragment.class, TeacherHomeworkMainFragment.class, MineFragment.class);
        View add = teacher.findViewById(R.id.addHomeworkBtn);
        assertEquals(View.GONE, add.getVisibility());
        click(teacher.findViewById(R.id.home_bottom_view2));
        assertEquals(View.VISIBLE, add.getVisibility());

        login("{\"userId\":\"8\",\"userCode\":\"ls\",\"userType\":\"student\",\"isAuthorize\":1" + CARD + "}");
        HomeActivity student = Robolectric.buildActivity(HomeActivity.class, fromLogin).setup().get();
        assertTabs(student.fragments, MessageListFragment.class, StudentHomeworkMainFragment.class, MineFragment.class);
        click(student.findViewById(R.id.home_bottom_view2));
        assertEquals(View.GONE, student.findViewById(R.id.addHomeworkBtn).getVisibility());

        login("{\"userId\":\"9\",\"userCode\":\"ww\",\"userType\":\"consumer\",\"isAuthorize\":0}");
        server.answer("product3/getBannerList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"records\":[]}}");
        HomeToCActivity consumer = Robolectric.buildActivity(HomeToCActivity.class).setup().get();
        assertTabs(consumer.fragments, HomeFragment.class, ResourceCollectionFragment.class, MineToCFragment.class);
    }

    @Test
    public void aTabTheSchoolCardClosesMovesOffWhenTheHomeReturns() {
        login("{\"userId\":\"7\",\"userCode\":\"zs\",\"userType\":\"teacher\",\"isAuthorize\":1" + CARD + "}");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        click(home.findViewById(R.id.home_bottom_view2));
        NoScrollViewPager pager = home.findViewById(R.id.home_viewPager);
        assertEquals(1, pager.getCurrentItem());

        login("{\"userId\":\"7\",\"userCode\":\"zs\",\"userType\":\"teacher\",\"isAuthorize\":1" + CARD.replace("\\\"look\\\":1", "\\\"look\\\":0") + "}");
        controller.pause().resume();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, home.findViewById(R.id.addHomeworkBtn).getVisibility());
    }
}
