/*
 * Builds the clock-list row binding. mapBindings walks the inflated tree once and returns a
 * 23-slot array: slot 0 holds the RelativeLayout root and slots 1 to 22 the views found by id. The
 * private constructor casts each slot to the type ItemMessageClockListBinding declares and passes
 * them up in order, then tags the root and marks the binding dirty. This class never writes to the
 * views. mDirtyFlags, guarded by the instance lock, is all it tracks; invalidateAll sets it and
 * executeBindings clears it.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyrevel.wisdom.zxxy.R;

/**
 * It binds no variables: the adapter fills the views through their ids, so a rebind only clears the dirty flag.
 */
public class ItemMessageClockListBindingImpl extends ItemMessageClockListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the alphabetical order of the ids and match the superclass's
        // constructor order, so inserting an id means renumbering every later entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.classLab, 1);
        sViewsWithIds.put(R.id.classView, 2);
        sViewsWithIds.put(R.id.clockNumImage, 3);
        sViewsWithIds.put(R.id.clockNumLab, 4);
        sViewsWithIds.put(R.id.colorView, 5);
        sViewsWithIds.put(R.id.dayLab, 6);
        sViewsWithIds.put(R.id.descLab, 7);
        sViewsWithIds.put(R.id.finishLab, 8);
        sViewsWithIds.put(R.id.finishView, 9);
        sViewsWithIds.put(R.id.goLab, 10);
        sViewsWithIds.put(R.id.moreBtn, 11);
        sViewsWithIds.put(R.id.readNumLab, 12);
        sViewsWithIds.put(R.id.statusLab, 13);
        sViewsWithIds.put(R.id.timeLab, 14);
        sViewsWithIds.put(R.id.titleLab, 15);
        sViewsWithIds.put(R.id.typeLab, 16);
        sViewsWithIds.put(R.id.userNameLab, 17);
        sViewsWithIds.put(R.id.view1, 18);
        sViewsWithIds.put(R.id.view2, 19);
        sViewsWithIds.put(R.id.view3, 20);
        sViewsWithIds.put(R.id.weekLab, 21);
        sViewsWithIds.put(R.id.weekView, 22);
    }

    public ItemMessageClockListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 must equal the root slot plus the 22 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ItemMessageClockListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout. For example, slot 11 (moreBtn) is
        // an ImageView and slot 18 (view1) is a plain View.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            );
        // Only the root's tag is cleared, since the other views are located by id through the map
        // above.
        this.bgView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, which holds from construction until the first
            // executeBindings.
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
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
