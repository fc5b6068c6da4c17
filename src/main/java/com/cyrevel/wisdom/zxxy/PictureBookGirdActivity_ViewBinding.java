/*
 * Connects the picture book grid activity to its layout. The constructor finds each required view
 * by id under a root view and stores it in the activity's matching field, and unbind clears those
 * fields again. The one-argument constructor uses the activity window's decor view as that root,
 * so it only works after the content view has been set.
 */
package com.cyrevel.wisdom.zxxy;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.PullRefushRecyclerView;
import com.cyrevel.ui.RecycleEmptyView;

public class PictureBookGirdActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private PictureBookGirdActivity target;

  public PictureBookGirdActivity_ViewBinding(PictureBookGirdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureBookGirdActivity_ViewBinding(PictureBookGirdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // naming the field in the message. Every layout the activity may load therefore needs all
    // fifteen ids, or binding fails at startup.
    target.themeBackground = Utils.findRequiredViewAsType(source, R.id.theme_background, "field 'themeBackground'", ImageView.class);
    target.themeMiddleLayer = Utils.findRequiredViewAsType(source, R.id.theme_middle_layer, "field 'themeMiddleLayer'", ImageView.class);
    target.themePerspective = Utils.findRequiredViewAsType(source, R.id.theme_perspective, "field 'themePerspective'", ImageView.class);
    target.themeBee1 = Utils.findRequiredViewAsType(source, R.id.theme_bee1, "field 'themeBee1'", ImageView.class);
    target.themeBee2 = Utils.findRequiredViewAsType(source, R.id.theme_bee2, "field 'themeBee2'", ImageView.class);
    target.themeFlower = Utils.findRequiredViewAsType(source, R.id.theme_flower, "field 'themeFlower'", ImageView.class);
    target.themeRabbit = Utils.findRequiredViewAsType(source, R.id.theme_rabbit, "field 'themeRabbit'", ImageView.class);
    target.themeSquirrel = Utils.findRequiredViewAsType(source, R.id.theme_squirrel, "field 'themeSquirrel'", ImageView.class);
    target.themeBack = Utils.findRequiredViewAsType(source, R.id.theme_back, "field 'themeBack'", ImageView.class);
    target.themeTitle = Utils.findRequiredViewAsType(source, R.id.theme_title, "field 'themeTitle'", ImageView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", PullRefushRecyclerView.class);
    target.classifyContent = Utils.findRequiredViewAsType(source, R.id.classify_content, "field 'classifyContent'", TextView.class);
    target.ageGroupContent = Utils.findRequiredViewAsType(source, R.id.age_group_content, "field 'ageGroupContent'", TextView.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycle_empty_view, "field 'emptyView'", RecycleEmptyView.class);
  }

  @Override
  public void unbind() {
    PictureBookGirdActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later call sees the cleared
    // state.
    this.target = null;

    target.themeBackground = null;
    target.themeMiddleLayer = null;
    target.themePerspective = null;
    target.themeBee1 = null;
    target.themeBee2 = null;
    target.themeFlower = null;
    target.themeRabbit = null;
    target.themeSquirrel = null;
    target.themeBack = null;
    target.themeTitle = null;
    target.recycleView = null;
    target.classifyContent = null;
    target.ageGroupContent = null;
    target.fragment = null;
    target.emptyView = null;
  }
}
