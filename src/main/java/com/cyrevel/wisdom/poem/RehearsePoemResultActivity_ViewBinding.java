/*
 * Binds twelve views of RehearsePoemResultActivity by id onto its package-visible fields and later
 * clears them. findRequiredViewAsType throws when a view is missing or has the wrong type, and its
 * message names the quoted field. unbind nulls every field and then the target reference, so
 * calling it a second time throws IllegalStateException.
 */
package com.cyrevel.wisdom.poem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.CircleProgressBar;
import com.cyrevel.ui.RoundProgressView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class RehearsePoemResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how unbind detects bindings that were
   * already cleared.
   */
  private RehearsePoemResultActivity target;

  public RehearsePoemResultActivity_ViewBinding(RehearsePoemResultActivity target) {
    // The decor view is the root of the whole window, so the lookup covers any view added by
    // setContentView, which has to run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RehearsePoemResultActivity_ViewBinding(RehearsePoemResultActivity target, View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.spentTime = Utils.findRequiredViewAsType(source, R.id.spent_time, "field 'spentTime'", TextView.class);
    target.poemName = Utils.findRequiredViewAsType(source, R.id.poem_name, "field 'poemName'", TextView.class);
    target.authorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'authorName'", TextView.class);
    target.poemContent = Utils.findRequiredViewAsType(source, R.id.poem_content, "field 'poemContent'", TextView.class);
    target.tabImage1 = Utils.findRequiredViewAsType(source, R.id.tab_image1, "field 'tabImage1'", ImageView.class);
    target.tabView1 = Utils.findRequiredViewAsType(source, R.id.tab_view1, "field 'tabView1'", AutoRelativeLayout.class);
    target.tabView2 = Utils.findRequiredViewAsType(source, R.id.tab_view2, "field 'tabView2'", AutoRelativeLayout.class);
    target.tabView3 = Utils.findRequiredViewAsType(source, R.id.tab_view3, "field 'tabView3'", AutoRelativeLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.round_progress_view, "field 'progressView'", RoundProgressView.class);
    target.overallScore = Utils.findRequiredViewAsType(source, R.id.overall_score, "field 'overallScore'", TextView.class);
    target.audioProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'audioProgress'", CircleProgressBar.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for clearing its fields after the stored
    // reference is dropped.
    RehearsePoemResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.spentTime = null;
    target.poemName = null;
    target.authorName = null;
    target.poemContent = null;
    target.tabImage1 = null;
    target.tabView1 = null;
    target.tabView2 = null;
    target.tabView3 = null;
    target.progressView = null;
    target.overallScore = null;
    target.audioProgress = null;
  }
}
