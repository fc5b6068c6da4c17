/*
 * Gives typed access to the views of the item_message_result_single_option layout. These are a
 * RelativeLayout root, three TextViews, a RecyclerView and a ProgressBar. Callers get an instance
 * by inflating the layout with a static inflate method or by wrapping an inflated root with bind.
 * Both routes hand the item_message_result_single_option layout id to ViewDataBinding, which
 * constructs the concrete binding and passes the found views into the protected constructor. The
 * overloads without a component argument fill in DataBindingUtil's default component before
 * delegating.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemMessageResultSingleOptionBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final TextView descLab;

  /**
   * fileRecycler is only held here. Its adapter and layout manager must be set by the caller
   * before it shows anything.
   */
  @NonNull
  public final RecyclerView fileRecycler;

  @NonNull
  public final TextView nameLab;

  /**
   * The ProgressBar is exposed directly, so its value is set by whoever holds the binding.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView studentNameLab;

  /**
   * View parameters come in alphabetical field order. A subclass has to pass its looked-up views
   * in that same order.
   */
  protected ItemMessageResultSingleOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bgView, TextView descLab, RecyclerView fileRecycler,
      TextView nameLab, ProgressBar progressBar, TextView studentNameLab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.descLab = descLab;
    this.fileRecycler = fileRecycler;
    this.nameLab = nameLab;
    this.progressBar = progressBar;
    this.studentNameLab = studentNameLab;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters
   * for the new view.
   */
  @NonNull
  public static ItemMessageResultSingleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageResultSingleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageResultSingleOptionBinding>inflateInternal(inflater, R.layout.item_message_result_single_option, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching, so no parent layout parameters are applied until
   * the root is added somewhere.
   */
  @NonNull
  public static ItemMessageResultSingleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageResultSingleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMessageResultSingleOptionBinding>inflateInternal(inflater, R.layout.item_message_result_single_option, null, false, component);
  }

  /**
   * The view must be an inflated root of item_message_result_single_option, because the delegate
   * casts the result to this type.
   */
  public static ItemMessageResultSingleOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageResultSingleOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemMessageResultSingleOptionBinding)bind(component, view, R.layout.item_message_result_single_option);
  }
}
