/*
 * Fills one thumbnail from a WholeBookPageBean: the image, the page label and the row's selected
 * state. setItemBean and the bean's property callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings then reads the bits and updates only the views those bits cover. A
 * change to select alone touches only the selection. A new bean or a full invalidation also
 * reloads the image and the text.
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
 * Binds one thumbnail: the page image, the one-based page number, and the selected state of the row.
 */
public class ItemBookReadThumbBindingImpl extends ItemBookReadThumbBinding  {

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

    public ItemBookReadThumbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 tagged views: the row, the image and the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBookReadThumbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: observer slot 0 is reserved for the bean.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Queues the first bind. With no bean yet, the image gets a null url, the text is null and
        // the row is unselected.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 is the invalidate-all bit. It lies in both the 0x7 and 0x5 masks, so
                // every view is refreshed.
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
        // Re-registers slot 0 on the new bean, so its select changes arrive through onFieldChange.
        updateRegistration(0, ItemBean);
        this.mItemBean = ItemBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        // Only schedules the pass; the views are untouched until executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemBean((WholeBookPageBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemBean(WholeBookPageBean ItemBean, int fieldId) {
        // _all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // select
        else if (fieldId == 15) {
            synchronized(this) {
                    // Only select is watched, beyond a full change. A change to imageUrl or
                    // indexStr alone returns false and leaves the views as they are.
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a bit set while this pass runs survives for
            // the next one.
            mDirtyFlags = 0;
        }
        java.lang.String itemBeanImageUrl = null;
        java.lang.String itemBeanIndexStr = null;
        boolean itemBeanSelect = false;
        WholeBookPageBean itemBean = mItemBean;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x5 is itemBean plus invalidate-all and leaves out 0x2. With dirtyFlags 0x2 (only
            // select changed), the url and label are neither read nor rebound.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (itemBean != null) {
                        // read itemBean.imageUrl
                        itemBeanImageUrl = itemBean.getImageUrl();
                        // read itemBean.indexStr
                        itemBeanIndexStr = itemBean.getIndexStr();
                    }
            }

                // select is read for any of the three bits, so a new bean also updates the row's
                // selected state.
                if (itemBean != null) {
                    // read itemBean.select
                    itemBeanSelect = itemBean.isSelect();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Sets the row's selected state. It is false when the bean is null, because
            // itemBeanSelect keeps its default.
            this.mboundView0.setSelected(itemBeanSelect);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Only the url is passed to DataBindingUtils.loadUrl; the remaining five arguments are
            // null.
            com.cyrevel.wisdom.structure.base.DataBindingUtils.loadUrl(this.mboundView1, itemBeanImageUrl, (java.lang.Integer) null, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null, (java.lang.Float) null, (java.lang.Boolean) null);
            // Shows indexStr as given; a null bean gives null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemBeanIndexStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemBean
        flag 1 (0x2L): itemBean.select
        flag 2 (0x4L): null
    flag mapping end*/
}
