/*
 * A generic, serializable page of results holding page numbers, totals and two item lists, records
 * and list. Both lists start empty rather than null, so reading them before anything overwrites
 * them gives an empty list.
 */
package com.lornevik.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class BasePageListBean<T> implements Serializable {

    private int pageNo;
    private ArrayList<T> records = new ArrayList<>();
    private int nextPageNo;
    private int accessNum;
    private int topicNum;
    private int pages;
    private int count;
    private ArrayList<T> list = new ArrayList<>();

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public ArrayList<T> getRecords() {
        return records;
    }

    /**
     * Stores the given list itself. Passing null replaces the empty default with null.
     */
    public void setRecords(ArrayList<T> records) {
        this.records = records;
    }

    public int getNextPageNo() {
        return nextPageNo;
    }

    public int getAccessNum() {
        return accessNum;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public int getCount() {
        return count;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public ArrayList<T> getList() {
        return list;
    }
}
