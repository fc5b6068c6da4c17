/*
 * Abstract binding that holds three views of the list item, assigned once by the constructor from
 * the array its subclass builds.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Binding for R.layout.item_message_create_class: the views the list adapter looks up by id; it has no variables.
 */
public abstract class ItemMessageCreateClassBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final View delLab;

  @NonNull
  public final View nameLab;

  /**
   * Arguments arrive in the subclass's slot order: the root as bgView, then delLab and nameLab.
   */
  protected ItemMessageCreateClassBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout bgView, View delLab, View nameLab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.delLab = delLab;
    this.nameLab = nameLab;
  }
}
