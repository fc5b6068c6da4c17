/*
 * Links a product id to an attachment address and the entry's own id. All three fields have
 * getters only.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class PdfBookSoundBean implements Serializable {

    private int productId;
    private String attachUrl;
    private int id;

    public int getProductId() {
        return productId;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public int getId() {
        return id;
    }
}
