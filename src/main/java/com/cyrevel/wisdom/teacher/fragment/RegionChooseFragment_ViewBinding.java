/*
 * Connects RegionChooseFragment to its layout: the constructor finds the seven views the fragment
 * uses by id and writes them into its fields, and unbind sets all seven back to null.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.SlideBar;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class RegionChooseFragment_ViewBinding implements Unbinder {
  private RegionChooseFragment target;

  public RegionChooseFragment_ViewBinding(RegionChooseFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // and the error names the field.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.searchRegionEdit = Utils.findRequiredViewAsType(source, R.id.search_region_edit, "field 'searchRegionEdit'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.region_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.slideBar = Utils.findRequiredViewAsType(source, R.id.slide_bar, "field 'slideBar'", SlideBar.class);
    // regionName and relocation are both TextViews, and bindClicks in the fragment makes them
    // clickable.
    target.regionName = Utils.findRequiredViewAsType(source, R.id.region_name, "field 'regionName'", TextView.class);
    target.relocation = Utils.findRequiredViewAsType(source, R.id.relocation, "field 'relocation'", TextView.class);
    target.locationView = Utils.findRequiredViewAsType(source, R.id.location_view, "field 'locationView'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    RegionChooseFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.searchRegionEdit = null;
    target.recyclerView = null;
    target.slideBar = null;
    target.regionName = null;
    target.relocation = null;
    target.locationView = null;
  }
}
