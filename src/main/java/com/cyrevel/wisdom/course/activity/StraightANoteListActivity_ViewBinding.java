/*
 * Binds the StraightANoteListActivity view fields by id and sets them back to null in unbind; no
 * click listeners are attached here. Each lookup throws if the id is missing or the view has the
 * wrong type.
 */
package com.cyrevel.wisdom.course.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.wisdom.zxxy.R;

public class StraightANoteListActivity_ViewBinding implements Unbinder {
  private StraightANoteListActivity target;

  public StraightANoteListActivity_ViewBinding(StraightANoteListActivity target) {
    // Searches from the window's decor view, which contains the activity's whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public StraightANoteListActivity_ViewBinding(StraightANoteListActivity target, View source) {
    this.target = target;

    // Lookups run in order, so a failure leaves the fields assigned before it still set on the
    // activity.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.tab1Text = Utils.findRequiredViewAsType(source, R.id.tab1_text, "field 'tab1Text'", TextView.class);
    target.tab2Text = Utils.findRequiredViewAsType(source, R.id.tab2_text, "field 'tab2Text'", TextView.class);
    target.tab3Text = Utils.findRequiredViewAsType(source, R.id.tab3_text, "field 'tab3Text'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.resource_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RecycleEmptyView.class);
    target.recommendView = Utils.findRequiredViewAsType(source, R.id.recommend_view, "field 'recommendView'", AutoLinearLayout.class);
    target.activeImage = Utils.findRequiredViewAsType(source, R.id.active_image, "field 'activeImage'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    StraightANoteListActivity target = this.target;
    // target is null after the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.tab1Text = null;
    target.tab2Text = null;
    target.tab3Text = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.recommendView = null;
    target.activeImage = null;
  }
}
