/*
 * Links AdjustTextSizeActivity's back arrow, slider and sample text fields to views by id and
 * clears them on unbind. The one-argument constructor searches the window's decor view. Each
 * lookup fails if the id is absent or the view has another type, so the layout must contain all
 * three.
 */
package com.cyrevel.wisdom.zxxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.FontSliderBar;

public class AdjustTextSizeActivity_ViewBinding implements Unbinder {
  private AdjustTextSizeActivity target;

  @UiThread
  public AdjustTextSizeActivity_ViewBinding(AdjustTextSizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdjustTextSizeActivity_ViewBinding(AdjustTextSizeActivity target, View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.fontSeekBar = Utils.findRequiredViewAsType(source, R.id.font_seek_bar, "field 'fontSeekBar'", FontSliderBar.class);
    target.textSample = Utils.findRequiredViewAsType(source, R.id.text_sample, "field 'textSample'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjustTextSizeActivity target = this.target;
    // unbind may run only once; nulling target first makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.fontSeekBar = null;
    target.textSample = null;
  }
}
