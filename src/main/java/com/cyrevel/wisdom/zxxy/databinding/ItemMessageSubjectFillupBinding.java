/*
 * Wraps the item_message_subject_fillup layout, keeping bgView, nameLab and an EditText in final
 * fields. Two entry points exist: inflate builds a fresh view tree from the layout id, and bind
 * attaches to a view that already exists. Both hand off to ViewDataBinding, which creates the
 * subclass for this id and passes the found views to the protected constructor.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemMessageSubjectFillupBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView nameLab;

  /**
   * Reached only through a subclass. Views come in alphabetical field order, and _localFieldCount
   * goes to the base class unchanged.
   */
  protected ItemMessageSubjectFillupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bgView, EditText editText, TextView nameLab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.editText = editText;
    this.nameLab = nameLab;
  }

  @NonNull
  public static ItemMessageSubjectFillupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component variant; whether the view joins root depends on attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageSubjectFillupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageSubjectFillupBinding>inflateInternal(inflater, R.layout.item_message_subject_fillup, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageSubjectFillupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageSubjectFillupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the inflated view has no parent and no container layout
    // parameters.
    return ViewDataBinding.<ItemMessageSubjectFillupBinding>inflateInternal(inflater, R.layout.item_message_subject_fillup, null, false, component);
  }

  public static ItemMessageSubjectFillupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageSubjectFillupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only for a view built from item_message_subject_fillup, since the result is cast to
    // this binding type.
    return (ItemMessageSubjectFillupBinding)bind(component, view, R.layout.item_message_subject_fillup);
  }
}
