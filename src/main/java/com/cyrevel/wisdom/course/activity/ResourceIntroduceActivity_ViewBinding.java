/*
 * Binds the views of the resource introduction layout to ResourceIntroduceActivity's fields by id,
 * failing if any view is missing or has the wrong type. It also gives the share image a debounced
 * click that calls the activity's onClick. unbind clears every field and detaches that listener.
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

/**
 * target is held until unbind runs; once it is null, the bindings have been cleared.
 */
public class ResourceIntroduceActivity_ViewBinding implements Unbinder {
  private ResourceIntroduceActivity target;

  /**
   * Keeps the share view so unbind can detach its listener.
   */
  private View view2131297225;

  public ResourceIntroduceActivity_ViewBinding(ResourceIntroduceActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set, as it is
    // when onCreate calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ResourceIntroduceActivity_ViewBinding(final ResourceIntroduceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.resourceIcon = Utils.findRequiredViewAsType(source, R.id.resource_icon, "field 'resourceIcon'", SimpleDraweeView.class);
    target.resourceName = Utils.findRequiredViewAsType(source, R.id.resource_name, "field 'resourceName'", TextView.class);
    target.bookshelfAddImage = Utils.findRequiredViewAsType(source, R.id.bookshelf_add_image, "field 'bookshelfAddImage'", ImageView.class);
    target.bookshelfAddText = Utils.findRequiredViewAsType(source, R.id.bookshelf_add_text, "field 'bookshelfAddText'", TextView.class);
    target.bookshelfAddView = Utils.findRequiredViewAsType(source, R.id.bookshelf_add_view, "field 'bookshelfAddView'", AutoRelativeLayout.class);
    target.downloadText = Utils.findRequiredViewAsType(source, R.id.download_text, "field 'downloadText'", TextView.class);
    target.tab1Text = Utils.findRequiredViewAsType(source, R.id.tab1_text, "field 'tab1Text'", TextView.class);
    target.tab2Text = Utils.findRequiredViewAsType(source, R.id.tab2_text, "field 'tab2Text'", TextView.class);
    target.remarkButton = Utils.findRequiredViewAsType(source, R.id.remark_button, "field 'remarkButton'", TextView.class);
    target.topTab1Text = Utils.findRequiredViewAsType(source, R.id.top_tab1_text, "field 'topTab1Text'", TextView.class);
    target.topTab2Text = Utils.findRequiredViewAsType(source, R.id.top_tab2_text, "field 'topTab2Text'", TextView.class);
    target.topTabView = Utils.findRequiredViewAsType(source, R.id.top_tab_view, "field 'topTabView'", AutoRelativeLayout.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", ImageView.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", ImageView.class);
    target.downloadImage = Utils.findRequiredViewAsType(source, R.id.download_image, "field 'downloadImage'", ImageView.class);
    target.downloadView = Utils.findRequiredViewAsType(source, R.id.download_view, "field 'downloadView'", AutoRelativeLayout.class);
    // The share view is looked up and cast in two steps, because the raw view is also needed for
    // its listener.
    view = Utils.findRequiredView(source, R.id.img_share, "field 'mIVShare' and method 'onClick'");
    target.mIVShare = Utils.castView(view, R.id.img_share, "field 'mIVShare'", ImageView.class);
    view2131297225 = view;
    // DebouncingOnClickListener drops rapid repeated taps, then calls target.onClick, the same
    // entry point the activity's other views use.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResourceIntroduceActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call is caught by the check above.
    this.target = null;

    target.backArrow = null;
    target.resourceIcon = null;
    target.resourceName = null;
    target.bookshelfAddImage = null;
    target.bookshelfAddText = null;
    target.bookshelfAddView = null;
    target.downloadText = null;
    target.tab1Text = null;
    target.tab2Text = null;
    target.remarkButton = null;
    target.topTab1Text = null;
    target.topTab2Text = null;
    target.topTabView = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.downloadImage = null;
    target.downloadView = null;
    target.mIVShare = null;

    // Removing the listener stops the share view from holding the activity through the anonymous
    // class.
    view2131297225.setOnClickListener(null);
    view2131297225 = null;
  }
}
