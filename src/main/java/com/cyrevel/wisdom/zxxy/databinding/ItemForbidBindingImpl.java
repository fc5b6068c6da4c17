/*
 * Binds a ForbidInfoBean's title and content text into two TextViews inside a ConstraintLayout
 * row. The constructor collects four views into slots and then marks the whole binding dirty.
 * setItemBean stores the bean, sets dirty bit 0x1 and asks for a rebind. executeBindings later
 * takes and clears the dirty flags under the object's lock and pushes both strings to their views
 * in one pass. A null bean writes null text into both views.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.wisdom.bean.ForbidInfoBean;
import com.cyrevel.wisdom.zxxy.R;

public class ItemForbidBindingImpl extends ItemForbidBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The tv_remove_forbid view has no binding expression, so it is registered by id into slot
        // 3 for mapBindings to find and is handed to the parent constructor as a plain view.
        sViewsWithIds.put(R.id.tv_remove_forbid, 3);
    }

    /**
     * Bit 0x1 means the bean changed and bit 0x2 means full invalidation; -1 sets every bit until
     * the constructor's invalidateAll overwrites it with 0x2. Every read and write happens under
     * synchronized (this).
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public ItemForbidBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the number of view slots mapBindings fills: the root at 0, TextViews at 1 and 2,
        // and the id-mapped view at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemForbidBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3]
                , (TextView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Forces a first binding pass even if setItemBean is never called, so the text views are
        // written (with null) after inflation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, dropping a pending 0x1, but 0x2 alone still passes the
            // 0x3 mask in executeBindings, so nothing is skipped.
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 8, which tells the caller this layout has no such
        // variable.
        boolean variableSet = true;
        // 8 is the generated id of the ItemBean variable
        if (8 == variableId) {
            setItemBean((ForbidInfoBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemBean(ForbidInfoBean ItemBean) {
        this.mItemBean = ItemBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding are told about property 8 before the rebind is queued.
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
        synchronized (this) {
            // Copying and clearing the flags inside one lock means a setItemBean that runs during
            // this pass sets a fresh bit and queues another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemBeanContent = null;
        String itemBeanTitle = null;
        ForbidInfoBean itemBean = mItemBean;

        // 0x3 covers both bits. For example, after only setItemBean the flags are 0x1, and 0x1 &
        // 0x3 = 1, so the bean is re-read.
        if ((dirtyFlags & 0x3L) != 0) {

            if (itemBean != null) {
                // read ItemBean.content
                itemBeanContent = itemBean.getContent();
                // read ItemBean.title
                itemBeanTitle = itemBean.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both setters run together under the same mask, so the title and content views are
            // always updated as a pair.
            TextViewBindingAdapter.setText(this.tvContent, itemBeanContent);
            TextViewBindingAdapter.setText(this.tvTitle, itemBeanTitle);
        }
    }
}
