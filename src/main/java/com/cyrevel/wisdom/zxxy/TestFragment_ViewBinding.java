/*
 * Finds TestFragment's recycler_view in the given view and stores it in the fragment's
 * recyclerView field; unbind clears it.
 */
package com.cyrevel.wisdom.zxxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife binding of TestFragment's list.
 */
public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment target;

  /**
   * Takes an explicit source because a fragment has no window; it must be the view tree holding
   * recycler_view.
   */
  @UiThread
  public TestFragment_ViewBinding(TestFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestFragment target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
