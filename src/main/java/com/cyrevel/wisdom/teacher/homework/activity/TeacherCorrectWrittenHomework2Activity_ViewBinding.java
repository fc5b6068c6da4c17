/*
 * Looks up the header, toolbar and drawing-board views of TeacherCorrectWrittenHomework2Activity
 * in a view tree and stores each in a field of the activity. It also connects the style check box
 * to the activity's onCheckChange handler. The constructor does all the lookups and sets the
 * listener, so the activity's fields can be used as soon as it returns. unbind undoes this work:
 * it nulls the same fields, detaches the listener and marks this binding as used, so it may be
 * called at most once.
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

public class TeacherCorrectWrittenHomework2Activity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses a null here to detect a repeated call.
     */
    private TeacherCorrectWrittenHomework2Activity target;
    /**
     * Kept only so unbind can remove the listener set in the constructor, because unbind nulls the
     * activity's own mCBStyle field before it detaches the listener.
     */
    private View styleCheckBoxView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set or
     * the required lookups fail.
     */
    public TeacherCorrectWrittenHomework2Activity_ViewBinding(TeacherCorrectWrittenHomework2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TeacherCorrectWrittenHomework2Activity_ViewBinding(final TeacherCorrectWrittenHomework2Activity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the quoted field, when the id is missing or the view
        // is not of the given class. A layout without one of these views therefore stops
        // construction partway and leaves the earlier fields set.
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Ids here come from a second R class than back_arrow and title, so a layout change must
        // keep both resource sets in step.
        target.saveImage = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.save_image, "field 'saveImage'", TextView.class);
        target.paintToolMove = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.paint_tool_move, "field 'paintToolMove'", ImageView.class);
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
        // Fetched as a plain View first because this one view is both the mCBStyle field and the
        // source of check-change events, and the message names both uses.
        View view = Utils.findRequiredView(source, com.cyrevel.wisdom.zxxy.R.id.style_check_box, "field 'mCBStyle' and method 'onCheckChange'");
        target.mCBStyle = Utils.castView(view, com.cyrevel.wisdom.zxxy.R.id.style_check_box, "field 'mCBStyle'", CheckBox.class);
        styleCheckBoxView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Passes the toggled button and its new checked state through unchanged, using the
                // target captured at construction rather than this.target, so events reach the
                // activity until unbind removes this listener.
                target.onCheckChange(p0, p1);
            }
        });
        target.mDrawingBoardView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.drawingBoardView, "field 'mDrawingBoardView'", DrawingBoardImageView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.tool_bar, "field 'toolBar'", HorizontalScrollView.class);
    }

    @Override
    public void unbind() {
        TeacherCorrectWrittenHomework2Activity target = this.target;
        // A second unbind fails here instead of touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later call is rejected by the check above.
        this.target = null;

        target.backArrow = null;
        target.title = null;
        target.saveImage = null;
        target.paintToolMove = null;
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
        target.mCBStyle = null;
        target.mDrawingBoardView = null;
        target.toolBar = null;

        ((CompoundButton) styleCheckBoxView).setOnCheckedChangeListener(null);
        styleCheckBoxView = null;
    }
}
