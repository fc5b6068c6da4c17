/*
 * Fills one menu row from a MenuBean: the ImageView gets the icon through
 * DataBindingUtils.loadUrlFromRes, the TextView gets the text, and a plain View is shown or hidden
 * by newAction. setItemBean, or setVariable with id 8, sets dirty bit 0x1; invalidateAll sets 0x2.
 * Each of them schedules a rebind. Later, executeBindings takes and clears the bits under the lock
 * and writes all three views. The bean is never registered for change events (zero local fields,
 * onFieldChange always false), so a change inside the same bean shows only after setItemBean or
 * invalidateAll runs again.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyrevel.wisdom.structure.dialog.OptionMenuDialog;

/**
 * Binds one menu entry: the icon resource, the text, and the new-action mark shown only when newAction is set.
 */
public class ItemOptionMenuBindingImpl extends ItemOptionMenuBinding  {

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
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View mboundView3;

    public ItemOptionMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns the four tagged views as indexes 0 to 3. Null
        // includes and ids mean no included layouts and no views picked by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemOptionMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is ever registered for change notifications.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag that mapBindings used to find each view is cleared once the view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Queues the first full binding, so the row is filled even if no bean is ever set. With a
        // null bean the icon and text are null and the mark is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR: it replaces the all-ones starting value
                // with just the "all" bit 0x2, which still passes the 0x3 mask in executeBindings.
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
            // Any variable id other than 8 returns false, telling the caller the variable does not
            // belong to this layout.
            setItemBean((OptionMenuDialog.Companion.MenuBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemBean(@Nullable OptionMenuDialog.Companion.MenuBean ItemBean) {
        // Stored as a plain reference with no registration, so only this call or invalidateAll
        // causes a redraw.
        this.mItemBean = ItemBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that itemBean (id 8) changed. requestRebind then
        // schedules executeBindings instead of running it now.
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
            // Reading and clearing under the lock means a bean set while binding runs leaves a
            // fresh bit and gets its own rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer itemBeanIcon = null;
        java.lang.String itemBeanText = null;
        boolean itemBeanNewAction = false;
        int itemBeanNewActionViewVISIBLEViewGONE = 0;
        OptionMenuDialog.Companion.MenuBean itemBean = mItemBean;

        // The mask 0x3 covers both the bean bit and the "all" bit, so either cause recomputes
        // every value. For example, after setItemBean alone dirty is 0x1, 0x1 & 0x3 is nonzero,
        // and all three views update.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves the icon and text null and newAction false, so the mark ends
                // up GONE.
                if (itemBean != null) {
                    // read itemBean.icon
                    itemBeanIcon = itemBean.getIcon();
                    // read itemBean.text
                    itemBeanText = itemBean.getText();
                    // read itemBean.newAction
                    itemBeanNewAction = itemBean.getNewAction();
                }
                // read itemBean.newAction ? View.VISIBLE : View.GONE
                itemBeanNewActionViewVISIBLEViewGONE = ((itemBeanNewAction) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same mask as above: the views are written exactly when their values were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            com.cyrevel.wisdom.structure.base.DataBindingUtils.loadUrlFromRes(this.mboundView1, itemBeanIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemBeanText);
            this.mboundView3.setVisibility(itemBeanNewActionViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemBean
        flag 1 (0x2L): null
    flag mapping end*/
}
