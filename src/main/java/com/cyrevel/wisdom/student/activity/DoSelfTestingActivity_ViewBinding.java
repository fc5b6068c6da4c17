/*
 * Looks up each view the activity uses inside a source view and stores it in the activity's
 * matching field, then clears those fields again in unbind. The one-argument constructor searches
 * the window's decor view. unbind may run only once, because the second call finds no target and
 * throws.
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

public class DoSelfTestingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private DoSelfTestingActivity target;

  public DoSelfTestingActivity_ViewBinding(DoSelfTestingActivity target) {
    // The decor view holds the whole window content, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public DoSelfTestingActivity_ViewBinding(DoSelfTestingActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is not found or the view has another type, and the quoted
    // field name is used in that error message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", AutoFrameLayout.class);
    target.doHomeworkViewPager = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.do_homework_viewPager, "field 'doHomeworkViewPager'", NoScrollViewPager.class);
    target.previousArrow = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.previous_arrow_image, "field 'previousArrow'", ImageView.class);
    target.topicPositionText = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.topic_position, "field 'topicPositionText'", TextView.class);
    target.nextArrow = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.next_arrow_image, "field 'nextArrow'", ImageView.class);
    target.backArrow = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.back_arrow_image, "field 'backArrow'", ImageView.class);
    target.submit = Utils.findRequiredView(source, com.cyrevel.wisdom.zxxy.R.id.submit_button, "field 'submit'");
    target.doTopicDraftView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.do_topic_draft_view, "field 'doTopicDraftView'", DoTopicDraftView.class);
    target.rankButton = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.rank_button, "field 'rankButton'", ImageView.class);
    target.checkWrongButton = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.check_wrong_button, "field 'checkWrongButton'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field is cleared before the views are released, so
    // any later unbind call hits the check above.
    DoSelfTestingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null stops the activity from holding references to its views
    // after unbinding.
    target.rootView = null;
    target.doHomeworkViewPager = null;
    target.previousArrow = null;
    target.topicPositionText = null;
    target.nextArrow = null;
    target.backArrow = null;
    target.submit = null;
    target.doTopicDraftView = null;
    target.rankButton = null;
    target.checkWrongButton = null;
  }
}
