/*
 * Binds the post-comment fragment's views. The constructor finds the input, the send button, the
 * star row, the five star images and the root layout in the inflated view and assigns them to the
 * fragment's fields. Each lookup fails if the view is missing or has the wrong type. unbind nulls
 * every one of those fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.cyrevel.wisdom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.wisdom.zxxy.R;

public class PictrueBookPostCommentFragment_ViewBinding implements Unbinder {
  private PictrueBookPostCommentFragment target;

  @UiThread
  public PictrueBookPostCommentFragment_ViewBinding(PictrueBookPostCommentFragment target,
      View source) {
    this.target = target;

    target.commentInput = Utils.findRequiredViewAsType(source, R.id.commentInput, "field 'commentInput'", EditText.class);
    target.commentButton = Utils.findRequiredViewAsType(source, R.id.commentButton, "field 'commentButton'", ImageView.class);
    // The star row gets the touch listener, and the five images below are redrawn by
    // updateStarNumber.
    target.bookStarLayout = Utils.findRequiredViewAsType(source, R.id.book_star_layout, "field 'bookStarLayout'", LinearLayout.class);
    target.bookStar1 = Utils.findRequiredViewAsType(source, R.id.book_star_1, "field 'bookStar1'", ImageView.class);
    target.bookStar2 = Utils.findRequiredViewAsType(source, R.id.book_star_2, "field 'bookStar2'", ImageView.class);
    target.bookStar3 = Utils.findRequiredViewAsType(source, R.id.book_star_3, "field 'bookStar3'", ImageView.class);
    target.bookStar4 = Utils.findRequiredViewAsType(source, R.id.book_star_4, "field 'bookStar4'", ImageView.class);
    target.bookStar5 = Utils.findRequiredViewAsType(source, R.id.book_star_5, "field 'bookStar5'", ImageView.class);
    // Root layout whose click the fragment treats as going back.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", AutoFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictrueBookPostCommentFragment target = this.target;
    // Checked before any field is cleared, so a repeated unbind fails fast instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentInput = null;
    target.commentButton = null;
    target.bookStarLayout = null;
    target.bookStar1 = null;
    target.bookStar2 = null;
    target.bookStar3 = null;
    target.bookStar4 = null;
    target.bookStar5 = null;
    target.rootView = null;
  }
}
