/*
 * Holds one text to be read aloud, the learner's recording of it and its score, and turns a stored
 * JSON score result into colored text and JSON strings. The raw result string is parsed lazily by
 * initResult, which fills details, fluency, integrity and accuracy. getSpeechEvaluationScore runs
 * that parse whenever fluency is still null, and setSpeechEvaluationResult clears fluency so that
 * the next score read parses the new string. The parsed details are then matched back onto
 * evaluationText, either to color each token by its score or to serialize them in two JSON
 * layouts. The object, parsed details and fluency included, is passed between Android components
 * as a Parcelable with a fixed field order.
 */
package com.cyrevel.wisdom.bean;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.galnerex.XSSingDetail;
import com.galnerex.XSSingFluency;
import com.cyrevel.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson fills the annotated fields from the server keys texten, textch and mp3Url; the other fields
 * keep their own names.
 */
public class SpeechValuationBean implements Parcelable {
    private String id = "", pid = "";
    @SerializedName("texten")
    private String evaluationText = "";
    /**
     * Optional display form of the text; its getter falls back to evaluationText when this is null
     * or empty.
     */
    private String evaluationTextWithPin = "";

    @SerializedName("textch")
    private String chinese = "";
    private String ptitle = "";
    @SerializedName("mp3Url")
    private String webVoicePath = "";
    private String localWavVoicePath = "";
    private String localMP3VoicePath = "";
    private int playUserVoiceState = 0;
    private int playOriginalVoiceState = 0;
    private String speechEvaluationResult = "";
    /**
     * -1 means no score yet; resetSpeechValuation puts it back to -1.
     */
    private double speechEvaluationScore = -1.0;
    private String pinYin;
    private int tone;
    /**
     * Stays -1 until set. States 0 and 1 make getDetailsJsonArray write the English token, states
     * 2 and 3 make getWordSpannableString match the Chinese token, and state 3 changes the
     * middle-band color.
     */
    private int evalState = -1;
    private int isNew = -1;

    public int getTone() {
        return tone;
    }

