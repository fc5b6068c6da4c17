/*
 * Serializable holder of compression settings for a picked or captured image: an output path,
 * width and height limits, a size limit, whether to re-encode as JPEG, and rotation. Every setter
 * returns this so that calls can be chained, and the getters return the stored values unchanged.
 */
package com.lornevik.imageselect.options;

import java.io.Serializable;

/**
 * 选图/拍照后压缩的选项；宽高/大小为0表示不限
 */
public class CompressOptions implements Serializable {
    /**
     * No default is set, so the path stays null until setCompressPath is called.
     */
    private String compressPath;
    private int maxWidth;
    private int maxHeight;
    /**
     * 最大文件大小，KB
     */
    private int maxSize;
    private boolean formatToJpg;
    private boolean rotate;
    private int rotateDegree;

    public CompressOptions setCompressPath(String compressPath) {
        this.compressPath = compressPath;
        return this;
    }

    public CompressOptions setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public CompressOptions setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public CompressOptions setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public CompressOptions setFormatToJpg(boolean formatToJpg) {
        this.formatToJpg = formatToJpg;
        return this;
    }

    /**
     * rotate 为 true 时按照片的EXIF方向摆正，再额外旋转 degree 度
     */
    public CompressOptions setRotate(boolean rotate, int degree) {
        // Both values are stored in one call, so the degree is replaced even when rotate is false.
        this.rotate = rotate;
        this.rotateDegree = degree;
        return this;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isFormatToJpg() {
        return formatToJpg;
    }

    public boolean isRotate() {
        return rotate;
    }

    public int getRotateDegree() {
        return rotateDegree;
    }
}
