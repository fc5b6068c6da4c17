/*
 * Read-only pair of a teacher's remark text and its comment type, Serializable for passing between
 * screens.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class TeacherRemarkBean implements Serializable {

    private String comments;
    private String commentType;

    public String getComments() {
        return comments;
    }

    public String getCommentType() {
        return commentType;
    }
}
