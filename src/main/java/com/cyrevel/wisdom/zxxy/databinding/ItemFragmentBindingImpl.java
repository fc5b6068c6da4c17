/*
 * Applies a Fragment variable to the root FrameLayout of item_fragment by calling
 * DataBindingUtils.loadUrlFromRes whenever the binding is dirty. The constructor maps one view
 * slot, clears the root's tag and invalidates everything. setItemBean marks bit 0x1 and queues a
 * rebind. executeBindings snapshots and clears the flags under the lock before making the call.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.cyrevel.wisdom.structure.base.DataBindingUtils;

public class ItemFragmentBindingImpl extends ItemFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout mboundView0;

    public ItemFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot is enough because the root FrameLayout is the only view this binding touches.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass so loadUrlFromRes runs once after construction, even before any
        // Fragment is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs; 0x2 on its own still passes the 0x3 check, so a pending
            // bean change is applied anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 8 is accepted; any other id leaves the binding unchanged and returns false.
        boolean variableSet = true;
        // 8 is the generated id of the ItemBean variable
        if (8 == variableId) {
            setItemBean((Fragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemBean(Fragment ItemBean) {
        this.mItemBean = ItemBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        // Queues the rebind after the notification, so the FrameLayout is updated on the next pass
        // rather than at once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and zeroed in the same lock so that a concurrent setItemBean
            // re-marks the binding for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Fragment itemBean = mItemBean;

        if ((dirtyFlags & 0x3L) != 0) {

            // Called with whatever mItemBean holds at that moment, including null on the first
            // pass after construction.
            DataBindingUtils.loadUrlFromRes(this.mboundView0, itemBean);
        }
    }

    /**
     * Declared last but still initialised before the constructor body runs, because Java runs
     * field initialisers right after the super call.
     */
    private long mDirtyFlags = -1L;
}
// flag mapping
//  flag 0 (0x1L): itemBean
//  flag 1 (0x2L): null
// end
