/*
 * Checks the file download path under Robolectric, from ApplicationDownLoadManager through
 * DownLoadService to the screens that list and open the saved files. Each test logs in a student
 * and has the test server answer a path. It then starts a job through the manager and runs the
 * started DownLoadService by hand, because Robolectric only records started services. Success and
 * failure reach the test through a listener that writes into the result array, and the tests await
 * that array. The manager is a static singleton, so it is rebuilt before every test, and the
 * PlainOrderedBroadcasts shadow lets several broadcasts reach the one receiver.
 */
package com.cyrevel.wisdom.zxxy.download;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.adapter.ResourceGridRecyclerAdapter;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceDownloadBean;
import com.cyrevel.wisdom.course.activity.LocalMircoVideoActivity;
import com.cyrevel.wisdom.course.activity.ResourceIntroduceActivity;
import com.cyrevel.wisdom.zxxy.ReadTextActivity;
import com.cyrevel.wisdom.zxxy.LocalFileActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static com.cyrevel.wisdom.student.activity.StudentHomeworkTest.withText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = DownLoadServiceTest.PlainOrderedBroadcasts.class)
public class DownLoadServiceTest extends AppTest {

    /**
     * Robolectric hands a receiver its pending result when an ordered broadcast is sent, not when it is
     * delivered, so two broadcasts queued for the one DownLoadBroadcast finish the same result twice
     * ("Broadcast already finished"). Nothing in the app aborts or reads a result: send them plainly.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class PlainOrderedBroadcasts extends ShadowContextImpl {
        /**
         * Only the two-argument sendOrderedBroadcast(Intent, String) is replaced; the other
         * overloads keep Robolectric's ordered handling.
         */
        @Implementation
        protected void sendOrderedBroadcast(Intent intent, String receiverPermission) {
            sendBroadcast(intent, receiverPermission);
        }
    }

    static final String STUDENT = "{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\"}";

    /**
     * Written by the listener that download registers: index 0 gets the URL of a success and index
     * 1 the message of a failure. Both start null for each test instance, and each test awaits the
     * slot it expects.
     */
    private final String[] result = new String[2];

    /** The manager is a process-wide singleton: listeners that earlier tests' screens left in it are dropped. */
    @Before
    public void freshDownloadManager() throws Exception {
        // getDeclaredField needs the exact private field name "instance", so renaming it in
        // ApplicationDownLoadManager fails every test here in setup with NoSuchFieldException.
        // Clearing the static field before init drops the old manager and whatever it held.
        Field instance = ApplicationDownLoadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ApplicationDownLoadManager.init();
    }

    /** Starts the download as the app does and runs the service that it starts. */
    private DownLoadFileBean download(String path, File target) {
        // For path "files/book.txt" the URL is server.url() + "/files/book.txt". "课文" is the
        // display name, and the target's absolute path is where the file is saved.
        return download(new DownLoadFileBean(server.url() + "/" + path, "课文", target.getAbsolutePath()));
    }

    private DownLoadFileBean download(DownLoadFileBean bean) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener is registered before the job starts, so no callback is missed; start,
        // progress and pause are ignored.
        ApplicationDownLoadManager.getInstance().registerListener(new DownLoadFileListener() {
            public void onDownLoadStart(String url) {
            }

            public void onDownLoadLoading(String url, long allBytes, long curBytes, long speed) {
            }

            public void onDownLoadPause(String url) {
            }

            public void onDownLoadSuccess(String url) {
                result[0] = url;
            }

            public void onDownLoadFailure(String url, String msg) {
                result[1] = msg;
            }
        });
        // startDownLoadJob only starts DownLoadService. Robolectric queues that Intent instead of
        // running it, so the test takes the Intent back, checks its action and delivers it itself
        // with flags 0 and start id 1.
        ApplicationDownLoadManager.getInstance().startDownLoadJob(activity, bean);
        // getNextStartedService also removes the intent it returns, so each download call consumes
        // the one start it caused.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownLoadService.ACTION_START_DOWNLOAD, start.getAction());
        Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1);
        return bean;
    }

    @Test
    public void downloadsTheFileFromTheServer() throws Exception {
        login(STUDENT);
        server.answer("files/book.txt", "第一章 春");
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "book.txt");
        DownLoadFileBean bean = download("files/book.txt", target);

        // The saved file is awaited first and then the callback, which must report the bean's own
        // URL. The content is read back as UTF-8 so the Chinese text compares exactly.
        await(() -> target.exists());
        assertEquals("第一章 春", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        await(() -> result[0] != null);
        assertEquals(bean.getDownloadURL(), result[0]);
    }

    @Test
    public void partDownloadedFileIsSavedWholeWhenTheServerSendsItAllAgain() throws Exception {
        login(STUDENT);
        server.answer("files/part.txt", "第一章 春");
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "part.txt");
        DownLoadFileBean bean = new DownLoadFileBean(server.url() + "/files/part.txt", "课文", target.getAbsolutePath());
        // The temp path already holds the first two characters before the download starts. The
        // server still sends the whole body, and the check below passes only if the saved file
        // holds it once, not the old part followed by the full text.
        Files.write(new File(bean.getTempFilePath()).toPath(), "第一".getBytes(StandardCharsets.UTF_8));
        download(bean);

        await(() -> result[0] != null);
        assertEquals("第一章 春", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void missingFileIsReportedAndNotSaved() {
        login(STUDENT);
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.txt");
        // No answer is set for "files/gone.txt", so the download fails: the listener gets "下载失败"
        // and nothing may be left at the target path.
        download("files/gone.txt", target);

        await(() -> result[1] != null);
        assertEquals("下载失败", result[1]);
        assertFalse(target.exists());
    }

    @Test
    public void bookDownloadedFromItsIntroductionIsListedAndReadUnderItsIdWithItsBookmark() throws Exception {
        login(STUDENT);
        server.answer("files/book91.txt", "第一章 春晓\n春眠不觉晓，处处闻啼鸟。\n");
        // The product is an e-book with id 91 whose productUrl is the file answered above; the
        // detail request returns it wrapped with resultCode "0".
        String book = "{\"id\":91,\"productName\":\"古诗两首\",\"productType\":\"ebook\",\"productUrl\":\"" + server.url() + "/files/book91.txt\"}";
        server.answer("product/getProductDetail", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":" + book + "}");
        // The cast picks the Parcelable overload of putExtra, so ResourceBean must implement
        // Parcelable for this line to run.
        Intent open = new Intent().putExtra("ResourceBean", (Parcelable) new Gson().fromJson(book, ResourceBean.class));
        // 看了一眼介绍就退出，再进来下载：下载完只打开一次阅读
        Robolectric.buildActivity(ResourceIntroduceActivity.class, open).setup().pause().stop().destroy();
        ResourceIntroduceActivity intro = Robolectric.buildActivity(ResourceIntroduceActivity.class, open).setup().get();
        // The test clicks only once the download label reads "点击下载", which the screen shows after
        // it has set itself up.
        await(() -> "点击下载".equals(((TextView) intro.findViewById(R.id.download_text)).getText().toString()));
        click(intro.findViewById(R.id.download_view));
        // The start intent is taken from the application and run by hand, as in download(), but
        // without checking its action.
        Robolectric.buildService(DownLoadService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // 下载完即打开
        await(() -> shadowOf(intro).peekNextStartedActivity() != null);
        Intent read = shadowOf(intro).getNextStartedActivity();
        assertEquals("91", read.getStringExtra(ReadTextActivity.FileId));
        assertNull(shadowOf(intro).getNextStartedActivity());

        LocalFileActivity local = Robolectric.buildActivity(LocalFileActivity.class).setup().get();
        RecyclerView list = local.findViewById(R.id.local_file_recycler_view);
        List<ResourceBean> shown = ((ResourceGridRecyclerAdapter) list.getAdapter()).getData();
        // The shelf lists the book under the id and name from the product JSON, so the download
        // saved its resource record.
        assertTrue(shown.stream().anyMatch(r -> r.getId() == 91 && "古诗两首".equals(r.getProductName())));

        // 加书签，菜单的书签页列出它，长按删除
        ReadTextActivity reader = Robolectric.buildActivity(ReadTextActivity.class, read).setup().get();
        // The page label starts with "共" once pagination has finished, and only then is the
        // bookmark button pressed.
        await(() -> ((TextView) reader.findViewById(R.id.pageNumber)).getText().toString().startsWith("共"));
        reader.findViewById(R.id.book_mark).performClick();
        reader.findViewById(R.id.open_menu).performClick();
        idle();
        reader.findViewById(R.id.bookmark_button).performClick();
        ListView marks = reader.findViewById(R.id.bookmark_list);
        assertEquals(1, marks.getAdapter().getCount());
        // The long-click listener is called directly with a null view, position 0 and id 0, so it
        // must work from the position alone.
        marks.getOnItemLongClickListener().onItemLongClick(marks, null, 0, 0);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        assertEquals(0, marks.getAdapter().getCount());

        // 我的资源里长按这本书：取消留着它，确认删掉它的记录和文件
        File file = new File(read.getStringExtra(ReadTextActivity.FilePath));
        // row is the book's position in the adapter data. getChildAt(row) matches it only while
        // the list starts at its top and the row fits within the 480 by 1600 layout.
        int row = shown.indexOf(shown.stream().filter(r -> r.getId() == 91).findFirst().get());
        // A RecyclerView creates its child views only when laid out, so it is measured and laid
        // out by hand before its rows are long-clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getChildAt(row).performLongClick();
        // Cancel must leave both the shelf entry and the file. Only the second long press, once
        // confirmed, removes the adapter row, the database record for id 91 and the file.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
        assertTrue(((ResourceGridRecyclerAdapter) list.getAdapter()).getData().stream().anyMatch(r -> r.getId() == 91));
        assertTrue(file.exists());
        list.getChildAt(row).performLongClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        assertFalse(((ResourceGridRecyclerAdapter) list.getAdapter()).getData().stream().anyMatch(r -> r.getId() == 91));
        assertNull(app().getDbUtils().findById(ResourceBean.class, 91));
        assertFalse(file.exists());
    }

    @Test
    public void downloadedMicroVideoIsListedOnItsLocalScreen() {
        login(STUDENT);
        server.answer("files/v1.mp4", "视频");
        String url = server.url() + "/files/v1.mp4";
        String json = "{\"id\":5,\"productName\":\"古诗微课\",\"productType\":\"microclass\"}";
        ResourceBean resource = new Gson().fromJson(json, ResourceBean.class);
        ResourceDownloadBean video = new Gson().fromJson("{\"id\":51,\"resourceName\":\"静夜思\",\"resourceUrl\":\"" + url + "\",\"catalogId\":1,\"catalogName\":\"第一单元\",\"pid\":5}", ResourceDownloadBean.class);
        // The target path is made by the app's file manager from the product id "5" and the URL.
        DownLoadFileBean bean = new DownLoadFileBean(url, video.getResourceName(), app().getSDFileManager().getResourceFilePath("5", url));
        // Both the course and the video record go with the bean, so the finished download can be
        // listed under its course and catalog.
        bean.setResourceBean(resource);
        bean.setResourceDownloadBean(video);
        download(bean);
        await(() -> result[0] != null);

        // 我的资源里点开这门微课
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // The course is opened from a fresh copy parsed from the same JSON. The screen must
        // therefore find the video through what the download stored, not through the bean objects
        // above.
        ProductOperationUtils.openProductResource(mine, new Gson().fromJson(json, ResourceBean.class), true, true);
        Intent intent = shadowOf(mine).getNextStartedActivity();
        LocalMircoVideoActivity local = Robolectric.buildActivity(LocalMircoVideoActivity.class, intent).setup().get();
        RecyclerView list = local.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount()); // 单元标题 + 视频
    }
}
