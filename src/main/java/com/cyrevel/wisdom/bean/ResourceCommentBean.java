/*
 * Carries one comment on a resource: its text, the commenting user's name and logo link, the
 * creation date as a string, and the user and comment ids. It is read-only through getters and
 * Serializable so it can travel between screens.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class ResourceCommentBean implements Serializable {

    private String comments;
    private String userName;
    private String logoUrl;
    private String createDate;
    private String userId;
    private int id;

    public String getComments() {
        return comments;
    }

    public String getUserName() {
        return userName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getUserId() {
        return userId;
    }

    public int getId() {
        return id;
    }
}
