/*
 * Defines the binding for the invite-student item layout, which holds one UserBean. Unlike the
 * classed item, it gives callers no public view fields, so the constructor only passes its
 * arguments up to ViewDataBinding. Every inflate and bind factory targets
 * item_class_manger_invite_student. When no component is given, they fall back to
 * DataBindingUtil's default. The subclass implements setItemBean, and getItemBean returns the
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

public abstract class ItemClassMangerInviteStudentBinding extends ViewDataBinding {
    /**
     * Written directly by the subclass setter. It is null until a bean is set.
     */
    @Bindable
    protected UserBean mItemBean;

    /**
     * Takes no view arguments because this layout gives callers no public views.
     */
    protected ItemClassMangerInviteStudentBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItemBean(@Nullable UserBean ItemBean);

    @Nullable
    public UserBean getItemBean() {
        return mItemBean;
    }

    @NonNull
    public static ItemClassMangerInviteStudentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and then runs the same path as the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemClassMangerInviteStudentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go to the inflater unchanged, and the result is cast to this
        // abstract type.
        return (ItemClassMangerInviteStudentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_class_manger_invite_student, root, attachToRoot, component);
    }
    @NonNull
    public static ItemClassMangerInviteStudentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemClassMangerInviteStudentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attaching, the root view is created detached and gets no
        // parent layout params.
        return (ItemClassMangerInviteStudentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_class_manger_invite_student, null, false, component);
    }
    @NonNull
    public static ItemClassMangerInviteStudentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemClassMangerInviteStudentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree that already exists, using this layout's id, instead of inflating a
        // new one.
        return (ItemClassMangerInviteStudentBinding)bind(component, view, R.layout.item_class_manger_invite_student);
    }
}
