/*
 * Finds seventeen views of ReadingBookActivity by id and stores each in the matching activity
 * field; unbind sets every one of those fields back to null. No listeners are attached, so the
 * only thing this binding holds is the activity reference.
 */
package com.cyrevel.wisdom.zxxy;

import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.MyViewPager;
import com.cyrevel.ui.ReadingBookBottomView;
import com.cyrevel.ui.ReadingBookFrameLayout;

/**
 * Binds the @Bind fields to their views; unbind clears them and may be called only once.
 */
public class ReadingBookActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how unbind detects a second call.
   */
  private ReadingBookActivity target;

  public ReadingBookActivity_ViewBinding(ReadingBookActivity target) {
    // With no source view given, lookups run against the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A caller passing its own source, such as an inflated root, must make sure that tree contains
   * every id below.
   */
  public ReadingBookActivity_ViewBinding(ReadingBookActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name appears in that error, so a layout change shows up here rather than later
    // as a null field.
    target.readingTopLayout = Utils.findRequiredViewAsType(source, R.id.reading_top_layout, "field 'readingTopLayout'", RelativeLayout.class);
    target.readingBack = Utils.findRequiredViewAsType(source, R.id.reading_back, "field 'readingBack'", TextView.class);
    target.speakingLight = Utils.findRequiredViewAsType(source, R.id.speaking_light, "field 'speakingLight'", TextView.class);
    target.readingBookCatalog = Utils.findRequiredViewAsType(source, R.id.reading_book_catalog, "field 'readingBookCatalog'", FrameLayout.class);
    // Field names do not always follow the ids: readBookName comes from reading_book_name, rootiew
    // from mainView, and recyclerView from reading_book_brief.
    target.readBookName = Utils.findRequiredViewAsType(source, R.id.reading_book_name, "field 'readBookName'", TextView.class);
    target.readingBottomLayout = Utils.findRequiredViewAsType(source, R.id.reading_bottom_layout, "field 'readingBottomLayout'", LinearLayout.class);
    target.lightSeekBar = Utils.findRequiredViewAsType(source, R.id.reading_light_seekBar, "field 'lightSeekBar'", SeekBar.class);
    target.readingContent = Utils.findRequiredViewAsType(source, R.id.reading_content, "field 'readingContent'", TextView.class);
    target.rootiew = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'rootiew'", FrameLayout.class);
    target.readingLightLayout = Utils.findRequiredViewAsType(source, R.id.reading_light_layout, "field 'readingLightLayout'", RelativeLayout.class);
    // MyViewPager, ReadingBookFrameLayout and ReadingBookBottomView are project views; the layout
    // must declare these classes or subclasses of them for the typed lookup to pass.
    target.switchPageView = Utils.findRequiredViewAsType(source, R.id.reading_view_pager, "field 'switchPageView'", MyViewPager.class);
    target.activityImageView = Utils.findRequiredViewAsType(source, R.id.activity_imageview, "field 'activityImageView'", ImageView.class);
    target.onTouchView = Utils.findRequiredViewAsType(source, R.id.onTouchView, "field 'onTouchView'", ReadingBookFrameLayout.class);
    // repeat_message_layout is bound as a TextView, so the view with that id must be a TextView
    // despite the id.
    target.repeatTip = Utils.findRequiredViewAsType(source, R.id.repeat_message_layout, "field 'repeatTip'", TextView.class);
    target.clickableView = Utils.findRequiredViewAsType(source, R.id.clickable_area_view, "field 'clickableView'", FrameLayout.class);
    target.readingFunction = Utils.findRequiredViewAsType(source, R.id.reading_bottom_function, "field 'readingFunction'", ReadingBookBottomView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.reading_book_brief, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReadingBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a second unbind fails at the check above instead
    // of running again.
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so they can be collected
    // even while the activity object is still referenced.
    target.readingTopLayout = null;
    target.readingBack = null;
    target.speakingLight = null;
    target.readingBookCatalog = null;
    target.readBookName = null;
    target.readingBottomLayout = null;
    target.lightSeekBar = null;
    target.readingContent = null;
    target.rootiew = null;
    target.readingLightLayout = null;
    target.switchPageView = null;
    target.activityImageView = null;
    target.onTouchView = null;
    target.repeatTip = null;
    target.clickableView = null;
    target.readingFunction = null;
    target.recyclerView = null;
  }
}
