/*
 * Sets each view field of ClassifyViewPresenter from the root view by resource id, then clears the
 * fields again on unbind. Each lookup through Utils.findRequiredViewAsType fails when the id is
 * missing or the view has the wrong type, and the quoted text names the field in that error.
 * unbind works once: it clears target and nulls every field, so a second call throws
 * IllegalStateException.
 */
package com.cyrevel.wisdom.presenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.InnerScrollView;
import com.cyrevel.ui.flowlayout.TagFlowLayout;
import com.cyrevel.wisdom.zxxy.R;

public class ClassifyViewPresenter_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ClassifyViewPresenter target;

  /**
   * Every view lives under source, the rootView passed to ButterKnife.bind. All eighteen fields
   * must be found, or construction fails before the presenter uses any of them.
   */
  public ClassifyViewPresenter_ViewBinding(ClassifyViewPresenter target, View source) {
    this.target = target;

    target.secondLineView = Utils.findRequiredViewAsType(source, R.id.second_line_view, "field 'secondLineView'", LinearLayout.class);
    target.categoryView1 = Utils.findRequiredViewAsType(source, R.id.category_view1, "field 'categoryView1'", LinearLayout.class);
    target.categoryView2 = Utils.findRequiredViewAsType(source, R.id.category_view2, "field 'categoryView2'", LinearLayout.class);
    target.categoryView3 = Utils.findRequiredViewAsType(source, R.id.category_view3, "field 'categoryView3'", LinearLayout.class);
    target.categoryView4 = Utils.findRequiredViewAsType(source, R.id.category_view4, "field 'categoryView4'", LinearLayout.class);
    target.categoryText1 = Utils.findRequiredViewAsType(source, R.id.category_text1, "field 'categoryText1'", TextView.class);
    target.categoryText2 = Utils.findRequiredViewAsType(source, R.id.category_text2, "field 'categoryText2'", TextView.class);
    target.categoryText3 = Utils.findRequiredViewAsType(source, R.id.category_text3, "field 'categoryText3'", TextView.class);
    target.categoryText4 = Utils.findRequiredViewAsType(source, R.id.category_text4, "field 'categoryText4'", TextView.class);
    target.flowLayout1 = Utils.findRequiredViewAsType(source, R.id.category_flow_layout1, "field 'flowLayout1'", TagFlowLayout.class);
    target.flowLayout2 = Utils.findRequiredViewAsType(source, R.id.category_flow_layout2, "field 'flowLayout2'", TagFlowLayout.class);
    target.flowLayout3 = Utils.findRequiredViewAsType(source, R.id.category_flow_layout3, "field 'flowLayout3'", TagFlowLayout.class);
    target.flowLayout4 = Utils.findRequiredViewAsType(source, R.id.category_flow_layout4, "field 'flowLayout4'", TagFlowLayout.class);
    target.optionFlowLayout = Utils.findRequiredViewAsType(source, R.id.option_flow_layout, "field 'optionFlowLayout'", TagFlowLayout.class);
    target.scrollview1 = Utils.findRequiredViewAsType(source, R.id.scrollview1, "field 'scrollview1'", InnerScrollView.class);
    target.scrollview2 = Utils.findRequiredViewAsType(source, R.id.scrollview2, "field 'scrollview2'", InnerScrollView.class);
    target.scrollview3 = Utils.findRequiredViewAsType(source, R.id.scrollview3, "field 'scrollview3'", InnerScrollView.class);
    target.scrollview4 = Utils.findRequiredViewAsType(source, R.id.scrollview4, "field 'scrollview4'", InnerScrollView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local and then cleared before the fields are nulled, so a second
    // unbind call fails at the check instead of touching the presenter again.
    ClassifyViewPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any use of the presenter that reaches these views, such as a touch
    // or setTopicBean, would find null fields.
    target.secondLineView = null;
    target.categoryView1 = null;
    target.categoryView2 = null;
    target.categoryView3 = null;
    target.categoryView4 = null;
    target.categoryText1 = null;
    target.categoryText2 = null;
    target.categoryText3 = null;
    target.categoryText4 = null;
    target.flowLayout1 = null;
    target.flowLayout2 = null;
    target.flowLayout3 = null;
    target.flowLayout4 = null;
    target.optionFlowLayout = null;
    target.scrollview1 = null;
    target.scrollview2 = null;
    target.scrollview3 = null;
    target.scrollview4 = null;
  }
}
