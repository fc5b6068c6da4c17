/*
 * Binds Stu_MessageHCInfoActivity's list, title and menu views by id under a root view, which
 * defaults to the window's decor view. Back-button taps go through a debouncing listener to
 * onViewClicked. unbind can run only once: it nulls the target's view fields and detaches the
 * click listener, and any later call throws IllegalStateException.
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

public class Stu_MessageHCInfoActivity_ViewBinding implements Unbinder {
  private Stu_MessageHCInfoActivity target;

  /**
   * Held only so unbind can remove the listener set on the back button.
   */
  private View view2131297254;

  @UiThread
  public Stu_MessageHCInfoActivity_ViewBinding(Stu_MessageHCInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Stu_MessageHCInfoActivity_ViewBinding(final Stu_MessageHCInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has another type, so all
    // three views and the back button must be present.
    target.rcvBase = Utils.findRequiredViewAsType(source, R.id.rcv_base, "field 'rcvBase'", RecyclerView.class);
    target.action_bar_title = Utils.findRequiredViewAsType(source, R.id.action_bar_title, "field 'action_bar_title'", TextView.class);
    target.tv_menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tv_menu'", TextView.class);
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
    Stu_MessageHCInfoActivity target = this.target;
    // Clearing target first is what makes a second unbind call reach this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvBase = null;
    target.action_bar_title = null;
    target.tv_menu = null;

    view2131297254.setOnClickListener(null);
    view2131297254 = null;
  }
}
