/*
 * Gives typed access to the five views of the item_message_chat_image layout: a LinearLayout root
 * and four ImageViews. Each static inflate or bind overload either looks up DataBindingUtil's
 * default component and forwards it, or passes the layout id and component to the ViewDataBinding
 * base. The base then builds the concrete subclass, which hands the located views to the protected
 * constructor.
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

import com.cyrevel.wisdom.zxxy.R;

@SuppressWarnings("unchecked")
public abstract class ItemMessageChatImageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bgView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final ImageView videoPlayImage;

  /**
   * The view references arrive already resolved from the inflated tree. Because they are final,
   * they stay fixed for the binding's lifetime, and _localFieldCount goes to the base unchanged.
   */
  protected ItemMessageChatImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bgView, ImageView leftImage, ImageView logoImage, ImageView userImage,
      ImageView videoPlayImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.leftImage = leftImage;
    this.logoImage = logoImage;
    this.userImage = userImage;
    this.videoPlayImage = videoPlayImage;
  }

  @NonNull
  public static ItemMessageChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at call time, so one set on DataBindingUtil beforehand is used
    // here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return (ItemMessageChatImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_message_chat_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageChatImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned root detached, so the caller must add it to a
    // container.
    return (ItemMessageChatImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_message_chat_image, null, false, component);
  }

  public static ItemMessageChatImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageChatImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base find the binding for a view already inflated from this layout,
    // and the result is cast to this type.
    return (ItemMessageChatImageBinding)bind(component, view, R.layout.item_message_chat_image);
  }
}
