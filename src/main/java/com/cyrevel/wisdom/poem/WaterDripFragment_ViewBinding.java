/*
 * Connects the five view fields of WaterDripFragment to the views with matching ids in the
 * inflated layout, and sets them back to null on unbind. Each lookup demands a view of the given
 * type and names the field in its error.
 */
package com.cyrevel.wisdom.poem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class WaterDripFragment_ViewBinding implements Unbinder {
  private WaterDripFragment target;

  @UiThread
  public WaterDripFragment_ViewBinding(WaterDripFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different class. The
    // quoted field name appears in that error.
    target.stone = Utils.findRequiredViewAsType(source, R.id.stone, "field 'stone'", ImageView.class);
    target.waterDrip = Utils.findRequiredViewAsType(source, R.id.water_drip, "field 'waterDrip'", ImageView.class);
    target.mTVAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTVAction'", TextView.class);
    target.lantern = Utils.findRequiredViewAsType(source, R.id.lantern, "field 'lantern'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterDripFragment target = this.target;
    // A second unbind throws, because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stone = null;
    target.waterDrip = null;
    target.mTVAction = null;
    target.lantern = null;
    target.recyclerView = null;
  }
}
