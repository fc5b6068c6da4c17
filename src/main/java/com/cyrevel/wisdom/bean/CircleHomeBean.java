/*
 * Bundles the data for a circle home screen: two news summaries, three lists of event briefs and a
 * single school event, all of which can be passed in a Parcel. Setters replace whole lists or
 * objects. The three lists start empty and the three single objects start null. The Parcel layout
 * interleaves single objects and lists in a fixed order that differs from the field declaration
 * order, and the Parcel constructor mirrors it step for step.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CircleHomeBean implements Parcelable {
    private CircleNewsBean scnews;//校园圈
    private CircleNewsBean clnews;//班级圈
    private List<EventBriefBean> selfEvents=new ArrayList<>();//待评事件
    private List<EventBriefBean> eventIngList=new ArrayList<>();//待办事件
    private List<EventBriefBean> classEvents=new ArrayList<>();//班级事件
    /**
     * Starts null and stays null unless set; writeParcelable and readParcelable carry a null
     * through the Parcel unchanged, as they do for scnews and clnews.
     */
    private EventBriefBean schoolEvent;

    public CircleHomeBean() {
    }

    public List<EventBriefBean> getClassEvents() {
        return classEvents;
    }

    /**
     * A null list passed to any of the list setters is written by writeTypedList as a null marker
     * and comes back null from createTypedArrayList, not as an empty list.
     */
    public void setClassEvents(List<EventBriefBean> classEvents) {
        this.classEvents = classEvents;
    }

    public CircleNewsBean getScnews() {
        return scnews;
    }

    public void setScnews(CircleNewsBean scnews) {
        this.scnews = scnews;
    }

    public CircleNewsBean getClnews() {
        return clnews;
    }

    public void setClnews(CircleNewsBean clnews) {
        this.clnews = clnews;
    }

    public List<EventBriefBean> getSelfEvents() {
        return selfEvents;
    }

    public void setSelfEvents(List<EventBriefBean> selfEvents) {
        this.selfEvents = selfEvents;
    }

    public List<EventBriefBean> getEventIngList() {
        return eventIngList;
    }

    public void setEventIngList(List<EventBriefBean> eventIngList) {
        this.eventIngList = eventIngList;
    }

    public EventBriefBean getSchoolEvent() {
        return schoolEvent;
    }

    public void setSchoolEvent(EventBriefBean schoolEvent) {
        this.schoolEvent = schoolEvent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.scnews, flags);
        dest.writeParcelable(this.clnews, flags);
        dest.writeTypedList(this.selfEvents);
        dest.writeTypedList(this.eventIngList);
        // schoolEvent sits between eventIngList and classEvents in the stream. The constructor
        // reads it at the same point, so reordering either side misaligns every later field.
        dest.writeParcelable(this.schoolEvent, flags);
        dest.writeTypedList(this.classEvents);
    }

    protected CircleHomeBean(Parcel in) {
        this.scnews = in.readParcelable(CircleNewsBean.class.getClassLoader());
        this.clnews = in.readParcelable(CircleNewsBean.class.getClassLoader());
        this.selfEvents = in.createTypedArrayList(EventBriefBean.CREATOR);
        this.eventIngList = in.createTypedArrayList(EventBriefBean.CREATOR);
        this.schoolEvent = in.readParcelable(EventBriefBean.class.getClassLoader());
        this.classEvents = in.createTypedArrayList(EventBriefBean.CREATOR);
    }

    public static final Creator<CircleHomeBean> CREATOR = new Creator<CircleHomeBean>() {
        @Override
        public CircleHomeBean createFromParcel(Parcel source) {
            return new CircleHomeBean(source);
        }

        @Override
        public CircleHomeBean[] newArray(int size) {
            return new CircleHomeBean[size];
        }
    };
}
