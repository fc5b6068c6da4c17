/*
 * Declares the views of a book row and the ResourcePackageBean it shows: a cover image, a
 * StarView3 rating, a TagLayoutView and five TextViews. It also provides static factories for the
 * item_whole_book_reading layout. As with the other base binding, every inflate and bind overload
 * goes through the variants that take the component as an Object and delegates to ViewDataBinding.
 * The concrete subclass created there supplies setItemBean.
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
import android.widget.TextView;

import com.lornevik.widget.TagLayoutView;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.widget.StarView3;
import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemWholeBookReadingBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final StarView3 starView;
    @NonNull
    public final TagLayoutView tagLayout;
    @NonNull
    public final TextView tvBookAuthor;
    @NonNull
    public final TextView tvBookName;
    @NonNull
    public final TextView tvBookRecommend;
    @NonNull
    public final TextView tvBookStar;
    @NonNull
    public final TextView tvBookType;
    /**
     * Null until setItemBean in a subclass stores a bean. getItemBean hands back this reference.
     */
    @Bindable
    protected ResourcePackageBean mItemBean;

    protected ItemWholeBookReadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView ivIcon, StarView3 starView, TagLayoutView tagLayout,
                                          TextView tvBookAuthor, TextView tvBookName, TextView tvBookRecommend,
                                          TextView tvBookStar, TextView tvBookType) {
        // The base class gets the observed field count before the views are stored; every view
        // field is final and set only here.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.starView = starView;
        this.tagLayout = tagLayout;
        this.tvBookAuthor = tvBookAuthor;
        this.tvBookName = tvBookName;
        this.tvBookRecommend = tvBookRecommend;
        this.tvBookStar = tvBookStar;
        this.tvBookType = tvBookType;
    }

    public abstract void setItemBean(@Nullable ResourcePackageBean ItemBean);

    @Nullable
    public ResourcePackageBean getItemBean() {
        return mItemBean;
    }

    @NonNull
    public static ItemWholeBookReadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_whole_book_reading, root, attachToRoot, component)
     */

    @Deprecated
    @NonNull
    public static ItemWholeBookReadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // row, which is the usual case for adapter items.
        return (ItemWholeBookReadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_whole_book_reading, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWholeBookReadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_whole_book_reading, null, false, component)
     */

    @Deprecated
    @NonNull
    public static ItemWholeBookReadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the row has no parent layout parameters until the caller
        // adds it somewhere.
        return (ItemWholeBookReadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_whole_book_reading, null, false, component);
    }

    public static ItemWholeBookReadingBinding bind(@NonNull View view) {
        // The view passed in must be the root of an inflated item_whole_book_reading layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */

    @Deprecated
    public static ItemWholeBookReadingBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that ViewDataBinding returns for this layout.
        return (ItemWholeBookReadingBinding) bind(component, view, R.layout.item_whole_book_reading);
    }
}
