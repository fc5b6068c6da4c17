/*
 * Concrete binding for item_message_hc_statistics_title. It finds the layout's views by id once at
 * construction and passes them to the abstract parent's fields. The layout binds no variables and
 * observes no fields, so the only state kept is a dirty flag. invalidateAll sets the flag and
 * requests a rebind, and executeBindings clears it. Both, along with hasPendingBindings, hold the
 * instance lock while they touch the flag.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.zxxy.R;

public class ItemMessageHcStatisticsTitleBindingImpl extends ItemMessageHcStatisticsTitleBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for
        // the root, so five slots cover the root plus these four ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nameLab, 1);
        sViewsWithIds.put(R.id.numLab, 2);
        sViewsWithIds.put(R.id.descLab, 3);
        sViewsWithIds.put(R.id.upImage, 4);
    }

    public ItemMessageHcStatisticsTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and places each view found in
        // sViewsWithIds at its slot, with the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMessageHcStatisticsTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are converted back to parameter order. For example, descLab sits in slot 3 but is
        // the second view argument, and nameLab sits in slot 1 but is the third. A localFieldCount
        // of 0 means no observed fields.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[4]
            );
        // Clears the root's tag before setRootTag records this binding on the root, so a later
        // bind on the same view can find it.
        this.bgView.setTag(null);
        setRootTag(root);
        // Field initializers run after super() returns, so mDirtyFlags is all ones at this point.
        // invalidateAll then replaces that value with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the flag write from interleaving with executeBindings clearing it on
        // another thread.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply, so running the bindings only resets the dirty flag. After
     * this, hasPendingBindings returns false until the next invalidateAll.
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
