/*
 * Connects each of the fragment's view fields to its view in the inflated layout by id, and clears
 * those fields again on unbind.
 */
package com.cyrevel.wisdom.course.fragment;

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

public class ResourceSearchFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as already cleared.
   */
  private ResourceSearchFragment target;

  /**
   * Each lookup is required: the text naming the field is used in the error thrown when the id is
   * missing or the view has another type. searchView is bound as a plain View, which the fragment
   * then wraps in a SearchViewBar.
   */
  @UiThread
  public ResourceSearchFragment_ViewBinding(ResourceSearchFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    target.historyFlowLayout = Utils.findRequiredViewAsType(source, R.id.history_flow_layout, "field 'historyFlowLayout'", TagFlowLayout.class);
    target.hotwordFlowLayout = Utils.findRequiredViewAsType(source, R.id.hotword_flow_layout, "field 'hotwordFlowLayout'", TagFlowLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_view_edit, "field 'searchEdit'", EditText.class);
    target.searchView = Utils.findRequiredView(source, R.id.search_view_bar, "field 'searchView'");
    target.searchHistoryView = Utils.findRequiredViewAsType(source, R.id.search_history_view, "field 'searchHistoryView'", ScrollView.class);
    target.deleteHistory = Utils.findRequiredViewAsType(source, R.id.delete_history_search, "field 'deleteHistory'", TextView.class);
    target.hotWordTitle = Utils.findRequiredViewAsType(source, R.id.hot_word_title, "field 'hotWordTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view_product, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * A second call throws. The target reference is cleared first, then each field, so the fragment
   * keeps no view references afterwards.
   */
  @Override
  public void unbind() {
    ResourceSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.historyFlowLayout = null;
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
