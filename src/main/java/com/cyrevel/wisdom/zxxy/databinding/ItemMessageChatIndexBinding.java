/*
 * Holds the views of the item_message_chat_index layout: a LinearLayout root, one ImageView and
 * two TextViews. Callers get an instance through the static inflate or bind methods. These resolve
 * a component, using the DataBindingUtil default when none is given, and let ViewDataBinding
 * inflate or wrap the layout. ItemMessageChatIndexBindingImpl extends this class and fills the
 * fields from a four-slot array.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.zxxy.R;

@SuppressWarnings("unchecked")
public abstract class ItemMessageChatIndexBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bgView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameLab;

  @NonNull
  public final TextView numLab;

  /**
   * The subclass passes slot 0 as bgView and slots 1 to 3 as iconImage, nameLab and numLab, in
   * this parameter order.
   */
  protected ItemMessageChatIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bgView, ImageView iconImage, TextView nameLab, TextView numLab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.iconImage = iconImage;
    this.nameLab = nameLab;
    this.numLab = numLab;
  }

  @NonNull
  public static ItemMessageChatIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This behaves like the four-argument form, with the component taken from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageChatIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated row joins root; otherwise root only shapes its layout
    // parameters.
    return (ItemMessageChatIndexBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_message_chat_index, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageChatIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageChatIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is inflated with no parent and no attachment, so the caller positions it.
    return (ItemMessageChatIndexBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_message_chat_index, null, false, component);
  }

  public static ItemMessageChatIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageChatIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_message_chat_index.
    return (ItemMessageChatIndexBinding)bind(component, view, R.layout.item_message_chat_index);
  }
}
