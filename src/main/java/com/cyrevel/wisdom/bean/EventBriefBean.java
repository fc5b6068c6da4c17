/*
 * Carries a summary of one event record, passed between Android components as a Parcelable. It
 * holds paging values, author, school, topic, level, type, content, dates, icon, class data and a
 * list of attachments. Attachments can arrive as a JSON string in attachUrl, which
 * initAttachBeanList parses with Gson into attachBeanList, while getAttachBeanList(int) caps how
 * many are handed out. writeToParcel sends both the raw attachUrl and the parsed list, so a
 * receiver does not need to parse again. The Parcel constructor and writeToParcel must list the
 * fields in the same order.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class EventBriefBean implements Parcelable {

    private int pageNo;
    private int pageSize;
    private int id;
    private String userId;
    private String userName;
    private int schoolId;
    private String topic;
    private int eventLevel;
    private String eventType;
    private String eventMark;
    private String content;
    private String createTime;
    private int pages;
    private int topicNum;
    private int accessNum;

    private String logoUrl;
    private String attachUrl;
    private String startDate;
    private String endDate;
    private String eventIcon;
    private String eventCode;
    private String className;
    private int sendClassNum;
    /**
     * Starts false and is sent over the Parcel as a byte.
     */
    private boolean isPast = false;


    /**
     * Starts as an empty list, not null, so size checks in getAttachBeanList(int) and
     * initAttachBeanList work on a new object. A null passed to setAttachBeanList would make
     * getAttachBeanList(int) throw on its size call.
     */
    private List<AttachBean> attachBeanList = new ArrayList<>();

    public EventBriefBean() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, with the attachment list last.
     * Reordering one side alone makes later fields read the wrong bytes.
     */
    protected EventBriefBean(Parcel in) {
        pageNo = in.readInt();
        pageSize = in.readInt();
        id = in.readInt();
        userId = in.readString();
        userName = in.readString();
        schoolId = in.readInt();
        topic = in.readString();
        eventLevel = in.readInt();
        eventType = in.readString();
        eventMark = in.readString();
        content = in.readString();
        createTime = in.readString();
        pages = in.readInt();
        topicNum = in.readInt();
        accessNum = in.readInt();
        logoUrl = in.readString();
        attachUrl = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        eventIcon = in.readString();
        eventCode = in.readString();
        className = in.readString();
        sendClassNum = in.readInt();
        isPast = in.readByte() != 0;
        // Rebuilds each AttachBean through its CREATOR from the list that writeTypedList wrote at
        // the end of writeToParcel.
        attachBeanList = in.createTypedArrayList(AttachBean.CREATOR);
    }

    public int getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(int topicNum) {
        this.topicNum = topicNum;
    }

    public int getAccessNum() {
        return accessNum;
    }

    public void setAccessNum(int accessNum) {
        this.accessNum = accessNum;
    }

    public boolean isPast() {
        return isPast;
    }

    public void setPast(boolean past) {
        isPast = past;
    }

    public String getEventIcon() {
        return eventIcon;
    }

    public void setEventIcon(String eventIcon) {
        this.eventIcon = eventIcon;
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

    public String getEventMark() {
        return eventMark;
    }

    public void setEventMark(String eventMark) {
        this.eventMark = eventMark;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public List<AttachBean> getAttachBeanList() {
        return attachBeanList;
    }

    /**
     * Returns the whole list when it has number items or fewer, and otherwise a subList view of
     * the first number items. For example, 5 attachments with number 3 gives items 0 to 2. The
     * view is backed by attachBeanList, so changes through either one show in both, and a negative
     * number makes subList throw IndexOutOfBoundsException.
     */
    public List<AttachBean> getAttachBeanList(int number) {
        if (attachBeanList.size() <= number)
            return attachBeanList;
        else
            return attachBeanList.subList(0, number);
    }

    public void setAttachBeanList(List<AttachBean> attachBeanList) {
        this.attachBeanList = attachBeanList;
    }

    /**
     * Parses only when the converted attachUrl is non-empty and the list is null or empty, so a
     * list that is already filled is never replaced. A parse error is caught and printed, and the
     * list keeps its previous value.
     */
    public void initAttachBeanList() {
        String result = CommonUtils.nullToString(attachUrl);
        if (!result.equals("") && (attachBeanList == null || attachBeanList.size() <= 0)) {
            try {
                // The anonymous TypeToken subclass keeps the generic type List<AttachBean>, so
                // Gson builds AttachBean elements and not generic maps.
                attachBeanList = new Gson().fromJson(result, new TypeToken<List<AttachBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getEventLevel() {
        return eventLevel;
    }

    public void setEventLevel(int eventLevel) {
        this.eventLevel = eventLevel;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    /**
     * Within this class, sendClassNum is assigned only when it is read from a Parcel.
     */
    public int getSendClassNum() {
        return sendClassNum;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the wire layout that the Parcel constructor reads back
        // field by field.
        dest.writeInt(pageNo);
        dest.writeInt(pageSize);
        dest.writeInt(id);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeInt(schoolId);
        dest.writeString(topic);
        dest.writeInt(eventLevel);
        dest.writeString(eventType);
        dest.writeString(eventMark);
        dest.writeString(content);
        dest.writeString(createTime);
        dest.writeInt(pages);
        dest.writeInt(topicNum);
        dest.writeInt(accessNum);
        dest.writeString(logoUrl);
        dest.writeString(attachUrl);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(eventIcon);
        dest.writeString(eventCode);
        dest.writeString(className);
        dest.writeInt(sendClassNum);
        // The boolean is written as a byte, 1 for true and 0 for false, and read back with a
        // nonzero test.
        dest.writeByte((byte) (isPast ? 1 : 0));
        // Written last, so the constructor reads it last with AttachBean.CREATOR.
        dest.writeTypedList(attachBeanList);
    }

    /**
     * Android calls createFromParcel to restore an event from a Parcel, which delegates to the
     * protected constructor. newArray returns an array of nulls.
     */
    public static final Creator<EventBriefBean> CREATOR = new Creator<EventBriefBean>() {
        @Override
        public EventBriefBean createFromParcel(Parcel in) {
            return new EventBriefBean(in);
        }

        @Override
        public EventBriefBean[] newArray(int size) {
            return new EventBriefBean[size];
        }
    };
}
