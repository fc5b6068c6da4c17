/*
 * Holds one score record entry, an action code, a description and a value, all kept as strings,
 * readable only through getters, and writable with Java serialization.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class UserScoreRecordBean implements Serializable {

    private String actionCode;
    private String actionDesc;
    private String actionValue;

    public String getActionCode() {
        return actionCode;
    }

    public String getActionDesc() {
        return actionDesc;
    }

    public String getActionValue() {
        return actionValue;
    }
}
