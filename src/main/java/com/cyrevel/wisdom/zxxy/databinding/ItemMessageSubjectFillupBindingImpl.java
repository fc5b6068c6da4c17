/*
 * Concrete binding for item_message_subject_fillup with no bound expressions. Construction
 * resolves three views through mapBindings, stores them in the parent fields and queues a rebind.
 * executeBindings then just clears the flag that invalidateAll set, so the binding keeps only view
 * references and a dirty state guarded by the instance lock.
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

public class ItemMessageSubjectFillupBindingImpl extends ItemMessageSubjectFillupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Registers nameLab in slot 1 and editText in slot 2. Slot 0, which becomes bgView, is not
        // listed.
        sViewsWithIds.put(R.id.nameLab, 1);
        sViewsWithIds.put(R.id.editText, 2);
    }

    public ItemMessageSubjectFillupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots cover bgView plus the two ids above; there are no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMessageSubjectFillupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // editText is read from slot 2 and nameLab from slot 1, matching the static block. The 0
        // means no observable fields.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (EditText) bindings[2]
            , (TextView) bindings[1]
            );
        // Drops the tag used while mapping views and then records this binding on root.
        this.bgView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit 0x1, and requestRebind schedules executeBindings.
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
        // Accepts any id without storing the value and always reports success.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass, because nothing else is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
