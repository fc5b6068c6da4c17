/*
 * Holds a teacher's correction of a submission: score text, comment content, update time and
 * attachments. Attachments are parsed from the JSON in attachUrl only when initAttachBeanList
 * runs.
 */
package com.cyrevel.wisdom.bean;

import com.cyrevel.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;

public class HKTeacherCorrectBean implements Serializable {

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

    /**
     * No getter exposes it; its only reader is initAttachBeanList.
     */
    private String attachUrl;

    /**
     * Parses attachUrl (a JSON array of attachments) into attachBeanList, once; a parse failure
     * leaves the list as it was.
     */
    public void initAttachBeanList() {
        String result = CommonUtils.nullToString(attachUrl);
        // Parsing happens only when attachUrl yields non-empty text and the list has no entries;
        // otherwise the list is left untouched.
        if (!result.equals("") && (attachBeanList == null || attachBeanList.size() <= 0)) {
            try {
                attachBeanList = new Gson().fromJson(result, new TypeToken<ArrayList<AttachBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
