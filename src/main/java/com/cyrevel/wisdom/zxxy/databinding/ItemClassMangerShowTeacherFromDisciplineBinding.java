/*
 * Defines the typed binding for the item_class_manger_show_teacher_from_discipline layout: a
 * RadioButton, a teacher-name TextView and a UserBean slot. The static inflate and bind overloads
 * all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The ones
 * without a component pass DataBindingUtil.getDefaultComponent(). A subclass implements
 * setItemBean to store the bean and push it into the views.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.Bindable;
import android.view.View;

public abstract class ItemClassMangerShowTeacherFromDisciplineBinding extends android.databinding.ViewDataBinding {

    // bindings
    @Bindable
    protected com.cyrevel.wisdom.structure.classManger.bean.UserBean mItemBean;
    /**
     * Exposed so callers can drive the selection themselves, since the data side only supplies the
     * name.
     */
    public final android.widget.RadioButton radioButton;
    public final android.widget.TextView tvTeacherName;
/**
 * The subclass passes in the views it found, so both final fields are fixed at construction.
 */
protected ItemClassMangerShowTeacherFromDisciplineBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.RadioButton radioButton
        , android.widget.TextView tvTeacherName
        ) {
            super(bindingComponent, root, localFieldCount);
            this.radioButton = radioButton;
            this.tvTeacherName = tvTeacherName;
        }
        /**
         * Subclasses store the bean and schedule a rebind; writing mItemBean directly would not
         * refresh the views.
         */
        public abstract void setItemBean(com.cyrevel.wisdom.structure.classManger.bean.UserBean ItemBean) ;
    public com.cyrevel.wisdom.structure.classManger.bean.UserBean getItemBean() {
        return this.mItemBean;
    }

    public static ItemClassMangerShowTeacherFromDisciplineBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which gives the same result as the four-argument overload
        // when no custom one is installed.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemClassMangerShowTeacherFromDisciplineBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters and the caller adds the
        // view itself.
        return (ItemClassMangerShowTeacherFromDisciplineBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyrevel.wisdom.zxxy.R.layout.item_class_manger_show_teacher_from_discipline, root, attachToRoot, bindingComponent);
    }
    public static ItemClassMangerShowTeacherFromDisciplineBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no container layout parameters.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemClassMangerShowTeacherFromDisciplineBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached view hierarchy.
        return (ItemClassMangerShowTeacherFromDisciplineBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyrevel.wisdom.zxxy.R.layout.item_class_manger_show_teacher_from_discipline, null, false, bindingComponent);
    }
    public static ItemClassMangerShowTeacherFromDisciplineBinding bind(android.view.View view) {
        // Uses the default component for a view that was already inflated.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemClassMangerShowTeacherFromDisciplineBinding bind(android.view.View view, Object bindingComponent) {
        // The view must be the root of this layout, because the layout id is passed so the
        // matching binding is produced.
        return (ItemClassMangerShowTeacherFromDisciplineBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, com.cyrevel.wisdom.zxxy.R.layout.item_class_manger_show_teacher_from_discipline);
    }
}
