package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.SourceOpenUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;

public class EventReplyBean implements Serializable, Parcelable, SourceOpenUtils.ISourceBean {

    private int isForbid;
    private String userId;
    private int id;
    private int isPraise;
    private int praiseCount;
    private int replyCount;
    private ArrayList<EventCommentBean> replyList = new ArrayList<>();
    private ArrayList<AttachBean> attachBeanList = new ArrayList<>();
    private int pageNo;
    private String userName;
    private String userType;
    private String logoUrl;
    private String createTime;
    private String topic;
    private String modelType;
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
    private int objectId;
    private String otherId;

    public int getIsForbid() {
        return isForbid;
    }

    public void setIsForbid(int isForbid) {
        this.isForbid = isForbid;
    }

    public String getUserId() {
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

    public ArrayList<EventCommentBean> getReplyList() {
        return replyList;
    }

    public ArrayList<AttachBean> getAttachBeanList() {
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

    public String getUserType() {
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

    public String getModelType() {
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

    public int getObjectId() {
        return objectId;
    }

    public String getOtherId() {
        return otherId;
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

    /**
     * Rows this reply takes in the flattened list: the reply itself, then one per comment.
     */
    public int getItemCount() {
        return 1 + (replyList == null ? 0 : replyList.size());
    }

    /**
     * Row 0 is the reply, row n its (n-1)th comment.
     */
    public Object getItem(int position) {
        if (position == 0) {
            return this;
        }
        return replyList == null || position - 1 >= replyList.size() ? null : replyList.get(position - 1);
    }

    public EventReplyBean() {
    }

    protected EventReplyBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        Integer isForbidV = (Integer) in.readValue(cl);
        this.isForbid = isForbidV == null ? 0 : isForbidV;
        this.userId = (String) in.readValue(cl);
        Integer idV = (Integer) in.readValue(cl);
        this.id = idV == null ? 0 : idV;
        Integer isPraiseV = (Integer) in.readValue(cl);
        this.isPraise = isPraiseV == null ? 0 : isPraiseV;
        Integer praiseCountV = (Integer) in.readValue(cl);
        this.praiseCount = praiseCountV == null ? 0 : praiseCountV;
        Integer replyCountV = (Integer) in.readValue(cl);
        this.replyCount = replyCountV == null ? 0 : replyCountV;
        this.replyList = (ArrayList<EventCommentBean>) in.readValue(cl);
        this.attachBeanList = (ArrayList<AttachBean>) in.readValue(cl);
        Integer pageNoV = (Integer) in.readValue(cl);
        this.pageNo = pageNoV == null ? 0 : pageNoV;
        this.userName = (String) in.readValue(cl);
        this.userType = (String) in.readValue(cl);
        this.logoUrl = (String) in.readValue(cl);
        this.createTime = (String) in.readValue(cl);
        this.topic = (String) in.readValue(cl);
        this.modelType = (String) in.readValue(cl);
        this.objectIcon = (String) in.readValue(cl);
        this.objectUrl = (String) in.readValue(cl);
        this.objectName = (String) in.readValue(cl);
        this.objectType = (String) in.readValue(cl);
        this.objectDesc = (String) in.readValue(cl);
        Integer eventIdV = (Integer) in.readValue(cl);
        this.eventId = eventIdV == null ? 0 : eventIdV;
        Integer forbidIdV = (Integer) in.readValue(cl);
        this.forbidId = forbidIdV == null ? 0 : forbidIdV;
        this.operName = (String) in.readValue(cl);
        this.endTime = (String) in.readValue(cl);
        Integer operIdV = (Integer) in.readValue(cl);
        this.operId = operIdV == null ? 0 : operIdV;
        Integer objectIdV = (Integer) in.readValue(cl);
        this.objectId = objectIdV == null ? 0 : objectIdV;
        this.otherId = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(isForbid);
        dest.writeValue(userId);
        dest.writeValue(id);
        dest.writeValue(isPraise);
        dest.writeValue(praiseCount);
        dest.writeValue(replyCount);
        dest.writeValue(replyList);
        dest.writeValue(attachBeanList);
        dest.writeValue(pageNo);
        dest.writeValue(userName);
        dest.writeValue(userType);
        dest.writeValue(logoUrl);
        dest.writeValue(createTime);
        dest.writeValue(topic);
        dest.writeValue(modelType);
        dest.writeValue(objectIcon);
        dest.writeValue(objectUrl);
        dest.writeValue(objectName);
        dest.writeValue(objectType);
        dest.writeValue(objectDesc);
        dest.writeValue(eventId);
        dest.writeValue(forbidId);
        dest.writeValue(operName);
        dest.writeValue(endTime);
        dest.writeValue(operId);
        dest.writeValue(objectId);
        dest.writeValue(otherId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EventReplyBean> CREATOR = new Creator<EventReplyBean>() {
        @Override
        public EventReplyBean createFromParcel(Parcel in) {
            return new EventReplyBean(in);
        }

        @Override
        public EventReplyBean[] newArray(int size) {
            return new EventReplyBean[size];
        }
    };
}
