/*
 * Binds the member center's ten view fields by id and clears them again. The one-argument
 * constructor searches the window's decor view. Each lookup requires the view to exist with the
 * declared type, and throws with the field name otherwise. unbind nulls all ten fields and the
 * target, and throws if called a second time.
 */
package com.cyrevel.wisdom.zxxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class MemberCenterActivity_ViewBinding implements Unbinder {
  private MemberCenterActivity target;

  @UiThread
  public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
    // The decor view as root covers the whole window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCenterActivity_ViewBinding(MemberCenterActivity target, View source) {
    this.target = target;

    target.leftText = Utils.findRequiredViewAsType(source, R.id.lefttext, "field 'leftText'", TextView.class);
    target.leftView = Utils.findRequiredViewAsType(source, R.id.lefttext_view, "field 'leftView'", LinearLayout.class);
    target.leftClose = Utils.findRequiredViewAsType(source, R.id.leftclose, "field 'leftClose'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titleName'", TextView.class);
    // The WebView is bound like any other view; the activity configures it after binding.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.webview_progress_load, "field 'mProgressBar'", ProgressBar.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", SimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.validTime = Utils.findRequiredViewAsType(source, R.id.valid_time, "field 'validTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCenterActivity target = this.target;
    // The target is cleared before the fields, so this null check makes any second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftText = null;
    target.leftView = null;
    target.leftClose = null;
    target.titleName = null;
    // Nulling the WebView field only drops this reference; the activity's onDestroy is what
    // destroys the WebView.
    target.webview = null;
    target.mProgressBar = null;
    target.rootView = null;
    target.userPhoto = null;
    target.userName = null;
    target.validTime = null;
  }
}
