/*
 * Looks up the four view fields of TeacherHomeWorkMainActivity by id and assigns them, then nulls
 * them again on unbind. Butter Knife's findRequiredViewAsType throws if a view is missing or has
 * the wrong type.
 */
package com.cyrevel.wisdom.teacher.homework.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.capricorn.RayMenu;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.cyrevel.wisdom.zxxy.R;

public class TeacherHomeWorkMainActivity_ViewBinding implements Unbinder {
  private TeacherHomeWorkMainActivity target;

  public TeacherHomeWorkMainActivity_ViewBinding(TeacherHomeWorkMainActivity target) {
    // The window's decor view is the search root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherHomeWorkMainActivity_ViewBinding(TeacherHomeWorkMainActivity target, View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.selectDate = Utils.findRequiredViewAsType(source, R.id.select_date, "field 'selectDate'", TextView.class);
    target.rayMenu = Utils.findRequiredViewAsType(source, R.id.ray_menu, "field 'rayMenu'", RayMenu.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.tasklist_recyclerview, "field 'recycleView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    TeacherHomeWorkMainActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.selectDate = null;
    target.rayMenu = null;
    target.recycleView = null;
  }
}
