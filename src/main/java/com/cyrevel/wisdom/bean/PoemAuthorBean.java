/*
 * Holds a single poem author name, which has a getter only.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class PoemAuthorBean implements Serializable {

    private String author;

    public String getAuthor() {
        return author;
    }
}
