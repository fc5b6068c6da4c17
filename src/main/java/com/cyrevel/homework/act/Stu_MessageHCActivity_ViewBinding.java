/*
 * Connects Stu_MessageHCActivity's fields to views looked up by id under a root view, which
 * defaults to the window's decor view. It also wires the back button to onViewClicked through a
 * debouncing click listener. unbind reverses this only once: it nulls the fields and clears the
 * back button's listener, and any later call throws IllegalStateException.
 */
package com.cyrevel.homework.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class Stu_MessageHCActivity_ViewBinding implements Unbinder {
  private Stu_MessageHCActivity target;

  /**
   * Kept only so unbind can remove the listener set on the back button.
   */
  private View view2131297254;

  @UiThread
  public Stu_MessageHCActivity_ViewBinding(Stu_MessageHCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Stu_MessageHCActivity_ViewBinding(final Stu_MessageHCActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // must contain all four views and the back button.
    target.rcvBase = Utils.findRequiredViewAsType(source, R.id.rcv_base, "field 'rcvBase'", RecyclerView.class);
    target.action_bar_title = Utils.findRequiredViewAsType(source, R.id.action_bar_title, "field 'action_bar_title'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    target.sendView = Utils.findRequiredViewAsType(source, R.id.sendView, "field 'sendView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back_base, "method 'onViewClicked'");
    view2131297254 = view;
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
    Stu_MessageHCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvBase = null;
    target.action_bar_title = null;
    target.submitBtn = null;
    target.sendView = null;

    view2131297254.setOnClickListener(null);
    view2131297254 = null;
  }
}
