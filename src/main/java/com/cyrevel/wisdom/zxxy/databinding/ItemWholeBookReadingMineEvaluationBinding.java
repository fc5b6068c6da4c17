/*
 * Gives typed access to the item_whole_book_reading_mine_evaluation layout. It exposes a click
 * view, an icon and a RecyclerView as final fields, and holds the current ResourcePackageBean for
 * the @Bindable property. setItemBean is abstract, so a concrete subclass decides how the bean
 * reaches the views. Instances come from the static inflate and bind factories, which all use the
 * same layout resource and cast the result to this type.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemWholeBookReadingMineEvaluationBinding extends ViewDataBinding {
  @NonNull
  public final View clickView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setItemBean is called. getItemBean returns it unchanged.
   */
  @Bindable
  protected ResourcePackageBean mItemBean;

  /**
   * _localFieldCount sizes the base class's table of observed objects.
   */
  protected ItemWholeBookReadingMineEvaluationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View clickView, ImageView ivIcon, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickView = clickView;
    this.ivIcon = ivIcon;
    this.recyclerView = recyclerView;
  }

  public abstract void setItemBean(@Nullable ResourcePackageBean itemBean);

  @Nullable
  public ResourcePackageBean getItemBean() {
    return mItemBean;
  }

  @NonNull
  public static ItemWholeBookReadingMineEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWholeBookReadingMineEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params.
    return (ItemWholeBookReadingMineEvaluationBinding)inflateInternal(inflater, R.layout.item_whole_book_reading_mine_evaluation, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWholeBookReadingMineEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWholeBookReadingMineEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add getRoot() to a hierarchy.
    return (ItemWholeBookReadingMineEvaluationBinding)inflateInternal(inflater, R.layout.item_whole_book_reading_mine_evaluation, null, false, component);
  }

  public static ItemWholeBookReadingMineEvaluationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWholeBookReadingMineEvaluationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_whole_book_reading_mine_evaluation.
    return (ItemWholeBookReadingMineEvaluationBinding)bind(component, view, R.layout.item_whole_book_reading_mine_evaluation);
  }
}
