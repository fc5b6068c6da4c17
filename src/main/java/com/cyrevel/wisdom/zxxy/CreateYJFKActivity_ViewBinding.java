/*
 * Looks up CreateYJFKActivity's title and content inputs, submit button and action bar title in
 * the given view tree and stores them in the activity's fields. It also routes clicks on
 * back_arrow to onViewClicked, and unbind undoes all of it.
 */
package com.cyrevel.wisdom.zxxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * ButterKnife binding of CreateYJFKActivity's form and its back arrow's click.
 */
public class CreateYJFKActivity_ViewBinding implements Unbinder {
  private CreateYJFKActivity target;

  private View backArrowView;

  @UiThread
  public CreateYJFKActivity_ViewBinding(CreateYJFKActivity target) {
    // With no source given, lookups run in the window's decor view, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateYJFKActivity_ViewBinding(final CreateYJFKActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view is not of the given class; the quoted
    // text names the member in that error.
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    target.action_bar_title = Utils.findRequiredViewAsType(source, R.id.action_bar_title, "field 'action_bar_title'", TextView.class);
    backArrowView = Utils.findRequiredView(source, R.id.back_arrow, "method 'onViewClicked'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onViewClicked once.
    backArrowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateYJFKActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_title = null;
    target.et_content = null;
    target.submitBtn = null;
    target.action_bar_title = null;

    // Detaching the listener keeps back_arrow from holding the anonymous listener and, through it,
    // the activity.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
