/*
 * Abstract binding holding the icon and name views of a type item as final fields, set once by the
 * constructor.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding for R.layout.item_message_create_type: the views the list adapter looks up by id; it has no variables.
 */
public abstract class ItemMessageCreateTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameLab;

  /**
   * Its subclass keeps the root itself, so only iconImage and nameLab come through here.
   */
  protected ItemMessageCreateTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, TextView nameLab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.nameLab = nameLab;
  }
}
