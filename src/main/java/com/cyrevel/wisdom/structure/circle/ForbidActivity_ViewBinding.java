/*
 * Connects ForbidActivity's left title button to its onClick through ButterKnife's debouncing
 * listener, which filters rapid repeat clicks. The one-argument constructor binds against the
 * activity window's decor view. unbind works only once: it clears the listener and references, and
 * a second call throws IllegalStateException.
 */
package com.cyrevel.wisdom.structure.circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class ForbidActivity_ViewBinding implements Unbinder {
  private ForbidActivity target;

  private View view2131297202;

  public ForbidActivity_ViewBinding(ForbidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForbidActivity_ViewBinding(final ForbidActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftBtn, "method 'onClick'");
    view2131297202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297202.setOnClickListener(null);
    view2131297202 = null;
  }
}
