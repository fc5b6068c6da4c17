/*
 * Connects each view field of ResourceTypeFilterActivity to the view with the matching id, and
 * clears those fields again on unbind. The one-argument constructor searches the activity window's
 * decor view, while the two-argument one searches any given root view. Each lookup is required and
 * names its field in the error text.
 */
package com.cyrevel.wisdom.course.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class ResourceTypeFilterActivity_ViewBinding implements Unbinder {
  private ResourceTypeFilterActivity target;

  public ResourceTypeFilterActivity_ViewBinding(ResourceTypeFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every field except disciplineLine is also cast to its declared view type; disciplineLine is
   * held as a plain View.
   */
  public ResourceTypeFilterActivity_ViewBinding(ResourceTypeFilterActivity target, View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.gradeName = Utils.findRequiredViewAsType(source, R.id.grade_name, "field 'gradeName'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.resourceRecyclerView = Utils.findRequiredViewAsType(source, R.id.resource_recycler_view, "field 'resourceRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.disciplineRecyclerView = Utils.findRequiredViewAsType(source, R.id.discipline_recycler_view, "field 'disciplineRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    target.disciplineLine = Utils.findRequiredView(source, R.id.discipline_line, "field 'disciplineLine'");
  }

  /**
   * Clearing target first makes a second call fail with IllegalStateException; after the first
   * call, the activity keeps no references to these views.
   */
  @Override
  public void unbind() {
    ResourceTypeFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.titleName = null;
    target.gradeName = null;
    target.titleBar = null;
    target.resourceRecyclerView = null;
    target.refreshLayout = null;
    target.disciplineRecyclerView = null;
    target.emptyView = null;
    target.disciplineLine = null;
  }
}
