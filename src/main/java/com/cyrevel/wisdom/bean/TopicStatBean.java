package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class TopicStatBean implements Serializable {

    private int selfTotalTime;
    private int selfWrongTime;
    private int totalTimec;
    private int wrongTimec;
    private int totalTimeg;
    private int wrongTimeg;
    private int totalTime;
    private int wrongTime;

    public int getSelfTotalTime() {
        return selfTotalTime;
    }

    public int getSelfWrongTime() {
        return selfWrongTime;
    }

    public int getTotalTimec() {
        return totalTimec;
    }

    public int getWrongTimec() {
        return wrongTimec;
    }

    public int getTotalTimeg() {
        return totalTimeg;
    }

    public int getWrongTimeg() {
        return wrongTimeg;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getWrongTime() {
        return wrongTime;
    }
}
