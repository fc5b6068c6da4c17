/*
 * Holds typed references to the views of the item_whole_book_record layout plus the bound
 * WholeBookRecordBean, and offers static entry points that either inflate that layout or attach to
 * a view already inflated from it. Every inflate and bind path hands
 * R.layout.item_whole_book_record to ViewDataBinding, which returns the concrete subclass; that
 * subclass implements setItemBean and turns bean values into view state. Callers inflate or bind
 * first, then pass a bean to setItemBean.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevel.wisdom.bean.WholeBookRecordBean;
import com.cyrevel.wisdom.widget.StarView2;
import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemWholeBookRecordBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvAudio;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final ImageView ivReply;

  @NonNull
  public final ImageView ivUserLogo;

  @NonNull
  public final RecyclerView recyclerViewReplay;

  @NonNull
  public final StarView2 starView;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final TextView tvUserName;

  /**
   * Current bean; only the subclass setter assigns it and getItemBean just reads it, so it is null
   * until setItemBean runs, or after null is passed.
   */
  @Bindable
  protected WholeBookRecordBean mItemBean;

  /**
   * Receives views the subclass has already located; _localFieldCount is the number of observable
   * slots the subclass watches, which is one, for the bean.
   */
  protected ItemWholeBookRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvAudio, ImageView ivAudio, ImageView ivPraise, ImageView ivReply,
      ImageView ivUserLogo, RecyclerView recyclerViewReplay, StarView2 starView,
      TextView tvClassName, TextView tvCreateTime, TextView tvDuration, TextView tvPraise,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvAudio = cvAudio;
    this.ivAudio = ivAudio;
    this.ivPraise = ivPraise;
    this.ivReply = ivReply;
    this.ivUserLogo = ivUserLogo;
    this.recyclerViewReplay = recyclerViewReplay;
    this.starView = starView;
    this.tvClassName = tvClassName;
    this.tvCreateTime = tvCreateTime;
    this.tvDuration = tvDuration;
    this.tvPraise = tvPraise;
    this.tvUserName = tvUserName;
  }

  /**
   * Implemented by the subclass, which also registers the bean for property change notifications
   * and schedules a rebind.
   */
  public abstract void setItemBean(@Nullable WholeBookRecordBean itemBean);

  @Nullable
  public WholeBookRecordBean getItemBean() {
    return mItemBean;
  }

  /**
   * Inflates using the default binding component; with attachToRoot false, root only supplies
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ItemWholeBookRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWholeBookRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemWholeBookRecordBinding)ViewDataBinding.<ItemWholeBookRecordBinding>inflateInternal(inflater, R.layout.item_whole_book_record, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root view are not applied
   * until some parent adds it.
   */
  @NonNull
  public static ItemWholeBookRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWholeBookRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemWholeBookRecordBinding)ViewDataBinding.<ItemWholeBookRecordBinding>inflateInternal(inflater, R.layout.item_whole_book_record, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from item_whole_book_record instead of inflating a new
   * one.
   */
  public static ItemWholeBookRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every bind path ends here with the fixed layout id, and the result is cast to this type.
   */
  @Deprecated
  public static ItemWholeBookRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWholeBookRecordBinding)bind(component, view, R.layout.item_whole_book_record);
  }
}
