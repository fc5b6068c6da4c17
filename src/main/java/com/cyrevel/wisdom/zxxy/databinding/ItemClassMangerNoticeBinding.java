/*
 * Defines the binding for the class-notice item layout, which holds one NoticeBean. It gives
 * callers three views: the cancel and confirm buttons and the LinearLayout that contains them. The
 * subclass finds those views and passes them to the constructor, where they become final fields.
 * Every inflate and bind factory targets item_class_manger_notice, and the default component is
 * used when none is given. The subclass implements setItemBean, and getItemBean returns the stored
 * bean.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.structure.classManger.bean.NoticeBean;
import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemClassMangerNoticeBinding extends ViewDataBinding {
    /**
     * btCancel and btEnsure have no binding expressions and are exposed so callers can attach
     * listeners. The subclass finds them by id.
     */
    @NonNull
    public final TextView btCancel;
    @NonNull
    public final TextView btEnsure;
    /**
     * The subclass controls this row's visibility from the bean's audit status, so a caller that
     * changes it can be overridden on the next pass.
     */
    @NonNull
    public final LinearLayout linButton;
    /**
     * Written directly by the subclass setter, and null until a bean is set.
     */
    @Bindable
    protected NoticeBean mItemBean;

    /**
     * The three views arrive already found. They are stored once and never looked up again.
     */
    protected ItemClassMangerNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           TextView btCancel, TextView btEnsure, LinearLayout linButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btCancel = btCancel;
        this.btEnsure = btEnsure;
        this.linButton = linButton;
    }
    public abstract void setItemBean(@Nullable NoticeBean ItemBean);

    @Nullable
    public NoticeBean getItemBean() {
        return mItemBean;
    }

    @NonNull
    public static ItemClassMangerNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and follows the same inflation path as the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemClassMangerNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the notice layout with the caller's parent and attach choice, then casts the
        // result to this abstract type.
        return (ItemClassMangerNoticeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_class_manger_notice, root, attachToRoot, component);
    }
    @NonNull
    public static ItemClassMangerNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemClassMangerNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent, so parent layout params are not applied.
        return (ItemClassMangerNoticeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_class_manger_notice, null, false, component);
    }
    @NonNull
    public static ItemClassMangerNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemClassMangerNoticeBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view tree with this layout's id instead of inflating a new one.
        return (ItemClassMangerNoticeBinding)bind(component, view, R.layout.item_class_manger_notice);
    }
}
