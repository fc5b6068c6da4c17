/*
 * Tests TeacherClassManagementControlActivity, whose FragmentState extra chooses the first
 * fragment placed in its container. State 0 with a ClassActiveCodeBean shows the class members and
 * a switch for allowing joins. State 1 shows the active-code entry, and state 2 shows the region
 * picker. The picker lists regions cached in the local database, filters them by a search box, and
 * can start from a located city. Picking a region replaces the container's fragment with the area
 * picker. Every test logs in as a class-managing teacher first.
 */
package com.cyrevel.wisdom.teacher.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ClassActiveCodeBean;
import com.cyrevel.wisdom.bean.RegionBean;
import com.cyrevel.wisdom.teacher.fragment.RegionAreaChooseFragment;
import com.cyrevel.wisdom.teacher.fragment.RegionChooseFragment;
import com.cyrevel.wisdom.teacher.fragment.TeacherEnterActiveCodeFragment;
import com.cyrevel.wisdom.zxxy.R;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "FragmentState" picks the first class-management screen, as UserInfoActivity and the homes open it. */
public class TeacherClassManagementControlActivityTest extends AppTest {

    /**
     * Opens the activity with only a FragmentState extra, using the application as the intent's
     * context.
     */
    private Fragment open(int state) {
        return open(new Intent(WisDomApplication.getInstance(), TeacherClassManagementControlActivity.class)
                .putExtra("FragmentState", state));
    }

