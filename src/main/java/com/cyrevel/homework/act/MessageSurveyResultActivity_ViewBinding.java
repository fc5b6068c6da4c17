/*
 * Finds MessageSurveyResultActivity's list and title views and wires the back icon to
 * onViewClicked. unbind clears them again and may only run once.
 */
package com.cyrevel.homework.act;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class MessageSurveyResultActivity_ViewBinding implements Unbinder {
  private MessageSurveyResultActivity target;

  /**
   * Only the click source is kept, because the activity has no field for the back icon.
   */
  private View view2131297254;

  public MessageSurveyResultActivity_ViewBinding(MessageSurveyResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageSurveyResultActivity_ViewBinding(final MessageSurveyResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.rcvBase = Utils.findRequiredViewAsType(source, R.id.rcv_base, "field 'rcvBase'", RecyclerView.class);
    target.action_bar_title = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.action_bar_title, "field 'action_bar_title'", TextView.class);
    // Required even without a field: binding fails if the layout lacks the back icon.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131297254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessageSurveyResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvBase = null;
    target.action_bar_title = null;

    // Removes the debounced listener so the view no longer reaches the activity.
    view2131297254.setOnClickListener(null);
    view2131297254 = null;
  }
}
