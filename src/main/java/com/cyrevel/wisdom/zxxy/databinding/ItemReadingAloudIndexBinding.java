/*
 * Abstract binding type for one reading-aloud index number. It holds the WholeIndexBean as the
 * bindable itemBean and leaves setItemBean to ItemReadingAloudIndexBindingImpl, which also listens
 * to the bean for property changes.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.cyrevel.wisdom.bean.WholeIndexBean;

/**
 * Binding for R.layout.item_reading_aloud_index: one topic number of the reading-aloud index row.
 */
public abstract class ItemReadingAloudIndexBinding extends ViewDataBinding {
  @Bindable
  protected WholeIndexBean mItemBean;

  protected ItemReadingAloudIndexBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemBean(@Nullable WholeIndexBean ItemBean);

  @Nullable
  public WholeIndexBean getItemBean() {
    return mItemBean;
  }
}
