/*
 * Concrete student-record binding that copies a WholeBookStudentBean's user logo, user name,
 * create time and result into an avatar image and three TextViews. setItemBean raises dirty bit
 * 0x1 and invalidateAll raises bit 0x2, each followed by a rebind request. executeBindings swaps
 * the bits out under the lock and, when either is set, reads all four bean values and applies them
 * together. No observable fields are watched, so edits inside the bean appear only after the bean
 * is set again or the binding is invalidated.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevel.wisdom.bean.WholeBookStudentBean;
import com.cyrevel.wisdom.structure.base.DataBindingUtils;
import com.cyrevel.wisdom.zxxy.R;

public class ItemWholeBookStudentRecordBindingImpl extends ItemWholeBookStudentRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final ConstraintLayout mboundView0;
    private final TextView mboundView2;
    private final TextView mboundView3;
    /**
     * The initial -1 sets every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemWholeBookStudentRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged views are collected: index 0 is the root, 1 ivIcon, 2 the user name, 3 the
        // create time and 4 tvState.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemWholeBookStudentRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
        );
        // Each located view has its binding tag cleared.
        this.ivIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);

        this.tvState.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, and because both bits trigger the same work, a dropped
            // 0x1 changes nothing.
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
        // 8 is the generated id of the itemBean variable
        if (8 == variableId) {
            setItemBean((WholeBookStudentBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemBean(@Nullable WholeBookStudentBean ItemBean) {
        this.mItemBean = ItemBean;
        synchronized (this) {
            // OR keeps a pending invalidate: 0x2 | 0x1 gives 0x3, and 0x3 & 0x3 is non-zero, so
            // the next bind refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String itemBeanUserLogo = null;
        String itemBeanCreateTime = null;
        String itemBeanResult = null;
        String itemBeanUserName = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock lets a set made during binding leave its
            // own bit and trigger another pass.
            mDirtyFlags = 0;
        }
        WholeBookStudentBean itemBean = mItemBean;


        if ((dirtyFlags & 0x3L) != 0) {
            // A null bean leaves all four values null, so null is passed as the URL and as every
            // text.
            if (itemBean != null) {
                // read itemBean.userLogo
                itemBeanUserLogo = itemBean.getUserLogo();
                // read itemBean.createTime
                itemBeanCreateTime = itemBean.getCreateTime();
                // read itemBean.result
                itemBeanResult = itemBean.getResult();
                // read itemBean.userName
                itemBeanUserName = itemBean.getUserName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both drawable arguments are the same default_head_round image, resolved from the
            // view's context on every bind; the Integer and Float arguments are null and the
            // Boolean is true.
            DataBindingUtils.loadUrl(this.ivIcon, itemBeanUserLogo, (Integer) null, AppCompatResources.getDrawable(ivIcon.getContext(), R.drawable.default_head_round), AppCompatResources.getDrawable(ivIcon.getContext(), R.drawable.default_head_round), (Float) null, (Boolean) true);

            TextViewBindingAdapter.setText(this.mboundView2, itemBeanUserName);
            TextViewBindingAdapter.setText(this.mboundView3, itemBeanCreateTime);
            TextViewBindingAdapter.setText(this.tvState, itemBeanResult);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the local field count is 0, so no field is observed.
        return false;
    }
}
