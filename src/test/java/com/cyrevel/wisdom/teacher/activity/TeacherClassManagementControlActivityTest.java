package com.cyrevel.wisdom.teacher.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.teacher.fragment.RegionChooseFragment;
import com.cyrevel.wisdom.teacher.fragment.TeacherEnterActiveCodeFragment;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** "FragmentState" picks the first class-management screen, as UserInfoActivity and the homes open it. */
public class TeacherClassManagementControlActivityTest extends AppTest {

    private Fragment open(int state) {
        Intent intent = new Intent(WisDomApplication.getInstance(), TeacherClassManagementControlActivity.class)
                .putExtra("FragmentState", state);
        TeacherClassManagementControlActivity activity =
                Robolectric.buildActivity(TeacherClassManagementControlActivity.class, intent).setup().get();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void stateOpensItsScreen() {
        login("{\"userId\":\"12\",\"userName\":\"t1\",\"userType\":\"teacher\",\"isClassManage\":1,\"schoolCode\":\"-9\"}");
        assertTrue(open(2) instanceof RegionChooseFragment);
        assertTrue(open(1) instanceof TeacherEnterActiveCodeFragment);
    }
}
