/*
 * Abstract binding for the item_fragment layout with one bindable Fragment variable that
 * subclasses must apply through setItemBean. Each inflate and bind overload without a component
 * argument forwards to its sibling with DataBindingUtil's default component. Those siblings call
 * inflateInternal or bind with R.layout.item_fragment.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemFragmentBinding extends ViewDataBinding {

    @Bindable
    protected Fragment mItemBean;

    protected ItemFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItemBean(Fragment itemBean);

    public Fragment getItemBean() {
        return mItemBean;
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters.
     */
    public static ItemFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ItemFragmentBinding>inflateInternal(inflater,
                R.layout.item_fragment, root, attachToRoot, component);
    }

    public static ItemFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFragmentBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and no attachment, so the layout's root layout parameters have
        // no parent to resolve against.
        return ViewDataBinding.<ItemFragmentBinding>inflateInternal(inflater,
                R.layout.item_fragment, null, false, component);
    }

    public static ItemFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFragmentBinding bind(View view, Object component) {
        // The cast assumes view was inflated from item_fragment.
        return (ItemFragmentBinding) bind(component, view, R.layout.item_fragment);
    }
}
