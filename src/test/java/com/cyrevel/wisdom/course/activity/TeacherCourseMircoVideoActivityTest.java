/*
 * Robolectric tests of the micro-lesson video screen and its download list. They cover the
 * purchase offer and trial limit of a charged lesson, adding to and removing from the bookshelf,
 * starred comments and the refetch on return, selecting all lessons for download, and the
 * watch-time log. A final test checks that a video's saved position and progress do not overwrite
 * each other. Each screen starts from a ResourceBean Parcelable under the ResourceBean extra and
 * is answered with DETAIL, whose variants are made by String.replace on its chargeType or lesson
 * fields.
 */
package com.cyrevel.wisdom.course.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.preferences.MicroVideoProgressPreferences;
import com.cyrevel.wisdom.service.SaveMicroLogService;
import com.cyrevel.wisdom.widget.video.VideoPlayerView;
import com.cyrevel.wisdom.zxxy.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeacherCourseMircoVideoActivityTest extends AppTest {

    /**
     * The userCode stu01 is what the payment URL later carries as account.
     */
    static final String STUDENT = "{\"userId\":\"u1\",\"userCode\":\"stu01\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\"}";
    /**
     * One chapter with two lessons, ids 11 and 12, priced 990 and charged; the tests replace parts
     * of this text to get free or vip variants.
     */
    static final String DETAIL = "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"id\":5,\"productName\":\"分数的意义\",\"productType\":\"microclass\","
            + "\"chargeType\":\"charge\",\"salePrice\":990,\"purchase1\":0,\"catalogList\":[{\"catalogId\":1,\"catalogName\":\"第一章\","
            + "\"subList\":[{\"id\":11,\"sourceName\":\"第一讲\"},{\"id\":12,\"sourceName\":\"第二讲\"}]}]}}";

    @Test
    public void paidMicroLessonOffersPurchaseAndTrialOnlyFirst() {
        login(STUDENT);
        server.answer("product/getProductDetail", DETAIL);
        Intent intent = new Intent();
        // The cast picks putExtra's Parcelable overload, so the bean travels as a Parcelable.
        intent.putExtra("ResourceBean", (android.os.Parcelable) new Gson().fromJson("{\"id\":5,\"productName\":\"分数的意义\",\"productType\":\"microclass\"}", ResourceBean.class));
        TeacherCourseMircoVideoActivity activity = Robolectric.buildActivity(TeacherCourseMircoVideoActivity.class, intent).setup().get();
        View purchaseView = activity.findViewById(R.id.purchase_view);
        // The purchase bar shows once the detail answer has been applied.
        await(() -> purchaseView.getVisibility() == View.VISIBLE);
        assertEquals("5", server.last("product/getProductDetail").params.get("productId"));

        // 试看：第一讲可以播放，第二讲未购买不能播放，弹出付费提示
        ResourceCatalogSubBean first = new Gson().fromJson("{\"id\":11}", ResourceCatalogSubBean.class);
        ResourceCatalogSubBean second = new Gson().fromJson("{\"id\":12}", ResourceCatalogSubBean.class);
        // Only the first lesson can be watched as a trial; asking for the second is refused and
        // shows the pay prompt dialog.
        assertTrue(activity.canVideoPlay(first));
        assertFalse(activity.canVideoPlay(second));
        assertNotNull(ShadowDialog.getLatestDialog());

        // 购买：打开购买页，支付地址带上资源和价格
        activity.purchaseResource();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResourcePurchaseActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("url");
        assertTrue(url, url.startsWith(server.url() + "/school-mobile/mpay/order/toSourcePayPage?"));
        // sourceId 5 is the product id, orderPrice 990 is the salePrice from DETAIL and account
        // stu01 is the user's userCode.
        assertTrue(url, url.contains("sourceId=5") && url.contains("orderPrice=990") && url.contains("account=stu01"));
    }

    @Test
    public void collectAndUncollect() {
        login(STUDENT);
        server.answer("product/getProductDetail", DETAIL);
        // Both shelf endpoints are answered up front, since the button toggles between them.
        server.answer("product/saveProductLover", "{\"resultCode\":\"0\",\"message\":\"\"}");
        server.answer("product/deleteProductLover", "{\"resultCode\":\"0\",\"message\":\"\"}");
        Intent intent = new Intent();
        intent.putExtra("ResourceBean", (android.os.Parcelable) new Gson().fromJson("{\"id\":5,\"productType\":\"microclass\"}", ResourceBean.class));
        ActivityController<TeacherCourseMircoVideoActivity> controller = Robolectric.buildActivity(TeacherCourseMircoVideoActivity.class, intent).setup();
        TeacherCourseMircoVideoActivity activity = controller.get();
        TextView collect = activity.findViewById(R.id.collect_button);
        // The button reads 加入书架 until the detail arrives and the lesson is known not to be on the
        // shelf.
        await(() -> "加入书架".equals(collect.getText().toString()));
        // 收藏在书架按钮上，视频画面上不再有收藏图标
        assertEquals(View.GONE, activity.findViewById(R.id.resource_sub_collect_image).getVisibility());

        collect.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // 点击动画
        await(() -> "已加书架".equals(collect.getText().toString()));
        // Adding to the shelf sends the product id 5.
        assertEquals("5", server.last("product/saveProductLover").params.get("productId"));
        collect.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // 点击动画
        await(() -> "加入书架".equals(collect.getText().toString()));
        assertNotNull(server.last("product/deleteProductLover"));
        // 评论页的"评价"：微课的评论带星级评分
        click(activity.findViewById(R.id.tab3_text));
        click(activity.findViewById(R.id.remark_button));
        // The rating page is built from the intent the remark button started, so it sees the same
        // resource.
        RemarkingResourceActivity page = Robolectric.buildActivity(RemarkingResourceActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.starView).getVisibility());
        // 回到评论页时重新取详情：VIP 微课（未开通）的购买栏只在目录页显示
        server.answer("product/getProductDetail", DETAIL.replace("\"chargeType\":\"charge\"", "\"chargeType\":\"vip\""));
        // Detail requests made so far are counted, so the wait below needs a new request and is
        // not satisfied by the earlier ones.
        long asked = server.calls().stream().filter(c -> c.path.endsWith("product/getProductDetail")).count();
        // Pausing and resuming runs the screen's resume step, which fetches the detail again.
        controller.pause().resume();
        await(() -> server.calls().stream().filter(c -> c.path.endsWith("product/getProductDetail")).count() > asked);
        // With the lesson now vip and not on the catalogue tab, the purchase bar stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.purchase_view).getVisibility());
        click(activity.findViewById(R.id.backArrow));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectingAllLessonsToDownloadOffersToUnselectThem() {
        login(STUDENT);
        // The lessons become free and each gets a productUrl, so both can be listed and picked for
        // download.
        server.answer("product/getProductDetail", DETAIL.replace("\"chargeType\":\"charge\"", "\"chargeType\":\"free\"")
                .replace("\"sourceName\":\"第一讲\"", "\"sourceName\":\"第一讲\",\"productUrl\":\"http://127.0.0.1/1.mp4\"")
                .replace("\"sourceName\":\"第二讲\"", "\"sourceName\":\"第二讲\",\"productUrl\":\"http://127.0.0.1/2.mp4\""));
        Intent intent = new Intent();
        intent.putExtra("ResourceBean", (android.os.Parcelable) new Gson().fromJson("{\"id\":5,\"productType\":\"microclass\"}", ResourceBean.class));
        TeacherCourseDownLoadActivity download = Robolectric.buildActivity(TeacherCourseDownLoadActivity.class, intent).setup().get();
        android.support.v7.widget.RecyclerView list = download.findViewById(R.id.download_recycler_view);
        await(() -> list.getAdapter().getItemCount() == 3); // 章标题和两讲
        // In multi-select mode the close button turns into the select-all toggle.
        download.findViewById(R.id.multi_select_button).performClick();
        TextView all = download.findViewById(R.id.close_button);
        assertEquals("全选", all.getText().toString());
        all.performClick();
        // The count 2 covers the two lessons only; the chapter title row is not counted.
        assertEquals("确定下载(2)", ((TextView) download.findViewById(R.id.download_file_button)).getText().toString());
        assertEquals("取消全选", all.getText().toString());
    }

    /** 看了一分钟的微课，点视频上的返回：观看记录的时长是 60 秒 */
    @Test
    @Config(instrumentedPackages = "com.cyrevel.wisdom.structure.normal.fragment") // 其中的 System.currentTimeMillis 走测试的钟
    public void leavingAWatchedLessonLogsItsDuration() {
        login(STUDENT);
        server.answer("product/getProductDetail", DETAIL.replace("\"chargeType\":\"charge\"", "\"chargeType\":\"free\""));
        Intent intent = new Intent();
        intent.putExtra("ResourceBean", (android.os.Parcelable) new Gson().fromJson("{\"id\":5,\"productType\":\"microclass\"}", ResourceBean.class));
        TeacherCourseMircoVideoActivity activity = Robolectric.buildActivity(TeacherCourseMircoVideoActivity.class, intent).setup().get();
        await(() -> server.last("product/getProductDetail") != null);
        // Playback of lesson 11 is started directly, as choosing it in the catalogue would.
        activity.onVideoPlay(new Gson().fromJson("{\"id\":11,\"sourceName\":\"第一讲\",\"productUrl\":\"http://127.0.0.1/1.mp4\"}", ResourceCatalogSubBean.class));
        VideoPlayerView player = activity.findViewById(R.id.video);
        // The player's first child is its VideoView; its prepared listener is called with a null
        // MediaPlayer to start playback as if the video had loaded.
        shadowOf((VideoView) player.getChildAt(0)).getOnPreparedListener().onPrepared(null); // 视频加载好，开始播放
        // Moves the looper clock on 60 s; with the package instrumented by @Config,
        // System.currentTimeMillis in the fragment follows it, so 60000 ms watched is logged as 60
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        activity.findViewById(R.id.title_back).performClick();
        shadowOf(activity).getNextStartedService(); // 先停掉有声书的播放
        Intent log = shadowOf(activity).getNextStartedService();
        assertEquals(SaveMicroLogService.class.getName(), log.getComponent().getClassName());
        // objectId 11 is the id of the lesson that was played.
        assertEquals("11", log.getStringExtra("objectId"));
        assertEquals("60", log.getStringExtra("duration"));
    }

    /** 同一用户同一视频的播放位置和进度各存各的 */
    @Test
    public void aVideosPositionAndProgressAreKeptApart() {
        String url = "http://127.0.0.1/1.mp4";
        // Position 30000 and progress 500 are saved for the same user and URL; reading both back
        // unchanged shows each is stored under a key of its own.
        MicroVideoProgressPreferences.catchVideoPosition(app(), "u1", url, 30000);
        MicroVideoProgressPreferences.catchVideoProgress(app(), "u1", url, 500);
        assertEquals(30000, MicroVideoProgressPreferences.getVideoPosition(app(), "u1", url));
        assertEquals(500, MicroVideoProgressPreferences.getVideoProgress(app(), "u1", url));
    }
}
