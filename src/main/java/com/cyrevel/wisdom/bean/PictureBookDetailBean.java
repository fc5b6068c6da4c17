/*
 * Carries a picture book's full details and its pages: book and catalog identity, grade, icon,
 * description, zip url, several flags and labels, and the list of pages. writeToParcel writes the
 * scalar fields one by one, then the page list last. The protected constructor reads everything
 * back in that order. No field has a default, so on the default constructor every string and
 * contentList start null until set. A bean read from a parcel always holds a list, because the
 * constructor creates one before filling it.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Book detail with page contents; Parcelable, with its nested page type Serializable.
 */
public class PictureBookDetailBean implements Parcelable {

    private int bookType;
    private String type;
    private String bookDesc;
    private String bookIcon;
    private int id;
    private String gradeName;
    private String catalogName;
    private int isAllowed;
    private int catalogId;
    private String grade;
    private String zipUrl;
    private int hasExercise;
    private int schoolId;
    private String bookLabel;
    private String isCourse;
    private String delFlag;
    private String bookName;
    /**
     * Null after the default constructor, so getContentList can return null until setContentList
     * runs; setContentList stores the given list without copying.
     */
    private List<ContentListBean> contentList;

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBookDesc(String bookDesc) {
        this.bookDesc = bookDesc;
    }

    public void setBookIcon(String bookIcon) {
        this.bookIcon = bookIcon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setIsAllowed(int isAllowed) {
        this.isAllowed = isAllowed;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public void setHasExercise(int hasExercise) {
        this.hasExercise = hasExercise;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setBookLabel(String bookLabel) {
        this.bookLabel = bookLabel;
    }

    public void setIsCourse(String isCourse) {
        this.isCourse = isCourse;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setContentList(List<ContentListBean> contentList) {
        this.contentList = contentList;
    }

    public int getBookType() {
        return bookType;
    }

    public String getType() {
        return type;
    }

    public String getBookDesc() {
        return bookDesc;
    }

    public String getBookIcon() {
        return bookIcon;
    }

    public int getId() {
        return id;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public int getIsAllowed() {
        return isAllowed;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public String getGrade() {
        return grade;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public int getHasExercise() {
        return hasExercise;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public String getBookLabel() {
        return bookLabel;
    }

    public String getIsCourse() {
        return isCourse;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getBookName() {
        return bookName;
    }

    public List<ContentListBean> getContentList() {
        return contentList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value here must be read at the same position in the constructor; inserting a field
        // on one side only shifts every later value.
        dest.writeInt(this.bookType);
        dest.writeString(this.type);
        dest.writeString(this.bookDesc);
        dest.writeString(this.bookIcon);
        dest.writeInt(this.id);
        dest.writeString(this.gradeName);
        dest.writeString(this.catalogName);
        dest.writeInt(this.isAllowed);
        dest.writeInt(this.catalogId);
        dest.writeString(this.grade);
        dest.writeString(this.zipUrl);
        dest.writeInt(this.hasExercise);
        dest.writeInt(this.schoolId);
        dest.writeString(this.bookLabel);
        dest.writeString(this.isCourse);
        dest.writeString(this.delFlag);
        dest.writeString(this.bookName);
        // writeList writes each element by its runtime type; ContentListBean implements
        // Serializable, so each element is written as a serialized object.
        dest.writeList(this.contentList);
    }

    public PictureBookDetailBean() {
    }

    protected PictureBookDetailBean(Parcel in) {
        this.bookType = in.readInt();
        this.type = in.readString();
        this.bookDesc = in.readString();
        this.bookIcon = in.readString();
        this.id = in.readInt();
        this.gradeName = in.readString();
        this.catalogName = in.readString();
        this.isAllowed = in.readInt();
        this.catalogId = in.readInt();
        this.grade = in.readString();
        this.zipUrl = in.readString();
        this.hasExercise = in.readInt();
        this.schoolId = in.readInt();
        this.bookLabel = in.readString();
        this.isCourse = in.readString();
        this.delFlag = in.readString();
        this.bookName = in.readString();
        // readList adds into an existing list rather than returning one, so the list is created
        // first; this also gives a non-null list even when no pages are read.
        this.contentList = new ArrayList<PictureBookDetailBean.ContentListBean>();
        // The class loader of ContentListBean is passed to readList to resolve the element class
        // while reading the pages back.
        in.readList(this.contentList, ContentListBean.class.getClassLoader());
    }

    /**
     * Lets Android recreate detail beans from a parcel and allocate typed arrays of them.
     */
    public static final Creator<PictureBookDetailBean> CREATOR = new Creator<PictureBookDetailBean>() {
        @Override
        public PictureBookDetailBean createFromParcel(Parcel source) {
            return new PictureBookDetailBean(source);
        }

        @Override
        public PictureBookDetailBean[] newArray(int size) {
            return new PictureBookDetailBean[size];
        }
    };

    /**
     * One page of the book: its id, page number, owning book id, and urls for the page image,
     * English resource and mp3. It is Serializable rather than Parcelable, so every field added
     * here must itself be serializable for the page list to go into a parcel.
     */
    public static class ContentListBean implements Serializable {

        private int id;
        private String imageUrl;
        private int pageNo;
        private String englishUrl;
        private int bookId;
        private String mp3Url;

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setEnglishUrl(String englishUrl) {
            this.englishUrl = englishUrl;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public void setMp3Url(String mp3Url) {
            this.mp3Url = mp3Url;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getPageNo() {
            return pageNo;
        }

        public String getEnglishUrl() {
            return englishUrl;
        }

        public int getBookId() {
            return bookId;
        }

        public String getMp3Url() {
            return mp3Url;
        }
    }
}
