/*
 * Exposes the root RelativeLayout, a nested RecyclerView, a TextView and an ImageView of one
 * option row. Each is a final field assigned once by the constructor.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding for R.layout.item_message_single_option: the views the list adapter looks up by id; it has no variables.
 */
public abstract class ItemMessageSingleOptionBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bgView;

  /**
   * A RecyclerView shows nothing until a layout manager and an adapter are set on it. No code in
   * this binding sets either.
   */
  @NonNull
  public final RecyclerView fileRecycler;

  @NonNull
  public final TextView nameLab;

  @NonNull
  public final ImageView selectBtn;

  /**
   * The parameter order fixes which array slot the subclass casts into each field. Two views of
   * the same type could be swapped without a compile error.
   */
  protected ItemMessageSingleOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout bgView, RecyclerView fileRecycler, TextView nameLab, ImageView selectBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.fileRecycler = fileRecycler;
    this.nameLab = nameLab;
    this.selectBtn = selectBtn;
  }
}
