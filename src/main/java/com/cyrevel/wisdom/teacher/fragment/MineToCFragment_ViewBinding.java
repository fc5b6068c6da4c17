/*
 * Connects each @BindView field of MineToCFragment to its view in the inflated layout. The
 * constructor assigns all thirteen fields as required views of their declared types. unbind nulls
 * them again and can run only once. Rows that the fragment finds with findViewById have no field
 * here.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class MineToCFragment_ViewBinding implements Unbinder {
  private MineToCFragment target;

  /**
   * findRequiredViewAsType fails when any listed id is missing or has a different view type. This
   * covers the SmartRefreshLayout and SimpleDraweeView fields as well as the plain views.
   */
  public MineToCFragment_ViewBinding(MineToCFragment target, View source) {
    this.target = target;

    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", SimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userClass = Utils.findRequiredViewAsType(source, R.id.user_class, "field 'userClass'", TextView.class);
    target.userSchool = Utils.findRequiredViewAsType(source, R.id.user_school, "field 'userSchool'", TextView.class);
    target.settingView = Utils.findRequiredViewAsType(source, R.id.setting_view, "field 'settingView'", AutoRelativeLayout.class);
    target.localFileView = Utils.findRequiredViewAsType(source, R.id.local_file_view, "field 'localFileView'", AutoRelativeLayout.class);
    target.historyBrowseView = Utils.findRequiredViewAsType(source, R.id.history_browse_view, "field 'historyBrowseView'", AutoRelativeLayout.class);
    target.myCollectionView = Utils.findRequiredViewAsType(source, R.id.my_collection_view, "field 'myCollectionView'", AutoRelativeLayout.class);
    // The verification banner is bound as a layout. setUserData recolours this container and
    // toggles its visibility, while the text goes to identifyText.
    target.teacherIdentifyView = Utils.findRequiredViewAsType(source, R.id.teacher_identify_view, "field 'teacherIdentifyView'", AutoRelativeLayout.class);
    target.identifyText = Utils.findRequiredViewAsType(source, R.id.teacher_identify_text, "field 'identifyText'", TextView.class);
    target.identifySign = Utils.findRequiredViewAsType(source, R.id.teacher_identify_sign, "field 'identifySign'", ImageView.class);
    target.vipSign = Utils.findRequiredViewAsType(source, R.id.member_vip_sign, "field 'vipSign'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineToCFragment target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference first means the binding object stops holding the fragment even
    // before the fields are nulled.
    this.target = null;

    target.userPhoto = null;
    target.userName = null;
    target.userClass = null;
    target.userSchool = null;
    target.settingView = null;
    target.localFileView = null;
    target.historyBrowseView = null;
    target.myCollectionView = null;
    target.teacherIdentifyView = null;
    target.identifyText = null;
    target.identifySign = null;
    target.vipSign = null;
    target.refreshLayout = null;
  }
}
