/*
 * Shows a UserBean's user name in tvTeacherName inside a LinearLayout row. The RadioButton is only
 * looked up by id and takes no bean data. setItemBean sets dirty bit 0x1 and invalidateAll sets
 * 0x2. executeBindings clears the bits under the object lock and, when either is set, writes the
 * name.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.view.View;

import com.cyrevel.wisdom.zxxy.R;

public class ItemClassMangerShowTeacherFromDisciplineBindingImpl extends ItemClassMangerShowTeacherFromDisciplineBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps R.id.radio_button to slot 2, so mapBindings finds the RadioButton by its view id
        // instead of a binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radio_button, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ItemClassMangerShowTeacherFromDisciplineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 the tagged name TextView, and 2 the RadioButton found by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemClassMangerShowTeacherFromDisciplineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is reversed relative to the parameters: slot 2 goes to radioButton and
        // slot 1 to tvTeacherName.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the tagged views have their tags cleared; the RadioButton, matched by id, keeps its
        // tag untouched.
        this.tvTeacherName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bean bit with the full-refresh bit; both pass the 0x3 mask
                // below.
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
        // Only variable id 8 is accepted, and it is cast to UserBean.
        if (8 == variableId) {
            setItemBean((com.cyrevel.wisdom.structure.classManger.bean.UserBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemBean(com.cyrevel.wisdom.structure.classManger.bean.UserBean ItemBean) {
        // Written before the dirty bit so the following bind pass reads the new bean.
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
            // Copying and clearing together means a setter that races the pass raises a new bit
            // and gets another pass.
            mDirtyFlags = 0;
        }
        com.cyrevel.wisdom.structure.classManger.bean.UserBean ItemBean = mItemBean;
        java.lang.String userName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves userName null, which clears the name text.
                if (ItemBean != null) {
                    // read ItemBean.userName
                    userName = ItemBean.getUserName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the name is written; the RadioButton's checked state is left to whoever holds
            // the binding.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherName, userName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ItemBean
        flag 1 (0x2L): null
    flag mapping end*/
}
