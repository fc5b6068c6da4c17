/*
 * Holds one home-screen entry: normal and big icon URLs, a title, the tcode, a remark and the
 * disciplines it offers. It moves between Android components as Serializable or Parcelable, with
 * the six values parceled in one fixed order. title, tcode and disciplineList have setters, so
 * these can be replaced on an existing bean while the icons and remark cannot.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeIconBean implements Serializable, Parcelable {

    private String normalIcon;
    private String bigIcon;
    private String title;
    private String tcode;
    private String remark;
    /**
     * Starts empty, but setDisciplineList and parceling a null list can both leave it null.
     */
    private List<DisciplineBean> disciplineList = new ArrayList<>();

    public String getNormalIcon() {
        return normalIcon;
    }

    public String getBigIcon() {
        return bigIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTcode() {
        return tcode;
    }

    public void setTcode(String tcode) {
        this.tcode = tcode;
    }

    public String getRemark() {
        return remark;
    }

    public List<DisciplineBean> getDisciplineList() {
        return disciplineList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to it show through
     * getDisciplineList.
     */
    public void setDisciplineList(List<DisciplineBean> disciplineList) {
        this.disciplineList = disciplineList;
    }

    public HomeIconBean() {
    }

    protected HomeIconBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.normalIcon = (String) in.readValue(cl);
        this.bigIcon = (String) in.readValue(cl);
        this.title = (String) in.readValue(cl);
        this.tcode = (String) in.readValue(cl);
        this.remark = (String) in.readValue(cl);
        // Read last because writeToParcel writes it last; the class loader is the one readValue
        // uses to rebuild its elements.
        this.disciplineList = (List<DisciplineBean>) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(normalIcon);
        dest.writeValue(bigIcon);
        dest.writeValue(title);
        dest.writeValue(tcode);
        dest.writeValue(remark);
        dest.writeValue(disciplineList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeIconBean> CREATOR = new Creator<HomeIconBean>() {
        @Override
        public HomeIconBean createFromParcel(Parcel in) {
            return new HomeIconBean(in);
        }

        @Override
        public HomeIconBean[] newArray(int size) {
            return new HomeIconBean[size];
        }
    };
}
