/*
 * Declares the binding type for one BottomSelectDialog row. It keeps the row's
 * BottomSelectDialog.ItemBeanInt and returns it from the getter. The view update is left to the
 * subclass that implements the abstract setter.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.cyrevel.wisdom.structure.dialog.BottomSelectDialog;

/**
 * Binding for R.layout.item_bottom_dialog: one row of BottomSelectDialog; the item's name is shown.
 */
public abstract class ItemBottomDialogBinding extends ViewDataBinding {
    @Bindable
    protected BottomSelectDialog.ItemBeanInt mItemBean;

    /**
     * The subclass passes 0 here. The item is not observed, so only setItemBean triggers a rebind.
     */
    protected ItemBottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItemBean(@Nullable BottomSelectDialog.ItemBeanInt ItemBean);

    @Nullable
    public BottomSelectDialog.ItemBeanInt getItemBean() {
        return mItemBean;
    }
}
