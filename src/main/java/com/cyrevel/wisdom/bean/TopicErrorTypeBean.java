/*
 * Serializable read-only pair of a numeric id and a title, exposed through getters with no
 * setters.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class TopicErrorTypeBean implements Serializable {

    private String title;
    private int id;

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
