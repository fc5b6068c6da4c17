/*
 * Gives typed access to the two views of the item_message_screem_type_name layout: a
 * RelativeLayout root and one TextView. An instance comes from a static inflate method, which
 * inflates the layout, or from bind, which wraps a view inflated earlier. Each route passes this
 * layout's id to ViewDataBinding, which constructs the concrete binding and passes both views into
 * the protected constructor. The overloads without a component argument use DataBindingUtil's
 * default component.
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

public abstract class ItemMessageScreemTypeNameBinding extends ViewDataBinding {
  /**
   * Both view fields are final and are set once by the constructor.
   */
  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final TextView nameLab;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and both views are stored as passed.
   */
  protected ItemMessageScreemTypeNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bgView, TextView nameLab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.nameLab = nameLab;
  }

  /**
   * Supplies the default component. With attachToRoot true, the inflated root is added to root
   * immediately.
   */
  @NonNull
  public static ItemMessageScreemTypeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageScreemTypeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageScreemTypeNameBinding>inflateInternal(inflater, R.layout.item_message_screem_type_name, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the root has no parent layout parameters
   * at first.
   */
  @NonNull
  public static ItemMessageScreemTypeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageScreemTypeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMessageScreemTypeNameBinding>inflateInternal(inflater, R.layout.item_message_screem_type_name, null, false, component);
  }

  /**
   * The view has to be an inflated item_message_screem_type_name root, because the delegate casts
   * the result to this type.
   */
  public static ItemMessageScreemTypeNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageScreemTypeNameBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemMessageScreemTypeNameBinding)bind(component, view, R.layout.item_message_screem_type_name);
  }
}
