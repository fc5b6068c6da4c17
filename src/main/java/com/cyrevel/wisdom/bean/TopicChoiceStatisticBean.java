/*
 * Groups the per-option statistics of one question item under that item's id and passes them
 * through a Parcel. The constructor starts with an empty option list. Each
 * TopicChoiceOptionStatisticBean in the list is written and rebuilt by its own parcel code.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TopicChoiceStatisticBean implements Parcelable {
    private int itemId;
    private List<TopicChoiceOptionStatisticBean> optionList;

    public TopicChoiceStatisticBean() {
        optionList = new ArrayList<>();
    }

    /**
     * Reads the id before the list, matching writeToParcel. The options come back without their
     * joined student names, so initStudentsName must rebuild them.
     */
    protected TopicChoiceStatisticBean(Parcel in) {
        itemId = in.readInt();
        optionList = in.createTypedArrayList(TopicChoiceOptionStatisticBean.CREATOR);
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public List<TopicChoiceOptionStatisticBean> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<TopicChoiceOptionStatisticBean> optionList) {
        this.optionList = optionList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemId);
        dest.writeTypedList(optionList);
    }

    public static final Creator<TopicChoiceStatisticBean> CREATOR = new Creator<TopicChoiceStatisticBean>() {
        @Override
        public TopicChoiceStatisticBean createFromParcel(Parcel in) {
            return new TopicChoiceStatisticBean(in);
        }

        @Override
        public TopicChoiceStatisticBean[] newArray(int size) {
            return new TopicChoiceStatisticBean[size];
        }
    };
}
