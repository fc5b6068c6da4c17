/*
 * Holds the result of one input field: its id, an int isRight and the answer text. These three
 * values pass through a Parcel in that order.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicFillBlankResult implements Parcelable {
    private String inputId;
    /**
     * Stored as an int rather than a boolean. This class gives no meaning to particular values,
     * and the field defaults to 0.
     */
    private int isRight;
    private String answer;

    public String getInputId() {
        return inputId;
    }

    public void setInputId(String inputId) {
        this.inputId = inputId;
    }

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, then isRight, then answer. The Parcel constructor must read them in the same
        // order, since swapping a string and an int would misread every later field.
        dest.writeString(this.inputId);
        dest.writeInt(this.isRight);
        dest.writeString(this.answer);
    }

    public TopicFillBlankResult() {
    }

    protected TopicFillBlankResult(Parcel in) {
        this.inputId = in.readString();
        this.isRight = in.readInt();
        this.answer = in.readString();
    }

    public static final Parcelable.Creator<TopicFillBlankResult> CREATOR = new Parcelable.Creator<TopicFillBlankResult>() {
        @Override
        public TopicFillBlankResult createFromParcel(Parcel source) {
            return new TopicFillBlankResult(source);
        }

        @Override
        public TopicFillBlankResult[] newArray(int size) {
            return new TopicFillBlankResult[size];
        }
    };
}
