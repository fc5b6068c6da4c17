/*
 * Holds one page of a mistake book: paging values, a source and its name, a book id, name and
 * count, a switch flag, and a list of MistakeCatalogBean entries. It is passed between Android
 * components as a Parcelable. writeToParcel writes each field in a fixed order and the protected
 * constructor reads them back in that same order. A field added on one side must be added on the
 * other at the same position, or every later value is read into the wrong field.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MistakeBookBean implements Parcelable {
    private int pageNo;
    private int pageSize;
    private String source;
    private String sourceName;
    private int bookId;
    private String bookName;
    private int statNum;
    /**
     * Starts false and travels through the parcel as a single byte.
     */
    private boolean isSwitchOn = false;
    /**
     * Starts as an empty list, so a new bean returns a list rather than null from getMistakeList;
     * setMistakeList stores the reference it is given without copying it.
     */
    private List<MistakeCatalogBean> mistakeList = new ArrayList<>();

    public MistakeBookBean() {
    }

    public boolean isSwitchOn() {
        return isSwitchOn;
    }

    public void setSwitchOn(boolean switchOn) {
        isSwitchOn = switchOn;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getStatNum() {
        return statNum;
    }

    public void setStatNum(int statNum) {
        this.statNum = statNum;
    }

    public List<MistakeCatalogBean> getMistakeList() {
        return mistakeList;
    }

    public void setMistakeList(List<MistakeCatalogBean> mistakeList) {
        this.mistakeList = mistakeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
        dest.writeString(this.source);
        dest.writeString(this.sourceName);
        dest.writeInt(this.bookId);
        dest.writeString(this.bookName);
        dest.writeInt(this.statNum);
        // The flag goes out as one byte, 1 or 0; the constructor maps any non-zero byte back to
        // true.
        dest.writeByte(this.isSwitchOn ? (byte) 1 : (byte) 0);
        // Each element is written through its own writeToParcel; the constructor reads the list
        // back with MistakeCatalogBean.CREATOR into a new list.
        dest.writeTypedList(this.mistakeList);
    }

    /**
     * Rebuilds a bean from a parcel produced by writeToParcel, reading each value in exactly the
     * order it was written; a mismatch shifts every later read.
     */
    protected MistakeBookBean(Parcel in) {
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        this.source = in.readString();
        this.sourceName = in.readString();
        this.bookId = in.readInt();
        this.bookName = in.readString();
        this.statNum = in.readInt();
        this.isSwitchOn = in.readByte() != 0;
        this.mistakeList = in.createTypedArrayList(MistakeCatalogBean.CREATOR);
    }

    /**
     * Lets Android recreate beans from a parcel and allocate typed arrays of them.
     */
    public static final Parcelable.Creator<MistakeBookBean> CREATOR = new Parcelable.Creator<MistakeBookBean>() {
        @Override
        public MistakeBookBean createFromParcel(Parcel source) {
            return new MistakeBookBean(source);
        }

        @Override
        public MistakeBookBean[] newArray(int size) {
            return new MistakeBookBean[size];
        }
    };
}
