/*
 * Describes one region row for the xUtils database layer and for Android Parcels: @Table maps the
 * class to the Region table and each @Column maps a field to the named column. Two identifiers
 * exist: id is the integer primary key, while regionId is a separate string value. The
 * eleven-argument constructor fills every string field but leaves id at 0, and the Parcel
 * constructor reads id and then the eleven strings in the same order writeToParcel writes them.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "Region")
public class RegionBean implements Parcelable {
    /**
     * String columns default to empty strings, so a bean from the no-argument constructor returns
     * no nulls from its string getters.
     */
    @Column(column = "region_id")
    private String regionId = "";
    @Column(column = "parent_region")
    private String parent_region = "";
    @Column(column = "name")
    private String name = "";
    @Column(column = "pinying")
    private String pinying = "";
    @Column(column = "shortpinying")
    private String shortpinying = "";
    @Column(column = "firstpinying")
    private String firstpinying = "";
    @Column(column = "allpinying")
    private String allpinying = "";
    @Column(column = "shortname")
    private String shortname = "";
    @Column(column = "flag")
    private String flag = "";
    @Column(column = "citycode")
    private String citycode = "";
    @Column(column = "zipcode")
    private String zipcode = "";
    @Column(column = "id")
    @Id
    @NotNull
    private int id;

    public RegionBean() {
    }


    /**
     * The parameter named id is stored in regionId, not in the id field, which stays 0 until setId
     * runs.
     */
    public RegionBean(String id, String parent_region, String name, String pinying, String shortpinying, String
            firstpinying, String allpinying, String shortname, String flag, String citycode, String zipcode) {
        this.regionId = id;
        this.parent_region = parent_region;
        this.name = name;
        this.pinying = pinying;
        this.shortpinying = shortpinying;
        this.firstpinying = firstpinying;
        this.allpinying = allpinying;
        this.shortname = shortname;
        this.flag = flag;
        this.citycode = citycode;
        this.zipcode = zipcode;
    }


    /**
     * Returns the integer primary key, distinct from getRegionId.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getParent_region() {
        return parent_region;
    }

    public void setParent_region(String parent_region) {
        this.parent_region = parent_region;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinying() {
        return pinying;
    }

    public void setPinying(String pinying) {
        this.pinying = pinying;
    }

    public String getShortpinying() {
        return shortpinying;
    }

    public void setShortpinying(String shortpinying) {
        this.shortpinying = shortpinying;
    }

    public String getFirstpinying() {
        return firstpinying;
    }

    public void setFirstpinying(String firstpinying) {
        this.firstpinying = firstpinying;
    }

    public String getAllpinying() {
        return allpinying;
    }

    public void setAllpinying(String allpinying) {
        this.allpinying = allpinying;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first, then the strings in declaration order; the Parcel constructor below must
        // read them back in exactly this order or values land in the wrong fields.
        dest.writeInt(this.id);
        dest.writeString(this.regionId);
        dest.writeString(this.parent_region);
        dest.writeString(this.name);
        dest.writeString(this.pinying);
        dest.writeString(this.shortpinying);
        dest.writeString(this.firstpinying);
        dest.writeString(this.allpinying);
        dest.writeString(this.shortname);
        dest.writeString(this.flag);
        dest.writeString(this.citycode);
        dest.writeString(this.zipcode);
    }

    protected RegionBean(Parcel in) {
        // Mirrors writeToParcel: the int first, then eleven strings from regionId to zipcode.
        this.id = in.readInt();
        this.regionId = in.readString();
        this.parent_region = in.readString();
        this.name = in.readString();
        this.pinying = in.readString();
        this.shortpinying = in.readString();
        this.firstpinying = in.readString();
        this.allpinying = in.readString();
        this.shortname = in.readString();
        this.flag = in.readString();
        this.citycode = in.readString();
        this.zipcode = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild single beans and arrays of them from a
     * Parcel.
     */
    public static final Parcelable.Creator<RegionBean> CREATOR = new Parcelable.Creator<RegionBean>() {
        @Override
        public RegionBean createFromParcel(Parcel source) {
            return new RegionBean(source);
        }

        @Override
        public RegionBean[] newArray(int size) {
            return new RegionBean[size];
        }
    };
}
