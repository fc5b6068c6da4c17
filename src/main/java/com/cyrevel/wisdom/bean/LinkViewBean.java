package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class LinkViewBean implements Serializable {

    private boolean correct;

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public boolean isCorrect;
}
