/*
 * Binds each annotated view field of MessageListFragment to the view with the matching id, and
 * clears them again. The constructor fills all eleven fields from the inflated layout. unbind
 * nulls the same fields and detaches the fragment, so the binding can be released only once.
 */
package com.cyrevel.homework.act;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevel.wisdom.zxxy.R;

public class MessageListFragment_ViewBinding implements Unbinder {
  private MessageListFragment target;

  /**
   * Each lookup fails with an exception that names the field if its id is missing from source or
   * has a different view type, so the layout must contain every one of these ids.
   */
  public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
    this.target = target;

    target.rcvSmart = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'rcvSmart'", SmartRefreshLayout.class);
    target.rcvBase = Utils.findRequiredViewAsType(source, R.id.rcv_base, "field 'rcvBase'", RecyclerView.class);
    target.addImage = Utils.findRequiredViewAsType(source, R.id.addImage, "field 'addImage'", ImageView.class);
    target.screenBtn = Utils.findRequiredViewAsType(source, R.id.screenBtn, "field 'screenBtn'", ImageView.class);
    target.studentTagView = Utils.findRequiredViewAsType(source, R.id.studentTagView, "field 'studentTagView'", LinearLayout.class);
    target.teacherTagView = Utils.findRequiredViewAsType(source, R.id.teacherTagView, "field 'teacherTagView'", LinearLayout.class);
    target.tagBtn1 = Utils.findRequiredViewAsType(source, R.id.tagBtn1, "field 'tagBtn1'", TextView.class);
    target.tagBtn2 = Utils.findRequiredViewAsType(source, R.id.tagBtn2, "field 'tagBtn2'", TextView.class);
    target.tagBtn3 = Utils.findRequiredViewAsType(source, R.id.tagBtn3, "field 'tagBtn3'", TextView.class);
    target.tagBtn4 = Utils.findRequiredViewAsType(source, R.id.tagBtn4, "field 'tagBtn4'", TextView.class);
    target.tagBtn5 = Utils.findRequiredViewAsType(source, R.id.tagBtn5, "field 'tagBtn5'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSmart = null;
    target.rcvBase = null;
    target.addImage = null;
    target.screenBtn = null;
    target.studentTagView = null;
    target.teacherTagView = null;
    target.tagBtn1 = null;
    target.tagBtn2 = null;
    target.tagBtn3 = null;
    target.tagBtn4 = null;
    target.tagBtn5 = null;
  }
}
