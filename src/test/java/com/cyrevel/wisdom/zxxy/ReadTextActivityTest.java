/*
 * Drives the text reader and the reading-book screen through Robolectric. A book file is written
 * where the SD file manager places the download for a server URL, and the resource-open helper is
 * called on a bare activity. The intent it starts is then used to build the reader. The tests tap
 * thirds of the page to turn pages or toggle the menu, and they wait on the loading view or the
 * page-count label between steps. Bookmarks, font size and the top bar's slide-in are then checked
 * through view state.
 */
package com.cyrevel.wisdom.zxxy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.preferences.ReadingBookPreferences;
import com.cyrevel.wisdom.student.activity.StudentHomeworkTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReadTextActivityTest extends AppTest {

    /**
     * Student login JSON with a school code; openBook and the reading-book test both log in with
     * it.
     */
    static final String STUDENT = "{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\"}";

    /** 我的资源里点开已下载的电子书，等第一章排好版 */
    private ReadTextActivity openBook() throws Exception {
        // Two chapters, each headed by a 第…章 line and followed by one line of verse.
        return openBook("第一章 春晓\n春眠不觉晓，处处闻啼鸟。\n第二章 静夜思\n床前明月光，疑是地上霜。\n");
    }

    private ReadTextActivity openBook(String text) throws Exception {
        login(STUDENT);
        String url = server.url() + "/files/chunxiao.txt";
        // The book is written to the path the SD file manager returns for this URL, so opening the
        // resource finds it already on disk.
        File book = new File(app().getSDFileManager().getEBooKSoundPath("", url));
        // Files.write does not create missing parent directories, so without mkdirs the write
        // would throw NoSuchFileException on a fresh test filesystem.
        book.getParentFile().mkdirs();
        Files.write(book.toPath(), text.getBytes(StandardCharsets.UTF_8));

        // A plain Activity acts as the caller so the helper's startActivity is recorded by its
        // shadow and can be read back below.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceBean bean = new Gson().fromJson("{\"id\":9,\"productName\":\"古诗两首\",\"productType\":\"ebook\",\"productUrl\":\"" + url + "\"}", ResourceBean.class);
        ProductOperationUtils.openProductResource(mine, bean, true, true);
        Intent intent = shadowOf(mine).getNextStartedActivity();
        // Confirms that the helper routed a txt e-book to ReadTextActivity and not to another
        // viewer.
        assertEquals(ReadTextActivity.class.getName(), intent.getComponent().getClassName());

        // Building the reader from the captured intent hands it exactly the extras the helper
        // packed.
        ReadTextActivity reader = Robolectric.buildActivity(ReadTextActivity.class, intent).setup().get();
        TextView pages = reader.findViewById(R.id.pageNumber);
        // The label starting with 共, as in 共3页, marks that the chapter has been paginated and a
        // page count is known.
        await(() -> pages.getText().toString().startsWith("共"));
        return reader;
    }

    @Test
    public void downloadedTxtBookOpensInTheReader() throws Exception {
        ReadTextActivity reader = openBook();
        assertEquals("古诗两首", ((TextView) reader.findViewById(R.id.book_name)).getText().toString());
        String pages = ((TextView) reader.findViewById(R.id.pageNumber)).getText().toString();
        // Requires 共 followed by a positive count with no leading zero, such as 共2页; 共0页 or 共05页
        // fail.
        assertTrue(pages, pages.matches("共[1-9][0-9]*页"));
    }

    /** 点阅读区：左三分之一上一页，右三分之一下一页，中间开关菜单 */
    private void tap(ReadTextActivity reader, float xPart) {
        View page = reader.findViewById(R.id.txt_read_view);
        // The tap is at mid-height, and xPart picks the third: on a view 300 pixels wide, 0.9
        // gives x=270, inside the right third (200 to 300).
        float x = page.getWidth() * xPart, y = page.getHeight() / 2f;
        // A down and an up at the same point with zero times make a tap, not a drag or a long
        // press.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aBookmarkOpensItsChapter() throws Exception {
        ReadTextActivity reader = openBook("第一章 春晓\n春眠不觉晓，处处闻啼鸟。\n\n第二章 静夜思\n床前明月光，疑是地上霜。\n");
        View loading = reader.findViewById(R.id.loading_view);
        // 翻过第一章，在第二章加书签
        tap(reader, 0.9f);
        // Crossing into the next chapter shows the loading view, so waiting for it to go away
        // means chapter two is laid out before the menu is opened.
        await(() -> loading.getVisibility() == View.GONE);
        // The middle tap opens the menu, which holds the bookmark button used next.
        tap(reader, 0.5f);
        reader.findViewById(R.id.book_mark).performClick();
        // 翻回第一章，从目录的书签打开
        tap(reader, 0.1f);
        await(() -> loading.getVisibility() == View.GONE);
        tap(reader, 0.5f);
        reader.findViewById(R.id.open_menu).performClick();
        idle();
        reader.findViewById(R.id.bookmark_button).performClick();
        ListView marks = reader.findViewById(R.id.bookmark_list);
        // Exactly one bookmark exists: the one added in chapter two.
        assertEquals(1, marks.getAdapter().getCount());
        marks.performItemClick(null, 0, 0);
        // The loading text names the target chapter, so 第2章 shows the bookmark leads to the second
        // chapter even before its pages are ready.
        assertEquals("正在努力加载第2章", ((TextView) reader.findViewById(R.id.loading_text)).getText().toString());
        // 长按书签删除，确认后对话框关闭
        marks.getOnItemLongClickListener().onItemLongClick(marks, null, 0, 0);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The helper from the homework tests finds the confirm button by its label within the
        // dialog's view tree.
        StudentHomeworkTest.withText(ask.getWindow().getDecorView(), "确认").performClick();
        assertFalse(ask.isShowing());
    }

    @Test
    public void aBiggerFontLaysTheChapterOutOnMorePages() throws Exception {
        StringBuilder text = new StringBuilder("第一章 春晓\n");
        // Forty identical verse lines give chapter one enough text to span several pages, so a
        // larger font has room to add more.
        for (int i = 0; i < 40; i++) {
            text.append("春眠不觉晓，处处闻啼鸟。夜来风雨声，花落知多少。\n");
        }
        ReadTextActivity reader = openBook(text.toString());
        TextView pages = reader.findViewById(R.id.pageNumber);
        // Strips every non-digit from the label, so 共12页 becomes 12.
        int before = Integer.parseInt(pages.getText().toString().replaceAll("\\D", ""));
        // 菜单里点字号，放大三次
        for (int i = 0; i < 3; i++) {
            tap(reader, 0.5f);
            reader.findViewById(R.id.txt_font).performClick();
            // The font control opens a popup window, and the enlarge button is looked up in the
            // latest popup tracked by the application shadow.
            shadowOf(reader.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.font_big).performClick();
            // Each enlargement lays the chapter out again; waiting for the loading view to hide
            // before the next round keeps the three relayouts from overlapping.
            await(() -> reader.findViewById(R.id.loading_view).getVisibility() == View.GONE);
        }
        // On failure, the message shows the old count and the new label side by side.
        assertTrue(before + " -> " + pages.getText(), Integer.parseInt(pages.getText().toString().replaceAll("\\D", "")) > before);
    }

    /** 点读书：点页面收起上下栏，再点一下，上栏一开始滑回就看得见 */
    @Test
    public void aReadingBooksTopBarShowsWhileItSlidesBackIn() {
        login(STUDENT);
        // Stores a one-page reading book under id 7 so that the activity built below finds that
        // book's data already saved.
        ReadingBookPreferences.catchReadingBookInfo(app(), "7", "{\"_id\":7,\"name\":\"英语\",\"pages\":[{\"_id\":\"p1\",\"pageNumber\":1}]}");
        ResourceBean bean = new Gson().fromJson("{\"id\":7,\"productName\":\"英语点读\"}", ResourceBean.class);
        // The cast selects the Parcelable overload of putExtra for the bean stored under the
        // ResourceBean key.
        ReadingBookActivity reader = Robolectric.buildActivity(ReadingBookActivity.class, new Intent().putExtra("ResourceBean", (Parcelable) bean)).setup().get();
        View page = reader.findViewById(R.id.onTouchView);
        View top = reader.findViewById(R.id.reading_top_layout);
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 300, 0));
        // A full second of main-looper time lets the hide run to its end, so the bar is GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, top.getVisibility());
        ShadowChoreographer.setPaused(true); // frames come as the clock goes, not all at once
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150)); // the 300 ms slide starts 100 ms after the tap
        // At 150 ms the slide is 50 ms into its 300 ms run, and the bar must already be VISIBLE,
        // not only once it settles.
        assertEquals(View.VISIBLE, top.getVisibility());
    }
}
