/*
 * Binds twelve view fields of PostClassDynamicFragment to views found by id under a source view,
 * and clears those fields again on unbind. The constructor fills each field with
 * Utils.findRequiredViewAsType, which throws when a view is absent or of the wrong type, so the
 * inflated layout must hold every id. unbind nulls the same fields and works only once per
 * binding.
 */
package com.cyrevel.wisdom.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.AddAttachView;
import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

@SuppressWarnings("Duplicates")
public class PostClassDynamicFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value means the bindings were already cleared.
   */
  private PostClassDynamicFragment target;

  public PostClassDynamicFragment_ViewBinding(PostClassDynamicFragment target, View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.enterContentEditText = Utils.findRequiredViewAsType(source, R.id.enter_content_edit_text, "field 'enterContentEditText'", EditText.class);
    target.postButton = Utils.findRequiredViewAsType(source, R.id.post_button, "field 'postButton'", TextView.class);
    target.attachRecyclerView = Utils.findRequiredViewAsType(source, R.id.attach_recycler_view, "field 'attachRecyclerView'", RecyclerView.class);
    // The title view is looked up with an id from a different R class than the other fields, so
    // the layout must contain a view carrying that id.
    target.title = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.title, "field 'title'", TextView.class);
    target.enterTitleEditText = Utils.findRequiredViewAsType(source, R.id.enter_title_edit_text, "field 'enterTitleEditText'", EditText.class);
    target.classRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_recycler_view, "field 'classRecyclerView'", RecyclerView.class);
    target.addAttachView = Utils.findRequiredViewAsType(source, R.id.add_attach_view, "field 'addAttachView'", AddAttachView.class);
    target.addAttachText = Utils.findRequiredViewAsType(source, R.id.add_attach_text, "field 'addAttachText'", TextView.class);
    target.notificationView = Utils.findRequiredViewAsType(source, R.id.notification_view, "field 'notificationView'", AutoRelativeLayout.class);
    target.activityView = Utils.findRequiredViewAsType(source, R.id.activity_view, "field 'activityView'", AutoRelativeLayout.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioView'", PlayAudioRecordBottomControl.class);
  }

  @Override
  public void unbind() {
    PostClassDynamicFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is dropped first; the local copy is then used to null every view
    // field on the fragment.
    this.target = null;

    target.backArrow = null;
    target.enterContentEditText = null;
    target.postButton = null;
    target.attachRecyclerView = null;
    target.title = null;
    target.enterTitleEditText = null;
    target.classRecyclerView = null;
    target.addAttachView = null;
    target.addAttachText = null;
    target.notificationView = null;
    target.activityView = null;
    target.audioView = null;
  }
}
