/*
 * Binds the activity's views by their ids and routes clicks on the back control through a
 * debouncing listener to onViewClicked(); unbind() undoes all of it. The one-argument constructor
 * uses the window's decor view as the root for the lookups, and the two-argument one does the
 * binding. Each required lookup throws when its view is missing from the layout or has the wrong
 * type. After unbind() the binding holds no activity, so a second unbind() throws.
 */
package com.cyrevel.homework.act;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class MessageCreateHomeworkActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind() is detected.
   */
  private MessageCreateHomeworkActivity target;

  /**
   * Kept so that unbind() can detach the click listener it set.
   */
  private View view2131297254;

  public MessageCreateHomeworkActivity_ViewBinding(MessageCreateHomeworkActivity target) {
    // Searches the whole window, so the layout must already be set, as onCreate does with
    // setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MessageCreateHomeworkActivity_ViewBinding(final MessageCreateHomeworkActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewAttach = Utils.findRequiredViewAsType(source, R.id.recyclerViewAttach, "field 'recyclerViewAttach'", RecyclerView.class);
    target.classRecyclerView = Utils.findRequiredViewAsType(source, R.id.classRecyclerView, "field 'classRecyclerView'", RecyclerView.class);
    target.addUserBtn = Utils.findRequiredViewAsType(source, R.id.addUserBtn, "field 'addUserBtn'", ImageView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.iv_audio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'iv_audio'", ImageView.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.iv_file = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'iv_file'", ImageView.class);
    target.starTimeLab = Utils.findRequiredViewAsType(source, R.id.starTimeLab, "field 'starTimeLab'", TextView.class);
    target.endTimeLab = Utils.findRequiredViewAsType(source, R.id.endTimeLab, "field 'endTimeLab'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.action_bar_title = Utils.findRequiredViewAsType(source, R.id.action_bar_title, "field 'action_bar_title'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    target.replacemenSwitch = Utils.findRequiredViewAsType(source, R.id.replacemenSwitch, "field 'replacemenSwitch'", Switch.class);
    target.isWorkUrlSwitch = Utils.findRequiredViewAsType(source, R.id.isWorkUrlSwitch, "field 'isWorkUrlSwitch'", Switch.class);
    target.visibleLab = Utils.findRequiredViewAsType(source, R.id.visibleLab, "field 'visibleLab'", TextView.class);
    target.discLab = Utils.findRequiredViewAsType(source, R.id.discLab, "field 'discLab'", TextView.class);
    // Only fetched as a View and given a listener, not stored on the activity;
    // DebouncingOnClickListener drops clicks that come too quickly after one it has already
    // handled.
    view = Utils.findRequiredView(source, R.id.top_layout_back, "method 'onViewClicked'");
    view2131297254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessageCreateHomeworkActivity target = this.target;
    // Reads and clears the field first, so a second call fails instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewAttach = null;
    target.classRecyclerView = null;
    target.addUserBtn = null;
    target.iv_image = null;
    target.iv_audio = null;
    target.iv_video = null;
    target.iv_file = null;
    target.starTimeLab = null;
    target.endTimeLab = null;
    target.et_title = null;
    target.et_content = null;
    target.action_bar_title = null;
    target.submitBtn = null;
    target.replacemenSwitch = null;
    target.isWorkUrlSwitch = null;
    target.visibleLab = null;
    target.discLab = null;

    // Removes the listener so the back view no longer holds a reference to the activity.
    view2131297254.setOnClickListener(null);
    view2131297254 = null;
  }
}
