/*
 * Holds the scoring detail for one entry: its text in two forms, an integer score, a tone, and
 * lists of phone and stress entries, filled by Gson from JSON or rebuilt from a Parcel. Several
 * getters merge alternative sources. When a primary field is empty or zero, they fall back to a
 * sibling field or to the nested ScoresBean, so callers read one value whichever JSON shape filled
 * the object. getPhoneJsonArray and getStressJsonArray turn the phone and stress lists back into
 * JSON strings through the fallback getters of XSSingPhone and XSSingStress. writeToParcel and the
 * Parcel constructor share one fixed field order and must be changed together.
 */
package com.galnerex;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XSSingDetail implements Parcelable {
    public static final int TYPE_WORK=1;
    public static final int TYPE_MARK=2;

    /**
     * Nested block that getStress and getToneScore use as a fallback source; it stays null unless
     * JSON or the Parcel supplies it, and both getters check for that before using it.
     */
    private XSSingDetail.ScoresBean scores;


    /**
     * Gson fills this from the dp_type key; the -1 initializer stays when that key is absent,
     * which tells a missing key apart from an explicit 0.
     */
    @SerializedName("dp_type")
    private int dpType=-1;

    public int getDpType() {
        return dpType;
    }

    public void setDpType(int dpType) {
        this.dpType = dpType;
    }

    /**
     * Returns phone unless it is null or empty, and otherwise the phonemes list, so data arriving
     * under either JSON key reaches callers; when both are empty the empty phonemes list is
     * returned.
     */
    public List<XSSingPhone> getPhone() {
        if(phone ==null||phone.size()==0){
            return phonemes;
        }
        return phone;
    }

    public void setPhone(List<XSSingPhone> phone) {
        this.phone = phone;
    }

    /**
     * Falls back to the stress list inside scores only when the top-level list is null or empty
     * and scores exists; with no scores the top-level value is returned as is, even if empty. The
     * fallback is the list object held by ScoresBean, so changes made through it show up there
     * too.
     */
    public List<XSSingStress> getStress() {
       if((stress ==null || stress.size()==0)&&scores!=null){

            return scores.getStress();
        }
        return stress;
    }

    /**
     * A toneScore of 0 is treated as unset, and when scores is present the nested tone replaces
     * it: toneScore 0 with scores.tone 80 gives 80, while toneScore 0 with no scores gives 0, so a
     * real 0 cannot be told from a missing one.
     */
    public int getToneScore() {
        if(toneScore ==0&&scores!=null){
            return scores.getTone();
        }
        return toneScore;
    }

    public void setToneScore(int toneScore) {
        this.toneScore = toneScore;
    }

    public ScoresBean getScores() {
        return scores;
    }

    public void setStress(List<XSSingStress> stress) {
        this.stress = stress;
    }

    /**
     * Falls back to the enChar field directly rather than to getEnChar, so rawchar never feeds
     * this result: with chChar empty, enChar "a" and rawchar "b", this returns "a" while getEnChar
     * returns "b".
     */
    public String getChChar() {
        if(TextUtils.isEmpty(chChar)){
            return enChar;
        }
        return chChar;
    }

    public void setChChar(String chChar) {
        this.chChar = chChar;
    }

    /**
     * A non-empty rawchar wins over the char value; rawchar has no setter, so only Gson or the
     * Parcel can set it.
     */
    public String getEnChar() {
       if(!TextUtils.isEmpty(rawchar)){
           return rawchar;
       }
        return enChar;
    }

    public void setEnChar(String enChar) {
        this.enChar = enChar;
    }

    @SerializedName("char")
    private String enChar;

    @SerializedName("chn_char")
    private String chChar;
    private String rawchar;

    private int score;
    private int toneScore;

    public String getTone() {
        return tone;
    }

    public void setTone(String tone) {
        this.tone = tone;
    }

    private String tone;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Loops over the phone field itself rather than getPhone, so the phonemes fallback does not
     * apply here. Each entry's fallback text goes under both the phone and phoneme keys, and its
     * fallback score goes under pronunciation. A JSONException ends the loop but keeps the objects
     * already added, and an empty result returns an empty string rather than "[]".
     */
    public String getPhoneJsonArray(){
        JSONArray jsonArray=new JSONArray();
        try {
            for (XSSingPhone p : phone) {
                JSONObject  object=new JSONObject();
                object.put("phone",p.getEnChar());
                object.put("phoneme",p.getEnChar());
                object.put("pronunciation",p.getScore());
                jsonArray.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(jsonArray.length()>0){
            return jsonArray.toString();
        }
        return "";
    }
    /**
     * Follows the same pattern over the stress field, writing the fallback text, score and
     * reference value of each entry. The scores fallback of getStress is not applied here, and an
     * empty list yields an empty string.
     */
    public String getStressJsonArray(){
        JSONArray jsonArray=new JSONArray();
        try {
            for (XSSingStress p : stress) {
                JSONObject  object=new JSONObject();
                object.put("phonetic",p.getEnChar());
                object.put("overall",p.getScore());
                object.put("ref_stress",p.getRef());
                jsonArray.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(jsonArray.length()>0){
            return jsonArray.toString();
        }
        return  "";
    }

    /**
     * Both phone lists start empty, so an object built fresh or by Gson without those keys can
     * still be iterated; the Parcel constructor replaces them with whatever was written.
     */
    private List<XSSingPhone> phone=new ArrayList<>();
    private List<XSSingPhone> phonemes =new ArrayList<>();

    private List<XSSingStress> stress=new ArrayList<>();

    /**
     * Nested score block with its own pronunciation, overall, tone and stress list; it is written
     * to and read from a Parcel in that same order.
     */
    public   static class ScoresBean implements Parcelable {
        private int pronunciation;


        public int getTone() {
            return tone;
        }

        public void setTone(int tone) {
            this.tone = tone;
        }

        private int tone;
        private int overall;
        private ArrayList<XSSingStress> stress;

        public int getPronunciation() {
            return pronunciation;
        }

        public void setPronunciation(int pronunciation) {
            this.pronunciation = pronunciation;
        }

        public int getOverall() {
            return overall;
        }

        public void setOverall(int overall) {
            this.overall = overall;
        }

        public ArrayList<XSSingStress> getStress() {
            return stress;
        }

        public void setStress(ArrayList<XSSingStress> stress) {
            this.stress = stress;
        }

        public ScoresBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.pronunciation);
            dest.writeInt(this.overall);
            dest.writeInt(this.tone);
            dest.writeTypedList(this.stress);
        }

        protected ScoresBean(Parcel in) {
            this.pronunciation = in.readInt();
            this.overall = in.readInt();
            this.tone = in.readInt();
            this.stress = in.createTypedArrayList(XSSingStress.CREATOR);
        }

        public static final Parcelable.Creator<ScoresBean> CREATOR = new Parcelable.Creator<ScoresBean>() {
            @Override
            public ScoresBean createFromParcel(Parcel source) {
                return new ScoresBean(source);
            }

            @Override
            public ScoresBean[] newArray(int size) {
                return new ScoresBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.enChar);
        dest.writeString(this.chChar);
        dest.writeString(this.rawchar);
        dest.writeString(this.tone);
        dest.writeInt(this.toneScore);
        dest.writeInt(this.dpType);
        dest.writeInt(this.score);
        dest.writeTypedList(this.phone);
        dest.writeTypedList(this.phonemes);
        dest.writeParcelable(this.scores, flags);
        dest.writeTypedList(this.stress);
    }

    public XSSingDetail() {
    }

    protected XSSingDetail(Parcel in) {
        this.enChar = in.readString();
        this.chChar = in.readString();
        this.rawchar=in.readString();
        this.tone=in.readString();
        this.toneScore=in.readInt();
        this.dpType=in.readInt();
        this.score = in.readInt();
        this.phone = in.createTypedArrayList(XSSingPhone.CREATOR);
        this.phonemes = in.createTypedArrayList(XSSingPhone.CREATOR);
        // ScoresBean's class loader lets readParcelable resolve the class name that
        // writeParcelable stored.
        this.scores = in.readParcelable(ScoresBean.class.getClassLoader());
        this.stress = in.createTypedArrayList(XSSingStress.CREATOR);
    }

    public static final Parcelable.Creator<XSSingDetail> CREATOR = new Parcelable.Creator<XSSingDetail>() {
        @Override
        public XSSingDetail createFromParcel(Parcel source) {
            return new XSSingDetail(source);
        }

        @Override
        public XSSingDetail[] newArray(int size) {
            return new XSSingDetail[size];
        }
    };
}
