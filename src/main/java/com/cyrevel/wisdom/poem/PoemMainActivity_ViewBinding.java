/*
 * Binds PoemMainActivity's view fields. The constructor looks up each id in a source view and
 * assigns the result to the activity's package-visible fields. unbind sets those fields and the
 * stored target to null.
 */
package com.cyrevel.wisdom.poem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class PoemMainActivity_ViewBinding implements Unbinder {
  private PoemMainActivity target;

  public PoemMainActivity_ViewBinding(PoemMainActivity target) {
    // The window's decor view is the root here, so every id is resolved against the whole window
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PoemMainActivity_ViewBinding(PoemMainActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the view is missing or of another
    // type.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backArrow, "field 'backArrow'", ImageView.class);
    target.tabText1 = Utils.findRequiredViewAsType(source, R.id.tab_text1, "field 'tabText1'", TextView.class);
    // tabLine1, tabLine2, tabLine3 and shadowLine are plain View fields, so they are looked up
    // without a type check.
    target.tabLine1 = Utils.findRequiredView(source, R.id.tab_line1, "field 'tabLine1'");
    target.tabView1 = Utils.findRequiredViewAsType(source, R.id.tab_view1, "field 'tabView1'", AutoRelativeLayout.class);
    target.tabText2 = Utils.findRequiredViewAsType(source, R.id.tab_text2, "field 'tabText2'", TextView.class);
    target.tabLine2 = Utils.findRequiredView(source, R.id.tab_line2, "field 'tabLine2'");
    target.tabView2 = Utils.findRequiredViewAsType(source, R.id.tab_view2, "field 'tabView2'", AutoRelativeLayout.class);
    target.tabText3 = Utils.findRequiredViewAsType(source, R.id.tab_text3, "field 'tabText3'", TextView.class);
    target.tabLine3 = Utils.findRequiredView(source, R.id.tab_line3, "field 'tabLine3'");
    target.tabView3 = Utils.findRequiredViewAsType(source, R.id.tab_view3, "field 'tabView3'", AutoRelativeLayout.class);
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    target.signRecordsText = Utils.findRequiredViewAsType(source, R.id.sign_records_text, "field 'signRecordsText'", TextView.class);
    target.tab1View = Utils.findRequiredViewAsType(source, R.id.tab1_view, "field 'tab1View'", AutoRelativeLayout.class);
    target.tab2Text = Utils.findRequiredViewAsType(source, R.id.tab2_text, "field 'tab2Text'", TextView.class);
    target.tab3Text = Utils.findRequiredViewAsType(source, R.id.tab3_text, "field 'tab3Text'", TextView.class);
    target.shadowLine = Utils.findRequiredView(source, R.id.shadow_line, "field 'shadowLine'");
  }

  @Override
  public void unbind() {
    PoemMainActivity target = this.target;
    // The stored target is the guard, so a second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.tabText1 = null;
    target.tabLine1 = null;
    target.tabView1 = null;
    target.tabText2 = null;
    target.tabLine2 = null;
    target.tabView2 = null;
    target.tabText3 = null;
    target.tabLine3 = null;
    target.tabView3 = null;
    target.searchImage = null;
    target.signRecordsText = null;
    target.tab1View = null;
    target.tab2Text = null;
    target.tab3Text = null;
    target.shadowLine = null;
  }
}
