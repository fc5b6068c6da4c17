/*
 * Wires the views of a TeacherCourseSoundBookActivity layout into the activity's fields and
 * releases them again. The constructor looks up each required view by id under a source view and
 * casts it to the field's type. It also hooks a debounced click handler on the share image that
 * forwards to the activity's onClick. unbind must run once after construction: it nulls every
 * field it set, detaches the share listener and clears the stored target, so a second call throws.
 */
package com.cyrevel.wisdom.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.ui.CircleProgressBar;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class TeacherCourseSoundBookActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set in the constructor and nulled by unbind, which
   * uses that null to detect a repeated unbind.
   */
  private TeacherCourseSoundBookActivity target;

  /**
   * Kept only so unbind can remove the click listener from the share image; the activity has no
   * field for this view.
   */
  private View imgShareView;

  /**
   * Uses the window's decor view as the lookup root, so every id below is searched across the
   * whole activity window; the activity must already have its content view set.
   */
  @UiThread
  public TeacherCourseSoundBookActivity_ViewBinding(TeacherCourseSoundBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are found under source. findRequiredViewAsType fails with a message naming the field if
   * an id is absent or of another type, so the layout must contain each of these ids.
   */
  @UiThread
  public TeacherCourseSoundBookActivity_ViewBinding(final TeacherCourseSoundBookActivity target,
      View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.resourceIcon = Utils.findRequiredViewAsType(source, R.id.resource_icon, "field 'resourceIcon'", SimpleDraweeView.class);
    target.resourceName = Utils.findRequiredViewAsType(source, R.id.resource_name, "field 'resourceName'", TextView.class);
    target.audioSeekbar = Utils.findRequiredViewAsType(source, R.id.audio_seekbar, "field 'audioSeekbar'", CircleProgressBar.class);
    target.playSong = Utils.findRequiredViewAsType(source, R.id.play_song, "field 'playSong'", ImageView.class);
    target.songName = Utils.findRequiredViewAsType(source, R.id.song_name, "field 'songName'", TextView.class);
    target.resourceCircleIcon = Utils.findRequiredViewAsType(source, R.id.resource_circle_icon, "field 'resourceCircleIcon'", SimpleDraweeView.class);
    target.bookshelfAddImage = Utils.findRequiredViewAsType(source, R.id.bookshelf_add_image, "field 'bookshelfAddImage'", ImageView.class);
    target.bookshelfAddText = Utils.findRequiredViewAsType(source, R.id.bookshelf_add_text, "field 'bookshelfAddText'", TextView.class);
    target.bookshelfAddView = Utils.findRequiredViewAsType(source, R.id.bookshelf_add_view, "field 'bookshelfAddView'", AutoRelativeLayout.class);
    target.downloadView = Utils.findRequiredViewAsType(source, R.id.download_view, "field 'downloadView'", AutoRelativeLayout.class);
    target.timingPlayView = Utils.findRequiredViewAsType(source, R.id.timing_play_view, "field 'timingPlayView'", AutoRelativeLayout.class);
    target.tab1Text = Utils.findRequiredViewAsType(source, R.id.tab1_text, "field 'tab1Text'", TextView.class);
    target.tab2Text = Utils.findRequiredViewAsType(source, R.id.tab2_text, "field 'tab2Text'", TextView.class);
    target.tab3Text = Utils.findRequiredViewAsType(source, R.id.tab3_text, "field 'tab3Text'", TextView.class);
    target.topTab1Text = Utils.findRequiredViewAsType(source, R.id.top_tab1_text, "field 'topTab1Text'", TextView.class);
    target.topTab2Text = Utils.findRequiredViewAsType(source, R.id.top_tab2_text, "field 'topTab2Text'", TextView.class);
    target.topTab3Text = Utils.findRequiredViewAsType(source, R.id.top_tab3_text, "field 'topTab3Text'", TextView.class);
    target.topTabView = Utils.findRequiredViewAsType(source, R.id.top_tab_view, "field 'topTabView'", AutoRelativeLayout.class);
    target.currentAudioView = Utils.findRequiredViewAsType(source, R.id.current_audio_view, "field 'currentAudioView'", AutoRelativeLayout.class);
    target.remarkButton = Utils.findRequiredViewAsType(source, R.id.remark_button, "field 'remarkButton'", TextView.class);
    target.resourcePrice = Utils.findRequiredViewAsType(source, R.id.resource_price, "field 'resourcePrice'", TextView.class);
    target.purchaseButton = Utils.findRequiredViewAsType(source, R.id.purchase_button, "field 'purchaseButton'", TextView.class);
    target.resourceTabImage = Utils.findRequiredViewAsType(source, R.id.resource_tab_image, "field 'resourceTabImage'", ImageView.class);
    target.purchaseView = Utils.findRequiredViewAsType(source, R.id.purchase_view, "field 'purchaseView'", AutoRelativeLayout.class);
    // The share view is looked up without a type because only its click is bound, not a field.
    View view;
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    imgShareView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on share reaches
    // the activity's onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherCourseSoundBookActivity target = this.target;
    // This guard makes unbind single-use: the first call clears target, so a second call throws
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.resourceIcon = null;
    target.resourceName = null;
    target.audioSeekbar = null;
    target.playSong = null;
    target.songName = null;
    target.resourceCircleIcon = null;
    target.bookshelfAddImage = null;
    target.bookshelfAddText = null;
    target.bookshelfAddView = null;
    target.downloadView = null;
    target.timingPlayView = null;
    target.tab1Text = null;
    target.tab2Text = null;
    target.tab3Text = null;
    target.topTab1Text = null;
    target.topTab2Text = null;
    target.topTab3Text = null;
    target.topTabView = null;
    target.currentAudioView = null;
    target.remarkButton = null;
    target.resourcePrice = null;
    target.purchaseButton = null;
    target.resourceTabImage = null;
    target.purchaseView = null;

    // Removing the listener drops the view's reference to the anonymous handler, which holds the
    // activity.
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
