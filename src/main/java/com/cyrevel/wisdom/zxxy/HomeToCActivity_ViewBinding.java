/*
 * Wires the views of a HomeToCActivity layout into the activity's fields and sends taps on three
 * bottom text labels to the activity's onClick. The constructor looks up each view by id under a
 * root view and checks its type. For each label it also installs a click listener and keeps the
 * label in a field of its own. unbind must run once, after binding: it clears every field it set
 * on the activity and removes the listeners through those kept label references.
 */
package com.cyrevel.wisdom.zxxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.ui.NoScrollViewPager;

public class HomeToCActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private HomeToCActivity target;

  /**
   * These label views are kept only so unbind can remove the listeners set on them. Only the
   * labels with ids ending 1, 2 and 4 are bound here.
   */
  private View bottomText1View;
  private View bottomText2View;
  private View bottomText4View;

  @UiThread
  public HomeToCActivity_ViewBinding(HomeToCActivity target) {
    // The window's decor view is the search root, so every id may sit anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeToCActivity_ViewBinding(final HomeToCActivity target, View source) {
    this.target = target;

    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewPager, "field 'homeViewPager'", NoScrollViewPager.class);
    target.homeBottomImage1 = Utils.findRequiredViewAsType(source, R.id.home_bottom_image1, "field 'homeBottomImage1'", ImageView.class);
    View view;
    // findRequiredView throws if the id is absent, so a layout that lacks one of these views fails
    // at bind time rather than leaving a null field. castView then checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.home_bottom_text1, "field 'homeBottomText1' and method 'onClick'");
    target.homeBottomText1 = Utils.castView(view, R.id.home_bottom_text1, "field 'homeBottomText1'", TextView.class);
    bottomText1View = view;
    // The debouncing listener ignores a further tap that arrives before the first has been
    // handled. It passes the tapped view to the activity's single onClick, which must tell the
    // labels apart by view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeBottomImage2 = Utils.findRequiredViewAsType(source, R.id.home_bottom_image2, "field 'homeBottomImage2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_bottom_text2, "field 'homeBottomText2' and method 'onClick'");
    target.homeBottomText2 = Utils.castView(view, R.id.home_bottom_text2, "field 'homeBottomText2'", TextView.class);
    bottomText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeBottomImage4 = Utils.findRequiredViewAsType(source, R.id.home_bottom_image4, "field 'homeBottomImage4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_bottom_text4, "field 'homeBottomText4' and method 'onClick'");
    target.homeBottomText4 = Utils.castView(view, R.id.home_bottom_text4, "field 'homeBottomText4'", TextView.class);
    bottomText4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeBottomView1 = Utils.findRequiredViewAsType(source, R.id.home_bottom_view1, "field 'homeBottomView1'", LinearLayout.class);
    target.homeBottomView2 = Utils.findRequiredViewAsType(source, R.id.home_bottom_view2, "field 'homeBottomView2'", LinearLayout.class);
    target.homeBottomView4 = Utils.findRequiredViewAsType(source, R.id.home_bottom_view4, "field 'homeBottomView4'", LinearLayout.class);
    target.postView = Utils.findRequiredViewAsType(source, R.id.teacher_post_view, "field 'postView'", ScrollView.class);
    target.mIVHomeIconBg = Utils.findRequiredViewAsType(source, R.id.img_home_icon_bg, "field 'mIVHomeIconBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeToCActivity target = this.target;
    // A second unbind call stops here with an exception instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeViewPager = null;
    target.homeBottomImage1 = null;
    target.homeBottomText1 = null;
    target.homeBottomImage2 = null;
    target.homeBottomText2 = null;
    target.homeBottomImage4 = null;
    target.homeBottomText4 = null;
    target.homeBottomView1 = null;
    target.homeBottomView2 = null;
    target.homeBottomView4 = null;
    target.postView = null;
    target.mIVHomeIconBg = null;

    // Listeners are removed through the kept label views, because the activity fields were nulled
    // just above.
    bottomText1View.setOnClickListener(null);
    bottomText1View = null;
    bottomText2View.setOnClickListener(null);
    bottomText2View = null;
    bottomText4View.setOnClickListener(null);
    bottomText4View = null;
  }
}
