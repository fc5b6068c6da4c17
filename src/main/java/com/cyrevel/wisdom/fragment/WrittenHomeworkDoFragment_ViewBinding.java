/*
 * Connects the fragment's view fields to views in the inflated layout and clears them again. The
 * constructor looks up each required view by id and casts it to the field's type; unbind sets
 * every field to null, so the fragment keeps no view reference after teardown.
 */
package com.cyrevel.wisdom.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tpns.R;
import com.cyrevel.ui.AddAttachView2;
import com.cyrevel.ui.PlayAudioRecordBottomControl;

public class WrittenHomeworkDoFragment_ViewBinding implements Unbinder {
  private WrittenHomeworkDoFragment target;

  public WrittenHomeworkDoFragment_ViewBinding(WrittenHomeworkDoFragment target, View source) {
    this.target = target;

    // title is resolved through a different R class from the other four ids. Each lookup throws,
    // naming the field, if its view is missing.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.attachRecyclerView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.attach_recycler_view, "field 'attachRecyclerView'", RecyclerView.class);
    target.addAttachView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.addAttachView, "field 'addAttachView'", AddAttachView2.class);
    target.addAttachText = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.add_attach_text, "field 'addAttachText'", TextView.class);
    target.audioView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.audioView, "field 'audioView'", PlayAudioRecordBottomControl.class);
  }

  @Override
  public void unbind() {
    WrittenHomeworkDoFragment target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.attachRecyclerView = null;
    target.addAttachView = null;
    target.addAttachText = null;
    target.audioView = null;
  }
}
