/*
 * Shows a ClassBean as one selectable row: the RadioButton shows its checked flag and tvClass
 * shows its class name, both inside a ConstraintLayout. setItemBean sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings clears the bits under the object lock and, when either
 * is set, reads the two bean values and writes them to the views.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.view.View;

public class ItemClassMangerStudentJoinBindingImpl extends ItemClassMangerStudentJoinBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ItemClassMangerStudentJoinBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three tagged slots: 0 is the root ConstraintLayout, 1 the RadioButton and 2 the
        // class-name TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemClassMangerStudentJoinBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order matches the superclass parameters: slot 1 goes to radio and slot 2 to
        // tvClass.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag that mapBindings matched on each tagged view.
        this.radio.setTag(null);
        this.tvClass.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bean bit with the full-refresh bit; both pass the 0x3
                // mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is handled, and it is cast to ClassBean.
        if (8 == variableId) {
            setItemBean((com.cyrevel.wisdom.structure.classManger.bean.ClassBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemBean(com.cyrevel.wisdom.structure.classManger.bean.ClassBean ItemBean) {
        // Assigned before the dirty bit so the next pass sees the new bean.
        this.mItemBean = ItemBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under one lock keeps a racing setter's bit for a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String className = null;
        // A primitive default: with a null bean the radio ends up unchecked.
        boolean checked = false;
        com.cyrevel.wisdom.structure.classManger.bean.ClassBean ItemBean = mItemBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // isChecked returns a primitive, so unlike a Boolean getter no null handling is
                // needed; a null bean leaves className null and checked false.
                if (ItemBean != null) {
                    // read ItemBean.className
                    className = ItemBean.getClassName();
                    // read ItemBean.checked
                    checked = ItemBean.isChecked();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The checked state is written on every pass, so any selection the user made on the
            // RadioButton is reset to the bean's flag each time the row is rebound.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radio, checked);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvClass, className);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ItemBean
        flag 1 (0x2L): null
    flag mapping end*/
}
