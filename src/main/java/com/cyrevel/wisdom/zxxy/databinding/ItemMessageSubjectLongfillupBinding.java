/*
 * Holds typed references to bgView, an EditText and nameLab from the
 * item_message_subject_longfillup layout. Whether a caller inflates a new tree or binds an
 * existing view, the request reaches ViewDataBinding with this layout id. ViewDataBinding then
 * creates the binding subclass registered for the id, and that subclass fills the three final
 * fields through the protected constructor.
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

public abstract class ItemMessageSubjectLongfillupBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView nameLab;

  /**
   * Only subclasses call this. The views must already be resolved, and they arrive in the
   * alphabetical order of the fields.
   */
  protected ItemMessageSubjectLongfillupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bgView, EditText editText, TextView nameLab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.editText = editText;
    this.nameLab = nameLab;
  }

  @NonNull
  public static ItemMessageSubjectLongfillupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. root only supplies layout parameters unless attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageSubjectLongfillupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageSubjectLongfillupBinding>inflateInternal(inflater, R.layout.item_message_subject_longfillup, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageSubjectLongfillupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageSubjectLongfillupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: there is no parent, so the root view has no container layout parameters.
    return ViewDataBinding.<ItemMessageSubjectLongfillupBinding>inflateInternal(inflater, R.layout.item_message_subject_longfillup, null, false, component);
  }

  public static ItemMessageSubjectLongfillupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageSubjectLongfillupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view came from item_message_subject_longfillup, because the binding is
    // looked up by that layout id.
    return (ItemMessageSubjectLongfillupBinding)bind(component, view, R.layout.item_message_subject_longfillup);
  }
}
