/*
 * Connects DoHomeWorkActivity's view fields to views in its layout and clears them again. It uses
 * the same lookup-then-assign pattern under a root view, but it fills eleven fields, including
 * rankButton and title, and takes backArrow from a different view id. unbind nulls each of these
 * fields and may run only once.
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

public class DoHomeWorkActivity_ViewBinding implements Unbinder {
  private DoHomeWorkActivity target;

  /**
   * The decor view root lets the lookups cover the whole activity window.
   */
  public DoHomeWorkActivity_ViewBinding(DoHomeWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or the view has the wrong class, and names the field
   * in the message.
   */
  public DoHomeWorkActivity_ViewBinding(DoHomeWorkActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", AutoFrameLayout.class);
    target.doHomeworkViewPager = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.do_homework_viewPager, "field 'doHomeworkViewPager'", NoScrollViewPager.class);
    target.previousArrow = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.previous_arrow_image, "field 'previousArrow'", ImageView.class);
    target.topicPositionText = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.topic_position, "field 'topicPositionText'", TextView.class);
    target.nextArrow = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.next_arrow_image, "field 'nextArrow'", ImageView.class);
    // Here backArrow comes from do_topic_arrow_image, not from left_image.
    target.backArrow = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.do_topic_arrow_image, "field 'backArrow'", ImageView.class);
    // submit keeps its plain View type, so findRequiredView is used without a cast.
    target.submit = Utils.findRequiredView(source, com.cyrevel.wisdom.zxxy.R.id.submit_button, "field 'submit'");
    target.rankButton = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.rank_button, "field 'rankButton'", ImageView.class);
    target.checkWrongButton = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.check_wrong_button, "field 'checkWrongButton'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.title, "field 'title'", TextView.class);
    target.doTopicDraftView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.do_topic_draft_view, "field 'doTopicDraftView'", DoTopicDraftView.class);
  }

  @Override
  public void unbind() {
    DoHomeWorkActivity target = this.target;
    // Repeat calls throw, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.doHomeworkViewPager = null;
    target.previousArrow = null;
    target.topicPositionText = null;
    target.nextArrow = null;
    target.backArrow = null;
    target.submit = null;
    target.rankButton = null;
    target.checkWrongButton = null;
    target.title = null;
    target.doTopicDraftView = null;
  }
}
