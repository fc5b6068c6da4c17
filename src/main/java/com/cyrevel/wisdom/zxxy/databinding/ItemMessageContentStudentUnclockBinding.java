/*
 * Declares the three views of a student row without a clock entry, a RelativeLayout root, an icon
 * and a name label, as final fields that a subclass sets once.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding for R.layout.item_message_content_student_unclock: the views the list adapter looks up by id; it has no variables.
 */
public abstract class ItemMessageContentStudentUnclockBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameLab;

  /**
   * The subclass must pass the views in this order: root, icon, then name.
   */
  protected ItemMessageContentStudentUnclockBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout bgView, ImageView iconImage, TextView nameLab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.iconImage = iconImage;
    this.nameLab = nameLab;
  }
}
