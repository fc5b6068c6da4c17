/*
 * A catalog node that carries chapter metadata and a list of ResourceCatalogSubBean children, and
 * can travel between Android components as a Parcelable. getItem and getItemCount flatten the node
 * into one list for display: position 0 is the catalog name, and later positions map to children
 * by offset. The child list is also written into the parcel, so each child goes through its own
 * CREATOR. The write order in writeToParcel and the read order in the Parcel constructor have to
 * stay identical.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ResourceCatalogBean implements Parcelable {

    private int catalogId;
    private int bookId;
    private int pid;
    private String catalogName;
    private int catalogLevel;
    private int isSub;
    private int grade;
    private String disciplineCode;
    private int creator;
    private String createTime;
    private String updateTime;
    private String productType;
    /**
     * Children that getItem and getItemCount place after the header row. It starts as an empty
     * ArrayList, but setMicroList or unparceling can leave it null, so readers must check for
     * null.
     */
    private List<ResourceCatalogSubBean> subList;
    private String textBook;
    private float rightRate;
    /**
     * star and statNum start at -1 and logoUrl at an empty string. An unset value therefore
     * differs from one explicitly set to zero. The Parcel constructor overwrites all three with
     * whatever was written.
     */
    private int star = -1;
    private String logoUrl = "";
    private int statNum = -1;

    public float getRightRate() {
        return rightRate;
    }

    public void setRightRate(float rightRate) {
        this.rightRate = rightRate;
    }

    public String getTextBook() {
        return textBook;
    }

    public void setTextBook(String textBook) {
        this.textBook = textBook;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setStatNum(int statNum) {
        this.statNum = statNum;
    }

    public int getStar() {
        return star;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getStatNum() {
        return statNum;
    }

    /**
     * Gives subList a non-null empty list, so a freshly built bean reports getItemCount 0 and does
     * not throw.
     */
    public ResourceCatalogBean() {
        subList = new ArrayList<>();
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public int getCatalogLevel() {
        return catalogLevel;
    }

    public void setCatalogLevel(int catalogLevel) {
        this.catalogLevel = catalogLevel;
    }

    public int getIsSub() {
        return isSub;
    }

    public void setIsSub(int isSub) {
        this.isSub = isSub;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getDisciplineCode() {
        return disciplineCode;
    }

    public void setDisciplineCode(String disciplineCode) {
        this.disciplineCode = disciplineCode;
    }

    public int getCreator() {
        return creator;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the subList instance itself, so a caller that changes the returned list also changes
     * what getItem and getItemCount report.
     */
    public List<ResourceCatalogSubBean> getMicroList() {
        return subList;
    }

    public void setMicroList(List<ResourceCatalogSubBean> microList) {
        this.subList = microList;
    }

    /**
     * Position 0 is the header and always returns catalogName, even when there are no children.
     * Any other position p returns child p - 1. For example, with three children, position 2
     * returns subList.get(1). A position past the last child throws from List.get.
     */
    public Object getItem(int position) {
        if (position == 0) {
            return catalogName;
        }
        if (subList == null || subList.size() == 0) {
            return null;
        }
        return subList.get(position - 1);
    }

    /**
     * Counts the header plus the children, but only when at least one child exists. For example,
     * three children give 4, while an empty or null list gives 0 instead of 1, so the header row
     * is hidden.
     */
    public int getItemCount() {
        if (subList == null || subList.size() == 0) {
            return 0;
        }
        return subList.size() + 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here differs from the declaration order. Any added or moved field must be
     * mirrored at the same point in the Parcel constructor, or every later value is read into the
     * wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.catalogId);
        dest.writeInt(this.pid);
        dest.writeString(this.catalogName);
        dest.writeString(this.productType);
        dest.writeInt(this.catalogLevel);
        dest.writeInt(this.bookId);
        dest.writeInt(this.isSub);
        dest.writeInt(this.grade);
        dest.writeString(this.disciplineCode);
        dest.writeString(this.textBook);
        dest.writeInt(this.creator);
        dest.writeFloat(this.rightRate);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeInt(this.star);
        dest.writeString(this.logoUrl);
        dest.writeInt(this.statNum);
        // Writes the children last, so the Parcel constructor must also read them last, using
        // ResourceCatalogSubBean.CREATOR.
        dest.writeTypedList(this.subList);
    }

    protected ResourceCatalogBean(Parcel in) {
        this.catalogId = in.readInt();
        this.pid = in.readInt();
        this.catalogName = in.readString();
        this.productType = in.readString();
        this.catalogLevel = in.readInt();
        this.bookId = in.readInt();
        this.isSub = in.readInt();
        this.grade = in.readInt();
        this.disciplineCode = in.readString();
        this.textBook = in.readString();
        this.creator = in.readInt();
        this.rightRate = in.readFloat();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.star = in.readInt();
        this.logoUrl = in.readString();
        this.statNum = in.readInt();
        // Rebuilds the children through their own CREATOR. A null list written by writeTypedList
        // comes back as null here, not as an empty list.
        this.subList = in.createTypedArrayList(ResourceCatalogSubBean.CREATOR);
    }

    /**
     * Required by Parcelable so Android can rebuild instances and arrays of this bean from a
     * parcel.
     */
    public static final Creator<ResourceCatalogBean> CREATOR = new Creator<ResourceCatalogBean>() {
        @Override
        public ResourceCatalogBean createFromParcel(Parcel source) {
            return new ResourceCatalogBean(source);
        }

        @Override
        public ResourceCatalogBean[] newArray(int size) {
            return new ResourceCatalogBean[size];
        }
    };
}
