package com.cyrevel.wisdom.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScheduleBean implements Serializable {

    private List<String> courseHashMap = new ArrayList<>();

    public List<String> getCourseHashMap() {
        return courseHashMap;
    }
}
