/*
 * Connects an oral-practice fragment to its inflated layout. The constructor finds eighteen
 * required views by resource id, including score, star rating, playback, evaluation text, four
 * Chinese text lines, a translate button and record controls, and stores each in the fragment
 * field of the same name. Every lookup is typed, so a missing id or a view of another class fails
 * construction with an error quoting the field description. unbind then sets all eighteen fields
 * back to null and refuses to run twice.
 */
package com.cyrevel.wisdom.homework.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.widget.StarView2;
import com.cyrevel.wisdom.zxxy.R;

public class DoXSOralFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind, which uses that null to reject a
     * repeated call.
     */
    private DoXSOralFragment target;

    public DoXSOralFragment_ViewBinding(DoXSOralFragment target, View source) {
        this.target = target;

        target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'topicRecyclerView'", RecyclerView.class);
        target.studentScore = Utils.findRequiredViewAsType(source, R.id.student_score, "field 'studentScore'", TextView.class);
        target.studentScoreView = Utils.findRequiredViewAsType(source, R.id.student_score_view, "field 'studentScoreView'", AutoRelativeLayout.class);
        // The star rating must be a StarView2 in the layout; any other view class under star_view
        // fails the lookup.
        target.mStarView = Utils.findRequiredViewAsType(source, R.id.star_view,"field 'mStarView'",StarView2.class);
        target.clickButton = Utils.findRequiredViewAsType(source, R.id.click_button, "field 'clickButton'", TextView.class);
        target.playRecordVoice = Utils.findRequiredViewAsType(source, R.id.play_record_voice, "field 'playRecordVoice'", ImageView.class);
        target.playRecordVoiceView = Utils.findRequiredViewAsType(source, R.id.play_record_voice_view, "field 'playRecordVoiceView'", AutoRelativeLayout.class);
        target.evaluationText = Utils.findRequiredViewAsType(source, R.id.evaluation_text, "field 'evaluationText'", TextView.class);
        target.analyseText = Utils.findRequiredViewAsType(source, R.id.analyse_text, "field 'analyseText'", TextView.class);
        target.chineseEvaluationView = Utils.findRequiredViewAsType(source, R.id.chinese_evaluation_view, "field 'chineseEvaluationView'", AutoLinearLayout.class);
        // The four Chinese text views are bound individually by consecutive ids, so the layout
        // must contain all four even if the fragment fills only some of them.
        target.chineseText1 = Utils.findRequiredViewAsType(source, R.id.chinese_text1, "field 'chineseText1'", TextView.class);
        target.chineseText2 = Utils.findRequiredViewAsType(source, R.id.chinese_text2, "field 'chineseText2'", TextView.class);
        target.chineseText3 = Utils.findRequiredViewAsType(source, R.id.chinese_text3, "field 'chineseText3'", TextView.class);
        target.chineseText4 = Utils.findRequiredViewAsType(source, R.id.chinese_text4, "field 'chineseText4'", TextView.class);
        target.translateButton = Utils.findRequiredViewAsType(source, R.id.translate, "field 'translateButton'", TextView.class);
        target.recordVoiceView = Utils.findRequiredViewAsType(source, R.id.record_voice_view, "field 'recordVoiceView'", AutoRelativeLayout.class);
        // recordVoiceView and recordVoice are separate lookups, one for the container layout and
        // one for the image inside it, and both ids must exist.
        target.recordVoice = Utils.findRequiredViewAsType(source, R.id.record_voice, "field 'recordVoice'", ImageView.class);
        target.recordVoiceText = Utils.findRequiredViewAsType(source, R.id.record_voice_text, "field 'recordVoiceText'", TextView.class);
    }

    @Override
    public void unbind() {
        DoXSOralFragment target = this.target;
        // A second unbind throws immediately. The local copy is taken and the field nulled before
        // any view field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the fragment's references to the destroyed views; reading
        // them after unbind gives null.
        target.topicRecyclerView = null;
        target.studentScore = null;
        target.studentScoreView = null;
        target.mStarView = null;
        target.clickButton = null;
        target.playRecordVoice = null;
        target.playRecordVoiceView = null;
        target.evaluationText = null;
        target.analyseText = null;
        target.chineseEvaluationView = null;
        target.chineseText1 = null;
        target.chineseText2 = null;
        target.chineseText3 = null;
        target.chineseText4 = null;
        target.translateButton = null;
        target.recordVoiceView = null;
        target.recordVoice = null;
        target.recordVoiceText = null;
    }
}
