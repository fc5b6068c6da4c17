/*
 * ButterKnife view binding for the clock-in activity. The constructor looks up each required view
 * by id and assigns it to the activity's field. It also wires the back button to onViewClicked.
 * unbind clears those fields and detaches the listener, and calling it a second time throws. The
 * findRequired lookups throw when an id is missing from the layout, so the layout and the field
 * list must stay in step.
 */
package com.cyrevel.homework.act;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class Stu_MessageClockActivity_ViewBinding implements Unbinder {
  private Stu_MessageClockActivity target;

  /**
   * Keeps the back button so unbind can remove its listener. The button is not stored on the
   * activity.
   */
  private View view7f0903e6;

  public Stu_MessageClockActivity_ViewBinding(Stu_MessageClockActivity target) {
    // Uses the window's decor view as the search root, so setContentView must run before binding,
    // as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public Stu_MessageClockActivity_ViewBinding(final Stu_MessageClockActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewAttach = Utils.findRequiredViewAsType(source, R.id.recyclerViewAttach, "field 'recyclerViewAttach'", RecyclerView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.iv_audio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'iv_audio'", ImageView.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.action_bar_title = Utils.findRequiredViewAsType(source, R.id.action_bar_title, "field 'action_bar_title'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    target.titleLab = Utils.findRequiredViewAsType(source, R.id.titleLab, "field 'titleLab'", TextView.class);
    target.timeLab = Utils.findRequiredViewAsType(source, R.id.timeLab, "field 'timeLab'", TextView.class);
    target.weekLab = Utils.findRequiredViewAsType(source, R.id.weekLab, "field 'weekLab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0903e6 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap finishes the activity only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Stu_MessageClockActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails fast instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewAttach = null;
    target.iv_image = null;
    target.iv_audio = null;
    target.iv_video = null;
    target.et_content = null;
    target.action_bar_title = null;
    target.submitBtn = null;
    target.titleLab = null;
    target.timeLab = null;
    target.weekLab = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbind.
    view7f0903e6.setOnClickListener(null);
    view7f0903e6 = null;
  }
}
