/*
 * Declares the binding type for one page mark. It holds the WholeBookPageBean shown by the mark
 * and returns it from the getter. All view updates are left to the concrete subclass that
 * implements the abstract setter.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.cyrevel.wisdom.bean.WholeBookPageBean;

/**
 * Binding for R.layout.item_book_dub_bottom: one page mark of the dubbing page bar.
 */
public abstract class ItemBookDubBottomBinding extends ViewDataBinding {
    @Bindable
    protected WholeBookPageBean mItemBean;

    /**
     * _localFieldCount is how many observable fields the subclass watches; the subclass passes 1,
     * for the bean.
     */
    protected ItemBookDubBottomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItemBean(@Nullable WholeBookPageBean ItemBean);

    @Nullable
    public WholeBookPageBean getItemBean() {
        return mItemBean;
    }
}
