/*
 * Declares no view fields, so only the root, reached through ViewDataBinding, is available from
 * this binding.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding for R.layout.item_message_stu_hc_info: the layout has no views with ids and no variables.
 */
public abstract class ItemMessageStuHcInfoBinding extends ViewDataBinding {
  protected ItemMessageStuHcInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
