/*
 * Holds typed references to the views of the item_whole_book_record_oral_subject layout and its
 * bound WholeBookRecordBean, and provides static ways to inflate that layout or attach to a view
 * already inflated from it. Each inflate and bind path passes
 * R.layout.item_whole_book_record_oral_subject to ViewDataBinding and casts the result to this
 * type; the concrete subclass implements setItemBean and writes the bean into the views. A caller
 * obtains the binding first and then supplies the bean.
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
import android.widget.TextView;

import com.cyrevel.wisdom.bean.WholeBookRecordBean;
import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemWholeBookRecordOralSubjectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final ImageView ivReply;

  @NonNull
  public final ImageView ivUserLogo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewReplay;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final TextView tvUserName;

  /**
   * Bean shown by the item; only the subclass setter writes it, so it stays null until setItemBean
   * is called, or after null is passed.
   */
  @Bindable
  protected WholeBookRecordBean mItemBean;

  /**
   * Receives views the subclass has already found; _localFieldCount gives the number of observable
   * slots, one here, for the bean.
   */
  protected ItemWholeBookRecordOralSubjectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPraise, ImageView ivReply, ImageView ivUserLogo,
      RecyclerView recyclerView, RecyclerView recyclerViewReplay, TextView tvClassName,
      TextView tvContent, TextView tvCreateTime, TextView tvPraise, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPraise = ivPraise;
    this.ivReply = ivReply;
    this.ivUserLogo = ivUserLogo;
    this.recyclerView = recyclerView;
    this.recyclerViewReplay = recyclerViewReplay;
    this.tvClassName = tvClassName;
    this.tvContent = tvContent;
    this.tvCreateTime = tvCreateTime;
    this.tvPraise = tvPraise;
    this.tvUserName = tvUserName;
  }

  /**
   * The subclass implementation also observes the bean's property changes and schedules a rebind.
   */
  public abstract void setItemBean(@Nullable WholeBookRecordBean itemBean);

  @Nullable
  public WholeBookRecordBean getItemBean() {
    return mItemBean;
  }

  /**
   * Inflates using the default binding component; when attachToRoot is false, root only
   * contributes layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ItemWholeBookRecordOralSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWholeBookRecordOralSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemWholeBookRecordOralSubjectBinding)ViewDataBinding.<ItemWholeBookRecordOralSubjectBinding>inflateInternal(inflater, R.layout.item_whole_book_record_oral_subject, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the layout_ attributes on the layout's root are ignored until
   * the view is added somewhere.
   */
  @NonNull
  public static ItemWholeBookRecordOralSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWholeBookRecordOralSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemWholeBookRecordOralSubjectBinding)ViewDataBinding.<ItemWholeBookRecordOralSubjectBinding>inflateInternal(inflater, R.layout.item_whole_book_record_oral_subject, null, false, component);
  }

  /**
   * Binds a view inflated earlier from item_whole_book_record_oral_subject instead of inflating a
   * new one.
   */
  public static ItemWholeBookRecordOralSubjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shared end point of both bind methods; the layout id is fixed here.
   */
  @Deprecated
  public static ItemWholeBookRecordOralSubjectBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemWholeBookRecordOralSubjectBinding)bind(component, view, R.layout.item_whole_book_record_oral_subject);
  }
}
