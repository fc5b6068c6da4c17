/*
 * Connects MessageStudentClockHistoryListActivity's view fields to its layout and sends the back
 * icon's clicks to onViewClicked. The constructor does every lookup, and unbind reverses them and
 * may run only once. Each lookup is required, so a missing or wrongly typed view fails when
 * binding rather than later.
 */
package com.cyrevel.homework.act;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevel.wisdom.zxxy.R;

public class MessageStudentClockHistoryListActivity_ViewBinding implements Unbinder {
  private MessageStudentClockHistoryListActivity target;

  /**
   * Keeps the back icon so that unbind can detach its listener.
   */
  private View view2131297254;

  /**
   * Binds against the window's decor view, so setContentView must already have run; onCreate calls
   * ButterKnife.bind right after it.
   */
  public MessageStudentClockHistoryListActivity_ViewBinding(
      MessageStudentClockHistoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageStudentClockHistoryListActivity_ViewBinding(
      final MessageStudentClockHistoryListActivity target, View source) {
    this.target = target;

    View view;
    target.rcvSmart = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'rcvSmart'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tagBtn1 = Utils.findRequiredViewAsType(source, R.id.tagBtn1, "field 'tagBtn1'", TextView.class);
    target.tagBtn2 = Utils.findRequiredViewAsType(source, R.id.tagBtn2, "field 'tagBtn2'", TextView.class);
    target.spLab1 = Utils.findRequiredView(source, R.id.spLab1, "field 'spLab1'");
    target.spLab2 = Utils.findRequiredView(source, R.id.spLab2, "field 'spLab2'");
    target.action_bar_title = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.action_bar_title, "field 'action_bar_title'", TextView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // The back icon is both a field and a click source, so it is looked up once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131297254 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of clicks does not call finish
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tv_menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tv_menu'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageStudentClockHistoryListActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSmart = null;
    target.recyclerView = null;
    target.tagBtn1 = null;
    target.tagBtn2 = null;
    target.spLab1 = null;
    target.spLab2 = null;
    target.action_bar_title = null;
    target.view_line = null;
    target.iv_back = null;
    target.tv_menu = null;

    // Detaching the listener stops the view from keeping a path to the activity.
    view2131297254.setOnClickListener(null);
    view2131297254 = null;
  }
}
