/*
 * Connects EvaluationRankingActivity's view fields to the views in its layout and later clears
 * them. The two-argument constructor looks up each view by id under a root view, checks its type,
 * and writes it straight into the activity's fields, which is why those fields are not private.
 * The one-argument constructor uses the window's decor view as that root, so it needs the content
 * view to be set already. unbind drops the activity reference first and then nulls every field, so
 * a second call throws.
 */
package com.cyrevel.wisdom.zxxy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;

public class EvaluationRankingActivity_ViewBinding implements Unbinder {
  private EvaluationRankingActivity target;

  public EvaluationRankingActivity_ViewBinding(EvaluationRankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationRankingActivity_ViewBinding(EvaluationRankingActivity target, View source) {
    this.target = target;

    // The quoted description goes into the exception raised when the id is not found under the
    // root or the view has another type.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.tabText1 = Utils.findRequiredViewAsType(source, R.id.tab_text1, "field 'tabText1'", TextView.class);
    target.tabView1 = Utils.findRequiredViewAsType(source, R.id.tab_view1, "field 'tabView1'", AutoRelativeLayout.class);
    target.tabText2 = Utils.findRequiredViewAsType(source, R.id.tab_text2, "field 'tabText2'", TextView.class);
    target.tabView2 = Utils.findRequiredViewAsType(source, R.id.tab_view2, "field 'tabView2'", AutoRelativeLayout.class);
    // The bottom lines are only used as plain views, so they are looked up without a type cast.
    target.bottomLine1 = Utils.findRequiredView(source, R.id.bottom_line1, "field 'bottomLine1'");
    target.bottomLine2 = Utils.findRequiredView(source, R.id.bottom_line2, "field 'bottomLine2'");
    target.tabText3 = Utils.findRequiredViewAsType(source, R.id.tab_text3, "field 'tabText3'", TextView.class);
    target.bottomLine3 = Utils.findRequiredView(source, R.id.bottom_line3, "field 'bottomLine3'");
    target.tabView3 = Utils.findRequiredViewAsType(source, R.id.tab_view3, "field 'tabView3'", AutoRelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycle_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioView'", PlayAudioRecordBottomControl.class);
  }

  @Override
  public void unbind() {
    EvaluationRankingActivity target = this.target;
    // Clearing the reference before the fields makes a repeated unbind fail at once instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.tabText1 = null;
    target.tabView1 = null;
    target.tabText2 = null;
    target.tabView2 = null;
    target.bottomLine1 = null;
    target.bottomLine2 = null;
    target.tabText3 = null;
    target.bottomLine3 = null;
    target.tabView3 = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.audioView = null;
  }
}
