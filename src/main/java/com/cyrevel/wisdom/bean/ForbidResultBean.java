/*
 * Holds the outcome of a mute action on a user: the isForbid flag, operator details and end time.
 * The one-argument constructor builds the result for a lifted mute, leaving operName, endTime,
 * operId and id at their defaults.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class ForbidResultBean implements Serializable {

    private int isForbid;
    private String operName;
    private String endTime;
    private String userId;
    private int operId;
    private int id;

    public ForbidResultBean() {
    }

    /**
     * 取消禁言后的结果: only the user whose mute was lifted, with isForbid 1 (not muted).
     */
    public ForbidResultBean(String userId) {
        this.userId = userId;
        this.isForbid = 1;
    }

    public int getIsForbid() {
        return isForbid;
    }

    public String getOperName() {
        return operName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getUserId() {
        return userId;
    }

    public int getOperId() {
        return operId;
    }

    public int getId() {
        return id;
    }
}
