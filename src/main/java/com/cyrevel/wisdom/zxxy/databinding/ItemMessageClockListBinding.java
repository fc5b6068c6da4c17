/*
 * Declares the twenty-three views of a clock-list row as final, non-null fields, so the adapter
 * reaches them without searching the tree. A subclass supplies them once, through the protected
 * constructor. It must pass them in a fixed argument order that lines up with its own cast order.
 * Nothing here holds data; the fields only point at views.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding for R.layout.item_message_clock_list: the views the list adapter looks up by id; it has no variables.
 */
public abstract class ItemMessageClockListBinding extends ViewDataBinding {
  /**
   * The row's root, a RelativeLayout; the subclass takes it from slot 0, not from an id.
   */
  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final TextView classLab;

  @NonNull
  public final RelativeLayout classView;

  @NonNull
  public final ImageView clockNumImage;

  @NonNull
  public final TextView clockNumLab;

  @NonNull
  public final RelativeLayout colorView;

  @NonNull
  public final TextView dayLab;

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
   * view1 and view2 are plain View, so only View methods apply without a cast; view3 is a
   * RelativeLayout.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final RelativeLayout view3;

  @NonNull
  public final TextView weekLab;

  @NonNull
  public final LinearLayout weekView;

  /**
   * Arguments arrive in the order the fields are declared, alphabetical by id after bgView.
   * Swapping two arguments of the same type would still compile but silently wire the wrong view.
   */
  protected ItemMessageClockListBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout bgView, TextView classLab, RelativeLayout classView, ImageView clockNumImage, TextView clockNumLab, RelativeLayout colorView, TextView dayLab, TextView descLab, TextView finishLab, RelativeLayout finishView, TextView goLab, ImageView moreBtn, TextView readNumLab, TextView statusLab, TextView timeLab, TextView titleLab, TextView typeLab, TextView userNameLab, View view1, View view2, RelativeLayout view3, TextView weekLab, LinearLayout weekView) {
    // _localFieldCount is how many observable fields the superclass tracks; the only subclass
    // shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.classLab = classLab;
    this.classView = classView;
    this.clockNumImage = clockNumImage;
    this.clockNumLab = clockNumLab;
    this.colorView = colorView;
    this.dayLab = dayLab;
    this.descLab = descLab;
    this.finishLab = finishLab;
    this.finishView = finishView;
    this.goLab = goLab;
    this.moreBtn = moreBtn;
    this.readNumLab = readNumLab;
    this.statusLab = statusLab;
    this.timeLab = timeLab;
    this.titleLab = titleLab;
    this.typeLab = typeLab;
    this.userNameLab = userNameLab;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.weekLab = weekLab;
    this.weekView = weekView;
  }
}
