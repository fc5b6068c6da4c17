/*
 * Declares the four views of a student work row (root, icon, name and status) as final fields that
 * a subclass sets once through the protected constructor.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Binding for R.layout.item_message_content_student_work_un: the views the list adapter looks up by id; it has no variables.
 */
public abstract class ItemMessageContentStudentWorkUnBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final ImageView iconImage;

  /**
   * nameLab and statusLab are typed as plain View, so callers must cast them before using any text
   * methods.
   */
  @NonNull
  public final View nameLab;

  @NonNull
  public final View statusLab;

  /**
   * Stores the views in argument order: root, icon, name, then status.
   */
  protected ItemMessageContentStudentWorkUnBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout bgView, ImageView iconImage, View nameLab, View statusLab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.iconImage = iconImage;
    this.nameLab = nameLab;
    this.statusLab = statusLab;
  }
}
