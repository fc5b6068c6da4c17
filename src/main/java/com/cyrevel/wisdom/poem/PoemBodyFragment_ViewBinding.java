/*
 * Binds PoemBodyFragment's four view fields to views looked up by id in the inflated layout, and
 * sets them back to null on unbind.
 */
package com.cyrevel.wisdom.poem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.wisdom.zxxy.R;

public class PoemBodyFragment_ViewBinding implements Unbinder {
    private PoemBodyFragment target;

    public PoemBodyFragment_ViewBinding(PoemBodyFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has a different type.
        target.poemName = Utils.findRequiredViewAsType(source, R.id.poem_name, "field 'poemName'", TextView.class);
        target.authorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'authorName'", TextView.class);
        target.poemContent = Utils.findRequiredViewAsType(source, R.id.poem_content, "field 'poemContent'", TextView.class);
        target.spaceView = Utils.findRequiredViewAsType(source, R.id.space_view, "field 'spaceView'", AutoLinearLayout.class);
    }

    @Override
    public void unbind() {
        PoemBodyFragment target = this.target;
        // Because target is cleared first, a second unbind call throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.poemName = null;
        target.authorName = null;
        target.poemContent = null;
        target.spaceView = null;
    }
}
