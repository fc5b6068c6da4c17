package com.artifex.mupdf;

import android.app.Activity;
import android.content.Intent;

import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.BookMarkBean;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.zxxy.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PDFViewActivityTest extends AppTest {

    static final String STUDENT = "{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\"}";

    @Test
    public void downloadedPdfBookOpensAsksForItsSoundsAndKeepsABookmark() throws Exception {
        login(STUDENT);
        server.answer("product/getEbookSoundList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":[]}");
        String url = server.url() + "/files/gushi.pdf";
        File book = new File(app().getSDFileManager().getEBooKSoundPath("", url));
        book.getParentFile().mkdirs();
        Files.write(book.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());

        // 我的资源里点开已下载的 PDF 电子书
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceBean bean = new Gson().fromJson("{\"id\":9,\"productName\":\"古诗两首\",\"productType\":\"ebook\",\"productUrl\":\"" + url + "\"}", ResourceBean.class);
        ProductOperationUtils.openProductResource(mine, bean, true, true);
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(book.getPath(), intent.getStringExtra(PDFViewActivity.FilePath));

        PDFViewActivity reader = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
        await(() -> server.last("product/getEbookSoundList") != null);
        assertEquals("9", server.last("product/getEbookSoundList").params.get("productId"));

        // 书签：点一下存下第一页，再点一下删掉（数据库比一个测试活得久：先去掉别的测试留下的同一书签）
        BookMarkBean left = app().getDbUtils().findById(BookMarkBean.class, "u190");
        if (left != null) {
            app().getDbUtils().delete(left);
        }
        reader.findViewById(R.id.book_mark).performClick();
        assertNotNull(app().getDbUtils().findById(BookMarkBean.class, "u190"));
        reader.findViewById(R.id.book_mark).performClick();
        assertNull(app().getDbUtils().findById(BookMarkBean.class, "u190"));
    }
}
