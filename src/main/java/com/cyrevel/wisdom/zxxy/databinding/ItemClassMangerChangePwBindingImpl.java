/*
 * Shows a UserModule's user name in one row and hands the reset button to the parent type.
 * setItemBean stores the user, sets bit 0x1 and requests a rebind. executeBindings snapshots and
 * clears the bits, then copies the name. The user is not observed, so edits to it appear only
 * after setItemBean or invalidateAll is called again.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

/**
 * Binds one student row: the user name; the reset button is reached by id (ResetPWAdapter sets its listener).
 */
public class ItemClassMangerChangePwBindingImpl extends ItemClassMangerChangePwBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_reset_pw has no binding expression. It is located by its id and placed in slot 2 of
        // the bindings array.
        sViewsWithIds.put(R.id.tv_reset_pw, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemClassMangerChangePwBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 3 slots: the root at 0, the name text at 1 (found by tag) and the reset button
        // at 2 (found by id).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemClassMangerChangePwBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots. The reset button from slot 2 goes straight to the parent's final
        // field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Queues a first pass that, with no user set, writes null into the name text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh and is covered by the 0x3 mask.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8: itemBean
        if (8 == variableId) {
            setItemBean((UserModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemBean(@Nullable UserModule ItemBean) {
        // The user is kept as a plain reference with no updateRegistration, so its later edits are
        // not seen.
        this.mItemBean = ItemBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a bit set during the pass for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String itemBeanUserName = null;
        UserModule itemBean = mItemBean;

        if ((dirtyFlags & 0x3L) != 0) {

                if (itemBean != null) {
                    // read itemBean.userName
                    itemBeanUserName = itemBean.getUserName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null user gives null text. The reset button is never touched here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemBeanUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemBean
        flag 1 (0x2L): null
    flag mapping end*/
}
