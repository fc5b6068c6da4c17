/*
 * Fills the activity's view fields by id and makes the fl_back view call onViewClicked through a
 * debounced click listener. unbind clears every field and removes that listener.
 */
package com.cyrevel.homework.act;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class MessageCreateSurveyAddSubjectActivity_ViewBinding implements Unbinder {
  private MessageCreateSurveyAddSubjectActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View clickedView;

  public MessageCreateSurveyAddSubjectActivity_ViewBinding(
      MessageCreateSurveyAddSubjectActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public MessageCreateSurveyAddSubjectActivity_ViewBinding(
      final MessageCreateSurveyAddSubjectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if its id is missing or the view has
    // another type.
    target.optionRecyclerView = Utils.findRequiredViewAsType(source, R.id.optionRecyclerView, "field 'optionRecyclerView'", RecyclerView.class);
    target.addSubjectBtn = Utils.findRequiredViewAsType(source, R.id.addSubjectBtn, "field 'addSubjectBtn'", RelativeLayout.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    target.requiredSwitch = Utils.findRequiredViewAsType(source, R.id.requiredSwitch, "field 'requiredSwitch'", Switch.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.action_bar_title = Utils.findRequiredViewAsType(source, R.id.action_bar_title, "field 'action_bar_title'", TextView.class);
    target.maxNumLab = Utils.findRequiredViewAsType(source, R.id.maxNumLab, "field 'maxNumLab'", TextView.class);
    target.maxNumView = Utils.findRequiredViewAsType(source, R.id.maxNumView, "field 'maxNumView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    clickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessageCreateSurveyAddSubjectActivity target = this.target;
    // Unbinding a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionRecyclerView = null;
    target.addSubjectBtn = null;
    target.submitBtn = null;
    target.requiredSwitch = null;
    target.et_content = null;
    target.action_bar_title = null;
    target.maxNumLab = null;
    target.maxNumView = null;

    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
