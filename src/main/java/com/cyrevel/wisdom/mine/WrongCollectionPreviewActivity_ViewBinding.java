/*
 * Binds the activity's four views for ButterKnife: each is looked up in the source view by id and
 * stored in the matching field, with findRequiredViewAsType failing on a missing id or wrong type.
 * unbind nulls those fields and throws if called twice.
 */
package com.cyrevel.wisdom.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.PlayAudioRecordBottomControl;
import com.cyrevel.wisdom.zxxy.R;

public class WrongCollectionPreviewActivity_ViewBinding implements Unbinder {
  private WrongCollectionPreviewActivity target;

  @UiThread
  public WrongCollectionPreviewActivity_ViewBinding(WrongCollectionPreviewActivity target) {
    // With no source given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongCollectionPreviewActivity_ViewBinding(WrongCollectionPreviewActivity target,
      View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.doButton = Utils.findRequiredViewAsType(source, R.id.do_button, "field 'doButton'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioView'", PlayAudioRecordBottomControl.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongCollectionPreviewActivity target = this.target;
    // target doubles as the bound flag: it is cleared below, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.doButton = null;
    target.recyclerView = null;
    target.audioView = null;
  }
}
