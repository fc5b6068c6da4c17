/*
 * Fills the activity's annotated view fields by looking up each one by id in a source view and
 * casting it to the field's type, and clears them again on unbind. The one-argument constructor
 * uses the window's decor view as the source, so the content view must already be set.
 * findRequiredViewAsType fails when a view is missing or has another type, so every id listed must
 * exist in the layout. unbind can run only once per binding.
 */
package com.cyrevel.wisdom.course.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.wisdom.zxxy.R;

public class RemarkingResourceActivity_ViewBinding implements Unbinder {
    private RemarkingResourceActivity target;

    public RemarkingResourceActivity_ViewBinding(RemarkingResourceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RemarkingResourceActivity_ViewBinding(RemarkingResourceActivity target, View source) {
        this.target = target;

        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.postButton = Utils.findRequiredViewAsType(source, R.id.post_button, "field 'postButton'", TextView.class);
        target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
        target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
        target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);
        target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", ImageView.class);
        target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", ImageView.class);
        target.scoreText = Utils.findRequiredViewAsType(source, R.id.score_text, "field 'scoreText'", TextView.class);
        target.scoreDescriptionText = Utils.findRequiredViewAsType(source, R.id.score_description_text, "field 'scoreDescriptionText'", TextView.class);
        target.enterCommentEditText = Utils.findRequiredViewAsType(source, R.id.enter_comment_edit_text, "field 'enterCommentEditText'", EditText.class);
        target.starView = Utils.findRequiredViewAsType(source, R.id.starView, "field 'starView'", AutoLinearLayout.class);
        // separateLine is a plain View, so findRequiredView is used with no type cast.
        target.separateLine = Utils.findRequiredView(source, R.id.separate_line, "field 'separateLine'");
    }

    @Override
    public void unbind() {
        RemarkingResourceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first marks the binding as used, which the null check above
        // detects on a repeat call.
        this.target = null;

        // Nulling every field keeps the activity from holding its views after unbinding.
        target.backArrow = null;
        target.postButton = null;
        target.star1 = null;
        target.star2 = null;
        target.star3 = null;
        target.star4 = null;
        target.star5 = null;
        target.scoreText = null;
        target.scoreDescriptionText = null;
        target.enterCommentEditText = null;
        target.starView = null;
        target.separateLine = null;
    }
}
