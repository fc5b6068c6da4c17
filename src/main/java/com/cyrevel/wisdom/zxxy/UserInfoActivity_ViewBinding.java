/*
 * Connects UserInfoActivity to its layout: each view field of the activity is looked up by id
 * under a root view and assigned directly. The lookup fails with the quoted field description if
 * an id is missing or has the wrong view type. Only the discipline row also gets a click listener,
 * a debounced one that calls the activity's onViewClick. unbind clears every assigned field,
 * detaches that listener and releases the activity; a second unbind throws.
 */
package com.cyrevel.wisdom.zxxy;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Keeps the discipline row so unbind can remove its click listener after the activity's field
   * has been cleared.
   */
  private View disciplineView;

  /**
   * For an Activity target the root is the window's decor view, so every id below is searched for
   * in the whole activity layout.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time, naming the field in its message, rather than
    // leaving a null field that would fail later in initViews.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.accountText = Utils.findRequiredViewAsType(source, R.id.account_text, "field 'accountText'", TextView.class);
    target.accountView = Utils.findRequiredViewAsType(source, R.id.account_view, "field 'accountView'", AutoRelativeLayout.class);
    target.nicknameText = Utils.findRequiredViewAsType(source, R.id.nickname_text, "field 'nicknameText'", TextView.class);
    target.nicknameView = Utils.findRequiredViewAsType(source, R.id.nickname_view, "field 'nicknameView'", AutoRelativeLayout.class);
    target.trueNameText = Utils.findRequiredViewAsType(source, R.id.true_name_text, "field 'trueNameText'", TextView.class);
    target.trueNameView = Utils.findRequiredViewAsType(source, R.id.true_name_view, "field 'trueNameView'", AutoRelativeLayout.class);
    target.sexText = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'sexText'", TextView.class);
    target.sexView = Utils.findRequiredViewAsType(source, R.id.sex_view, "field 'sexView'", AutoRelativeLayout.class);
    target.signatureText = Utils.findRequiredViewAsType(source, R.id.signature_text, "field 'signatureText'", TextView.class);
    target.signatureView = Utils.findRequiredViewAsType(source, R.id.signature_view, "field 'signatureView'", AutoRelativeLayout.class);
    target.schoolText = Utils.findRequiredViewAsType(source, R.id.school_text, "field 'schoolText'", TextView.class);
    target.schoolView = Utils.findRequiredViewAsType(source, R.id.school_view, "field 'schoolView'", AutoRelativeLayout.class);
    target.classText = Utils.findRequiredViewAsType(source, R.id.class_text, "field 'classText'", TextView.class);
    target.classView = Utils.findRequiredViewAsType(source, R.id.class_view, "field 'classView'", AutoRelativeLayout.class);
    // Lookup and cast are split here so the raw view can be both cast into the field and kept in
    // disciplineView for unbinding.
    view = Utils.findRequiredView(source, R.id.discipline_view, "field 'mDisciplineView' and method 'onViewClick'");
    target.mDisciplineView = Utils.castView(view, R.id.discipline_view, "field 'mDisciplineView'", AutoRelativeLayout.class);
    disciplineView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling onViewClick, so a double
    // tap on this row does not open the discipline selector twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    target.mDisciplineText = Utils.findRequiredViewAsType(source, R.id.discipline_text, "field 'mDisciplineText'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", AutoRelativeLayout.class);
    target.identifyCodeText = Utils.findRequiredViewAsType(source, R.id.identify_code_text, "field 'identifyCodeText'", TextView.class);
    target.identifyCodeView = Utils.findRequiredViewAsType(source, R.id.identify_code_view, "field 'identifyCodeView'", AutoRelativeLayout.class);
    target.xjhText = Utils.findRequiredViewAsType(source, R.id.xjh_text, "field 'xjhText'", TextView.class);
    target.xjhTitleName = Utils.findRequiredViewAsType(source, R.id.xjh_title_name, "field 'xjhTitleName'", TextView.class);
    target.xjhView = Utils.findRequiredViewAsType(source, R.id.xjh_view, "field 'xjhView'", AutoRelativeLayout.class);
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", SimpleDraweeView.class);
    target.mIVArrowDiscipline = Utils.findRequiredViewAsType(source, R.id.iv_arrow_discipline, "field 'mIVArrowDiscipline'", ImageView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.uploadProgress = Utils.findRequiredViewAsType(source, R.id.upload_progress, "field 'uploadProgress'", ProgressBar.class);
    target.uploadError = Utils.findRequiredViewAsType(source, R.id.upload_error, "field 'uploadError'", ImageView.class);
    target.nameArrow = Utils.findRequiredViewAsType(source, R.id.true_name_arrow, "field 'nameArrow'", ImageView.class);
    target.schoolArrow = Utils.findRequiredViewAsType(source, R.id.school_arrow, "field 'schoolArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other step, so a second
    // unbind call reaches the null check and throws.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.accountText = null;
    target.accountView = null;
    target.nicknameText = null;
    target.nicknameView = null;
    target.trueNameText = null;
    target.trueNameView = null;
    target.sexText = null;
    target.sexView = null;
    target.signatureText = null;
    target.signatureView = null;
    target.schoolText = null;
    target.schoolView = null;
    target.classText = null;
    target.classView = null;
    target.mDisciplineView = null;
    target.phoneText = null;
    target.mDisciplineText = null;
    target.phoneView = null;
    target.identifyCodeText = null;
    target.identifyCodeView = null;
    target.xjhText = null;
    target.xjhTitleName = null;
    target.xjhView = null;
    target.userPhoto = null;
    target.mIVArrowDiscipline = null;
    target.fragmentContainer = null;
    target.uploadProgress = null;
    target.uploadError = null;
    target.nameArrow = null;
    target.schoolArrow = null;

    // Removing the listener drops the anonymous class's reference to the activity, which its final
    // target parameter would otherwise keep alive.
    disciplineView.setOnClickListener(null);
    disciplineView = null;
  }
}
