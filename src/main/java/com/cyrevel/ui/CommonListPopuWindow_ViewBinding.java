/*
 * Binds CommonListPopuWindow's list view from the inflated layout for ButterKnife, and clears that
 * field on unbind. The lookup fails if the layout lacks a view with that id or the view has
 * another type. Unbind may run only once.
 */
package com.cyrevel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class CommonListPopuWindow_ViewBinding implements Unbinder {
    private CommonListPopuWindow target;

    @UiThread
    public CommonListPopuWindow_ViewBinding(CommonListPopuWindow target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the view is missing or of the wrong class, naming the
        // field in the message.
        target.pullRefushRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullRefushRecyclerView, "field 'pullRefushRecyclerView'", PullRefushRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonListPopuWindow target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullRefushRecyclerView = null;
    }
}
