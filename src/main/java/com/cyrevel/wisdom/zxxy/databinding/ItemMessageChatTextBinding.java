/*
 * Gives typed access to the item_message_chat_text layout: a LinearLayout root, two ImageViews and
 * a TextView named textLab. The static inflate overloads and bind resolve a component, using
 * DataBindingUtil's default if none is passed. They then delegate to ViewDataBinding with the
 * layout id, and the result is cast to this type. A subclass finds the views and passes them to
 * the protected constructor.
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
public abstract class ItemMessageChatTextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bgView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView textLab;

  /**
   * The views are received ready-made and held in final fields, so they cannot be replaced after
   * construction.
   */
  protected ItemMessageChatTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bgView, ImageView leftImage, ImageView logoImage, TextView textLab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.leftImage = leftImage;
    this.logoImage = logoImage;
    this.textLab = textLab;
  }

  @NonNull
  public static ItemMessageChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The call forwards with the default component, so it matches the four-argument form whenever
    // that default is passed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root, and false uses root only for layout
    // parameters.
    return (ItemMessageChatTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_message_chat_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageChatTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view comes back unattached.
    return (ItemMessageChatTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_message_chat_text, null, false, component);
  }

  public static ItemMessageChatTextBinding bind(@NonNull View view) {
    // This wraps an existing view from item_message_chat_text using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageChatTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id identifying this binding type for the given view.
    return (ItemMessageChatTextBinding)bind(component, view, R.layout.item_message_chat_text);
  }
}
