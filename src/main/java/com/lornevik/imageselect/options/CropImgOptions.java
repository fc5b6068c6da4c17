/*
 * Serializable, chainable settings for a crop request: crop type, aspect ratio, output width and
 * height, source image path, destination folder, a FileProvider authority string and a caller tag.
 * Its request code 18124 differs from the codes in SelectImgOptions, ShowImgOptions and
 * TakePhotoOptions (18121 to 18123), so a result handler can tell the four requests apart.
 */
package com.lornevik.imageselect.options;

import java.io.Serializable;

/**
 * 裁剪图片的选项
 */
public class CropImgOptions implements Serializable {
    public static final int REQUEST_CODE = 18124;

    /**
     * All int fields default to 0 and all strings to null until their setters are called.
     */
    private int cropType;
    private int aspectX;
    private int aspectY;
    private int width;
    private int height;
    private String imgPath;
    private String cropPath;
    private String pathAuthority;
    private String tag;

    public CropImgOptions setCropType(int cropType) {
        this.cropType = cropType;
        return this;
    }

    public CropImgOptions setAspectX(int aspectX) {
        this.aspectX = aspectX;
        return this;
    }

    public CropImgOptions setAspectY(int aspectY) {
        this.aspectY = aspectY;
        return this;
    }

    public CropImgOptions setImgPath(String imgPath) {
        this.imgPath = imgPath;
        return this;
    }

    public CropImgOptions setWidth(int width) {
        this.width = width;
        return this;
    }

    public CropImgOptions setHeight(int height) {
        this.height = height;
        return this;
    }

    public CropImgOptions setCropPath(String cropPath) {
        this.cropPath = cropPath;
        return this;
    }

    public CropImgOptions setPathAuthority(String pathAuthority) {
        this.pathAuthority = pathAuthority;
        return this;
    }

    public CropImgOptions setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getCropPath() {
        return cropPath;
    }

    public String getPathAuthority() {
        return pathAuthority;
    }

    /**
     * Always returns the class constant, the same value for every instance.
     */
    public int getRequestCode() {
        return REQUEST_CODE;
    }

    public String getTag() {
        return tag;
    }
}
