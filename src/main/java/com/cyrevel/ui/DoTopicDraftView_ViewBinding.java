/*
 * Fills DoTopicDraftView's package-private view fields from the inflated layout and clears them
 * again. The constructor looks up eight child views by id, and each must exist with the expected
 * type. unbind nulls the same fields and can run only once.
 */
package com.cyrevel.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.fileselector.R;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;

public class DoTopicDraftView_ViewBinding implements Unbinder {
    private DoTopicDraftView target;

    public DoTopicDraftView_ViewBinding(DoTopicDraftView target) {
        // The view itself serves as the lookup root because the layout is inflated into it.
        this(target, target);
    }

    public DoTopicDraftView_ViewBinding(DoTopicDraftView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted string names the field in that error.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", AutoFrameLayout.class);
        target.draftImage = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.draft_image, "field 'draftImage'", ImageView.class);
        target.draftView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.draft_view, "field 'draftView'", AutoRelativeLayout.class);
        target.drawingBoardView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.drawingBoardView, "field 'drawingBoardView'", DrawingBoardView.class);
        target.penBg = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.pen_bg, "field 'penBg'", AutoRelativeLayout.class);
        target.rubberBg = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.rubber_bg, "field 'rubberBg'", AutoRelativeLayout.class);
        target.closeButton = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.close_button, "field 'closeButton'", ImageView.class);
        target.drawView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.draw_view, "field 'drawView'", AutoRelativeLayout.class);
    }

    @Override
    public void unbind() {
        DoTopicDraftView target = this.target;
        // target is cleared before the fields are, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.draftImage = null;
        target.draftView = null;
        target.drawingBoardView = null;
        target.penBg = null;
        target.rubberBg = null;
        target.closeButton = null;
        target.drawView = null;
    }
}
