/*
 * Binding for item_message_subject_longfillup that finds views without binding any data. The
 * constructor maps three views into an array, casts them into bgView, editText and nameLab, then
 * calls invalidateAll. The rebind it requests reaches executeBindings, whose only job is to zero
 * the dirty flag, always under the instance lock.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.zxxy.R;

public class ItemMessageSubjectLongfillupBindingImpl extends ItemMessageSubjectLongfillupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 and 2; slot 0 is kept for bgView, which has no id entry.
        sViewsWithIds.put(R.id.nameLab, 1);
        sViewsWithIds.put(R.id.editText, 2);
    }

    public ItemMessageSubjectLongfillupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 counts bgView, nameLab and editText; sIncludes is null because nothing is
        // included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMessageSubjectLongfillupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot numbers, so editText comes from slot 2 and nameLab from slot 1.
        // There are 0 observed fields.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (EditText) bindings[2]
            , (TextView) bindings[1]
            );
        // Removes the mapping tag, then setRootTag ties this binding to root.
        this.bgView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, so the flags are replaced rather than combined.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Takes no variables, so the value is ignored and true is returned for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags ends the pending state, and there is nothing else to bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
