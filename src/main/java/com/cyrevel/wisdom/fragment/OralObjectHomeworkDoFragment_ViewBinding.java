/*
 * Binds the six view fields of OralObjectHomeworkDoFragment to views in source and clears them in
 * unbind, the same way the look fragment's binder does. title is resolved through the imported
 * com.example.tpns.R, while the other five ids use com.cyrevel.wisdom.zxxy.R written out in full.
 * Each lookup throws if its id is missing or the view has another type.
 */
package com.cyrevel.wisdom.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tpns.R;
import com.cyrevel.ui.AddAttachView2;

public class OralObjectHomeworkDoFragment_ViewBinding implements Unbinder {
  private OralObjectHomeworkDoFragment target;

  public OralObjectHomeworkDoFragment_ViewBinding(OralObjectHomeworkDoFragment target, View source) {
    this.target = target;

    // The fields are assigned directly, so they must not be private in the fragment.
    target.enterContentEditText = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.enter_content_editText, "field 'enterContentEditText'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.remark, "field 'remark'", TextView.class);
    target.attachRecyclerView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.attach_recycler_view, "field 'attachRecyclerView'", RecyclerView.class);
    target.addAttachView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.add_attach_view, "field 'addAttachView'", AddAttachView2.class);
    target.addAttachText = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.add_attach_text, "field 'addAttachText'", TextView.class);
  }

  @Override
  public void unbind() {
    OralObjectHomeworkDoFragment target = this.target;
    // A second unbind call throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterContentEditText = null;
    target.title = null;
    target.remark = null;
    target.attachRecyclerView = null;
    target.addAttachView = null;
    target.addAttachText = null;
  }
}
