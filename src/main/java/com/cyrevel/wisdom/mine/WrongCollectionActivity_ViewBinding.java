/*
 * Binds the seven view fields of WrongCollectionActivity to views looked up by id under a source
 * view, and sets them back to null on unbind. The one-argument constructor passes the activity
 * window's decor view as that source, so it only works once the activity's content view is in
 * place. Each instance can be unbound once: unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.cyrevel.wisdom.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class WrongCollectionActivity_ViewBinding implements Unbinder {
  private WrongCollectionActivity target;

  public WrongCollectionActivity_ViewBinding(WrongCollectionActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public WrongCollectionActivity_ViewBinding(WrongCollectionActivity target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife throws if the id is missing or the view is not of the
    // given class, and the quoted field name goes into that error message.
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.tabText1 = Utils.findRequiredViewAsType(source, R.id.tab_text1, "field 'tabText1'", TextView.class);
    target.tabView1 = Utils.findRequiredViewAsType(source, R.id.tab_view1, "field 'tabView1'", AutoRelativeLayout.class);
    target.tabText2 = Utils.findRequiredViewAsType(source, R.id.tab_text2, "field 'tabText2'", TextView.class);
    target.tabView2 = Utils.findRequiredViewAsType(source, R.id.tab_view2, "field 'tabView2'", AutoRelativeLayout.class);
    target.selectDiscipline = Utils.findRequiredViewAsType(source, R.id.select_discipline, "field 'selectDiscipline'", TextView.class);
    target.selectDisciplineView = Utils.findRequiredViewAsType(source, R.id.select_discipline_view, "field 'selectDisciplineView'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    WrongCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.backArrow = null;
    target.tabText1 = null;
    target.tabView1 = null;
    target.tabText2 = null;
    target.tabView2 = null;
    target.selectDiscipline = null;
    target.selectDisciplineView = null;
  }
}
