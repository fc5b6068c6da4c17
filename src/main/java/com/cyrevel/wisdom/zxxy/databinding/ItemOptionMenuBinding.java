/*
 * Declares one bindable variable, a MenuBean from OptionMenuDialog. A subclass implements
 * setItemBean, and getItemBean returns whatever is currently stored in mItemBean.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.cyrevel.wisdom.structure.dialog.OptionMenuDialog;

/**
 * Binding for R.layout.item_option_menu: one entry of OptionMenuDialog: icon, text and the mark of a new action.
 */
public abstract class ItemOptionMenuBinding extends ViewDataBinding {
    @Bindable
    protected OptionMenuDialog.Companion.MenuBean mItemBean;

    protected ItemOptionMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItemBean(@Nullable OptionMenuDialog.Companion.MenuBean ItemBean);

    /**
     * Returns the stored bean as-is, and returns null if none has been set.
     */
    @Nullable
    public OptionMenuDialog.Companion.MenuBean getItemBean() {
        return mItemBean;
    }
}
