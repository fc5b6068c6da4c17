/*
 * Declares the binding type for one thumbnail. It keeps the WholeBookPageBean being shown and
 * exposes it through the getter. View updates are left to the concrete subclass behind the
 * abstract setter.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.cyrevel.wisdom.bean.WholeBookPageBean;

/**
 * Binding for R.layout.item_book_read_thumb: one page thumbnail of the line-reading pager.
 */
public abstract class ItemBookReadThumbBinding extends ViewDataBinding {
    @Bindable
    protected WholeBookPageBean mItemBean;

    /**
     * The subclass passes 1 here, giving one observer slot for the bean.
     */
    protected ItemBookReadThumbBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItemBean(@Nullable WholeBookPageBean ItemBean);

    @Nullable
    public WholeBookPageBean getItemBean() {
        return mItemBean;
    }
}
