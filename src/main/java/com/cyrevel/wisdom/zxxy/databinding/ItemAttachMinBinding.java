/*
 * Abstract data binding for the item_attach_min layout, with the same four views and bound
 * MediaResBean as the item_attach1 binding. Each static inflate and bind overload hands the
 * item_attach_min layout id to the data binding runtime. A subclass implements setItemBean so that
 * a new bean marks the binding dirty and causes a rebind.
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyrevel.homework.utils.MediaResBean;
import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemAttachMinBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayoutClick;
    @NonNull
    public final ImageView ivAttach;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivUploadError;
    /**
     * The bound item, which may be null. The implementation reads it when it rebinds to decide
     * which icons show.
     */
    @Bindable
    protected MediaResBean mItemBean;

    protected ItemAttachMinBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayoutClick, ImageView ivAttach, ImageView ivDelete, ImageView ivUploadError) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayoutClick = frameLayoutClick;
        this.ivAttach = ivAttach;
        this.ivDelete = ivDelete;
        this.ivUploadError = ivUploadError;
    }

    /**
     * Uses the default component from DataBindingUtil and inflates item_attach_min under the given
     * parent.
     */
    public static ItemAttachMinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAttachMinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemAttachMinBinding>inflateInternal(inflater, R.layout.item_attach_min, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so no parent layout params are applied.
     */
    public static ItemAttachMinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAttachMinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemAttachMinBinding>inflateInternal(inflater, R.layout.item_attach_min, null, false, component);
    }

    /**
     * The view passed in must have been inflated from item_attach_min.
     */
    public static ItemAttachMinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAttachMinBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemAttachMinBinding) bind(component, view, R.layout.item_attach_min);
    }

    public MediaResBean getItemBean() {
        return mItemBean;
    }

    /**
     * An implementation must store the bean, set its dirty bit and request a rebind.
     */
    public abstract void setItemBean(@Nullable MediaResBean ItemBean);
}
