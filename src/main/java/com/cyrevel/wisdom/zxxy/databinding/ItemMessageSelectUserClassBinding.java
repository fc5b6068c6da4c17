/*
 * Keeps final references to the class-selection row's root and its three id-carrying views. They
 * are set only in the constructor, so a subclass must supply every view when it is created.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding for R.layout.item_message_select_user_class: the views the list adapter looks up by id; it has no variables.
 */
public abstract class ItemMessageSelectUserClassBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final TextView nameLab;

  @NonNull
  public final ImageView selectBtn;

  @NonNull
  public final ImageView upBtn;

  /**
   * The count passed up tells ViewDataBinding how many observable fields to track. The subclass
   * shown passes 0, so none are tracked.
   */
  protected ItemMessageSelectUserClassBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout bgView, TextView nameLab, ImageView selectBtn, ImageView upBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.nameLab = nameLab;
    this.selectBtn = selectBtn;
    this.upBtn = upBtn;
  }
}
