/*
 * Connects each view field of TimingPlayActivity to its view in the layout and later clears those
 * references. The constructor looks up every id under the given root with
 * Utils.findRequiredViewAsType, which throws if a view is absent or of another type, so the layout
 * must contain all seventeen ids. unbind nulls the same fields and may run only once.
 */
package com.cyrevel.wisdom.zxxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoLinearLayout;

public class TimingPlayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private TimingPlayActivity target;

  @UiThread
  public TimingPlayActivity_ViewBinding(TimingPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimingPlayActivity_ViewBinding(TimingPlayActivity target, View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'saveButton'", TextView.class);
    target.timingPlayTip = Utils.findRequiredViewAsType(source, R.id.timing_play_tip, "field 'timingPlayTip'", TextView.class);
    target.switchOnButton = Utils.findRequiredViewAsType(source, R.id.switch_on_button, "field 'switchOnButton'", TextView.class);
    target.switchOffButton = Utils.findRequiredViewAsType(source, R.id.switch_off_button, "field 'switchOffButton'", TextView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'bookName'", TextView.class);
    target.chooseBookView = Utils.findRequiredViewAsType(source, R.id.choose_book_view, "field 'chooseBookView'", RelativeLayout.class);
    target.catalogName = Utils.findRequiredViewAsType(source, R.id.catalog_name, "field 'catalogName'", TextView.class);
    target.chooseCatalogView = Utils.findRequiredViewAsType(source, R.id.choose_catalog_view, "field 'chooseCatalogView'", RelativeLayout.class);
    target.repeatDaysName = Utils.findRequiredViewAsType(source, R.id.repeat_days_name, "field 'repeatDaysName'", TextView.class);
    target.repeatView = Utils.findRequiredViewAsType(source, R.id.repeat_view, "field 'repeatView'", RelativeLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", RelativeLayout.class);
    target.mode = Utils.findRequiredViewAsType(source, R.id.mode, "field 'mode'", TextView.class);
    target.modeView = Utils.findRequiredViewAsType(source, R.id.mode_view, "field 'modeView'", RelativeLayout.class);
    target.switchButtonView = Utils.findRequiredViewAsType(source, R.id.switch_button_view, "field 'switchButtonView'", RelativeLayout.class);
    target.settingView = Utils.findRequiredViewAsType(source, R.id.setting_view, "field 'settingView'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.saveButton = null;
    target.timingPlayTip = null;
    target.switchOnButton = null;
    target.switchOffButton = null;
    target.bookName = null;
    target.chooseBookView = null;
    target.catalogName = null;
    target.chooseCatalogView = null;
    target.repeatDaysName = null;
    target.repeatView = null;
    target.time = null;
    target.timeView = null;
    target.mode = null;
    target.modeView = null;
    target.switchButtonView = null;
    target.settingView = null;
  }
}
