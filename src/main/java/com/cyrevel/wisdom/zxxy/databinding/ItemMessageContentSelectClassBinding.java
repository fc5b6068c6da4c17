/*
 * Declares the two views of a class-selection row, a RelativeLayout root and a name TextView, as
 * final fields that a subclass's constructor fills once.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding for R.layout.item_message_content_select_class: the views the list adapter looks up by id; it has no variables.
 */
public abstract class ItemMessageContentSelectClassBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final TextView nameLab;

  /**
   * Fields are assigned in argument order: the root first, then the label.
   */
  protected ItemMessageContentSelectClassBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout bgView, TextView nameLab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.nameLab = nameLab;
  }
}
