/*
 * Binds twenty-one views of TeacherCourseMircoVideoActivity to its fields by id and clears them on
 * unbind. The one-argument constructor uses the activity window's decor view as the root, so the
 * activity's content view must already be set; the two-argument form takes any root view. Each
 * lookup is required, so a layout missing one of these ids or using another view type fails at
 * binding time instead of leaving a null field. Unbind releases the activity reference and every
 * view field, and can run once only.
 */
package com.cyrevel.wisdom.course.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class TeacherCourseMircoVideoActivity_ViewBinding implements Unbinder {
  private TeacherCourseMircoVideoActivity target;

  @UiThread
  public TeacherCourseMircoVideoActivity_ViewBinding(TeacherCourseMircoVideoActivity target) {
    // Delegates to the two-argument constructor with the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherCourseMircoVideoActivity_ViewBinding(TeacherCourseMircoVideoActivity target,
      View source) {
    // The target is stored so unbind can later clear the same fields.
    this.target = target;

    // Each lookup finds the view by id, casts it to the given class and throws with the field
    // description if it is absent.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backArrow, "field 'backArrow'", ImageView.class);
    target.downloadButton = Utils.findRequiredViewAsType(source, R.id.download_button, "field 'downloadButton'", TextView.class);
    target.resourceName = Utils.findRequiredViewAsType(source, R.id.resource_name, "field 'resourceName'", TextView.class);
    target.resourceDescription = Utils.findRequiredViewAsType(source, R.id.resource_description, "field 'resourceDescription'", TextView.class);
    target.collectButton = Utils.findRequiredViewAsType(source, R.id.collect_button, "field 'collectButton'", TextView.class);
    // This field is typed as a Fresco SimpleDraweeView, so the layout view with this id must be
    // one.
    target.microPicture = Utils.findRequiredViewAsType(source, R.id.micro_picture, "field 'microPicture'", SimpleDraweeView.class);
    target.tab1Text = Utils.findRequiredViewAsType(source, R.id.tab1_text, "field 'tab1Text'", TextView.class);
    target.tab2Text = Utils.findRequiredViewAsType(source, R.id.tab2_text, "field 'tab2Text'", TextView.class);
    target.tab3Text = Utils.findRequiredViewAsType(source, R.id.tab3_text, "field 'tab3Text'", TextView.class);
    target.topTab1Text = Utils.findRequiredViewAsType(source, R.id.top_tab1_text, "field 'topTab1Text'", TextView.class);
    target.topTab2Text = Utils.findRequiredViewAsType(source, R.id.top_tab2_text, "field 'topTab2Text'", TextView.class);
    target.topTab3Text = Utils.findRequiredViewAsType(source, R.id.top_tab3_text, "field 'topTab3Text'", TextView.class);
    // These two containers are the autolayout library's AutoRelativeLayout and AutoFrameLayout
    // types; a plain layout under these ids would fail the type check.
    target.topTabView = Utils.findRequiredViewAsType(source, R.id.top_tab_view, "field 'topTabView'", AutoRelativeLayout.class);
    target.detailView = Utils.findRequiredViewAsType(source, R.id.detail_view, "field 'detailView'", AutoFrameLayout.class);
    target.remarkButton = Utils.findRequiredViewAsType(source, R.id.remark_button, "field 'remarkButton'", TextView.class);
    target.videoFragmentView = Utils.findRequiredViewAsType(source, R.id.video_fragment_view, "field 'videoFragmentView'", FrameLayout.class);
    target.copyrightText = Utils.findRequiredViewAsType(source, R.id.copyright_text, "field 'copyrightText'", TextView.class);
    target.resourcePrice = Utils.findRequiredViewAsType(source, R.id.resource_price, "field 'resourcePrice'", TextView.class);
    target.purchaseButton = Utils.findRequiredViewAsType(source, R.id.purchase_button, "field 'purchaseButton'", TextView.class);
    target.purchaseView = Utils.findRequiredViewAsType(source, R.id.purchase_view, "field 'purchaseView'", AutoRelativeLayout.class);
    // Bound like the rest even with its different naming; the id is img_rank.
    target.mIVRank = Utils.findRequiredViewAsType(source, R.id.img_rank, "field 'mIVRank'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the views can still be nulled
    // after the reference is released.
    TeacherCourseMircoVideoActivity target = this.target;
    // Calling unbind twice throws, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the activity no longer holds references to the views.
    target.backArrow = null;
    target.downloadButton = null;
    target.resourceName = null;
    target.resourceDescription = null;
    target.collectButton = null;
    target.microPicture = null;
    target.tab1Text = null;
    target.tab2Text = null;
    target.tab3Text = null;
    target.topTab1Text = null;
    target.topTab2Text = null;
    target.topTab3Text = null;
    target.topTabView = null;
    target.detailView = null;
    target.remarkButton = null;
    target.videoFragmentView = null;
    target.copyrightText = null;
    target.resourcePrice = null;
    target.purchaseButton = null;
    target.purchaseView = null;
    target.mIVRank = null;
  }
}
