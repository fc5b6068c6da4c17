/*
 * Shows a pronunciation evaluation from a SpeechValuationBean in a centered dialog with a
 * transparent background. States 2 and 3 count as pinyin: symbols are shown raw and a tone line
 * replaces the stress line. State 0, or state 2 with a one-character text, gets the word layout: a
 * phonetic line, a phone line coloured per phone score, and a stress or tone line. Every other
 * case gets the sentence layout: integrity, accuracy and fluency rings plus lists of omitted and
 * unclear words. Teachers see a score ring and students see stars. The close button reports
 * through the listener.
 */
package com.cyrevel.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnerex.XSSingDetail;
import com.galnerex.XSSingPhone;
import com.galnerex.XSSingStress;
import com.lornevik.fileselector.ImageViewTintUtils;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.DataTransUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.SpeechValuationBean;
import com.cyrevel.wisdom.widget.StarView2;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class EvalEnWordProDialog extends AlertDialog {
    ImageView closeButton;

    TextView proTextLine1;
    TextView proTextLine2;
    TextView proTextLine3;
    TextView proTextLine4;
    TextView proTextLine5;
    TextView scoreText;
    CircleProgressBar progress1;
    CircleProgressBar progress2;
    CircleProgressBar progress3;
    CircleProgressBar scoreProgress;
    StarView2 starView2;
    AutoLinearLayout evalSentenceView;
    ImageView ivTone;

    private SpeechValuationBean speechValuationBean;
    private boolean isPinYin;

    public EvalEnWordProDialog(Context context, SpeechValuationBean bean) {
        super(context);
        speechValuationBean = bean;
        // Fixed at construction; every symbol conversion and the choice between tone and stress
        // lines read this flag.
        isPinYin = bean.getEvalState() == 2 || bean.getEvalState() == 3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_eval_word_pro_layout);
        // initViews reads the view fields, so it must run after ButterKnife.bind and
        // setContentView; the window attributes are applied last.
        ButterKnife.bind(this);
        initViews();
        setDialogAttributes();
    }

    private void initViews() {
        // Non-teachers get the star label and the star view with the score ring hidden; teachers
        // keep the ring and the star view is hidden.
        if (!WisDomApplication.getInstance().getUserModule().isTeacher()) {
            scoreText.setText("得星");
            scoreProgress.setVisibility(View.GONE);
        } else {
            starView2.setVisibility(View.GONE);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(false, EvalEnWordProDialog.this);
                }
            }
        });

        // The score is cast to int, which truncates, so 59.9 becomes 59 and is shown red by
        // getPassColorByScore.
        scoreProgress.setRingProgressColor(Color.parseColor(getPassColorByScore((int) speechValuationBean.getSpeechEvaluationScore())));
        scoreProgress.setProgress((int) speechValuationBean.getSpeechEvaluationScore());
        starView2.setStarNum(DataTransUtils.getStar((int) speechValuationBean.getSpeechEvaluationScore()));

        // Selects the word layout. For example, state 2 with a text of length 1 takes this branch,
        // while state 2 with length 2 takes the sentence branch.
        if (speechValuationBean.getEvalState() == 0 ||
                (speechValuationBean.getEvalState() == 2 && (speechValuationBean.getEvaluationText() != null && speechValuationBean.getEvaluationText().length() == 1))) {
            proTextLine4.setVisibility(View.GONE);
            proTextLine5.setVisibility(View.GONE);
            evalSentenceView.setVisibility(View.GONE);
            proTextLine1.setText("[" + getPhoneticSymbol() + "]");
            // The phone line is the prefix plus "/sym/ " for each phone; getWordPhoneString then
            // finds each "/sym/" inside it and colours it.
            proTextLine2.setText(getWordPhoneString(((isPinYin ? "拼音" : "音素")) + "掌握: " + getPhonePSString() + ""));
            if (isPinYin) {
                proTextLine3.setText(getWordStressString("声调掌握: "));
                setToneImage();
            } else {
                proTextLine3.setText(getWordStressString("重音掌握: " + "/" + getStressPSString() + " /"));
            }
        } else {
            evalSentenceView.setVisibility(View.VISIBLE);
            progress1.setRingProgressColor(Color.parseColor(getPassColorByScore(speechValuationBean.getIntegrity())));
            progress1.setProgress(speechValuationBean.getIntegrity());
            progress2.setRingProgressColor(Color.parseColor(getPassColorByScore(speechValuationBean.getAccuracy())));
            progress2.setProgress(speechValuationBean.getAccuracy());
            setSentenceDetail();
            setSentenceFluency();
        }
    }

    private void setToneImage() {
        // Every detail is scanned, so when several carry a valid tone, the last one sets the
        // image. A tone string of length 1 or less is ignored. Otherwise its last character
        // decides the result: 1 to 4 tints ivTone by tone score, and 5 empties the tone line.
        List<XSSingDetail> list = speechValuationBean.getDetails();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                XSSingDetail xsSingRecord = list.get(i);
                String key = xsSingRecord.getTone();
                if (!TextUtils.isEmpty(key) && key.length() > 1) {
                    key = key.substring(key.length() - 1);
                    if (Pattern.matches("[1234]", key)) {
                        int toneColor = Color.parseColor(EvalEnWordProDialog.this.getTextColorByScore(xsSingRecord.getToneScore()));
                        int toneResId = DataTransUtils.getToneDrawable(Integer.parseInt(key));
                        ImageViewTintUtils.setTint(ivTone, toneColor, toneResId);
                    } else if (Pattern.matches("[5]", key)) {
                        proTextLine3.setText("");
                    }
                }
            }
        }
    }


    public String getPhoneticSymbol() {
        // Reads details.get(0) before checking isPinYin, so the details list must be non-empty
        // even in pinyin mode.
        XSSingDetail xsSingDetail = speechValuationBean.getDetails().get(0);
        if (isPinYin) {
            return speechValuationBean.getPinYin();
        } else {
            StringBuilder sb = new StringBuilder("");
            if (xsSingDetail.getStress() == null || xsSingDetail.getStress().size() == 0) {

            } else {
                for (XSSingStress xsSingStress : xsSingDetail.getStress()) {
                    // Each stress entry's enChar is split on "_" and each piece converted. A ref
                    // of 1 puts "'" before the entry and a ref of 2 puts ","; for example, "a_b"
                    // with ref 1 yields "'" + sym(a) + sym(b).
                    String[] arr = xsSingStress.getEnChar().split("_");
                    if (xsSingStress.getRef() == 1) {
                        sb.append("'");
                    } else if (xsSingStress.getRef() == 2) {
                        sb.append(",");
                    }
                    for (String ps : arr) {
                        sb.append(XXPhoneToSymbol(ps));
                    }
                }
            }
            return sb.toString();
        }
    }

    public String getPhonePSString() {
        XSSingDetail xsSingDetail = speechValuationBean.getDetails().get(0);
        StringBuilder sb = new StringBuilder("");
        if (xsSingDetail.getPhone() == null || xsSingDetail.getPhone().size() == 0) {

        } else {
            for (XSSingPhone xsSingPhone : xsSingDetail.getPhone()) {
                // Each phone becomes "/sym/ " with a trailing space, matching the tokens
                // getWordPhoneString searches for.
                sb.append("/" + XXPhoneToSymbol(xsSingPhone.getEnChar()) + "/ ");
            }
        }
        return sb.toString();
    }

    public String getStressPSString() {
        XSSingDetail xsSingDetail = speechValuationBean.getDetails().get(0);
        StringBuilder sb = new StringBuilder("");
        if (xsSingDetail.getStress() == null || xsSingDetail.getStress().size() == 0) {

        } else {
            for (XSSingStress xsSingStress : xsSingDetail.getStress()) {
                sb.append(" ");
                String[] arr = xsSingStress.getEnChar().split("_");
                if (xsSingStress.getRef() == 1) {
                    sb.append("'");
                } else if (xsSingStress.getRef() == 2) {
                    sb.append(",");
                }
                for (String ps : arr) {
                    sb.append(XXPhoneToSymbol(ps));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Each phone's "/sym/" token is searched for from the end of the previous match, so repeated
     * phones colour successive occurrences in order. A token that is not found is skipped and the
     * search position stays put. Colours follow getTextColorByScore.
     */
    public SpannableStringBuilder getWordPhoneString(String sbPhone) {
        XSSingDetail xsSingDetail = speechValuationBean.getDetails().get(0);
        String colorStr;
        SpannableStringBuilder spBuilder = new SpannableStringBuilder(sbPhone);
        int lastEndIndex = 0;
        // A null getPhone is treated as an empty list, as in getPhonePSString.
        for (XSSingPhone xsSingPhone : xsSingDetail.getPhone() == null ? new ArrayList<XSSingPhone>() : xsSingDetail.getPhone()) {
            String ps = "/" + XXPhoneToSymbol(xsSingPhone.getEnChar()) + "/";
            int startIndex = sbPhone.indexOf(ps, lastEndIndex);
            int endIndex = startIndex + ps.length();
            if (startIndex >= 0 && endIndex <= sbPhone.length()) {
                colorStr = getTextColorByScore(xsSingPhone.getScore());
                spBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(colorStr)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                lastEndIndex = endIndex;
            }
        }
        return spBuilder;
    }


    public SpannableStringBuilder getWordStressString(String soStr) {
        XSSingDetail xsSingDetail = speechValuationBean.getDetails().get(0);
        SpannableStringBuilder sb = new SpannableStringBuilder(soStr);
        if (xsSingDetail.getStress() == null || xsSingDetail.getStress().size() == 0) {

        } else {
            int lastEndIndex = 0;
            for (XSSingStress xsSingStress : xsSingDetail.getStress()) {
                String[] arr = xsSingStress.getEnChar().split("_");
                for (String s : arr) {
                    s = XXPhoneToSymbol(s);
                    // Symbols are matched in order from the last match, as in getWordPhoneString.
                    // A stress score of 60 or more is green and anything below is red; the "'" and
                    // "," marks are never coloured.
                    int startIndex = soStr.indexOf(s, lastEndIndex);
                    int endIndex = startIndex + s.length();
                    if (startIndex >= 0 && endIndex <= soStr.length()) {
                        String colorStr = getTextColorByStressScore(xsSingStress.getScore() >= 60);
                        sb.setSpan(new ForegroundColorSpan(Color.parseColor(colorStr)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        lastEndIndex = endIndex;
                    }
                }
            }
        }
        return sb;
    }

    public void setSentenceDetail() {
        List<String> omitList = new ArrayList<>();
        List<String> unclearList = new ArrayList<>();
        for (XSSingDetail xsSingDetail : speechValuationBean.getDetails()) {
            // A score of exactly 0 counts as omitted and any score below 55 as unclear. Each item
            // is labelled by chChar, or by enChar when chChar is empty.
            if (xsSingDetail.getScore() == 0) {
                omitList.add(TextUtils.isEmpty(xsSingDetail.getChChar()) ? xsSingDetail.getEnChar() : xsSingDetail.getChChar());
            } else if (xsSingDetail.getScore() < 55) {
                unclearList.add(TextUtils.isEmpty(xsSingDetail.getChChar()) ? xsSingDetail.getEnChar() : xsSingDetail.getChChar());
            }
        }
        if (omitList.size() != 0) {
            StringBuilder sb = new StringBuilder("");
            for (String omit : omitList) {
                // Joins items with ", ", so omitted items a and b give "遗漏词汇: a, b".
                if (TextUtils.isEmpty(sb)) {
                    sb.append(omit);
                } else {
                    sb.append(", " + omit);
                }
            }
            proTextLine1.setText("遗漏词汇: " + sb.toString());
        } else {
            proTextLine1.setVisibility(View.GONE);
        }
        // The second line is always hidden in the sentence layout.
        proTextLine2.setVisibility(View.GONE);
        if (unclearList.size() != 0) {
            StringBuilder sb = new StringBuilder("");
            for (String unclear : unclearList) {
                if (TextUtils.isEmpty(sb)) {
                    sb.append(unclear);
                } else {
                    sb.append(", " + unclear);
                }
            }
            proTextLine3.setText("吐词不清: " + sb.toString());
        } else {
            proTextLine3.setVisibility(View.GONE);
        }
        // When nothing was omitted or unclear, the first line is made visible again and shows a
        // green message in place of the lists.
        if (omitList.size() == 0 && unclearList.size() == 0) {
            proTextLine1.setVisibility(View.VISIBLE);
            proTextLine1.setText("无漏读");
            proTextLine1.setTextColor(Color.parseColor("#009944"));
        }
    }

    public void setSentenceFluency() {
        if (speechValuationBean.getFluency() != null) {
            speechValuationBean.getFluency();
            int score = speechValuationBean.getFluency().getOverall();
            progress3.setRingProgressColor(Color.parseColor(getPassColorByScore(score)));
            progress3.setProgress(score);
            proTextLine5.setText("");
            proTextLine4.setVisibility(View.GONE);
        }
    }

    public void setDialogAttributes() {
        Window window = getWindow();
        // Fully transparent background, so only the layout's own drawables show around the
        // content.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void show() {
        super.show();
    }


    private EvalEnWordProDialogListener listener;

    public void setListener(EvalEnWordProDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Pinyin text is passed through unchanged; otherwise CommonUtils converts the phone code to a
     * display symbol.
     */
    private String XXPhoneToSymbol(String xxPhone) {
        return isPinYin ? xxPhone : CommonUtils.XXPhoneToSymbol(xxPhone);
    }

    /**
     * A score of 80 or more is green, 60 to 79 is grey and below 60 is red; for example, 75 gives
     * "#4e4e4e".
     */
    public String getTextColorByScore(int score) {
        String linkColor = "#ff0000";
        if (score >= 80) {
            linkColor = "#009944";
        } else if (score >= 60) {
            linkColor = "#4e4e4e";
        }
        return linkColor;
    }

    /**
     * Two-level scale for the rings: 60 or more is green, otherwise red.
     */
    public String getPassColorByScore(int score) {
        String linkColor = "#ff0000";
        if (score >= 60) {
            linkColor = "#009944";
        }
        return linkColor;
    }

    public String getTextColorByStressScore(boolean result) {
        String linkColor = "#ff0000";
        if (result) {
            linkColor = "#009944";
        }
        return linkColor;
    }

    public interface EvalEnWordProDialogListener {
        /**
         * The close button always passes false as the first argument together with this dialog.
         */
        void onClick(boolean videoClick, EvalEnWordProDialog dialog);
    }

}
