/*
 * Holds an image book's zip address, relative path and page list. The page list starts empty, and
 * the zip address can be set but is not read back in this class.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageBookConfigBean implements Serializable {

    private String zipUrl;
    private String relativePath;
    private ArrayList<ImageBookPageBean> imageBookPageBeanList = new ArrayList<>();

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public ArrayList<ImageBookPageBean> getImageBookPageBeanList() {
        return imageBookPageBeanList;
    }
}
