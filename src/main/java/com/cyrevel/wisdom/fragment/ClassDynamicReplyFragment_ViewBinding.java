/*
 * ButterKnife view binding for ClassDynamicReplyFragment. The constructor finds each required view
 * in the inflated layout by id and assigns it, cast, to the fragment's field of the same role.
 * unbind nulls the fields again.
 */
package com.cyrevel.wisdom.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.wisdom.zxxy.R;

public class ClassDynamicReplyFragment_ViewBinding implements Unbinder {
  private ClassDynamicReplyFragment target;

  public ClassDynamicReplyFragment_ViewBinding(ClassDynamicReplyFragment target, View source) {
    this.target = target;

    // Bound to back_arrow_fragment, the same id that onViewClick checks for the back action; using
    // a different id would silently disable back.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow_fragment, "field 'backArrow'", ImageView.class);
    target.enterContentEditText = Utils.findRequiredViewAsType(source, R.id.enter_content_edit_text, "field 'enterContentEditText'", EditText.class);
    target.replyButton = Utils.findRequiredViewAsType(source, R.id.reply_button, "field 'replyButton'", TextView.class);
    target.attachRecyclerView = Utils.findRequiredViewAsType(source, R.id.attach_recycler_view, "field 'attachRecyclerView'", RecyclerView.class);
    target.recordButton = Utils.findRequiredViewAsType(source, R.id.record_button, "field 'recordButton'", ImageView.class);
    target.takePhotoButton = Utils.findRequiredViewAsType(source, R.id.take_photo_button, "field 'takePhotoButton'", ImageView.class);
    target.pictureButton = Utils.findRequiredViewAsType(source, R.id.picture_button, "field 'pictureButton'", ImageView.class);
    target.copyButton = Utils.findRequiredViewAsType(source, R.id.copy_button, "field 'copyButton'", ImageView.class);
    // Binds the audio control view to the fragment's audioView field like the others; a missing
    // view here also fails binding.
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioView'", PlayAudioRecordBottomControl.class);
  }

  @Override
  public void unbind() {
    ClassDynamicReplyFragment target = this.target;
    // A second unbind throws because target is cleared before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.enterContentEditText = null;
    target.replyButton = null;
    target.attachRecyclerView = null;
    target.recordButton = null;
    target.takePhotoButton = null;
    target.pictureButton = null;
    target.copyButton = null;
    target.audioView = null;
  }
}
