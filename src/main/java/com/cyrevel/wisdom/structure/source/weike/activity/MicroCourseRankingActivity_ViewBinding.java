/*
 * ButterKnife binding for MicroCourseRankingActivity. The constructor looks up the title, radio
 * group, list and empty view in the given root and assigns them to the activity's fields. It also
 * hooks the back image to the activity's onClick. unbind reverses this exactly once, clearing the
 * fields and the listener so the binding no longer holds the activity.
 */
package com.cyrevel.wisdom.structure.source.weike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.zxxy.R;

/**
 * ButterKnife binding of MicroCourseRankingActivity's @BindView fields and its back button click.
 */
public class MicroCourseRankingActivity_ViewBinding implements Unbinder {
  private MicroCourseRankingActivity target;

  private View backClickSource;

  @UiThread
  public MicroCourseRankingActivity_ViewBinding(MicroCourseRankingActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MicroCourseRankingActivity_ViewBinding(final MicroCourseRankingActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has a different type, and the
    // message names the field it was for.
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTVTitle'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rank_config_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rank_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.recycle_empty, "field 'mEmptyView'", RecycleEmptyView.class);
    backClickSource = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // handled, so a quick double tap calls onClick once.
    backClickSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MicroCourseRankingActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVTitle = null;
    target.mRadioGroup = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;

    backClickSource.setOnClickListener(null);
    backClickSource = null;
  }
}
