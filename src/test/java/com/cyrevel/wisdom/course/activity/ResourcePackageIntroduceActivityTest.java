/*
 * Opens a package introduction from two places and checks each screen against one shared detail
 * answer. The home fragment's kw module leads to ResourcePackageKwIntroActivity; its kt module and
 * the teacher catalog lead to ResourcePackageIntroduceActivity. openStarted builds whichever
 * screen was started, waits for the detail request and checks the name, description and resource
 * count. The Kw screen lists all three resources with no semester tabs, while the other splits
 * them under two semester tabs.
 */
package com.cyrevel.wisdom.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.fragment.HomeFragment;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A course package's introduction, opened from the resource home's modules and from the teacher's course catalog. */
public class ResourcePackageIntroduceActivityTest extends AppTest {

    static final String STUDENT = "{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\",\"isAuthorize\":1}";
    static final String TEACHER = "{\"userId\":\"t1\",\"userName\":\"王老师\",\"userType\":\"teacher\",\"schoolCode\":\"s1\",\"isAuthorize\":1}";
    /**
     * A single package record with id 3, used as both the home list entry and the catalog entry;
     * that id is what the detail request must send.
     */
    static final String PACKAGE = "{\"id\":3,\"productName\":\"成语接龙\",\"pageNo\":1}";
    /**
     * Three resources of three types, two in semester 1 and one in semester 2; the per-tab counts
     * below follow this split.
     */
    static final String DETAIL = "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"id\":3,\"productName\":\"成语接龙\",\"productDesc\":\"一百个常用成语\",\"productList\":["
            + "{\"productId\":11,\"productName\":\"成语故事\",\"productType\":\"sound\",\"semester\":1},"
            + "{\"productId\":12,\"productName\":\"成语练习\",\"productType\":\"practice\",\"semester\":1},"
            + "{\"productId\":13,\"productName\":\"成语微课\",\"productType\":\"microclass\",\"semester\":2}]}}";

    /**
     * Takes the intent the caller started last, so each tap must be followed by exactly one call;
     * the label "3个" is the size of DETAIL's productList.
     */
    private Activity openStarted(Activity from, Class<? extends ResourcePackageIntroduceActivity> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity intro = Robolectric.buildActivity(screen, next).setup().get();
        TextView name = intro.findViewById(R.id.product_package_name);
        // Waits on the name because it is set only from the detail answer.
        await(() -> "成语接龙".equals(name.getText().toString()));
        assertEquals("3", server.last("product3/getPackageDetail").params.get("packageId"));
        assertEquals("一百个常用成语", ((TextView) intro.findViewById(R.id.expandable_text)).getText().toString());
        assertEquals("3个", ((TextView) intro.findViewById(R.id.package_label_text)).getText().toString());
        return intro;
    }

    /**
     * An id of 0 taps the row itself, any other id taps that child; the layout pass creates the
     * holders that findViewHolderForAdapterPosition needs.
     */
    private static void tapFirst(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
    }

    @Test
    public void homeModulesOpenThePackageIntroduction() {
        login(STUDENT);
        server.answer("product3/getBannerList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"records\":[]}}");
        server.answer("product3/getHomeDataList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"records\":[" + PACKAGE + "]}}");
        server.answer("product3/getPackageDetail", DETAIL);
        // A bare BaseActivity hosts the fragment, so the intents its modules start can be read
        // from this activity.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        HomeFragment fragment = HomeFragment.newInstance();
        // commitNow attaches the fragment at once, so its view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView kw = fragment.getView().findViewById(R.id.kw_module_view).findViewById(R.id.package_recycler_view);
        RecyclerView kt = fragment.getView().findViewById(R.id.kt_module_view).findViewById(R.id.package_recycler_view);
        // Both modules are filled from the same home answer, one package each.
        await(() -> kw.getAdapter().getItemCount() == 1 && kt.getAdapter().getItemCount() == 1);

        // extracurricular package: all its resources in one grid, no semester tabs
        tapFirst(kw, 0);
        Activity intro = openStarted(activity, ResourcePackageKwIntroActivity.class);
        RecyclerView resources = intro.findViewById(R.id.resource_recycler_view);
        assertEquals(3, resources.getAdapter().getItemCount());
        assertEquals(View.GONE, intro.findViewById(R.id.in_class_view).getVisibility());

        // textbook package: resources grouped by type under the two semester tabs
        tapFirst(kt, 0);
        intro = openStarted(activity, ResourcePackageIntroduceActivity.class);
        RecyclerView grouped = intro.findViewById(R.id.resource_recycler_view);
        assertEquals(View.VISIBLE, intro.findViewById(R.id.in_class_view).getVisibility());
        // Semester 1's two resources give 4 rows here; after switching tabs, semester 2's single
        // resource gives 2.
        assertEquals(4, grouped.getAdapter().getItemCount());
        click(intro.findViewById(R.id.tab_view2));
        assertEquals(2, grouped.getAdapter().getItemCount());
        // The chosen tab's text turns #44ACF0 and its underline becomes visible.
        assertEquals(Color.parseColor("#44ACF0"), ((TextView) intro.findViewById(R.id.tab_text2)).getCurrentTextColor());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.bottom_line2).getVisibility());
    }

    @Test
    public void teacherCatalogOpensThePackageIntroduction() {
        login(TEACHER);
        server.answer("product/getPackageList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"pageNo\":1,\"records\":[" + PACKAGE + "]}}");
        server.answer("product3/getPackageDetail", DETAIL);
        TeacherCourseCatalogActivity catalog = Robolectric.buildActivity(TeacherCourseCatalogActivity.class).setup().get();
        click(catalog.findViewById(R.id.chinese_view));
        RecyclerView list = catalog.findViewById(R.id.resource_list_recycler_view);
        await(() -> list.getAdapter().getItemCount() == 1);
        // Choosing the Chinese subject sends disciplineCode Chinese with the package list request.
        assertEquals("Chinese", server.last("product/getPackageList").params.get("disciplineCode"));
        // In a catalog row, the tap goes to its resource_package_view, not to the row itself.
        tapFirst(list, R.id.resource_package_view);
        Activity intro = openStarted(catalog, ResourcePackageIntroduceActivity.class);
        // Opened from the catalog, the same screen shows 3 rows, not the 4 it shows when opened
        // from the home kt module.
        assertEquals(3, ((RecyclerView) intro.findViewById(R.id.resource_recycler_view)).getAdapter().getItemCount());
    }
}
