/*
 * Connects MessageHWContentActivity's @BindView fields and its @OnClick handler to views in its
 * layout, as ButterKnife.bind(this) in onCreate expects. The constructor looks up each view and
 * stores it in the activity. unbind reverses this exactly once by clearing the fields and
 * detaching the back button's click listener.
 */
package com.cyrevel.homework.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class MessageHWContentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private MessageHWContentActivity target;

  /**
   * Keeps the back button view so that unbind can remove the listener set on it.
   */
  private View view2131297254;

  @UiThread
  public MessageHWContentActivity_ViewBinding(MessageHWContentActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set; onCreate
    // calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageHWContentActivity_ViewBinding(final MessageHWContentActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once, quoting the field name, if the id is absent or, for
    // typed lookups, if the view has a different type.
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", LinearLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.titleLab = Utils.findRequiredViewAsType(source, R.id.titleLab, "field 'titleLab'", TextView.class);
    target.timeLab = Utils.findRequiredViewAsType(source, R.id.timeLab, "field 'timeLab'", TextView.class);
    target.descLab = Utils.findRequiredViewAsType(source, R.id.descLab, "field 'descLab'", TextView.class);
    target.weekLab = Utils.findRequiredViewAsType(source, R.id.weekLab, "field 'weekLab'", TextView.class);
    target.recyclerViewAttach = Utils.findRequiredViewAsType(source, R.id.recyclerViewAttach, "field 'recyclerViewAttach'", RecyclerView.class);
    target.recyclerViewClass = Utils.findRequiredViewAsType(source, R.id.recyclerViewClass, "field 'recyclerViewClass'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tagBtn1 = Utils.findRequiredViewAsType(source, R.id.tagBtn1, "field 'tagBtn1'", TextView.class);
    target.tagBtn2 = Utils.findRequiredViewAsType(source, R.id.tagBtn2, "field 'tagBtn2'", TextView.class);
    target.tagBtn3 = Utils.findRequiredViewAsType(source, R.id.tagBtn3, "field 'tagBtn3'", TextView.class);
    // spLab1 to spLab3 and view_line are plain Views, so they need no type check.
    target.spLab1 = Utils.findRequiredView(source, R.id.spLab1, "field 'spLab1'");
    target.spLab2 = Utils.findRequiredView(source, R.id.spLab2, "field 'spLab2'");
    target.spLab3 = Utils.findRequiredView(source, R.id.spLab3, "field 'spLab3'");
    // This id is resolved through the com.example.tpns R class rather than the app's own R.
    target.action_bar_title = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.action_bar_title, "field 'action_bar_title'", TextView.class);
    target.navViewBg = Utils.findRequiredViewAsType(source, R.id.navViewBg, "field 'navViewBg'", RelativeLayout.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // The back button is looked up once and serves both as the field value and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131297254 = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.infoBtn = Utils.findRequiredViewAsType(source, R.id.infoBtn, "field 'infoBtn'", TextView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.moreBtn, "field 'moreBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageHWContentActivity target = this.target;
    // A second unbind throws instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding views after unbinding.
    target.topView = null;
    target.contentView = null;
    target.titleLab = null;
    target.timeLab = null;
    target.descLab = null;
    target.weekLab = null;
    target.recyclerViewAttach = null;
    target.recyclerViewClass = null;
    target.recyclerView = null;
    target.tagBtn1 = null;
    target.tagBtn2 = null;
    target.tagBtn3 = null;
    target.spLab1 = null;
    target.spLab2 = null;
    target.spLab3 = null;
    target.action_bar_title = null;
    target.navViewBg = null;
    target.view_line = null;
    target.iv_back = null;
    target.infoBtn = null;
    target.moreBtn = null;

    // Detaches the listener so the view no longer refers back to the activity through it.
    view2131297254.setOnClickListener(null);
    view2131297254 = null;
  }
}
