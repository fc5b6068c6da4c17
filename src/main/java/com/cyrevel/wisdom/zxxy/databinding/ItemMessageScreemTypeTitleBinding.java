/*
 * Gives typed access to the item_message_screem_type_title layout: a RelativeLayout root holding
 * one TextView. A caller gets an instance by inflating the layout through a static inflate method
 * or by wrapping an inflated root with bind. Each path sends this layout id to ViewDataBinding,
 * which creates the concrete binding and passes both views into the protected constructor. The
 * overloads without a component argument substitute DataBindingUtil's default component.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemMessageScreemTypeTitleBinding extends ViewDataBinding {
  /**
   * The root and label are final, so they keep pointing at the same views after construction.
   */
  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final TextView nameLab;

  /**
   * _localFieldCount is handed to ViewDataBinding as is, and the two views are stored in parameter
   * order.
   */
  protected ItemMessageScreemTypeTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bgView, TextView nameLab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.nameLab = nameLab;
  }

  /**
   * Delegates with the default component. If attachToRoot is false, root only contributes layout
   * parameters.
   */
  @NonNull
  public static ItemMessageScreemTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageScreemTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageScreemTypeTitleBinding>inflateInternal(inflater, R.layout.item_message_screem_type_title, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root has no parent layout parameters
   * yet.
   */
  @NonNull
  public static ItemMessageScreemTypeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageScreemTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMessageScreemTypeTitleBinding>inflateInternal(inflater, R.layout.item_message_screem_type_title, null, false, component);
  }

  /**
   * The view must come from item_message_screem_type_title, because the delegate's result is cast
   * to this type.
   */
  public static ItemMessageScreemTypeTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageScreemTypeTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemMessageScreemTypeTitleBinding)bind(component, view, R.layout.item_message_screem_type_title);
  }
}
