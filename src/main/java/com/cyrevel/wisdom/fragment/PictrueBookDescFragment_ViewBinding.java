/*
 * Binds the description fragment's views. The constructor looks up book_desc as a TextView and
 * stores it in bookDesc, failing if it is absent. unbind nulls that field and the target, so
 * calling it again throws IllegalStateException.
 */
package com.cyrevel.wisdom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class PictrueBookDescFragment_ViewBinding implements Unbinder {
  private PictrueBookDescFragment target;

  @UiThread
  public PictrueBookDescFragment_ViewBinding(PictrueBookDescFragment target, View source) {
    this.target = target;

    target.bookDesc = Utils.findRequiredViewAsType(source, R.id.book_desc, "field 'bookDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictrueBookDescFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookDesc = null;
  }
}
