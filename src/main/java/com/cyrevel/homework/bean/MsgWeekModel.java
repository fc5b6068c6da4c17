/*
 * Holds one weekday choice: a numeric week, its display text weekStr, and a selected flag. Each
 * has a setter, and nothing checks that week and weekStr agree.
 */
package com.cyrevel.homework.bean;

import java.io.Serializable;

public class MsgWeekModel implements Serializable {

    private boolean selected;
    private int week;
    private String weekStr;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getWeekStr() {
        return weekStr;
    }

    public void setWeekStr(String weekStr) {
        this.weekStr = weekStr;
    }
}
