/*
 * Gives typed access to the views of the item_message_subject_attach_show layout: bgView, nameLab
 * and a RecyclerView, each held in a final field. The static inflate methods create the layout,
 * and bind wraps a view that already exists. Both routes end in ViewDataBinding, which builds the
 * concrete binding registered for this layout id and passes the views to the protected
 * constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemMessageSubjectAttachShowBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final TextView nameLab;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called only by a subclass once the views are found; _localFieldCount tells the base class how
   * many observable fields this binding tracks.
   */
  protected ItemMessageSubjectAttachShowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bgView, TextView nameLab, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.nameLab = nameLab;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ItemMessageSubjectAttachShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component. If attachToRoot is true the new view is added
    // to root; otherwise root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageSubjectAttachShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageSubjectAttachShowBinding>inflateInternal(inflater, R.layout.item_message_subject_attach_show, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageSubjectAttachShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageSubjectAttachShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attaching, so the result is a detached view that gets no layout
    // parameters from a container.
    return ViewDataBinding.<ItemMessageSubjectAttachShowBinding>inflateInternal(inflater, R.layout.item_message_subject_attach_show, null, false, component);
  }

  public static ItemMessageSubjectAttachShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageSubjectAttachShowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to come from item_message_subject_attach_show, because the lookup is
    // keyed by that layout id and its result is cast to this type.
    return (ItemMessageSubjectAttachShowBinding)bind(component, view, R.layout.item_message_subject_attach_show);
  }
}
