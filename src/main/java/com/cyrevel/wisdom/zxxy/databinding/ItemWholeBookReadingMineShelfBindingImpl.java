/*
 * Shows a ResourcePackageBean as a shelf item: a cover image with a placeholder and rounding size,
 * plus a name text. The constructor maps four views, with click_view found by id, and requests a
 * first full pass. setItemBean and whole-bean change callbacks set bit 0x1 and request a rebind.
 * executeBindings takes and clears the flags under the lock and writes productIcon and productName
 * to the views.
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

import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.structure.base.DataBindingUtils;
import com.cyrevel.wisdom.zxxy.R;

public class ItemWholeBookReadingMineShelfBindingImpl extends ItemWholeBookReadingMineShelfBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // click_view has no binding expression, so it is found by id and placed at slot 3, after
        // the expression slots 0 to 2.
        sViewsWithIds.put(R.id.click_view, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    public ItemWholeBookReadingMineShelfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the slot count; it must cover index 3, the highest slot cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemWholeBookReadingMineShelfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, clickView and then ivIcon; the root and the
        // text view stay private in this class.
        super(bindingComponent, root, 1
            , (View) bindings[3]
            , (ImageView) bindings[1]
            );
        // After mapping, the layout's binding tags are no longer needed, so they are reset to
        // null.
        this.ivIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in; executeBindings tests 0x3, so this alone
                // refreshes both views.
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
        // 8 is the id that setItemBean notifies; any other id returns false and is ignored.
        if (8 == variableId) {
            setItemBean((ResourcePackageBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemBean(@Nullable ResourcePackageBean ItemBean) {
        // Moves the listener at slot 0 from the old bean to the new one before storing it.
        updateRegistration(0, ItemBean);
        this.mItemBean = ItemBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding learn that itemBean changed, and requestRebind schedules
        // executeBindings.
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
        // Only fieldId 0, a whole-bean change, sets the dirty bit; single-property ids return
        // false.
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
            // Reading and clearing in one locked step keeps flags that another thread sets during
            // the pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResourcePackageBean itemBean = mItemBean;
        String itemBeanProductName = null;
        String itemBeanProductIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves both values null, so the text is cleared and loadUrl gets a
                // null url.
                if (itemBean != null) {
                    // read itemBean.productName
                    itemBeanProductName = itemBean.getProductName();
                    // read itemBean.productIcon
                    itemBeanProductIcon = itemBean.getProductIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The placeholder drawable and the dp5 size in pixels are looked up again on every
            // pass.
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
