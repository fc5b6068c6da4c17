/*
 * Finds every header, navigation, toolbar and drawing-board view that
 * TeacherCorrectWrittenHomeworkActivity uses and assigns each one to a field of that activity. It
 * also routes check changes on the style check box to the activity's onCheckChange method. All
 * lookups and the listener setup happen in the constructor, so the fields are ready as soon as it
 * returns. unbind later nulls those same fields, removes the listener and clears the stored
 * target, so this binding can be released only once.
 */
package com.cyrevel.wisdom.teacher.homework.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tpns.R;
import com.cyrevel.ui.DrawingBoardImageView;

public class TeacherCorrectWrittenHomeworkActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind, and a null here is how unbind recognises that
     * it has already run.
     */
    private TeacherCorrectWrittenHomeworkActivity target;
    /**
     * Held only so unbind can detach the check-change listener, because unbind sets the activity's
     * mCBStyle field to null before it reaches the listener.
     */
    private View styleCheckBoxView;

    /**
     * Uses the window's decor view as the search root, so setContentView must already have run or
     * every required lookup fails.
     */
    public TeacherCorrectWrittenHomeworkActivity_ViewBinding(TeacherCorrectWrittenHomeworkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TeacherCorrectWrittenHomeworkActivity_ViewBinding(final TeacherCorrectWrittenHomeworkActivity target, View source) {
        this.target = target;

        // A required lookup throws, naming the quoted field, if the id is absent or the view has a
        // different class. Construction then stops at that view, and the fields assigned before it
        // keep their values.
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // From here on ids come from a different R class than back_arrow and title, so both
        // resource sets must define their ids for the layout in use.
        target.saveImage = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.save_image, "field 'saveImage'", TextView.class);
        target.paintToolMove = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.paint_tool_move, "field 'paintToolMove'", ImageView.class);
        target.paintToolRotate = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.paint_tool_rotate, "field 'paintToolRotate'", ImageView.class);
        target.paintTool1 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.paint_tool1, "field 'paintTool1'", ImageView.class);
        target.paintTool2 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.paint_tool2, "field 'paintTool2'", ImageView.class);
        target.paintTool3 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.paint_tool3, "field 'paintTool3'", ImageView.class);
        target.paintTool4 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.paint_tool4, "field 'paintTool4'", ImageView.class);
        target.paintTool5 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.paint_tool5, "field 'paintTool5'", ImageView.class);
        target.paintTool6 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.paint_tool6, "field 'paintTool6'", ImageView.class);
        target.paintTool7 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.paint_tool7, "field 'paintTool7'", ImageView.class);
        target.paintTool8 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.paint_tool8, "field 'paintTool8'", ImageView.class);
        target.paintTool9 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.paint_tool9, "field 'paintTool9'", ImageView.class);
        target.paintTool10 = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.paint_tool10, "field 'paintTool10'", ImageView.class);
        target.audioButton = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.audio_button, "field 'audioButton'", ImageView.class);
        target.textButton = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.text_button, "field 'textButton'", ImageView.class);
        target.mIVStar = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.paint_tool_star, "field 'mIVStar'", ImageView.class);
        target.mIVZan = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.paint_tool_zan, "field 'mIVZan'", ImageView.class);
        // The previous and next arrows are required like every other view here, so the layout this
        // activity inflates must contain iv_previous and iv_next.
        target.mIVPrevious = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.iv_previous, "field 'mIVPrevious'", ImageView.class);
        target.mIVNext = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.iv_next, "field 'mIVNext'", ImageView.class);
        // Looked up as a plain View because it is both the mCBStyle field and the source of
        // check-change callbacks, and the error text names both.
        View view = Utils.findRequiredView(source, com.cyrevel.wisdom.zxxy.R.id.style_check_box, "field 'mCBStyle' and method 'onCheckChange'");
        target.mCBStyle = Utils.castView(view, com.cyrevel.wisdom.zxxy.R.id.style_check_box, "field 'mCBStyle'", CheckBox.class);
        styleCheckBoxView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Forwards the button and its new checked state as given, using the target
                // captured at construction, so callbacks keep reaching the activity until unbind
                // clears the listener.
                target.onCheckChange(p0, p1);
            }
        });
        target.mDrawingBoardView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.drawingBoardView, "field 'mDrawingBoardView'", DrawingBoardImageView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.tool_bar, "field 'toolBar'", HorizontalScrollView.class);
    }

    @Override
    public void unbind() {
        TeacherCorrectWrittenHomeworkActivity target = this.target;
        // Calling unbind twice fails here rather than touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields so that a repeated call fails at the check above.
        this.target = null;

        target.backArrow = null;
        target.title = null;
        target.saveImage = null;
        target.paintToolMove = null;
        target.paintToolRotate = null;
        target.paintTool1 = null;
        target.paintTool2 = null;
        target.paintTool3 = null;
        target.paintTool4 = null;
        target.paintTool5 = null;
        target.paintTool6 = null;
        target.paintTool7 = null;
        target.paintTool8 = null;
        target.paintTool9 = null;
        target.paintTool10 = null;
        target.audioButton = null;
        target.textButton = null;
        target.mIVStar = null;
        target.mIVZan = null;
        target.mIVPrevious = null;
        target.mIVNext = null;
        target.mCBStyle = null;
        target.mDrawingBoardView = null;
        target.toolBar = null;

        ((CompoundButton) styleCheckBoxView).setOnCheckedChangeListener(null);
        styleCheckBoxView = null;
    }
}
