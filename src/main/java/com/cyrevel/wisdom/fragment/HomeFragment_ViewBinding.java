/*
 * Binds the home screen fragment's views: the constructor looks up nineteen views by id into the
 * fragment's fields and attaches click handling to two views, and unbind undoes both. The
 * lottie_anim_view is both stored in a field and clickable, while the tv_more_whole_book_reading
 * view is used only for its click. Both click listeners forward the tapped view to the fragment's
 * single onClick method.
 */
package com.cyrevel.wisdom.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevel.ui.MyScrollView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These two fields keep the clickable views so unbind can remove the listeners set on them; the
   * second view is not stored in any fragment field.
   */
  private View lottieAnimViewClickSource;

  private View moreWholeBookReadingClickSource;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for both clickable views; each is saved to its own click-source field before the
    // variable is reassigned.
    View view;
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar_view, "field 'searchBar'", AutoRelativeLayout.class);
    target.topRightImage = Utils.findRequiredViewAsType(source, R.id.top_right_image, "field 'topRightImage'", SimpleDraweeView.class);
    target.topLeftImage = Utils.findRequiredViewAsType(source, R.id.top_left_image, "field 'topLeftImage'", ImageView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
    target.resourceTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.resource_type_recycler_view, "field 'resourceTypeRecyclerView'", RecyclerView.class);
    target.ktModuleView = Utils.findRequiredView(source, R.id.kt_module_view, "field 'ktModuleView'");
    target.wholeBookReadingView = Utils.findRequiredView(source, R.id.whole_book_reading_module_view, "field 'wholeBookReadingView'");
    target.kwModuleView = Utils.findRequiredView(source, R.id.kw_module_view, "field 'kwModuleView'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollView.class);
    target.titleBarBg = Utils.findRequiredView(source, R.id.title_bar_bg, "field 'titleBarBg'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.poemImage = Utils.findRequiredViewAsType(source, R.id.poem_image, "field 'poemImage'", SimpleDraweeView.class);
    target.mRLBanner = Utils.findRequiredViewAsType(source, R.id.rel_banner, "field 'mRLBanner'", RelativeLayout.class);
    target.mBGView2 = Utils.findRequiredView(source, R.id.view_bg_2, "field 'mBGView2'");
    target.mRLActionBar = Utils.findRequiredViewAsType(source, R.id.rel_action_bar, "field 'mRLActionBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lottie_anim_view, "field 'mLottieAnimView' and method 'onClick'");
    // castView checks the already found view against LottieAnimationView, so the typed field and
    // the click listener come from one lookup.
    target.mLottieAnimView = Utils.castView(view, R.id.lottie_anim_view, "field 'mLottieAnimView'", LottieAnimationView.class);
    lottieAnimViewClickSource = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRLJinPin = Utils.findRequiredViewAsType(source, R.id.rel_jin_pin, "field 'mRLJinPin'", RelativeLayout.class);
    // Looked up only to attach the click listener; the description names just the method because
    // no field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_more_whole_book_reading, "method 'onClick'");
    moreWholeBookReadingClickSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw rather than null the fields twice.
    this.target = null;

    target.searchBar = null;
    target.topRightImage = null;
    target.topLeftImage = null;
    target.convenientBanner = null;
    target.resourceTypeRecyclerView = null;
    target.ktModuleView = null;
    target.wholeBookReadingView = null;
    target.kwModuleView = null;
    target.scrollView = null;
    target.titleBarBg = null;
    target.titleBar = null;
    target.searchText = null;
    target.refreshLayout = null;
    target.poemImage = null;
    target.mRLBanner = null;
    target.mBGView2 = null;
    target.mRLActionBar = null;
    target.mLottieAnimView = null;
    target.mRLJinPin = null;

    // Removing the listeners drops their references to the fragment, since each anonymous listener
    // holds target.
    lottieAnimViewClickSource.setOnClickListener(null);
    lottieAnimViewClickSource = null;
    moreWholeBookReadingClickSource.setOnClickListener(null);
    moreWholeBookReadingClickSource = null;
  }
}
