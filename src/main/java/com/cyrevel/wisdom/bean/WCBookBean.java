/*
 * Holds a book's name and numeric id, readable only through getters and Java-serializable as a
 * whole.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class WCBookBean implements Serializable {

    private String bookName;
    private int bookId;

    public String getBookName() {
        return bookName;
    }

    public int getBookId() {
        return bookId;
    }
}
