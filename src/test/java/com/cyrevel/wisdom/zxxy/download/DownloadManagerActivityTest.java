/*
 * Exercises downloads across screens. Before each test the download manager singleton is reset,
 * and an e-book download is started against a server that has no file at that URL yet. The service
 * the app asked to start is run by hand, and the test waits until the job's state reads 5. The
 * local-files and download-manager screens are then built to check the stopped-download banner and
 * rows. Server answers are added so that a tap restarts a job and lets it finish, and the last
 * tests check listener registration and the VIP and delete guards.
 */
package com.cyrevel.wisdom.zxxy.download;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.adapter.ResourceGridRecyclerAdapter;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.teacher.homework.TeacherCorrectHomeworkTest;
import com.cyrevel.wisdom.zxxy.DownloadManagerActivity;
import com.cyrevel.wisdom.zxxy.LocalFileActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test here runs with the ordered-broadcast shadow declared in the service test.
 */
@Config(shadows = DownLoadServiceTest.PlainOrderedBroadcasts.class)
public class DownloadManagerActivityTest extends AppTest {

    /**
     * Same student login as the reader tests; the school code is included.
     */
    static final String STUDENT = "{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\"}";

    @Before
    public void freshDownloadManager() throws Exception {
        // The manager keeps a static instance that lives across tests in the same JVM. Reflection
        // nulls it so that init() builds a fresh one, and no jobs or listeners from an earlier
        // test carry over.
        Field instance = ApplicationDownLoadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ApplicationDownLoadManager.init();
    }

    /** Runs the download service that the app has just started. */
    private void runService() {
        // Robolectric records a startService call but does not run the service. The recorded
        // intent is used to build DownLoadService, and onStartCommand is called with flags 0 and
        // start id 1.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1);
    }

    /** Downloads an e-book from its resource page while the server does not have the file yet: the download stops failed. */
    private void failedDownload(String name, String file, int id) {
        // Nothing is answered yet under this /files/ path, so the first attempt cannot fetch the
        // file.
        String url = server.url() + "/files/" + file;
        ResourceBean resource = new Gson().fromJson("{\"id\":" + id + ",\"productName\":\"" + name + "\",\"productType\":\"ebook\",\"productUrl\":\"" + url + "\"}", ResourceBean.class);
        // The save path comes from the file manager for the same URL that later keys the job in
        // the manager.
        DownLoadFileBean bean = new DownLoadFileBean(url, resource.getProductName(), app().getSDFileManager().getResourceFilePath(url));
        bean.setResourceBean(resource);
        // A throwaway activity serves as the context that starts the job.
        ApplicationDownLoadManager.getInstance().startDownLoadJob(Robolectric.buildActivity(android.app.Activity.class).setup().get(), bean);
        runService();
        // checkDownloadUrl may return null before the job is registered, so the null check comes
        // before the state is read.
        await(() -> ApplicationDownLoadManager.getInstance().checkDownloadUrl(url) != null && ApplicationDownLoadManager.getInstance().checkDownloadUrl(url).getDownLoadState() == 5);
    }

