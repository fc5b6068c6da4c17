package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class HotWordBean implements Serializable {

    private String word;

    public String getWord() {
        return word;
    }
}
