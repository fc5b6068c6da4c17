/*
 * Holds the image address of one page of an image book.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class ImageBookPageBean implements Serializable {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
