/*
 * Assigns four views from the inflated layout to ActiveIntroduceFragment's fields: a back arrow, a
 * confirm TextView, a WebView and its progress bar. It sets all four back to null on unbind.
 * Construction must use the fragment's own inflated view, and unbind can run once.
 */
package com.cyrevel.wisdom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

/**
 * Binds ActiveIntroduceFragment's view fields (ButterKnife.bind in onCreateView) from
 * fragment_active_introduce_layout; every view is required.
 */
public class ActiveIntroduceFragment_ViewBinding implements Unbinder {
  private ActiveIntroduceFragment target;

  @UiThread
  public ActiveIntroduceFragment_ViewBinding(ActiveIntroduceFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if its id is absent or the view has another
    // type.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.active_detail_backImageView, "field 'backArrow'", ImageView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.active_detail_confirm_button, "field 'confirmButton'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.active_detail_webView, "field 'webView'", WebView.class);
    target.webViewProgress = Utils.findRequiredViewAsType(source, R.id.active_detail_progress, "field 'webViewProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveIntroduceFragment target = this.target;
    // The check runs before target is cleared, so a repeated unbind fails instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.confirmButton = null;
    target.webView = null;
    target.webViewProgress = null;
  }
}
