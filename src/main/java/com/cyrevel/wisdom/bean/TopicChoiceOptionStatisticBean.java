/*
 * Records one option of a choice question: its id, its character label and the users who chose it.
 * It can also join those users' names into one comma-separated string. The id, label and user list
 * go through a Parcel. The joined string is built on demand by initStudentsName.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicChoiceOptionStatisticBean implements Parcelable {
    private int optionId;
    private String optionChar;
    private List<UserModule> userList;
    private String studentsName;

    public TopicChoiceOptionStatisticBean() {
        userList = new ArrayList<>();
    }

    protected TopicChoiceOptionStatisticBean(Parcel in) {
        optionId = in.readInt();
        optionChar = in.readString();
        userList = in.createTypedArrayList(UserModule.CREATOR);
    }

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public String getOptionChar() {
        return optionChar;
    }

    public void setOptionChar(String optionChar) {
        this.optionChar = optionChar;
    }

    public List<UserModule> getUserList() {
        return userList;
    }

    public void setUserList(List<UserModule> userList) {
        this.userList = userList;
    }

    /**
     * Returns null until initStudentsName has run. The value is not carried across a Parcel.
     */
    public String getStudentsName() {
        return studentsName;
    }

    /**
     * Call this again after userList changes, since the string does not refresh on its own.
     */
    public void initStudentsName() {
        StringBuilder sb = new StringBuilder("");
        for (UserModule bean : userList) {
            // A comma goes in only once the builder already holds text, so names "A" and "B" give
            // "A,B". An empty userList gives "", and an empty first name means no comma appears
            // before the second name.
            if (!TextUtils.isEmpty(sb)) {
                sb.append(",");
            }
            sb.append(bean.getUserName());
        }
        studentsName = sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(optionId);
        dest.writeString(optionChar);
        dest.writeTypedList(userList);
    }

    public static final Creator<TopicChoiceOptionStatisticBean> CREATOR = new Creator<TopicChoiceOptionStatisticBean>() {
        @Override
        public TopicChoiceOptionStatisticBean createFromParcel(Parcel in) {
            return new TopicChoiceOptionStatisticBean(in);
        }

        @Override
        public TopicChoiceOptionStatisticBean[] newArray(int size) {
            return new TopicChoiceOptionStatisticBean[size];
        }
    };
}
