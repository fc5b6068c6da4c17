/*
 * Binds a GradeBean into a RelativeLayout row. The RadioButton shows the grade name and checked
 * state, and a TextView shows the class count and is visible only when that count is non-zero. The
 * constructor maps three view slots and invalidates everything. setItemBean marks bit 0x1 and
 * queues a rebind. executeBindings snapshots and clears the flags under the lock, derives all four
 * values from the bean and writes them to the views together.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.structure.classManger.ClassManagerCreateClassActivity;

public class ItemGradeCreateClassBindingImpl extends ItemGradeCreateClassBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout mboundView0;
    /**
     * Holds the class-count TextView, which has no public field in the parent, so this binding
     * keeps its own reference.
     */
    private final TextView mboundView2;

    public ItemGradeCreateClassBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: root at 0, the RadioButton at 1 and the count TextView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemGradeCreateClassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RadioButton) bindings[1]
        );
        this.checkBox.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Makes the first pass run after construction, so a row shown before any bean is set gets
        // the null-bean values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2; because 0x2 alone passes the 0x3 mask, a pending
            // bean change is still applied.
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
        // Only id 8 is handled; unknown ids return false and change nothing.
        boolean variableSet = true;
        // 8 is the generated id of the ItemBean variable
        if (8 == variableId) {
            setItemBean((ClassManagerCreateClassActivity.GradeBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemBean(ClassManagerCreateClassActivity.GradeBean ItemBean) {
        this.mItemBean = ItemBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        // The rebind is queued after the notification, so the views change on the next pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Every local starts at a neutral value so a null bean still produces defined output:
        // grade text null, count 0 and checked false.
        String itemBeanClassNumJavaLangString = null;
        int itemBeanClassNum = 0;
        boolean itemBeanCheckedUnboxed = false;
        String itemBeanGradeName = null;
        boolean itemBeanClassNumNotZero = false;
        Boolean itemBeanChecked = null;
        int itemBeanClassNumVisibility = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under one lock means a setter that runs during this pass sets a
            // new bit and triggers another pass.
            mDirtyFlags = 0;
        }
        ClassManagerCreateClassActivity.GradeBean itemBean = mItemBean;

        if ((dirtyFlags & 0x3L) != 0) {

            // For a null bean, classNum stays 0 and checked stays null, so the count text becomes
            // "0" but is hidden, and the button is unchecked.
            if (itemBean != null) {
                // read ItemBean.gradeName
                itemBeanGradeName = itemBean.getGradeName();
                // read ItemBean.classNum
                itemBeanClassNum = itemBean.getClassNum();
                // read ItemBean.checked
                itemBeanChecked = itemBean.getChecked();
            }


            // read String.valueOf(ItemBean.classNum)
            itemBeanClassNumJavaLangString = String.valueOf(itemBeanClassNum);
            // read ItemBean.classNum != 0
            itemBeanClassNumNotZero = itemBeanClassNum != 0;
            // read safeUnbox(ItemBean.checked)
            itemBeanCheckedUnboxed = ViewDataBinding.safeUnbox(itemBeanChecked);
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemBeanClassNumNotZero) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read ItemBean.classNum != 0 ? View.VISIBLE : View.GONE
            itemBeanClassNumVisibility = itemBeanClassNumNotZero ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null checked value into false, so the button is unchecked rather
            // than throwing on unboxing.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, itemBeanCheckedUnboxed);
            // The RadioButton is itself a TextView, so its label carries the grade name.
            TextViewBindingAdapter.setText(this.checkBox, itemBeanGradeName);
            TextViewBindingAdapter.setText(this.mboundView2, itemBeanClassNumJavaLangString);
            this.mboundView2.setVisibility(itemBeanClassNumVisibility);
        }
    }

    /**
     * Although declared after the methods, this initialiser runs before the constructor body, so
     * invalidateAll sees it already set.
     */
    private long mDirtyFlags = -1L;
}
// flag mapping
//  flag 0 (0x1L): itemBean
//  flag 1 (0x2L): null
//  flag 2 (0x4L): ItemBean.classNum != 0 ? View.VISIBLE : View.GONE
//  flag 3 (0x8L): ItemBean.classNum != 0 ? View.VISIBLE : View.GONE
// end
