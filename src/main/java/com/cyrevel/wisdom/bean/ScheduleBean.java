/*
 * Holds a timetable whose cells arrive as one JSON string, and turns it into a map of course cells
 * keyed by day and lesson. Only initCourseListBean builds the map, so it must be called before
 * getCourseHashMap is used; until then the getter returns null.
 */
package com.cyrevel.wisdom.bean;

import android.text.TextUtils;
import org.json.JSONException;
import org.json.JSONObject;
import java.io.Serializable;
import java.util.HashMap;

public class ScheduleBean implements Serializable {

    /**
     * Transient, so Java serialization skips it; a deserialized bean has a null map until
     * initCourseListBean runs again.
     */
    private transient HashMap<String, ScheduleCourseBean> courseHashMap;

    public HashMap<String, ScheduleCourseBean> getCourseHashMap() {
        return courseHashMap;
    }

    /** 课表内容: {"305":{"text":"数学","color":"#ff0000"}}, key = 星期 + 两位课时 */
    private String content;

    /**
     * Builds courseHashMap from content with a cell for every day (1-7) and lesson (01-08), so
     * that empty cells can be edited too.
     */
    public void initCourseListBean() {
        courseHashMap = new HashMap<>();
        JSONObject contentJo = null;
        try {
            if (!TextUtils.isEmpty(content)) {
                // Malformed JSON is only logged. contentJo then stays null and every cell is
                // created empty.
                contentJo = new JSONObject(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int day = 1; day <= 7; day++) {
            for (int num = 1; num <= 8; num++) {
                // Day 3, lesson 5 gives "3" + "0" + "5" = "305". Lessons never go above 8, so the
                // leading zero is always added.
                String key = day + (num < 10 ? "0" : "") + num;
                ScheduleCourseBean courseBean = new ScheduleCourseBean();
                // Day 1 takes the first character and day 7 the seventh, 日.
                courseBean.setDay("一二三四五六日".substring(day - 1, day));
                courseBean.setCourseNum(String.valueOf(num));
                JSONObject cell = contentJo == null ? null : contentJo.optJSONObject(key);
                if (cell != null) {
                    courseBean.setText(cell.optString("text"));
                    courseBean.setColor(cell.optString("color"));
                }
                courseHashMap.put(key, courseBean);
            }
        }
    }
}
