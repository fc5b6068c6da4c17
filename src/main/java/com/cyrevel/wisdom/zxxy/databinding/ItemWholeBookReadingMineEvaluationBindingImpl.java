/*
 * Shows a ResourcePackageBean in a list item made of a root ConstraintLayout, a cover ImageView
 * and a name TextView. The public constructor maps the inflated view tree into a five-slot array,
 * passes the needed views to the superclass and marks the binding as fully dirty. setItemBean and
 * whole-bean change callbacks set bit 0x1 of mDirtyFlags and request a rebind. executeBindings
 * later takes the flags under the lock, clears them, and writes productIcon into the image and
 * productName into the text.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.structure.base.DataBindingUtils;
import com.cyrevel.wisdom.zxxy.R;

public class ItemWholeBookReadingMineEvaluationBindingImpl extends ItemWholeBookReadingMineEvaluationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no binding expression are found by id and put at fixed slots
        // after the expression-bound slots 0 to 2: linToolbar goes to 3 and click_view to 4.
        sViewsWithIds.put(R.id.linToolbar, 3);
        sViewsWithIds.put(R.id.click_view, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    public ItemWholeBookReadingMineEvaluationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array size, so it must be one more than the highest slot index that the
        // private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemWholeBookReadingMineEvaluationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is the one setItemBean registers through
        // updateRegistration.
        super(bindingComponent, root, 1
            , (View) bindings[4]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[3]
            );
        // After mapping, the layout's binding tags are no longer needed, so they are reset to
        // null.
        this.ivIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces a first pass before any bean is set, so the views get the null-bean values at
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x2 rather than OR-ing it in, which replaces any pending bits;
                // executeBindings tests the mask 0x3, so this bit alone causes a full refresh.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id that setItemBean also passes to notifyPropertyChanged; any other id leaves
        // the binding unchanged and returns false.
        if (8 == variableId) {
            setItemBean((ResourcePackageBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemBean(@Nullable ResourcePackageBean ItemBean) {
        // Moves the listener at slot 0 from the previous bean to this one, so later change
        // notifications from the bean reach onFieldChange.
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
                return onChangeItemBean((ResourcePackageBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemBean(ResourcePackageBean ItemBean, int fieldId) {
        // Only fieldId 0, a change of the whole bean, marks the item dirty; any other property id
        // returns false and causes no rebind.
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
            // The flags are copied and cleared in one locked step, so a flag set by another thread
            // during the view updates is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResourcePackageBean itemBean = mItemBean;
        String itemBeanProductName = null;
        String itemBeanProductIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean both locals stay null, so loadUrl gets a null url and the text
                // is cleared.
                if (itemBean != null) {
                    // read itemBean.productName
                    itemBeanProductName = itemBean.getProductName();
                    // read itemBean.productIcon
                    itemBeanProductIcon = itemBean.getProductIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The placeholder drawable and the dp5 size in pixels are resolved on every pass from
            // the image view's own context and resources.
            DataBindingUtils.loadUrl(this.ivIcon, itemBeanProductIcon, null, AppCompatResources.getDrawable(ivIcon.getContext(), R.drawable.default_book_image), null, ivIcon.getResources().getDimension(R.dimen.dp5), null);
            TextViewBindingAdapter.setText(this.mboundView2, itemBeanProductName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ItemBean
        flag 1 (0x2L): null
    flag mapping end*/
}
