/*
 * Finds the back arrow and the topic list in the detail activity's view tree, casting each to its
 * expected type and assigning it to the activity's fields; a missing id or wrong type throws.
 * unbind nulls both fields once; a second call throws.
 */
package com.cyrevel.wisdom.student.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class HomeWorkDetailActivity_ViewBinding implements Unbinder {
    private HomeWorkDetailActivity target;

    public HomeWorkDetailActivity_ViewBinding(HomeWorkDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeWorkDetailActivity_ViewBinding(HomeWorkDetailActivity target, View source) {
        this.target = target;

        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow_image, "field 'backArrow'", ImageView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.homework_detail_list_recyclerview, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeWorkDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a repeated unbind fails the null check instead of running again.
        this.target = null;

        target.backArrow = null;
        target.recycleView = null;
    }
}
