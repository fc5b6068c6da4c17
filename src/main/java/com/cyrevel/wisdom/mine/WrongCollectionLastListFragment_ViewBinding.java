/*
 * Connects the fragment's four view fields to views found by ID in the inflated layout, and unbind
 * later nulls those fields and drops the stored target.
 */
package com.cyrevel.wisdom.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.zxxy.R;

public class WrongCollectionLastListFragment_ViewBinding implements Unbinder {
  private WrongCollectionLastListFragment target;

  @UiThread
  public WrongCollectionLastListFragment_ViewBinding(WrongCollectionLastListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has a different type, naming
    // the quoted field in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioView'", PlayAudioRecordBottomControl.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongCollectionLastListFragment target = this.target;
    // target is cleared right after this check, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no references to its destroyed views.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyView = null;
    target.audioView = null;
  }
}
