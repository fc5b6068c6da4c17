/*
 * Binds the views of a StraightANoteDetailActivity layout into the activity's fields and sends
 * clicks on the share image to the activity's onClick. unbind undoes both steps. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any root the
 * caller passes in. Each lookup goes through Utils.findRequiredView or findRequiredViewAsType,
 * which fails on a missing id or a wrong view type and names the quoted field or method in the
 * error. unbind works only once, because it clears target before anything else.
 */
package com.cyrevel.wisdom.course.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class StraightANoteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; a null value marks the bindings as
   * already cleared.
   */
  private StraightANoteDetailActivity target;

  /**
   * Keeps the share view so unbind can later detach its click listener; the activity has no field
   * of its own for this view.
   */
  private View view2131297225;

  public StraightANoteDetailActivity_ViewBinding(StraightANoteDetailActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's content
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public StraightANoteDetailActivity_ViewBinding(final StraightANoteDetailActivity target,
                                                 View source) {
    this.target = target;

    View view;
    // Lookups run in order, so if one id is missing or has the wrong type, construction stops
    // there and the fields assigned before it stay set on the activity.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backArrow'", ImageView.class);
    target.resourceIcon = Utils.findRequiredViewAsType(source, R.id.resource_icon, "field 'resourceIcon'", SimpleDraweeView.class);
    target.resourceName = Utils.findRequiredViewAsType(source, R.id.resource_name, "field 'resourceName'", TextView.class);
    target.resourceLabel = Utils.findRequiredViewAsType(source, R.id.resource_label, "field 'resourceLabel'", TextView.class);
    target.bookshelfAddImage = Utils.findRequiredViewAsType(source, R.id.bookshelf_add_image, "field 'bookshelfAddImage'", ImageView.class);
    target.bookshelfAddText = Utils.findRequiredViewAsType(source, R.id.bookshelf_add_text, "field 'bookshelfAddText'", TextView.class);
    target.bookshelfAddView = Utils.findRequiredViewAsType(source, R.id.bookshelf_add_view, "field 'bookshelfAddView'", AutoRelativeLayout.class);
    target.tab1Text = Utils.findRequiredViewAsType(source, R.id.tab1_text, "field 'tab1Text'", TextView.class);
    target.tab2Text = Utils.findRequiredViewAsType(source, R.id.tab2_text, "field 'tab2Text'", TextView.class);
    target.tab3Text = Utils.findRequiredViewAsType(source, R.id.tab3_text, "field 'tab3Text'", TextView.class);
    target.remarkButton = Utils.findRequiredViewAsType(source, R.id.remark_button, "field 'remarkButton'", TextView.class);
    target.topTab1Text = Utils.findRequiredViewAsType(source, R.id.top_tab1_text, "field 'topTab1Text'", TextView.class);
    target.topTab2Text = Utils.findRequiredViewAsType(source, R.id.top_tab2_text, "field 'topTab2Text'", TextView.class);
    target.topTab3Text = Utils.findRequiredViewAsType(source, R.id.top_tab3_text, "field 'topTab3Text'", TextView.class);
    target.topTabView = Utils.findRequiredViewAsType(source, R.id.top_tab_view, "field 'topTabView'", AutoRelativeLayout.class);
    target.resourcePrice = Utils.findRequiredViewAsType(source, R.id.resource_price, "field 'resourcePrice'", TextView.class);
    target.purchaseButton = Utils.findRequiredViewAsType(source, R.id.purchase_button, "field 'purchaseButton'", TextView.class);
    target.purchaseView = Utils.findRequiredViewAsType(source, R.id.purchase_view, "field 'purchaseView'", AutoRelativeLayout.class);
    target.resourceTabImage = Utils.findRequiredViewAsType(source, R.id.resource_tab_image, "field 'resourceTabImage'", ImageView.class);
    // Only the view is fetched here, with no cast; the text "method 'onClick'" names the method in
    // the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    view2131297225 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it calls doClick, so a quick
    // double tap on share reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the target captured from the constructor parameter, not this.target, so the call
        // does not depend on the field that unbind clears.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StraightANoteDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so even a repeated call partway through
    // cannot reach these fields twice.
    this.target = null;

    target.backArrow = null;
    target.resourceIcon = null;
    target.resourceName = null;
    target.resourceLabel = null;
    target.bookshelfAddImage = null;
    target.bookshelfAddText = null;
    target.bookshelfAddView = null;
    target.tab1Text = null;
    target.tab2Text = null;
    target.tab3Text = null;
    target.remarkButton = null;
    target.topTab1Text = null;
    target.topTab2Text = null;
    target.topTab3Text = null;
    target.topTabView = null;
    target.resourcePrice = null;
    target.purchaseButton = null;
    target.purchaseView = null;
    target.resourceTabImage = null;

    // Detaching the listener drops the anonymous listener's reference to the activity from the
    // share view.
    view2131297225.setOnClickListener(null);
    view2131297225 = null;
  }
}
