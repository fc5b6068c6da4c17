/*
 * Connects StudentHomeActivity's four view fields to the views with matching ids and clears them
 * again on unbind. Each findRequiredViewAsType lookup throws if the id is missing or the view has
 * another type, so the layout must contain all four.
 */
package com.cyrevel.wisdom.zxxy;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StudentHomeActivity_ViewBinding implements Unbinder {
    private StudentHomeActivity target;

    public StudentHomeActivity_ViewBinding(StudentHomeActivity target) {
        // Searches the window's decor view, which holds these views only after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public StudentHomeActivity_ViewBinding(StudentHomeActivity target, View source) {
        this.target = target;

        target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewPager, "field 'homeViewPager'", ViewPager.class);
        target.homeBottomLearn = Utils.findRequiredViewAsType(source, R.id.home_bottom_learn, "field 'homeBottomLearn'", ImageView.class);
        target.homeBottomMine = Utils.findRequiredViewAsType(source, R.id.home_bottom_mine, "field 'homeBottomMine'", ImageView.class);
        target.homeBottomClass = Utils.findRequiredViewAsType(source, R.id.home_bottom_class, "field 'homeBottomClass'", ImageView.class);
    }

    @Override
    public void unbind() {
        StudentHomeActivity target = this.target;
        // A second unbind call fails here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeViewPager = null;
        target.homeBottomLearn = null;
        target.homeBottomMine = null;
        target.homeBottomClass = null;
    }
}