    public void setTone(int tone) {
        this.tone = tone;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    /**
     * Filled by initResult from the result's "details" array and may become null when that key is
     * missing, so readers check for null.
     */
    private List<XSSingDetail> details = new ArrayList<>();
    private List<XSSingDetail> detailsUpdate = new ArrayList<>();
    private XSSingFluency fluency;
    /**
     * Both stay -1 until initResult runs; it reads them with optInt, so a missing key gives 0, not
     * -1.
     */
    private int integrity = -1;
    private int accuracy = -1;

    private int duration = 0;

    public SpeechValuationBean() {

    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public XSSingFluency getFluency() {
        return fluency;
    }

    public void setFluency(XSSingFluency fluency) {
        this.fluency = fluency;
    }

    public int getIntegrity() {
        return integrity;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }


    public List<XSSingDetail> getDetails() {
        return details;
    }


    public static final int TYPE_ORI = 0;
    public static final int TYPE_CHIVOX = 1;
    public static final int TYPE_SING_SOUND = 1;

    public String getId() {
        return id;
    }

    public String getEvaluationText() {
        return evaluationText;
    }

    public void setEvaluationText(String evaluationText) {
        this.evaluationText = evaluationText;
    }

    public void setEvaluationTextWithPin(String evaluationTextWithPin) {
        this.evaluationTextWithPin = evaluationTextWithPin;
    }

    public String getEvaluationTextWithPin() {
        if (TextUtils.isEmpty(evaluationTextWithPin)) {
            return evaluationText;
        }
        return evaluationTextWithPin;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    //状态为0且文本含空格（半角或全角）时按1返回
    public int getEvalState() {
        // For example, evalState 0 with the text "good morning" reports 1, while the stored field
        // keeps 0.
        if (evalState == 0 && !TextUtils.isEmpty(evaluationText) && (evaluationText.contains(" ") || evaluationText.contains("　"))) {
            return 1;
        }
        return evalState;
    }

    public void setEvalState(int evalState) {
        this.evalState = evalState;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public String getPtitle() {
        return ptitle;
    }

    public String getSpeechEvaluationResult() {
        return speechEvaluationResult;
    }

    public void setSpeechEvaluationResult(String speechEvaluationResult) {
        this.speechEvaluationResult = speechEvaluationResult;
        // Clearing fluency makes the next getSpeechEvaluationScore call parse the new result
        // string.
        this.fluency = null;
    }

    /**
     * Parses on demand and returns the stored score unless two of accuracy, fluency overall and
     * integrity are exactly 100 and the third is at least 95. For example, accuracy 97 with
     * fluency 100 and integrity 100 returns 100, while accuracy 94 with the same others returns
     * the stored score.
     */
    public double getSpeechEvaluationScore() {
        if (getFluency() == null) {
            // initResult leaves fluency null when the result string is empty or not valid JSON,
            // because the exception is caught and printed.
            initResult();
        }
        if (getFluency() == null) {
            return speechEvaluationScore;
        }
        int accuracyScore = getAccuracy();
        int fluencyScore = getFluency().getOverall();
        int integrityScore = getIntegrity();
        if (accuracyScore == 100 && fluencyScore == 100 && integrityScore >= 95) {
            return 100;
        }
        if (integrityScore == 100 && fluencyScore == 100 && accuracyScore >= 95) {
            return 100;
        }
        if (accuracyScore == 100 && integrityScore == 100 && fluencyScore >= 95) {
            return 100;
        }
        return speechEvaluationScore;
    }

    public void setSpeechEvaluationScore(double speechEvaluationScore) {
        this.speechEvaluationScore = speechEvaluationScore;
    }

    public String getLocalWavVoicePath() {
        return localWavVoicePath;
    }

    public void setLocalWavVoicePath(String localWavVoicePath) {
        this.localWavVoicePath = localWavVoicePath;
    }

    public String getLocalMP3VoicePath() {
        return localMP3VoicePath;
    }

    public void setLocalMP3VoicePath(String localMP3VoicePath) {
        this.localMP3VoicePath = localMP3VoicePath;
    }

    public int getPlayOriginalVoiceState() {
        return playOriginalVoiceState;
    }

    public void setPlayOriginalVoiceState(int playOriginalVoiceState) {
        this.playOriginalVoiceState = playOriginalVoiceState;
    }

    public int getPlayUserVoiceState() {
        return playUserVoiceState;
    }

    public void setPlayUserVoiceState(int playUserVoiceState) {
        this.playUserVoiceState = playUserVoiceState;
    }

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public String getWebVoicePath() {
        return webVoicePath;
    }

    public void setWebVoicePath(String webVoicePath) {
        this.webVoicePath = webVoicePath;
    }

    /**
     * Only the WAV path is checked; the MP3 path plays no part in the answer.
     */
    public boolean canPlayLocalVoice() {
        if (TextUtils.isEmpty(localWavVoicePath)) {
            return false;
        }
        File file = new File(localWavVoicePath);
        return file.exists() && file.length() > 0;
    }

    /**
     * This clears the recording, its result and the parsed details, fluency, integrity and accuracy.
     */
    public void resetSpeechValuation() {
        // The text, ids, evalState, duration and web voice path are kept, so the same item can be
        // recorded and scored again.
        localMP3VoicePath = "";
        localWavVoicePath = "";
        playUserVoiceState = 0;
        playOriginalVoiceState = 0;
        speechEvaluationResult = "";
        speechEvaluationScore = -1;
        details = new ArrayList<>();
        fluency = null;
        integrity = -1;
        accuracy = -1;
    }


    /**
     * Parses speechEvaluationResult into integrity, accuracy, details and fluency. A parse failure
     * is printed and swallowed, and any fields assigned before it keep their new values; for
     * example, integrity can already be updated while details still hold the old list.
     */
    public void initResult() {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(speechEvaluationResult);
            String detailString = jsonObject.optString("details");
            String fluencyJson = jsonObject.optString("fluency");
            // Wraps a bare value so that the same Gson call can parse it. For example, "fluency":
            // 72 becomes {"overall":"72"}, and a missing key becomes {"overall":"0"}.
            if (!fluencyJson.startsWith("{")) {
                //老的测评结果流畅度是一个int 类型
                JSONObject ob = new JSONObject();
                if (TextUtils.isEmpty(fluencyJson)) {
                    fluencyJson = "0";
                }
                ob.put("overall", fluencyJson);
                fluencyJson = ob.toString();
            }
            integrity = jsonObject.optInt("integrity");
            accuracy = jsonObject.optInt("accuracy");
            if (accuracy == 0) { //兼容老分数
                accuracy = jsonObject.optInt("pronunciation");
            }
            // Gson returns null for an empty string, so a result without "details" sets details to
            // null.
            details = gson.fromJson(detailString, new TypeToken<List<XSSingDetail>>() {
            }.getType());
            fluency = gson.fromJson(fluencyJson, XSSingFluency.class);
            if (fluency != null) {
                // A zero integrity or zero accuracy forces fluency overall to 0, whatever value
                // was parsed.
                if (integrity == 0 || accuracy == 0) {
                    fluency.setOverall(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one object per detail, holding phonemes, a scores object and the score. In that
     * scores object, overall and pronunciation both carry the detail score. Returns "[]" when the
     * text or the details are empty. Each put has its own try, so a bad phoneme or stress array
     * drops only that field, not the whole object.
     */
    public String getDetailsJsonArray() {
        if (TextUtils.isEmpty(evaluationText) || details == null || details.size() == 0) {
            return "[]";
        }
        JSONArray array = new JSONArray();
        for (int i = 0; i < details.size(); i++) {
            XSSingDetail detail = details.get(i);
            JSONObject ob = new JSONObject();
            try {
                if (!TextUtils.isEmpty(detail.getPhoneJsonArray())) {
                    ob.put("phonemes", new JSONArray(detail.getPhoneJsonArray()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                JSONObject scoresObj = new JSONObject();
                scoresObj.put("overall", detail.getScore());
                scoresObj.put("tone", detail.getToneScore());
                scoresObj.put("pronunciation", detail.getScore());
                if (!TextUtils.isEmpty(detail.getStressJsonArray())) {
                    scoresObj.put("stress", new JSONArray(detail.getStressJsonArray()));
                }
                ob.put("scores", scoresObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                ob.put("score", detail.getScore());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // States 0 and 1 write one char, preferring the English token. The other states write
            // the Chinese token twice, as char and as chn_char, together with its tone.
            if (getEvalState() == 0 || getEvalState() == 1) {
                try {
                    ob.put("char", TextUtils.isEmpty(detail.getEnChar()) ? detail.getChChar() : detail.getEnChar());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    ob.put("char", detail.getChChar());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    ob.put("chn_char", detail.getChChar());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    ob.put("tone", detail.getTone());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            array.put(ob);
        }
        return array.toString();
    }


    public static void main(String[] args) {
        String[] ch = "\"我是好人哦!".split("");
    }

    /**
     * Walks the details against evaluationText and inserts filler objects with score 80 for text
     * that no detail covers: before the first token, between tokens and after the last one. For
     * "Hi, Tom!" with the English tokens Hi and Tom, the output is Hi, then a filler ", ", then
     * Tom, then a filler "!". Returns "" rather than "[]" when nothing is produced.
     */
    public String getDetailsJsonArray1() {
        String chinese = "" + evaluationText;
        JSONArray array = new JSONArray();
        int pre = 0;
        try {
            String lastDetailChar = "";
            for (int i = 0; details != null && i < details.size(); i++) {
                XSSingDetail detail = details.get(i);
                JSONObject ob = new JSONObject();

                ob.put("char", detail.getEnChar());
                if (detail.getDpType() != -1) {
                    ob.put("dp_type", detail.getDpType());
                }
                if (!TextUtils.isEmpty(detail.getPhoneJsonArray())) {
                    ob.put("phone", new JSONArray(detail.getPhoneJsonArray()));
                }
                if (!TextUtils.isEmpty(detail.getStressJsonArray())) {
                    ob.put("stress", new JSONArray(detail.getStressJsonArray()));
                }
                ob.put("chn_char", detail.getChChar());
                ob.put("score", detail.getScore());
                String nowChar = "";
                // Type 0 marks a Chinese token and 1 an English one; fillers are keyed chn_char
                // for type 0 and char otherwise.
                int type = 0;
                if (!TextUtils.isEmpty(detail.getChChar())) {
                    nowChar = detail.getChChar();
                } else {
                    if (!TextUtils.isEmpty(detail.getEnChar())) {
                        nowChar = detail.getEnChar();
                    }
                    type = 1;
                }

                // Gap filling starts from the second detail. pre moves forward by the gap length,
                // so it lands on the found index; in the "Hi, Tom!" example it goes from 2 to 4.
                if (!TextUtils.isEmpty(lastDetailChar)) {
                    int index = chinese.indexOf(nowChar, pre);
                    if (pre < index) {
                        String waitFixStr = chinese.substring(pre, index);
                        // A gap that is exactly one space gets no filler, but pre still moves past
                        // it.
                        if (!TextUtils.isEmpty(waitFixStr) && !" ".equals(waitFixStr)) {
                            JSONObject omobj = new JSONObject();
                            if (type != 0) {
                                omobj.put("char", waitFixStr);
                            } else {
                                omobj.put("chn_char", waitFixStr);
                            }
                            omobj.put("score", 80);
                            array.put(omobj);
                        }
                        pre += waitFixStr.length();
                    }
                }
                // Leading text before the first token becomes a filler. For example, "- Hi" with
                // first token Hi gives the filler "- " and sets pre to 2.
                if (i == 0) {
                    int index = chinese.indexOf(nowChar, pre);
                    if (index > 0) {
                        String waitFixStr = chinese.substring(0, index);
                        if (!TextUtils.isEmpty(waitFixStr) && !" ".equals(waitFixStr)) {
                            JSONObject omobj = new JSONObject();
                            if (type != 0) {
                                omobj.put("char", waitFixStr);
                            } else {
                                omobj.put("chn_char", waitFixStr);
                            }
                            omobj.put("score", 80);
                            array.put(omobj);
                        }
                        pre = index;
                    }
                }

                array.put(ob);

                // The tail search starts from pre, so an earlier copy of the last token cannot
                // produce a wrong tail.
                if (i == details.size() - 1) {
                    int index = chinese.indexOf(nowChar, pre);
                    // If the last token is not found, index is -1 and no tail is added.
                    if (index >= 0 && chinese.length() > index + nowChar.length()) {
                        String waitFixStr = chinese.substring(index + nowChar.length(), chinese.length());
                        if (!TextUtils.isEmpty(waitFixStr) && !" ".equals(waitFixStr)) {
                            JSONObject omobj = new JSONObject();
                            if (type != 0) {
                                omobj.put("char", waitFixStr);
                            } else {
                                omobj.put("chn_char", waitFixStr);
                            }
                            omobj.put("score", 80);
                            array.put(omobj);
                        }
                    }
                }
                // pre moves past the token even when it was not found in the text.
                pre += nowChar.length();
                lastDetailChar = nowChar;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.length() > 0 ? array.toString() : "";
    }

    /**
     * speed is always written as 1. The method returns "" when fluency is unparsed or a put fails.
     */
    public String getFluencyJsonObject() {
        if (fluency != null) {
            try {
                JSONObject object = new JSONObject();
                object.put("overall", fluency.getOverallReal());
                object.put("pause", fluency.getPause());
                object.put("speed", 1);
                return object.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Colors each token that is found in evaluationText. Each search starts where the previous
     * match ended, so repeated words are matched in order; in "the cat the", two "the" details
     * color 0–3 and then 8–11. A token that is not found is skipped and pre is left unchanged.
     */
    public SpannableStringBuilder getWordSpannableString() {
        SpannableStringBuilder builder = new SpannableStringBuilder(evaluationText);
        detailsUpdate.clear();
        if (details == null || details.size() == 0) {
            return builder;
        }
        int pre = 0;
        for (XSSingDetail detail : details) {
            String nowChar = getEvalState() == 2 || getEvalState() == 3 ? CommonUtils.format(detail.getChChar()) : detail.getEnChar();
            if (TextUtils.isEmpty(nowChar)) {
                continue;
            }
            int index = evaluationText.indexOf(nowChar, pre);
            int end = index + nowChar.length();
            // This guards setSpan against an out-of-range span.
            if (index < 0 || end > evaluationText.length()) {
                continue;
            }
            String color = getTextColorByScore(detail.getScore());
            // EXCLUSIVE_INCLUSIVE means text inserted at the end of the span also takes its color.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), index, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            pre = end;
        }
        return builder;

    }

    /**
     * Scores are sorted into bands: below 60, from 90 to 100, and all others. Scores above 100
     * fall into the middle band. For example, 75 gets the neutral color, which differs in state 3.
     */
    public String getTextColorByScore(int score) {
        if (score < 60) {
            return "#ff0000";
        }
        if (score >= 90 && score <= 100) {
            return "#009944";
        }
        if (getEvalState() == 3) {
            return "#535353";
        }
        return "#65728f";
    }

    public static final Creator<SpeechValuationBean> CREATOR = new Creator<SpeechValuationBean>() {
        @Override
        public SpeechValuationBean createFromParcel(Parcel source) {return new SpeechValuationBean(source);}

        @Override
        public SpeechValuationBean[] newArray(int size) {return new SpeechValuationBean[size];}
    };

    /**
     * Reads in exactly the order used by writeToParcel; a new field has to be added to both in the
     * same position.
     */
    protected SpeechValuationBean(Parcel in) {
        this.id = in.readString();
        this.pid = in.readString();
        this.evaluationText = in.readString();
        this.evaluationTextWithPin = in.readString();
        this.chinese = in.readString();
        this.ptitle = in.readString();
        this.webVoicePath = in.readString();
        this.localWavVoicePath = in.readString();
        this.localMP3VoicePath = in.readString();
        this.playUserVoiceState = in.readInt();
        this.playOriginalVoiceState = in.readInt();
        this.speechEvaluationResult = in.readString();
        this.speechEvaluationScore = in.readDouble();
        this.pinYin = in.readString();
        this.tone = in.readInt();
        this.evalState = in.readInt();
        this.isNew = in.readInt();
        this.details = in.createTypedArrayList(XSSingDetail.CREATOR);
        this.detailsUpdate = in.createTypedArrayList(XSSingDetail.CREATOR);
        this.fluency = in.readParcelable(XSSingFluency.class.getClassLoader());
        this.integrity = in.readInt();
        this.accuracy = in.readInt();
        this.duration = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.pid);
        dest.writeString(this.evaluationText);
        dest.writeString(this.evaluationTextWithPin);
        dest.writeString(this.chinese);
        dest.writeString(this.ptitle);
        dest.writeString(this.webVoicePath);
        dest.writeString(this.localWavVoicePath);
        dest.writeString(this.localMP3VoicePath);
        dest.writeInt(this.playUserVoiceState);
        dest.writeInt(this.playOriginalVoiceState);
        dest.writeString(this.speechEvaluationResult);
        dest.writeDouble(this.speechEvaluationScore);
        dest.writeString(this.pinYin);
        dest.writeInt(this.tone);
        dest.writeInt(this.evalState);
        dest.writeInt(this.isNew);
        dest.writeTypedList(this.details);
        dest.writeTypedList(this.detailsUpdate);
        dest.writeParcelable(this.fluency, flags);
        dest.writeInt(this.integrity);
        dest.writeInt(this.accuracy);
        dest.writeInt(this.duration);
    }
}
