/*
 * Holds one page of a paged result: the records, the total count, the page size, the current page
 * and the page count. There are getters only, and records is null until something fills it.
 */
package com.cyrevel.homework.http;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of records inside a BaseListPageResponse.
 */
public class BaseListBean<T> implements Serializable {

    private ArrayList<T> records;
    private int total;
    private int size;
    private int current;
    private int pages;

    public ArrayList<T> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public int getSize() {
        return size;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }
}
