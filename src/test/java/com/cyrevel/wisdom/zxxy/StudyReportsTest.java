/*
 * Drives the study report, self-test report and study record screens under Robolectric against
 * canned server replies. Each test checks the numbers a screen renders, the parameters it sent,
 * and that its three chart fragments are attached with views. Each test logs in and registers the
 * reply for the report endpoint before building the activity, so the reply is ready when the
 * screen asks. It then waits on a text view the reply fills before asserting. period() supplies
 * the shared intent extras and assertChartsShown the shared chart check. The last two tests cover
 * the student's date sheet and a teacher picking a class member to open that student's records.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.student.activity.StudentStudyRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import lecho.lib.hellocharts.view.PieChartView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class StudyReportsTest extends AppTest {

    /** The extras the study record screen passes on (StudentStudyRecordActivity.getReportBundle). */
    static Intent period() {
        // Year and month go in as strings while dateType goes in as an int, so the screen has to
        // read each with the getter of the matching type, since a getter of the wrong type yields
        // null or a default. The userId s1 is what the first test expects back among the request
        // parameters.
        return new Intent().putExtra("year", "2026").putExtra("month", "12").putExtra("userId", "s1").putExtra("dateType", 2);
    }

    static void assertChartsShown(FragmentActivity activity) {
        // Idling the main looper first lets pending fragment transactions and posted work run, so
        // the fragments have been added and have created their views before the lookups below.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // All three containers must hold a fragment with an inflated view; an empty container or a
        // fragment without a view fails the test here.
        for (int id : new int[]{R.id.fragment_container1, R.id.fragment_container2, R.id.fragment_container3}) {
            Fragment chart = activity.getSupportFragmentManager().findFragmentById(id);
            assertNotNull(chart);
            assertNotNull(chart.getView());
        }
    }

    @Test
    public void studyReportShowsTheMonthsSelfStudy() {
        login(HomeworkReportActivityTest.STUDENT);
        // The reply gives bookNum 2 and an empty hobby, and the assertions below expect the empty
        // hobby to show as 暂无.
        server.answer("homework/getStudyDetailRpt", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{"
                + "\"totalStat\":{\"duration\":0,\"bookNum\":2,\"hobby\":\"\"},"
                + "\"countStat\":[{\"xAxis\":\"1日\",\"duration\":60},{\"xAxis\":\"2日\",\"duration\":120}],"
                + "\"timeStat\":{\"sound\":1,\"mircoVideo\":2,\"eBook\":0,\"reading\":3},"
                + "\"ratioStat\":{\"kbDetail\":{\"数学\":2},\"kwDetail\":{\"英语\":1}}}}");
        StudyReportActivity report = Robolectric.buildActivity(StudyReportActivity.class, period()).setup().get();
        TextView center = report.findViewById(R.id.center_text);
        // The reply is handled asynchronously, so the test waits for the center text to read 2个
        // instead of asserting at once.
        await(() -> "2个".equals(center.getText().toString()));
        // the bound title: the chart fragments have "title" views too
        assertEquals("学习报告", report.title.getText().toString());
        // The date button joins the year and month extras as 2026年 12月.
        assertEquals("2026年 12月", ((TextView) report.findViewById(R.id.select_date_button)).getText().toString());
        assertEquals("暂无", ((TextView) report.findViewById(R.id.right_text)).getText().toString());
        // The request must carry the intent's userId and month, which shows that the extras reach
        // the query.
        Map<String, String> p = server.last("homework/getStudyDetailRpt").params;
        assertEquals("s1", p.get("userId"));
        assertEquals("12", p.get("month"));
        assertChartsShown(report);
    }

    @Test
    public void studyReportDrawsEveryDayOfALongPeriod() {
        login(HomeworkReportActivityTest.STUDENT);
        // Builds ten comma-separated day entries, 1日 to 10日, each with duration 60×d; for example,
        // day 3 gives a duration of 180. The comma is left out only before the first entry.
        StringBuilder days = new StringBuilder();
        for (int d = 1; d <= 10; d++) {
            days.append(d > 1 ? "," : "").append("{\"xAxis\":\"").append(d).append("日\",\"duration\":").append(60 * d).append("}");
        }
        server.answer("homework/getStudyDetailRpt", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{"
                + "\"totalStat\":{\"duration\":0,\"bookNum\":2,\"hobby\":\"\"},\"countStat\":[" + days + "],"
                + "\"timeStat\":{\"sound\":1,\"mircoVideo\":2,\"eBook\":0,\"reading\":3},"
                + "\"ratioStat\":{\"kbDetail\":{\"数学\":2},\"kwDetail\":{\"英语\":1}}}}");
        StudyReportActivity report = Robolectric.buildActivity(StudyReportActivity.class, period()).setup().get();
        TextView center = report.findViewById(R.id.center_text);
        await(() -> "2个".equals(center.getText().toString()));
        assertChartsShown(report);
        // The line chart lives in the first container's fragment. Its first line must hold one
        // point per day, so ten entries in must give ten values out, and a chart that dropped days
        // would fail.
        lecho.lib.hellocharts.view.LineChartView line = report.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container1).getView().findViewById(R.id.line_chart);
        assertEquals(10, line.getLineChartData().getLines().get(0).getValues().size());
    }

    @Test
    public void subjectPieShowsNoDataOnlyOnTheTabWithoutStudy() {
        login(HomeworkReportActivityTest.STUDENT);
        // Here countStat is empty, and the ratio object carries 课内 and 课外 both set to 0 alongside
        // the per-subject kb and kw details.
        server.answer("homework/getStudyDetailRpt", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{"
                + "\"totalStat\":{\"duration\":0,\"bookNum\":2,\"hobby\":\"\"},\"countStat\":[],"
                + "\"timeStat\":{\"sound\":1,\"mircoVideo\":2,\"eBook\":0,\"reading\":3},"
                + "\"ratioStat\":{\"课内\":0,\"课外\":0,\"kbDetail\":{\"数学\":2},\"kwDetail\":{\"英语\":1}}}}");
        StudyReportActivity report = Robolectric.buildActivity(StudyReportActivity.class, period()).setup().get();
        // Waits for the pie fragment in the third container to exist, then idles so its view is
        // created before it is read.
        await(() -> report.getSupportFragmentManager().findFragmentById(R.id.fragment_container3) != null);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.view.View pie = report.getSupportFragmentManager().findFragmentById(R.id.fragment_container3).getView();
        PieChartView chart = pie.findViewById(R.id.pie_chart);
        // The pie opens on a tab whose center shows the title followed by 没有数据.
        assertEquals("学科偏好占比\n没有数据", String.valueOf(chart.getPieChartData().getCenterText1()));
        // Switching to the kb tab, whose detail holds 数学:2, draws exactly one slice and removes
        // the center circle and text. So the no-data state belongs to one tab, not to the whole
        // pie.
        pie.findViewById(R.id.kb_tab).performClick();
        assertEquals(1, chart.getPieChartData().getValues().size());
        assertFalse(chart.getPieChartData().hasCenterCircle());
        assertNull(chart.getPieChartData().getCenterText1());
    }

    @Test
    public void selfTestReportShowsCountsAndAverageRate() {
        login(HomeworkReportActivityTest.STUDENT);
        // totalStat gives testNum 4, itemNum 40 and avgRate 0.75, which the screen shows as 4次,
        // 40道 and 75%, that is, 0.75×100 with a percent sign.
        server.answer("homework/getSelfInfoDetailRpt", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{"
                + "\"totalStat\":{\"testNum\":4,\"itemNum\":40,\"avgRate\":0.75},"
                + "\"countStat\":[{\"xAxis\":\"1日\",\"mathCount\":2,\"totalCount\":2},{\"xAxis\":\"2日\",\"englishCount\":1,\"totalCount\":1}],"
                + "\"avgRateStat\":{\"mathRate\":0.8,\"englishRate\":0.7,\"chineseRate\":0},"
                + "\"ratioStat\":{\"chinese\":0,\"maths\":3,\"english\":1}}}");
        SelfTestReportActivity report = Robolectric.buildActivity(SelfTestReportActivity.class, period()).setup().get();
        TextView left = report.findViewById(R.id.left_text);
        await(() -> "4次".equals(left.getText().toString()));
        assertEquals("40道", ((TextView) report.findViewById(R.id.center_text)).getText().toString());
        assertEquals("75%", ((TextView) report.findViewById(R.id.right_text)).getText().toString());
        assertEquals("自测报告", report.title.getText().toString());
        // Only the userId is checked for this endpoint.
        assertEquals("s1", server.last("homework/getSelfInfoDetailRpt").params.get("userId"));
        assertChartsShown(report);
    }

    @Test
    public void selfTestReportDrawsEveryDayOfALongPeriod() {
        login(HomeworkReportActivityTest.STUDENT);
        StringBuilder days = new StringBuilder();
        for (int d = 1; d <= 10; d++) {
            // Each day d gets mathCount and totalCount d, so the first line again needs ten
            // points.
            days.append(d > 1 ? "," : "").append("{\"xAxis\":\"").append(d).append("日\",\"mathCount\":").append(d).append(",\"totalCount\":").append(d).append("}");
        }
        server.answer("homework/getSelfInfoDetailRpt", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{"
                + "\"totalStat\":{\"testNum\":4,\"itemNum\":40,\"avgRate\":0.75},\"countStat\":[" + days + "],"
                + "\"avgRateStat\":{\"mathRate\":0.8,\"englishRate\":0.7,\"chineseRate\":0},"
                + "\"ratioStat\":{\"chinese\":0,\"maths\":3,\"english\":1}}}");
        SelfTestReportActivity report = Robolectric.buildActivity(SelfTestReportActivity.class, period()).setup().get();
        TextView left = report.findViewById(R.id.left_text);
        await(() -> "4次".equals(left.getText().toString()));
        assertChartsShown(report);
        lecho.lib.hellocharts.view.LineChartView line = report.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container1).getView().findViewById(R.id.line_chart);
        assertEquals(10, line.getLineChartData().getLines().get(0).getValues().size());
    }

    @Test
    public void studentsStudyRecordsShowTheSelfTestsCountAndTopics() {
        login(HomeworkReportActivityTest.STUDENT);
        // testData carries the same 4, 40 and 0.75 as the self-test case; on this screen the rate
        // shows as plain 75, without a percent sign.
        server.answer("homework/getStudentAnalysisHomeRpt", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{"
                + "\"studyData\":{\"duration\":0,\"bookNum\":2},\"hmwkData\":{\"finishNum\":3,\"finishRate\":0.6,\"star\":4},"
                + "\"testData\":{\"testNum\":4,\"itemNum\":40,\"avgRate\":0.75}}}");
        // as the older student home's mine tab opens it (StudentMineFragment: no extras)
        StudentStudyRecordActivity records = Robolectric.buildActivity(StudentStudyRecordActivity.class).setup().get();
        // The test waits for the self-test row to exist before reading it. No extras were passed,
        // so the userId s1 that is sent cannot come from the intent.
        await(() -> records.findViewById(R.id.report_statistic_text31) != null);
        assertEquals("s1", server.last("homework/getStudentAnalysisHomeRpt").params.get("userId"));
        assertEquals("4", ((TextView) records.findViewById(R.id.report_statistic_text31)).getText().toString());
        assertEquals("40", ((TextView) records.findViewById(R.id.report_statistic_text32)).getText().toString());
        assertEquals("75", ((TextView) records.findViewById(R.id.report_statistic_text33)).getText().toString());

        // 选择月, then Back out of the month list: the sheet opens again on the range types
        click(records.findViewById(R.id.select_date_button));
        // The sheet opened by the date button is looked up once. The same window is read again
        // after the second click, which shows the screen reuses it.
        android.widget.PopupWindow sheet = shadowOf(records.getApplication()).getLatestPopupWindow();
        // Clicking row 1 moves the sheet to the month list; dismissing it stands in for Back.
        // Reopening must show the range-type title 选择时间范围 again.
        SelfTestRecordsTest.clickRow(sheet.getContentView().findViewById(R.id.discipline_recycler_view), 1, R.id.homework_condition_adapter_text);
        sheet.dismiss();
        click(records.findViewById(R.id.select_date_button));
        assertEquals("选择时间范围", ((TextView) sheet.getContentView().findViewById(R.id.popu_title)).getText().toString());
        // 选择周: a week's row shows that week's dates (week 1 of 2017 is the first full week, Mon 1/2 - Sun 1/8)
        RecyclerView weeks = sheet.getContentView().findViewById(R.id.discipline_recycler_view);
        // Row 0 picks weeks; the oldest week sits at the last adapter position.
        SelfTestRecordsTest.clickRow(weeks, 0, R.id.homework_condition_adapter_text);
        // Creating and binding a holder by hand for the last position reads that row without
        // scrolling the list to it.
        RecyclerView.ViewHolder oldest = weeks.getAdapter().createViewHolder(weeks, 0);
        weeks.getAdapter().bindViewHolder(oldest, weeks.getAdapter().getItemCount() - 1);
        assertEquals("2017年 第1周: 1/2 - 1/8", ((TextView) oldest.itemView.findViewById(R.id.homework_condition_adapter_text)).getText().toString());
    }

    @Test
    public void teacherChoosesAStudentOfTheClassToSeeTheirRecords() {
        // The teacher's login carries one class, c1 named 三(2)班, which the chooser uses for its
        // title and for the student query.
        login("{\"userId\":\"t1\",\"userName\":\"王老师\",\"userType\":\"teacher\",\"classInfoList\":[{\"classCode\":\"c1\",\"className\":\"三(2)班\"}]}");
        server.answer("homework/getStudentAnalysisHomeRpt", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{"
                + "\"studyData\":{\"duration\":0,\"bookNum\":2},\"hmwkData\":{\"finishNum\":3,\"finishRate\":0.6,\"star\":4},"
                + "\"testData\":{\"testNum\":1,\"avgRate\":0.5}}}");
        server.answer("user/getStudentsByClassId", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":["
                + "{\"userId\":\"s1\",\"userName\":\"小明\"},{\"userId\":\"s2\",\"userName\":\"小红\"}]}");
        TeacherStudyRecordActivity records = Robolectric.buildActivity(TeacherStudyRecordActivity.class).setup().get();
        // Tapping check_student adds the chooser fragment to student_fragment_container.
        click(records.findViewById(R.id.check_student));
        android.view.View chooser = records.getSupportFragmentManager().findFragmentById(R.id.student_fragment_container).getView();
        assertEquals("三(2)班", ((TextView) chooser.findViewById(R.id.title)).getText().toString());
        RecyclerView students = chooser.findViewById(R.id.recycler_view);
        await(() -> students.getAdapter().getItemCount() == 2);
        // The class code c1 is sent as the classId parameter.
        assertEquals("c1", server.last("user/getStudentsByClassId").params.get("classId"));
        // Measuring and laying the list out in a 1000×1000 box makes it create child views for
        // both students, so getChildAt(1) is the second student, 小红.
        students.measure(0, 0);
        students.layout(0, 0, 1000, 1000);
        assertEquals("小红", ((TextView) students.getChildAt(1).findViewById(R.id.number_name)).getText().toString());
        // Tapping the photo starts StudentStudyRecordActivity with the chosen student as a
        // parcelable and the class code as a string extra.
        students.getChildAt(1).findViewById(R.id.number_photo).performClick();
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(StudentStudyRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s2", ((HKStudentBean) next.getParcelableExtra("HKStudentBean")).getUserId());
        assertEquals("c1", next.getStringExtra("classId"));
    }
}
