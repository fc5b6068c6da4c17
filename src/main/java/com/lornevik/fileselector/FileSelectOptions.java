/*
 * Holds the settings for one file selection and travels as a Serializable extra from FileSelector
 * to FileSelectActivity. The public setters return this, so calls can be chained, and the
 * package-private getters are read only inside this package. By default selection is on, at most
 * one file is chosen, and the extension filter is empty.
 */
package com.lornevik.fileselector;

import java.io.Serializable;

/**
 * 文件选择的选项
 */
public class FileSelectOptions implements Serializable {
    private boolean canOpenFile;
    /**
     * Selection stays on unless setCanSelect(false) is called.
     */
    private boolean canSelect = true;
    private String pathAuthority;
    private int searchStyle;
    private int sortType;
    private String ignorePaths;
    private int limitNum = 1;
    /**
     * 可选的扩展名，形如 ",mp4,"
     */
    private String selectType = "";

    public FileSelectOptions setCanOpenFile(boolean canOpenFile) {
        this.canOpenFile = canOpenFile;
        return this;
    }

    public FileSelectOptions setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
        return this;
    }

    public FileSelectOptions setPathAuthority(String pathAuthority) {
        this.pathAuthority = pathAuthority;
        return this;
    }

    public FileSelectOptions setSearchStyle(int searchStyle) {
        this.searchStyle = searchStyle;
        return this;
    }

    public FileSelectOptions setSortType(int sortType) {
        this.sortType = sortType;
        return this;
    }

    public FileSelectOptions setIgnorePaths(String ignorePaths) {
        this.ignorePaths = ignorePaths;
        return this;
    }

    public FileSelectOptions setLimitNum(int limitNum) {
        this.limitNum = limitNum;
        return this;
    }

    /**
     * Expects the comma-bracketed form described on selectType, e.g. ",mp4," for one extension.
     * The value is stored as given, with no checks.
     */
    public FileSelectOptions setSelectType(String selectType) {
        this.selectType = selectType;
        return this;
    }

    boolean isCanOpenFile() {
        return canOpenFile;
    }

    boolean isCanSelect() {
        return canSelect;
    }

    String getPathAuthority() {
        return pathAuthority;
    }

    int getLimitNum() {
        return limitNum;
    }

    String getSelectType() {
        return selectType;
    }
}
