/*
 * Serializable, chainable settings for picking images from the gallery, with defaults of model
 * type 1, at most 1 image, 4 grid columns and GIFs included.
 */
package com.lornevik.imageselect.options;

import java.io.Serializable;

/**
 * 从相册选择图片的选项
 */
public class SelectImgOptions implements Serializable {
    public static final int REQUEST_CODE = 18121;

    private int modelType = 1;
    private int maxNum = 1;
    private int gridNum = 4;
    private boolean containsGif = true;
    private String tag;

    public SelectImgOptions setModelType(int modelType) {
        this.modelType = modelType;
        return this;
    }

    public SelectImgOptions setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    public SelectImgOptions setGridNum(int gridNum) {
        this.gridNum = gridNum;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it cannot sit in the middle of a setter
     * chain.
     */
    public void setContainsGif(boolean containsGif) {
        this.containsGif = containsGif;
    }

    public SelectImgOptions setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public boolean isContainsGif() {
        return containsGif;
    }

    public String getTag() {
        return tag;
    }
}
