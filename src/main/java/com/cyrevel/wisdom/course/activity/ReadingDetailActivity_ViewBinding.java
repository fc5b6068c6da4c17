/*
 * Connects ReadingDetailActivity's view fields to views in its layout by id, and routes clicks on
 * the share view to the activity's onClick. Construction looks up and type-checks each view under
 * a root view and stores it into the activity's package-visible fields. unbind reverses this by
 * nulling those fields and removing the click listener. ButterKnife.bind in the activity's
 * onCreate creates an instance after setContentView, and each instance may be unbound only once.
 */
package com.cyrevel.wisdom.course.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class ReadingDetailActivity_ViewBinding implements Unbinder {
  private ReadingDetailActivity target;

  /**
   * Holds the share view so unbind can detach the click listener set in the constructor.
   */
  private View view2131297225;

  /**
   * Uses the window's decor view as the root, so ids are searched in the whole activity layout;
   * the content view must already be set.
   */
  public ReadingDetailActivity_ViewBinding(ReadingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws IllegalStateException naming the field when the id is
   * missing under source or the view has another type. A layout change without a matching field
   * change therefore fails here, at bind time.
   */
  public ReadingDetailActivity_ViewBinding(final ReadingDetailActivity target, View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.resourceIcon = Utils.findRequiredViewAsType(source, R.id.resource_icon, "field 'resourceIcon'", SimpleDraweeView.class);
    target.resourceName = Utils.findRequiredViewAsType(source, R.id.resource_name, "field 'resourceName'", TextView.class);
    target.resourceLabel = Utils.findRequiredViewAsType(source, R.id.resource_label, "field 'resourceLabel'", TextView.class);
    target.onlineReadingView = Utils.findRequiredViewAsType(source, R.id.online_reading_view, "field 'onlineReadingView'", AutoRelativeLayout.class);
    target.bookshelfAddImage = Utils.findRequiredViewAsType(source, R.id.bookshelf_add_image, "field 'bookshelfAddImage'", ImageView.class);
    target.bookshelfAddText = Utils.findRequiredViewAsType(source, R.id.bookshelf_add_text, "field 'bookshelfAddText'", TextView.class);
    target.bookshelfAddView = Utils.findRequiredViewAsType(source, R.id.bookshelf_add_view, "field 'bookshelfAddView'", AutoRelativeLayout.class);
    target.downloadView = Utils.findRequiredViewAsType(source, R.id.download_view, "field 'downloadView'", AutoRelativeLayout.class);
    target.downloadImage = Utils.findRequiredViewAsType(source, R.id.download_image, "field 'downloadImage'", ImageView.class);
    target.downLoadText = Utils.findRequiredViewAsType(source, R.id.download_text, "field 'downLoadText'", TextView.class);
    target.tipsText = Utils.findRequiredViewAsType(source, R.id.tips_text, "field 'tipsText'", TextView.class);
    target.modelRecyclerView = Utils.findRequiredViewAsType(source, R.id.model_recycler_view, "field 'modelRecyclerView'", RecyclerView.class);
    target.practiceView = Utils.findRequiredViewAsType(source, R.id.practice_view, "field 'practiceView'", AutoLinearLayout.class);
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recycler_view, "field 'recommendRecyclerView'", RecyclerView.class);
    target.recommendView = Utils.findRequiredViewAsType(source, R.id.recommend_view, "field 'recommendView'", AutoLinearLayout.class);
    target.relativeRecyclerView = Utils.findRequiredViewAsType(source, R.id.relative_recycler_view, "field 'relativeRecyclerView'", RecyclerView.class);
    target.relativeView = Utils.findRequiredViewAsType(source, R.id.relative_view, "field 'relativeView'", AutoLinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    target.mIVVipIcon = Utils.findRequiredViewAsType(source, R.id.img_vip_icon, "field 'mIVVipIcon'", ImageView.class);
    // img_share has no field of its own. Its clicks go to target.onClick, the same path used by
    // the views wired in bindClicks, and DebouncingOnClickListener drops clicks that follow one
    // another too quickly.
    view2131297225 = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    view2131297225.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReadingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.resourceIcon = null;
    target.resourceName = null;
    target.resourceLabel = null;
    target.onlineReadingView = null;
    target.bookshelfAddImage = null;
    target.bookshelfAddText = null;
    target.bookshelfAddView = null;
    target.downloadView = null;
    target.downloadImage = null;
    target.downLoadText = null;
    target.tipsText = null;
    target.modelRecyclerView = null;
    target.practiceView = null;
    target.recommendRecyclerView = null;
    target.recommendView = null;
    target.relativeRecyclerView = null;
    target.relativeView = null;
    target.emptyView = null;
    target.mIVVipIcon = null;

    // Removing the listener breaks the link from the share view back to target, and dropping the
    // field releases the view itself.
    view2131297225.setOnClickListener(null);
    view2131297225 = null;
  }
}
