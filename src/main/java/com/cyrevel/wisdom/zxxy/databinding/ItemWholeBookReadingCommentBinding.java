/*
 * Gives typed access to the item_whole_book_reading_comment layout. The praise icon, the user logo
 * and three text views are exposed as final fields, and the current WholeBookCommentBean is held
 * for the @Bindable property. setItemBean is left to a concrete subclass, which pushes the bean's
 * values into the views. Callers get an instance from the static inflate and bind factories, which
 * all use the same layout resource and cast the library's result to this type.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevel.wisdom.bean.WholeBookCommentBean;
import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemWholeBookReadingCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final ImageView ivUserLogo;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Null until setItemBean is called. getItemBean returns it unchanged.
   */
  @Bindable
  protected WholeBookCommentBean mItemBean;

  /**
   * The views arrive already resolved from the inflated hierarchy. _localFieldCount sizes the base
   * class's table of observed objects.
   */
  protected ItemWholeBookReadingCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPraise, ImageView ivUserLogo, TextView tvComment,
      TextView tvCreateTime, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPraise = ivPraise;
    this.ivUserLogo = ivUserLogo;
    this.tvComment = tvComment;
    this.tvCreateTime = tvCreateTime;
    this.tvUserName = tvUserName;
  }

  public abstract void setItemBean(@Nullable WholeBookCommentBean itemBean);

  @Nullable
  public WholeBookCommentBean getItemBean() {
    return mItemBean;
  }

  @NonNull
  public static ItemWholeBookReadingCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWholeBookReadingCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
    // layout params, and with a null root none are applied.
    return (ItemWholeBookReadingCommentBinding)inflateInternal(inflater, R.layout.item_whole_book_reading_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWholeBookReadingCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWholeBookReadingCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return (ItemWholeBookReadingCommentBinding)inflateInternal(inflater, R.layout.item_whole_book_reading_comment, null, false, component);
  }

  public static ItemWholeBookReadingCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWholeBookReadingCommentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_whole_book_reading_comment.
    return (ItemWholeBookReadingCommentBinding)bind(component, view, R.layout.item_whole_book_reading_comment);
  }
}
