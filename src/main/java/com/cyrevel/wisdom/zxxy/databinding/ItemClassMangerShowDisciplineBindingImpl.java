/*
 * Shows a DisciplineBean as one row: the RadioButton carries the discipline name and checked
 * state, and tvNumSelect shows selectNum. The TextView is hidden when that count is 0. setItemBean
 * stores the bean and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings clears the
 * bits under the object lock and, when either is set, derives the four view values from the bean
 * and writes them in one block.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.view.View;

public class ItemClassMangerShowDisciplineBindingImpl extends ItemClassMangerShowDisciplineBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.RelativeLayout mboundView0;

    public ItemClassMangerShowDisciplineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three tagged views are collected: slot 0 is the root RelativeLayout, 1 the RadioButton
        // and 2 the count TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemClassMangerShowDisciplineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must match the superclass constructor's parameter order: slot 1 goes
        // to checkBox and slot 2 to tvNumSelect.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tag that mapBindings matched, for each of the three views in turn.
        this.checkBox.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNumSelect.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites, rather than ORs, any pending bean bit with the full-refresh bit.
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
        // Only variable id 8 is handled, and it is cast to DisciplineBean, so passing another type
        // under that id throws ClassCastException.
        if (8 == variableId) {
            setItemBean((com.cyrevel.wisdom.structure.classManger.bean.DisciplineBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemBean(com.cyrevel.wisdom.structure.classManger.bean.DisciplineBean ItemBean) {
        // Stored before the dirty bit is raised, so the next bind pass reads this bean.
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
            // A setter that runs after this copy raises a fresh bit, which triggers another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrevel.wisdom.structure.classManger.bean.DisciplineBean ItemBean = mItemBean;
        java.lang.Boolean checkedItemBean = null;
        java.lang.String stringValueOfItemBeanSelectNum = null;
        int itemBeanSelectNumInt00ViewGONEViewVISIBLE = 0;
        java.lang.String disciplineName = null;
        int itemBeanSelectNum = 0;
        boolean itemBeanSelectNumInt00 = false;
        // Defaults stand for a null bean: no name, unchecked, count 0.
        boolean safeUnboxCheckedItemBean = false;


        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, disciplineName and checkedItemBean stay null and
                // itemBeanSelectNum stays 0, so the row is cleared and the count is hidden.
                if (ItemBean != null) {
                    // read ItemBean.disciplineName
                    disciplineName = ItemBean.getDisciplineName();
                    // read ItemBean.checked
                    checkedItemBean = ItemBean.getChecked();
                    // read ItemBean.selectNum
                    itemBeanSelectNum = ItemBean.getSelectNum();
                }


                // read safeUnbox(ItemBean.checked), a null value counts as unchecked
                safeUnboxCheckedItemBean = android.databinding.ViewDataBinding.safeUnbox(checkedItemBean);
            // read String.valueOf(ItemBean.selectNum)
            stringValueOfItemBeanSelectNum = java.lang.String.valueOf(itemBeanSelectNum);
                // read ItemBean.selectNum == 0
                itemBeanSelectNumInt00 = (itemBeanSelectNum) == (0);

            // Bits 0x4 and 0x8 are set only on the local copy and record which branch of the
            // visibility condition was taken.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemBeanSelectNumInt00) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (ItemBean.selectNum == 0) ? View.GONE : View.VISIBLE
                itemBeanSelectNumInt00ViewGONEViewVISIBLE = itemBeanSelectNumInt00 ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The checked state and the label go to the same RadioButton, because it is both the
            // selector and the discipline name.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, safeUnboxCheckedItemBean);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, disciplineName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumSelect, stringValueOfItemBeanSelectNum);
            // Visibility is set after the text, so a hidden view still holds the current count.
            this.tvNumSelect.setVisibility(itemBeanSelectNumInt00ViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ItemBean
        flag 1 (0x2L): null
        flag 2 (0x4L): (ItemBean.selectNum == 0) ? View.GONE : View.VISIBLE
        flag 3 (0x8L): (ItemBean.selectNum == 0) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
