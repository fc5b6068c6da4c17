/*
 * ButterKnife view binding for the message content activity. The constructor finds every required
 * view under the source view and stores it in the activity's fields. Most lookups also check the
 * view type, but three separator views are kept as plain View. The back button is both stored as a
 * field and wired to onViewClicked. unbind nulls every field the constructor set and detaches the
 * back button's listener. Calling it twice throws IllegalStateException.
 */
package com.cyrevel.homework.act;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevel.wisdom.zxxy.R;

public class Stu_MessageContentActivity_ViewBinding implements Unbinder {
  private Stu_MessageContentActivity target;

  /**
   * Holds the back button separately from target.iv_back so unbind can still reach it after the
   * activity field is cleared.
   */
  private View view7f0903e6;

  public Stu_MessageContentActivity_ViewBinding(Stu_MessageContentActivity target) {
    // The decor view is only a valid search root once the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public Stu_MessageContentActivity_ViewBinding(final Stu_MessageContentActivity target,
      View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", LinearLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", RelativeLayout.class);
    target.titleLab = Utils.findRequiredViewAsType(source, R.id.titleLab, "field 'titleLab'", TextView.class);
    target.timeLab = Utils.findRequiredViewAsType(source, R.id.timeLab, "field 'timeLab'", TextView.class);
    target.descLab = Utils.findRequiredViewAsType(source, R.id.descLab, "field 'descLab'", TextView.class);
    target.weekLab = Utils.findRequiredViewAsType(source, R.id.weekLab, "field 'weekLab'", TextView.class);
    target.recyclerViewAttach = Utils.findRequiredViewAsType(source, R.id.recyclerViewAttach, "field 'recyclerViewAttach'", RecyclerView.class);
    // Some field names differ from their ids: rcvSmart is bound to smart_refresh, and recyclerView
    // on the next line is bound to rcvView.
    target.rcvSmart = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'rcvSmart'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcvView, "field 'recyclerView'", RecyclerView.class);
    target.tagBtn1 = Utils.findRequiredViewAsType(source, R.id.tagBtn1, "field 'tagBtn1'", TextView.class);
    target.tagBtn2 = Utils.findRequiredViewAsType(source, R.id.tagBtn2, "field 'tagBtn2'", TextView.class);
    // spLab1, spLab2 and view_line use findRequiredView without a type, so any view class in the
    // layout is accepted.
    target.spLab1 = Utils.findRequiredView(source, R.id.spLab1, "field 'spLab1'");
    target.spLab2 = Utils.findRequiredView(source, R.id.spLab2, "field 'spLab2'");
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    // A single lookup serves both the iv_back field and the click binding, so the message names
    // both in case the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is assigned.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f0903e6 = view;
    // Taps within the debounce window are dropped, so onViewClicked runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.calendarBtn = Utils.findRequiredViewAsType(source, R.id.calendarBtn, "field 'calendarBtn'", TextView.class);
    target.calendarImage = Utils.findRequiredViewAsType(source, R.id.calendarImage, "field 'calendarImage'", ImageView.class);
    target.action_bar_title = Utils.findRequiredViewAsType(source, R.id.action_bar_title, "field 'action_bar_title'", TextView.class);
    target.navViewBg = Utils.findRequiredViewAsType(source, R.id.navViewBg, "field 'navViewBg'", RelativeLayout.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.infoBtn = Utils.findRequiredViewAsType(source, R.id.infoBtn, "field 'infoBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    Stu_MessageContentActivity target = this.target;
    // The target reference is cleared first, so any later binding call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.contentView = null;
    target.bottomView = null;
    target.titleLab = null;
    target.timeLab = null;
    target.descLab = null;
    target.weekLab = null;
    target.recyclerViewAttach = null;
    target.rcvSmart = null;
    target.recyclerView = null;
    target.tagBtn1 = null;
    target.tagBtn2 = null;
    target.spLab1 = null;
    target.spLab2 = null;
    target.submitBtn = null;
    target.iv_back = null;
    target.calendarBtn = null;
    target.calendarImage = null;
    target.action_bar_title = null;
    target.navViewBg = null;
    target.view_line = null;
    target.infoBtn = null;

    // Detaching the listener drops the button's reference to the activity.
    view7f0903e6.setOnClickListener(null);
    view7f0903e6 = null;
  }
}
