/*
 * Binds AnalysePresenter's text view and RecyclerView to views found under the given root.
 * unbind() clears both fields and throws IllegalStateException if it is called a second time.
 */
package com.cyrevel.wisdom.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class AnalysePresenter_ViewBinding implements Unbinder {
  private AnalysePresenter target;

  public AnalysePresenter_ViewBinding(AnalysePresenter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of the wrong type, so the
    // layout must contain both ids.
    target.mTVAnalyse = Utils.findRequiredViewAsType(source, R.id.text_view_analyse, "field 'mTVAnalyse'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_analyse, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AnalysePresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVAnalyse = null;
    target.mRecyclerView = null;
  }
}
