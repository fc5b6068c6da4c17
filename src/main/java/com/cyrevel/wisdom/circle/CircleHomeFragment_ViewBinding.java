/*
 * Looks up every view of the circle index screen in the fragment's inflated layout, stores each in
 * the matching field of CircleHomeFragment, and clears them all again on unbind. The constructor
 * must run after the layout is inflated, with source as its root, and before the fragment touches
 * any bound field. unbind must run once, when the view is torn down, after which every one of
 * those fields is null. The only state is the target reference, which also marks whether unbinding
 * has already happened.
 */
package com.cyrevel.wisdom.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.wisdom.zxxy.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the circle index views of CircleHomeFragment to its annotated fields.
 */
public class CircleHomeFragment_ViewBinding implements Unbinder {
  private CircleHomeFragment target;

  /**
   * Every lookup is required: findRequiredViewAsType throws if the id is missing from source or
   * the view is not of the given class, naming the field in its message, so a layout that drops or
   * retypes one of these views fails here, at bind time, rather than later with a null field.
   */
  public CircleHomeFragment_ViewBinding(CircleHomeFragment target, View source) {
    this.target = target;

    // The four communication circle images are separate fields, not a list, so adding a fifth slot
    // needs a new id, a new field and new lines both here and in unbind.
    target.communicationCircle1 = Utils.findRequiredViewAsType(source, R.id.communication_circle1, "field 'communicationCircle1'", SimpleDraweeView.class);
    target.communicationCircle2 = Utils.findRequiredViewAsType(source, R.id.communication_circle2, "field 'communicationCircle2'", SimpleDraweeView.class);
    target.communicationCircle3 = Utils.findRequiredViewAsType(source, R.id.communication_circle3, "field 'communicationCircle3'", SimpleDraweeView.class);
    target.communicationCircle4 = Utils.findRequiredViewAsType(source, R.id.communication_circle4, "field 'communicationCircle4'", SimpleDraweeView.class);
    target.communicationCircleView = Utils.findRequiredViewAsType(source, R.id.communication_circle_view, "field 'communicationCircleView'", AutoLinearLayout.class);
    target.schoolLogo = Utils.findRequiredViewAsType(source, R.id.school_logo, "field 'schoolLogo'", SimpleDraweeView.class);
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'schoolName'", TextView.class);
    target.schoolDescription = Utils.findRequiredViewAsType(source, R.id.school_description, "field 'schoolDescription'", TextView.class);
    target.schoolNewMessage = Utils.findRequiredViewAsType(source, R.id.school_new_message, "field 'schoolNewMessage'", TextView.class);
    target.schoolCommentNumber = Utils.findRequiredViewAsType(source, R.id.school_comment_number, "field 'schoolCommentNumber'", TextView.class);
    target.schoolCircleView = Utils.findRequiredViewAsType(source, R.id.school_circle_view, "field 'schoolCircleView'", AutoLinearLayout.class);
    target.classLogo = Utils.findRequiredViewAsType(source, R.id.class_logo, "field 'classLogo'", SimpleDraweeView.class);
    target.classDescription = Utils.findRequiredViewAsType(source, R.id.class_description, "field 'classDescription'", TextView.class);
    target.classNewMessage = Utils.findRequiredViewAsType(source, R.id.class_new_message, "field 'classNewMessage'", TextView.class);
    target.classCommentNumber = Utils.findRequiredViewAsType(source, R.id.class_comment_number, "field 'classCommentNumber'", TextView.class);
    target.myClassCircle = Utils.findRequiredViewAsType(source, R.id.my_class_circle, "field 'myClassCircle'", TextView.class);
    // These three fields are bound to the tv_ ids, whose names differ from the field names; the
    // id, not the field name, is what must exist in the layout.
    target.mCommunication = Utils.findRequiredViewAsType(source, R.id.tv_communication, "field 'mCommunication'", TextView.class);
    target.mSchoolCircle = Utils.findRequiredViewAsType(source, R.id.tv_school_circle, "field 'mSchoolCircle'", TextView.class);
    target.mTVMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_circle_msg_num, "field 'mTVMessageNum'", TextView.class);
    target.classCircleView = Utils.findRequiredViewAsType(source, R.id.class_circle_view, "field 'classCircleView'", AutoLinearLayout.class);
    target.doingRecyclerView = Utils.findRequiredViewAsType(source, R.id.doing_recycler_view, "field 'doingRecyclerView'", RecyclerView.class);
    target.doneRecyclerView = Utils.findRequiredViewAsType(source, R.id.done_recycler_view, "field 'doneRecyclerView'", RecyclerView.class);
    // The refresh layout is found by the recycler_refresh_layout id, even though two recycler
    // views sit above it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.recycler_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.newActiveView = Utils.findRequiredViewAsType(source, R.id.new_active_view, "field 'newActiveView'", AutoLinearLayout.class);
    target.doneActiveView = Utils.findRequiredViewAsType(source, R.id.done_active_view, "field 'doneActiveView'", AutoLinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RecycleEmptyView.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.play_audio_recorder_view, "field 'audioView'", PlayAudioRecordBottomControl.class);
    target.postButton = Utils.findRequiredViewAsType(source, R.id.post_button, "field 'postButton'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleHomeFragment target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding stops holding the fragment even as
    // the clearing proceeds.
    this.target = null;

    target.communicationCircle1 = null;
    target.communicationCircle2 = null;
    target.communicationCircle3 = null;
    target.communicationCircle4 = null;
    target.communicationCircleView = null;
    target.schoolLogo = null;
    target.schoolName = null;
    target.schoolDescription = null;
    target.schoolNewMessage = null;
    target.schoolCommentNumber = null;
    target.schoolCircleView = null;
    target.classLogo = null;
    target.classDescription = null;
    target.classNewMessage = null;
    target.classCommentNumber = null;
    target.myClassCircle = null;
    target.mCommunication = null;
    target.mSchoolCircle = null;
    target.mTVMessageNum = null;
    target.classCircleView = null;
    target.doingRecyclerView = null;
    target.doneRecyclerView = null;
    target.refreshLayout = null;
    target.newActiveView = null;
    target.doneActiveView = null;
    target.emptyView = null;
    target.audioView = null;
    target.postButton = null;
  }
}
