/*
 * Models one titled group of class-number items as a flat sequence for a list, with the group
 * itself at position 0 and its sub items after it. getItemCount and getItem together define that
 * flattening, and the Parcel methods carry the sub list and the title.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ClassNumberCatalogBean implements Parcelable {
    private List<ClassNumberBean> subList=new ArrayList<>();
    private String title="";

    public ClassNumberCatalogBean() {
    }

    //  position 0 is the catalog header itself, followed by the sub items
    public Object getItem(int pPosition){
        // Position 0 returns this object even when the sub list is empty, although getItemCount
        // then reports 0.
        if (pPosition==0){
            return this;
        }
        if (subList!=null&&subList.size()!=0){
            // Shifts by one to skip the header. With three sub items, position 1 maps to
            // subList.get(0) and position 3 to subList.get(2); positions past the count are passed
            // straight to get.
            return subList.get(pPosition-1);
        }else {
            return null;
        }
    }

    public int getItemCount(){
        // A null or empty sub list yields 0, so the group contributes no rows, not even its
        // header. Otherwise the count is the size plus one for the header.
        if (subList!=null&&subList.size()!=0){
            return subList.size()+1;
        }else {
            return 0;
        }
    }

    public List<ClassNumberBean> getSubList() {
        return subList;
    }

    public void setSubList(List<ClassNumberBean> subList) {
        this.subList = subList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.subList);
        dest.writeString(this.title);
    }

    protected ClassNumberCatalogBean(Parcel in) {
        this.subList = in.createTypedArrayList(ClassNumberBean.CREATOR);
        this.title = in.readString();
    }

    public static final Creator<ClassNumberCatalogBean> CREATOR = new Creator<ClassNumberCatalogBean>() {
        @Override
        public ClassNumberCatalogBean createFromParcel(Parcel source) {
            return new ClassNumberCatalogBean(source);
        }

        @Override
        public ClassNumberCatalogBean[] newArray(int size) {
            return new ClassNumberCatalogBean[size];
        }
    };
}
