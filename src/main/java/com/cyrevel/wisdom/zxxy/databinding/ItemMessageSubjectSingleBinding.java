/*
 * Typed view holder for the item_message_subject_single layout: bgView, nameLab and a
 * RecyclerView, each in a final field. Callers get an instance by inflating the layout or by
 * binding an existing view. Either way ViewDataBinding builds the subclass registered for
 * item_message_subject_single, which passes the found views to the protected constructor.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemMessageSubjectSingleBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final TextView nameLab;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * For subclasses only. Arguments follow the alphabetical field order, and _localFieldCount goes
   * straight to the base class.
   */
  protected ItemMessageSubjectSingleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bgView, TextView nameLab, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.nameLab = nameLab;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ItemMessageSubjectSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the view becomes a child
    // of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageSubjectSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageSubjectSingleBinding>inflateInternal(inflater, R.layout.item_message_subject_single, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageSubjectSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageSubjectSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attachment is off, so the caller gets a free-standing view.
    return ViewDataBinding.<ItemMessageSubjectSingleBinding>inflateInternal(inflater, R.layout.item_message_subject_single, null, false, component);
  }

  public static ItemMessageSubjectSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageSubjectSingleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects view to be inflated from item_message_subject_single, because the result is cast to
    // this binding class.
    return (ItemMessageSubjectSingleBinding)bind(component, view, R.layout.item_message_subject_single);
  }
}
