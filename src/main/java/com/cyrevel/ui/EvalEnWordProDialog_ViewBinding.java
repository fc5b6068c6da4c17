/*
 * Binds the dialog's score, star, text, tone-icon, progress, sentence-layout and close-button
 * views from its layout into fields of the dialog, then clears them later. The constructor looks
 * up each view by resource id and casts it to its expected type. unbind must be called exactly
 * once afterwards to drop the references.
 */
package com.cyrevel.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.wisdom.widget.StarView2;
import com.cyrevel.wisdom.zxxy.R;

public class EvalEnWordProDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind, where null marks the bindings as cleared.
   */
  private EvalEnWordProDialog target;

  /**
   * Uses the dialog window's decor view as the search root, so the dialog's content must already
   * be set or the lookups below fail.
   */
  public EvalEnWordProDialog_ViewBinding(EvalEnWordProDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvalEnWordProDialog_ViewBinding(EvalEnWordProDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted string names
    // the field in that error.
    target.scoreProgress = Utils.findRequiredViewAsType(source, R.id.score_progress, "field 'scoreProgress'", CircleProgressBar.class);
    target.starView2 = Utils.findRequiredViewAsType(source, R.id.score_star, "field 'starView2'", StarView2.class);
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.score_text, "field 'scoreText'", TextView.class);
    target.proTextLine1 = Utils.findRequiredViewAsType(source, R.id.pro_text_line1, "field 'proTextLine1'", TextView.class);
    target.proTextLine2 = Utils.findRequiredViewAsType(source, R.id.pro_text_line2, "field 'proTextLine2'", TextView.class);
    target.proTextLine3 = Utils.findRequiredViewAsType(source, R.id.pro_text_line3, "field 'proTextLine3'", TextView.class);
    target.ivTone = Utils.findRequiredViewAsType(source, R.id.iv_tone, "field 'ivTone'", ImageView.class);
    target.proTextLine4 = Utils.findRequiredViewAsType(source, R.id.pro_text_line4, "field 'proTextLine4'", TextView.class);
    target.proTextLine5 = Utils.findRequiredViewAsType(source, R.id.pro_text_line5, "field 'proTextLine5'", TextView.class);
    target.progress1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'progress1'", CircleProgressBar.class);
    target.progress2 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'progress2'", CircleProgressBar.class);
    target.progress3 = Utils.findRequiredViewAsType(source, R.id.progress3, "field 'progress3'", CircleProgressBar.class);
    target.evalSentenceView = Utils.findRequiredViewAsType(source, R.id.eval_sentence_view, "field 'evalSentenceView'", AutoLinearLayout.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    EvalEnWordProDialog target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected along with the window rather than kept alive
    // by the dialog.
    target.scoreProgress = null;
    target.starView2 = null;
    target.scoreText = null;
    target.proTextLine1 = null;
    target.proTextLine2 = null;
    target.proTextLine3 = null;
    target.ivTone = null;
    target.proTextLine4 = null;
    target.proTextLine5 = null;
    target.progress1 = null;
    target.progress2 = null;
    target.progress3 = null;
    target.evalSentenceView = null;
    target.closeButton = null;
  }
}
