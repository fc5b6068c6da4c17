/*
 * Holds one user as shown in a selectable list: name, code, pw, logo address or logo resource, and
 * id, plus two list flags. isChecked records the current selection. canCheck, true by default,
 * says whether the row may be selected at all. isCanCheck and getCanCheck both read that same
 * field.
 */
package com.cyrevel.wisdom.structure.classManger.bean;

import java.io.Serializable;

public class UserBean implements Serializable {

    private String userName;
    private String userCode;
    private String pw;
    private String logoUrl;
    /**
     * Integer rather than int, so it stays null when no resource has been set.
     */
    private Integer logoRes;
    private String userId;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getPw() {
        return pw;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public Integer getLogoRes() {
        return logoRes;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** 列表中是否选中 */
    private boolean isChecked;
    /** 是否可选 (已在班级中的老师不可再选) */
    private boolean canCheck = true;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isCanCheck() {
        return canCheck;
    }

    public boolean getCanCheck() {
        return canCheck;
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
    }

    public String getUserId() {
        return userId;
    }
}
