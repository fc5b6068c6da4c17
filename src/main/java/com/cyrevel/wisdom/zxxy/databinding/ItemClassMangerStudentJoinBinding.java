/*
 * Defines the typed binding for the item_class_manger_student_join layout: a RadioButton, a
 * class-name TextView and a ClassBean slot. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The ones without a
 * component pass DataBindingUtil.getDefaultComponent(). The abstract setItemBean is where a
 * subclass stores the bean and refreshes the views.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.Bindable;
import android.view.View;

public abstract class ItemClassMangerStudentJoinBinding extends android.databinding.ViewDataBinding {

    // bindings
    @Bindable
    protected com.cyrevel.wisdom.structure.classManger.bean.ClassBean mItemBean;
    public final android.widget.RadioButton radio;
    public final android.widget.TextView tvClass;
/**
 * The views come from the subclass, already found, so radio and tvClass are fixed once
 * constructed.
 */
protected ItemClassMangerStudentJoinBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.RadioButton radio
        , android.widget.TextView tvClass
        ) {
            super(bindingComponent, root, localFieldCount);
            this.radio = radio;
            this.tvClass = tvClass;
        }
        /**
         * Subclasses store the bean and schedule a rebind; assigning mItemBean directly skips the
         * refresh.
         */
        public abstract void setItemBean(com.cyrevel.wisdom.structure.classManger.bean.ClassBean ItemBean) ;
    public com.cyrevel.wisdom.structure.classManger.bean.ClassBean getItemBean() {
        return this.mItemBean;
    }

    public static ItemClassMangerStudentJoinBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, matching the four-argument overload when no custom
        // component is set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemClassMangerStudentJoinBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the returned view
        // stays detached.
        return (ItemClassMangerStudentJoinBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyrevel.wisdom.zxxy.R.layout.item_class_manger_student_join, root, attachToRoot, bindingComponent);
    }
    public static ItemClassMangerStudentJoinBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent, leaving the caller to add the root view to a container.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemClassMangerStudentJoinBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // A null parent means no container layout parameters are applied.
        return (ItemClassMangerStudentJoinBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyrevel.wisdom.zxxy.R.layout.item_class_manger_student_join, null, false, bindingComponent);
    }
    public static ItemClassMangerStudentJoinBinding bind(android.view.View view) {
        // Binds an already inflated view with the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemClassMangerStudentJoinBinding bind(android.view.View view, Object bindingComponent) {
        // The view must be this layout's root, because the layout id is passed to get the matching
        // binding.
        return (ItemClassMangerStudentJoinBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, com.cyrevel.wisdom.zxxy.R.layout.item_class_manger_student_join);
    }
}
