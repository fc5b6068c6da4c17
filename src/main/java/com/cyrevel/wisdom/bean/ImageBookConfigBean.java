package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class ImageBookConfigBean implements Serializable {

    private String zipUrl;
    private String relativePath;
    private String imageBookPageBeanList;

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public String getImageBookPageBeanList() {
        return imageBookPageBeanList;
    }
}
