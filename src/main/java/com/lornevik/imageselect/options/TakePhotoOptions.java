/*
 * Serializable, chainable settings for a camera capture request: a FileProvider authority string
 * and a caller tag, with request code 18123 kept apart from the other option classes' codes.
 */
package com.lornevik.imageselect.options;

import java.io.Serializable;

/**
 * 拍照的选项
 */
public class TakePhotoOptions implements Serializable {
    public static final int REQUEST_CODE = 18123;

    private String pathAuthority;
    private String tag;

    public TakePhotoOptions setPathAuthority(String pathAuthority) {
        this.pathAuthority = pathAuthority;
        return this;
    }

    public TakePhotoOptions setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getPathAuthority() {
        return pathAuthority;
    }

    public String getTag() {
        return tag;
    }
}
