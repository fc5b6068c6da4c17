/*
 * Binds the classed item: it keeps the root RelativeLayout and two TextViews, and shows the bean's
 * class name and student count. A long bitmask records pending work. setItemBean sets bit 0x1 and
 * invalidateAll replaces the mask with 0x2, and both request a rebind. executeBindings later takes
 * and clears the mask under the object lock, and if bit 0x1 or 0x2 is set it writes the current
 * values into both views. A null bean gives null name text and "0" for the count.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.structure.classManger.bean.ClassBean;

public class ItemClassMangerClassedBindingImpl extends ItemClassMangerClassedBinding {

    /**
     * There are no included layouts and no views found only by id, so mapBindings finds all three
     * views through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ItemClassMangerClassedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are 0 for the root, 1 for the class-name text and 2 for the student
        // count, which goes to the superclass as tvStudentNum.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemClassMangerClassedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The binding tag is cleared once the view is stored, so each view's tag is free again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvStudentNum.setTag(null);
        setRootTag(root);
        // Sets the dirty bits so the first pass fills the views even if no bean has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask instead of OR-ing into it. The value 0x2 on its own still
                // passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (8 == variableId) {
            // A value that is not a ClassBean throws ClassCastException at this cast.
            setItemBean((ClassBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemBean(@Nullable ClassBean ItemBean) {
        this.mItemBean = ItemBean;
        synchronized(this) {
            // The bit is set before the notify and the rebind request, so the scheduled pass sees
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked step means a setItemBean that arrives during a pass
        // sets a new bit and causes another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer ItemBeanStudentNum = null;
        java.lang.String stringValueOfItemBeanStudentNum = null;
        java.lang.String itemBeanClassName = null;
        // Reads the field once, so every value in this pass comes from the same bean.
        ClassBean itemBean = mItemBean;

        if ((dirtyFlags & 0x3L) != 0) {



                if (itemBean != null) {
                    // read itemBean.className
                    itemBeanClassName = itemBean.getClassName();
                    // read itemBean.studentNum
                    ItemBeanStudentNum = itemBean.getStudentNum();
                }


                // read String.valueOf(itemBean.studentNum)
                stringValueOfItemBeanStudentNum = java.lang.String.valueOf(ViewDataBinding.safeUnbox(ItemBeanStudentNum));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, itemBeanClassName);
            TextViewBindingAdapter.setText(this.tvStudentNum, stringValueOfItemBeanStudentNum);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the bean is a plain variable and not an observable field this
        // binding listens to.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
