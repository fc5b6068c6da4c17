/*
 * Connects the eight view fields of ResourcePackageFilterActivity to views found by id in a given
 * source view, and sets them back to null on unbind. The one-argument constructor uses the
 * activity's decor view as the source, so the layout must already be set. Each lookup uses
 * findRequiredViewAsType, so a missing id or a wrong view type stops binding with an error that
 * names the field.
 */
package com.cyrevel.wisdom.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class ResourcePackageFilterActivity_ViewBinding implements Unbinder {
    private ResourcePackageFilterActivity target;

    @UiThread
    public ResourcePackageFilterActivity_ViewBinding(ResourcePackageFilterActivity target) {
        // Delegates to the two-argument constructor, with the window's decor view as the root to
        // search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResourcePackageFilterActivity_ViewBinding(ResourcePackageFilterActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error message if this view cannot be found or
        // cast.
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.gradeName = Utils.findRequiredViewAsType(source, R.id.grade_name, "field 'gradeName'", TextView.class);
        target.gradeView = Utils.findRequiredViewAsType(source, R.id.grade_view, "field 'gradeView'", RelativeLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResourcePackageFilterActivity target = this.target;
        // A second unbind call throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the activity's references to these views once binding ends.
        target.backArrow = null;
        target.titleName = null;
        target.gradeName = null;
        target.gradeView = null;
        target.titleBar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.emptyView = null;
    }
}
