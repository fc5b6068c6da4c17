/*
 * Defines the typed binding for the item_forbid layout: title, content and remove-forbid TextViews
 * plus a ForbidInfoBean slot. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The ones without a
 * component pass DataBindingUtil.getDefaultComponent(). A subclass implements setItemBean to store
 * the bean and refresh the views.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.Bindable;
import android.view.View;

public abstract class ItemForbidBinding extends android.databinding.ViewDataBinding {

    // bindings
    @Bindable
    protected com.cyrevel.wisdom.bean.ForbidInfoBean mItemBean;
    public final android.widget.TextView tvContent;
    /**
     * Exposed as a view field so a caller can attach its own click handling; the bean slot alone
     * gives it no behavior.
     */
    public final android.widget.TextView tvRemoveForbid;
    public final android.widget.TextView tvTitle;
/**
 * The three views are passed in already found and stay fixed for the binding's lifetime.
 */
protected ItemForbidBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView tvContent
        , android.widget.TextView tvRemoveForbid
        , android.widget.TextView tvTitle
        ) {
            super(bindingComponent, root, localFieldCount);
            this.tvContent = tvContent;
            this.tvRemoveForbid = tvRemoveForbid;
            this.tvTitle = tvTitle;
        }
        /**
         * Subclasses store the bean and schedule a rebind; direct writes to mItemBean would not
         * update the views.
         */
        public abstract void setItemBean(com.cyrevel.wisdom.bean.ForbidInfoBean ItemBean) ;
    public com.cyrevel.wisdom.bean.ForbidInfoBean getItemBean() {
        return this.mItemBean;
    }

    public static ItemForbidBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which matches the four-argument overload when no custom one
        // is installed.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemForbidBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters and the view is
        // returned detached.
        return (ItemForbidBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyrevel.wisdom.zxxy.R.layout.item_forbid, root, attachToRoot, bindingComponent);
    }
    public static ItemForbidBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemForbidBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // A null parent means no container layout parameters are applied to the root.
        return (ItemForbidBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyrevel.wisdom.zxxy.R.layout.item_forbid, null, false, bindingComponent);
    }
    public static ItemForbidBinding bind(android.view.View view) {
        // Binds an existing view using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemForbidBinding bind(android.view.View view, Object bindingComponent) {
        // The view must be the root of item_forbid, because the layout id is passed to get the
        // matching binding.
        return (ItemForbidBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, com.cyrevel.wisdom.zxxy.R.layout.item_forbid);
    }
}
