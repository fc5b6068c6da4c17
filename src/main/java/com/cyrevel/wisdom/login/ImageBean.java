/*
 * Mutable holder for one image's type and URL plus two delete flags, both false unless set. The
 * three-argument constructor fills canDelete, while showDelete only changes through its setter.
 */
package com.cyrevel.wisdom.login;

public class ImageBean {
    public ImageBean(String imgType, String imgUrl) {
        this.imgType = imgType;
        this.imgUrl = imgUrl;
    }

    public ImageBean(String imgType, String imgUrl, boolean canDelete) {
        this.imgType = imgType;
        this.imgUrl = imgUrl;
        this.canDelete = canDelete;
    }

    private String imgType;
    private String imgUrl;

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    /**
     * The two flags are independent, because neither setter touches the other, so a caller that
     * treats them differently must read both.
     */
    private boolean showDelete = false;

    private boolean canDelete = false;

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public String getImgType() {
        return imgType;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}
