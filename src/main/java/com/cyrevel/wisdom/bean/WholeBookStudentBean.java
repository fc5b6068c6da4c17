/*
 * Holds one student's entry in a whole-book task list: the user id, name, avatar, time, a result
 * string and an integer isAnswer flag. All fields are read through getters only, and the class is
 * Java-serializable.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class WholeBookStudentBean implements Serializable {

    private String userLogo;
    private String createTime;
    private String result;
    private String userName;
    private int isAnswer;
    private String userId;

    public String getUserLogo() {
        return userLogo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getResult() {
        return result;
    }

    public String getUserName() {
        return userName;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public String getUserId() {
        return userId;
    }
}
