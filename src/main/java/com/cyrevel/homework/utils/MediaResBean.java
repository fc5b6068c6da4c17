package com.cyrevel.homework.utils;

import java.io.Serializable;

public class MediaResBean implements Serializable {

    private String localPath;
    private int state;
    private boolean showDelete;
    private String type;
    private String url;
    private String path;

    public String getLocalPath() {
        return localPath;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }
}
