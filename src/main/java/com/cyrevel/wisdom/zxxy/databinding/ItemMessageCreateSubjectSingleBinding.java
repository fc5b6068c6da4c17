/*
 * Abstract binding exposing the eight views of a single-subject item, including an EditText and a
 * nested RecyclerView, as public final fields. Its subclass maps them from the inflated tree and
 * passes them in; the fields never change afterwards and carry no bound values.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding for R.layout.item_message_create_subject_single: the views the list adapter looks up by id; it has no variables.
 */
public abstract class ItemMessageCreateSubjectSingleBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final TextView cityLab;

  @NonNull
  public final RelativeLayout cityView;

  @NonNull
  public final ImageView delBtn;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView itemRecyclerView;

  /**
   * ivImage is the view with id iv_image in the subclass's id table.
   */
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView nameLab;

  /**
   * Parameter order follows the subclass's slots: bgView from slot 0, then cityLab through nameLab
   * from slots 1 to 7.
   */
  protected ItemMessageCreateSubjectSingleBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout bgView, TextView cityLab, RelativeLayout cityView, ImageView delBtn, EditText editText, RecyclerView itemRecyclerView, ImageView ivImage, TextView nameLab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.cityLab = cityLab;
    this.cityView = cityView;
    this.delBtn = delBtn;
    this.editText = editText;
    this.itemRecyclerView = itemRecyclerView;
    this.ivImage = ivImage;
    this.nameLab = nameLab;
  }
}
