/*
 * Describes one pinyin fill-in option: the pinyin text, the option word, and the width, height and
 * starting x and y of its placeholder box. Strings start at "" and numbers at 0. writeToParcel and
 * the protected constructor carry all six fields in one order that must stay the same on both
 * sides.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PinyinBlankOptionBean implements Parcelable {

    /*拼音项*/
    private String optionSpell = "";

    /*选项*/
    private String optionWord = "";

    /*占位框的宽度*/
    private int spellWidth = 0;

    /*占位框的高度*/
    private int spellHeight = 0;

    /*占位框的起始X轴*/
    private int startX = 0;

    /*占位框的起始Y轴*/
    private int startY = 0;

    public PinyinBlankOptionBean() {
    }

    public int getSpellHeight() {
        return spellHeight;
    }

    public void setSpellHeight(int spellHeight) {
        this.spellHeight = spellHeight;
    }

    public int getStartX() {
        return startX;
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public int getStartY() {
        return startY;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }

    public int getSpellWidth() {
        return spellWidth;
    }

    public void setSpellWidth(int spellWidth) {
        this.spellWidth = spellWidth;
    }


    public String getOptionSpell() {
        return optionSpell;
    }

    public void setOptionSpell(String optionSpell) {
        this.optionSpell = optionSpell;
    }

    public String getOptionWord() {
        return optionWord;
    }

    public void setOptionWord(String optionWord) {
        this.optionWord = optionWord;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two strings go first, then width, height, startX and startY; the constructor must
        // read in this order, and the getters' order is no guide to it.
        dest.writeString(this.optionSpell);
        dest.writeString(this.optionWord);
        dest.writeInt(this.spellWidth);
        dest.writeInt(this.spellHeight);
        dest.writeInt(this.startX);
        dest.writeInt(this.startY);
    }

    /**
     * Rebuilds an option from a parcel in writeToParcel's order, replacing all defaults.
     */
    protected PinyinBlankOptionBean(Parcel in) {
        this.optionSpell = in.readString();
        this.optionWord = in.readString();
        this.spellWidth = in.readInt();
        this.spellHeight = in.readInt();
        this.startX = in.readInt();
        this.startY = in.readInt();
    }

    /**
     * Lets Android recreate options from a parcel and allocate typed arrays of them.
     */
    public static final Parcelable.Creator<PinyinBlankOptionBean> CREATOR = new Parcelable.Creator<PinyinBlankOptionBean>() {
        @Override
        public PinyinBlankOptionBean createFromParcel(Parcel source) {
            return new PinyinBlankOptionBean(source);
        }

        @Override
        public PinyinBlankOptionBean[] newArray(int size) {
            return new PinyinBlankOptionBean[size];
        }
    };
}
