/*
 * Wraps the item_message_chat_index_teacher layout with typed fields: a LinearLayout root, two
 * TextViews and a plain View named selectView. The static inflate and bind factories either supply
 * DataBindingUtil's default component or forward a given one, together with the layout id, to
 * ViewDataBinding. ItemMessageChatIndexTeacherBindingImpl subclasses it, and its constructor hands
 * the located views to the protected constructor here.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.zxxy.R;

@SuppressWarnings("unchecked")
public abstract class ItemMessageChatIndexTeacherBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bgView;

  @NonNull
  public final TextView nameLab;

  @NonNull
  public final TextView numLab;

  /**
   * This field is typed only as View, so code needing a specific widget type must cast it.
   */
  @NonNull
  public final View selectView;

  /**
   * The subclass supplies slot 0 as bgView, then nameLab, numLab and selectView from slots 1 to 3,
   * in this order.
   */
  protected ItemMessageChatIndexTeacherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bgView, TextView nameLab, TextView numLab,
      View selectView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.nameLab = nameLab;
    this.numLab = numLab;
    this.selectView = selectView;
  }

  @NonNull
  public static ItemMessageChatIndexTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is forwarded to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageChatIndexTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root contributes only layout
    // parameters.
    return (ItemMessageChatIndexTeacherBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_message_chat_index_teacher, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageChatIndexTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageChatIndexTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned view is unattached and has no
    // container layout parameters.
    return (ItemMessageChatIndexTeacherBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_message_chat_index_teacher, null, false, component);
  }

  public static ItemMessageChatIndexTeacherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageChatIndexTeacherBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id guides the base lookup, and the cast is valid only for views inflated from
    // this layout.
    return (ItemMessageChatIndexTeacherBinding)bind(component, view, R.layout.item_message_chat_index_teacher);
  }
}
