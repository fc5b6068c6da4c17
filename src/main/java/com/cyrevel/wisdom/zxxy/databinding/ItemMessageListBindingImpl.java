/*
 * Concrete binding for item_message_list. It looks up the layout's fourteen id-bearing views in
 * one traversal and passes them, along with the root, to the abstract parent's fields. No
 * variables or observed fields exist here, so a single dirty flag is the only per-instance state.
 * invalidateAll raises the flag and requests a rebind, executeBindings lowers it, and
 * hasPendingBindings reads it, each under the instance lock.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.zxxy.R;

public class ItemMessageListBindingImpl extends ItemMessageListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Each entry gives a view id its slot, from 1 to 14, in the array mapBindings fills. Slot
        // 0 is the root, which is why mapBindings is asked for 15 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.typeLab, 1);
        sViewsWithIds.put(R.id.statusLab, 2);
        sViewsWithIds.put(R.id.moreBtn, 3);
        sViewsWithIds.put(R.id.titleLab, 4);
        sViewsWithIds.put(R.id.descLab, 5);
        sViewsWithIds.put(R.id.userNameLab, 6);
        sViewsWithIds.put(R.id.timeLab, 7);
        sViewsWithIds.put(R.id.classView, 8);
        sViewsWithIds.put(R.id.classLab, 9);
        sViewsWithIds.put(R.id.readNumView, 10);
        sViewsWithIds.put(R.id.readNumLab, 11);
        sViewsWithIds.put(R.id.finishView, 12);
        sViewsWithIds.put(R.id.finishLab, 13);
        sViewsWithIds.put(R.id.goLab, 14);
    }

    public ItemMessageListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The traversal happens once per binding. Afterward every view is reached through a field,
        // with no further id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemMessageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are read from the slots in the parent's parameter order. For example, classLab
        // comes from slot 9 and classView from slot 8, although the id table lists classView
        // first. typeLab, which is slot 1, is the second-to-last argument.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[9]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[14]
            , (ImageView) bindings[3]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            );
        // The root's tag is cleared so setRootTag can record this binding on it for later bind
        // calls on the same view.
        this.bgView.setTag(null);
        setRootTag(root);
        // mDirtyFlags was set to all ones by its initializer after super() returned. This call
        // lowers it to 0x1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Holding the lock keeps this write ordered with the reset in executeBindings, which may
        // run on the UI thread.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false because this layout has no observed fields, which matches the 0 passed as
     * localFieldCount.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing to bind, executing only resets the flag, so hasPendingBindings reports false
     * until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
