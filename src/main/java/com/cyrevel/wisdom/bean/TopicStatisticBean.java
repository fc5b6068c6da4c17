/*
 * Serializable read-only holder of two counts, userNum and correctNum, exposed through getters
 * with no setters.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class TopicStatisticBean implements Serializable {

    private int userNum;
    private int correctNum;

    public int getUserNum() {
        return userNum;
    }

    public int getCorrectNum() {
        return correctNum;
    }
}
