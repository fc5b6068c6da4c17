/*
 * Holds one stress entry whose getters each fall back from a primary field to an alternative one,
 * so data keyed either way in JSON reads the same. Fields travel through a Parcel in the order
 * enChar, phonetic, overall, ref, ref_stress, score, on both the write and the read side.
 */
package com.galnerex;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class XSSingStress implements Parcelable {

    @SerializedName("char")
    private String enChar;

    /**
     * An enChar that is null or empty falls back to phonetic.
     */
    public String getEnChar() {
        if(TextUtils.isEmpty(enChar)){
            return phonetic;
        }
        return enChar;
    }

    public void setEnChar(String enChar) {
        this.enChar = enChar;
    }

    private String phonetic;

    private int ref;
    /**
     * A ref of 0 is treated as unset and ref_stress is returned instead; for example, ref 0 with
     * ref_stress 1 gives 1.
     */
    public int getRef() {
        return ref==0?ref_stress:ref;
    }

    public void setRef(int ref) {
        this.ref = ref;
    }

    /**
     * The same rule applies here: a score of 0 falls back to overall, so score 0 with overall 90
     * yields 90.
     */
    public int getScore() {
        return score==0?overall:score;
    }

    public void setScore(int score) {
        this.score = score;
    }


    private int score;


    private int  overall;
    private int ref_stress;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.enChar);
        dest.writeString(this.phonetic);
        dest.writeInt(this.overall);
        dest.writeInt(this.ref);
        dest.writeInt(this.ref_stress);
        dest.writeInt(this.score);
    }

    public XSSingStress() {
    }

    protected XSSingStress(Parcel in) {
        this.enChar = in.readString();
        this.phonetic = in.readString();
        this.overall = in.readInt();
        this.ref = in.readInt();
        this.ref_stress = in.readInt();
        this.score = in.readInt();
    }

    public static final Parcelable.Creator<XSSingStress> CREATOR = new Parcelable.Creator<XSSingStress>() {
        @Override
        public XSSingStress createFromParcel(Parcel source) {
            return new XSSingStress(source);
        }

        @Override
        public XSSingStress[] newArray(int size) {
            return new XSSingStress[size];
        }
    };
}
