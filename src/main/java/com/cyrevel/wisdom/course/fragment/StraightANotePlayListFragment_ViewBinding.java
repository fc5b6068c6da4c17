/*
 * Gives StraightANotePlayListFragment its recyclerView by looking up recycler_view in the
 * fragment's inflated view, and takes it away again on unbind. Construction and unbind are meant
 * to happen once each, in that order.
 */
package com.cyrevel.wisdom.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

/**
 * ButterKnife binding of StraightANotePlayListFragment's list.
 */
public class StraightANotePlayListFragment_ViewBinding implements Unbinder {
  private StraightANotePlayListFragment target;

  @UiThread
  public StraightANotePlayListFragment_ViewBinding(StraightANotePlayListFragment target, View source) {
    this.target = target;

    // The lookup throws, quoting the field name, when the id is missing or the view is of another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StraightANotePlayListFragment target = this.target;
    // Repeating unbind throws, because the first call already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
