/*
 * Connects MessageSelectUserActivity's annotated fields and click handler to its views. The
 * constructors look up rcv_base, action_bar_title and tv_menu in the given view tree and attach a
 * debouncing listener on img_left that calls onViewClicked. unbind reverses this by nulling the
 * three fields and removing the click listener, and it may run only once for each binding.
 */
package com.cyrevel.homework.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class MessageSelectUserActivity_ViewBinding implements Unbinder {
  private MessageSelectUserActivity target;

  private View clickedView;

  @UiThread
  public MessageSelectUserActivity_ViewBinding(MessageSelectUserActivity target) {
    // Uses the window's decor view as the root in which all ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSelectUserActivity_ViewBinding(final MessageSelectUserActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception that names the field when the view is absent or of
    // another type.
    target.rcvBase = Utils.findRequiredViewAsType(source, R.id.rcv_base, "field 'rcvBase'", RecyclerView.class);
    target.action_bar_title = Utils.findRequiredViewAsType(source, R.id.action_bar_title, "field 'action_bar_title'", TextView.class);
    target.tv_menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener later.
    clickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSelectUserActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvBase = null;
    target.action_bar_title = null;
    target.tv_menu = null;

    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
