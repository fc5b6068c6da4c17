/*
 * Fills MyTopicActivity's four annotated view fields from the source view and routes clicks on the
 * left title button to its onClick through a debouncing listener. Each field lookup throws if the
 * view is missing or has another type. The one-argument constructor uses the window's decor view
 * as the source, so it must run after setContentView. unbind works only once: it nulls the fields
 * and the click listener, and a second call throws IllegalStateException.
 */
package com.cyrevel.wisdom.structure.circle;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class MyTopicActivity_ViewBinding implements Unbinder {
  private MyTopicActivity target;

  private View view2131297202;

  public MyTopicActivity_ViewBinding(MyTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTopicActivity_ViewBinding(final MyTopicActivity target, View source) {
    this.target = target;

    View view;
    target.mIVEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'mIVEmpty'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'mTVTitle'", TextView.class);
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
    // Kept in a local so the activity's fields can still be cleared after this.target is nulled.
    MyTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVEmpty = null;
    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.mTVTitle = null;

    view2131297202.setOnClickListener(null);
    view2131297202 = null;
  }
}
