/*
 * A downloadable resource record that the xUtils database layer maps to the ResourceDetail table
 * and that can also be passed between components as a Parcelable. Columns hold the resource name,
 * its remote and local URLs, catalog linkage, duration and two text fields. The @Transient flags
 * (title row, exists, selected, downloading) are held only in memory for the list UI and are not
 * stored in the table. writeToParcel and the Parcel constructor still carry those flags, one byte
 * each, in matching order.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

@Table(name = "ResourceDetail")
public class ResourceDownloadBean implements Parcelable {

    @Id
    @NoAutoIncrement
    @NotNull
    @Column(column = "id")
    private int id;
    @Column(column = "resource_name")
    private String resourceName;
    @Column(column = "resource_url")
    private String resourceUrl;
    @Column(column = "local_url")
    private String localUrl;
    @Column(column = "catalog_id")
    private int catalogId;
    @Column(column = "catalog_name")
    private String catalogName;
    @Column(column = "pid")
    private int pid;
    @Transient
    private boolean isTitle = false;
    @Column(column = "resource_duration")
    private int duration;
    @Column(column = "text_ch")
    private String textch;
    @Column(column = "text_en")
    private String texten;
    @Transient
    private boolean isExist = false;
    @Transient
    private boolean isSelect = false;
    @Transient
    private boolean isDownloading = false;

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getTextch() {
        return textch;
    }

    public void setTextch(String textch) {
        this.textch = textch;
    }

    public String getTexten() {
        return texten;
    }

    public void setTexten(String texten) {
        this.texten = texten;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isExist() {
        return isExist;
    }

    public void setExist(boolean exist) {
        isExist = exist;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setIsTitle(boolean title) {
        isTitle = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public ResourceDownloadBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.resourceName);
        dest.writeString(this.resourceUrl);
        dest.writeString(this.localUrl);
        dest.writeInt(this.catalogId);
        dest.writeString(this.catalogName);
        dest.writeInt(this.pid);
        dest.writeInt(this.duration);
        dest.writeString(this.textch);
        dest.writeString(this.texten);
        // Parcel has no boolean writer here, so each flag is stored as byte 1 for true or 0 for
        // false, after all column fields.
        dest.writeByte(this.isTitle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExist ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDownloading ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reordering either side
     * corrupts every later field.
     */
    protected ResourceDownloadBean(Parcel in) {
        this.id = in.readInt();
        this.resourceName = in.readString();
        this.resourceUrl = in.readString();
        this.localUrl = in.readString();
        this.catalogId = in.readInt();
        this.catalogName = in.readString();
        this.pid = in.readInt();
        this.duration = in.readInt();
        this.textch = in.readString();
        this.texten = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 and 0 values that writeToParcel
        // writes.
        this.isTitle = in.readByte() != 0;
        this.isExist = in.readByte() != 0;
        this.isSelect = in.readByte() != 0;
        this.isDownloading = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild this bean, or an array of it, from a parcel.
     */
    public static final Creator<ResourceDownloadBean> CREATOR = new Creator<ResourceDownloadBean>() {
        @Override
        public ResourceDownloadBean createFromParcel(Parcel source) {
            return new ResourceDownloadBean(source);
        }

        @Override
        public ResourceDownloadBean[] newArray(int size) {
            return new ResourceDownloadBean[size];
        }
    };
}
