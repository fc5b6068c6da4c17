/*
 * Binds the item_message_chat_text_r layout, which has the same four view fields as
 * ItemMessageChatTextBinding (a LinearLayout bgView, two ImageViews and a TextView) but its own
 * layout id. Overloads without a component look up DataBindingUtil's default and call the
 * deprecated ones. Those pass the layout id and component to ViewDataBinding and cast the result,
 * and a subclass supplies the found views to the constructor.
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
public abstract class ItemMessageChatTextRBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bgView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView textLab;

  /**
   * Only subclasses construct this, and each view reference is assigned once, in parameter order.
   */
  protected ItemMessageChatTextRBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bgView, ImageView leftImage, ImageView logoImage,
      TextView textLab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.leftImage = leftImage;
    this.logoImage = logoImage;
    this.textLab = textLab;
  }

  @NonNull
  public static ItemMessageChatTextRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is resolved here at each call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageChatTextRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater rules apply: true attaches the view to root, while false applies root's
    // layout parameters without adding the view.
    return (ItemMessageChatTextRBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_message_chat_text_r, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageChatTextRBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageChatTextRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root gets no container layout parameters and is not attached.
    return (ItemMessageChatTextRBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_message_chat_text_r, null, false, component);
  }

  public static ItemMessageChatTextRBinding bind(@NonNull View view) {
    // This binds an already inflated item_message_chat_text_r view through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageChatTextRBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, which is valid only for views from
    // item_message_chat_text_r.
    return (ItemMessageChatTextRBinding)bind(component, view, R.layout.item_message_chat_text_r);
  }
}
