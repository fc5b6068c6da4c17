package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class SearchRecordBean implements Serializable {

    private String searchWord;

    public String getSearchWord() {
        return searchWord;
    }
}
