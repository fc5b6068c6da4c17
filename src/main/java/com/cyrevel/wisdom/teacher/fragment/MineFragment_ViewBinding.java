/*
 * Connects each @BindView field of MineFragment to its view inside the inflated layout. The
 * constructor looks up every id as a required view of the declared type, so a missing id or a
 * mismatched type fails immediately. unbind nulls all eleven fields and can run only once.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Utils.findRequiredViewAsType throws when the id is absent from source or the view cannot be
   * cast. Because of this, the fragment's fields are either all set or construction fails.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.re_1 = Utils.findRequiredViewAsType(source, R.id.re_1, "field 're_1'", RelativeLayout.class);
    target.userLogoImage = Utils.findRequiredViewAsType(source, R.id.userLogoImage, "field 'userLogoImage'", ImageView.class);
    target.userNameLab = Utils.findRequiredViewAsType(source, R.id.userNameLab, "field 'userNameLab'", TextView.class);
    target.classNameLab = Utils.findRequiredViewAsType(source, R.id.classNameLab, "field 'classNameLab'", TextView.class);
    target.re_wdwj = Utils.findRequiredViewAsType(source, R.id.re_wdwj, "field 're_wdwj'", RelativeLayout.class);
    target.re_sl = Utils.findRequiredViewAsType(source, R.id.re_sl, "field 're_sl'", RelativeLayout.class);
    target.re_zhgl = Utils.findRequiredViewAsType(source, R.id.re_zhgl, "field 're_zhgl'", RelativeLayout.class);
    target.re_hcp = Utils.findRequiredViewAsType(source, R.id.re_hcp, "field 're_hcp'", RelativeLayout.class);
    target.re_cancel = Utils.findRequiredViewAsType(source, R.id.re_cancel, "field 're_cancel'", RelativeLayout.class);
    target.outBtn = Utils.findRequiredViewAsType(source, R.id.outBtn, "field 'outBtn'", TextView.class);
    target.vLab = Utils.findRequiredViewAsType(source, R.id.vLab, "field 'vLab'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call to unbind finds target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the binding no longer holds the fragment even while the
    // fields are being nulled.
    this.target = null;

    target.re_1 = null;
    target.userLogoImage = null;
    target.userNameLab = null;
    target.classNameLab = null;
    target.re_wdwj = null;
    target.re_sl = null;
    target.re_zhgl = null;
    target.re_hcp = null;
    target.re_cancel = null;
    target.outBtn = null;
    target.vLab = null;
  }
}
