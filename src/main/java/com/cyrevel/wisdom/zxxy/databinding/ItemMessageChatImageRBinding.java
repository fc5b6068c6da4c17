/*
 * Binds the item_message_chat_image_r layout, which has the same five view fields as
 * ItemMessageChatImageBinding (a LinearLayout bgView and four ImageViews) but its own layout id.
 * The inflate and bind overloads without a component fetch DataBindingUtil's default and delegate.
 * The deprecated overloads pass that component and the layout id to ViewDataBinding, cast the
 * result to this type, and leave the view lookup to a subclass constructor.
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
public abstract class ItemMessageChatImageRBinding extends ViewDataBinding {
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
   * Only a subclass can call this, and it stores each view once, so using different views means
   * building a new binding.
   */
  protected ItemMessageChatImageRBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bgView, ImageView leftImage, ImageView logoImage,
      ImageView userImage, ImageView videoPlayImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.leftImage = leftImage;
    this.logoImage = logoImage;
    this.userImage = userImage;
    this.videoPlayImage = videoPlayImage;
  }

  @NonNull
  public static ItemMessageChatImageRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With no component argument, the four-argument overload receives whatever default
    // DataBindingUtil holds when this runs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageChatImageRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot follow LayoutInflater: true adds the view to root, false only borrows
    // root's layout parameters.
    return (ItemMessageChatImageRBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_message_chat_image_r, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageChatImageRBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageChatImageRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no container layout parameters are applied to the inflated root, and it is
    // returned unattached.
    return (ItemMessageChatImageRBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_message_chat_image_r, null, false, component);
  }

  public static ItemMessageChatImageRBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageChatImageRBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from item_message_chat_image_r, since the layout id
    // steers the base lookup.
    return (ItemMessageChatImageRBinding)bind(component, view, R.layout.item_message_chat_image_r);
  }
}
