/*
 * Binds the layout's views into GrowthWorldFragment's annotated fields and later clears them. The
 * constructor looks up each id under the source view and casts it to the field's type; a missing
 * view or a wrong type makes ButterKnife's Utils throw, with the field named in the message.
 * unbind detaches the fragment first and then nulls each field, so a second call finds no target
 * and throws IllegalStateException.
 */
package com.cyrevel.wisdom.student.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class GrowthWorldFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards, which is how unbind detects a
   * repeated call.
   */
  private GrowthWorldFragment target;

  /**
   * Needs the fragment's inflated root as source; every id below has to be found under it,
   * including all six bubble and bubble-text pairs that the fragment later gathers into arrays.
   */
  public GrowthWorldFragment_ViewBinding(GrowthWorldFragment target, View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.achievementImage = Utils.findRequiredViewAsType(source, R.id.achievement_image, "field 'achievementImage'", ImageView.class);
    target.achievementLevel = Utils.findRequiredViewAsType(source, R.id.achievement_level, "field 'achievementLevel'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.achievement_level_seek_bar, "field 'progressBar'", ProgressBar.class);
    target.progressBarText = Utils.findRequiredViewAsType(source, R.id.progress_bar_text, "field 'progressBarText'", TextView.class);
    target.bubbleText1 = Utils.findRequiredViewAsType(source, R.id.bubble_text1, "field 'bubbleText1'", TextView.class);
    target.bubble1 = Utils.findRequiredViewAsType(source, R.id.bubble1, "field 'bubble1'", AutoRelativeLayout.class);
    target.bubbleText2 = Utils.findRequiredViewAsType(source, R.id.bubble_text2, "field 'bubbleText2'", TextView.class);
    target.bubble2 = Utils.findRequiredViewAsType(source, R.id.bubble2, "field 'bubble2'", AutoRelativeLayout.class);
    target.bubbleText3 = Utils.findRequiredViewAsType(source, R.id.bubble_text3, "field 'bubbleText3'", TextView.class);
    target.bubble3 = Utils.findRequiredViewAsType(source, R.id.bubble3, "field 'bubble3'", AutoRelativeLayout.class);
    target.bubbleText4 = Utils.findRequiredViewAsType(source, R.id.bubble_text4, "field 'bubbleText4'", TextView.class);
    target.bubble4 = Utils.findRequiredViewAsType(source, R.id.bubble4, "field 'bubble4'", AutoRelativeLayout.class);
    target.bubbleText5 = Utils.findRequiredViewAsType(source, R.id.bubble_text5, "field 'bubbleText5'", TextView.class);
    target.bubble5 = Utils.findRequiredViewAsType(source, R.id.bubble5, "field 'bubble5'", AutoRelativeLayout.class);
    target.bubbleText6 = Utils.findRequiredViewAsType(source, R.id.bubble_text6, "field 'bubbleText6'", TextView.class);
    target.bubble6 = Utils.findRequiredViewAsType(source, R.id.bubble6, "field 'bubble6'", AutoRelativeLayout.class);
    target.userInfoView = Utils.findRequiredViewAsType(source, R.id.user_info_view, "field 'userInfoView'", AutoRelativeLayout.class);
    target.growTree = Utils.findRequiredViewAsType(source, R.id.grow_tree, "field 'growTree'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's views are released.
    GrowthWorldFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this the fragment's view fields stay null until it is bound again, so nothing may
    // touch them in between.
    target.backArrow = null;
    target.achievementImage = null;
    target.achievementLevel = null;
    target.progressBar = null;
    target.progressBarText = null;
    target.bubbleText1 = null;
    target.bubble1 = null;
    target.bubbleText2 = null;
    target.bubble2 = null;
    target.bubbleText3 = null;
    target.bubble3 = null;
    target.bubbleText4 = null;
    target.bubble4 = null;
    target.bubbleText5 = null;
    target.bubble5 = null;
    target.bubbleText6 = null;
    target.bubble6 = null;
    target.userInfoView = null;
    target.growTree = null;
  }
}
