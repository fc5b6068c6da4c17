/*
 * Holds read-only details of one mute notice (id, title, content and a user name); with no
 * setters, nothing here can change them.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class ForbidInfoBean implements Serializable {

    private int id;
    private String content;
    private String title;
    private String userName;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }
}
