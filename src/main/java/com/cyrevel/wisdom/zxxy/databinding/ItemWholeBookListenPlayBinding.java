/*
 * Declares the views and the bindable item for a list row that shows a ResourceCatalogSubBean in a
 * title TextView and a content TextView, and offers static ways to create the row from
 * item_whole_book_listen_play. Each inflate and bind overload leads to one that takes the
 * component as an Object and hands the work to ViewDataBinding. The concrete subclass produced
 * there supplies setItemBean and the update logic. getItemBean returns whatever was last stored.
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
import android.widget.TextView;

import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemWholeBookListenPlayBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;
    /**
     * Stays null until a subclass's setItemBean writes it. getItemBean only reads it.
     */
    @Bindable
    protected ResourceCatalogSubBean mItemBean;

    protected ItemWholeBookListenPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             TextView tvContent, TextView tvTitle) {
        // _localFieldCount tells the base class how many observable objects the subclass may
        // register; the implementation passes 1, which is used for the bean.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    public abstract void setItemBean(@Nullable ResourceCatalogSubBean ItemBean);

    @Nullable
    public ResourceCatalogSubBean getItemBean() {
        return mItemBean;
    }

    @NonNull
    public static ItemWholeBookListenPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil, so a component set globally applies
        // without being passed here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_whole_book_listen_play, root, attachToRoot, component)
     */

    @Deprecated
    @NonNull
    public static ItemWholeBookListenPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the row is added to root straight away. When it is false, root
        // only supplies the layout parameters, as with LayoutInflater.
        return (ItemWholeBookListenPlayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_whole_book_listen_play, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWholeBookListenPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_whole_book_listen_play, null, false, component)
     */

    @Deprecated
    @NonNull
    public static ItemWholeBookListenPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // row to a parent.
        return (ItemWholeBookListenPlayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_whole_book_listen_play, null, false, component);
    }

    public static ItemWholeBookListenPlayBinding bind(@NonNull View view) {
        // The view given must be the root of an inflated item_whole_book_listen_play layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */

    @Deprecated
    public static ItemWholeBookListenPlayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding that ViewDataBinding returns for this layout is of this
        // type.
        return (ItemWholeBookListenPlayBinding) bind(component, view, R.layout.item_whole_book_listen_play);
    }
}
