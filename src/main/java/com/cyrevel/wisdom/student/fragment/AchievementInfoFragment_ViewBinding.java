/*
 * Assigns the back arrow, grid, empty-state view and title of the inflated layout to an
 * AchievementInfoFragment's fields; unbind sets them back to null. The first three ids are the
 * same ones bound for AchievementFragment, because both fragments inflate the same layout, while
 * the title id comes from a different R class. Each lookup is required, so a missing view fails
 * when binding.
 */
package com.cyrevel.wisdom.student.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.zxxy.R;

public class AchievementInfoFragment_ViewBinding implements Unbinder {
    private AchievementInfoFragment target;

    @UiThread
    public AchievementInfoFragment_ViewBinding(AchievementInfoFragment target, View source) {
        this.target = target;

        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.achievement_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
        target.title = Utils.findRequiredViewAsType(source, com.example.tpns.R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        AchievementInfoFragment target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backArrow = null;
        target.recyclerView = null;
        target.emptyView = null;
        target.title = null;
    }
}
