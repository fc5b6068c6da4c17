/*
 * A textbook edition that groups a list of ResourceBean items under an edition name and code. Like
 * ResourceCatalogBean, it flattens itself into a header row followed by items for list display,
 * and it can be parceled.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ResourceEditionBean implements Parcelable {

    private List<ResourceBean> sourceList;
    private String textBook;
    private String textName;

    /**
     * Starts with an empty list and empty strings, so a new bean never exposes null. setters and
     * unparceling may still bring null back.
     */
    public ResourceEditionBean() {
        sourceList = new ArrayList<>();
        textBook = "";
        textName = "";
    }

    public List<ResourceBean> getSourceList() {
        return sourceList;
    }

    public void setSourceList(List<ResourceBean> sourceList) {
        this.sourceList = sourceList;
    }

    public String getTextBook() {
        return textBook;
    }

    public void setTextBook(String textBook) {
        this.textBook = textBook;
    }

    public String getTextName() {
        return textName;
    }

    public void setTextName(String textName) {
        this.textName = textName;
    }

    /**
     * Position 0 returns this edition object itself as the header, unlike ResourceCatalogBean,
     * which returns a name string. Position p returns sourceList.get(p - 1).
     */
    public Object getItem(int position) {
        if (position == 0) {
            return this;
        }
        if (sourceList == null || sourceList.size() == 0) {
            return null;
        }
        return sourceList.get(position - 1);
    }

    /**
     * The count is size + 1 when items exist, for example two resources give 3. An empty or null
     * list gives 0, so the header is hidden.
     */
    public int getItemCount() {
        if (sourceList == null || sourceList.size() == 0) {
            return 0;
        }
        return sourceList.size() + 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.sourceList);
        dest.writeString(this.textBook);
        dest.writeString(this.textName);
    }

    /**
     * The typed list is read first because writeToParcel writes it before the two strings.
     */
    protected ResourceEditionBean(Parcel in) {
        this.sourceList = in.createTypedArrayList(ResourceBean.CREATOR);
        this.textBook = in.readString();
        this.textName = in.readString();
    }

    public static final Creator<ResourceEditionBean> CREATOR = new Creator<ResourceEditionBean>() {
        @Override
        public ResourceEditionBean createFromParcel(Parcel source) {
            return new ResourceEditionBean(source);
        }

        @Override
        public ResourceEditionBean[] newArray(int size) {
            return new ResourceEditionBean[size];
        }
    };
}
