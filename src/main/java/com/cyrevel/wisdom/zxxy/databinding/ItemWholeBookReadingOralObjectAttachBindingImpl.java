/*
 * Holds the views of the attach item, a root ConstraintLayout and ivIcon, but writes no data into
 * them. The constructor maps two views and requests a first pass like the other item bindings.
 * setItemBean only stores the AttachBean: it registers no listener, sets no flag and requests no
 * rebind. executeBindings therefore just clears the flags, and no bean value reaches a view.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.zxxy.R;

public class ItemWholeBookReadingOralObjectAttachBindingImpl extends ItemWholeBookReadingOralObjectAttachBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_icon has no binding expression, so it is found by id and put at slot 1.
        sViewsWithIds.put(R.id.iv_icon, 1);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemWholeBookReadingOralObjectAttachBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemWholeBookReadingOralObjectAttachBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots matches onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit; the next executeBindings clears it without touching any
                // view.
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
        // 8 is the item variable id; any other id returns false.
        if (8 == variableId) {
            setItemBean((AttachBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemBean(@Nullable AttachBean ItemBean) {
        // No flag is set and no rebind is requested, so getItemBean returns the new bean while the
        // views stay as they were.
        this.mItemBean = ItemBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags only, after which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ItemBean
        flag 1 (0x2L): null
    flag mapping end*/
}
