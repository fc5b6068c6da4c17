/*
 * Connects MessageCreateNoticeActivity to its layout. The constructor finds each view by id,
 * stores it in the matching activity field, and routes clicks on icon1 to onViewClicked through a
 * debouncing listener; unbind undoes all of this. The activity must create this binding before it
 * uses any of those fields, and unbind may run only once.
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

public class MessageCreateNoticeActivity_ViewBinding implements Unbinder {
  private MessageCreateNoticeActivity target;

  private View finishView;

  /**
   * Uses the window's decor view as the root, so views are searched across the whole activity
   * layout.
   */
  public MessageCreateNoticeActivity_ViewBinding(MessageCreateNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageCreateNoticeActivity_ViewBinding(final MessageCreateNoticeActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, so a layout mismatch
    // shows up as soon as the binding is created.
    target.recyclerViewAttach = Utils.findRequiredViewAsType(source, R.id.recyclerViewAttach, "field 'recyclerViewAttach'", RecyclerView.class);
    target.classRecyclerView = Utils.findRequiredViewAsType(source, R.id.classRecyclerView, "field 'classRecyclerView'", RecyclerView.class);
    target.addUserBtn = Utils.findRequiredViewAsType(source, R.id.addUserBtn, "field 'addUserBtn'", ImageView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.iv_audio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'iv_audio'", ImageView.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.iv_file = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'iv_file'", ImageView.class);
    target.timeLab = Utils.findRequiredViewAsType(source, R.id.timeLab, "field 'timeLab'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // This id comes from a different package's R class than the other ids.
    target.action_bar_title = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.action_bar_title, "field 'action_bar_title'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.icon1, "method 'onViewClicked'");
    // Kept so that unbind can remove the click listener.
    finishView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessageCreateNoticeActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewAttach = null;
    target.classRecyclerView = null;
    target.addUserBtn = null;
    target.iv_image = null;
    target.iv_audio = null;
    target.iv_video = null;
    target.iv_file = null;
    target.timeLab = null;
    target.et_title = null;
    target.et_content = null;
    target.action_bar_title = null;
    target.submitBtn = null;

    finishView.setOnClickListener(null);
    finishView = null;
  }
}
