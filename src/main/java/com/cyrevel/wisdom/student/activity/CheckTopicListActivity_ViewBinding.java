/*
 * Connects CheckTopicListActivity's nine view fields to views in its layout and clears them again
 * later. The constructors look up each id under a root view and assign the cast result straight
 * into the activity's field. unbind sets each of those fields back to null and can run only once.
 */
package com.cyrevel.wisdom.student.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.fileselector.R;
import com.cyrevel.ui.DoTopicDraftView;
import com.cyrevel.ui.NoScrollViewPager;
import com.cyrevel.ui.autolayout.AutoFrameLayout;

public class CheckTopicListActivity_ViewBinding implements Unbinder {
  private CheckTopicListActivity target;

  /**
   * Uses the activity window's decor view as the search root, so a view anywhere in the window can
   * be found.
   */
  public CheckTopicListActivity_ViewBinding(CheckTopicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredViewAsType throws if an id is missing or the view is not of the given class,
   * and names the field in its message, so a mismatched layout fails here at construction.
   */
  public CheckTopicListActivity_ViewBinding(CheckTopicListActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", AutoFrameLayout.class);
    target.doHomeworkViewPager = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.do_homework_viewPager, "field 'doHomeworkViewPager'", NoScrollViewPager.class);
    target.previousArrow = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.previous_arrow_image, "field 'previousArrow'", ImageView.class);
    target.topicPositionText = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.topic_position, "field 'topicPositionText'", TextView.class);
    target.nextArrow = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.next_arrow_image, "field 'nextArrow'", ImageView.class);
    target.backArrow = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.left_image, "field 'backArrow'", ImageView.class);
    // Bound with findRequiredView and no cast, matching the field's plain View type.
    target.submit = Utils.findRequiredView(source, com.cyrevel.wisdom.zxxy.R.id.submit_button, "field 'submit'");
    target.checkWrongButton = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.check_wrong_button, "field 'checkWrongButton'", TextView.class);
    target.doTopicDraftView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.do_topic_draft_view, "field 'doTopicDraftView'", DoTopicDraftView.class);
  }

  @Override
  public void unbind() {
    CheckTopicListActivity target = this.target;
    // A second unbind throws here, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.doHomeworkViewPager = null;
    target.previousArrow = null;
    target.topicPositionText = null;
    target.nextArrow = null;
    target.backArrow = null;
    target.submit = null;
    target.checkWrongButton = null;
    target.doTopicDraftView = null;
  }
}
