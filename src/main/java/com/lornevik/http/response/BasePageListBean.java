package com.lornevik.http.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;

public class BasePageListBean<T> implements Serializable, Parcelable {

    private int pageNo;
    private ArrayList<T> records = new ArrayList<>();
    private int nextPageNo;
    private int accessNum;
    private int topicNum;
    private int pages;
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

    public void setPages(int pages) {
        this.pages = pages;
    }

    public ArrayList<T> getList() {
        return list;
    }

    public BasePageListBean() {
    }

    protected BasePageListBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        Integer pageNoV = (Integer) in.readValue(cl);
        this.pageNo = pageNoV == null ? 0 : pageNoV;
        this.records = (ArrayList<T>) in.readValue(cl);
        Integer nextPageNoV = (Integer) in.readValue(cl);
        this.nextPageNo = nextPageNoV == null ? 0 : nextPageNoV;
        Integer accessNumV = (Integer) in.readValue(cl);
        this.accessNum = accessNumV == null ? 0 : accessNumV;
        Integer topicNumV = (Integer) in.readValue(cl);
        this.topicNum = topicNumV == null ? 0 : topicNumV;
        Integer pagesV = (Integer) in.readValue(cl);
        this.pages = pagesV == null ? 0 : pagesV;
        this.list = (ArrayList<T>) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(pageNo);
        dest.writeValue(records);
        dest.writeValue(nextPageNo);
        dest.writeValue(accessNum);
        dest.writeValue(topicNum);
        dest.writeValue(pages);
        dest.writeValue(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BasePageListBean> CREATOR = new Creator<BasePageListBean>() {
        @Override
        public BasePageListBean createFromParcel(Parcel in) {
            return new BasePageListBean(in);
        }

        @Override
        public BasePageListBean[] newArray(int size) {
            return new BasePageListBean[size];
        }
    };
}
