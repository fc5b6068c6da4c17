package com.artifex.mupdf;

import android.content.Intent;
import android.widget.ListView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

public class PDFViewActivityTest extends AppTest {

    @Test
    public void bookmarkIsSavedAndListedInTheMenu() throws Exception {
        login("{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\"}");
        File pdf = new File(app().getCacheDir(), "book.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4\n".getBytes());
        // 资源详情页打开已下载的 pdf 的方式
        Intent intent = new Intent(app(), PDFViewActivity.class)
                .putExtra("filename", "古诗").putExtra("filepath", pdf.getAbsolutePath()).putExtra("fileid", "31");
        PDFViewActivity reader = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
        reader.findViewById(R.id.book_mark).performClick();
        reader.findViewById(R.id.open_menu).performClick();
        idle();
        reader.findViewById(R.id.bookmark_button).performClick();
        ListView marks = reader.findViewById(R.id.bookmark_list);
        assertEquals(1, marks.getAdapter().getCount());
    }
}
