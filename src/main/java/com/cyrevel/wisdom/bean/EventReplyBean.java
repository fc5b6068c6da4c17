package com.cyrevel.wisdom.bean;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.SourceOpenUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds one reply to an event together with its comments, praise and reply counts, mute state and
 * a linked object. The reply and its comments are presented as one flat run of rows: getItemCount
 * counts them and getItem maps a row index back to either this bean or one EventCommentBean.
 * Attachments arrive as JSON text in attachUrl and only become AttachBean objects once
 * initAttachBeanList is called, so code reading getAttachBeanList must call it first. Counts such
 * as praiseCount and replyCount have setters so they can be changed in place.
 */
public class EventReplyBean implements Serializable, SourceOpenUtils.ISourceBean {

    /**
     * isForbid, forbidId, operName, endTime and operId have setters, so mute details can be
     * updated on an existing bean.
     */
    private int isForbid;
    private String userId;
    private int id;
    private int isPraise;
    private int praiseCount;
    private int replyCount;
    /**
     * Row source for getItem; a null list is treated as having no comments.
     */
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

    public int getForbidId() {
        return forbidId;
    }

    public void setForbidId(int forbidId) {
        this.forbidId = forbidId;
    }

    public String getOperName() {
        return operName;
    }

    public String getEndTime() {
        return endTime;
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

    /**
     * Raw JSON for the attachments; nothing in this class reads it except initAttachBeanList.
     */
    private String attachUrl;

    /**
     * Parses attachUrl (a JSON array of attachments) into attachBeanList, once; a parse failure
     * leaves the list as it was.
     */
    public void initAttachBeanList() {
        String result = CommonUtils.nullToString(attachUrl);
        // The size check skips the parse when the list already has entries, so repeated calls do
        // not parse again; an empty list does not count as parsed.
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
        // Position 0 is always this bean, even when replyList is null or empty.
        if (position == 0) {
            return this;
        }
        // For a reply with two comments, getItemCount is 3, getItem(2) returns replyList.get(1)
        // and getItem(3) returns null; position must not be negative, since only the upper bound
        // is checked.
        return replyList == null || position - 1 >= replyList.size() ? null : replyList.get(position - 1);
    }
}
