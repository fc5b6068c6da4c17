/*
 * Binds the fragment's annotated view fields to views found by id in its inflated layout, and
 * clears them again on unbind. The constructor is the only place these fields are set, and unbind
 * may be called at most once.
 */
package com.cyrevel.wisdom.fragment;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class OralObjectHomeworkLookFragment_ViewBinding implements Unbinder {
  private OralObjectHomeworkLookFragment target;

  /**
   * Each lookup is required: a missing id or a view of the wrong type fails here, and the text
   * names the field in the error. titleColor is looked up without a type check because its field
   * is a plain View.
   */
  public OralObjectHomeworkLookFragment_ViewBinding(OralObjectHomeworkLookFragment target,
      View source) {
    this.target = target;

    target.attachRecyclerView = Utils.findRequiredViewAsType(source, R.id.attach_recycler_view, "field 'attachRecyclerView'", RecyclerView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.contentText1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'contentText1'", TextView.class);
    target.contentText2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'contentText2'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", AutoLinearLayout.class);
    target.starView = Utils.findRequiredViewAsType(source, R.id.star_view, "field 'starView'", AutoLinearLayout.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", ImageView.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", ImageView.class);
    target.titleColor = Utils.findRequiredView(source, R.id.title_color, "field 'titleColor'");
    target.teacherCorrectView = Utils.findRequiredViewAsType(source, R.id.teacher_correct_view, "field 'teacherCorrectView'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OralObjectHomeworkLookFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment holds no views after unbinding.
    target.attachRecyclerView = null;
    target.titleText = null;
    target.contentText1 = null;
    target.contentText2 = null;
    target.contentView = null;
    target.starView = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.titleColor = null;
    target.teacherCorrectView = null;
  }
}
