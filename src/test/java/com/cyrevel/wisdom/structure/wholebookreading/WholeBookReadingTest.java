package com.cyrevel.wisdom.structure.wholebookreading;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WholeBookReadingTest extends AppTest {
    static final String STUDENT = "{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\",\"isAuthorize\":1}";
    static final String BOOK = "{\"id\":3,\"bookId\":12,\"productCode\":\"B12\",\"productName\":\"西游记\",\"author\":\"吴承恩\",\"score\":4.5,"
            + "\"collectStatus\":0,\"catalogList\":[{\"catalogId\":\"c1\",\"catalogName\":\"名著\"}],"
            + "\"sourceList\":[{\"productType\":\"sound\",\"sourceId\":5},{\"productType\":\"huiben\",\"huibenId\":6}]}";

    static String ok(String data) {
        return "{\"resultCode\":\"0\",\"message\":\"\",\"data\":" + data + "}";
    }

    @Test
    public void listOpensDetailWithTasks() {
        login(STUDENT);
        server.answer("book/getHomeBookReadSearchList", ok("{\"productBookGrades\":[],\"bookCatalogs\":[],\"productTypes\":[]}"));
        server.answer("book/getProductBookPackageList", ok("{\"pageNo\":1,\"records\":[" + BOOK + "]}"));
        WholeBookReadingActivity list = Robolectric.buildActivity(WholeBookReadingActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycle_view);
        await(() -> recycler.getAdapter().getItemCount() == 1);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        assertEquals("西游记", ((TextView) recycler.getChildAt(0).findViewById(R.id.tv_book_name)).getText().toString());
        recycler.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(WholeBookReadingDetailActivity.class.getName(), next.getComponent().getClassName());

        server.answer("book/getProductBookPackageByCode", ok(BOOK));
        server.answer("book/getProductBookExercisesSummaryList", ok("[{\"id\":1,\"title\":\"第一回练习\"}]"));
        WholeBookReadingDetailActivity detail = Robolectric.buildActivity(WholeBookReadingDetailActivity.class, next).setup().get();
        await(() -> "西游记".equals(((TextView) detail.findViewById(R.id.tv_book_name)).getText().toString()));
        assertTrue(server.last("book/getProductBookExercisesSummaryList").body.contains("\"bookId\":\"12\""));
        // 有练习时显示“练习”页签，第二页是练习
        assertEquals(View.VISIBLE, detail.findViewById(R.id.radio_group).getVisibility());
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("放入书架", ((TextView) detail.findViewById(R.id.tv_collect)).getText().toString());
    }
}
