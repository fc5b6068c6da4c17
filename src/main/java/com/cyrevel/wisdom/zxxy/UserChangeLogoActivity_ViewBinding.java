/*
 * Wires the activity's view fields to its layout: each constructor looks up every id under a root
 * view and assigns the result into the matching field, and unbind clears the same fields again.
 * The one-argument constructor uses the window's decor view as that root, so it needs the content
 * view to be set already.
 */
package com.cyrevel.wisdom.zxxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class UserChangeLogoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; setting it to null marks the bindings as cleared.
   */
  private UserChangeLogoActivity target;

  public UserChangeLogoActivity_ViewBinding(UserChangeLogoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserChangeLogoActivity_ViewBinding(UserChangeLogoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so a layout missing any of these ids stops construction.
    target.defaultUserLogo1 = Utils.findRequiredViewAsType(source, R.id.default_user_logo1, "field 'defaultUserLogo1'", SimpleDraweeView.class);
    target.defaultUserLogoState1 = Utils.findRequiredViewAsType(source, R.id.default_user_logo_state1, "field 'defaultUserLogoState1'", TextView.class);
    target.defaultUserLogo2 = Utils.findRequiredViewAsType(source, R.id.default_user_logo2, "field 'defaultUserLogo2'", SimpleDraweeView.class);
    target.defaultUserLogoState2 = Utils.findRequiredViewAsType(source, R.id.default_user_logo_state2, "field 'defaultUserLogoState2'", TextView.class);
    target.defaultUserLogo3 = Utils.findRequiredViewAsType(source, R.id.default_user_logo3, "field 'defaultUserLogo3'", SimpleDraweeView.class);
    target.defaultUserLogoState3 = Utils.findRequiredViewAsType(source, R.id.default_user_logo_state3, "field 'defaultUserLogoState3'", TextView.class);
    target.defaultUserLogo4 = Utils.findRequiredViewAsType(source, R.id.default_user_logo4, "field 'defaultUserLogo4'", SimpleDraweeView.class);
    target.defaultUserLogoState4 = Utils.findRequiredViewAsType(source, R.id.default_user_logo_state4, "field 'defaultUserLogoState4'", TextView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'", TextView.class);
    target.chooseButton = Utils.findRequiredViewAsType(source, R.id.choose_button, "field 'chooseButton'", TextView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserChangeLogoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.defaultUserLogo1 = null;
    target.defaultUserLogoState1 = null;
    target.defaultUserLogo2 = null;
    target.defaultUserLogoState2 = null;
    target.defaultUserLogo3 = null;
    target.defaultUserLogoState3 = null;
    target.defaultUserLogo4 = null;
    target.defaultUserLogoState4 = null;
    target.confirmButton = null;
    target.chooseButton = null;
    target.closeButton = null;
  }
}
