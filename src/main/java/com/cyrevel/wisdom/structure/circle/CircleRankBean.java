/*
 * Read-only data for one ranking entry: a user's name, school and logo address, plus that user's
 * praise and reply counts. The class has only getters. It is Serializable, so it can be passed
 * whole in an Intent or Bundle.
 */
package com.cyrevel.wisdom.structure.circle;

import java.io.Serializable;

public class CircleRankBean implements Serializable {

    private String logoUrl;
    private int praiseCount;
    private int replyCount;
    private String userName;
    private String schoolName;

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getUserName() {
        return userName;
    }

    public String getSchoolName() {
        return schoolName;
    }
}
