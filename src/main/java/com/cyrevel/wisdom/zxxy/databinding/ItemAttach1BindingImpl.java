/*
 * Concrete binding for item_attach1. It locates the views, tracks pending changes in a dirty bit
 * mask, and on rebind works out from the MediaResBean whether the delete and upload error icons
 * are visible. setItemBean and invalidateAll set bits and request a rebind. executeBindings takes
 * and clears the bits under the object lock, then applies visibility only if bit 0x1 (bean
 * changed) or bit 0x2 (full refresh) was set.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyrevel.homework.utils.MediaResBean;
import com.cyrevel.wisdom.zxxy.R;

public class ItemAttach1BindingImpl extends ItemAttach1Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views that have ids but no binding expressions go to fixed slots 3 and 4. Slots 1 and 2
        // hold the tagged delete and error icons, and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_layout_click, 3);
        sViewsWithIds.put(R.id.iv_attach, 4);
    }

    public ItemAttach1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills 5 slots, using the view tags and this id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemAttach1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]);
        // Clears the tags that were only needed for mapping.
        this.ivDelete.setTag(null);
        this.ivUploadError.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the mask rather than OR-ing into it, so only the full refresh bit is pending
            // afterwards.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is accepted; any other id returns false so the caller knows it was
        // not handled. An argument of the wrong type throws ClassCastException.
        if (8 == variableId) {
            setItemBean((com.cyrevel.homework.utils.MediaResBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemBean(@Nullable MediaResBean ItemBean) {
        this.mItemBean = ItemBean;
        synchronized (this) {
            // Bit 0x1 marks the bean as changed; property listeners are told before the rebind is
            // scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and resets the mask under the lock, so a change that arrives during binding
            // sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrevel.homework.utils.MediaResBean itemBean = mItemBean;

        int ivDeleteAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        int ivUploadErrorAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        int state = 0;
        boolean isShowDelete = false;
        boolean stateError = false;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null bean leaves state at 0 and isShowDelete false, so both icons end up GONE.
            if (itemBean != null) {
                state = itemBean.getState();
                isShowDelete = itemBean.isShowDelete();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isShowDelete) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Only state 3 shows the upload error icon; for example, state 2 gives GONE.
            stateError = (state == 3);
            ivDeleteAndroidViewViewVISIBLEAndroidViewViewGONE = isShowDelete ? android.view.View.VISIBLE : android.view.View.GONE;
            if ((dirtyFlags & 0x3L) != 0) {
                if (stateError) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            ivUploadErrorAndroidViewViewVISIBLEAndroidViewViewGONE = stateError ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivDelete.setVisibility(ivDeleteAndroidViewViewVISIBLEAndroidViewViewGONE);
            this.ivUploadError.setVisibility(ivUploadErrorAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so this never triggers a
        // rebind.
        return false;
    }
}
