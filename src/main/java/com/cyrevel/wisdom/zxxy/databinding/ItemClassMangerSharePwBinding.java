/*
 * Defines the binding for the share-popup item layout, which holds one UserBean and gives callers
 * no public views. Every inflate and bind factory targets item_class_manger_share_pw. When no
 * component is passed, the factories use DataBindingUtil's default component. The subclass
 * implements setItemBean to store the bean and request a rebind, and getItemBean returns the
 * stored field.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.wisdom.structure.classManger.bean.UserBean;
import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemClassMangerSharePwBinding extends ViewDataBinding {
    /**
     * Written directly by the subclass setter, and null until a bean is set.
     */
    @Bindable
    protected UserBean mItemBean;

    /**
     * Takes no views because this layout gives callers none, so it only forwards the arguments to
     * ViewDataBinding.
     */
    protected ItemClassMangerSharePwBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItemBean(@Nullable UserBean ItemBean);

    @Nullable
    public UserBean getItemBean() {
        return mItemBean;
    }

    @NonNull
    public static ItemClassMangerSharePwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and then follows the same path as the four-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemClassMangerSharePwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates with the caller's parent and attach flag unchanged, then casts the result to
        // this abstract type.
        return (ItemClassMangerSharePwBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_class_manger_share_pw, root, attachToRoot, component);
    }
    @NonNull
    public static ItemClassMangerSharePwBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemClassMangerSharePwBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the new root is detached and has no parent layout params.
        return (ItemClassMangerSharePwBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_class_manger_share_pw, null, false, component);
    }
    @NonNull
    public static ItemClassMangerSharePwBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemClassMangerSharePwBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view tree with this layout's id instead of creating a new one.
        return (ItemClassMangerSharePwBinding)bind(component, view, R.layout.item_class_manger_share_pw);
    }
}