    /**
     * setup runs the activity through to resumed, so the fragment chosen by the extras is already
     * in fragment_container when it is looked up.
     */
    private Fragment open(Intent intent) {
        TeacherClassManagementControlActivity activity =
                Robolectric.buildActivity(TeacherClassManagementControlActivity.class, intent).setup().get();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void stateOpensItsScreen() {
        login("{\"userId\":\"12\",\"userName\":\"t1\",\"userType\":\"teacher\",\"isClassManage\":1,\"schoolCode\":\"-9\"}");
        // State 2 gives the region picker and state 1 the active-code entry; two separate
        // activities are built.
        assertTrue(open(2) instanceof RegionChooseFragment);
        assertTrue(open(1) instanceof TeacherEnterActiveCodeFragment);
    }

    @Test
    public void classMembersAreListedAndJoiningCanBeClosed() {
        login("{\"userId\":\"12\",\"userName\":\"t1\",\"userType\":\"teacher\",\"isClassManage\":1,\"schoolCode\":\"-9\"}");
        // The third student has auditStuatus 0, and the student count asserted below leaves that
        // student out.
        server.answer("school/getClassUsersByActiveCode", "{\"resultCode\":\"0\",\"message\":\"\","
                + "\"teacherList\":[{\"userId\":\"12\",\"userName\":\"t1\",\"auditStuatus\":1}],"
                + "\"studentList\":[{\"userId\":\"31\",\"userName\":\"s1\",\"auditStuatus\":1},{\"userId\":\"32\",\"userName\":\"s2\",\"auditStuatus\":1},"
                + "{\"userId\":\"33\",\"userName\":\"s3\",\"auditStuatus\":0}]}");
        server.answer("school/updateJoinStatus", "{\"resultCode\":\"0\",\"message\":\"\"}");
        ClassActiveCodeBean bean = new Gson().fromJson("{\"classId\":7,\"className\":\"三年级1班\",\"activeCode\":\"AB12CD\",\"joinStatus\":1}", ClassActiveCodeBean.class);
        // The bean supplies the class name for the title, the active code for the members request,
        // and classId 7 for the join update.
        Fragment members = open(new Intent(WisDomApplication.getInstance(), TeacherClassManagementControlActivity.class)
                .putExtra("FragmentState", 0).putExtra("ClassActiveCodeBean", bean));
        View view = members.getView();
        assertEquals("三年级1班", ((TextView) view.findViewById(R.id.title_class_name)).getText().toString());
        RecyclerView students = view.findViewById(R.id.student_recycler_view);
        // The members arrive asynchronously, so the test waits for the first rows before checking
        // the request.
        await(() -> students.getAdapter().getItemCount() > 0);
        assertEquals("AB12CD", server.last("school/getClassUsersByActiveCode").params.get("activeCode"));
        assertEquals(3, students.getAdapter().getItemCount()); // title row + the two admitted students
        // Only one teacher is in the response, yet the list holds two rows, so one row is not a
        // teacher.
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.teacher_recycler_view)).getAdapter().getItemCount());

        ((CompoundButton) view.findViewById(R.id.allow_switch)).setChecked(false);
        // Unchecking the switch alone sends updateJoinStatus, with joinStatus 0 for the closed
        // state and the bean's classId.
        await(() -> server.last("school/updateJoinStatus") != null);
        assertEquals("7", server.last("school/updateJoinStatus").params.get("classId"));
        assertEquals("0", server.last("school/updateJoinStatus").params.get("joinStatus"));
    }

    @Test
    public void refusedJoinChangeTurnsTheSwitchBackWithoutAnotherRequest() {
        login("{\"userId\":\"12\",\"userName\":\"t1\",\"userType\":\"teacher\",\"isClassManage\":1,\"schoolCode\":\"-9\"}");
        server.answer("school/getClassUsersByActiveCode", "{\"resultCode\":\"0\",\"message\":\"\",\"teacherList\":[],\"studentList\":[]}");
        // resultCode 1 makes this update a refusal.
        server.answer("school/updateJoinStatus", "{\"resultCode\":\"1\",\"message\":\"操作失败\"}");
        ClassActiveCodeBean bean = new Gson().fromJson("{\"classId\":7,\"activeCode\":\"AB12CD\",\"joinStatus\":1}", ClassActiveCodeBean.class);
        CompoundButton allow = open(new Intent(WisDomApplication.getInstance(), TeacherClassManagementControlActivity.class)
                .putExtra("FragmentState", 0).putExtra("ClassActiveCodeBean", bean)).getView().findViewById(R.id.allow_switch);
        allow.setChecked(false);
        // After the refusal the switch is turned back on.
        await(allow::isChecked);
        idle();
        // Exactly one update call shows that turning the switch back did not fire another request.
        assertEquals(1, server.calls().stream().filter(call -> call.path.endsWith("updateJoinStatus")).count());
    }

    @Test
    public void recreatedScreenKeepsOneRegionPickerThatStillOpensAreas() throws Exception {
        login("{\"userId\":\"12\",\"userName\":\"t1\",\"userType\":\"teacher\",\"isClassManage\":1,\"schoolCode\":\"-9\"}");
        // A cached region must exist before the picker opens, because the picker reads its rows
        // from the local database.
        app().getDbUtils().save(new RegionBean("1", "0", "北京", "beijing", "bj", "B", "beijing", "北京", "2", "010", "100000"));
        ActivityController<TeacherClassManagementControlActivity> controller = Robolectric.buildActivity(TeacherClassManagementControlActivity.class,
                new Intent(WisDomApplication.getInstance(), TeacherClassManagementControlActivity.class).putExtra("FragmentState", 2)).setup();
        // recreate destroys the activity and builds it again from saved state, which is where a
        // second picker could be added alongside the restored one.
        controller.recreate();
        FragmentManager manager = controller.get().getSupportFragmentManager();
        // All fragments in the manager are searched, not just the container, so a duplicate picker
        // anywhere would be counted.
        List<Fragment> pickers = manager.getFragments().stream().filter(f -> f instanceof RegionChooseFragment).collect(Collectors.toList());
        assertEquals(1, pickers.size());
        ((RegionChooseFragment) pickers.get(0)).onItemClick(null, 0);
        idle();
        assertTrue(manager.findFragmentById(R.id.fragment_container) instanceof RegionAreaChooseFragment);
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
        // Both cached cities are listed as soon as the picker opens, without any typing.
        assertEquals(2, regions.getAdapter().getItemCount()); // listed as the picker opens
        search.setText("上");
        // Only 上海 contains the character typed, so the list shrinks from 2 to 1.
        assertEquals(1, regions.getAdapter().getItemCount());
        search.setText("");
        // Clearing the search brings back the full list of 2.
        assertEquals(2, regions.getAdapter().getItemCount());
    }

    /** Geocoding has no service here: the located point is in 杭州市. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("杭州市");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void locatedCityOpensItsAreas() {
        login("{\"userId\":\"12\",\"userName\":\"t1\",\"userType\":\"teacher\",\"isClassManage\":1,\"schoolCode\":\"-9\"}");
        server.answer("school/getRegionInfo", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"id\":330100,\"name\":\"杭州市\"}}");
        // Location permissions are granted before the picker opens, so it can ask for a location
        // fix.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Fragment region = open(2);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        // These coordinates only need to reach the shadowed geocoder, which names the same city
        // whatever they are.
        location.setLatitude(30.27);
        location.setLongitude(120.15);
        // The simulated fix goes to the location manager's listeners; the following idle lets the
        // geocoded city reach the view.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
        TextView city = region.getView().findViewById(R.id.region_name);
        assertEquals("杭州市", city.getText().toString());
        click(city);
        await(() -> region.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof RegionAreaChooseFragment);
        // The locality from the geocoder is sent as regionName; its answer, the region with id
        // 330100, is what leads on to the area picker.
        assertEquals("杭州市", server.last("school/getRegionInfo").params.get("regionName"));
    }
}
