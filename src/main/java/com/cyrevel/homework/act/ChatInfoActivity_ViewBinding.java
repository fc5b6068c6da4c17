/*
 * Connects ChatInfoActivity's annotated fields to the views with matching ids and routes
 * back-button clicks to onViewClicked; unbind undoes both. The one-argument constructor searches
 * the window's decor view, and the two-argument one searches any given root. Each lookup requires
 * the view to exist with the expected type. unbind can run only once.
 */
package com.cyrevel.homework.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevel.wisdom.zxxy.R;

public class ChatInfoActivity_ViewBinding implements Unbinder {
  private ChatInfoActivity target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View view2131297254;

  @UiThread
  public ChatInfoActivity_ViewBinding(ChatInfoActivity target) {
    // Uses the activity window's decor view as the root, so the layout must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatInfoActivity_ViewBinding(final ChatInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout change shows up here rather than as a later null.
    target.rcvSmart = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'rcvSmart'", SmartRefreshLayout.class);
    target.rcvBase = Utils.findRequiredViewAsType(source, R.id.rcv_base, "field 'rcvBase'", RecyclerView.class);
    target.fileRecycler = Utils.findRequiredViewAsType(source, R.id.fileRecycler, "field 'fileRecycler'", RecyclerView.class);
    target.action_bar_title = Utils.findRequiredViewAsType(source, R.id.action_bar_title, "field 'action_bar_title'", TextView.class);
    target.txtET = Utils.findRequiredViewAsType(source, R.id.txtET, "field 'txtET'", EditText.class);
    target.addFileBtn = Utils.findRequiredViewAsType(source, R.id.addFileBtn, "field 'addFileBtn'", ImageView.class);
    target.fileAddView = Utils.findRequiredViewAsType(source, R.id.fileAddView, "field 'fileAddView'", LinearLayout.class);
    target.addImageView = Utils.findRequiredViewAsType(source, R.id.addImageView, "field 'addImageView'", LinearLayout.class);
    target.addVideoView = Utils.findRequiredViewAsType(source, R.id.addVideoView, "field 'addVideoView'", LinearLayout.class);
    target.addAudioView = Utils.findRequiredViewAsType(source, R.id.addAudioView, "field 'addAudioView'", LinearLayout.class);
    target.addFileView = Utils.findRequiredViewAsType(source, R.id.addFileView, "field 'addFileView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131297254 = view;
    // The debouncing listener drops a click that follows too quickly on another, so a double tap
    // finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSmart = null;
    target.rcvBase = null;
    target.fileRecycler = null;
    target.action_bar_title = null;
    target.txtET = null;
    target.addFileBtn = null;
    target.fileAddView = null;
    target.addImageView = null;
    target.addVideoView = null;
    target.addAudioView = null;
    target.addFileView = null;

    // Detaching the listener drops its reference to the activity.
    view2131297254.setOnClickListener(null);
    view2131297254 = null;
  }
}
