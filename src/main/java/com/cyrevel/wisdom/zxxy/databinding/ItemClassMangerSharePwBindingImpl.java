/*
 * Shows a UserBean as one row: its user name, user code and pw go into three TextViews inside a
 * LinearLayout. setItemBean stores the bean, sets dirty bit 0x1 and asks for a rebind.
 * invalidateAll replaces the bits with 0x2. executeBindings takes and clears the bits under the
 * object lock and, when either bit is set, reads the three getters and writes them into the views,
 * so setters only record state and the writes to the views happen in one place.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.view.View;

public class ItemClassMangerSharePwBindingImpl extends ItemClassMangerSharePwBinding  {

    /**
     * With no included layouts and no id map, mapBindings finds all four views through their
     * binding tags alone.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;

    public ItemClassMangerSharePwBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 4 sizes the bindings array, and slots 0 to 3 match the casts in the private
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemClassMangerSharePwBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view once the reference has been kept.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces a first pass so the views show the bean's values, or null text if no bean has
        // been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 bit is replaced by the full-refresh
                // bit; the mask 0x3 in executeBindings treats both alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, whether bean change or full refresh, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted; any other id returns false and leaves the binding
        // unchanged.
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
        // The field is written before the dirty bit is raised, so a bind pass that sees the bit
        // also sees the new bean.
        this.mItemBean = ItemBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 8 changed, separately from the rebind
        // request that follows.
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
            // Copying and clearing in one locked step means a setItemBean that lands during the
            // pass raises a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userCode = null;
        java.lang.String pw = null;
        com.cyrevel.wisdom.structure.classManger.bean.UserBean ItemBean = mItemBean;
        java.lang.String userName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves all three strings null, which clears the three TextViews
                // rather than keeping stale text.
                if (ItemBean != null) {
                    // read ItemBean.userCode
                    userCode = ItemBean.getUserCode();
                    // read ItemBean.pw
                    pw = ItemBean.getPw();
                    // read ItemBean.userName
                    userName = ItemBean.getUserName();
                }
        }
        // Bit 0x1 (new bean) or 0x2 (full refresh) both lead to all three views being rewritten;
        // there is no per-field tracking.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, pw);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ItemBean
        flag 1 (0x2L): null
    flag mapping end*/
}
