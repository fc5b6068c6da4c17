/*
 * Checks the weekly homework report and the study-record screen against AppTest's scripted server.
 * Each test logs in a student, scripts the JSON that the report endpoint returns, and builds the
 * activity under Robolectric with year, week and dateType extras. It then waits for the
 * asynchronous reply to reach the views. After that it checks the rendered totals, the column
 * chart, the parameters of the recorded request, or the Intent the screen starts. The error case
 * scripts a non-zero resultCode with no data and expects the server's message as a toast.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Intent;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.fragment.HkRptColumnChartFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import lecho.lib.hellocharts.view.ColumnChartView;

import static org.junit.Assert.assertEquals;

public class HomeworkReportActivityTest extends AppTest {

    /**
     * The logged-in student; its userId s1 is what the study-record test later expects in the
     * request's userId parameter.
     */
    static final String STUDENT = "{\"userId\":\"s1\",\"userType\":\"student\",\"userName\":\"小明\"}";

    @Test
    public void reportShowsTotalsAndTheColumnChart() {
        login(STUDENT);
        // The scripted reply has 3 finished of 5 with rate 0.6, three countStat entries (one of
        // them with count 0), star counts and an empty taskStat.
        server.answer("homework/getTaskRpt", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{"
                + "\"totalStat\":{\"finishNum\":3,\"totalNum\":5,\"finishRate\":0.6,\"star\":4},"
                + "\"countStat\":[{\"xAxis\":\"周一\",\"totalCount\":2},{\"xAxis\":\"周二\",\"totalCount\":1},{\"xAxis\":\"周三\",\"totalCount\":0}],"
                + "\"starStat\":{\"star5\":1,\"star4\":2,\"noDo\":2},\"taskStat\":[]}}");
        Intent intent = new Intent(app(), HomeworkReportActivity.class).putExtra("year", "2026").putExtra("week", "50").putExtra("dateType", 1);
        final HomeworkReportActivity activity = Robolectric.buildActivity(HomeworkReportActivity.class, intent).setup().get();
        final TextView left = activity.findViewById(R.id.left_text);
        // The report arrives on another thread, so the test first waits until the left total reads
        // finishNum/totalNum, here 3/5, and only then reads the other views.
        await(() -> "3/5".equals(left.getText().toString()));
        // A finishRate of 0.6 is shown as the whole percentage 60%.
        assertEquals("60%", ((TextView) activity.findViewById(R.id.center_text)).getText().toString());
        // The date button text is built from the year and week extras, not from the reply.
        assertEquals("2026年 第50周", ((TextView) activity.findViewById(R.id.select_date_button)).getText().toString());
        // The week extra is passed straight through as the request's week parameter.
        assertEquals("50", server.last("homework/getTaskRpt").params.get("week"));
        // Runs pending main-thread work so the chart fragment has applied its data before it is
        // read.
        idle();
        HkRptColumnChartFragment chart = (HkRptColumnChartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container1);
        ColumnChartView view = chart.getView().findViewById(R.id.column_chart);
        // Each countStat entry becomes one column, and the entry with totalCount 0 still counts,
        // so three entries give three columns.
        assertEquals(3, view.getColumnChartData().getColumns().size());
    }

    @Test
    public void studyRecordShowsThePeriodsTotalsAndOpensItsHomeworkReport() {
        login(STUDENT);
        // Only hmwkData is asserted below: finishNum 3 and finishRate 0.6.
        server.answer("homework/getStudentAnalysisHomeRpt", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{"
                + "\"studyData\":{\"duration\":0,\"bookNum\":2},\"hmwkData\":{\"finishNum\":3,\"finishRate\":0.6,\"star\":4},"
                + "\"testData\":{\"testNum\":1,\"avgRate\":0.5}}}");
        Intent intent = new Intent(app(), com.cyrevel.wisdom.student.activity.StudentStudyRecordActivity.class)
                .putExtra("year", "2026").putExtra("week", "50").putExtra("dateType", 1);
        android.app.Activity activity = Robolectric.buildActivity(com.cyrevel.wisdom.student.activity.StudentStudyRecordActivity.class, intent).setup().get();
        // Waits until the statistic view exists, because it is only present once the reply has
        // been handled.
        await(() -> activity.findViewById(R.id.report_statistic_text21) != null);
        assertEquals("3", ((TextView) activity.findViewById(R.id.report_statistic_text21)).getText().toString());
        // On this screen the same 0.6 rate is shown as 60, without a percent sign.
        assertEquals("60", ((TextView) activity.findViewById(R.id.report_statistic_text22)).getText().toString());
        // The userId parameter comes from the logged-in user, not from the Intent extras.
        assertEquals("s1", server.last("homework/getStudentAnalysisHomeRpt").params.get("userId"));
        activity.findViewById(R.id.report_view2).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // 点击动画结束后才打开
        // getNextStartedActivity removes the Intent it returns, so a second call would not see the
        // same launch.
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeworkReportActivity.class.getName(), next.getComponent().getClassName());
        // The study record passes its own week and dateType on to the report it opens, so both
        // screens cover the same period.
        assertEquals("50", next.getStringExtra("week"));
        assertEquals(1, next.getIntExtra("dateType", 0));
    }

    @Test
    public void reportErrorShowsTheServerMessage() {
        login(STUDENT);
        // A non-zero resultCode with no data object is the error path.
        server.answer("homework/getTaskRpt", "{\"resultCode\":\"1\",\"message\":\"暂无报告\"}");
        // Built without an Intent, so no year, week or dateType extras are present.
        Robolectric.buildActivity(HomeworkReportActivity.class).setup();
        // The toast only appears after the reply is handled, so the test waits for it rather than
        // asserting at once.
        await(() -> "暂无报告".equals(ShadowToast.getTextOfLatestToast()));
    }
}
