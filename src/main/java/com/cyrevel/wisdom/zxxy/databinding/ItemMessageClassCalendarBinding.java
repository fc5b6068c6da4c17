/*
 * Holds typed references into the item_message_class_calendar layout. Its root is a RelativeLayout
 * rather than a LinearLayout, and it contains two TextViews and an ImageView. The static inflate
 * and bind methods either take DataBindingUtil's default component or a given one, pass it with
 * the layout id to ViewDataBinding and cast the result. A subclass hands the found views to the
 * protected constructor.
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

@SuppressWarnings("unchecked")
public abstract class ItemMessageClassCalendarBinding extends ViewDataBinding {
  /**
   * The root is typed as RelativeLayout, so code that reads bgView depends on the layout root
   * staying that type.
   */
  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final TextView dayLab;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView textLab;

  /**
   * The views arrive already located and are stored in final fields, in the order bgView, dayLab,
   * statusImage, textLab.
   */
  protected ItemMessageClassCalendarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bgView, TextView dayLab, ImageView statusImage,
      TextView textLab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.dayLab = dayLab;
    this.statusImage = statusImage;
    this.textLab = textLab;
  }

  @NonNull
  public static ItemMessageClassCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload forwards DataBindingUtil's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageClassCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view joins root; otherwise root only supplies layout
    // parameters.
    return (ItemMessageClassCalendarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_message_class_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageClassCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageClassCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the caller receives a detached view.
    return (ItemMessageClassCalendarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_message_class_calendar, null, false, component);
  }

  public static ItemMessageClassCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageClassCalendarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id identifies which binding to build for the view, and the cast assumes it came
    // from item_message_class_calendar.
    return (ItemMessageClassCalendarBinding)bind(component, view, R.layout.item_message_class_calendar);
  }
}
