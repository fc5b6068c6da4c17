/*
 * Holds one phone entry's text and score, filled by Gson or rebuilt from a Parcel. Its getters
 * choose between alternative fields, so callers see one value whichever JSON keys were present.
 */
package com.galnerex;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class XSSingPhone implements Parcelable {

    @SerializedName("char")
    private String enChar;
    private String phone;
    private String phoneme;
    private String pherr;
    private String phid;
    private int score;
    private int pronunciation;

    /**
     * Tries enChar, then phone, then phoneme, taking the first non-empty one. For example, enChar
     * empty, phone empty and phoneme "x" returns "x". If all three are empty, phoneme's own value
     * (null or empty) is returned.
     */
    public String getEnChar() {
        if(TextUtils.isEmpty(enChar)){

            if(TextUtils.isEmpty(phone)){
                return phoneme;
            }
            return phone;
        }
        return enChar;
    }

    public void setEnChar(String enChar) {
        this.enChar = enChar;
    }

    public String getPherr() {
        return pherr;
    }

    public void setPherr(String pherr) {
        this.pherr = pherr;
    }

    public String getPhid() {
        return phid;
    }

    public void setPhid(String phid) {
        this.phid = phid;
    }

    /**
     * A score of 0 counts as unset and pronunciation is used instead: score 0 with pronunciation
     * 75 gives 75, while score 60 gives 60 whatever pronunciation holds.
     */
    public int getScore() {
        return score==0?pronunciation:score;
    }

    public void setScore(int score) {
        this.score = score;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.enChar);
        dest.writeString(this.phone);
        dest.writeString(this.phoneme);
        dest.writeString(this.pherr);
        dest.writeString(this.phid);
        dest.writeInt(this.score);
        dest.writeInt(this.pronunciation);
    }

    public XSSingPhone() {
    }

    protected XSSingPhone(Parcel in) {
        this.enChar = in.readString();
        this.phone = in.readString();
        this.phoneme = in.readString();
        this.pherr = in.readString();
        this.phid = in.readString();
        this.score = in.readInt();
        this.pronunciation = in.readInt();
    }

    public static final Parcelable.Creator<XSSingPhone> CREATOR = new Parcelable.Creator<XSSingPhone>() {
        @Override
        public XSSingPhone createFromParcel(Parcel source) {
            return new XSSingPhone(source);
        }

        @Override
        public XSSingPhone[] newArray(int size) {
            return new XSSingPhone[size];
        }
    };
}
