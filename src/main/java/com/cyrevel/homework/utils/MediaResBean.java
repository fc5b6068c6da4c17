/*
 * One media attachment of a homework item, either a freshly picked local file or an uploaded
 * resource. getPath gives whichever address applies, and the bean is Serializable and an
 * ItemBeanInt so it can be serialized and bound to list items.
 */
package com.cyrevel.homework.utils;

import com.cyrevel.homework.DataBindingAdapter;

import java.io.Serializable;

public class MediaResBean implements Serializable, DataBindingAdapter.ItemBeanInt {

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

    /**
     * Returns the same field as isShowDelete.
     */
    public boolean getShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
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

    /**
     * 已上传的用地址，未上传的用本地路径
     */
    public String getPath() {
        // Precedence is url when non-empty, then path, then localPath. A bean built with the
        // two-argument constructor has neither url nor path, so it yields its local file.
        if (url != null && !url.isEmpty()) {
            return url;
        }
        return path != null ? path : localPath;
    }

    public MediaResBean() {
    }

    /**
     * 新选择的本地文件
     */
    public MediaResBean(String type, String localPath) {
        this.type = type;
        this.localPath = localPath;
    }
}