    @Test
    public void failedDownloadIsShownOnLocalFilesAndRestartedFromTheDownloadManager() {
        login(STUDENT);
        // 资源详情页下载电子书，服务器一时没有这个文件
        failedDownload("古诗两首", "gushi.txt", 9);

        // 我的 → 本地文件：顶部显示停下的下载
        LocalFileActivity local = Robolectric.buildActivity(LocalFileActivity.class).setup().get();
        // The banner is visible with a count of 1 and the 已停止下载 label for the single failed job.
        assertEquals(View.VISIBLE, local.findViewById(R.id.downloading_view).getVisibility());
        assertEquals("1", ((TextView) local.findViewById(R.id.downloading_number)).getText().toString());
        assertEquals("已停止下载", ((TextView) local.findViewById(R.id.book_name)).getText().toString());

        click(local.findViewById(R.id.downloading_view));
        Intent next = shadowOf(local).getNextStartedActivity();
        assertEquals(DownloadManagerActivity.class.getName(), next.getComponent().getClassName());
        DownloadManagerActivity manager = Robolectric.buildActivity(DownloadManagerActivity.class, next).setup().get();
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        // A RecyclerView binds no view holders until it is laid out, so this forced 1000×2000
        // layout makes position 0 available to findViewHolderForAdapterPosition.
        list.layout(0, 0, 1000, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("古诗两首", ((TextView) row.findViewById(R.id.book_name)).getText().toString());
        assertEquals("下载错误", ((TextView) row.findViewById(R.id.download_state)).getText().toString());

        // 文件到了，点这一行重新下载：下载完后从列表移去，本地文件里出现
        server.answer("files/gushi.txt", "两个黄鹂鸣翠柳");
        row.findViewById(R.id.item_view).performClick();
        // The row tap asked for the service again, and it has to be run by hand like the first
        // time.
        runService();
        // A finished job leaves the manager's list, so an empty adapter means the retry completed.
        await(() -> list.getAdapter().getItemCount() == 0);
        RecyclerView files = local.findViewById(R.id.local_file_recycler_view);
        // The local-files page was still open, so the finished book shows up in its grid without
        // the page being rebuilt.
        assertTrue(((ResourceGridRecyclerAdapter) files.getAdapter()).getData().stream().anyMatch(r -> "古诗两首".equals(r.getProductName())));
        assertEquals(View.GONE, local.findViewById(R.id.downloading_view).getVisibility());
    }

    @Test
    public void aRowThatMovesUpWhenTheOneAboveFinishesStillRestartsOnItsTap() {
        login(STUDENT);
        // (files the other tests do not download: a downloaded file stays on the card)
        failedDownload("词语表", "ciyu.txt", 10);
        failedDownload("口算", "kousuan.txt", 11);
        // Both files get content only after both have failed, so both rows start in the error
        // state.
        server.answer("files/ciyu.txt", "春风").answer("files/kousuan.txt", "1+1=2");
        DownloadManagerActivity manager = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        list.layout(0, 0, 1000, 2000);
        // The second row's view is captured before the first job finishes. The later tap goes
        // through a view that has since moved to position 0, and it must restart that row's own
        // job, not the job at the position it was first bound to.
        View second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_view);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_view).performClick();
        runService();
        // One row remains after the first job completes.
        await(() -> list.getAdapter().getItemCount() == 1);
        // the second row is now the first: its tap restarts its own download
        second.performClick();
        runService();
        await(() -> list.getAdapter().getItemCount() == 0);
    }

    /** 本地文件页开着时一个下载完成、又有一个停下：回到页面，顶部显示停下的那个 */
    @Test
    public void theBannerShowsTheStoppedDownloadAfterAResume() {
        login(STUDENT);
        failedDownload("拼音", "pinyin.txt", 13);
        // The controller is kept so that the page can be paused and resumed later.
        ActivityController<LocalFileActivity> local = Robolectric.buildActivity(LocalFileActivity.class).setup();
        // 文件到了，重新下载，完成
        server.answer("files/pinyin.txt", "a o e");
        // Restarts the stopped job by handing the manager the bean it already holds for that URL.
        ApplicationDownLoadManager.getInstance().startDownLoadJob(local.get(), ApplicationDownLoadManager.getInstance().checkDownloadUrl(server.url() + "/files/pinyin.txt"));
        runService();
        // An empty map means the restarted job finished and was removed.
        await(() -> ApplicationDownLoadManager.getInstance().getDownloadFileHashMap().isEmpty());
        // A new failure arrives while the local-files page is still open.
        failedDownload("诗词", "shici.txt", 14);
        // The banner is read after a pause and a resume, when the finished job has been replaced
        // by the newly stopped one.
        local.pause().resume();
        assertEquals("1", ((TextView) local.get().findViewById(R.id.downloading_number)).getText().toString());
        assertEquals(0, ((ProgressBar) local.get().findViewById(R.id.progress_bar)).getProgress()); // 不是下完的那个的 100
    }

    /** 本地文件页点返回关掉后，下载管理不再留着它、通知它 */
    @Test
    public void localFilesLeftByTheBackArrowAreNoLongerHeldByTheDownloadManager() throws Exception {
        login(STUDENT);
        ActivityController<LocalFileActivity> local = Robolectric.buildActivity(LocalFileActivity.class).setup();
        // The listener list, read through the helper in the homework test, holds the page once
        // setup has run.
        assertTrue(TeacherCorrectHomeworkTest.downLoadListeners().contains(local.get()));
        click(local.get().findViewById(R.id.back_arrow));
        assertTrue(local.get().isFinishing());
        // finish() only marks the activity, so the rest of the lifecycle is driven by hand, and
        // destroy is where the page must leave the list.
        local.pause().stop().destroy();
        assertFalse(TeacherCorrectHomeworkTest.downLoadListeners().contains(local.get()));
    }

    @Test
    public void vipFileAsksForVipAndAFileStillDownloadingCannotBeDeleted() {
        login(STUDENT);
        // The resource carries isVip1=1 and payVip=0, the combination this test expects to raise
        // the VIP dialog instead of opening the file.
        ResourceBean resource = new Gson().fromJson("{\"id\":9,\"productName\":\"古诗两首\",\"productType\":\"ebook\",\"isVip1\":1,\"payVip\":0,\"downloadTime\":1}", ResourceBean.class);
        try {
            // the database outlives a test: only this file is on the shelf
            app().getDbUtils().deleteAll(ResourceBean.class);
            // After deleteAll, this resource is the only row, so it is the item at position 0
            // clicked below.
            app().getDbUtils().save(resource);
        } catch (Exception e) {
            // Database errors are rethrown as an AssertionError so the test fails at this point.
            throw new AssertionError(e);
        }
        LocalFileActivity local = Robolectric.buildActivity(LocalFileActivity.class).setup().get();
        // No job is registered yet, so the banner is hidden.
        assertEquals(View.GONE, local.findViewById(R.id.downloading_view).getVisibility());
        local.onItemClick(null, 0);
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing());
        // No activity is started, so the file stays closed behind the dialog.
        assertEquals(null, shadowOf(local).getNextStartedActivity());

        DownLoadFileBean bean = new DownLoadFileBean(server.url() + "/files/a.txt", "古诗两首", "/tmp/a.txt");
        bean.setResourceBean(resource);
        // Registering the bean under its URL makes the manager treat this file as still
        // downloading.
        ApplicationDownLoadManager.getInstance().addDownLoadFile(bean, bean.getDownloadURL());
        // The delete check refuses a file the manager holds under its URL.
        assertEquals(false, local.canDeleteFile(resource));
    }
}
