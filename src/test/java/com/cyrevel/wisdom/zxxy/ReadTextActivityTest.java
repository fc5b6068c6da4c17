package com.cyrevel.wisdom.zxxy;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReadTextActivityTest extends AppTest {

    static final String STUDENT = "{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\"}";

    /** 我的资源里点开已下载的电子书，等第一章排好版 */
    private ReadTextActivity openBook() throws Exception {
        login(STUDENT);
        String url = server.url() + "/files/chunxiao.txt";
        File book = new File(app().getSDFileManager().getEBooKSoundPath("", url));
        book.getParentFile().mkdirs();
        Files.write(book.toPath(), "第一章 春晓\n春眠不觉晓，处处闻啼鸟。\n第二章 静夜思\n床前明月光，疑是地上霜。\n".getBytes(StandardCharsets.UTF_8));

        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceBean bean = new Gson().fromJson("{\"id\":9,\"productName\":\"古诗两首\",\"productType\":\"ebook\",\"productUrl\":\"" + url + "\"}", ResourceBean.class);
        ProductOperationUtils.openProductResource(mine, bean, true, true);
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(ReadTextActivity.class.getName(), intent.getComponent().getClassName());

        ReadTextActivity reader = Robolectric.buildActivity(ReadTextActivity.class, intent).setup().get();
        TextView pages = reader.findViewById(R.id.pageNumber);
        await(() -> pages.getText().toString().startsWith("共"));
        return reader;
    }

    @Test
    public void downloadedTxtBookOpensInTheReader() throws Exception {
        ReadTextActivity reader = openBook();
        assertEquals("古诗两首", ((TextView) reader.findViewById(R.id.book_name)).getText().toString());
        String pages = ((TextView) reader.findViewById(R.id.pageNumber)).getText().toString();
        assertTrue(pages, pages.matches("共[1-9][0-9]*页"));
    }
}
