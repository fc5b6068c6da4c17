/*
 * Exposes the five views of the item_message_subject_city layout as final fields: two
 * RelativeLayouts, two TextViews and an ImageView named downBtn. Each inflate overload and each
 * bind overload forwards to ViewDataBinding with the item_message_subject_city id. The library
 * then builds the subclass registered for that id, which finds the views and passes them to the
 * protected constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemMessageSubjectCityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final TextView cityLab;

  @NonNull
  public final RelativeLayout cityView;

  @NonNull
  public final ImageView downBtn;

  @NonNull
  public final TextView nameLab;

  /**
   * Views arrive already resolved and in the same alphabetical order as the fields. Each field is
   * assigned once here and never changes afterwards.
   */
  protected ItemMessageSubjectCityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bgView, TextView cityLab, RelativeLayout cityView,
      ImageView downBtn, TextView nameLab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.cityLab = cityLab;
    this.cityView = cityView;
    this.downBtn = downBtn;
    this.nameLab = nameLab;
  }

  @NonNull
  public static ItemMessageSubjectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets callers skip the component argument by using the default one. root and attachToRoot
    // follow the usual LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageSubjectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageSubjectCityBinding>inflateInternal(inflater, R.layout.item_message_subject_city, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageSubjectCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageSubjectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller gets an unattached view and must add
    // it to a container itself.
    return ViewDataBinding.<ItemMessageSubjectCityBinding>inflateInternal(inflater, R.layout.item_message_subject_city, null, false, component);
  }

  public static ItemMessageSubjectCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageSubjectCityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from item_message_subject_city; a view from
    // another layout yields a binding of a different type.
    return (ItemMessageSubjectCityBinding)bind(component, view, R.layout.item_message_subject_city);
  }
}
