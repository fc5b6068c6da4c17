package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class HomeIconCatalogBean implements Serializable {

    private String modeType;
    private String data;

    public String getModeType() {
        return modeType;
    }

    public String getData() {
        return data;
    }
}
