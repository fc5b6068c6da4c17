/*
 * Carries an integer code together with either a score or a PictureBookBean. The code and book can
 * be written to and rebuilt from an Android Parcel.
 */
package com.cyrevel.wisdom.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrevel.wisdom.bean.PictureBookBean;

public class IntroductionBookEventMessage implements Parcelable {

    private int what = 0;
    /**
     * The score is not written to the Parcel, so a message rebuilt from one always has score 0.
     */
    private float score = 0;

    private PictureBookBean pictureBookBean;

    /**
     * Leaves the code 0, the score 0 and the book null.
     */
    public IntroductionBookEventMessage() {
    }

    public IntroductionBookEventMessage(float score, int what) {
        this.score = score;
        this.what = what;
    }

    public IntroductionBookEventMessage(PictureBookBean pictureBookBean, int what) {
        this.pictureBookBean = pictureBookBean;
        this.what = what;
    }

    public PictureBookBean getPictureBookBean() {
        return pictureBookBean;
    }

    public void setPictureBookBean(PictureBookBean pictureBookBean) {
        this.pictureBookBean = pictureBookBean;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the code first, then the book with flags 0; a null book is allowed and reads back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.what);
        dest.writeParcelable(this.pictureBookBean, 0);
    }


    /**
     * The book's class loader is passed so the Parcel can find PictureBookBean's creator when
     * rebuilding it.
     */
    protected IntroductionBookEventMessage(Parcel in) {
        this.what = in.readInt();
        this.pictureBookBean = in.readParcelable(PictureBookBean.class.getClassLoader());
    }

    public static final Creator<IntroductionBookEventMessage> CREATOR = new Creator<IntroductionBookEventMessage>() {
        @Override
        public IntroductionBookEventMessage createFromParcel(Parcel source) {
            return new IntroductionBookEventMessage(source);
        }

        @Override
        public IntroductionBookEventMessage[] newArray(int size) {
            return new IntroductionBookEventMessage[size];
        }
    };

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
