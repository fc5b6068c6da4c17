/*
 * Abstract binding for the item_grade_create_class layout that exposes its RadioButton as
 * checkBox. It holds one bindable GradeBean variable, and subclasses apply it through setItemBean.
 * Each inflate and bind overload without a component forwards to its sibling with
 * DataBindingUtil's default component. Those siblings call inflateInternal or bind with
 * R.layout.item_grade_create_class.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.cyrevel.wisdom.structure.classManger.ClassManagerCreateClassActivity;
import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemGradeCreateClassBinding extends ViewDataBinding {

    @Bindable
    protected ClassManagerCreateClassActivity.GradeBean mItemBean;

    /**
     * Passed in by the subclass constructor and fixed for the binding's lifetime; callers use it
     * to reach the row's radio button directly.
     */
    public final RadioButton checkBox;

    /**
     * _localFieldCount is passed on to the parent and gives the number of observable fields the
     * subclass tracks.
     */
    protected ItemGradeCreateClassBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }

    public abstract void setItemBean(ClassManagerCreateClassActivity.GradeBean itemBean);

    public ClassManagerCreateClassActivity.GradeBean getItemBean() {
        return mItemBean;
    }

    /**
     * With attachToRoot true the new row is added to root; with false, root only supplies layout
     * parameters.
     */
    public static ItemGradeCreateClassBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGradeCreateClassBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ItemGradeCreateClassBinding>inflateInternal(inflater,
                R.layout.item_grade_create_class, root, attachToRoot, component);
    }

    public static ItemGradeCreateClassBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGradeCreateClassBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and no attachment, so the layout's root layout parameters have no parent to
        // resolve against.
        return ViewDataBinding.<ItemGradeCreateClassBinding>inflateInternal(inflater,
                R.layout.item_grade_create_class, null, false, component);
    }

    public static ItemGradeCreateClassBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGradeCreateClassBinding bind(View view, Object component) {
        // The cast assumes view was inflated from item_grade_create_class.
        return (ItemGradeCreateClassBinding) bind(component, view, R.layout.item_grade_create_class);
    }
}
