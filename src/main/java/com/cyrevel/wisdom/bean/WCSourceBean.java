package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class WCSourceBean implements Serializable {

    private String sourceName;
    private String source;

    public String getSourceName() {
        return sourceName;
    }

    public String getSource() {
        return source;
    }
}
