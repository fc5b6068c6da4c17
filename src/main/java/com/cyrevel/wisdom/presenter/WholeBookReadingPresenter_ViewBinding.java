/*
 * Connects WholeBookReadingPresenter's RecyclerView field to the view found by id inside the given
 * item view, and clears the field again on unbind.
 */
package com.cyrevel.wisdom.presenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class WholeBookReadingPresenter_ViewBinding implements Unbinder {
  private WholeBookReadingPresenter target;

  @UiThread
  public WholeBookReadingPresenter_ViewBinding(WholeBookReadingPresenter target, View source) {
    this.target = target;

    target.wholeBookReadingRecycler = Utils.findRequiredViewAsType(source, R.id.whole_book_reading_recycler_view, "field 'wholeBookReadingRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WholeBookReadingPresenter target = this.target;
    // Clearing target before nulling the field makes unbind one-shot: a second call throws instead
    // of touching a released presenter.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wholeBookReadingRecycler = null;
  }
}
