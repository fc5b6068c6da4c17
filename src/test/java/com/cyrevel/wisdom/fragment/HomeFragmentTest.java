package com.cyrevel.wisdom.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.HotWordBean;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.course.activity.ResourcePackageKwIntroActivity;
import com.cyrevel.wisdom.course.activity.MicroClassListActivity;
import com.cyrevel.wisdom.course.activity.ResourceSearchActivity;
import com.cyrevel.wisdom.zxxy.LittleToolsActivity;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTest {

    static final String USER = "{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\",\"isAuthorize\":1}";

    @Test
    public void iconsAndSearchOpenTheirScreens() {
        login(USER);
        server.answer("product2/getProductIconList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":[{\"modeType\":\"top\",\"data\":["
                + "{\"title\":\"微课\",\"tcode\":\"microclass\"},{\"title\":\"小工具\",\"tcode\":\"tool\"}]}]}");
        server.answer("product3/getBannerList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"records\":[]}}");
        server.answer("product3/getHomeDataList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"records\":[{\"id\":3,\"productName\":\"成语接龙\",\"productNum\":12}]}}");
        server.answer("user/getHotWordList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"records\":[{\"word\":\"古诗\"}]}}");
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        HomeFragment fragment = HomeFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView icons = fragment.getView().findViewById(R.id.resource_type_recycler_view);
        TextView searchText = fragment.getView().findViewById(R.id.search_text);
        await(() -> icons.getAdapter().getItemCount() == 2 && "古诗".equals(searchText.getText().toString()));

        // 课外拓展模块：资源包列表，点开课外资源包介绍
        RecyclerView kwPackages = fragment.getView().findViewById(R.id.kw_module_view).findViewById(R.id.package_recycler_view);
        await(() -> kwPackages.getAdapter().getItemCount() == 1);
        assertTrue(server.calls().stream().anyMatch(c -> c.path.endsWith("product3/getHomeDataList") && "kw".equals(c.params.get("sourceType"))));
        kwPackages.measure(0, 0);
        kwPackages.layout(0, 0, 1000, 1000);
        kwPackages.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent kw = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResourcePackageKwIntroActivity.class.getName(), kw.getComponent().getClassName());
        assertEquals("成语接龙", ((ResourcePackageBean) kw.getParcelableExtra("ResourcePackageBean")).getProductName());

        icons.measure(0, 0);
        icons.layout(0, 0, 1000, 1000);
        icons.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MicroClassListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        icons.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LittleToolsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        fragment.getView().findViewById(R.id.search_bar_view).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResourceSearchActivity.class.getName(), search.getComponent().getClassName());
        ArrayList<HotWordBean> words = search.getParcelableArrayListExtra("HotWordList");
        assertEquals("古诗", words.get(0).getWord());
    }
}
