/*
 * Holds a school's years, each with its list of terms, and lets the whole tree travel through
 * Android Parcels. The outer bean and each year bean are Parcelable and write their lists with
 * writeList, while terms are Serializable, so they travel as serialized values inside those lists.
 * Each Parcel constructor must read fields in the same order writeToParcel writes them.
 */
package com.cyrevel.homework.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SchoolInfoBean implements Parcelable{
    private List<SchoolYearFormatBean> schoolYearFormat;

    public List<SchoolYearFormatBean> getSchoolYearFormat() {
        return schoolYearFormat;
    }

    public void setSchoolYearFormat(List<SchoolYearFormatBean> schoolYearFormat) {
        this.schoolYearFormat = schoolYearFormat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a negative count, which readList adds nothing for, so it comes
        // back as an empty list rather than null.
        dest.writeList(this.schoolYearFormat);
    }

    public SchoolInfoBean() {
    }

    /**
     * The list is created before reading because readList only appends to an existing list.
     */
    protected SchoolInfoBean(Parcel in) {
        this.schoolYearFormat = new ArrayList<SchoolYearFormatBean>();
        in.readList(this.schoolYearFormat, SchoolYearFormatBean.class.getClassLoader());
    }

    /**
     * Android uses this creator to rebuild beans from a Parcel, e.g. when passed in an Intent.
     */
    public static final Creator<SchoolInfoBean> CREATOR = new Creator<SchoolInfoBean>() {
        @Override
        public SchoolInfoBean createFromParcel(Parcel source) {
            return new SchoolInfoBean(source);
        }

        @Override
        public SchoolInfoBean[] newArray(int size) {
            return new SchoolInfoBean[size];
        }
    };

    public static class SchoolYearFormatBean implements Parcelable {

        private int schoolYear;
        private List<SchoolTermBean> schoolTerm;

        public int getSchoolYear() {
            return schoolYear;
        }

        public void setSchoolYear(int schoolYear) {
            this.schoolYear = schoolYear;
        }

        public List<SchoolTermBean> getSchoolTerm() {
            return schoolTerm;
        }

        public void setSchoolTerm(List<SchoolTermBean> schoolTerm) {
            this.schoolTerm = schoolTerm;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The year is written before the list, and the Parcel constructor reads them in that
            // same order; swapping either side would misread the data.
            dest.writeInt(this.schoolYear);
            dest.writeList(this.schoolTerm);
        }

        public SchoolYearFormatBean() {
        }

        protected SchoolYearFormatBean(Parcel in) {
            this.schoolYear = in.readInt();
            // The terms go through readList/writeList with SchoolTermBean's class loader.
            // SchoolTermBean is Serializable, so each term is written to and read from the parcel
            // as a serialized value.
            this.schoolTerm = new ArrayList<SchoolTermBean>();
            in.readList(this.schoolTerm, SchoolTermBean.class.getClassLoader());
        }

        public static final Creator<SchoolYearFormatBean> CREATOR = new Creator<SchoolYearFormatBean>() {
            @Override
            public SchoolYearFormatBean createFromParcel(Parcel source) {
                return new SchoolYearFormatBean(source);
            }

            @Override
            public SchoolYearFormatBean[] newArray(int size) {
                return new SchoolYearFormatBean[size];
            }
        };

        /**
         * A plain term record with start and end dates kept as strings as given. Its schoolYear
         * sits next to the parent year's value and is not checked against it.
         */
        public static class SchoolTermBean implements Serializable {

            private int id;
            private String regionId;
            private String regionName;
            private int schoolYear;
            private int schoolTerm;
            private String startDate;
            private String endDate;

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

            public String getRegionName() {
                return regionName;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            public int getSchoolYear() {
                return schoolYear;
            }

            public void setSchoolYear(int schoolYear) {
                this.schoolYear = schoolYear;
            }

            public int getSchoolTerm() {
                return schoolTerm;
            }

            public void setSchoolTerm(int schoolTerm) {
                this.schoolTerm = schoolTerm;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }
        }
    }

}
