/*
 * Declares no fields; its subclass passes the binding component, root view and local field count
 * straight to ViewDataBinding.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding for R.layout.item_message_correct_teacher_content: the layout has no views with ids and no variables.
 */
public abstract class ItemMessageCorrectTeacherContentBinding extends ViewDataBinding {
  /**
   * Protected so that only subclasses construct it.
   */
  protected ItemMessageCorrectTeacherContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
