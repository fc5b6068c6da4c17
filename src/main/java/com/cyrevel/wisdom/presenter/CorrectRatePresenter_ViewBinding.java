/*
 * Fills CorrectRatePresenter's bound view fields by id from a source view, and sets them back to
 * null on unbind. The constructor does the lookups. unbind clears the fields and may run only once
 * per instance.
 */
package com.cyrevel.wisdom.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class CorrectRatePresenter_ViewBinding implements Unbinder {
    private CorrectRatePresenter target;

    /**
     * Each ButterKnife findRequiredViewAsType throws an exception naming the field if its id is
     * missing or the view has another type. A layout missing any of the thirteen ids therefore
     * fails here, not later in initView.
     */
    public CorrectRatePresenter_ViewBinding(CorrectRatePresenter target, View source) {
        this.target = target;

        target.view1 = Utils.findRequiredViewAsType(source, R.id.wrong_rate_view1, "field 'view1'", AutoRelativeLayout.class);
        target.image1 = Utils.findRequiredViewAsType(source, R.id.wrong_rate_image1, "field 'image1'", ImageView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.wrong_rate_text1, "field 'text1'", TextView.class);
        target.view2 = Utils.findRequiredViewAsType(source, R.id.wrong_rate_view2, "field 'view2'", AutoRelativeLayout.class);
        target.image2 = Utils.findRequiredViewAsType(source, R.id.wrong_rate_image2, "field 'image2'", ImageView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.wrong_rate_text2, "field 'text2'", TextView.class);
        target.view3 = Utils.findRequiredViewAsType(source, R.id.wrong_rate_view3, "field 'view3'", AutoRelativeLayout.class);
        target.image3 = Utils.findRequiredViewAsType(source, R.id.wrong_rate_image3, "field 'image3'", ImageView.class);
        target.text3 = Utils.findRequiredViewAsType(source, R.id.wrong_rate_text3, "field 'text3'", TextView.class);
        target.view4 = Utils.findRequiredViewAsType(source, R.id.wrong_rate_view4, "field 'view4'", AutoRelativeLayout.class);
        target.image4 = Utils.findRequiredViewAsType(source, R.id.wrong_rate_image4, "field 'image4'", ImageView.class);
        target.text4 = Utils.findRequiredViewAsType(source, R.id.wrong_rate_text4, "field 'text4'", TextView.class);
        target.secondLineView = Utils.findRequiredViewAsType(source, R.id.second_line_view, "field 'secondLineView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CorrectRatePresenter target = this.target;
        // A second unbind, or one after the fields are cleared, throws instead of silently nulling
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated call hits the check above even if
        // this one fails partway.
        this.target = null;

        target.view1 = null;
        target.image1 = null;
        target.text1 = null;
        target.view2 = null;
        target.image2 = null;
        target.text2 = null;
        target.view3 = null;
        target.image3 = null;
        target.text3 = null;
        target.view4 = null;
        target.image4 = null;
        target.text4 = null;
        target.secondLineView = null;
    }
}
