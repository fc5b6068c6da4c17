/*
 * Gives typed access to the item_whole_book_reading_exam layout. It exposes the content container,
 * arrow and icon images, progress row and two text views as final fields, and holds the current
 * WholeBookExamBean for the @Bindable property. setItemBean is left to a concrete subclass. The
 * static inflate and bind factories all use the same layout resource and cast the result to this
 * type.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.bean.WholeBookExamBean;
import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemWholeBookReadingExamBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout linProgress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  /**
   * Null until setItemBean is called. The subclass reads it on each rebind.
   */
  @Bindable
  protected WholeBookExamBean mItemBean;

  protected ItemWholeBookReadingExamBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout contentView, ImageView ivArrow, ImageView ivIcon,
      LinearLayout linProgress, TextView tvName, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.linProgress = linProgress;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  public abstract void setItemBean(@Nullable WholeBookExamBean itemBean);

  @Nullable
  public WholeBookExamBean getItemBean() {
    return mItemBean;
  }

  @NonNull
  public static ItemWholeBookReadingExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWholeBookReadingExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params. When it is true, the inflated
    // view is added to root.
    return (ItemWholeBookReadingExamBinding)inflateInternal(inflater, R.layout.item_whole_book_reading_exam, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWholeBookReadingExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWholeBookReadingExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add getRoot() to a hierarchy.
    return (ItemWholeBookReadingExamBinding)inflateInternal(inflater, R.layout.item_whole_book_reading_exam, null, false, component);
  }

  public static ItemWholeBookReadingExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWholeBookReadingExamBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_whole_book_reading_exam.
    return (ItemWholeBookReadingExamBinding)bind(component, view, R.layout.item_whole_book_reading_exam);
  }
}
