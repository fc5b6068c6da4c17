/*
 * Carries one answer record: an id that starts at -1, two string arrays that start empty, and an
 * isUnsort flag. writeToParcel writes the int, both arrays and then the flag as a byte, and the
 * Parcel constructor reads them back in the same order.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SingleFBCorrectBean implements Parcelable {
    private int answerId = -1;
    /**
     * Empty arrays instead of null spare callers a null check on a new bean; a null array set
     * later is written as a null marker and read back as null by createStringArray.
     */
    private String[] answerContent = new String[]{};
    private String[] answerText = new String[]{};
    private boolean isUnsort = false;

    public SingleFBCorrectBean() {
    }

    protected SingleFBCorrectBean(Parcel in) {
        answerId = in.readInt();
        answerContent = in.createStringArray();
        answerText = in.createStringArray();
        // The flag travels as a byte, 1 for true and 0 for false; on reading, any nonzero byte
        // counts as true.
        isUnsort = in.readByte() != 0;
    }

    public static final Creator<SingleFBCorrectBean> CREATOR = new Creator<SingleFBCorrectBean>() {
        @Override
        public SingleFBCorrectBean createFromParcel(Parcel in) {
            return new SingleFBCorrectBean(in);
        }

        @Override
        public SingleFBCorrectBean[] newArray(int size) {
            return new SingleFBCorrectBean[size];
        }
    };

    public boolean isUnsort() {
        return isUnsort;
    }

    public void setUnsort(boolean unsort) {
        isUnsort = unsort;
    }

    public int getAnswerId() {
        return answerId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    /**
     * Returns the array itself, so writing into its slots changes this bean.
     */
    public String[] getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String[] answerContent) {
        this.answerContent = answerContent;
    }

    public String[] getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String[] answerText) {
        this.answerText = answerText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(answerId);
        dest.writeStringArray(answerContent);
        dest.writeStringArray(answerText);
        dest.writeByte((byte) (isUnsort ? 1 : 0));
    }
}
