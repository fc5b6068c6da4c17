/*
 * Binds UserScoreListFragment's six view fields to its inflated layout and clears them on unbind.
 * The progress bar field is looked up by the achievement_level_seek_bar id and typed as
 * ProgressBar, and the empty view as the project's RecycleEmptyView. Each lookup goes through
 * findRequiredViewAsType, which throws when the id is missing or the view cannot be cast to the
 * field's type.
 */
package com.cyrevel.wisdom.student.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.zxxy.R;

public class UserScoreListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind to mark the binding as cleared.
     */
    private UserScoreListFragment target;

    public UserScoreListFragment_ViewBinding(UserScoreListFragment target, View source) {
        this.target = target;

        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.achievement_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
        target.achievementLevel = Utils.findRequiredViewAsType(source, R.id.achievement_level, "field 'achievementLevel'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.achievement_level_seek_bar, "field 'progressBar'", ProgressBar.class);
        target.progressBarText = Utils.findRequiredViewAsType(source, R.id.progress_bar_text, "field 'progressBarText'", TextView.class);
    }

    @Override
    public void unbind() {
        UserScoreListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a second unbind fails the check above.
        this.target = null;

        target.backArrow = null;
        target.recyclerView = null;
        target.emptyView = null;
        target.achievementLevel = null;
        target.progressBar = null;
        target.progressBarText = null;
    }
}
