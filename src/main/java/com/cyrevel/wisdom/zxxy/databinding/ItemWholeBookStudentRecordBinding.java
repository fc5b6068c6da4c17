/*
 * Abstract data-binding class for the item_whole_book_student_record layout, exposing the ivIcon
 * image and tvState text views and holding the bound WholeBookStudentBean. Static factories either
 * inflate the layout or wrap an already inflated root. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads, which give the layout id to
 * ViewDataBinding's inflate or bind helpers. setItemBean is left to the subclass, which also
 * handles rebinding.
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

import com.cyrevel.wisdom.bean.WholeBookStudentBean;
import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemWholeBookStudentRecordBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvState;
    @Bindable
    protected WholeBookStudentBean mItemBean;

    protected ItemWholeBookStudentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                ImageView ivIcon, TextView tvState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvState = tvState;
    }

    /**
     * The implementation marks the bean dirty and requests a rebind rather than updating views
     * directly.
     */
    public abstract void setItemBean(@Nullable WholeBookStudentBean itemBean);

    @Nullable
    public WholeBookStudentBean getItemBean() {
        return mItemBean;
    }

    @NonNull
    public static ItemWholeBookStudentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull

    @Deprecated
    public static ItemWholeBookStudentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return ViewDataBinding.<ItemWholeBookStudentRecordBinding>inflateInternal(inflater, R.layout.item_whole_book_student_record, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWholeBookStudentRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemWholeBookStudentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemWholeBookStudentRecordBinding>inflateInternal(inflater, R.layout.item_whole_book_student_record, null, false, component);
    }

    public static ItemWholeBookStudentRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWholeBookStudentRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be this layout's root, or the cast fails.
        return (ItemWholeBookStudentRecordBinding) bind(component, view, R.layout.item_whole_book_student_record);
    }
}
