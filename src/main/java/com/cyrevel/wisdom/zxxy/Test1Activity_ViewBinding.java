/*
 * Looks up pinyin_view as a PinyinFillBlankView into Test1Activity's pinyinView field and clears
 * the field on unbind; a second unbind throws IllegalStateException.
 */
package com.cyrevel.wisdom.zxxy;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.PinyinFillBlankView;

public class Test1Activity_ViewBinding implements Unbinder {
  private Test1Activity target;

  @UiThread
  public Test1Activity_ViewBinding(Test1Activity target) {
    // Without a source view, lookups run over the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Test1Activity_ViewBinding(Test1Activity target, View source) {
    this.target = target;

    target.pinyinView = Utils.findRequiredViewAsType(source, R.id.pinyin_view, "field 'pinyinView'", PinyinFillBlankView.class);
  }

  @Override
  public void unbind() {
    Test1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinyinView = null;
  }
}
