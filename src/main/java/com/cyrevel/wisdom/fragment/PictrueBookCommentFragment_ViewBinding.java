/*
 * Binds the comment fragment's views. The constructor finds recycleView in the inflated view and
 * assigns it to the fragment, failing if the view is missing or has the wrong type. unbind clears
 * that field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.cyrevel.wisdom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.PullRefushRecyclerView;
import com.cyrevel.wisdom.zxxy.R;

public class PictrueBookCommentFragment_ViewBinding implements Unbinder {
  private PictrueBookCommentFragment target;

  @UiThread
  public PictrueBookCommentFragment_ViewBinding(PictrueBookCommentFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", PullRefushRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictrueBookCommentFragment target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
