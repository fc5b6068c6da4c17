/*
 * Wires the fragment's two list views to their layout ids and clears them again. The constructor
 * looks up R.id.recycle_view and R.id.recycler_empty_view in source and casts them, failing with
 * the quoted field name if either is missing or of the wrong type. unbind nulls both fields and
 * drops target, and a second unbind throws IllegalStateException.
 */
package com.cyrevel.wisdom.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.zxxy.R;

public class StudentBridgeCardFragment_ViewBinding implements Unbinder {
    private StudentBridgeCardFragment target;

    @UiThread
    public StudentBridgeCardFragment_ViewBinding(StudentBridgeCardFragment target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.recycler_empty_view, "field 'emptyView'", RecycleEmptyView.class);
    }

    @Override
    public void unbind() {
        StudentBridgeCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.emptyView = null;
    }
}
