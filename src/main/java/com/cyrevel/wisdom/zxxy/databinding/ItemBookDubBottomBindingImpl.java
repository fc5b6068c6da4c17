/*
 * Keeps one page mark's background in step with a WholeBookPageBean. setItemBean stores the bean,
 * registers it for property callbacks, sets a dirty bit and requests a rebind. onFieldChange sets
 * bits when the bean reports a change. executeBindings later reads the bits, clears them and sets
 * the drawable on the inner view. The dirty-flag long is the only shared state, and it is read and
 * written under the instance lock.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyrevel.wisdom.bean.WholeBookPageBean;

/**
 * Binds one page mark: its background is the page bean's bookDubBottomDrawable, which follows the select state and whether the page has a dub.
 */
public class ItemBookDubBottomBindingImpl extends ItemBookDubBottomBinding  {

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
    private final android.view.View mboundView1;

    public ItemBookDubBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the 2 bound views, the root and its child, by their tags. There are no
        // included layouts and no id-only views, so both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemBookDubBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the bean, which updateRegistration
        // uses.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding in the root's tag so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Schedules the first bind even before any bean is set; with a null bean the background is
        // set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. It replaces any pending bits, including the
                // all-ones start value, with flag 2, which the 0x7 masks in executeBindings still
                // catch.
                mDirtyFlags = 0x4L;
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
            setItemBean((WholeBookPageBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemBean(@Nullable WholeBookPageBean ItemBean) {
        // Moves observer slot 0 from the old bean to this one. Property changes of the new bean
        // then reach onFieldChange, and the old bean's changes no longer do.
        updateRegistration(0, ItemBean);
        this.mItemBean = ItemBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that the itemBean variable itself was replaced.
        notifyPropertyChanged(8);
        // Only schedules a rebind; the view changes later, in executeBindings, not inside this
        // call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so every callback that reaches here
                // comes from the bean.
                return onChangeItemBean((WholeBookPageBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemBean(WholeBookPageBean ItemBean, int fieldId) {
        // _all
        if (fieldId == 0) {
            synchronized(this) {
                    // Id 0 means every property may have changed, so it is handled like a newly
                    // set bean.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // bookDubBottomDrawable
        else if (fieldId == 2) {
            synchronized(this) {
                    // Bit 0x2 lies inside the 0x7 mask, so a new drawable reported by the bean
                    // reloads the background. Any other id returns false and causes no rebind.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a bit set by another thread during this
            // pass is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable itemBeanBookDubBottomDrawable = null;
        WholeBookPageBean itemBean = mItemBean;

        // All three bits lead to the same single getter. So any one of them, for example 0x2 alone
        // after a drawable change, rereads the drawable.
        if ((dirtyFlags & 0x7L) != 0) {

                if (itemBean != null) {
                    // read itemBean.bookDubBottomDrawable
                    itemBeanBookDubBottomDrawable = itemBean.getBookDubBottomDrawable();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null bean or a null drawable sets a null background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, itemBeanBookDubBottomDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemBean
        flag 1 (0x2L): itemBean.bookDubBottomDrawable
        flag 2 (0x4L): null
    flag mapping end*/
}
