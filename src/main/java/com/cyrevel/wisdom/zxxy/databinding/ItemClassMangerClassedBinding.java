/*
 * Defines the binding for the classed list item layout, which holds one ClassBean and gives
 * callers direct access to the student-count TextView. Every inflate and bind factory targets
 * item_class_manger_classed. When no component is passed, the factories use DataBindingUtil's
 * default component. The concrete subclass implements setItemBean to store the bean and schedule a
 * rebind, and getItemBean only reads the stored field.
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

import com.cyrevel.wisdom.structure.classManger.bean.ClassBean;
import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemClassMangerClassedBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvStudentNum;
    /**
     * The subclass setter writes this field directly. It stays null until setItemBean runs, and
     * getItemBean returns it as is.
     */
    @Bindable
    protected ClassBean mItemBean;

    /**
     * The subclass finds tvStudentNum and passes it in, so the final field is set once and never
     * searched for again.
     */
    protected ItemClassMangerClassedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            TextView tvStudentNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvStudentNum = tvStudentNum;
    }
    public abstract void setItemBean(@Nullable ClassBean ItemBean);

    @Nullable
    public ClassBean getItemBean() {
        return mItemBean;
    }

    @NonNull
    public static ItemClassMangerClassedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so a caller with no custom component gets the same binding
        // as the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemClassMangerClassedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go to the inflater unchanged. The result is cast to this abstract
        // type.
        return (ItemClassMangerClassedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_class_manger_classed, root, attachToRoot, component);
    }
    @NonNull
    public static ItemClassMangerClassedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemClassMangerClassedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so a parent's layout params are not applied to
        // the new root view.
        return (ItemClassMangerClassedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_class_manger_classed, null, false, component);
    }
    @NonNull
    public static ItemClassMangerClassedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemClassMangerClassedBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses ViewDataBinding's static bind with this layout id to wrap a view tree that already
        // exists instead of inflating a new one.
        return (ItemClassMangerClassedBinding)bind(component, view, R.layout.item_class_manger_classed);
    }
}
