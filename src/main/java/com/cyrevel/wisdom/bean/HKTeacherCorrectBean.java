package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.cyrevel.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;

public class HKTeacherCorrectBean implements Serializable, Parcelable {

    private String score;
    private ArrayList<AttachBean> attachBeanList = new ArrayList<>();
    private String content;
    private int id;
    private String updateTime;

    public String getScore() {
        return score;
    }

    public ArrayList<AttachBean> getAttachBeanList() {
        return attachBeanList;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    private String attachUrl;

    /**
     * Parses attachUrl (a JSON array of attachments) into attachBeanList, once; a parse failure
     * leaves the list as it was.
     */
    public void initAttachBeanList() {
        String result = CommonUtils.nullToString(attachUrl);
        if (!result.equals("") && (attachBeanList == null || attachBeanList.size() <= 0)) {
            try {
                attachBeanList = new Gson().fromJson(result, new TypeToken<ArrayList<AttachBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public HKTeacherCorrectBean() {
    }

    protected HKTeacherCorrectBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.score = (String) in.readValue(cl);
        this.attachBeanList = (ArrayList<AttachBean>) in.readValue(cl);
        this.content = (String) in.readValue(cl);
        Integer idV = (Integer) in.readValue(cl);
        this.id = idV == null ? 0 : idV;
        this.updateTime = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(score);
        dest.writeValue(attachBeanList);
        dest.writeValue(content);
        dest.writeValue(id);
        dest.writeValue(updateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HKTeacherCorrectBean> CREATOR = new Creator<HKTeacherCorrectBean>() {
        @Override
        public HKTeacherCorrectBean createFromParcel(Parcel in) {
            return new HKTeacherCorrectBean(in);
        }

        @Override
        public HKTeacherCorrectBean[] newArray(int size) {
            return new HKTeacherCorrectBean[size];
        }
    };
}
