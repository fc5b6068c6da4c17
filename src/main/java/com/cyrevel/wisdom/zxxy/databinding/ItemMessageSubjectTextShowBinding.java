/*
 * Provides final fields for the item_message_subject_text_show layout: bgView and two TextViews,
 * nameLab and textLab. The inflate overloads build the layout from its id, and bind wraps a view
 * that already exists. Both routes go through ViewDataBinding, whose subclass for this id finds
 * the views and passes them to the protected constructor.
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

public abstract class ItemMessageSubjectTextShowBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final TextView nameLab;

  @NonNull
  public final TextView textLab;

  /**
   * Subclasses pass the resolved views in alphabetical order, so nameLab comes before textLab.
   */
  protected ItemMessageSubjectTextShowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bgView, TextView nameLab, TextView textLab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.nameLab = nameLab;
    this.textLab = textLab;
  }

  @NonNull
  public static ItemMessageSubjectTextShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; root and attachToRoot keep their LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageSubjectTextShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageSubjectTextShowBinding>inflateInternal(inflater, R.layout.item_message_subject_text_show, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageSubjectTextShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageSubjectTextShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent, so no container layout parameters are applied.
    return ViewDataBinding.<ItemMessageSubjectTextShowBinding>inflateInternal(inflater, R.layout.item_message_subject_text_show, null, false, component);
  }

  public static ItemMessageSubjectTextShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageSubjectTextShowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only a view built from item_message_subject_text_show binds correctly here, because the
    // result is cast to this type.
    return (ItemMessageSubjectTextShowBinding)bind(component, view, R.layout.item_message_subject_text_show);
  }
}
