package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ForbidResultBean implements Serializable, Parcelable {

    private int isForbid;
    private String operName;
    private String endTime;
    private String userId;
    private int operId;
    private int id;

    public int getIsForbid() {
        return isForbid;
    }

    public String getOperName() {
        return operName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getUserId() {
        return userId;
    }

    public int getOperId() {
        return operId;
    }

    public int getId() {
        return id;
    }

    public ForbidResultBean() {
    }

    protected ForbidResultBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        Integer isForbidV = (Integer) in.readValue(cl);
        this.isForbid = isForbidV == null ? 0 : isForbidV;
        this.operName = (String) in.readValue(cl);
        this.endTime = (String) in.readValue(cl);
        this.userId = (String) in.readValue(cl);
        Integer operIdV = (Integer) in.readValue(cl);
        this.operId = operIdV == null ? 0 : operIdV;
        Integer idV = (Integer) in.readValue(cl);
        this.id = idV == null ? 0 : idV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(isForbid);
        dest.writeValue(operName);
        dest.writeValue(endTime);
        dest.writeValue(userId);
        dest.writeValue(operId);
        dest.writeValue(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ForbidResultBean> CREATOR = new Creator<ForbidResultBean>() {
        @Override
        public ForbidResultBean createFromParcel(Parcel in) {
            return new ForbidResultBean(in);
        }

        @Override
        public ForbidResultBean[] newArray(int size) {
            return new ForbidResultBean[size];
        }
    };
}
