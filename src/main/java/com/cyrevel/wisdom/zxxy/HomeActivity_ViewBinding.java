/*
 * Binds HomeActivity's fields to its layout views and routes taps on three bottom-bar text views
 * to HomeActivity.onClick. Each clickable text view is looked up once, cast into its field,
 * remembered in a boundText field, and given a DebouncingOnClickListener that forwards the tapped
 * view. The remaining views are only looked up by id and assigned. unbind clears the activity
 * reference, nulls each field, then detaches the three click listeners through the remembered
 * views, because the activity's own fields are already null by then. A second unbind throws.
 */
package com.cyrevel.wisdom.zxxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.ui.NoScrollViewPager;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Kept here so unbind can still detach the listener after the activity's matching field has been
   * nulled.
   */
  private View boundText1View;

  private View boundText2View;

  private View boundText4View;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, then both cast into a field and given a
    // listener.
    View view;
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewPager, "field 'homeViewPager'", NoScrollViewPager.class);
    target.homeBottomImage1 = Utils.findRequiredViewAsType(source, R.id.home_bottom_image1, "field 'homeBottomImage1'", ImageView.class);
    // The description names both the field and the onClick method, and appears in the exception if
    // the id is not found under the root.
    view = Utils.findRequiredView(source, R.id.home_bottom_text1, "field 'homeBottomText1' and method 'onClick'");
    // Casts the view already found instead of searching again; a view of another type throws with
    // the given description.
    target.homeBottomText1 = Utils.castView(view, R.id.home_bottom_text1, "field 'homeBottomText1'", TextView.class);
    boundText1View = view;
    // The debouncing listener drops rapid repeat taps and passes one through to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so onClick can tell the three bottom-bar texts apart by
        // id.
        target.onClick(p0);
      }
    });
    target.homeBottomImage2 = Utils.findRequiredViewAsType(source, R.id.home_bottom_image2, "field 'homeBottomImage2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_bottom_text2, "field 'homeBottomText2' and method 'onClick'");
    target.homeBottomText2 = Utils.castView(view, R.id.home_bottom_text2, "field 'homeBottomText2'", TextView.class);
    boundText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeBottomImage4 = Utils.findRequiredViewAsType(source, R.id.home_bottom_image4, "field 'homeBottomImage4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_bottom_text4, "field 'homeBottomText4' and method 'onClick'");
    target.homeBottomText4 = Utils.castView(view, R.id.home_bottom_text4, "field 'homeBottomText4'", TextView.class);
    boundText4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views get no listener; they are only assigned to the activity's fields.
    target.homeBottomView1 = Utils.findRequiredViewAsType(source, R.id.home_bottom_view1, "field 'homeBottomView1'", LinearLayout.class);
    target.homeBottomView2 = Utils.findRequiredViewAsType(source, R.id.home_bottom_view2, "field 'homeBottomView2'", LinearLayout.class);
    target.homeBottomView4 = Utils.findRequiredViewAsType(source, R.id.home_bottom_view4, "field 'homeBottomView4'", LinearLayout.class);
    target.postView = Utils.findRequiredViewAsType(source, R.id.teacher_post_view, "field 'postView'", ScrollView.class);
    target.oralView = Utils.findRequiredViewAsType(source, R.id.oral_view, "field 'oralView'", AutoRelativeLayout.class);
    target.evalView = Utils.findRequiredViewAsType(source, R.id.eval_view, "field 'evalView'", AutoRelativeLayout.class);
    target.writtenView = Utils.findRequiredViewAsType(source, R.id.written_view, "field 'writtenView'", AutoRelativeLayout.class);
    target.objectiveView = Utils.findRequiredViewAsType(source, R.id.objective_view, "field 'objectiveView'", AutoRelativeLayout.class);
    target.littleExamView = Utils.findRequiredViewAsType(source, R.id.little_exam_view, "field 'littleExamView'", AutoRelativeLayout.class);
    target.addHomeworkBtn = Utils.findRequiredViewAsType(source, R.id.addHomeworkBtn, "field 'addHomeworkBtn'", ImageView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", ImageView.class);
    target.mIVHomeIconBg = Utils.findRequiredViewAsType(source, R.id.img_home_icon_bg, "field 'mIVHomeIconBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Clearing the reference first makes a second unbind throw instead of touching fields and
    // listeners again.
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
    target.oralView = null;
    target.evalView = null;
    target.writtenView = null;
    target.objectiveView = null;
    target.littleExamView = null;
    target.addHomeworkBtn = null;
    target.closeBtn = null;
    target.mIVHomeIconBg = null;

    // Removing each listener drops its reference to the activity held by the view, and nulling the
    // saved view releases the view itself.
    boundText1View.setOnClickListener(null);
    boundText1View = null;
    boundText2View.setOnClickListener(null);
    boundText2View = null;
    boundText4View.setOnClickListener(null);
    boundText4View = null;
  }
}
