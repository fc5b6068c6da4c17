/*
 * Abstract binding for one option row of SelectOptionDialog, with a SelectOptionDialog.Bean as its
 * only bindable variable, itemBean. Subclasses supply setItemBean, and getItemBean returns the
 * protected field mItemBean, which is null until something assigns it.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.cyrevel.wisdom.structure.dialog.SelectOptionDialog;

/**
 * Binding for R.layout.item_select_option: one option row of SelectOptionDialog; the bean is the only variable.
 */
public abstract class ItemSelectOptionBinding extends ViewDataBinding {
    @Bindable
    protected SelectOptionDialog.Bean mItemBean;

    protected ItemSelectOptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItemBean(@Nullable SelectOptionDialog.Bean ItemBean);

    @Nullable
    public SelectOptionDialog.Bean getItemBean() {
        return mItemBean;
    }
}
