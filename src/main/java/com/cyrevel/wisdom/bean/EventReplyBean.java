package com.cyrevel.wisdom.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventReplyBean implements Serializable {

    private int isForbid;
    private boolean userId;
    private int id;
    private int isPraise;
    private int praiseCount;
    private int replyCount;
    private String replyList;
    private List<AttachBean> attachBeanList = new ArrayList<>();
    private int pageNo;
    private String userName;
    private int userType;
    private String logoUrl;
    private String createTime;
    private String topic;
    private int itemCount;
    private int modelType;
    private String objectIcon;
    private String objectUrl;
    private String objectName;
    private String objectType;
    private String objectDesc;
    private int eventId;
    private int forbidId;
    private String operName;
    private String endTime;
    private int operId;

    public int getIsForbid() {
        return isForbid;
    }

    public void setIsForbid(int isForbid) {
        this.isForbid = isForbid;
    }

    public boolean getUserId() {
        return userId;
    }

    public int getId() {
        return id;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public String getReplyList() {
        return replyList;
    }

    public List<AttachBean> getAttachBeanList() {
        return attachBeanList;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTopic() {
        return topic;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getModelType() {
        return modelType;
    }

    public String getObjectIcon() {
        return objectIcon;
    }

    public String getObjectUrl() {
        return objectUrl;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getObjectDesc() {
        return objectDesc;
    }

    public int getEventId() {
        return eventId;
    }

    public void setForbidId(int forbidId) {
        this.forbidId = forbidId;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOperId(int operId) {
        this.operId = operId;
    }
}
