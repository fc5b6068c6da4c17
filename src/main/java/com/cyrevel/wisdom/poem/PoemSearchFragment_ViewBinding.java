/*
 * Looks up each view of the fragment's layout by id and assigns it to the matching field, and
 * unbind clears those fields again. Utils.findRequiredView and findRequiredViewAsType fail when a
 * view is missing or has the wrong type, so a layout change that drops or retypes one of these ids
 * fails at bind time. ButterKnife.bind in PoemSearchFragment creates this binding with the
 * inflated root view.
 */
package com.cyrevel.wisdom.poem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.flowlayout.TagFlowLayout;
import com.cyrevel.wisdom.zxxy.R;

/**
 * Holds the target only between construction and unbind; a second unbind throws.
 */
public class PoemSearchFragment_ViewBinding implements Unbinder {
  private PoemSearchFragment target;

  @UiThread
  public PoemSearchFragment_ViewBinding(PoemSearchFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_recycler_view, "field 'historyRecyclerView'", RecyclerView.class);
    target.hotwordFlowLayout = Utils.findRequiredViewAsType(source, R.id.hotword_flow_layout, "field 'hotwordFlowLayout'", TagFlowLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_view_edit, "field 'searchEdit'", EditText.class);
    // searchView is bound as a plain View because SearchViewBar wraps it rather than being that
    // view.
    target.searchView = Utils.findRequiredView(source, R.id.search_view_bar, "field 'searchView'");
    target.searchHistoryView = Utils.findRequiredViewAsType(source, R.id.search_history_view, "field 'searchHistoryView'", ScrollView.class);
    target.deleteHistory = Utils.findRequiredViewAsType(source, R.id.delete_history_search, "field 'deleteHistory'", TextView.class);
    target.hotWordTitle = Utils.findRequiredViewAsType(source, R.id.hot_word_title, "field 'hotWordTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoemSearchFragment target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the detached views while the fragment object lives on; touching
    // these fields afterwards throws NullPointerException.
    target.emptyView = null;
    target.historyRecyclerView = null;
    target.hotwordFlowLayout = null;
    target.searchEdit = null;
    target.searchView = null;
    target.searchHistoryView = null;
    target.deleteHistory = null;
    target.hotWordTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
