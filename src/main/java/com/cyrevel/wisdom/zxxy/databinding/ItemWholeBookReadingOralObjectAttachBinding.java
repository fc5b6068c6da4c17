/*
 * Base holder for the item_whole_book_reading_oral_object_attach layout. It exposes ivIcon and
 * holds an AttachBean in mItemBean. The static inflate and bind methods call ViewDataBinding with
 * this layout id to get the concrete subclass that implements setItemBean. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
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

import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemWholeBookReadingOralObjectAttachBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;

    /**
     * Only the subclass's setItemBean writes this field, and getItemBean returns it unchanged.
     */
    @Bindable
    protected AttachBean mItemBean;

    /**
     * The attach implementation passes 0 as _localFieldCount, so no observable slot is ever used.
     */
    protected ItemWholeBookReadingOralObjectAttachBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
    }

    public abstract void setItemBean(@Nullable AttachBean ItemBean);

    @Nullable
    public AttachBean getItemBean() {
        return mItemBean;
    }

    @NonNull
    public static ItemWholeBookReadingOralObjectAttachBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemWholeBookReadingOralObjectAttachBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the view is added to root; root may be null only when it is
        // false.
        return ViewDataBinding.<ItemWholeBookReadingOralObjectAttachBinding>inflateInternal(inflater, R.layout.item_whole_book_reading_oral_object_attach, root, attachToRoot, component);
    }
    @NonNull
    public static ItemWholeBookReadingOralObjectAttachBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemWholeBookReadingOralObjectAttachBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the caller must add the returned view to a container.
        return ViewDataBinding.<ItemWholeBookReadingOralObjectAttachBinding>inflateInternal(inflater, R.layout.item_whole_book_reading_oral_object_attach, null, false, component);
    }
    public static ItemWholeBookReadingOralObjectAttachBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemWholeBookReadingOralObjectAttachBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds a view that already exists; the layout id chooses the concrete class.
        return (ItemWholeBookReadingOralObjectAttachBinding)bind(component, view, R.layout.item_whole_book_reading_oral_object_attach);
    }
}
