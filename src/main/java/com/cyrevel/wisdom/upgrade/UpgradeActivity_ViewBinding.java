/*
 * Fills UpgradeActivity's six @BindView fields by looking up each id under a root view and
 * checking its type, and clears them all again in unbind.
 */
package com.cyrevel.wisdom.upgrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class UpgradeActivity_ViewBinding implements Unbinder {
  private UpgradeActivity target;

  @UiThread
  public UpgradeActivity_ViewBinding(UpgradeActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeActivity_ViewBinding(UpgradeActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, and the quoted field name
    // appears in that error.
    target.upgradeTitle = Utils.findRequiredViewAsType(source, R.id.upgrade_title, "field 'upgradeTitle'", TextView.class);
    target.upgradeInfo = Utils.findRequiredViewAsType(source, R.id.upgrade_info, "field 'upgradeInfo'", TextView.class);
    target.upgradePb = Utils.findRequiredViewAsType(source, R.id.upgrade_pb, "field 'upgradePb'", ProgressBar.class);
    target.upgradePercent = Utils.findRequiredViewAsType(source, R.id.upgrade_percent, "field 'upgradePercent'", TextView.class);
    target.upgradeBtn = Utils.findRequiredViewAsType(source, R.id.upgradeBtn, "field 'upgradeBtn'", Button.class);
    target.upgradeView = Utils.findRequiredViewAsType(source, R.id.upgrade_view, "field 'upgradeView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeActivity target = this.target;
    // Clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upgradeTitle = null;
    target.upgradeInfo = null;
    target.upgradePb = null;
    target.upgradePercent = null;
    target.upgradeBtn = null;
    target.upgradeView = null;
  }
}
