/*
 * Abstract binding for one SelectDialog row. It holds a SelectDialog.ItemBeanInt as the bindable
 * itemBean and leaves setItemBean to ItemSelectDialogBindingImpl. getItemBean returns whatever was
 * last stored, or null until then.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.cyrevel.wisdom.structure.dialog.SelectDialog;

/**
 * Binding for R.layout.item_select_dialog: one row of SelectDialog; the item's name is shown.
 */
public abstract class ItemSelectDialogBinding extends ViewDataBinding {
    @Bindable
    protected SelectDialog.ItemBeanInt mItemBean;

    protected ItemSelectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItemBean(@Nullable SelectDialog.ItemBeanInt ItemBean);

    @Nullable
    public SelectDialog.ItemBeanInt getItemBean() {
        return mItemBean;
    }
}
