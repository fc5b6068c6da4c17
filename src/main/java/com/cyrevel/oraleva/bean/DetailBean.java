/*
 * Holds one word's or character's scores in engine-neutral form: a score, a tone and its score,
 * and lists of StressBean and PhoneBean entries for finer detail. It is filled through setters,
 * and every nested type is Serializable, so a whole EvaResultBean with its details can be
 * serialized.
 */
package com.cyrevel.oraleva.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Score of one word (or Chinese character) of an evaluation, with its stress and phone scores.
 */
public class DetailBean implements Serializable {

    /**
     * chn_char keeps its underscored name because no annotation renames it.
     */
    private String chn_char;
    /**
     * char is a Java keyword, so Gson maps the JSON key "char" onto charX; the nested beans use
     * the same mapping.
     */
    @SerializedName("char")
    private String charX;
    private int tone;
    private double score;
    private double toneScore;
    private List<StressBean> stress;
    private List<PhoneBean> phone;

    public void setChn_char(String chn_char) {
        this.chn_char = chn_char;
    }

    public void setCharX(String charX) {
        this.charX = charX;
    }

    public void setTone(int tone) {
        this.tone = tone;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setToneScore(double toneScore) {
        this.toneScore = toneScore;
    }

    public void setStress(List<StressBean> stress) {
        this.stress = stress;
    }

    public void setPhone(List<PhoneBean> phone) {
        this.phone = phone;
    }

    public static class StressBean implements Serializable {
        @SerializedName("char")
        private String charX;
        private int ref;
        private double score;

        public void setCharX(String charX) {
            this.charX = charX;
        }

        public void setRef(int ref) {
            this.ref = ref;
        }

        public void setScore(double score) {
            this.score = score;
        }
    }

    public static class PhoneBean implements Serializable {
        @SerializedName("char")
        private String charX;
        private double score;

        public void setCharX(String charX) {
            this.charX = charX;
        }

        public void setScore(double score) {
            this.score = score;
        }
    }
}
