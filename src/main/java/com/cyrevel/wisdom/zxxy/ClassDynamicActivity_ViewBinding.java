/*
 * Wires the views of ClassDynamicActivity's layout into its fields and clears them again, as a
 * Butter Knife Unbinder. A constructor fills every field at once from a root view and unbind
 * reverses it; the object holds the activity until unbind runs.
 */
package com.cyrevel.wisdom.zxxy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;

public class ClassDynamicActivity_ViewBinding implements Unbinder {
  private ClassDynamicActivity target;

  public ClassDynamicActivity_ViewBinding(ClassDynamicActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ClassDynamicActivity_ViewBinding(ClassDynamicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing from source
    // or the view has another type, so a layout change that drops or retypes one of these views
    // breaks binding here.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow_icon, "field 'backArrow'", ImageView.class);
    target.classDynamicTitle = Utils.findRequiredViewAsType(source, R.id.class_dynamic_title, "field 'classDynamicTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.replyButton = Utils.findRequiredViewAsType(source, R.id.reply_view, "field 'replyButton'", AutoRelativeLayout.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.comment_edit_text, "field 'commentEditText'", EditText.class);
    target.commentSpace = Utils.findRequiredViewAsType(source, R.id.comment_edit_view, "field 'commentSpace'", RelativeLayout.class);
    target.mClassSelectRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_recycler_view, "field 'mClassSelectRecyclerView'", RecyclerView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioView'", PlayAudioRecordBottomControl.class);
  }

  @Override
  public void unbind() {
    ClassDynamicActivity target = this.target;
    // A second unbind throws because the first one cleared target; after that, every bound field
    // is set to null so the activity no longer references these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.classDynamicTitle = null;
    target.recyclerView = null;
    target.replyButton = null;
    target.commentEditText = null;
    target.commentSpace = null;
    target.mClassSelectRecyclerView = null;
    target.fragmentContainer = null;
    target.refreshLayout = null;
    target.emptyView = null;
    target.audioView = null;
  }
}
