package com.cyrevel.wisdom.teacher.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ClassActiveCodeBean;
import com.cyrevel.wisdom.bean.RegionBean;
import com.cyrevel.wisdom.teacher.fragment.RegionChooseFragment;
import com.cyrevel.wisdom.teacher.fragment.TeacherEnterActiveCodeFragment;
import com.cyrevel.wisdom.zxxy.R;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** "FragmentState" picks the first class-management screen, as UserInfoActivity and the homes open it. */
public class TeacherClassManagementControlActivityTest extends AppTest {

    private Fragment open(int state) {
        return open(new Intent(WisDomApplication.getInstance(), TeacherClassManagementControlActivity.class)
                .putExtra("FragmentState", state));
    }

    private Fragment open(Intent intent) {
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

    @Test
    public void classMembersAreListedAndJoiningCanBeClosed() {
        login("{\"userId\":\"12\",\"userName\":\"t1\",\"userType\":\"teacher\",\"isClassManage\":1,\"schoolCode\":\"-9\"}");
        server.answer("school/getClassUsersByActiveCode", "{\"resultCode\":\"0\",\"message\":\"\","
                + "\"teacherList\":[{\"userId\":\"12\",\"userName\":\"t1\",\"auditStuatus\":1}],"
                + "\"studentList\":[{\"userId\":\"31\",\"userName\":\"s1\",\"auditStuatus\":1},{\"userId\":\"32\",\"userName\":\"s2\",\"auditStuatus\":1},"
                + "{\"userId\":\"33\",\"userName\":\"s3\",\"auditStuatus\":0}]}");
        server.answer("school/updateJoinStatus", "{\"resultCode\":\"0\",\"message\":\"\"}");
        ClassActiveCodeBean bean = new Gson().fromJson("{\"classId\":7,\"className\":\"三年级1班\",\"activeCode\":\"AB12CD\",\"joinStatus\":1}", ClassActiveCodeBean.class);
        Fragment members = open(new Intent(WisDomApplication.getInstance(), TeacherClassManagementControlActivity.class)
                .putExtra("FragmentState", 0).putExtra("ClassActiveCodeBean", bean));
        View view = members.getView();
        assertEquals("三年级1班", ((TextView) view.findViewById(R.id.title_class_name)).getText().toString());
        RecyclerView students = view.findViewById(R.id.student_recycler_view);
        await(() -> students.getAdapter().getItemCount() > 0);
        assertEquals("AB12CD", server.last("school/getClassUsersByActiveCode").params.get("activeCode"));
        assertEquals(3, students.getAdapter().getItemCount()); // title row + the two admitted students
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.teacher_recycler_view)).getAdapter().getItemCount());

        ((CompoundButton) view.findViewById(R.id.allow_switch)).setChecked(false);
        await(() -> server.last("school/updateJoinStatus") != null);
        assertEquals("7", server.last("school/updateJoinStatus").params.get("classId"));
        assertEquals("0", server.last("school/updateJoinStatus").params.get("joinStatus"));
    }

    @Test
    public void regionPickerListsAndSearchesTheCachedRegions() throws Exception {
        login("{\"userId\":\"12\",\"userName\":\"t1\",\"userType\":\"teacher\",\"isClassManage\":1,\"schoolCode\":\"-9\"}");
        // 本地地区表中的两个城市
        app().getDbUtils().save(new RegionBean("1", "0", "北京", "beijing", "bj", "B", "beijing", "北京", "2", "010", "100000"));
        app().getDbUtils().save(new RegionBean("2", "0", "上海", "shanghai", "sh", "S", "shanghai", "上海", "2", "021", "200000"));
        View view = open(2).getView();
        RecyclerView regions = view.findViewById(R.id.region_recycler_view);
        EditText search = view.findViewById(R.id.search_region_edit);
        search.setText("上");
        assertEquals(1, regions.getAdapter().getItemCount());
        search.setText("");
        assertEquals(2, regions.getAdapter().getItemCount());
    }
}
