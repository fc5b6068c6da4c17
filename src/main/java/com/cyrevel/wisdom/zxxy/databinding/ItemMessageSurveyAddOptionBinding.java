/*
 * Exposes the seven views of the item_message_survey_add_option layout as final fields. Among them
 * are a LinearLayout named addImageView, an EditText, two ImageViews including delBtn, a numLab
 * TextView and a RecyclerView. Static inflate creates the layout and bind wraps an existing view,
 * both keyed by the item_message_survey_add_option id. ViewDataBinding then constructs the
 * matching subclass, which supplies the resolved views to the protected constructor.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemMessageSurveyAddOptionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addImageView;

  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final ImageView delBtn;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView numLab;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The seven views arrive in alphabetical field order, from addImageView to recyclerView. Each
   * one is stored once and never reassigned.
   */
  protected ItemMessageSurveyAddOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addImageView, RelativeLayout bgView,
      EditText contentEdit, ImageView delBtn, ImageView ivImage, TextView numLab,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImageView = addImageView;
    this.bgView = bgView;
    this.contentEdit = contentEdit;
    this.delBtn = delBtn;
    this.ivImage = ivImage;
    this.numLab = numLab;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ItemMessageSurveyAddOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. The new view is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageSurveyAddOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageSurveyAddOptionBinding>inflateInternal(inflater, R.layout.item_message_survey_add_option, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageSurveyAddOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageSurveyAddOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is returned unattached and gets no container
    // layout parameters.
    return ViewDataBinding.<ItemMessageSurveyAddOptionBinding>inflateInternal(inflater, R.layout.item_message_survey_add_option, null, false, component);
  }

  public static ItemMessageSurveyAddOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageSurveyAddOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must come from item_message_survey_add_option, because the binding is found by that id
    // and cast to this class.
    return (ItemMessageSurveyAddOptionBinding)bind(component, view, R.layout.item_message_survey_add_option);
  }
}
