package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class LinkViewBean implements Serializable {

    private boolean correct;
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public int isCorrect;

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }
}
