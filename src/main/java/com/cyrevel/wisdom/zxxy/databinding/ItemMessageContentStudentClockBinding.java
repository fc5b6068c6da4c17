/*
 * Declares the six views of a student clock entry, including a nested RecyclerView, as final
 * fields that a subclass sets once. No field holds the root, so the subclass keeps the root
 * itself.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding for R.layout.item_message_content_student_clock: the views the list adapter looks up by id; it has no variables.
 */
public abstract class ItemMessageContentStudentClockBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentLab;

  @NonNull
  public final TextView delBtn;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameLab;

  /**
   * Holds a nested list inside the row; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView timeLab;

  /**
   * Takes the views in declaration order, after the base arguments.
   */
  protected ItemMessageContentStudentClockBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contentLab, TextView delBtn, ImageView iconImage, TextView nameLab, RecyclerView recyclerView, TextView timeLab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLab = contentLab;
    this.delBtn = delBtn;
    this.iconImage = iconImage;
    this.nameLab = nameLab;
    this.recyclerView = recyclerView;
    this.timeLab = timeLab;
  }
}
