/*
 * Gives typed access to the item_message_hc_statistics_title layout: a RelativeLayout root, three
 * TextViews and an ImageView. Instances come from the static inflate methods, which inflate the
 * layout, or from bind, which wraps a view that is already inflated. Both routes pass through
 * ViewDataBinding, which creates the concrete binding and passes the looked-up views into the
 * protected constructor. The overloads without a component argument add DataBindingUtil's default
 * component and delegate, so each overload resolves to the same layout id.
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

public abstract class ItemMessageHcStatisticsTitleBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final TextView descLab;

  @NonNull
  public final TextView nameLab;

  @NonNull
  public final TextView numLab;

  /**
   * upImage is the only view here that is not a RelativeLayout or TextView. Like the others, it is
   * final and fixed once the constructor runs.
   */
  @NonNull
  public final ImageView upImage;

  /**
   * The order of the view parameters must match the order the subclass passes its looked-up views,
   * or a field would point at the wrong widget.
   */
  protected ItemMessageHcStatisticsTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bgView, TextView descLab, TextView nameLab,
      TextView numLab, ImageView upImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.descLab = descLab;
    this.nameLab = nameLab;
    this.numLab = numLab;
    this.upImage = upImage;
  }

  /**
   * Adds the default component before delegating. With attachToRoot false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemMessageHcStatisticsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageHcStatisticsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageHcStatisticsTitleBinding>inflateInternal(inflater, R.layout.item_message_hc_statistics_title, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching, so the root has no parent layout parameters
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ItemMessageHcStatisticsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageHcStatisticsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMessageHcStatisticsTitleBinding>inflateInternal(inflater, R.layout.item_message_hc_statistics_title, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_message_hc_statistics_title, because the
   * delegate casts the result to this type.
   */
  public static ItemMessageHcStatisticsTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageHcStatisticsTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemMessageHcStatisticsTitleBinding)bind(component, view, R.layout.item_message_hc_statistics_title);
  }
}
