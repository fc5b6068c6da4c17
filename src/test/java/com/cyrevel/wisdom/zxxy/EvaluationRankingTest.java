/*
 * Checks the oral ranking screen opened from a self-test result: the first tab's request and rows,
 * praising an entry, and the class tab's request. The helper row binds a fresh holder for one
 * position to read a text view, so the tests never lay the list out.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.SelfTestingBean;
import com.cyrevel.wisdom.student.activity.StudentHomeworkTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class EvaluationRankingTest extends AppTest {

    /**
     * A new holder is created and bound each time, so the text read is what binding that position
     * produces now, such as a praise count after a click.
     */
    static String row(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void oralRankingListsTheTopAndMeAndPraisesAnEntry() {
        login("{\"userId\":\"s1\",\"userType\":\"student\",\"userName\":\"小明\",\"classCode\":\"301\",\"schoolCode\":\"sc1\",\"grade\":\"3\"}");
        // Rows come from f3list then meOral, one each here, giving the two rows awaited below.
        server.answer("homework/getOralRankingList", StudentHomeworkTest.ok("{\"f3list\":[{\"id\":1,\"ranking\":1,\"userName\":\"小红\",\"score\":98,\"praiseNum\":3}],"
                + "\"meOral\":[{\"id\":2,\"ranking\":5,\"userName\":\"小明\",\"score\":80,\"praiseNum\":0,\"userId\":\"s1\"}],\"f96list\":[]}"));
        server.answer("homework/saveOralPraise", "{\"resultCode\":\"0\",\"message\":\"\"}");
        // 自测结果页点排行榜时的 extras (DoSelfTestingActivity.openOralRankList)
        SelfTestingBean test = new Gson().fromJson("{\"id\":31,\"catalogId\":7}", SelfTestingBean.class);
        // The cast picks the Parcelable overload of putExtra.
        EvaluationRankingActivity ranking = Robolectric.buildActivity(EvaluationRankingActivity.class,
                new Intent().putExtra("SelfTestingBean", (Parcelable) test)).setup().get();
        RecyclerView list = ranking.findViewById(R.id.recycle_view);
        await(() -> list.getAdapter().getItemCount() == 2);
        // catalogId 7 comes from the bean passed in; classId is empty on the first tab.
        assertEquals("7", server.last("homework/getOralRankingList").params.get("catalogId"));
        assertEquals("", server.last("homework/getOralRankingList").params.get("classId"));
        assertEquals("小红", row(list, 0, R.id.user_name));
        assertEquals("5", row(list, 1, R.id.rank_number));

        // 点赞第二行: 赞数加一
        RecyclerView.ViewHolder me = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().bindViewHolder(me, 1);
        // The click is made on a separately bound holder, since the list has no laid-out rows to
        // click.
        me.itemView.findViewById(R.id.praise_view).performClick();
        // The count goes from 0 to 1 without a new ranking request.
        await(() -> "1".equals(row(list, 1, R.id.praise_number)));
        // evalId is the praised entry's id, 2 from meOral.
        assertEquals("2", server.last("homework/saveOralPraise").params.get("evalId"));

        // 本班排行: 按学校和班级查询; 本班还没有人上榜时不留全部排行的行
        server.answer("homework/getOralRankingList", StudentHomeworkTest.ok("{\"f3list\":[],\"meOral\":[],\"f96list\":[]}"));
        click(ranking.findViewById(R.id.tab_view3));
        // classId "301" is the login's classCode, and it only appears once the class tab is
        // picked.
        await(() -> "301".equals(server.last("homework/getOralRankingList").params.get("classId")));
        // With all three lists empty, the adapter has no rows at all.
        assertEquals(0, list.getAdapter().getItemCount());
        Map<String, String> p = server.last("homework/getOralRankingList").params;
        assertEquals("sc1", p.get("schoolId"));
        // grade is sent empty even though the login has grade "3".
        assertEquals("", p.get("grade"));
    }
}
