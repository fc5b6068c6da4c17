/*
 * Opens ResourceSearchActivity with hot words and a RandomNumber in its extras. It checks that
 * pressing enter on an empty box searches one of those words and adds it to the search history.
 */
package com.cyrevel.wisdom.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.HotWordBean;
import com.cyrevel.wisdom.zxxy.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

public class ResourceSearchActivityTest extends AppTest {

    static final String STUDENT = "{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\"}";

    @Test
    public void hotWordsShownAndSearchSendsKeyword() {
        login(STUDENT);
        server.answer("product3/searchProductList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"records\":["
                + "{\"id\":1,\"productName\":\"古诗三百首\",\"productType\":\"ebook\"}]}}");
        // Each HotWordBean is made from JSON with only its word set.
        ArrayList<HotWordBean> words = new ArrayList<>();
        words.add(new Gson().fromJson("{\"word\":\"古诗\"}", HotWordBean.class));
        words.add(new Gson().fromJson("{\"word\":\"成语\"}", HotWordBean.class));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("HotWordList", words);
        // RandomNumber 1 picks index 1 of HotWordList, "成语", as the word searched below.
        bundle.putInt("RandomNumber", 1);
        // 首页搜索栏打开搜索页的方式
        ResourceSearchActivity activity = Robolectric.buildActivity(ResourceSearchActivity.class, new Intent().putExtras(bundle)).setup().get();
        // The flow layout holds one view per hot word.
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.hotword_flow_layout)).getChildCount());

        // 搜索框为空时按回车，搜首页显示的那个热词
        EditText edit = activity.findViewById(R.id.search_view_edit);
        // Only a key-down event is sent, and that alone starts the search.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await(() -> server.last("product3/searchProductList") != null);
        // The keyword is the hot word chosen by RandomNumber, since the box was never filled.
        assertEquals("成语", server.last("product3/searchProductList").params.get("keyword"));
        // 搜过的词记入搜索历史
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.history_flow_layout)).getChildCount());
    }
}
