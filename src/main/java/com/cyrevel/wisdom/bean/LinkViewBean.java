/*
 * Stores one drawn line from a start point to an end point and whether it counts as correct.
 * isCorrect stays false until setCorrect changes it.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class LinkViewBean implements Serializable {

    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public boolean isCorrect;

    public LinkViewBean(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }
}
