/*
 * Binds a WholeIndexBean to a row: the root LinearLayout is selected when the bean is selected,
 * and the TextView shows indexStr and is activated when the bean is complete. setItemBean
 * registers the bean as local field 0, so its property changes arrive in onFieldChange and set one
 * dirty bit per property. executeBindings then rewrites only the views whose bits are set.
 * setItemBean and invalidateAll set the whole-bean bit and the "all" bit respectively, and either
 * one refreshes every view.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyrevel.wisdom.bean.WholeIndexBean;

/**
 * Binds one topic number: the one-based index, the selected state of the row and the completed state of the number.
 */
public class ItemReadingAloudIndexBindingImpl extends ItemReadingAloudIndexBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemReadingAloudIndexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemReadingAloudIndexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the registered bean.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the "all" bit. It is part of each of the three masks 0xb, 0xd and 0x9, so
                // every view is rewritten.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8: itemBean
        if (8 == variableId) {
            setItemBean((WholeIndexBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemBean(@Nullable WholeIndexBean ItemBean) {
        // updateRegistration stops listening to the previous bean and starts on the new one, so
        // changes on a replaced bean no longer mark this row dirty.
        updateRegistration(0, ItemBean);
        this.mItemBean = ItemBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is ever registered, so any other slot returns false.
                return onChangeItemBean((WholeIndexBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemBean(WholeIndexBean ItemBean, int fieldId) {
        // _all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // select
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // complete
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemBeanIndexStr = null;
        boolean itemBeanSelect = false;
        boolean itemBeanComplete = false;
        WholeIndexBean itemBean = mItemBean;

        // All three values are read on every pass, whichever bits are set. With a null bean they
        // stay null and false, so the row is unselected and the number is not activated.
        if (itemBean != null) {
            // read itemBean.indexStr
            itemBeanIndexStr = itemBean.getIndexStr();
            // read itemBean.select
            itemBeanSelect = itemBean.isSelect();
            // read itemBean.complete
            itemBeanComplete = itemBean.isComplete();
        }
        // 0xb is bean 0x1 plus select 0x2 plus all 0x8. For example, a select change gives dirty
        // 0x2: 0x2 & 0xb is nonzero, so setSelected runs, while 0x2 & 0xd and 0x2 & 0x9 are zero,
        // so the other two writes are skipped.
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView0.setSelected(itemBeanSelect);
        }
        // 0xd is bean 0x1 plus complete 0x4 plus all 0x8.
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView1.setActivated(itemBeanComplete);
        }
        // 0x9 is bean plus all only. indexStr has no property bit, so new text shows only after
        // setItemBean, a whole-bean notification (field 0) or invalidateAll.
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemBeanIndexStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemBean
        flag 1 (0x2L): itemBean.select
        flag 2 (0x4L): itemBean.complete
        flag 3 (0x8L): null
    flag mapping end*/
}
