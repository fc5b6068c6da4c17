/*
 * Connects the view fields of OralHomeworkLookFragment to the views in its inflated layout and
 * later releases them. The constructor, run by ButterKnife.bind in the fragment's onCreateView,
 * looks up each id in source and casts the view to the field's type. The findRequired calls throw
 * when an id is absent or the view has another type, so the layout must contain all thirteen
 * views. titleText is looked up through com.example.tpns.R instead of the app's own R class.
 */
package com.cyrevel.wisdom.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class OralHomeworkLookFragment_ViewBinding implements Unbinder {
  private OralHomeworkLookFragment target;

  public OralHomeworkLookFragment_ViewBinding(OralHomeworkLookFragment target, View source) {
    this.target = target;

    target.attachRecyclerView = Utils.findRequiredViewAsType(source, R.id.attach_recycler_view, "field 'attachRecyclerView'", RecyclerView.class);
    target.titleText = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.title, "field 'titleText'", TextView.class);
    target.contentText1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'contentText1'", TextView.class);
    target.contentText2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'contentText2'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", AutoLinearLayout.class);
    target.starView = Utils.findRequiredViewAsType(source, R.id.star_view, "field 'starView'", AutoLinearLayout.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", ImageView.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", ImageView.class);
    // titleColor is only used for setBackgroundColor, so it is bound as a plain View without a
    // cast.
    target.titleColor = Utils.findRequiredView(source, R.id.title_color, "field 'titleColor'");
    target.teacherCorrectView = Utils.findRequiredViewAsType(source, R.id.teacher_correct_view, "field 'teacherCorrectView'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    OralHomeworkLookFragment target = this.target;
    // Because target is cleared below, a second unbind call fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the references to the destroyed view hierarchy; the fragment must
    // not touch these views afterwards.
    target.attachRecyclerView = null;
    target.titleText = null;
    target.contentText1 = null;
    target.contentText2 = null;
    target.contentView = null;
    target.starView = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.titleColor = null;
    target.teacherCorrectView = null;
  }
}
