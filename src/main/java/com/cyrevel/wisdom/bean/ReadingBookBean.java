/*
 * Models a book as its id, name, press, subject, grade, units and pages. The pages list maps a
 * unit to the position of its first page, and getReadingPage answers with a position in that list
 * as it currently stands, so its result changes after sortPageNumber reorders the list. The @Table
 * annotation names the ReadingBookInfo table for the xUtils database layer, and the Parcelable
 * part passes the book between Android components.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Table(name = "ReadingBookInfo")
public class ReadingBookBean implements Parcelable {

    /**
     * Numeric fields default to -1, the name to an empty string and both lists to empty lists.
     */
    private int _id = -1;
    private String name = "";
    private int press = -1;
    private int subject = -1;
    private int grade = -1;
    private int __v = -1;
    private List<ReadingUnitBean> units = new ArrayList<>();
    private List<ReadingPageBean> pages = new ArrayList<>();

    public ReadingBookBean() {

    }

    public int getBookId() {
        return _id;
    }

    public void setBookId(int bookId) {
        this._id = bookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPress() {
        return press;
    }

    public void setPress(int press) {
        this.press = press;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public List<ReadingUnitBean> getUnitList() {
        return units;
    }

    /**
     * Copies the given units into the existing list instead of keeping the caller's list; a null
     * argument throws from addAll.
     */
    public void setUnitList(List<ReadingUnitBean> unitList) {
        this.units.clear();
        this.units.addAll(unitList);
    }

    public List<ReadingPageBean> getPageList() {
        return pages;
    }

    /**
     * Unlike setUnitList, keeps the caller's list itself, so later changes to that list show here
     * and sortPageNumber reorders it in place.
     */
    public void setPageList(List<ReadingPageBean> pageList) {
        this.pages = pageList;
    }

    /**
     * 得到sindex(阅读页的下标)
     */
    public int getReadingPage(ReadingUnitBean readingUnitBean) {
        // Returns the position of the first page whose number equals the unit's start page; with
        // page numbers 3, 4, 5 and start page 5 the result is 2, and with start page 9 no page
        // matches so the result is 3, the list size, which is not a valid index.
        int count = 0;
        for (ReadingPageBean readingPageBean : pages) {
            if (readingPageBean.getPageNumber() == readingUnitBean.getStartPage()) {
                return count;
            }
            count++;
        }
        return count;
    }


    /**
     * 排序
     */
    public void sortPageNumber() {
        Comparator<ReadingPageBean> comparator = new Comparator<ReadingPageBean>() {
            @Override
            public int compare(ReadingPageBean o1, ReadingPageBean o2) {
                // Ascending by page number: pages 7 and 3 give 4, so page 3 sorts first.
                return o1.getPageNumber() - o2.getPageNumber();
            }
        };
        Collections.sort(pages, comparator);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this._id);
        dest.writeString(this.name);
        dest.writeInt(this.press);
        dest.writeInt(this.subject);
        dest.writeList(this.units);
        dest.writeList(this.pages);
    }

    protected ReadingBookBean(Parcel in) {
        this._id = in.readInt();
        this.name = in.readString();
        this.press = in.readInt();
        this.subject = in.readInt();
        this.units = new ArrayList<ReadingUnitBean>();
        in.readList(this.units, ReadingUnitBean.class.getClassLoader());
        this.pages = new ArrayList<ReadingPageBean>();
        in.readList(this.pages, ReadingPageBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ReadingBookBean> CREATOR = new Parcelable.Creator<ReadingBookBean>() {
        @Override
        public ReadingBookBean createFromParcel(Parcel source) {
            return new ReadingBookBean(source);
        }

        @Override
        public ReadingBookBean[] newArray(int size) {
            return new ReadingBookBean[size];
        }
    };
}
