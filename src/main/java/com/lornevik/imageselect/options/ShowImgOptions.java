/*
 * Serializable settings read by ImageShowActivity from its "options_bean" extra: the image list,
 * start page, long-press saving and its folder, tap-to-close, transitions and a fixed orientation.
 * The activity may append one more address with addImg, and its pager then reads the same list
 * through getImgList.
 */
package com.lornevik.imageselect.options;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片的选项
 */
public class ShowImgOptions implements Serializable {
    public static final int REQUEST_CODE = 18122;

    /**
     * Starts empty and accepts duplicates; an empty list gives a pager with no pages.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private int currentPos;
    private boolean canSaveImg;
    private String saveParentPath;
    private boolean clickToDismiss;
    /**
     * The only flag defaulting to true, so transitions play unless they are disabled.
     */
    private boolean hasTranslateAnim = true;
    /**
     * Defaults to 0, which matches neither orientation constant, so the viewer keeps the current
     * orientation.
     */
    private int screenOrientation;

    public ShowImgOptions addImg(String img) {
        imgList.add(img);
        return this;
    }

    public ShowImgOptions addImgList(List<String> imgs) {
        if (imgs != null) {
            imgList.addAll(imgs);
        }
        return this;
    }

    public ShowImgOptions setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
        return this;
    }

    public ShowImgOptions setCanSaveImg(boolean canSaveImg) {
        this.canSaveImg = canSaveImg;
        return this;
    }

    public ShowImgOptions setSaveParentPath(String saveParentPath) {
        this.saveParentPath = saveParentPath;
        return this;
    }

    public ShowImgOptions setClickToDismiss(boolean clickToDismiss) {
        this.clickToDismiss = clickToDismiss;
        return this;
    }

    public ShowImgOptions setHasTranslateAnim(boolean hasTranslateAnim) {
        this.hasTranslateAnim = hasTranslateAnim;
        return this;
    }

    /**
     * Configuration.ORIENTATION_PORTRAIT / ORIENTATION_LANDSCAPE
     */
    public ShowImgOptions setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
        return this;
    }

    /**
     * Returns the stored list itself, so changes made through it change these options.
     */
    public ArrayList<String> getImgList() {
        return imgList;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public boolean isCanSaveImg() {
        return canSaveImg;
    }

    public String getSaveParentPath() {
        return saveParentPath;
    }

    public boolean isClickToDismiss() {
        return clickToDismiss;
    }

    public boolean isHasTranslateAnim() {
        return hasTranslateAnim;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }
}
