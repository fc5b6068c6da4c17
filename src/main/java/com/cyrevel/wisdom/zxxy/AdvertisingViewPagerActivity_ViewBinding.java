/*
 * Fills and clears the banner field of AdvertisingViewPagerActivity. The one-argument constructor
 * looks the view up under the activity window's decor view, and unbind nulls the field.
 */
package com.cyrevel.wisdom.zxxy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class AdvertisingViewPagerActivity_ViewBinding implements Unbinder {
  private AdvertisingViewPagerActivity target;

  public AdvertisingViewPagerActivity_ViewBinding(
      AdvertisingViewPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvertisingViewPagerActivity_ViewBinding(AdvertisingViewPagerActivity target,
      View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    AdvertisingViewPagerActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
  }
}
