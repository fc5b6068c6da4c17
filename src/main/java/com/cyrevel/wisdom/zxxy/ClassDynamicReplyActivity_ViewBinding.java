/*
 * Does the same Butter Knife wiring for ClassDynamicReplyActivity: the constructor fills its seven
 * view fields from a root view, and unbind sets them back to null.
 */
package com.cyrevel.wisdom.zxxy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;

public class ClassDynamicReplyActivity_ViewBinding implements Unbinder {
  private ClassDynamicReplyActivity target;

  public ClassDynamicReplyActivity_ViewBinding(ClassDynamicReplyActivity target) {
    // The decor view is the search root, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ClassDynamicReplyActivity_ViewBinding(ClassDynamicReplyActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or its view has another type, and the quoted
    // field name appears in that error.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.classDynamicTitle = Utils.findRequiredViewAsType(source, R.id.class_dynamic_title, "field 'classDynamicTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.comment_edit_text, "field 'commentEditText'", EditText.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.comment_edit_view, "field 'commentView'", AutoRelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioView'", PlayAudioRecordBottomControl.class);
  }

  @Override
  public void unbind() {
    ClassDynamicReplyActivity target = this.target;
    // Calling unbind twice throws IllegalStateException; target is cleared before the fields, so
    // the binding also drops its own reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.classDynamicTitle = null;
    target.recyclerView = null;
    target.commentEditText = null;
    target.commentView = null;
    target.emptyView = null;
    target.audioView = null;
  }
}
