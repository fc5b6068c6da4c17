package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class PoemSearchRecordBean implements Serializable {

    private String searchWord;

    public String getSearchWord() {
        return searchWord;
    }
}
