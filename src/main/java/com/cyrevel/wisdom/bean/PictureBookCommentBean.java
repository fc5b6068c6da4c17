/*
 * Holds one picture book comment: author name, logo, text, creation time and score, plus page
 * number and page size fields.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class PictureBookCommentBean implements Serializable {

    /**
     * pageNumber and pageSize can be set, while the comment fields have getters only. pageSize has
     * no getter in this class.
     */
    private int pageNumber;
    private int pageSize;
    private String logoUrl;
    private String userName;
    private String content;
    private String createTime;
    private int score;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getScore() {
        return score;
    }
}
