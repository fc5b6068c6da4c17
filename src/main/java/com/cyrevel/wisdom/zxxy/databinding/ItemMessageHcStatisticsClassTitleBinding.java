/*
 * Gives typed access to the item_message_hc_statistics_class_title layout: a RelativeLayout root
 * and three TextViews. Callers get an instance by inflating the layout through a static inflate
 * method or by wrapping an inflated view with bind. Every inflate and bind path refers to the same
 * layout id and ends in ViewDataBinding, which builds the concrete binding and hands the view
 * references to the protected constructor. The overloads without a component argument fill in
 * DataBindingUtil's default component and then delegate.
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

public abstract class ItemMessageHcStatisticsClassTitleBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so it refers to the same view for
   * the life of this binding.
   */
  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final TextView descLab;

  @NonNull
  public final TextView nameLab;

  @NonNull
  public final TextView numLab;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
   * observed fields. The view arguments are stored exactly as given.
   */
  protected ItemMessageHcStatisticsClassTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bgView, TextView descLab, TextView nameLab,
      TextView numLab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.descLab = descLab;
    this.nameLab = nameLab;
    this.numLab = numLab;
  }

  /**
   * Supplies the default component and delegates. When attachToRoot is false, root only provides
   * layout parameters for the inflated view.
   */
  @NonNull
  public static ItemMessageHcStatisticsClassTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageHcStatisticsClassTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageHcStatisticsClassTitleBinding>inflateInternal(inflater, R.layout.item_message_hc_statistics_class_title, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root has no parent layout
   * parameters until it is added to a container.
   */
  @NonNull
  public static ItemMessageHcStatisticsClassTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageHcStatisticsClassTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMessageHcStatisticsClassTitleBinding>inflateInternal(inflater, R.layout.item_message_hc_statistics_class_title, null, false, component);
  }

  /**
   * The view must come from item_message_hc_statistics_class_title, because the delegate casts the
   * result to this type.
   */
  public static ItemMessageHcStatisticsClassTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageHcStatisticsClassTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemMessageHcStatisticsClassTitleBinding)bind(component, view, R.layout.item_message_hc_statistics_class_title);
  }
}
