/*
 * Defines the typed binding for the item_class_manger_show_discipline layout: a RadioButton, a
 * count TextView and a DisciplineBean slot read by getItemBean and written through the abstract
 * setItemBean. The static inflate and bind factories all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.Bindable;
import android.view.View;

public abstract class ItemClassMangerShowDisciplineBinding extends android.databinding.ViewDataBinding {

    // bindings
    @Bindable
    protected com.cyrevel.wisdom.structure.classManger.bean.DisciplineBean mItemBean;
    public final android.widget.RadioButton checkBox;
    public final android.widget.TextView tvNumSelect;
/**
 * The subclass passes in views it has already found, so these final fields are set once and are
 * never null after construction.
 */
protected ItemClassMangerShowDisciplineBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.RadioButton checkBox
        , android.widget.TextView tvNumSelect
        ) {
            super(bindingComponent, root, localFieldCount);
            this.checkBox = checkBox;
            this.tvNumSelect = tvNumSelect;
        }
        /**
         * Subclasses must store the bean and schedule a rebind; callers should use this rather
         * than writing mItemBean directly.
         */
        public abstract void setItemBean(com.cyrevel.wisdom.structure.classManger.bean.DisciplineBean ItemBean) ;
    public com.cyrevel.wisdom.structure.classManger.bean.DisciplineBean getItemBean() {
        return this.mItemBean;
    }

    public static ItemClassMangerShowDisciplineBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so this overload and the four-argument one give the same
        // result when no custom component exists.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemClassMangerShowDisciplineBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is true the inflated layout is added to root; when false root only
        // supplies layout parameters.
        return (ItemClassMangerShowDisciplineBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyrevel.wisdom.zxxy.R.layout.item_class_manger_show_discipline, root, attachToRoot, bindingComponent);
    }
    public static ItemClassMangerShowDisciplineBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add the root view to a
        // hierarchy.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemClassMangerShowDisciplineBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // A null parent means the root view gets no layout parameters from a container.
        return (ItemClassMangerShowDisciplineBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyrevel.wisdom.zxxy.R.layout.item_class_manger_show_discipline, null, false, bindingComponent);
    }
    public static ItemClassMangerShowDisciplineBinding bind(android.view.View view) {
        // Binds a view that was already inflated from this layout, using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemClassMangerShowDisciplineBinding bind(android.view.View view, Object bindingComponent) {
        // The view must come from item_class_manger_show_discipline, because the layout id is
        // passed so the matching binding can be produced.
        return (ItemClassMangerShowDisciplineBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, com.cyrevel.wisdom.zxxy.R.layout.item_class_manger_show_discipline);
    }
}
