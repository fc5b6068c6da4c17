/*
 * Gives typed access to the item_message_screem_type_time layout: a RelativeLayout root and two
 * TextViews, one for each end of the time range. Callers either inflate the layout with a static
 * inflate method or wrap an inflated root with bind. Both routes give ViewDataBinding this layout
 * id, and ViewDataBinding creates the concrete binding and passes the found views to the protected
 * constructor. The overloads without a component argument fill in DataBindingUtil's default
 * component first.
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

public abstract class ItemMessageScreemTypeTimeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bgView;

  /**
   * The end label comes before the start label in both the fields and the constructor parameters,
   * because they are in alphabetical order.
   */
  @NonNull
  public final TextView endTimeLab;

  @NonNull
  public final TextView starTimeLab;

  /**
   * A subclass must pass the views in the order bgView, endTimeLab, starTimeLab, or the two labels
   * would be swapped.
   */
  protected ItemMessageScreemTypeTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bgView, TextView endTimeLab, TextView starTimeLab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.endTimeLab = endTimeLab;
    this.starTimeLab = starTimeLab;
  }

  /**
   * Adds the default component before delegating. Here root can be null.
   */
  @NonNull
  public static ItemMessageScreemTypeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageScreemTypeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageScreemTypeTimeBinding>inflateInternal(inflater, R.layout.item_message_screem_type_time, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching, so the root has no parent layout parameters
   * until it is added to a container.
   */
  @NonNull
  public static ItemMessageScreemTypeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageScreemTypeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMessageScreemTypeTimeBinding>inflateInternal(inflater, R.layout.item_message_screem_type_time, null, false, component);
  }

  /**
   * The view must be an inflated item_message_screem_type_time root, because the delegate casts
   * the result to this type.
   */
  public static ItemMessageScreemTypeTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageScreemTypeTimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemMessageScreemTypeTimeBinding)bind(component, view, R.layout.item_message_screem_type_time);
  }
}
