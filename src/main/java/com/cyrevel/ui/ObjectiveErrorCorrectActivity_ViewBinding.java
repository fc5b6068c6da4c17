/*
 * Connects the activity's four annotated view fields to the views with matching ids, and clears
 * them again in unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType fails if an id is missing or the view has a different type.
 */
package com.cyrevel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class ObjectiveErrorCorrectActivity_ViewBinding implements Unbinder {
  private ObjectiveErrorCorrectActivity target;

  @UiThread
  public ObjectiveErrorCorrectActivity_ViewBinding(ObjectiveErrorCorrectActivity target) {
    // Uses the whole window as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObjectiveErrorCorrectActivity_ViewBinding(ObjectiveErrorCorrectActivity target,
      View source) {
    this.target = target;

    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", TextView.class);
    target.agreeButton = Utils.findRequiredViewAsType(source, R.id.agree_button, "field 'agreeButton'", TextView.class);
    target.errorReason = Utils.findRequiredViewAsType(source, R.id.error_reason, "field 'errorReason'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObjectiveErrorCorrectActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call is detected and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelButton = null;
    target.agreeButton = null;
    target.errorReason = null;
    target.recyclerView = null;
  }
}
