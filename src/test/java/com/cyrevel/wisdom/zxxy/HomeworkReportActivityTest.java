package com.cyrevel.wisdom.zxxy;

import android.content.Intent;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.fragment.HkRptColumnChartFragment;

import org.junit.Test;
import standin.SchoolServer;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import lecho.lib.hellocharts.view.ColumnChartView;

import static org.junit.Assert.assertEquals;

public class HomeworkReportActivityTest extends AppTest {

    static final String STUDENT = "{\"userId\":\"s1\",\"userType\":\"student\",\"userName\":\"小明\"}";

    /** The last request whose path ends with {@code path} (the hosts' "school-mobile/" prefix included or not). */
    SchoolServer.Call sent(String path) {
        java.util.List<SchoolServer.Call> calls = server.calls();
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).path.endsWith(path)) return calls.get(i);
        }
        return null;
    }

    @Test
    public void reportShowsTotalsAndTheColumnChart() {
        login(STUDENT);
        server.answer("homework/getTaskRpt", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{"
                + "\"totalStat\":{\"finishNum\":3,\"totalNum\":5,\"finishRate\":0.6,\"star\":4},"
                + "\"countStat\":[{\"xAxis\":\"周一\",\"totalCount\":2},{\"xAxis\":\"周二\",\"totalCount\":1},{\"xAxis\":\"周三\",\"totalCount\":0}],"
                + "\"starStat\":{\"star5\":1,\"star4\":2,\"noDo\":2},\"taskStat\":[]}}");
        Intent intent = new Intent(app(), HomeworkReportActivity.class).putExtra("year", "2026").putExtra("week", "50").putExtra("dateType", 1);
        final HomeworkReportActivity activity = Robolectric.buildActivity(HomeworkReportActivity.class, intent).setup().get();
        final TextView left = activity.findViewById(R.id.left_text);
        await(() -> left.getText().length() > 0);
        assertEquals("3/5", left.getText().toString());
        assertEquals("60%", ((TextView) activity.findViewById(R.id.center_text)).getText().toString());
        assertEquals("2026年 第50周", ((TextView) activity.findViewById(R.id.select_date_button)).getText().toString());
        assertEquals("50", sent("homework/getTaskRpt").params.get("week"));
        idle();
        HkRptColumnChartFragment chart = (HkRptColumnChartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container1);
        ColumnChartView view = chart.getView().findViewById(R.id.column_chart);
        assertEquals(3, view.getColumnChartData().getColumns().size());
    }

    @Test
    public void reportErrorShowsTheServerMessage() {
        login(STUDENT);
        server.answer("homework/getTaskRpt", "{\"resultCode\":\"1\",\"message\":\"暂无报告\"}");
        Robolectric.buildActivity(HomeworkReportActivity.class).setup();
        await(() -> "暂无报告".equals(ShadowToast.getTextOfLatestToast()));
    }
}
