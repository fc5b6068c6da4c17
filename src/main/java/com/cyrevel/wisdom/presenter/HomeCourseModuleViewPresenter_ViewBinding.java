/*
 * Fills HomeCourseModuleViewPresenter's title view and two RecyclerView fields by id from a source
 * view. It throws an exception naming the field if any view is missing or has another type, and
 * sets the fields back to null on unbind.
 */
package com.cyrevel.wisdom.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class HomeCourseModuleViewPresenter_ViewBinding implements Unbinder {
    private HomeCourseModuleViewPresenter target;

    public HomeCourseModuleViewPresenter_ViewBinding(HomeCourseModuleViewPresenter target, View source) {
        this.target = target;

        target.moduleName = Utils.findRequiredViewAsType(source, R.id.module_name, "field 'moduleName'", TextView.class);
        target.typeRecyclerView = Utils.findRequiredViewAsType(source, R.id.type_recycler_view, "field 'typeRecyclerView'", RecyclerView.class);
        target.packageRecyclerView = Utils.findRequiredViewAsType(source, R.id.package_recycler_view, "field 'packageRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeCourseModuleViewPresenter target = this.target;
        // unbind may run only once. A second call throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moduleName = null;
        target.typeRecyclerView = null;
        target.packageRecyclerView = null;
    }
}
