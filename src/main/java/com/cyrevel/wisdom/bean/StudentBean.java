package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class StudentBean implements Serializable {

    private String logoUrl;
    private String userName;
    private String userId;

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }
}
