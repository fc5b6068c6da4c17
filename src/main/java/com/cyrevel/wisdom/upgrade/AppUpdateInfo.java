package com.cyrevel.wisdom.upgrade;

import java.io.Serializable;

public class AppUpdateInfo implements Serializable {

    private String appVersion;
    private String appDesc;
    private int forceUpgrade;
    private String remark;

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public int getForceUpgrade() {
        return forceUpgrade;
    }

    public String getRemark() {
        return remark;
    }
}
