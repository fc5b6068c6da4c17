package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding for R.layout.item_reading_aloud_index: the layout has no views with ids and no variables.
 */
public abstract class ItemReadingAloudIndexBinding extends ViewDataBinding {
  protected ItemReadingAloudIndexBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
