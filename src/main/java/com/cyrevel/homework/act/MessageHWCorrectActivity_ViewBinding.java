/*
 * Connects the activity's annotated fields to views and the back button to onViewClicked, in the
 * way ButterKnife binds views. The constructor looks up each required view by id in the source
 * view and casts it to the field type; ButterKnife throws when one is missing or of the wrong
 * type. It gives the iv_base_back view a debouncing listener. unbind clears every field and that
 * listener and can run only once.
 */
package com.cyrevel.homework.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class MessageHWCorrectActivity_ViewBinding implements Unbinder {
  private MessageHWCorrectActivity target;

  /**
   * Holds the back button view so unbind can detach its listener.
   */
  private View view2131297254;

  @UiThread
  public MessageHWCorrectActivity_ViewBinding(MessageHWCorrectActivity target) {
    // Uses the window's decor view as the search root, so it only finds views after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageHWCorrectActivity_ViewBinding(final MessageHWCorrectActivity target, View source) {
    this.target = target;

    View view;
    target.rcvBase = Utils.findRequiredViewAsType(source, R.id.rcv_base, "field 'rcvBase'", RecyclerView.class);
    target.fileRecycler = Utils.findRequiredViewAsType(source, R.id.fileRecycler, "field 'fileRecycler'", RecyclerView.class);
    target.action_bar_title = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.action_bar_title, "field 'action_bar_title'", TextView.class);
    target.txtET = Utils.findRequiredViewAsType(source, R.id.txtET, "field 'txtET'", EditText.class);
    target.addFileBtn = Utils.findRequiredViewAsType(source, R.id.addFileBtn, "field 'addFileBtn'", ImageView.class);
    target.fileAddView = Utils.findRequiredViewAsType(source, R.id.fileAddView, "field 'fileAddView'", LinearLayout.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", RelativeLayout.class);
    target.addImageView = Utils.findRequiredViewAsType(source, R.id.addImageView, "field 'addImageView'", LinearLayout.class);
    target.addVideoView = Utils.findRequiredViewAsType(source, R.id.addVideoView, "field 'addVideoView'", LinearLayout.class);
    target.addAudioView = Utils.findRequiredViewAsType(source, R.id.addAudioView, "field 'addAudioView'", LinearLayout.class);
    target.addFileView = Utils.findRequiredViewAsType(source, R.id.addFileView, "field 'addFileView'", LinearLayout.class);
    target.correctView = Utils.findRequiredViewAsType(source, R.id.correctView, "field 'correctView'", RelativeLayout.class);
    target.noPassLab = Utils.findRequiredViewAsType(source, R.id.noPassLab, "field 'noPassLab'", TextView.class);
    target.passLab = Utils.findRequiredViewAsType(source, R.id.passLab, "field 'passLab'", TextView.class);
    target.excellentLab = Utils.findRequiredViewAsType(source, R.id.excellentLab, "field 'excellentLab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_base_back, "method 'onViewClicked'");
    view2131297254 = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the current one
    // has been handled, so one quick double tap closes the screen once.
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
    MessageHWCorrectActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvBase = null;
    target.fileRecycler = null;
    target.action_bar_title = null;
    target.txtET = null;
    target.addFileBtn = null;
    target.fileAddView = null;
    target.bottomView = null;
    target.addImageView = null;
    target.addVideoView = null;
    target.addAudioView = null;
    target.addFileView = null;
    target.correctView = null;
    target.noPassLab = null;
    target.passLab = null;
    target.excellentLab = null;

    view2131297254.setOnClickListener(null);
    view2131297254 = null;
  }
}
