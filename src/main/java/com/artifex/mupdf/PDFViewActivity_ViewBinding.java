/*
 * Looks up fourteen views of a PDFViewActivity by resource id, stores them in its fields, and sets
 * those fields back to null on unbind. The two-argument constructor does the work, and the
 * one-argument form passes the window's decor view as the search root. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws if the id is missing under the root or the view is
 * not of the given class, and names the field in its message. The target reference kept here shows
 * whether the bindings are live, so unbind works once and a second call throws.
 */
package com.artifex.mupdf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Binds the @Bind fields to their views; unbind clears them and may be called only once.
 */
public class PDFViewActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null means the bindings were already cleared.
   */
  private PDFViewActivity target;

  public PDFViewActivity_ViewBinding(PDFViewActivity target) {
    // With no source view given, lookups run against the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned top to bottom, so a missing or mistyped view stops the constructor at that
   * field and leaves only the earlier fields set.
   */
  public PDFViewActivity_ViewBinding(PDFViewActivity target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.bookmarkIcon = Utils.findRequiredViewAsType(source, R.id.bookmarkIcon, "field 'bookmarkIcon'", ImageView.class);
    target.showTopBottom = Utils.findRequiredViewAsType(source, R.id.show_top_bottom, "field 'showTopBottom'", FrameLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    target.bookmoreinfo = Utils.findRequiredViewAsType(source, R.id.bookmoreinfo, "field 'bookmoreinfo'", FrameLayout.class);
    target.bookMoreInfoView = Utils.findRequiredViewAsType(source, R.id.book_more_info_view, "field 'bookMoreInfoView'", LinearLayout.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'titleBack'", ImageView.class);
    target.openMenu = Utils.findRequiredViewAsType(source, R.id.open_menu, "field 'openMenu'", ImageView.class);
    target.audioPlay = Utils.findRequiredViewAsType(source, R.id.audio_play, "field 'audioPlay'", ImageView.class);
    target.audioSeekbar = Utils.findRequiredViewAsType(source, R.id.audio_seekbar, "field 'audioSeekbar'", SeekBar.class);
    target.currentTime = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'currentTime'", TextView.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'totalTime'", TextView.class);
    target.bookLight = Utils.findRequiredViewAsType(source, R.id.book_light, "field 'bookLight'", ImageView.class);
    target.bookMark = Utils.findRequiredViewAsType(source, R.id.book_mark, "field 'bookMark'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The stored target is copied and cleared before the fields are nulled, so a repeated call
    // fails the null check and throws instead of running twice.
    PDFViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.bookmarkIcon = null;
    target.showTopBottom = null;
    target.titleBar = null;
    target.bookmoreinfo = null;
    target.bookMoreInfoView = null;
    target.titleBack = null;
    target.openMenu = null;
    target.audioPlay = null;
    target.audioSeekbar = null;
    target.currentTime = null;
    target.totalTime = null;
    target.bookLight = null;
    target.bookMark = null;
  }
}
