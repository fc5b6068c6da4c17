/*
 * Gives typed access to the fifteen views of the item_message_list layout: a RelativeLayout root,
 * two inner RelativeLayouts, a LinearLayout, an ImageView and ten TextViews. Callers obtain it by
 * inflating the layout with one of the static inflate methods or by wrapping an inflated root with
 * bind. Each path reaches ViewDataBinding with the item_message_list layout id, and
 * ViewDataBinding builds the concrete binding. The concrete binding then feeds the found views
 * into the protected constructor. The overloads without a component argument supply
 * DataBindingUtil's default component and delegate.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemMessageListBinding extends ViewDataBinding {
  /**
   * bgView is the layout's root. The other fields are views inside it, some nested in the inner
   * containers.
   */
  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final TextView classLab;

  /**
   * classView, finishView and readNumView are containers. classLab, finishLab and readNumLab are
   * held separately, so a caller can change either the whole container or just the text.
   */
  @NonNull
  public final RelativeLayout classView;

  @NonNull
  public final TextView descLab;

  @NonNull
  public final TextView finishLab;

  @NonNull
  public final RelativeLayout finishView;

  @NonNull
  public final TextView goLab;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final TextView readNumLab;

  @NonNull
  public final LinearLayout readNumView;

  @NonNull
  public final TextView statusLab;

  @NonNull
  public final TextView timeLab;

  @NonNull
  public final TextView titleLab;

  @NonNull
  public final TextView typeLab;

  @NonNull
  public final TextView userNameLab;

  /**
   * The view parameters follow alphabetical field order, not their order in the layout. A subclass
   * must pass its views in exactly this order, or fields end up pointing at the wrong widgets.
   */
  protected ItemMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bgView, TextView classLab, RelativeLayout classView, TextView descLab,
      TextView finishLab, RelativeLayout finishView, TextView goLab, ImageView moreBtn,
      TextView readNumLab, LinearLayout readNumView, TextView statusLab, TextView timeLab,
      TextView titleLab, TextView typeLab, TextView userNameLab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.classLab = classLab;
    this.classView = classView;
    this.descLab = descLab;
    this.finishLab = finishLab;
    this.finishView = finishView;
    this.goLab = goLab;
    this.moreBtn = moreBtn;
    this.readNumLab = readNumLab;
    this.readNumView = readNumView;
    this.statusLab = statusLab;
    this.timeLab = timeLab;
    this.titleLab = titleLab;
    this.typeLab = typeLab;
    this.userNameLab = userNameLab;
  }

  /**
   * Delegates with the default component. Passing attachToRoot true adds the root to root
   * immediately.
   */
  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageListBinding>inflateInternal(inflater, R.layout.item_message_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the root has no parent layout parameters until it
   * is placed in a container.
   */
  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMessageListBinding>inflateInternal(inflater, R.layout.item_message_list, null, false, component);
  }

  /**
   * The view passed in must be an inflated item_message_list root, because the delegate's result
   * is cast to this type.
   */
  public static ItemMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMessageListBinding)bind(component, view, R.layout.item_message_list);
  }
}
