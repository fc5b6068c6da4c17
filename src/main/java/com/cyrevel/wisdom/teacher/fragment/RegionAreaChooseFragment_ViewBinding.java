/*
 * Connects RegionAreaChooseFragment to its layout: the constructor finds the back arrow, the
 * region list and the slide bar by id and writes them into the fragment's fields, and unbind sets
 * them back to null.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.SlideBar;
import com.cyrevel.wisdom.zxxy.R;

public class RegionAreaChooseFragment_ViewBinding implements Unbinder {
  private RegionAreaChooseFragment target;

  public RegionAreaChooseFragment_ViewBinding(RegionAreaChooseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the error.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.region_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.areaSlideBar = Utils.findRequiredViewAsType(source, R.id.slide_bar, "field 'areaSlideBar'", SlideBar.class);
  }

  @Override
  public void unbind() {
    RegionAreaChooseFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.recyclerView = null;
    target.areaSlideBar = null;
  }
}
