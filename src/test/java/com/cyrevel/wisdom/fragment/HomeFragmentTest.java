/*
 * Checks the home fragment hosted in a BaseActivity: its icon row, the extra-curricular package
 * module, the search bar, a pull-to-refresh whose answer lacks the top icon group, and how the
 * banner fits its picture. Each test answers the home requests, attaches a fresh fragment with
 * commitNow and waits for adapters or views to fill. Clicks are followed by main-looper idling so
 * that the started activity can be read. Row clicks need a measure and layout pass first, or no
 * view holder exists for the position.
 */
package com.cyrevel.wisdom.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTest {

    /**
     * isAuthorize is set to 1 for the home screen's logged-in user.
     */
    static final String USER = "{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\",\"isAuthorize\":1}";

    @Test
    public void iconsAndSearchOpenTheirScreens() {
        login(USER);
        // One "top" group with two icons, microclass and tool, which become the two icon rows.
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
        // The hot word ends up in the search box, which shows that the hot-word request has been
        // applied.
        await(() -> icons.getAdapter().getItemCount() == 2 && "古诗".equals(searchText.getText().toString()));

        // 课外拓展模块：资源包列表，点开课外资源包介绍
        RecyclerView kwPackages = fragment.getView().findViewById(R.id.kw_module_view).findViewById(R.id.package_recycler_view);
        await(() -> kwPackages.getAdapter().getItemCount() == 1);
        // The extra-curricular module asks getHomeDataList with sourceType kw; the call log shows
        // which request that was.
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
        // The icon click starts its screen only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MicroClassListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        icons.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LittleToolsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        fragment.getView().findViewById(R.id.search_bar_view).performClick();
        // The search bar opens its screen only after main-looper time passes; two seconds is
        // enough.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResourceSearchActivity.class.getName(), search.getComponent().getClassName());
        // The hot words are handed to the search screen as a parcelable list.
        ArrayList<HotWordBean> words = search.getParcelableArrayListExtra("HotWordList");
        assertEquals("古诗", words.get(0).getWord());
    }

    @Test
    public void aRefreshWithoutTopIconsKeepsTheShownIconsWorking() {
        login(USER);
        server.answer("product2/getProductIconList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":[{\"modeType\":\"top\",\"data\":["
                + "{\"title\":\"小工具\",\"tcode\":\"tool\"}]}]}");
        server.answer("product3/getBannerList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"records\":[]}}");
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        HomeFragment fragment = HomeFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView icons = fragment.getView().findViewById(R.id.resource_type_recycler_view);
        await(() -> icons.getAdapter().getItemCount() == 1);
        // a refresh whose answer has no "top" group leaves the shown icon, and tapping it still opens its screen
        server.answer("product2/getProductIconList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":[{\"modeType\":\"kt\",\"data\":[]}]}");
        // Calls made so far, so the wait below looks only at requests from the refresh.
        int asked = server.calls().size();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) fragment.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        await(() -> server.calls().stream().skip(asked).anyMatch(c -> c.path.endsWith("product2/getProductIconList")));
        // Idling lets the fragment apply the refresh answer before the count is checked.
        idle();
        // An answer without a "top" group leaves the one shown icon in place rather than clearing
        // it.
        assertEquals(1, icons.getAdapter().getItemCount());
        icons.measure(0, 0);
        icons.layout(0, 0, 1000, 1000);
        icons.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LittleToolsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBannerTakesItsPictureWhole() throws Exception {
        login(USER);
        File picture = new File(app().getCacheDir(), "banner.png");
        // A blank 750 by 364 picture in the cache directory, served to the banner through its file
        // URI.
        ImageIO.write(new BufferedImage(750, 364, BufferedImage.TYPE_INT_RGB), "png", picture);
        server.answer("product3/getBannerList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"records\":"
                + "[{\"productName\":\"春季读书节\",\"bannerUrl\":\"" + picture.toURI() + "\"}]}}");
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        HomeFragment fragment = HomeFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ViewGroup banner = fragment.getView().findViewById(R.id.convenient_banner);
        // The ViewPager is the first child of the banner's first child.
        ViewPager pages = (ViewPager) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
        // The wait ends once the one page holds a decoded bitmap, not a placeholder.
        await(() -> pages.getChildCount() == 1 && ((ImageView) pages.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        idle();
        // the strip keeps the picture's 750:364 over the width its side margins leave, and the page shows the whole picture
        int margins = 4 * activity.getResources().getDimensionPixelOffset(R.dimen.hor_width_normal);
        assertEquals((banner.getWidth() - margins) * 364 / 750.0, banner.getHeight(), 1);
        ImageView page = (ImageView) pages.getChildAt(0);
        Bitmap shown = ((BitmapDrawable) page.getDrawable()).getBitmap();
        // The decoded bitmap keeps the 750:364 shape of the file.
        assertEquals(750.0 / 364, (double) shown.getWidth() / shown.getHeight(), 0.01);
        RectF drawn = new RectF(page.getDrawable().getBounds());
        page.getImageMatrix().mapRect(drawn);
        // Mapping the drawable's bounds through the image matrix gives where it is drawn; staying
        // inside the page on every side means no part is cropped.
        assertTrue(drawn.toString(), drawn.left >= 0 && drawn.top >= 0 && drawn.right <= page.getWidth() && drawn.bottom <= page.getHeight());
    }
}
