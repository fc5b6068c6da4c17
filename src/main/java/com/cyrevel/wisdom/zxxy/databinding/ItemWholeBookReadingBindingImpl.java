/*
 * Fills a book row from a ResourcePackageBean. The cover is loaded from productIcon, the name,
 * author and recommendation come from their getters, and the star rating comes from score. The
 * bean is observed in slot 0. A score change event sets its own bit, so only the star view is
 * redrawn, while replacing the bean or calling invalidateAll refreshes everything. executeBindings
 * reads getters only for the dirty groups and writes the matching views.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.zxxy.R;

public class ItemWholeBookReadingBindingImpl extends ItemWholeBookReadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // tv_book_type, tv_book_star and tag_layout carry ids but no expressions. They are mapped
        // to indexes 6, 7 and 8 so that mapBindings can find them by id. Below, they get no
        // setTag(null) and are never written.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_book_type, 6);
        sViewsWithIds.put(R.id.tv_book_star, 7);
        sViewsWithIds.put(R.id.tag_layout, 8);
    }

    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ItemWholeBookReadingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemWholeBookReadingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order differs from the parameter order. For example, tvBookName is at index 2
        // and tvBookAuthor at index 3, so each cast must match its parameter.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (com.cyrevel.wisdom.widget.StarView3) bindings[5]
                , (com.lornevik.widget.TagLayoutView) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
        );
        // Clears the tags that let mapBindings locate the bound views, so the tags are free for
        // other uses.
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.starView.setTag(null);
        this.tvBookAuthor.setTag(null);
        this.tvBookName.setTag(null);
        this.tvBookRecommend.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the invalidate bit. It lies in both the 0x5 and 0x7 masks, so the next pass
            // writes every bound view.
            mDirtyFlags = 0x4L;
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
        // 8: id of the itemBean variable
        if (8 == variableId) {
            setItemBean((ResourcePackageBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemBean(@Nullable ResourcePackageBean ItemBean) {
        // Moves the change listener to the new bean, so that its score events reach
        // onChangeItemBean through slot 0.
        updateRegistration(0, ItemBean);
        this.mItemBean = ItemBean;
        synchronized (this) {
            // Bit 0x1 is in both masks, so a new bean refreshes the image, all three texts and the
            // stars.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemBean((ResourcePackageBean) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means every property changed; 14 is the bean's score property
    private boolean onChangeItemBean(ResourcePackageBean ItemBean, int fieldId) {
        // Example: fieldId 14 sets 0x2. Because 0x2 & 0x5 is 0, the image and texts are skipped,
        // while 0x2 overlaps 0x7, so setStar3Num runs. Unknown ids return false and request
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the bits in one locked step, so bits set during the pass wait for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringItemBeanProductIcon = null;
        java.lang.String javaLangStringItemBeanRecommendString = null;
        float floatItemBeanScore = 0;
        java.lang.String javaLangStringItemBeanProductName = null;
        java.lang.String javaLangStringItemBeanAuthorString = null;
        com.cyrevel.wisdom.bean.ResourcePackageBean itemBean = mItemBean;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {
                // With a null bean, all four strings stay null, so the texts are emptied.
                if (itemBean != null) {
                    // read itemBean.productIcon
                    javaLangStringItemBeanProductIcon = itemBean.getProductIcon();
                    // read itemBean.recommendString
                    javaLangStringItemBeanRecommendString = itemBean.getRecommendString();
                    // read itemBean.productName
                    javaLangStringItemBeanProductName = itemBean.getProductName();
                    // read itemBean.authorString
                    javaLangStringItemBeanAuthorString = itemBean.getAuthorString();
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // With a null bean, the score stays 0 and is passed to setStar3Num as 0.
                if (itemBean != null) {
                    // read itemBean.score
                    floatItemBeanScore = itemBean.getScore();
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Passes the icon URL, the default_book_image drawable and the dp3 dimension converted
            // to pixels as a Float, with null for the other arguments.
            com.cyrevel.wisdom.structure.base.DataBindingUtils.loadUrl(this.ivIcon, javaLangStringItemBeanProductIcon, (java.lang.Integer) null, android.support.v7.content.res.AppCompatResources.getDrawable(ivIcon.getContext(), R.drawable.default_book_image), (android.graphics.drawable.Drawable) null, java.lang.Float.valueOf(this.ivIcon.getResources().getDimension(R.dimen.dp3)), (java.lang.Boolean) null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookAuthor, javaLangStringItemBeanAuthorString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookName, javaLangStringItemBeanProductName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookRecommend, javaLangStringItemBeanRecommendString);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on bean replacement, invalidation or a score event, so the stars follow score
            // changes that the texts ignore.
            this.starView.setStar3Num(floatItemBeanScore);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): itemBean
        flag 1 (0x2L): itemBean.score
        flag 2 (0x4L): null
    flag mapping end*/
}
