/*
 * Looks up each view by id in the inflated layout and assigns it to the matching field of
 * RehearsePoemFragment. findRequiredViewAsType throws if a view is missing or has the wrong type.
 * unbind nulls every field and clears the target, so a second unbind call throws.
 */
package com.cyrevel.wisdom.poem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class RehearsePoemFragment_ViewBinding implements Unbinder {
  private RehearsePoemFragment target;

  public RehearsePoemFragment_ViewBinding(RehearsePoemFragment target, View source) {
    this.target = target;

    target.poemName = Utils.findRequiredViewAsType(source, R.id.poem_name, "field 'poemName'", TextView.class);
    target.authorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'authorName'", TextView.class);
    target.poemContent = Utils.findRequiredViewAsType(source, R.id.poem_content, "field 'poemContent'", TextView.class);
    target.centerImage = Utils.findRequiredViewAsType(source, R.id.center_image, "field 'centerImage'", ImageView.class);
    target.recordImage = Utils.findRequiredViewAsType(source, R.id.record_image, "field 'recordImage'", ImageView.class);
    target.recordTime = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'recordTime'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.countDownText = Utils.findRequiredViewAsType(source, R.id.count_down_text, "field 'countDownText'", TextView.class);
  }

  @Override
  public void unbind() {
    RehearsePoemFragment target = this.target;
    // The target reference is cleared before the fields are nulled, which makes unbind usable only
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poemName = null;
    target.authorName = null;
    target.poemContent = null;
    target.centerImage = null;
    target.recordImage = null;
    target.recordTime = null;
    target.tips = null;
    target.countDownText = null;
  }
}
