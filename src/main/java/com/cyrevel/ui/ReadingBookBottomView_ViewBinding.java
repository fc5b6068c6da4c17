/*
 * Fills and clears ReadingBookBottomView's three TextView fields. The constructor finds each one
 * by id under the source view and checks its type, and unbind sets them back to null.
 */
package com.cyrevel.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class ReadingBookBottomView_ViewBinding implements Unbinder {
  private ReadingBookBottomView target;

  /**
   * Uses the target itself as the view tree to search.
   */
  public ReadingBookBottomView_ViewBinding(ReadingBookBottomView target) {
    this(target, target);
  }

  public ReadingBookBottomView_ViewBinding(ReadingBookBottomView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // field name appears in the message.
    target.continuityText = Utils.findRequiredViewAsType(source, R.id.continuity_text, "field 'continuityText'", TextView.class);
    target.repetitionText = Utils.findRequiredViewAsType(source, R.id.repetition_text, "field 'repetitionText'", TextView.class);
    target.functionText = Utils.findRequiredViewAsType(source, R.id.function_text, "field 'functionText'", TextView.class);
  }

  @Override
  public void unbind() {
    ReadingBookBottomView target = this.target;
    // Clearing target first makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continuityText = null;
    target.repetitionText = null;
    target.functionText = null;
  }
}
