/*
 * Base holder for the item_whole_book_reading_mine_shelf layout. It exposes the clickView and
 * ivIcon views and holds the ResourcePackageBean being shown in mItemBean. The static inflate and
 * bind methods call ViewDataBinding with this layout id, which builds the concrete subclass that
 * implements setItemBean. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;

import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemWholeBookReadingMineShelfBinding extends ViewDataBinding {
    @NonNull
    public final View clickView;
    @NonNull
    public final ImageView ivIcon;

    @Bindable
    protected ResourcePackageBean mItemBean;

    /**
     * The shelf implementation passes 1 as _localFieldCount, for the single observed bean.
     */
    protected ItemWholeBookReadingMineShelfBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View clickView, ImageView ivIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickView = clickView;
        this.ivIcon = ivIcon;
    }

    public abstract void setItemBean(@Nullable ResourcePackageBean ItemBean);

    @Nullable
    public ResourcePackageBean getItemBean() {
        return mItemBean;
    }

    @NonNull
    public static ItemWholeBookReadingMineShelfBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemWholeBookReadingMineShelfBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the new view is added to root; otherwise root only supplies
        // layout parameters if it is non-null.
        return ViewDataBinding.<ItemWholeBookReadingMineShelfBinding>inflateInternal(inflater, R.layout.item_whole_book_reading_mine_shelf, root, attachToRoot, component);
    }
    @NonNull
    public static ItemWholeBookReadingMineShelfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemWholeBookReadingMineShelfBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned view.
        return ViewDataBinding.<ItemWholeBookReadingMineShelfBinding>inflateInternal(inflater, R.layout.item_whole_book_reading_mine_shelf, null, false, component);
    }
    public static ItemWholeBookReadingMineShelfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemWholeBookReadingMineShelfBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds a view that already exists; the layout id selects the concrete binding class.
        return (ItemWholeBookReadingMineShelfBinding)bind(component, view, R.layout.item_whole_book_reading_mine_shelf);
    }
}
