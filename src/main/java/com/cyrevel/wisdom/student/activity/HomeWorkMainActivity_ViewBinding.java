/*
 * Finds the top view, date label, back arrow and pull-to-refresh list in the main homework
 * activity's view tree, casting each to its expected type and assigning it to the activity's
 * fields. A missing id or a wrong type throws with the quoted field name in the message. unbind
 * nulls all four fields and works once.
 */
package com.cyrevel.wisdom.student.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.cyrevel.ui.HomeworkTopView;
import com.cyrevel.wisdom.zxxy.R;

public class HomeWorkMainActivity_ViewBinding implements Unbinder {
    private HomeWorkMainActivity target;

    public HomeWorkMainActivity_ViewBinding(HomeWorkMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeWorkMainActivity_ViewBinding(HomeWorkMainActivity target, View source) {
        this.target = target;

        target.topview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topview'", HomeworkTopView.class);
        target.selectDate = Utils.findRequiredViewAsType(source, R.id.select_date, "field 'selectDate'", TextView.class);
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow_image, "field 'backArrow'", ImageView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.tasklist_recyclerview, "field 'recycleView'", PullToRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeWorkMainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a repeated unbind fails the null check above instead of clearing
        // again.
        this.target = null;

        target.topview = null;
        target.selectDate = null;
        target.backArrow = null;
        target.recycleView = null;
    }
}
