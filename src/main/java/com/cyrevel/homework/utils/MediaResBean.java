package com.cyrevel.homework.utils;

import android.os.Parcel;
import android.os.Parcelable;
import com.cyrevel.homework.DataBindingAdapter;

import java.io.Serializable;

public class MediaResBean implements Serializable, Parcelable, DataBindingAdapter.ItemBeanInt {

    private String localPath;
    private int state;
    private boolean showDelete;
    private String type;
    private String url;
    private String path;

    public String getLocalPath() {
        return localPath;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public boolean getShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 已上传的用地址，未上传的用本地路径
     */
    public String getPath() {
        if (url != null && !url.isEmpty()) {
            return url;
        }
        return path != null ? path : localPath;
    }

    public MediaResBean() {
    }

    /**
     * 新选择的本地文件
     */
    public MediaResBean(String type, String localPath) {
        this.type = type;
        this.localPath = localPath;
    }

    protected MediaResBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.localPath = (String) in.readValue(cl);
        Integer stateV = (Integer) in.readValue(cl);
        this.state = stateV == null ? 0 : stateV;
        Boolean showDeleteV = (Boolean) in.readValue(cl);
        this.showDelete = showDeleteV == null ? false : showDeleteV;
        this.type = (String) in.readValue(cl);
        this.url = (String) in.readValue(cl);
        this.path = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(localPath);
        dest.writeValue(state);
        dest.writeValue(showDelete);
        dest.writeValue(type);
        dest.writeValue(url);
        dest.writeValue(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaResBean> CREATOR = new Creator<MediaResBean>() {
        @Override
        public MediaResBean createFromParcel(Parcel in) {
            return new MediaResBean(in);
        }

        @Override
        public MediaResBean[] newArray(int size) {
            return new MediaResBean[size];
        }
    };
}
