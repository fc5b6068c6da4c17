package com.artifex.mupdf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.student.activity.StudentHomeworkTest;
import com.cyrevel.wisdom.teacher.homework.TeacherCorrectHomeworkTest;
import com.cyrevel.wisdom.zxxy.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PDFViewActivityTest extends AppTest {

    @Test
    public void bookmarkIsSavedAndListedInTheMenu() throws Exception {
        PDFViewActivity reader = open("31");
        // Adds a bookmark on the page the reader opens at; the menu is then opened and the looper
        // idled so its views exist before the bookmark button is pressed.
        reader.findViewById(R.id.book_mark).performClick();
        reader.findViewById(R.id.open_menu).performClick();
        idle();
        reader.findViewById(R.id.bookmark_button).performClick();
        ListView marks = reader.findViewById(R.id.bookmark_list);
        assertEquals(1, marks.getAdapter().getCount());
        // 长按书签删除，确认后对话框关闭
        marks.getOnItemLongClickListener().onItemLongClick(marks, null, 0, 0);
        Dialog ask = ShadowDialog.getLatestDialog();
        // withText finds the dialog's button by its label inside the dialog window's decor view.
        StudentHomeworkTest.withText(ask.getWindow().getDecorView(), "确认").performClick();
        assertEquals(0, marks.getAdapter().getCount());
        assertFalse(ask.isShowing());
    }

    @Test
    public void theBookmarkIconFollowsThePageTurnedTo() throws Exception {
        PDFViewActivity reader = open("32");
        ImageView mark = reader.findViewById(R.id.book_mark);
        reader.onTap(null); // 点一下页面，显示工具栏
        mark.performClick(); // 第 1 页加书签
        // 翻到第 2 页（没有书签），再翻回第 1 页（有书签）
        reader.onPageChanged(1, 2);
        // getCreatedFromResId tells which drawable resource the icon was last set from, which is
        // how checked and unchecked are told apart.
        assertEquals(R.drawable.bookmark_unchecked, shadowOf(mark.getDrawable()).getCreatedFromResId());
        reader.onPageChanged(0, 2);
        assertEquals(R.drawable.bookmark_checked, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bookmarksOfTwoFilesWithSimilarIdsAreKeptApart() throws Exception {
        // The ids and pages are chosen so that joining file id and page number gives the same text
        // for both: 1 with page 24 and 12 with page 4 both read 124, and zero-based 123 likewise.
        // A shared bookmark would therefore light up the icon in file 12.
        PDFViewActivity first = open("1");
        first.onPageChanged(23, 30);
        first.onTap(null);
        first.findViewById(R.id.book_mark).performClick(); // 文件 1 第 24 页加书签
        // 文件 12 第 4 页没有书签，工具栏上的书签图标不亮
        PDFViewActivity second = open("12");
        second.onPageChanged(3, 30);
        second.onTap(null);
        ImageView mark = second.findViewById(R.id.book_mark);
        assertEquals(R.drawable.bookmark_unchecked, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void downloadedPdfBookOpensByTypeAndAsksForItsPageSounds() throws Exception {
        // This test starts the reader through the product route rather than through reader(), so
        // it logs in on its own.
        login("{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\"}");
        // An empty sound list is answered so the reader's request completes and can be found with
        // server.last.
        server.answer("product/getEbookSoundList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":[]}");
        String url = server.url() + "/files/gushi.pdf";
        // The book is written at the path the SD file manager gives for its URL, so the resource
        // opener finds it already downloaded; the filepath extra asserted below is this same path.
        File book = new File(app().getSDFileManager().getEBooKSoundPath("", url));
        book.getParentFile().mkdirs();
        // Only a PDF header and trailer are written, enough for a file the reader can be pointed
        // at.
        Files.write(book.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());

        // 我的资源里点开已下载的 PDF 电子书
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceBean bean = new Gson().fromJson("{\"id\":9,\"productName\":\"古诗两首\",\"productType\":\"ebook\",\"productUrl\":\"" + url + "\"}", ResourceBean.class);
        ProductOperationUtils.openProductResource(mine, bean, true, true);
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(book.getPath(), intent.getStringExtra(PDFViewActivity.FilePath));

        // The reader is built from the very intent the opener produced, so it sees the same
        // extras.
        Robolectric.buildActivity(PDFViewActivity.class, intent).setup();
        await(() -> server.last("product/getEbookSoundList") != null);
        // productId 9 is the id of the ResourceBean parsed above, passed through the intent to the
        // sound-list request.
        assertEquals("9", server.last("product/getEbookSoundList").params.get("productId"));
    }

    /** 阅读器点返回关掉后，下载管理不再留着它、通知它 */
    @Test
    public void readerClosedByItsBackArrowIsNoLongerHeldByTheDownloadManager() throws Exception {
        ActivityController<PDFViewActivity> reader = reader("33");
        // downLoadListeners, from TeacherCorrectHomeworkTest, exposes the download manager's
        // registered listeners; the reader is one of them while open.
        assertTrue(TeacherCorrectHomeworkTest.downLoadListeners().contains(reader.get()));
        click(reader.get().findViewById(R.id.iv_title_back));
        assertTrue(reader.get().isFinishing());
        // The back arrow only marks the activity finishing; Robolectric does not move it through
        // its lifecycle by itself, so the test drives pause, stop and destroy to reach the point
        // where it must be released.
        reader.pause().stop().destroy();
        assertFalse(TeacherCorrectHomeworkTest.downLoadListeners().contains(reader.get()));
    }

    /** A student opens a downloaded pdf as the resource detail does. */
    private PDFViewActivity open(String fileId) throws Exception {
        // The controller is dropped here; tests that drive the lifecycle call reader directly.
        return reader(fileId).get();
    }

    private ActivityController<PDFViewActivity> reader(String fileId) throws Exception {
        login("{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\"}");
        // Every call writes the same book.pdf in the cache directory, so file ids, not paths, tell
        // the tests' books apart.
        File pdf = new File(app().getCacheDir(), "book.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4\n".getBytes());
        Intent intent = new Intent(app(), PDFViewActivity.class)
                .putExtra("filename", "古诗").putExtra("filepath", pdf.getAbsolutePath()).putExtra("fileid", fileId);
        return Robolectric.buildActivity(PDFViewActivity.class, intent).setup();
    }
}
