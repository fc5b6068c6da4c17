/*
 * ButterKnife view binding for LocalMircoVideoActivity: it finds the activity's six view fields by
 * id under a root view, assigns each with a type check, and sets them back to null in unbind.
 */
package com.cyrevel.wisdom.course.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.zxxy.R;

public class LocalMircoVideoActivity_ViewBinding implements Unbinder {
    private LocalMircoVideoActivity target;

    public LocalMircoVideoActivity_ViewBinding(LocalMircoVideoActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public LocalMircoVideoActivity_ViewBinding(LocalMircoVideoActivity target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing or the view has another type; the quoted field
        // name goes into that error.
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.iconView = Utils.findRequiredViewAsType(source, R.id.resource_icon_view, "field 'iconView'", AutoRelativeLayout.class);
        target.downloadMoreButton = Utils.findRequiredViewAsType(source, R.id.download_more_button, "field 'downloadMoreButton'", TextView.class);
        target.resourceName = Utils.findRequiredViewAsType(source, R.id.resource_name, "field 'resourceName'", TextView.class);
        target.resourceIcon = Utils.findRequiredViewAsType(source, R.id.resource_icon, "field 'resourceIcon'", SimpleDraweeView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LocalMircoVideoActivity target = this.target;
        // Clearing target first makes any later unbind throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backArrow = null;
        target.iconView = null;
        target.downloadMoreButton = null;
        target.resourceName = null;
        target.resourceIcon = null;
        target.recyclerView = null;
    }
}
