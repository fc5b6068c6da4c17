/*
 * Connects ResourcePackageClassifyActivity's backArrow and recyclerView fields to views found by
 * id, and sets them back to null on unbind. The one-argument constructor searches the activity's
 * decor view, so the layout must already be set.
 */
package com.cyrevel.wisdom.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class ResourcePackageClassifyActivity_ViewBinding implements Unbinder {
    private ResourcePackageClassifyActivity target;

    @UiThread
    public ResourcePackageClassifyActivity_ViewBinding(ResourcePackageClassifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResourcePackageClassifyActivity_ViewBinding(ResourcePackageClassifyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view
        // has another type.
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResourcePackageClassifyActivity target = this.target;
        // A second unbind call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backArrow = null;
        target.recyclerView = null;
    }
}
