/*
 * Binds the comment item: it maps the layout's eight views, watches the current
 * WholeBookCommentBean, and copies the bean's fields into the views on each rebind. Changes are
 * kept as bits in mDirtyFlags: 0x1 for a new or wholly changed bean, 0x2 and 0x4 for notifications
 * with field ids 11 and 13, and 0x8 for invalidateAll. setItemBean and onChangeItemBean only set
 * bits and ask for a rebind. executeBindings later takes a snapshot of the bits, clears them, and
 * updates only the views whose mask overlaps them. After construction, every access to mDirtyFlags
 * goes through synchronized(this).
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyrevel.wisdom.zxxy.R;

public class ItemWholeBookReadingCommentBindingImpl extends ItemWholeBookReadingCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null: this layout has no included layouts, and no view is located by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final com.cyrevel.wisdom.widget.StarView2 mboundView7;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemWholeBookReadingCommentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemWholeBookReadingCommentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots, and slot 0 is used for the item bean. Array
        // positions 6, 1, 3, 4 and 2 become the praise icon, user logo, comment, create-time and
        // user-name fields.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.ivPraise.setTag(null);
        this.ivUserLogo.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.cyrevel.wisdom.widget.StarView2) bindings[7];
        this.mboundView7.setTag(null);
        this.tvComment.setTag(null);
        this.tvCreateTime.setTag(null);
        this.tvUserName.setTag(null);
        // setRootTag links this binding to the root view, so a later bind(view) finds this
        // instance. invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them. 0x8 falls inside every mask that
                // executeBindings tests (0x9, 0xb and 0xd), so the next pass refreshes all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a pending invalidateAll, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is handled. Any other id returns false and changes nothing.
        if (8 == variableId) {
            setItemBean((com.cyrevel.wisdom.bean.WholeBookCommentBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemBean(@Nullable com.cyrevel.wisdom.bean.WholeBookCommentBean ItemBean) {
        // Moves observer slot 0 from the previous bean to this one, so notifications from the new
        // bean reach onFieldChange.
        updateRegistration(0, ItemBean);
        this.mItemBean = ItemBean;
        synchronized(this) {
            // Bit 0x1 overlaps all three view masks, so setting a new bean, or null, refreshes
            // every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemBean((com.cyrevel.wisdom.bean.WholeBookCommentBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemBean(com.cyrevel.wisdom.bean.WholeBookCommentBean ItemBean, int fieldId) {
        // Field id 0 counts as a whole-bean change, like setting a new bean. Ids 11 and 13 mark
        // only their own bits, so fewer views are rebound. Returning true lets the base class
        // schedule the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so a change that arrives mid-bind sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null bean these defaults stand: the unpraised icon, count text "0", score 0 and
        // null strings.
        int itemBeanPraiseNum = 0;
        int itemBeanScore = 0;
        android.graphics.drawable.Drawable drawableAppCompatResourcesGetDrawableIvPraiseContextItemBeanPraisedIcPraise4IcPraise4Un = null;
        java.lang.String itemBeanUserLogo = null;
        java.lang.String itemBeanCreateTime = null;
        boolean itemBeanPraised = false;
        java.lang.String itemBeanUserName = null;
        java.lang.String itemBeanContent = null;
        java.lang.String itemBeanPraiseNumJavaLangString = null;
        com.cyrevel.wisdom.bean.WholeBookCommentBean itemBean = mItemBean;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd (0x1, 0x4, 0x8) selects the praise icon. A field-13 notification alone sets
            // 0x4, which passes this test but fails 0xb and 0x9, so only the icon is redrawn.
            if ((dirtyFlags & 0xdL) != 0) {

                    itemBeanPraised = false;
                if (itemBean != null) {
                    // read itemBean.praised
                    itemBeanPraised = itemBean.isPraised();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(itemBeanPraised) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read itemBeanPraised ? @drawable/ic_praise_4 : @drawable/ic_praise_4_un
                    drawableAppCompatResourcesGetDrawableIvPraiseContextItemBeanPraisedIcPraise4IcPraise4Un = itemBeanPraised ? android.support.v7.content.res.AppCompatResources.getDrawable(ivPraise.getContext(), R.drawable.ic_praise_4) : android.support.v7.content.res.AppCompatResources.getDrawable(ivPraise.getContext(), R.drawable.ic_praise_4_un);
            }
            // Mask 0xb (0x1, 0x2, 0x8) covers the praise count, so a field-11 notification alone
            // refreshes just this text. For example, praiseNum 12 is shown as "12".
            if (((dirtyFlags & 0xbL) != 0)) {
                if (itemBean != null) {
                    // read itemBean.praiseNum
                    itemBeanPraiseNum = itemBean.getPraiseNum();
                }


                    // read String.valueOf(itemBean.praiseNum)
                    itemBeanPraiseNumJavaLangString = java.lang.String.valueOf(itemBeanPraiseNum);
            }

            // Mask 0x9 has no property bit, so the logo, score, comment, time and name change only
            // with a new bean or invalidateAll.
            if ((dirtyFlags & 0x9L) != 0) {

                if (itemBean != null) {
                    // read itemBean.createTime
                    itemBeanCreateTime = itemBean.getCreateTime();
                    // read itemBean.score
                    itemBeanScore = itemBean.getScore();
                    // read itemBean.userLogo
                    itemBeanUserLogo = itemBean.getUserLogo();
                    // read itemBean.userName
                    itemBeanUserName = itemBean.getUserName();
                    // read itemBean.content
                    itemBeanContent = itemBean.getContent();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivPraise, drawableAppCompatResourcesGetDrawableIvPraiseContextItemBeanPraisedIcPraise4IcPraise4Un);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The logo URL goes to DataBindingUtils.loadUrl together with the
            // default_student_logo1 drawable, resolved from the view's context. The other
            // arguments are fixed nulls and true.
            com.cyrevel.wisdom.structure.base.DataBindingUtils.loadUrl(this.ivUserLogo, itemBeanUserLogo, (java.lang.Integer)null, android.support.v7.content.res.AppCompatResources.getDrawable(ivUserLogo.getContext(), R.drawable.default_student_logo1), (android.graphics.drawable.Drawable)null, (java.lang.Float)null, (java.lang.Boolean)true);
            this.mboundView7.setStarNum(itemBeanScore);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvComment, itemBeanContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, itemBeanCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, itemBeanUserName);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemBeanPraiseNumJavaLangString);
        }
    }
}
