/*
 * Binds the exam item: it maps ten views, three of them located by id, and watches the current
 * WholeBookExamBean. On each rebind it sets the icon, the name, the HTML state text, two progress
 * weights and the visibility of a Group. Only two dirty bits exist: 0x1 for a new or wholly
 * changed bean and 0x2 for invalidateAll. Either bit refreshes every bound view. Notifications
 * with any field id other than 0 are ignored, so a change to a single bean property does not
 * trigger a rebind.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyrevel.wisdom.zxxy.R;

public class ItemWholeBookReadingExamBindingImpl extends ItemWholeBookReadingExamBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views are located by id and stored at positions 7, 8 and 9 of the bindings
        // array. Positions 0 to 6 hold the views that receive bean values, or the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_view, 7);
        sViewsWithIds.put(R.id.lin_progress, 8);
        sViewsWithIds.put(R.id.iv_arrow_, 9);
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.support.constraint.Group mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.view.View mboundView5;

    /**
     * Every bit is set until the constructor's invalidateAll narrows this to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemWholeBookReadingExamBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemWholeBookReadingExamBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The CardView root, the Group and two plain Views stay private to this class. Positions
        // 7, 9, 1, 8, 2 and 6 become the base class's public fields.
        super(bindingComponent, root, 1
            , (android.support.constraint.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.support.constraint.Group) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.tvName.setTag(null);
        this.tvState.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside mask 0x3, so the next executeBindings rewrites every bound view.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is handled. Other ids return false and leave the binding untouched.
        if (8 == variableId) {
            setItemBean((com.cyrevel.wisdom.bean.WholeBookExamBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemBean(@Nullable com.cyrevel.wisdom.bean.WholeBookExamBean ItemBean) {
        // Moves observer slot 0 to the new bean, so its notifications reach onFieldChange.
        updateRegistration(0, ItemBean);
        this.mItemBean = ItemBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemBean((com.cyrevel.wisdom.bean.WholeBookExamBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemBean(com.cyrevel.wisdom.bean.WholeBookExamBean ItemBean, int fieldId) {
        // Only field id 0 marks the bean dirty. Any other id returns false, so no rebind is
        // scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so changes made during the bind are
            // kept for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply to a null bean: icon 0, both weights 0, null name and state, and
        // teacher false, which leaves the Group visible.
        int itemBeanIcon = 0;
        int itemBeanTeacher_mboundView3AndroidVisibilityGoneInt8Int0 = 0;
        java.lang.String itemBeanState = null;
        float itemBeanWeightUnDone = 0f;
        float itemBeanWeightDone = 0f;
        com.cyrevel.wisdom.bean.WholeBookExamBean itemBean = mItemBean;
        boolean itemBeanTeacher = false;
        java.lang.String itemBeanModelName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (itemBean != null) {
                    // read itemBean.weightUnDone
                    itemBeanWeightUnDone = itemBean.getWeightUnDone();
                    // read itemBean.modelName
                    itemBeanModelName = itemBean.getModelName();
                    // read itemBean.state
                    itemBeanState = itemBean.getState();
                    // read itemBean.teacher
                    itemBeanTeacher = itemBean.isTeacher();
                    // read itemBean.icon
                    itemBeanIcon = itemBean.getIcon();
                    // read itemBean.weightDone
                    itemBeanWeightDone = itemBean.getWeightDone();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemBeanTeacher) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read itemBean.teacher ? View.GONE : View.VISIBLE
                itemBeanTeacher_mboundView3AndroidVisibilityGoneInt8Int0 = ((itemBeanTeacher) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon is passed as a resource int with a null URL, and every other argument is
            // null.
            com.cyrevel.wisdom.structure.base.DataBindingUtils.loadUrl(this.ivIcon, (java.lang.String)null, itemBeanIcon, (android.graphics.drawable.Drawable)null, (android.graphics.drawable.Drawable)null, (java.lang.Float)null, (java.lang.Boolean)null);
            this.mboundView3.setVisibility(itemBeanTeacher_mboundView3AndroidVisibilityGoneInt8Int0);
            // weightDone goes to the View at position 4 and weightUnDone to the View at position
            // 5.
            com.cyrevel.wisdom.structure.base.DataBindingUtils.setWeight(this.mboundView4, itemBeanWeightDone);
            com.cyrevel.wisdom.structure.base.DataBindingUtils.setWeight(this.mboundView5, itemBeanWeightUnDone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemBeanModelName);
            // The state text goes through DataBindingUtils.setHtml, not the plain setText used for
            // the name.
            com.cyrevel.wisdom.structure.base.DataBindingUtils.setHtml(this.tvState, itemBeanState);
        }
    }
}
