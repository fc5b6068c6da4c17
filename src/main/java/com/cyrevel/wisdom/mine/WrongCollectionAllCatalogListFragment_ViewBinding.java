/*
 * Assigns the fragment's recyclerView, refreshLayout and emptyView fields from views found by id
 * under the given source view, and sets them back to null on unbind. The fragment calls
 * ButterKnife.bind in onCreateView before initViews reads these fields. Unbind works once; a
 * second call throws.
 */
package com.cyrevel.wisdom.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.zxxy.R;

public class WrongCollectionAllCatalogListFragment_ViewBinding implements Unbinder {
  private WrongCollectionAllCatalogListFragment target;

  public WrongCollectionAllCatalogListFragment_ViewBinding(
      WrongCollectionAllCatalogListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The emptyView field is bound to the id recycler_empty_view, whose name differs from the
    // field name.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
  }

  @Override
  public void unbind() {
    WrongCollectionAllCatalogListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so calling unbind again reaches the throw above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyView = null;
  }
}
